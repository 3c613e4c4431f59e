package com.zalretec.reader;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import cards.PresentedCard;

/**
 * Stands in for a DP84 ("DL") Bluetooth card reader. It sits at the far end of the RFCOMM socket
 * that Robolectric's Bluetooth shadows hand to the app (ShadowBluetoothSocket's input stream
 * feeder / output stream sink) and answers the DL frames the app's com.zalretec.lib code builds:
 * request 4C 4B | length (BCD) | 2F T1 T2 SSC | TLV | 03 | LRC, reply 4C 4B | N (binary) |
 * 4F T1 T2 SSC SW1 SW2 | TLV | 03 | LRC. Its identity comes from stubs/cards/readers/dl.properties,
 * the card it reads from cards.PresentedCard.
 * The host makes a bonded device named DP84... and calls {@link #attach(BluetoothDevice)}.
 */
public class StandInDLReader extends Thread {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static StandInDLReader attached;

    private final BluetoothDevice device;
    private final Properties identity = PresentedCard.data("readers/dl");
    private volatile boolean stopped;

    private PipedOutputStream toApp;
    // 正在等卡的 D1 21 指令
    private byte[] pendingSwipe;
    private long swipeDeadline;
    private PresentedCard card;
    private String pinKey;

    private StandInDLReader(BluetoothDevice device) {
        super("StandInDLReader");
        this.device = device;
        setDaemon(true);
    }

    /**
     * Puts the stand-in reader behind the given (bonded, DP84-named) device; a reader attached
     * before is switched off.
     */
    public static synchronized void attach(BluetoothDevice device) {
        if (attached != null) {
            attached.stopped = true;
        }
        attached = new StandInDLReader(device);
        attached.start();
    }

