/*
 * Keeps one lazily built Gson that leaves HTML characters unescaped, and parses an object's string
 * form into a given class, showing a toast on failure.
 */
package com.evdeto;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonCustom {
	private static final String TAG="GsonCustom";
	private static Gson gson;

	public static synchronized Gson Instant() {
		if (gson == null) {
			gson = new GsonBuilder().disableHtmlEscaping().create();
		}
		return gson;

	}

	/**
	 * Returns null if parsing throws; a null ObjectStr also ends there, since its toString() call
	 * throws inside the try.
	 */
	public static <T> T Gson(Context context, Object ObjectStr, Class<T> Aclass) {
		T ClassBean=null;
		try {
			ClassBean = Instant().fromJson(ObjectStr.toString(), Aclass);
		} catch (Exception e) {
			Log.d(TAG, "Exception===" + e.toString());
			Toast.makeText(context, "数据错误,请联系相关人员!", Toast.LENGTH_LONG).show();
		}
		return ClassBean;
	}
}
