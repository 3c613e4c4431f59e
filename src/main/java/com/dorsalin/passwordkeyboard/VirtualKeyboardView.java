/*
 * Builds a 4-by-3 number pad below a hide bar and passes each press of a non-empty key to a single
 * listener as the key's string; the view keeps no typed text itself. Outside code reaches the bar
 * through getLayoutBack and sets the listener with setOnKeyClickListener.
 */
package com.dorsalin.passwordkeyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 描述：数字键盘<br/>
 * A bar that hides the keyboard (getLayoutBack), then keys 1-9, an empty key, 0 and delete.
 */
public class VirtualKeyboardView extends LinearLayout {

    /**
     * The key value passed for the delete key.
     */
    public static final String KEY_DELETE = "delete";

    /**
     * Read three at a time into rows, so the twelve entries make four rows, and the empty entry
     * takes the bottom-left cell so that 0 sits in the middle.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_DELETE};

    private TextView layoutBack;
    private OnKeyClickListener onKeyClickListener;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFD2D5DB);

        layoutBack = new TextView(context);
        layoutBack.setText("\u25BC");
        layoutBack.setTextColor(Color.GRAY);
        layoutBack.setGravity(Gravity.CENTER);
        layoutBack.setBackgroundColor(0xFFF5F5F5);
        addView(layoutBack, new LayoutParams(LayoutParams.MATCH_PARENT, dp(36)));

        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Every third key starts a new row, so row is non-null before the first addView on it.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(52));
                // The 1px gaps let the grey background show through as lines between rows;
                // leftMargin does the same between keys.
                rowParams.topMargin = 1;
                addView(row, rowParams);
            }
            final String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextColor(Color.BLACK);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, KEY_DELETE.equals(key) ? 16 : 24);
            keyView.setText(KEY_DELETE.equals(key) ? "删除" : key);
            // Single-character keys are white, while the empty cell and delete (lengths 0 and 6)
            // keep the grey background.
            keyView.setBackgroundColor(key.length() == 1 ? Color.WHITE : 0xFFD2D5DB);
            // The empty cell gets no listener, so a tap on it never reaches onKeyClick.
            if (!key.isEmpty()) {
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Presses made before a listener is set are dropped.
                        if (onKeyClickListener != null)
                            onKeyClickListener.onKeyClick(key);
                    }
                });
            }
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i % 3 != 0)
                keyParams.leftMargin = 1;
            row.addView(keyView, keyParams);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 收起键盘的按钮
     */
    public View getLayoutBack() {
        return layoutBack;
    }

    /**
     * Only one listener is held, and a new one replaces the old.
     */
    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        this.onKeyClickListener = onKeyClickListener;
    }

    public interface OnKeyClickListener {
        /**
         * @param key a digit, or KEY_DELETE
         */
        void onKeyClick(String key);
    }
}
