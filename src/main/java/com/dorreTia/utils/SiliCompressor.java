package com.dorreTia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture compression: SiliCompressor.with(context).compressImageByFilePath(path).
 */
public class SiliCompressor {
    /**
     * Neither side of the written picture is longer than this.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private Context mContext;

    private SiliCompressor(Context context) {
        mContext = context.getApplicationContext();
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /**
     * Decodes the picture at filePath scaled down by a power of two until neither side exceeds
     * MAX_SIDE, writes it as a new JPEG file in the app's cache folder "compressed" and returns
     * that file's path. The original file is left as it is. Blocks while it works.
     */
    public String compressImageByFilePath(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        while (options.outWidth / inSampleSize > MAX_SIDE || options.outHeight / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        File dir = new File(mContext.getCacheDir(), "compressed");
        dir.mkdirs();
        try {
            File file = File.createTempFile("compressed_", ".jpg", dir);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            bitmap.recycle();
        }
    }
}
