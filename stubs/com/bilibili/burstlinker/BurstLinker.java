// Stand-in for BurstLinker (com.bilibili:burstlinker, a native GIF encoder that no registry here
// serves): the members the export calls, handing the frames on to com.squareup:gifencoder.
package com.bilibili.burstlinker;

import android.graphics.Bitmap;
import com.squareup.gifencoder.FloydSteinbergDitherer;
import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.Image;
import com.squareup.gifencoder.ImageOptions;
import com.squareup.gifencoder.MedianCutQuantizer;
import com.squareup.gifencoder.NearestColorDitherer;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BurstLinker {
    public static final int NO_DITHER = 0;

    private OutputStream out;
    private GifEncoder gif;
    private int width;
    private int height;

    /** Opens the GIF at path; every frame given to connect is scaled to width x height. */
    public void init(int width, int height, String path, int threadCount) throws IOException {
        // threadCount is unused here, while BurstLinker encodes with that many threads.
        this.width = width;
        this.height = height;
        out = new BufferedOutputStream(new FileOutputStream(path));
        gif = new GifEncoder(out, width, height, 0);
    }

    /** Appends the bitmaps as frames shown delayMs each. */
    public void connect(List<Bitmap> bitmaps, int quantizer, int ditherer, int delayMs) throws IOException {
        // The quantizer argument is ignored and median cut is always used; every non-zero ditherer
        // becomes Floyd-Steinberg.
        ImageOptions options = new ImageOptions()
                .setColorQuantizer(MedianCutQuantizer.INSTANCE)
                .setDitherer(ditherer == NO_DITHER ? NearestColorDitherer.INSTANCE : FloydSteinbergDitherer.INSTANCE)
                .setDelay(delayMs, TimeUnit.MILLISECONDS);
        int[] pixels = new int[width * height];
        for (Bitmap bitmap : bitmaps) {
            Bitmap frame = bitmap.getWidth() == width && bitmap.getHeight() == height
                    ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
            frame.getPixels(pixels, 0, width, 0, 0, width, height);
            gif.addImage(Image.fromRgb(pixels, width), options);
        }
    }

    /** Ends the GIF and closes the file. */
    public void release() {
        try {
            if (gif != null) gif.finishEncoding();
            if (out != null) out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        gif = null;
        out = null;
    }
}
