// Stand-in for the Google Play services class com.google.android.gms.common.images.ImageManager,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads images (player icons) by Uri through the context's ContentResolver and hands them to a
 * listener on the calling thread. An image that cannot be read is reported as a null drawable
 * with isRequestedDrawable false.
 */
public final class ImageManager {

    public interface OnImageLoadedListener {

        void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
    }

    private final Context context;

    private ImageManager(Context context) {
        this.context = context;
    }

    public static ImageManager create(Context context) {
        return new ImageManager(context);
    }

    public void loadImage(OnImageLoadedListener listener, Uri uri) {
        Drawable drawable = null;
        if (uri != null) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            } catch (IOException | SecurityException e) {
                drawable = null;
            }
        }
        listener.onImageLoaded(uri, drawable, drawable != null);
    }
}
