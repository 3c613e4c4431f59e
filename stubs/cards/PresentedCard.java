package cards;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the bank card a customer swipes, inserts or taps on a card reader, and for what
 * the reader's chip kernel and PIN pad make of it. Each card is a data file
 * stubs/cards/&lt;name&gt;.properties (type magstripe/chip/contactless, pan, expiry YYMM,
 * serviceCode, track2/track3, cardSeq, pin, iccKey and the chip's own emv.* data elements).
 * The host chooses the card held to the reader with {@link #present(String)} or the system
 * property "standin.card"; the stand-in readers (DL, TY, XDL) read it from here.
 */
public class PresentedCard {

    /** 55域缺省取的数据元(TY、XDL 的内核不接受终端给的列表) */
    public static final String STANDARD_55_TAGS =
            "9F269F279F109F379F36959A9C9F025F2A829F1A9F039F339F34849F359F1E";

    private static volatile String presentedName;

    private final String name;
    private final Properties data;

    private PresentedCard(String name, Properties data) {
        this.name = name;
        this.data = data;
    }

    /**
     * Holds the card stubs/cards/&lt;name&gt;.properties to the reader; null takes it away.
     */
    public static void present(String name) {
        presentedName = name;
    }

    /**
     * The card now held to the reader, or null when there is none.
     */
    public static PresentedCard current() {
        String name = presentedName != null ? presentedName : System.getProperty("standin.card");
        if (name == null || name.length() == 0) {
            return null;
        }
        return named(name);
    }

    /** The card of the data file stubs/cards/&lt;name&gt;.properties. */
    public static PresentedCard named(String name) {
        return new PresentedCard(name, data(name));
    }

    /**
     * Reads the data file stubs/cards/&lt;name&gt;.properties (from the class path, else from the
     * working directory).
     */
    public static Properties data(String name) {
        String path = "cards/" + name + ".properties";
        Properties p = new Properties();
        try {
            InputStream in = PresentedCard.class.getClassLoader().getResourceAsStream(path);
            if (in == null) {
                in = new FileInputStream("stubs/" + path);
            }
            try {
                p.load(new InputStreamReader(in, "UTF-8"));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("no data file for " + path, e);
        }
        return p;
    }

    public String getName() {
        return name;
    }

    public boolean isMagstripe() {
        return "magstripe".equals(data.getProperty("type"));
    }

    public boolean isContactless() {
        return "contactless".equals(data.getProperty("type"));
    }

    public String getPan() {
        return data.getProperty("pan");
    }

    /** 有效期 YYMM */
    public String getExpiry() {
        return data.getProperty("expiry");
    }

    public String getServiceCode() {
        return data.getProperty("serviceCode");
    }

    public String getCardSeq() {
        return data.getProperty("cardSeq", "00");
    }

    /** 持卡人在设备键盘上输入的密码，空串表示按了取消 */
    public String getPin() {
        return data.getProperty("pin", "");
    }

    /** 卡号按 BCD 压缩，奇数位末尾补 F */
    public String panHex() {
        return padF(getPan());
    }

    /** 二磁道按 BCD 压缩，分隔符 = 记为 D，奇数位末尾补 F */
    public String track2Hex() {
        return padF(data.getProperty("track2").replace('=', 'D'));
    }

    /** 三磁道同上，卡上没有三磁道时为空串 */
    public String track3Hex() {
        String t3 = data.getProperty("track3");
        return t3 == null ? "" : padF(t3.replace('=', 'D'));
    }

    private static String padF(String s) {
        return s.length() % 2 == 0 ? s : s + "F";
    }

    /**
     * What the chip answers in a transaction, as field 55: the data elements of tagList in that
     * order, each taken from terminal (the reader's kernel data and the transaction's 9F02, 9A,
     * 9C...) or from the card, with a fresh 9F37 and the application cryptogram
     * 9F26 computed over them with the card key. Elements neither side has are left out.
     */
    public String icData(Map<String, String> terminal, String tagList) {
        Map<String, String> values = new HashMap<>();
        for (String key : data.stringPropertyNames()) {
            if (key.startsWith("emv.")) {
                values.put(key.substring(4), data.getProperty(key));
            }
        }
        values.putAll(terminal);
        values.put("5A", panHex());
        values.put("57", track2Hex());
        if (!values.containsKey("9F37")) {
            values.put("9F37", hex(random(4)));
        }
        StringBuilder cdol = new StringBuilder();
        for (String tag : new String[]{"9F02", "9F03", "9F1A", "95", "5F2A", "9A", "9C", "9F37", "82", "9F36"}) {
            if (values.containsKey(tag)) {
                cdol.append(values.get(tag));
            }
        }
        values.put("9F26", cryptogram(cdol.toString()));

        StringBuilder field55 = new StringBuilder();
        int i = 0;
        while (i < tagList.length()) {
            int tagLen = (Integer.parseInt(tagList.substring(i, i + 2), 16) & 0x1F) == 0x1F ? 4 : 2;
            String tag = tagList.substring(i, i + tagLen).toUpperCase();
            i += tagLen;
            if (values.containsKey(tag)) {
                field55.append(tlv(tag, values.get(tag)));
            }
        }
        return field55.toString();
    }

    /**
     * ARQC: 3DES-CBC MAC (ISO 9797-1 padding method 2) with the card key, last block.
     */
    private String cryptogram(String hexData) {
        String padded = hexData + "80";
        while (padded.length() % 16 != 0) {
            padded += "00";
        }
        byte[] out = des3(Cipher.ENCRYPT_MODE, "DESede/CBC/NoPadding", data.getProperty("iccKey"), bytes(padded), true);
        byte[] last = new byte[8];
        System.arraycopy(out, out.length - 8, last, 0, 8);
        return hex(last);
    }

    /**
     * The PIN block a reader's PIN pad sends for this card: ISO 9564 format 0 (PIN field XOR the
     * 12 rightmost PAN digits without the check digit), 3DES-encrypted with the PIN work key the
     * app loaded.
     */
    public String pinBlock(String pin, String pinKeyHex) {
        StringBuilder pinField = new StringBuilder("0" + Integer.toHexString(pin.length()).toUpperCase() + pin);
        while (pinField.length() < 16) {
            pinField.append('F');
        }
        String pan = getPan();
        byte[] a = bytes(pinField.toString());
        byte[] b = bytes("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
        byte[] block = new byte[8];
        for (int i = 0; i < 8; i++) {
            block[i] = (byte) (a[i] ^ b[i]);
        }
        return hex(des3(Cipher.ENCRYPT_MODE, "DESede/ECB/NoPadding", pinKeyHex, block, false));
    }

    private static byte[] des3(int mode, String transformation, String keyHex, byte[] in, boolean cbc) {
        try {
            byte[] key = bytes(keyHex);
            byte[] k = new byte[24];
            for (int i = 0; i < 24; i++) {
                // 8字节单倍长按 K1K1K1，16字节双倍长按 K1K2K1
                k[i] = key[key.length == 8 ? i % 8 : (i < 16 ? i : i - 16)];
            }
            Cipher cipher = Cipher.getInstance(transformation);
            if (cbc) {
                cipher.init(mode, new SecretKeySpec(k, "DESede"), new IvParameterSpec(new byte[8]));
            } else {
                cipher.init(mode, new SecretKeySpec(k, "DESede"));
            }
            return cipher.doFinal(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- hex / TLV helpers shared by the stand-in readers ----

    public static byte[] random(int n) {
        byte[] b = new byte[n];
        new SecureRandom().nextBytes(b);
        return b;
    }

    public static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }

    /** ASCII text as hex */
    public static String asciiHex(String text) {
        return hex(text.getBytes());
    }

    /** One BER-TLV: tag, length (1 byte, 81 xx or 82 xx xx), value */
    public static String tlv(String tag, String valueHex) {
        int len = valueHex.length() / 2;
        String l;
        if (len < 0x80) {
            l = String.format("%02X", len);
        } else if (len < 0x100) {
            l = String.format("81%02X", len);
        } else {
            l = String.format("82%04X", len);
        }
        return tag + l + valueHex;
    }

    /**
     * Reads BER-TLVs (tag 2 bytes when its low 5 bits are all set) into tag -> value hex.
     */
    public static Map<String, String> parseTlv(byte[] b, int from, int to) {
        Map<String, String> map = new LinkedHashMap<>();
        int i = from;
        while (i < to) {
            int tagLen = (b[i] & 0x1F) == 0x1F ? 2 : 1;
            String tag = hex(java.util.Arrays.copyOfRange(b, i, i + tagLen));
            i += tagLen;
            int len = b[i++] & 0xFF;
            if (len == 0x81) {
                len = b[i++] & 0xFF;
            } else if (len == 0x82) {
                len = ((b[i] & 0xFF) << 8) | (b[i + 1] & 0xFF);
                i += 2;
            }
            map.put(tag, hex(java.util.Arrays.copyOfRange(b, i, i + len)));
            i += len;
        }
        return map;
    }
}
