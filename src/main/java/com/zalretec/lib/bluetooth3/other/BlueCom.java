/*
 * Serial-port-profile link to a card reader over one RFCOMM socket. createConn opens the socket
 * and starts a reader thread, which reassembles length-prefixed frames from the byte stream into a
 * blocking queue. SendData writes a command, discards stale frames and records the reply timeout,
 * and ReceiveData_StopFlg then waits up to that long for the next frame. The volatile isConnected
 * flag is shared by both threads: closeConn clears it to stop the reader, and the reader clears it
 * itself when the stream ends or fails.
 */
package com.zalretec.lib.bluetooth3.other;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCLogUtils;
import com.zalretec.lib.util.DcConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 传统蓝牙(SPP)通讯：RFCOMM socket 连接刷卡器，收包线程把设备返回的整帧放入队列，
 * ReceiveData_StopFlg 取一帧。超时返回 30 37，被中止返回 33 34。
 */
public class BlueCom {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final byte[] TIMEOUT_BYTES = new byte[]{0x30, 0x37};
    private static final byte[] KILLED_BYTES = new byte[]{0x33, 0x34};

    private static BlueCom mBlueCom;

    private final String mac;
    private BluetoothDevice device;
    private BluetoothSocket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    private volatile boolean isConnected = false;
    private volatile int state = BluetoothAdapter.STATE_DISCONNECTED;
    // 最近一次发送指令的超时，单位秒，接收时使用
    private volatile int receiveTimeout = DcConstant.OutTime;
    /**
     * Filled by the reader thread and drained by ReceiveData_StopFlg. The queue is unbounded, so
     * offer never blocks.
     */
    private final LinkedBlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();
    private Thread readThread;

    /**
     * 未连接的占位对象
     */
    public static BlueCom getInstance() {
        if (mBlueCom == null) {
            mBlueCom = new BlueCom(null, null);
        }
        return mBlueCom;
    }

    /**
     * context 可以为null，连接不需要它
     */
    public BlueCom(String mac, Context context) {
        this.mac = mac;
    }

