package com.melnenia.postrading.FaceId.IDCard;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述：身份证识别的鉴权签名
 */
public class GenerateSign {

    /**
     * Builds "a=apiKey&b=expireSec&c=nowSec&d=random", signs it with HMAC-SHA1 under the secret and
     * returns Base64(signature followed by the plain text), so the receiver can read the values and
     * check the signature.
     *
     * @param nowSec    当前时间（秒）
     * @param expireSec 失效时间（秒）
     */
    public static String appSign(String apiKey, String secret, long nowSec, long expireSec) {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            int rdm = new SecureRandom().nextInt(Integer.MAX_VALUE);
            String plainText = "a=" + apiKey + "&b=" + expireSec + "&c=" + nowSec + "&d=" + rdm;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(utf8), "HmacSHA1"));
            byte[] signature = mac.doFinal(plainText.getBytes(utf8));
            byte[] plain = plainText.getBytes(utf8);
            byte[] all = new byte[signature.length + plain.length];
            System.arraycopy(signature, 0, all, 0, signature.length);
            System.arraycopy(plain, 0, all, signature.length, plain.length);
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (Exception e) {
            // HmacSHA1 is on every platform; an unusable secret gives no sign.
            return "";
        }
    }
}
