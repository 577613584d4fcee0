/*
 * Encodes a Bitmap as PNG into a file and reports success as a boolean.
 */
package com.bravador.tictalk.base.common;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 转换Bitmap的工具类
 */
public class BitmapUtils {
    public static boolean convertBitmap2File(Bitmap bitmap,File file){
            try {
            // Its return value is ignored; an existing file is truncated when the stream opens.
            file.createNewFile();

                ByteArrayOutputStream bao = new ByteArrayOutputStream();

                // PNG is lossless, so the quality argument 0 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bao);


                byte[] imageByte = bao.toByteArray();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(imageByte);

                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (Exception e) {
                // Any failure gives false, and a write that fails partway can leave a partial
                // file.
                return false;
            }

        return true;
    }
}
