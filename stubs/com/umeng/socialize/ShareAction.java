// Stand-in for Umeng share's com.umeng.socialize.ShareAction (not served by any registry). share() hands the text
// (for a link: title, description and URL) to Android's ACTION_SEND: to the platform's app (WeChat) when it is
// installed, else to the system chooser. Runs on the main looper, as do the listener calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMImage image;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                doShare();
            }
        });
    }

    private void doShare() {
        StringBuilder body = new StringBuilder();
        append(body, text);
        // Only the image's URL goes into the shared text, and a resource image adds nothing; Umeng
        // shares the image itself.
        if (image != null) append(body, image.getUrl());
        if (web != null) {
            append(body, web.getTitle());
            append(body, web.getDescription());
            append(body, web.getUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (web != null && web.getTitle() != null) send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());

        Intent target = new Intent(send).setPackage(platform.getPackageName());
        if (target.resolveActivity(activity.getPackageManager()) == null) {
            target = Intent.createChooser(send, null);
        }
        if (listener != null) listener.onStart(platform);
        try {
            activity.startActivity(target);
            // Called as soon as the activity starts, not when the share finishes as in Umeng;
            // onCancel is never called here.
            if (listener != null) listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, e);
        }
    }

    private static void append(StringBuilder body, String part) {
        if (part == null || part.isEmpty()) return;
        if (body.length() > 0) body.append('\n');
        body.append(part);
    }
}
