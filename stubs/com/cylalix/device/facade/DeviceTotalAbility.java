package com.cylalix.device.facade;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.cylalix.device.command.IAbilityCommand;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import cards.PresentedCard;

/**
 * Stands in for the TY (cylalix) SDK facade together with the TY Bluetooth card reader behind it:
 * connecting succeeds for any valid address while Bluetooth is on, the reader's identity comes
 * from stubs/cards/readers/ty.properties and the card it reads from cards.PresentedCard. Device
 * commands (transcommand) answer like the reader, ending in status 90 00 (6D 00 for commands it
 * does not know); PIN blocks are ISO-0 blocks encrypted with the PIN key loaded by updateWorkKeys.
 */
public class DeviceTotalAbility {

    private final Context context;
    private final Properties identity = PresentedCard.data("readers/ty");
    private TYDeviceType deviceType = TYDeviceType.BT_DEVICE;
    private volatile boolean connected;
    private volatile boolean cancelled;
    private String subApplicationInfo;
    private String pinKey;
    private PresentedCard card;

    public DeviceTotalAbility(IAbilityCommand command, Context context) {
        this.context = context;
    }

    public void initDevice(TYDeviceType type) {
        deviceType = type;
    }

    public String getAPIVersion() {
        return identity.getProperty("apiVersion");
    }

    /**
     * Bluetooth: connects to the reader at mac. No audio-jack reader is plugged in.
     */
    public boolean connectDevice(String mac, boolean autoConnect) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        connected = deviceType == TYDeviceType.BT_DEVICE && adapter != null && adapter.isEnabled()
                && mac != null && BluetoothAdapter.checkBluetoothAddress(mac);
        return connected;
    }

    public boolean disconnectDevice() {
        boolean was = connected;
        connected = false;
        cancelled = true;
        return was;
    }

    public boolean isDeviceConnected() {
        return connected;
    }

    /**
     * Sends one F0 xx command; the reply (data + status word) goes to resp, its length is returned
     * (-1 with no reader connected).
     */
    public int transcommand(byte[] cmd, int len, byte[] resp, int timeout) {
        if (!connected) {
            return -1;
        }
        String data;
        switch (cmd[1] & 0xFF) {
            case 0xA0: // 电量
                data = String.format("%02X", Integer.parseInt(identity.getProperty("battery")));
                break;
            case 0xA1: // 充电、USB、一二三磁道
                data = identity.getProperty("charging") + identity.getProperty("usb") + identity.getProperty("track1")
                        + identity.getProperty("track2") + identity.getProperty("track3");
                break;
            case 0xA2: // 出厂状态
                data = identity.getProperty("factoryState");
                break;
            case 0x8A: // 设备检查
            case 0xD4: // 结束交易
                data = "";
                break;
            default:
                byte[] unknown = {0x6D, 0x00};
                System.arraycopy(unknown, 0, resp, 0, 2);
                return 2;
        }
        byte[] reply = PresentedCard.bytes(data + "9000");
        System.arraycopy(reply, 0, resp, 0, reply.length);
        return reply.length;
    }

    /**
     * Product number as lower-case hex of its ASCII text ("D..." = PIN keyed on the phone).
     */
    public String getDevicePN() {
        return PresentedCard.asciiHex(identity.getProperty("pn")).toLowerCase();
    }

    public String getDeviceSN() {
        return identity.getProperty("sn");
    }

    /**
     * The reader keeps no sub-application parameter record of its own.
     */
    public String getDeviceSubApplicationParams() {
        return "";
    }

    public void setSubApplicationInfo(String info) {
        subApplicationInfo = info;
    }

    /**
     * Waits up to timeout seconds for a card. errorCode 9000 with the card's data, 8027 when no
     * card came, 0011 when cancelled.
     */
    public HashMap<String, String> swipeCard(String amount, String terminalTime, byte mode, byte timeout) {
        HashMap<String, String> ret = new HashMap<>();
        cancelled = false;
        long deadline = System.currentTimeMillis() + timeout * 1000L;
        PresentedCard presented = PresentedCard.current();
        while (presented == null) {
            if (cancelled) {
                ret.put("errorCode", "0011");
                return ret;
            }
            if (System.currentTimeMillis() > deadline) {
                ret.put("errorCode", "8027");
                return ret;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                ret.put("errorCode", "0011");
                return ret;
            }
            presented = PresentedCard.current();
        }
        card = presented;
        ret.put("errorCode", "9000");
        ret.put("cardNumber", card.getPan());
        ret.put("expiryDate", card.getExpiry());
        ret.put("encTrack2Ex", card.track2Hex());
        if (card.isMagstripe()) {
            ret.put("cardType", "00");
            ret.put("serviceCode", card.getServiceCode());
            // a card with no track 3 gives no track-3 field
            if (!card.track3Hex().isEmpty()) {
                ret.put("encTrack3Ex", card.track3Hex());
            }
        } else {
            ret.put("cardType", card.isContactless() ? "02" : "01");
            ret.put("cardSeqNum", card.getCardSeq());
            Map<String, String> terminal = new HashMap<>();
            for (String key : identity.stringPropertyNames()) {
                if (key.startsWith("kernel.")) {
                    terminal.put(key.substring(7), identity.getProperty(key));
                }
            }
            terminal.put("9F02", amount);
            terminal.put("9F03", "000000000000");
            terminal.put("9A", terminalTime.substring(0, 6));
            terminal.put("9F21", terminalTime.substring(6, 12));
            terminal.put("9C", "00");
            ret.put("icData", card.icData(terminal, PresentedCard.STANDARD_55_TAGS));
        }
        return ret;
    }

    /**
     * plainBlock null: the PIN is keyed on the reader (the card holder's PIN of the data file; none
     * keyed = cancel 8005). Otherwise plainBlock is the PIN field (length + digits + F) keyed on the
     * phone. Errors are also broadcast as INTENT_ERROR / ERROR_GETENCPINBLOCK.
     */
    public HashMap<String, String> getEncPinblock(String plainBlock, byte type) {
        HashMap<String, String> ret = new HashMap<>();
        String pin;
        if (plainBlock == null) {
            pin = card == null ? "" : card.getPin();
        } else {
            pin = plainBlock.substring(2, 2 + Integer.parseInt(plainBlock.substring(0, 2), 16));
        }
        String code = "9000";
        if (pin.length() == 0) {
            code = "8005";
        } else if (card == null || pinKey == null) {
            code = "8001";
        }
        ret.put("pinErrorCode", code);
        if ("9000".equals(code)) {
            ret.put("encPinblock", card.pinBlock(pin, pinKey));
        } else {
            Intent intent = new Intent("INTENT_ERROR");
            intent.setPackage(context.getPackageName());
            intent.putExtra("ERROR_GETENCPINBLOCK", code);
            context.sendBroadcast(intent);
        }
        return ret;
    }

    /**
     * Each key arrives with its 4-byte check value appended; returns {TDK loaded, PIK loaded}.
     */
    public boolean[] updateWorkKeys(String tdk, String pik, String mak) {
        boolean tdkOk = tdk != null && tdk.length() >= 40;
        boolean pikOk = pik != null && pik.length() >= 40;
        if (pikOk) {
            pinKey = pik.substring(0, pik.length() - 8);
        }
        return new boolean[]{tdkOk, pikOk};
    }

    public boolean cancel() {
        cancelled = true;
        return true;
    }
}
