/*
 * Two bitmap helpers. zoomImg stretches a bitmap to an exact width and height through a filtered
 * scaling matrix. getBitmap turns a drawable resource into a bitmap: it returns a BitmapDrawable's
 * own bitmap, or otherwise rasterizes the drawable at its intrinsic size.
 */
package com.app.main.framework.imageutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.app.main.framework.baseview.BaseApplication;

public class BaseBitmapUtil {
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) return null;
        Matrix matrix = new Matrix();
        // The two factors are independent, so the aspect ratio is not kept. For example, 200x100
        // to 50x50 scales x by 0.25 and y by 0.5.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap getBitmap(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(BaseApplication.getContext(), resId);
        if (drawable == null) return null;
        // The bitmap is returned as the drawable holds it.
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // Drawables with no intrinsic size, such as a colour reporting -1, get a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
