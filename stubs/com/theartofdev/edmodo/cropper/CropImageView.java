// Stand-in for the Edmodo image cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper),
// which no registry here serves: shows the image, keeps a crop rectangle of the chosen aspect ratio
// centred on it, rotates and mirrors the bitmap itself, and crops and saves it as JPEG.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private Uri imageUri;
    private Rect cropRect;
    private int aspectX = 1, aspectY = 1;
    private boolean fixAspectRatio;
    private boolean autoZoomEnabled = true;
    private OnCropImageCompleteListener completeListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the image (on the calling thread) and puts the crop window back to its default. */
    public void setImageUriAsync(Uri uri) {
        imageUri = uri;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            setBitmap(null);
        }
    }

    private void setBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetCropRect();
    }

    /** The crop window in the coordinates of the shown bitmap, or null without an image. */
    public Rect getCropRect() {
        // The library gives this window in the source bitmap's coordinates, before rotating or
        // flipping.
        return cropRect == null ? null : new Rect(cropRect);
    }

    /** Sets the crop window, kept inside the image; null puts back the default window. */
    public void setCropRect(Rect rect) {
        if (rect == null || bitmap == null) {
            resetCropRect();
            return;
        }
        Rect r = new Rect(rect);
        if (!r.intersect(getWholeImageRect())) {
            resetCropRect();
            return;
        }
        cropRect = r;
    }

    /** The largest window of the aspect ratio (the whole image without one), centred. */
    public void resetCropRect() {
        if (bitmap == null) {
            cropRect = null;
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (!fixAspectRatio) {
            cropRect = new Rect(0, 0, w, h);
            return;
        }
        int cw = w, ch = (int) ((long) w * aspectY / aspectX);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * aspectX / aspectY);
        }
        int left = (w - cw) / 2, top = (h - ch) / 2;
        cropRect = new Rect(left, top, left + cw, top + ch);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) throw new IllegalArgumentException("aspect ratio must be positive");
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        fixAspectRatio = true;
        resetCropRect();
    }

    public boolean isAutoZoomEnabled() {
        return autoZoomEnabled;
    }

    public void setAutoZoomEnabled(boolean enabled) {
        // Only stored: this stub never zooms the view, while the library zooms to the crop window.
        autoZoomEnabled = enabled;
    }

    /** The bounds of the shown (rotated, mirrored) bitmap. */
    public Rect getWholeImageRect() {
        return bitmap == null ? new Rect() : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Turns the image clockwise by degrees; the crop window goes back to its default. */
    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    /** Mirrors the image left to right, and the crop window with it. */
    public void flipImageHorizontally() {
        if (bitmap == null) return;
        Rect old = cropRect;
        Matrix m = new Matrix();
        m.postScale(-1, 1);
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
        if (old != null) cropRect = new Rect(bitmap.getWidth() - old.right, old.top, bitmap.getWidth() - old.left, old.bottom);
    }

    /** The crop window's part of the shown bitmap. */
    private Bitmap getCroppedImage() {
        if (bitmap == null || cropRect == null) return null;
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        completeListener = listener;
    }

    /** Writes the cropped image to saveUri as JPEG (on the calling thread), then tells the listener. */
    public void saveCroppedImageAsync(Uri saveUri) {
        Bitmap cropped = null;
        Exception error = null;
        try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
            cropped = getCroppedImage();
            if (cropped == null) throw new IllegalStateException("no image to crop");
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            error = e;
        }
        if (completeListener != null) {
            completeListener.onCropImageComplete(this, new CropResult(bitmap, imageUri,
                    error == null ? saveUri : null, error));
        }
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap originalBitmap;
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;

        CropResult(Bitmap originalBitmap, Uri originalUri, Uri uri, Exception error) {
            this.originalBitmap = originalBitmap;
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
        }

        /** The whole image as shown, rotated and mirrored, that the crop window lies on. */
        public Bitmap getOriginalBitmap() { return originalBitmap; }
        public Uri getOriginalUri() { return originalUri; }
        public Uri getUri() { return uri; }
        public Exception getError() { return error; }
    }
}
