package com.newland.swipe;

import android.content.Context;

import com.elvodex.reader.SwipeReader;

/**
 * Stands in for Newland's audio-jack swipe reader SDK base class. No audio-jack reader is ever
 * plugged in here, so create hands back a reader that keeps waiting for its device.
 */
public abstract class SwipeReaderBase {

    public static SwipeReaderBase create(Context context, SwipeReader.SwipeListener listener) {
        return new UnpluggedReader(listener);
    }

    public abstract void release();

    public abstract void setMode(int mode);

    public abstract boolean sendData(byte[] data);

    public abstract SwipeReader.ReaderStatus getStatus();

    public abstract void start();

    public abstract void stop();

    public abstract boolean isReady();

    /**
     * The audio port with nothing plugged in: started it waits for a device, nothing can be sent.
     */
    private static class UnpluggedReader extends SwipeReaderBase {

        private final SwipeReader.SwipeListener listener;
        private SwipeReader.ReaderStatus status = SwipeReader.ReaderStatus.STATUS_IDLE;

        UnpluggedReader(SwipeReader.SwipeListener listener) {
            this.listener = listener;
        }

        @Override
        public void release() {
            status = SwipeReader.ReaderStatus.STATUS_IDLE;
        }

        @Override
        public void setMode(int mode) {
        }

        @Override
        public boolean sendData(byte[] data) {
            return false;
        }

        @Override
        public SwipeReader.ReaderStatus getStatus() {
            return status;
        }

        @Override
        public void start() {
            status = SwipeReader.ReaderStatus.STATUS_WAIT_DEVICE;
            listener.onDeviceWaiting();
        }

        @Override
        public void stop() {
            status = SwipeReader.ReaderStatus.STATUS_IDLE;
            listener.onIdle();
        }

        @Override
        public boolean isReady() {
            return false;
        }
    }
}
