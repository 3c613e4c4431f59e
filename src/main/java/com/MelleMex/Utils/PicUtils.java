/*
 * Saves bitmaps as JPEG files named by timestamp, asks the media scanner to pick up a saved file,
 * and renders a view into a new bitmap. A single instance is created lazily. The three save
 * overloads all lead to the one that takes a directory and a quality, so the defaults are the
 * external storage root and quality 100. The caller gets back the written path, or an empty string
 * on any failure, and can then pass that path to broadcastPhotoAlbum.
 */
package com.MelleMex.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 描述：图片工具类
 */
public class PicUtils {

    /**
     * The holder class is loaded only when getInstance first reads it, so the instance is created
     * on first use and, through JVM class initialisation, only once.
     */
    private static class PicUtilsHoler {
        private static PicUtils INSTANCE = new PicUtils();
    }

    public static PicUtils getInstance() {
        return PicUtilsHoler.INSTANCE;
    }

    /**
     * 描述：发送广播将图片加入相册<br/>
     *
     * @param context
     * @param path    图片路径<br>
     */
    public void broadcastPhotoAlbum(Context context, String path) {
        // The scan request carries a file URI built from the path and is sent through the Activity
        // found behind the context, so the context must lead to an Activity through its wrapper
        // chain.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        intent.setData(contentUri);
        Activity activity= Utils.scanForActivity(context);
        activity.sendBroadcast(intent);
    }

    /**
     * 描述：保存本地SD<br/>
     *
     * @param response 返回Bitmap格式<br>
     */
    public String downLoadPicToLocal(Bitmap response) {
        String path = Environment.getExternalStorageDirectory().getPath();
       return downLoadPicToLocal(path,response);
    }
    /**
     * 描述：保存本地
     *
     * @param response 返回Bitmap格式<br>
     */
    public String downLoadPicToLocal(String localPath,Bitmap response) {
        return downLoadPicToLocal(localPath,response,100);
    }

    /**
     * 描述：   保存本地SD<br/>
     *
     * @param response
     * @param rate     压缩率
     */
    public String downLoadPicToLocal(String localPath, Bitmap response, int rate) {
        try {
            String path = localPath;
            // The name is the current clock in milliseconds, so a reading of 1234 gives
            // <dir>/1234.jpg; two saves in the same millisecond get the same name.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(path + "/" + fileName);

            // If the directory does not exist, createNewFile throws an IOException, which the
            // outer catch turns into an empty string.
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fOut = new FileOutputStream(path + "/" + fileName);
            // The finally block closes the stream even if compress or flush throws; the exception
            // still reaches the outer catch.
            try {
                response.compress(Bitmap.CompressFormat.JPEG, rate, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }

            return path + "/" + fileName;

        } catch (Exception e) {
            // Any exception, including one from a null bitmap, gives an empty string, so callers
            // should test the result with isEmpty.
            return "";
        }
    }

    /**
     * 将一个View对象转化为Bitmap(位图)
     *
     * @param view
     * @return
     */
    public Bitmap viewGet(View view) {
        // Defaults to ARGB_4444, which stores 4 bits per channel.
        return viewGet(view, Bitmap.Config.ARGB_4444);
    }

    /**
     * 将一个View转化为Bitmap<br/>
     *
     * @param view      要转为Bitmap的view
     * @param preferred 保存像素的首选配置
     * @return 指定View截图的位图<br/>
     */
    public Bitmap viewGet(View view, Bitmap.Config preferred) {
        // The bitmap takes the view's current laid-out size, so the view must already be measured
        // and laid out, because createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view
                .getHeight(), preferred);
        Canvas can = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        // The background is painted first; when the view has none, the colour int -1 fills the
        // bitmap with opaque white.
        if (bgDrawable != null) {
            bgDrawable.draw(can);
        } else {
            can.drawColor(-1);
        }
        view.draw(can);
        can.save(Canvas.ALL_SAVE_FLAG);
        can.restore();
        return bitmap;
    }

}
