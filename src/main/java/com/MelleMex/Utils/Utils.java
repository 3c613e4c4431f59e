/*
 * Gathers static helpers used across the app: masking of personal data, debug logging in
 * 1024-character chunks behind a global flag, one reusable Toast with an optional timed repeat,
 * wrappers for the loading dialog, intents for the browser, the dialer and the in-app web page,
 * deep copy through serialization, number formatting, keyboard hiding and a blank-string test.
 * Static fields hold the current toast, its two timers and the debug flag, so every caller in the
 * process shares them. Several helpers use scanForActivity to reach an Activity behind a wrapped
 * Context, and HideData and browserLoading both rely on isEmpty.
 */
package com.MelleMex.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.CustomeDialog.LoadingDialog;
import com.MelleMex.H5.H5Activity;
import com.MelleMex.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：工具类
 */
public class Utils {

    /**
     * Selects the masking rule in HideData; each constant has its own case there.
     */
    public static enum HIDE_DATA_TYPE {
        NAME,//姓名<br/>
        ID_CARD,//身份证
        ID_CARD2,//身份证2
        DEBIE_AND_CREDIT,//信用卡
        DEBIE_AND_CREDIT2,//信用卡2
        PHONE  // 手机号
    }

    /**
     * Keeps the last toast so the next call can cancel it before showing a new one.
     */
    private static Toast mToast = null;// Toast的对象！
    /**
     * Gate shared by LogDD, LogEE and LogII; it is false until IsDebug(true) is called, so by
     * default nothing is logged.
     */
    private static boolean IsDebug = false;
    private static Timer mShowTimer = null;// 定时Toast的重复显示计时器
    private static Timer mCancelTimer = null;// 定时Toast的结束计时器

    /**
     * 关闭加载dialog
     */
    public synchronized static void CancelLoadingDialog() {
        LoadingDialog.cacel();
    }

    /**
     * 隐藏类型
     */

    public static String HideData(HIDE_DATA_TYPE type, String data) {
        // Returned for blank data and, in the ID, phone and card rules, for input whose length
        // does not match, so badly sized values are fully masked.
        String result = "**** ****";
        if (isEmpty(data))
            return result;
        switch (type) {
            case NAME:// 姓名<br/>
                // Keeps the first and last characters, so 'Alice' becomes 'A*e'; a name of one or
                // two characters keeps only the first, so 'Li' becomes 'L*'.
                if (data.length() > 2) {
                    result = data.substring(0, 1) + "*" + data.substring(data.length() - 1, data.length());
                } else {
                    result = data.substring(0, 1) + "*";
                }
                break;
            case ID_CARD:// 身份证
                // An 18-character ID keeps its first 6 and last 4 characters, so
                // 'ABCDEFGHIJKLMNOPQR' becomes 'ABCDEF**** ****OPQR'.
                if (data.length() == 18) {
                    result = data.substring(0, 6) + "**** ****" + data.substring(data.length() - 4, data.length());
                }
                break;
            case ID_CARD2:// 身份证
                // Keeps only the first and last characters with sixteen stars between them, so the
                // masked value is also 18 characters long.
                if (data.length() == 18) {
                    result = data.substring(0, 1) + "****************" + data.substring(data.length() - 1, data.length());
                }
                break;
            case PHONE:
                // An 11-digit number keeps its first 3 and last 4 digits, so 12345678901 becomes
                // '123 **** 8901'.
                if (data.length() == 11) {
                    result = data.substring(0, 3) + " **** " + data.substring(data.length() - 4, data.length());
                }
                break;
            case DEBIE_AND_CREDIT:// 信用卡
                // A card longer than 8 characters keeps 4 characters at each end; the
                // DEBIE_AND_CREDIT2 rule below keeps only the last 4.
                if (data.length() > 8) {
                    result = data.substring(0, 4) + "**** ****" + data.substring(data.length() - 4, data.length());
                }
                break;
            case DEBIE_AND_CREDIT2:// 信用卡
                if (data.length() > 8) {
                    result = "**** **** ****" + data.substring(data.length() - 4, data.length());
                }
                break;
        }
        return result;

    }


    /**
     * 是否开启Log
     */
    public static void IsDebug(boolean isTrue) {
        IsDebug = isTrue;
    }

