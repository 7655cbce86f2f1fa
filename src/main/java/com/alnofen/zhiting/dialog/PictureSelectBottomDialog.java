/*
 * A full-width dialog pinned to the bottom of the screen that shows a circular picture from a URL
 * and offers take-picture, pick-from-album, cancel and close actions. newInstance puts the URL
 * into the arguments bundle, initArgs reads it into imgUrl, and initView loads it with Glide, so
 * initView relies on initArgs having run first. Take-picture and album clicks go to an optional
 * OnPictureSelectListener and then dismiss. Cancel and close only dismiss.
 */
package com.alnofen.zhiting.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.main.framework.dialog.CommonBaseDialog;
import com.app.main.framework.imageutil.GlideUtil;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.CircleImageView;

public class PictureSelectBottomDialog extends CommonBaseDialog {
    @BindView(R.id.ciPicture)
    CircleImageView ciPicture;
    private String imgUrl;
    private static final String IMAGE_URL = "image_url";

    public PictureSelectBottomDialog() {

    }

    public static PictureSelectBottomDialog newInstance(String imgUrl) {
        PictureSelectBottomDialog dialog = new PictureSelectBottomDialog() ;
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_URL, imgUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initArgs(Bundle arguments) {
        // The empty-string default is also returned when the stored value is null, so after this
        // line imgUrl is never null.
        imgUrl = arguments.getString(IMAGE_URL, "");
    }

    @Override
    protected void initView(View rootView) {
        // Because initArgs substitutes "", this check is false only if imgUrl was never assigned,
        // not when newInstance was given null.
        if (imgUrl != null) {
            GlideUtil.load(imgUrl).into(ciPicture);
        }
    }

    /**
     * Both action buttons notify the listener, if one is set, before dismissing. The dialog closes
     * even with no listener, so a missing listener silently drops the choice.
     */
    @OnClick({R.id.tvTakePicture, R.id.tvSelectAlbum, R.id.tvCancel, R.id.ivClose})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTakePicture:
                if (mListener != null) {
                    mListener.onTakePicture();
                }
                dismiss();
                break;
            case R.id.tvSelectAlbum:
                if (mListener != null) {
                    mListener.onSelectAlbum();
                }
                dismiss();
                break;
            case R.id.tvCancel:
            case R.id.ivClose:
                dismiss();
                break;
        }
    }


    public interface OnPictureSelectListener {

        void onTakePicture();

        void onSelectAlbum();
    }

    /**
     * Held only as a field and not in the arguments bundle. It is set through the chaining setter,
     * for example newInstance(url).setPictureSelectListener(l).
     */
    private OnPictureSelectListener mListener;

    public PictureSelectBottomDialog setPictureSelectListener(OnPictureSelectListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_picture_select_bottom;
    }

    /**
     * MATCH_PARENT width with WRAP_CONTENT height and BOTTOM gravity makes the dialog span the
     * screen width and sit on the bottom edge.
     */
    @Override
    protected int obtainWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int obtainHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int obtainGravity() {
        return Gravity.BOTTOM;
    }
}
