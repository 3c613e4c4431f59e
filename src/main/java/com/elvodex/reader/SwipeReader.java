/*
 * Forwards each reader operation to one delegate built by SwipeReaderBase.create, and declares the
 * status and decode-error enums and the listener callbacks used with it. Because the delegate is
 * static, every instance shares it: constructing a new instance replaces it for all of them, and
 * release on any instance clears it. After that, the other instances' calls do nothing or return
 * false or null.
 */
package com.elvodex.reader;

import android.content.Context;

import com.newland.swipe.SwipeReaderBase;

public final class SwipeReader
        extends SwipeReaderBase {

    /**
     * Null before construction and after release; each method checks it and falls back instead of
     * throwing.
     */
    private static SwipeReaderBase reader = null;

    public SwipeReader(Context context, SwipeReader.SwipeListener listener) {
        // Replaces the shared delegate that any earlier instance was using.
        reader = SwipeReaderBase.create(context, listener);
    }

    @Override
    public void release() {

        if (reader != null) {
            reader.release();
        }
        // Cleared even when already null, so a second call only sets null again.
        reader = null;
    }

    @Override
    public void setMode(int mode) {
        if (reader != null) {
            reader.setMode(mode);
        }
    }

    @Override
    public boolean sendData(byte[] data) {
        if (reader != null) {
            return reader.sendData(data);
        }

        return false;
    }

    @Override
    public SwipeReader.ReaderStatus getStatus() {
        if (reader != null) {
            return reader.getStatus();
        }
        // Callers must handle null here, since there is no status without a delegate.
        return null;
    }

    @Override
    public void start() {
        if (reader != null) {
            reader.start();
        }
    }

    @Override
    public void stop() {
        if (reader != null) {
            reader.stop();
        }
    }

    @Override
    public boolean isReady() {
        if (reader != null) {
            return reader.isReady();
        }
        return false;
    }

    public static enum DecodeError {
        // 刷卡失败
        DECODE_SWIPE_FAIL(1),
        // 校验错误
        DECODE_CRC_ERROR(2),
        // 通讯错误
        DECODE_COMM_ERROR(3),
        // 未知错误
        DECODE_UNKNOWN_ERROR(4);

        private int decode;

        private DecodeError(int v) {
            this.decode = v;
        }

        public int getDecode() {
            return decode;
        }
    }

    public static enum ReaderStatus {

        // 空闲状态
        STATUS_IDLE(1),
        // 等待设备插入
        STATUS_WAIT_DEVICE(2),
        // 侦测设备
        STATUS_DETECTING(3),
        // 就绪状态
        STATUS_READY(4);

        private int state;

        private ReaderStatus(int v) {
            this.state = v;
        }

        public int getState() {
            return state;
        }

    }

    public interface SwipeListener {

        void onDeviceWaiting();

        void onStatusChanged(int status);

        void onError(int code, String message);

        void onDecodeError(SwipeReader.DecodeError decodeError);

        void onSwipeData(String data);

        void onDataReceived(byte[] data, int length);

        void onDetecting();

        void onReady();

        void onIdle();

        void onSwipeFail();
    }
}
