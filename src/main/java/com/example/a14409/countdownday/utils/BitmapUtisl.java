/*
 * Renders a Drawable into a Bitmap, and writes bitmaps to shared storage in two ways.
 * drawableToBitmap draws onto a new canvas at the requested size, picking the pixel format from
 * the drawable's opacity. saveImageToGallery writes a JPEG into a DCIM folder, in a base directory
 * chosen by SDK level, and asks the media scanner to index it; it returns the path, or null on
 * failure. saveImageToGallery2 instead inserts a pending MediaStore row, streams PNG data into it
 * and then publishes the row, deleting the row if writing fails.
 */
package com.example.a14409.countdownday.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtisl {




    public static Bitmap drawableToBitmap(Drawable drawable, int with, int height) {
        // Non-opaque drawables get ARGB_8888 so their transparency survives; opaque ones use
        // RGB_565, which has no alpha channel and takes two bytes per pixel instead of four.
        Bitmap bitmap = Bitmap.createBitmap(with, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is scaled to fill with/height.
        drawable.setBounds(0, 0, with, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static String saveImageToGallery (Context context, Bitmap bmp) {
        String path1 = null;
        // 首先保存图片
        String storePath = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? Environment.getExternalStorageDirectory().getAbsolutePath()
                : ContextCompat.getExternalFilesDirs(context, null)[0].getAbsolutePath();
        // Below Android Q the base is the shared external storage root; from Q on it is the app's
        // first external files directory. The file lands in storePath/DCIM in both cases.
        File appDir = new File(storePath, "DCIM");
        // The mkdirs result is not checked; if the folder cannot be made, opening the stream
        // throws FileNotFoundException and the method returns null.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        // Only the DateUtil name is used. Two saves that format to the same string share one file
        // name, and FileOutputStream overwrites the earlier file.
        fileName = DateUtil.getCurrentDateStr(DateUtil.FORMAT_TYPE_1) + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            //通知系统图库扫描该文件
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            // The path is rebuilt from storePath and the literal "/DCIM/", which gives the same
            // location as appDir plus fileName.
            path1 = storePath +"/DCIM/" + fileName;
            // Returning inside try still runs the finally block, so the stream is closed on
            // success as well.
            return path1;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception has been caught and printed.
        return null;
    }


    /**
     * RELATIVE_PATH and IS_PENDING are MediaStore columns from Android Q (API 29). The image goes
     * to Pictures/countdown.
     */
    public static void saveImageToGallery2(Context context, Bitmap image) {
        // 首先保存图片
        Long timeStamp = System.currentTimeMillis(); //获取当前时间的毫秒数
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss"); //这是时间格式
        // MediaStore keeps its DATE_* columns in seconds, so the millis are cut to whole seconds.
        // For example, 12345678 ms becomes 12345 s, and the name is then formatted from 12345000
        // ms.
        timeStamp = timeStamp / 1000;
        String fileName = String.format("countdown_%s.png", sdf.format(new Date(timeStamp * 1000)));
        ContentValues mediaValues = new ContentValues();
        mediaValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "countdown");
        mediaValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        mediaValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        mediaValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, timeStamp);
        mediaValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timeStamp);
        // Setting an expiry on a pending row lets the media provider discard it if it is never
        // published.
        mediaValues.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, timeStamp);
        // While IS_PENDING is 1, the row stays hidden from other apps as its bytes are written.
        mediaValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaValues);
        try {
            // First, write the actual image data
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // A false return from compress is turned into an IOException, so the catch below
                // deletes the half-written row.
                if (!image.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Failed to compress");
                }
            }
            // Everything went well above, publish it!
            mediaValues.clear();
            // The values are cleared first so that update changes only these two columns. Clearing
            // DATE_EXPIRES keeps the published image from expiring.
            mediaValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            mediaValues.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);
            resolver.update(uri, mediaValues, null, null);
        } catch (IOException e) {
            // Don't leave an orphan entry in the MediaStore
            resolver.delete(uri, null);
        }
    }
}