    /**
     * 长数据分段输出
     */
    public static void LogDD(String tag, String msg) {
        // Long messages are written as several entries of at most 1024 characters, so a
        // 2500-character message logs as 1024, 1024 and 452.
        if (IsDebug) {
            int len = 1024;
            while (msg.length() > len) {
                Log.d(tag, msg.substring(0, len));
                msg = msg.substring(len);
            }

            Log.d(tag, msg);
        }
    }

    /**
     * Same chunking as LogDD, at error level.
     */
    public static void LogEE(String tag, String msg) {
        if (IsDebug) {
            int len = 1024;
            while (msg.length() > len) {
                Log.e(tag, msg.substring(0, len));
                msg = msg.substring(len);
            }

            Log.e(tag, msg);
        }
    }

    /**
     * Same chunking as LogDD, at info level.
     */
    public static void LogII(String tag, String msg) {
        if (IsDebug) {
            int len = 1024;
            while (msg.length() > len) {
                Log.i(tag, msg.substring(0, len));
                msg = msg.substring(len);
            }

            Log.i(tag, msg);
        }
    }

    /**
     * 加载dialog
     */
    public synchronized static void ShowLoadingDialog(Context context) {
        // Passes false as the dialog's cancel flag; the overload below passes the caller's flag
        // through.
        LoadingDialog.show(context, false);
    }

    public synchronized static void ShowLoadingDialog(Context context, boolean isCacel) {
        LoadingDialog.show(context, isCacel);
    }

