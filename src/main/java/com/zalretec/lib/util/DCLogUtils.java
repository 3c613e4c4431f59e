/*
 * Debug logger over android.util.Log. Each showLog* method returns at once unless
 * DcConstant.isDebug is set. Otherwise it builds a prefix naming the calling class, method and
 * source line, splits the message into chunks of at most LENGTH characters, and writes each chunk
 * under the fixed tag with that prefix. The chunks pass through the shared static logStrList,
 * which subStr clears and refills. Every public method is static synchronized on the class, so two
 * calls never use that list at the same time. The variants differ only in log priority and in
 * whether a Throwable is passed along.
 */
package com.zalretec.lib.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 日志输出类
 */
public class DCLogUtils {

    /**
     * 单行输出字符串长度
     */
    public final static int LENGTH = 4000;

    /**
     * 日志输出标签
     */
    private static final String TAG = "mpos";

    /**
     * Scratch buffer shared by all log calls; its contents are only meaningful between subStr and
     * the loop that follows it in the same synchronized call.
     */
    private static List<String> logStrList = new ArrayList<>();

    /**
     * 私有构造，静态方法
     */
    private DCLogUtils() {

    }

    /**
     * 输出i日志到控制台
     *
     * @param content 日志内容
     */
    public static synchronized void showLogI(String content) {
        // Returning first skips the stack walk and formatting entirely when debugging is off.
        if (!DcConstant.isDebug) {
            return;
        }
        // The caller frame is picked by a fixed stack depth, so this must be called directly from
        // a showLog* method; calling it from another helper layer would name the wrong frame.
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        subStr(content);
        for(int i=0; i<logStrList.size(); i++){
            Log.i(TAG, tag + logStrList.get(i));
        }
    }

    /**
     * 输出i日志到控制台
     *
     * @param content 日志内容
     * @param tr      异常
     */
    public static synchronized void showLogI(String content, Throwable tr) {
        if (!DcConstant.isDebug) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        subStr(content);
        for(int i=0; i<logStrList.size(); i++){
            // The Throwable is passed with every chunk, so a message split into several chunks
            // logs its stack trace several times.
            Log.i(TAG, tag + logStrList.get(i), tr);
        }
    }


    /**
     * 输出v日志到控制台
     *
     * @param content 日志内容
     */
    public static synchronized void showLogV(String content) {
        if (!DcConstant.isDebug) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        subStr(content);
        for(int i=0; i<logStrList.size(); i++){
            Log.v(TAG, tag + logStrList.get(i));
        }
    }

    /**
     * 输出v日志到控制台
     *
     * @param content 日志内容
     * @param tr      异常
     */
    public static synchronized void showLogV(String content, Throwable tr) {
        if (!DcConstant.isDebug) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        subStr(content);
        for(int i=0; i<logStrList.size(); i++){
            Log.v(TAG, tag + logStrList.get(i), tr);
        }
    }

    /**
     * 输出w日志到控制台
     *
     * @param content 日志内容
     */
    public static synchronized void showLogW(String content) {
        if (!DcConstant.isDebug) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        subStr(content);
        for(int i=0; i<logStrList.size(); i++){
            Log.w(TAG, tag + logStrList.get(i));
        }
    }

    /**
     * 输出w日志到控制台
     *
     * @param content 日志内容
     * @param tr      异常
     */
    public static synchronized void showLogW(String content, Throwable tr) {
        if (!DcConstant.isDebug) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        subStr(content);
        for(int i=0; i<logStrList.size(); i++){
            Log.w(TAG, tag + logStrList.get(i), tr);
        }
    }

    /**
     * 输出d日志到控制台
     *
     * @param content 日志内容
     */
    public static synchronized void showLogD(String content) {
        if (!DcConstant.isDebug) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        subStr(content);
        for(int i=0; i<logStrList.size(); i++){
            Log.d(TAG, tag + logStrList.get(i));
        }
    }

    /**
     * 输出d日志到控制台
     *
     * @param content 日志内容
     * @param tr      异常
     */
    public static synchronized void showLogD(String content, Throwable tr) {
        if (!DcConstant.isDebug) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        subStr(content);
        for(int i=0; i<logStrList.size(); i++){
            Log.d(TAG, tag + logStrList.get(i), tr);
        }
    }

    /**
     * 输出e日志到控制台
     *
     * @param content 日志内容
     */
    public static synchronized void showLogE(String content) {
        if (!DcConstant.isDebug) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        subStr(content);
        for(int i=0; i<logStrList.size(); i++){
            Log.e(TAG, tag + logStrList.get(i));
        }
    }

    /**
     * 输出e日志到控制台
     *
     * @param content 日志内容
     * @param tr      异常
     */
    public static synchronized void showLogE(String content, Throwable tr) {
        if (!DcConstant.isDebug) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        subStr(content);
        for(int i=0; i<logStrList.size(); i++){
            Log.e(TAG, tag + logStrList.get(i), tr);
        }
    }

    /**
     * 输出wtf日志到控制台
     *
     * @param content 日志内容
     */
    public static synchronized void showLogWtf(String content) {
        if (!DcConstant.isDebug) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        subStr(content);
        for(int i=0; i<logStrList.size(); i++){
            Log.wtf(TAG, tag + logStrList.get(i));
        }
    }

    /**
     * 输出wtf日志到控制台
     *
     * @param content 日志内容
     * @param tr      异常
     */
    public static synchronized void showLogWtf(String content, Throwable tr) {
        if (!DcConstant.isDebug) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        subStr(content);
        for(int i=0; i<logStrList.size(); i++){
            Log.wtf(TAG, tag + logStrList.get(i), tr);
        }
    }

    /**
     * 给tag加上前缀
     *
     * @param tag 表示
     * @return 处理后tag
     */
    private static String dealTag(String tag) {
        return "mpos-" + tag;
    }

    /**
     * Returns the fifth entry of the current thread's stack, or null when the stack holds fewer
     * than five frames.
     */
    private static StackTraceElement getCallerStackTraceElement() {
        StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        return stackTraceElement != null && stackTraceElement.length >= 5 ?
                stackTraceElement[4] : null;
    }

    private static String generateTag(StackTraceElement caller) {
        // A missing caller frame still produces a usable prefix: a fixed text in place of the
        // class and method.
        if(caller == null){
            return "获取类名异常";
        }
        // Locale.ENGLISH makes %d always print ASCII digits, whatever the device locale.
        String tag = "【%s.%s(Line:%d)】";
        String callerClazzName = caller.getClassName();
        // The text after the last dot is kept; a name without a dot is kept whole because
        // lastIndexOf returns -1. A nested class keeps its $ part.
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(Locale.ENGLISH, tag,
                callerClazzName, caller.getMethodName(), caller.getLineNumber());
        tag = dealTag(tag);
        return tag;
    }

    private static void subStr(String msg){
        logStrList.clear();
        // A message of 9000 characters becomes chunks [0,4000), [4000,8000) and [8000,9000). One
        // of exactly 4000 stays whole. A null message throws NullPointerException here.
        if(msg.length() > LENGTH){
            for (int i = 0; i < msg.length(); i += LENGTH) {
                if (i + LENGTH < msg.length()) {
                    logStrList.add(msg.substring(i, i + LENGTH));
                } else {
                    logStrList.add(msg.substring(i, msg.length()));
                }
            }
        }else{
            logStrList.add(msg);
        }
    }


}
