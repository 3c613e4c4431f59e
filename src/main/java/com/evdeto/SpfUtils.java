/*
 * Wraps one named, private SharedPreferences file with typed getters and setters, and each setter
 * commits at once. Before storing, strings and lists are encrypted with the RsaKey public key, and
 * on reading they are decrypted with the private key; booleans, ints and longs are stored plain. A
 * list is written as one Gson JSON array before encryption and rebuilt element by element into the
 * requested class. Failures in the encrypted paths are printed and swallowed, so readers fall back
 * to an empty string or a list.
 */
package com.evdeto;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 工具类
 */
public class SpfUtils {
    private SharedPreferences MsharedPreferences;
    /**
     * One Editor is created in the constructor and reused for every write; each setter calls
     * commit, which writes synchronously before it returns.
     */
    private SharedPreferences.Editor Editor;

    public SpfUtils(Context context, String SharedPreferencesName) {// 构造函数
        MsharedPreferences = context.getSharedPreferences(SharedPreferencesName,
                Context.MODE_PRIVATE);
        Editor = MsharedPreferences.edit();
    }

    public void clearSpf(){
        Editor.clear();
        Editor.commit();

    }

    public String getSpfString(String key)  {
        try {
            // An absent key reads as the empty default and is returned without decryption.
            String SpfStr = MsharedPreferences.getString(key, "");
            if (TextUtils.isEmpty(SpfStr)) {
                return "";
            } else {
                return RSAUtils.decryptByKey(SpfStr, RSAUtils.loadPrivateKey(RsaKey.SpfPrivateKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setSpfString(String key, String value) {
        try {
            // Empty values are stored unencrypted, so getSpfString sees them as empty and skips
            // decryption; a null value passed to putString removes the key.
            if (TextUtils.isEmpty(value)) {
                Editor.putString(key, value);
            } else {
                Editor.putString(key, RSAUtils.encryptByKey(value, RSAUtils.loadPublicKey(RsaKey.SpfPublicKey)));
            }

            Editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean getSpfBoolean(String key) {
        return MsharedPreferences.getBoolean(key, false);
    }

    public void setSpfBoolean(String key, boolean value) {
        Editor.putBoolean(key, value);
        Editor.commit();
    }

    public int getSpfInt(String key) {
        return MsharedPreferences.getInt(key, 0);
    }

    public void setSpfInt(String key, int value) {
        Editor.putInt(key, value);
        Editor.commit();
    }

    public long getSpfLong(String key) {

        // The default is -1 rather than 0, so an absent key differs from a stored zero but not
        // from a stored -1.
        return MsharedPreferences.getLong(key, -1);
    }

    public void setSpfLong(String key, long value) {
        Editor.putLong(key, value);
        Editor.commit();

    }

    public <T> void setList(String tag, List<T> datalist) {
        try {
            // A null or empty list returns without writing, so any list stored earlier under tag
            // stays in place.
            if (null == datalist || datalist.size() <= 0)
                return;

            Gson gson = new Gson();
            //转换成json数据，再保存
            String strJson = gson.toJson(datalist);
            Editor.putString(tag, RSAUtils.encryptByKey(strJson, RSAUtils.loadPublicKey(RsaKey.SpfPublicKey)));
            Editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a raw List of Aclass objects, e.g. a stored JSON array of two objects yields two
     * beans. If a later element fails, the elements added before it are still returned.
     */
    public <T> List getList(String tag, Class<T> Aclass) {
        List<T> datalist = new ArrayList<>();
        try {

            // The default is null here, but TextUtils.isEmpty treats it the same as the empty
            // string.
            String SpfStr = MsharedPreferences.getString(tag, null);
            if (TextUtils.isEmpty(SpfStr)) {
                return datalist;
            }

            String strJson = RSAUtils.decryptByKey(SpfStr, RSAUtils.loadPrivateKey(RsaKey.SpfPrivateKey));

            if (TextUtils.isEmpty(strJson)) {
                return datalist;
            }
            Gson gson = new Gson();
            //转换成list数据
            JsonArray arry = new JsonParser().parse(strJson).getAsJsonArray();
            for (JsonElement jsonElement : arry) {
                //使用GSON，直接转成Bean对象
                datalist.add(gson.fromJson(jsonElement, Aclass));
            }

            return datalist;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datalist;
    }

}