    /**
     * 自定义Toast2秒
     */
    public synchronized static void Toast(String message, Context context) {
        // Cancelling the previous toast first means quick repeated calls replace the message
        // instead of queuing several toasts.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 自定义Toast显示时长
     *
     * @param message
     * @param TIME    显示时长（毫秒）
     */
    public synchronized static void Toast(String message, Context context, int TIME) {
        if (mToast != null) {
            mToast.cancel();
        }
        // Stops both timers from an earlier timed toast so two repeat cycles do not overlap; both
        // are assigned together at the end of this method.
        if (mShowTimer != null) {
            mShowTimer.cancel();
            mCancelTimer.cancel();
        }
        mToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        Timer timer = new Timer();
        // The long toast is shown at once and again every 2000 ms so it stays on screen; with TIME
        // 5000 it is shown at 0, 2000 and 4000 ms, and then cancelled at 5000.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                mToast.show();
            }
        }, 0, 2000);

        Timer timer2 = new Timer();
        // This one-shot task runs after TIME ms, cancels the toast and stops the repeat timer.
        timer2.schedule(new TimerTask() {

            @Override
            public void run() {
                mToast.cancel();
                timer.cancel();
            }
        }, TIME);
        mShowTimer = timer;
        mCancelTimer = timer2;
    }

    /**
     * 用默认浏览器打开连接<br/>
     *
     * @param context
     * @param url     链接<br/>
     */
    public static void browserLoading(Context context, String url) {
        // A blank URL, including the text 'null', shows a toast instead of opening anything.
        if (Utils.isEmpty(url)) {
            Toast(context.getResources().getString(R.string.browserUrlEmpty), context);
        } else {
            try {

                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setAction(Intent.ACTION_VIEW);
                // If no Activity is found behind the context, or no app can handle the URL, the
                // exception is caught and the error toast is shown.
                Activity activity= Utils.scanForActivity(context);
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast(context.getResources().getString(R.string.browserUrlError), context);
            }
        }
    }

    /**
     * 拨打电话<br/>
     *
     * @param context
     * @param mPhone
     */
    public static void callPhone(Context context, String mPhone) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in instead of placing the call;
            // unlike browserLoading, it starts from the given context directly.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mPhone);
            intent.setData(data);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast(context.getResources().getString(R.string.callPhoneError), context);
        }
    }

    /**
     * 拨打电话<br/>
     *
     * @param context
     * @param title
     * @param cacelButtonName
     * @param confirmButtonName
     * @param mPhone
     * @param msg
     */
    public static void callPhone(final Context context, String title, String cacelButtonName, String confirmButtonName, final String mPhone, String msg) {
        // Asks for confirmation first: the cancel listener does nothing itself, and confirm passes
        // the number to the direct callPhone overload.
        new AlertDialog(context).setTitle(title).setShowMsg(msg)
                .setCacelButton(cacelButtonName, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                    }
                })
                .setConfirmButton(confirmButtonName, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        callPhone(context, mPhone);
                    }
                })
                .show();

    }

    /**
     * 检查字符串是否有空格
     *
     * @param value
     * @return
     */
    public static boolean checkBlankSpace(String value) {
        // Only the space character counts; tabs and newlines are ignored, and a null value throws.
        return value.contains(" ");
    }

    /**
     * 深入拷贝，深复制
     *
     * @param <T>
     * @param src
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException,
            ClassNotFoundException {
        // Copies by writing the whole list to a byte array and reading it back, so the list and
        // every element must be Serializable; the copy's elements are new objects read from those
        // bytes.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);

        ByteArrayInputStream byteIn = new ByteArrayInputStream(
                byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        List<T> dest = (List<T>) in.readObject();
        return dest;
    }

    /**
     * 文型转换<br/>
     *
     * @param number
     * @return
     */
    public static String formatNumber(double number) {
        try {
            // Two fixed decimals with no grouping, so 1234.5 becomes '1234.50'.
            DecimalFormat format = new DecimalFormat("0.00");
            return format.format(number);
        } catch (Exception e) {
            LogDD("formatObject", e.toString());
        }
        // Reached only when formatting threw; the error is logged through LogDD.
        return "0.00";
    }

    /**
     * 文型转换<br/>
     *
     * @param number,带标识符
     */
    public static String formatNumberWithThousand(double number) {
        try {
            // The leading comma turns on grouping by three digits, so 1234567.891 becomes
            // '1,234,567.89'.
            DecimalFormat format = new DecimalFormat(",##0.00");
            return format.format(number);
        } catch (Exception e) {
            LogDD("formatNumberWithMarkSplit", e.toString());
        }
        return "0.00";
    }

    /**
     * 隐藏软键盘<br/>
     *
     * @param event
     * @param view  <br/>
     */
    public static void hideKeyboard(MotionEvent event, View view, Activity activity) {
        try {
            if (view != null && view instanceof EditText) {
                // The box is the edit text's top-left corner in window coordinates plus its width
                // and height; a touch outside it hides the keyboard for the view's window.
                int[] leftTop = {0, 0};

                view.getLocationInWindow(leftTop);

                int left = leftTop[0];
                int top = leftTop[1];
                int right = left + view.getWidth();
                int bottom = top + view.getHeight();

                if (event.getRawX() < left || event.getRawX() > right
                        || event.getY() < top || event.getRawY() > bottom) {
                    IBinder token = view.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS leaves open a keyboard that the user opened explicitly.
                    inputMethodManager.hideSoftInputFromWindow(token,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查字符串是否为空<br/>
     *
     * @param strString 原字符串对象<br/>
     * @return true-字符串为Null or '' or "null" or 都是空白字符，false-包含有非空白字符<br/>
     */
    public static boolean isEmpty(String strString) {
        // For example, ' \t' and 'NULL' count as empty, while ' a ' does not.
        if (strString == null || "".equals(strString)
                || "null".equalsIgnoreCase(strString)) {
            return true;
        }
        for (int i = 0; i < strString.length(); i++) {
            char c = strString.charAt(i);
            // case: ' ','\t', '\r' (return), '\n'(new line)
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * contextIwrapper->activity<br/>
     *
     * @param context
     * @return
     */
    public static Activity scanForActivity(Context context) {
        // Follows getBaseContext through the ContextWrapper chain until it finds an Activity; a
        // chain that ends in a non-wrapper context gives null.
        if (context == null) return null;
        else if (context instanceof Activity) return (Activity)context;
        else if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper)context).getBaseContext());

        return null;
    }

    public static void toH5Page(Activity context, String url) {
        // A layout of -1 leaves H5Activity's layout unchanged.
        toH5Page(context, url, -1);
    }

    public static void toH5Page(Activity context, String url, int layout) {
        // The URL, the optional layout and the database flag are passed through static setters
        // before startActivity.
        H5Activity.setUrl(url);
        if (-1 != layout)
            H5Activity.setLayout(layout);
        H5Activity.setDatabaseEnabled(true);
        context.startActivity(new Intent(context, H5Activity.class));
    }

}
