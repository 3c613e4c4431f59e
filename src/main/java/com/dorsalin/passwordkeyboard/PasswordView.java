/*
 * Keeps the typed digits in one buffer, mPassword, and only the keyboard listener changes it.
 * After every key press, showPassword redraws all the boxes from that buffer, so the boxes hold no
 * state of their own. Cancel, confirm and the keyboard's hide bar get no listener here: callers
 * fetch them through the getters, wire them up, and read the digits with GetCurrentPassword.
 * Beyond that, the only behaviour is that tapping the box row shows the keyboard again.
 */
package com.dorsalin.passwordkeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 描述：6位密码输入<br/>
 * From the top: the amount row, then the content (title with a cancel image, six boxes that show a dot
 * per digit typed, the confirm button and the number keyboard). The content sits in this
 * RelativeLayout, so its top margin can be changed through RelativeLayout.LayoutParams.
 */
public class PasswordView extends RelativeLayout {

    /**
     * Sets both how many boxes are built and the most digits the buffer accepts, so changing it
     * changes the layout and the limit together.
     */
    private static final int PASSWORD_LENGTH = 6;

    /**
     * Holds only the digit keys pressed, at most PASSWORD_LENGTH characters; the delete key is
     * never stored.
     */
    private final StringBuilder mPassword = new StringBuilder();

    private LinearLayout amouont_layout;
    private TextView amount_value;
    private LinearLayout contentView;
    private ImageView imgCancel;
    private TextView popuTitle;
    private final TextView[] pwdBoxes = new TextView[PASSWORD_LENGTH];
    private Button popEnterConfirm;
    private VirtualKeyboardView virtualKeyboardView;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 金额
        amouont_layout = new LinearLayout(context);
        amouont_layout.setOrientation(LinearLayout.HORIZONTAL);
        amouont_layout.setGravity(Gravity.CENTER);
        amouont_layout.setBackgroundColor(0x99000000);
        TextView amountUnit = new TextView(context);
        amountUnit.setText("¥");
        amountUnit.setTextColor(Color.WHITE);
        amountUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        amouont_layout.addView(amountUnit);
        amount_value = new TextView(context);
        amount_value.setTextColor(Color.WHITE);
        amount_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        amouont_layout.addView(amount_value);
        // The row is 80dp tall, and the content's topMargin below is also 80dp; if the two differ,
        // the content overlaps the row or leaves a gap under it.
        LayoutParams amountParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(80));
        amountParams.addRule(ALIGN_PARENT_TOP);
        addView(amouont_layout, amountParams);

        // 内容
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Places the content just under the amount row; a caller can move it later through
        // getContentView's layout params while the amount row stays put.
        contentParams.topMargin = dp(80);
        addView(contentView, contentParams);

        RelativeLayout titleLayout = new RelativeLayout(context);
        imgCancel = new ImageView(context);
        imgCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        imgCancel.setPadding(dp(12), dp(12), dp(12), dp(12));
        LayoutParams cancelParams = new LayoutParams(dp(48), dp(48));
        cancelParams.addRule(ALIGN_PARENT_LEFT);
        cancelParams.addRule(CENTER_VERTICAL);
        titleLayout.addView(imgCancel, cancelParams);
        popuTitle = new TextView(context);
        popuTitle.setTextColor(Color.BLACK);
        popuTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        titleLayout.addView(popuTitle, titleParams);
        contentView.addView(titleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));

        View line = new View(context);
        line.setBackgroundColor(0xFFE0E0E0);
        contentView.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        // 密码框
        LinearLayout boxLayout = new LinearLayout(context);
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable boxBorder = new GradientDrawable();
        boxBorder.setColor(Color.WHITE);
        boxBorder.setStroke(1, 0xFFBDBDBD);
        boxLayout.setBackground(boxBorder);
        // A divider goes before every box except the first, giving 6 boxes and 5 dividers; width 0
        // with weight 1 makes the boxes share the remaining width equally.
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(0xFFBDBDBD);
                boxLayout.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            pwdBoxes[i] = new TextView(context);
            pwdBoxes[i].setGravity(Gravity.CENTER);
            pwdBoxes[i].setTextColor(Color.BLACK);
            pwdBoxes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            boxLayout.addView(pwdBoxes[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Tapping the boxes brings back a hidden keyboard.
        boxLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // virtualKeyboardView is assigned later in this constructor, but a click can only
                // arrive after construction, so it is set by then.
                virtualKeyboardView.setVisibility(View.VISIBLE);
            }
        });
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48));
        boxParams.setMargins(dp(16), dp(20), dp(16), dp(16));
        contentView.addView(boxLayout, boxParams);

        popEnterConfirm = new Button(context);
        // No click listener is set here; the caller attaches one through GetPopEnterConfirm.
        popEnterConfirm.setText("确定");
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmParams.setMargins(dp(16), 0, dp(16), dp(16));
        contentView.addView(popEnterConfirm, confirmParams);

        // 键盘
        virtualKeyboardView = new VirtualKeyboardView(context);
        virtualKeyboardView.setOnKeyClickListener(new VirtualKeyboardView.OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                // Delete on an empty buffer does nothing, and any other key is appended only while
                // fewer than six digits are held: with "123456" held, pressing 7 leaves "123456".
                if (VirtualKeyboardView.KEY_DELETE.equals(key)) {
                    if (mPassword.length() > 0)
                        mPassword.deleteCharAt(mPassword.length() - 1);
                } else if (mPassword.length() < PASSWORD_LENGTH) {
                    mPassword.append(key);
                }
                showPassword();
            }
        });
        contentView.addView(virtualKeyboardView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Box i shows a dot when i is below the buffer length: with three digits held, boxes 0 to 2
     * show a dot and boxes 3 to 5 are cleared.
     */
    private void showPassword() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            pwdBoxes[i].setText(i < mPassword.length() ? "\u25CF" : "");
        }
    }

    /**
     * Converts dp to pixels using the screen density, truncating the result: at density 2.625,
     * dp(80) is 210 and dp(1) is 2.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 已输入的数字
     */
    public String GetCurrentPassword() {
        // Returns the 0 to 6 digits held as a new String; a partly typed PIN comes back shorter,
        // for example "12".
        return mPassword.toString();
    }

    public View GetPopEnterConfirm() {
        return popEnterConfirm;
    }

    public View getImgCancel() {
        return imgCancel;
    }

    /**
     * The keyboard holds a single key listener, and this view's constructor already set it;
     * calling setOnKeyClickListener again replaces it, so the boxes stop updating.
     */
    public VirtualKeyboardView getVirtualKeyboardView() {
        return virtualKeyboardView;
    }

    public View getContentView() {
        return contentView;
    }

    public View getAmouont_layout() {
        return amouont_layout;
    }

    public TextView getAmount_value() {
        return amount_value;
    }

    public TextView GetPopuTitle() {
        return popuTitle;
    }
}
