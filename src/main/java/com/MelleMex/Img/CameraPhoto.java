package com.MelleMex.Img;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 描述：拍照<br/>
 */
public class CameraPhoto {

    // The longer side of the picture that is encoded.
    private static final int MAX_SIDE = 1280;

    private Activity mActivity;

    public CameraPhoto(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 调起相机，照片保存到path，结果回到onActivityResult(requestCode)
     */
    public void toCamera(String path, int requestCode) {
        File file = new File(path);
        if (file.getParentFile() != null)
            file.getParentFile().mkdirs();
        // There is no FileProvider, so from Android 7 the file:// uri is allowed by clearing the VM policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 图片转Base64<br/>
     * The picture is scaled down to at most 1280 px on its longer side and saved as JPEG, lowering the
     * quality until it is no larger than maxSize KB (or the quality reaches 10).
     *
     * @param path    图片路径
     * @param maxSize 最大KB
     * @throws IOException when the file is not a readable picture
     */
    public String BitmapToBase64(String path, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE)
            inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null)
            throw new IOException("not a picture: " + path);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > maxSize && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }
}
