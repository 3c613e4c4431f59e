/*
 * Input filter that caps the digits after the decimal point, rewrites a lone leading point as "0."
 * and may toast when input is refused.
 */
package com.MelleMex.Views;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.MelleMex.Utils.Utils;

public class EdittextPointFilter implements InputFilter

{

	private int pointLength;

	private Context context;
	private String toastStr;

	public EdittextPointFilter(int pointLenght, Context context, String toastStr) {
		this.pointLength = pointLenght;

		this.context = context;
		this.toastStr = toastStr;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)

	{
		if (dest.length() == 0 && source.equals(".")) {
			return "0.";
		}
		String[] temp = dest.toString().split("\\.");

		if (temp.length > 1) {
			// With pointLength 2 and dest "12.34", typing at dstart 5 gives 0 < 3 and is refused,
			// while dstart 2, before the point, gives 3 and passes.
			if (temp[1].length() == pointLength && dest.length() - dstart < pointLength + 1) {
				if (!Utils.isEmpty(toastStr)) {
					Utils.Toast(toastStr, context);
				}

				return "";
			}
		}

		return null;
	}

	public int getMax() {

		return pointLength;

	}
}
