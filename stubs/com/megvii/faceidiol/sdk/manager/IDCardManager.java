// Stand-in for Megvii FaceID ID-card SDK's com.megvii.faceidiol.sdk.manager.IDCardManager (identity service, not
// served by any registry). A plain stand-in: init hands out a fresh biz token for a non-empty sign; startDetect
// "captures" the card described by the data file /com/megvii/idcard.properties (name, number, image = a PNG beside
// it) on the class path. Results are delivered on the main looper.
package com.megvii.faceidiol.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.UUID;

public class IDCardManager {
    private static final String CARD_FILE = "/com/megvii/idcard.properties";
    private static final int INIT_FAILED_SIGN = 1;
    private static IDCardManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IDCardDetectListener listener;
    private UserDetectConfig config;

    public interface InitCallBack {
        void initSuccess(String bizToken);

        void initFailed(int resultCode, String resultMessage);
    }

    public static synchronized IDCardManager getInstance() {
        if (instance == null) {
            instance = new IDCardManager();
        }
        return instance;
    }

    public void init(Context context, final String sign, String signVersion, UserDetectConfig config, final InitCallBack callBack) {
        this.config = config;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sign == null || sign.isEmpty()) {
                    callBack.initFailed(INIT_FAILED_SIGN, "sign is empty");
                } else {
                    callBack.initSuccess(UUID.randomUUID().toString().replace("-", ""));
                }
            }
        });
    }

    public void setIdCardDetectListener(IDCardDetectListener listener) {
        this.listener = listener;
    }

    public void startDetect(Context context, String bizToken, String extraData) {
        final IDCardResult result = new IDCardResult(readCard());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onIdCardDetectFinish(result);
            }
        });
    }

    // The card in front of the "camera"; null (no card read) when the data file or its image is missing.
    private static IDCardInfo readCard() {
        try (InputStream in = IDCardManager.class.getResourceAsStream(CARD_FILE)) {
            if (in == null) return null;
            Properties card = new Properties();
            card.load(new InputStreamReader(in, "UTF-8"));
            byte[] image = readAll(IDCardManager.class.getResourceAsStream("/com/megvii/" + card.getProperty("image")));
            if (image == null) return null;
            return new IDCardInfo(card.getProperty("name"), card.getProperty("number"), image);
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