    /**
     * 连接设备，timeout 毫秒内未连上视为失败
     */
    public boolean createConn(long timeout) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns false at once, leaving state unchanged, when Bluetooth is absent, no MAC was
        // given (as for the getInstance placeholder) or the address is malformed.
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return false;
        }
        state = BluetoothAdapter.STATE_CONNECTING;
        try {
            // An active discovery slows RFCOMM connects, so it is stopped first.
            adapter.cancelDiscovery();
            device = adapter.getRemoteDevice(mac);
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            final IOException[] connectError = new IOException[1];
            // socket.connect blocks with no timeout of its own, so it runs on a helper thread
            // whose join is bounded to timeout milliseconds.
            Thread connectThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        socket.connect();
                    } catch (IOException e) {
                        connectError[0] = e;
                    }
                }
            });
            connectThread.start();
            connectThread.join(timeout);
            // A thread that is still alive means time ran out. Closing the socket then makes the
            // pending connect fail and lets the helper thread end.
            if (connectThread.isAlive() || connectError[0] != null) {
                DCLogUtils.showLogD("BlueCom connect failed::" + connectError[0]);
                socket.close();
                state = BluetoothAdapter.STATE_DISCONNECTED;
                return false;
            }
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
        } catch (Exception e) {
            e.printStackTrace();
            state = BluetoothAdapter.STATE_DISCONNECTED;
            return false;
        }
        frames.clear();
        isConnected = true;
        state = BluetoothAdapter.STATE_CONNECTED;
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                readFrames();
            }
        }, "BlueComRead");
        readThread.start();
        return true;
    }

    /**
     * 收包线程：按 4C 4B + 2字节长度N + N字节数据 + 03 + LRC 拼成整帧
     */
    private void readFrames() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            while (isConnected) {
                int n = inputStream.available();
                // Polling available() keeps the loop out of a blocking read, so it sees
                // isConnected turn false within about 5 ms.
                if (n <= 0) {
                    Thread.sleep(5);
                    continue;
                }
                byte[] b = new byte[n];
                int r = inputStream.read(b, 0, n);
                if (r < 0) {
                    break;
                }
                buffer.write(b, 0, r);
                // Leftover bytes from the previous pass are joined with the new ones, so a frame
                // split across reads gets completed.
                byte[] data = buffer.toByteArray();
                int start = 0;
                while (true) {
                    // Bytes before the two header bytes are skipped. If no header is found, the
                    // last byte is kept because it may be the first half of one.
                    while (start + 1 < data.length && !(data[start] == 0x4C && data[start + 1] == 0x4B)) {
                        start++;
                    }
                    // The header and both length bytes must be present before the size can be
                    // read.
                    if (data.length - start < 4) {
                        break;
                    }
                    // The length field is big-endian and counts data bytes only; six more bytes
                    // cover the header, the length field, the end byte and the LRC. For example,
                    // length bytes 00 0A give a 16-byte frame.
                    int frameLen = (((data[start + 2] & 0xFF) << 8) | (data[start + 3] & 0xFF)) + 6;
                    // The frame has not fully arrived, so it stays in the buffer for the next
                    // pass.
                    if (data.length - start < frameLen) {
                        break;
                    }
                    byte[] frame = new byte[frameLen];
                    System.arraycopy(data, start, frame, 0, frameLen);
                    DCLogUtils.showLogD("BlueCom receive::" + DCCharUtils.showResult16Str(frame));
                    frames.offer(frame);
                    start += frameLen;
                }
                buffer.reset();
                buffer.write(data, start, data.length - start);
            }
        } catch (Exception e) {
            DCLogUtils.showLogD("BlueCom read end::" + e);
        }
        // If the flag is still set, the loop ended through end of stream or an exception rather
        // than through closeConn, so the link is marked down here.
        if (isConnected) {
            // 对端断开
            isConnected = false;
            state = BluetoothAdapter.STATE_DISCONNECTED;
        }
    }

    public boolean isConnect() {
        return isConnected;
    }

    public void closeConn() {
        // The flag is cleared before the socket is closed. When the reader's next call then fails,
        // it finds the flag already off and does not treat the shutdown as a peer disconnect.
        isConnected = false;
        state = BluetoothAdapter.STATE_DISCONNECTED;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送一包数据，timeout 为等待应答的秒数；返回发送的字节数，失败返回-1
     */
    public int SendData(byte[] data, int timeout) {
        if (!isConnected) {
            return -1;
        }
        // ReceiveData_StopFlg reads this value, so a receive must follow the send it belongs to.
        receiveTimeout = timeout;
        // 丢弃上一条指令之后迟到的应答
        frames.clear();
        try {
            outputStream.write(data);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return data.length;
    }

    /**
     * 取设备返回的一帧；超时返回 30 37，被 killReceiveData_StopFlg 中止返回 33 34
     */
    public byte[] ReceiveData_StopFlg() {
        try {
            // A null from poll means no frame arrived within receiveTimeout seconds.
            byte[] frame = frames.poll(receiveTimeout, TimeUnit.SECONDS);
            return frame == null ? TIMEOUT_BYTES : frame;
        } catch (InterruptedException e) {
            return KILLED_BYTES;
        }
    }

    public void killReceiveData_StopFlg() {
        // Wakes a waiting ReceiveData_StopFlg with the kill marker. A marker queued before the
        // next SendData is thrown away by that call's clear.
        frames.offer(KILLED_BYTES);
    }

    /**
     * 检查链路是否可写
     */
    public void onKeepWrite() throws Exception {
        // A link marked down by closeConn or by the reader surfaces here as an IOException.
        if (!isConnected) {
            throw new IOException("blueCom disConnected");
        }
        outputStream.flush();
    }

    public int getState() {
        return state;
    }

    public String getBlueName() {
        return device == null ? null : device.getName();
    }

    public String getBlueAddress() {
        return mac;
    }

    /**
     * 已建立的 RFCOMM 连接没有信号强度，返回空串
     */
    public String getBlueRssi() {
        return "";
    }
}