    @Override
    public void run() {
        try {
            BluetoothSocket armed = arm();
            BluetoothSocket session = null;
            PipedInputStream fromApp = null;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            while (!stopped) {
                if (armed.isConnected()) {
                    // The app connected: serve this link, and keep a fresh socket for its next
                    // connection (a closed shadow socket cannot connect again).
                    session = armed;
                    Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                            .getMethod("extract", Object.class).invoke(null, session);
                    toApp = (PipedOutputStream) shadow.getClass().getMethod("getInputStreamFeeder").invoke(shadow);
                    fromApp = (PipedInputStream) shadow.getClass().getMethod("getOutputStreamSink").invoke(shadow);
                    buffer.reset();
                    pendingSwipe = null;
                    armed = arm();
                }
                if (session != null && !session.isConnected()) {
                    session = null;
                }
                if (session != null) {
                    try {
                        int n = fromApp.available();
                        if (n > 0) {
                            byte[] b = new byte[n];
                            int r = fromApp.read(b, 0, n);
                            buffer.write(b, 0, r);
                            byte[] data = buffer.toByteArray();
                            int used = handleFrames(data);
                            buffer.reset();
                            buffer.write(data, used, data.length - used);
                        }
                        if (pendingSwipe != null) {
                            waitForCard();
                        }
                    } catch (IOException e) {
                        // the app side of the link is gone
                        session = null;
                    }
                }
                Thread.sleep(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The shadows keep one socket for all devices: clear it and create the one the app's next
     * createRfcommSocketToServiceRecord will get.
     */
    private BluetoothSocket arm() throws Exception {
        Class.forName("org.robolectric.shadows.ShadowBluetoothDevice").getMethod("reset").invoke(null);
        return device.createRfcommSocketToServiceRecord(SPP_UUID);
    }

    /**
     * Takes whole request frames out of data (length in BCD) and answers each; returns the bytes
     * used.
     */
    private int handleFrames(byte[] data) throws IOException {
        int start = 0;
        while (true) {
            while (start + 1 < data.length && !(data[start] == 0x4C && data[start + 1] == 0x4B)) {
                start++;
            }
            if (data.length - start < 4) {
                return start;
            }
            int len = Integer.parseInt(String.format("%02X%02X", data[start + 2] & 0xFF, data[start + 3] & 0xFF));
            int total = len + 6;
            if (data.length - start < total) {
                return start;
            }
            byte lrc = 0;
            for (int i = start + 2; i < start + 4 + len; i++) {
                lrc ^= data[i];
            }
            if (data[start + 4 + len] == 0x03 && data[start + total - 1] == lrc) {
                byte[] frame = new byte[total];
                System.arraycopy(data, start, frame, 0, total);
                answer(frame);
            }
            start += total;
        }
    }

    private void answer(byte[] req) throws IOException {
        int t1 = req[5] & 0xFF;
        int t2 = req[6] & 0xFF;
        Map<String, String> tlv = PresentedCard.parseTlv(req, 8, req.length - 2);
        StringBuilder out = new StringBuilder();
        if (t1 == 0x1D && t2 == 0x08) {
            // 取消：中止等卡的指令，以 1D 08 应答它；没有在执行的指令则不应答
            if (pendingSwipe != null) {
                reply(pendingSwipe, 0x1D, 0x08, "00", "");
                pendingSwipe = null;
            }
        } else if (t1 == 0xF1 && t2 == 0x01) {
            out.append(PresentedCard.tlv("01", PresentedCard.asciiHex(identity.getProperty("sn"))));
            out.append(PresentedCard.tlv("06", PresentedCard.asciiHex(identity.getProperty("ksn"))));
            out.append(PresentedCard.tlv("08", PresentedCard.asciiHex(identity.getProperty("posType"))));
            out.append(PresentedCard.tlv("0E", PresentedCard.asciiHex(identity.getProperty("firmware"))));
            out.append(PresentedCard.tlv("0F", PresentedCard.asciiHex(identity.getProperty("battery"))));
            reply(req, t1, t2, "00", out.toString());
        } else if (t1 == 0xD1 && t2 == 0x21) {
            pendingSwipe = req;
            swipeDeadline = System.currentTimeMillis() + Integer.parseInt(tlv.get("02"), 16) * 1000L;
        } else if (t1 == 0xD1 && t2 == 0x22 && card != null && card.isMagstripe()) {
            out.append(PresentedCard.tlv("01", "00"));
            out.append(PresentedCard.tlv("04", PresentedCard.hex(PresentedCard.random(8))));
            out.append(PresentedCard.tlv("05", card.panHex()));
            out.append(PresentedCard.tlv("06", card.getExpiry()));
            out.append(PresentedCard.tlv("0A", card.track2Hex()));
            out.append(PresentedCard.tlv("0B", card.track3Hex()));
            out.append(PresentedCard.tlv("0C", "00000000" + PresentedCard.asciiHex(card.getServiceCode())));
            reply(req, t1, t2, "00", out.toString());
        } else if (t1 == 0x1C && (t2 == 0x05 || t2 == 0x08) && card != null && !card.isMagstripe()) {
            byte[] inner = PresentedCard.bytes(tlv.get("01"));
            Map<String, String> terminal = kernelData();
            terminal.putAll(PresentedCard.parseTlv(inner, 0, inner.length));
            out.append(PresentedCard.tlv("06", "03"));
            out.append(PresentedCard.tlv("01", card.getCardSeq()));
            out.append(PresentedCard.tlv("02", card.panHex()));
            out.append(PresentedCard.tlv("03", card.icData(terminal, terminal.get("DF35"))));
            out.append(PresentedCard.tlv("04", card.track2Hex()));
            out.append(PresentedCard.tlv("05", card.getExpiry()));
            reply(req, t1, t2, "00", out.toString());
        } else if (t1 == 0x1E && t2 == 0x04) {
            // 工作密钥 = 值去掉末尾4字节校验值
            String pin = tlv.get("01");
            if (pin != null) {
                pinKey = pin.substring(0, pin.length() - 8);
            }
            reply(req, t1, t2, "00", "");
        } else if (t1 == 0x1E && t2 == 0x21) {
            if (card == null || pinKey == null) {
                reply(req, t1, t2, "09", "");
            } else if (card.getPin().length() == 0) {
                reply(req, t1, t2, "00", PresentedCard.tlv("01", "00"));
            } else {
                out.append(PresentedCard.tlv("01", "01"));
                out.append(PresentedCard.tlv("02", card.pinBlock(card.getPin(), pinKey)));
                reply(req, t1, t2, "00", out.toString());
            }
        } else {
            // 不支持的指令：命令错误
            reply(req, 0x1D, 0x08, "00", "");
        }
    }

    /**
     * D1 21 waits until a card is held to the reader or its timeout passes (status 07).
     */
    private void waitForCard() throws IOException {
        PresentedCard presented = PresentedCard.current();
        if (presented != null) {
            card = presented;
            String kind = card.isMagstripe() ? "01" : (card.isContactless() ? "03" : "02");
            reply(pendingSwipe, 0xD1, 0x21, "00",
                    PresentedCard.tlv("01", kind) + PresentedCard.tlv("02", PresentedCard.hex(PresentedCard.random(8))));
            pendingSwipe = null;
        } else if (System.currentTimeMillis() > swipeDeadline) {
            reply(pendingSwipe, 0xD1, 0x21, "07", "");
            pendingSwipe = null;
        }
    }

    private Map<String, String> kernelData() {
        Map<String, String> map = new HashMap<>();
        for (String key : identity.stringPropertyNames()) {
            if (key.startsWith("kernel.")) {
                map.put(key.substring(7), identity.getProperty(key));
            }
        }
        return map;
    }

    /**
     * 4C 4B | N | 4F T1 T2 SSC SW1 SW2 TLV | 03 | LRC, LRC = XOR of N and the data
     */
    private void reply(byte[] req, int t1, int t2, String sw, String tlvHex) throws IOException {
        byte[] tlv = PresentedCard.bytes(tlvHex);
        int n = 6 + tlv.length;
        byte[] frame = new byte[n + 6];
        frame[0] = 0x4C;
        frame[1] = 0x4B;
        frame[2] = (byte) (n >> 8);
        frame[3] = (byte) n;
        frame[4] = 0x4F;
        frame[5] = (byte) t1;
        frame[6] = (byte) t2;
        frame[7] = req[7];
        frame[8] = (byte) sw.charAt(0);
        frame[9] = (byte) sw.charAt(1);
        System.arraycopy(tlv, 0, frame, 10, tlv.length);
        frame[n + 4] = 0x03;
        byte lrc = 0;
        for (int i = 2; i < n + 4; i++) {
            lrc ^= frame[i];
        }
        frame[n + 5] = lrc;
        toApp.write(frame);
        toApp.flush();
    }
}
