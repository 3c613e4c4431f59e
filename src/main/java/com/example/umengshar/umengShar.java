/*
 * Wraps the Umeng share SDK for the app. umengSharConfig initializes the SDK with an app key, the
 * channel name SHAR and the phone device type, and registers WeChat credentials;
 * PosTradingApplication.initSdk calls it. The three share methods each build a ShareAction bound
 * to the given Activity and aimed at one platform: plain text, an image with text, or a web link
 * card. Every share attaches a new CustomShareListener, which only logs each callback, so callers
 * get no result back.
 */
package com.example.umengshar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class umengShar {
    private static final String TAG = "umengShar";

    /**
     * Global SDK configuration that does not depend on any Activity, unlike the share methods
     * below.
     */
    public static void umengSharConfig(Context context) {
        /**
         * 初始化社会化分享组件SDK
         * Param 1： 当前上下文context
         * Param 2： appkey
         * Param 3： 渠道名称
         * Param 4：设备类型，UMConfigure.DEVICE_TYPE_PHONE表示手机
         * Param 5： 推送密钥，此处传空
         */
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "SHAR"
                , UMConfigure.DEVICE_TYPE_PHONE, "");

        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    /**
     * Text-only share: the string goes to the platform as is, with no media attached, and the
     * outcome shows up only in the log.
     */
    public static void sharTxt(final Activity aActivity, final String sharTxt, final SHARE_MEDIA share_media) {
        new ShareAction(aActivity).withText(sharTxt)
                .setPlatform(share_media)
                .setCallback(new CustomShareListener(aActivity))
                .share();
    }

    public static void sharImage(final Activity aActivity, final String imgUrl, final String imgTxt, final SHARE_MEDIA share_media) {
        // imgUrl is passed to UMImage as a string, so the image comes from that address, while the
        // thumbnail below comes from the launcher icon resource.
        UMImage image = new UMImage(aActivity, imgUrl);
        UMImage thumb = new UMImage(aActivity, R.mipmap.ic_launcher);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressFormat = Bitmap.CompressFormat.PNG;//压缩格式设置
        new ShareAction(aActivity).withText(imgTxt).withMedia(image)
                .setPlatform(share_media)
                .setCallback(new CustomShareListener(aActivity))
                .share();
    }

    /**
     * Here the roles swap: the image from linkImgUrl becomes the card's thumbnail, and the
     * launcher icon becomes that image's own thumbnail, as set just below.
     */
    public static void sharLink(final Activity aActivity, final String link, final String linkTitle, final String linkContent, final String linkImgUrl, final SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(link);
        web.setTitle(linkTitle);//标题
        web.setDescription(linkContent);//描述
        UMImage thumb = new UMImage(aActivity, linkImgUrl);
        UMImage image = new UMImage(aActivity, R.mipmap.ic_launcher);
        thumb.setThumb(image);//本地缩略图
        thumb.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        thumb.compressFormat = Bitmap.CompressFormat.PNG;//压缩格式设置
        web.setThumb(thumb);
        new ShareAction(aActivity).withMedia(web)
                .setPlatform(share_media)
                .setCallback(new CustomShareListener(aActivity))
                .share();
    }

    private static class CustomShareListener implements UMShareListener {

        public CustomShareListener(Context context) {

        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d(TAG, "onStart=" + platform.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d(TAG, "onResult=" + platform.getName());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // t.toString() gives the exception class and message but no stack trace.
            Log.d(TAG, "onError=" + platform.getName() + "===" + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d(TAG, "onCancel=" + platform.getName());
        }
    }
}
