package com.app.main.framework.imageutil;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.app.main.framework.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {
    public static Builder load(String url) {
        return new Builder(url);
    }

    public static Builder load(@DrawableRes int resId) {
        return new Builder(resId);
    }

    public static class Builder {
        private final Object model;
        private RequestOptions options = new RequestOptions();

        Builder(Object model) {
            this.model = model;
        }

        /** Shows the default picture while loading and when the image is missing or fails. */
        public Builder defaultIcon() {
            options = options.placeholder(R.drawable.fw_default_icon).error(R.drawable.fw_default_icon);
            return this;
        }

        /** Shows the default avatar, cropped round like the user's own picture. */
        public Builder userHead() {
            options = options.placeholder(R.drawable.fw_user_head).error(R.drawable.fw_user_head).circleCrop();
            return this;
        }

        public void into(ImageView imageView) {
            if (imageView == null) return;
            Glide.with(imageView).load(model).apply(options).into(imageView);
        }
    }
}
