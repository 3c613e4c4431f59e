/*
 * Feeds reader frames built by hand to DCSwipeResultManager's parsers and checks the values parsed
 * or the error codes posted. Errors arrive as messages on errHandler, so errorsOf clears the list,
 * runs one call and idles the main looper before reading it. reply() builds well-formed frames
 * with computed length and LRC. Tests can then vary only the command bytes, the status word and
 * the TLV body, or corrupt one byte.
 */
package com.zalretec.lib.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalretec.lib.util.DCCharUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DL replies: length and LRC are checked, error status words and error frames become error codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DCSwipeResultManagerTest {

    /**
     * Collects the msg.what of each error message in arrival order; errorsOf resets it for each
     * call.
     */
    private final List<Integer> errors = new ArrayList<>();
    private final Handler errHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            errors.add(msg.what);
        }
    };
    private final DCSwipeResultManager manager = DCSwipeResultManager.createSwipeManager();

    /** 4C 4B | N | 4F T1 T2 SSC SW | TLV | 03 | LRC */
    private static byte[] reply(int t1, int t2, String sw, String tlvHex) {
        // The status word is written as the hex of its ASCII characters, so "00" becomes 3030, and
        // the byte 07 always follows the two command bytes.
        String data = "4F" + String.format("%02X%02X", t1, t2) + "07" + DCCharUtils.showResult16Str(sw.getBytes()) + tlvHex;
        // The four-digit length counts the data bytes. With T1 F1, T2 01, SW "00" and body 0F0133
        // the data has 9 bytes, so the length is 0009.
        byte[] d = DCCharUtils.hexString2ByteArray(String.format("%04X", data.length() / 2) + data);
        // The LRC XORs the length and data bytes, but not 4C4B or 03. For the example above it
        // comes out 8C, giving the frame 4C4B00094FF1010730300F0133038C.
        byte lrc = 0;
        for (byte b : d) {
            lrc ^= b;
        }
        return DCCharUtils.hexString2ByteArray("4C4B" + DCCharUtils.showResult16Str(d) + "03" + String.format("%02X", lrc & 0xFF));
    }

    private List<Integer> errorsOf(Runnable call) {
        errors.clear();
        call.run();
        // Handler messages are delivered only when the looper runs, so idling here makes the error
        // list complete.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns a copy so the next errorsOf clearing the list does not change this result.
        return new ArrayList<>(errors);
    }

    @Test
    public void deviceInfoReplyIsParsed() {
        byte[] res = DCCharUtils.hexString2ByteArray(
                "4C4B00304FF1010130300106534E30303031060D4B534E313233343536373839300C063043303030310E0656312E302E300F013303E3");
        Map<String, String> info = manager.getDeviceInfo(res, errHandler);
        assertEquals("SN0001", info.get("01"));
        assertEquals("KSN1234567890", info.get("KSN"));
        assertEquals("V1.0.0", info.get("KEY_RESERVE_0E"));
        assertEquals("3", info.get("KEY_RESERVE_0F"));
        // The same TLV body wrapped by reply() must parse to an equal map, so the hand-written
        // frame and the builder agree.
        assertEquals(info, manager.getDeviceInfo(reply(0xF1, 0x01, "00",
                "0106534E30303031060D4B534E313233343536373839300C063043303030310E0656312E302E300F0133"), errHandler));
    }

    @Test
    public void badLrcOrLengthIsRejected() {
        final byte[] badLrc = reply(0xF1, 0x01, "00", "0F0133");
        // Flipping the last bit breaks only the LRC. The parser returns null and posts exactly one
        // error, whose code is not checked.
        badLrc[badLrc.length - 1] ^= 0x01;
        assertEquals(1, errorsOf(new Runnable() {
            @Override
            public void run() {
                assertNull(manager.getDeviceInfo(badLrc, errHandler));
            }
        }).size());
        final byte[] good = reply(0xF1, 0x01, "00", "0F0133");
        // Dropping the last three bytes leaves fewer bytes than the length field claims, and that
        // gives 1001.
        final byte[] cut = new byte[good.length - 3];
        System.arraycopy(good, 0, cut, 0, cut.length);
        assertEquals("[1001]", errorsOf(new Runnable() {
            @Override
            public void run() {
                assertNull(manager.getDeviceInfo(cut, errHandler));
            }
        }).toString());
    }

    @Test
    public void errorRepliesBecomeErrorCodes() {
        // no card in time while swiping
        assertEquals("[2007]", errorsOf(new Runnable() {
            @Override
            public void run() {
                assertNull(manager.startCSwiper(reply(0xD1, 0x21, "07", ""), errHandler));
            }
        }).toString());
        // no contactless support
        assertEquals("[1008]", errorsOf(new Runnable() {
            @Override
            public void run() {
                assertNull(manager.getCardNumber(reply(0xD1, 0x22, "06", ""), errHandler));
            }
        }).toString());
        // the reader's 1D 08 answer: command cancelled / refused
        assertEquals("[2005]", errorsOf(new Runnable() {
            @Override
            public void run() {
                assertNull(manager.getCardNumber(reply(0x1D, 0x08, "00", ""), errHandler));
            }
        }).toString());
        // an answer to another command
        assertEquals("[1001]", errorsOf(new Runnable() {
            @Override
            public void run() {
                // The frame is well formed, but it carries device-info command bytes and is given
                // to getCardNumber.
                assertNull(manager.getCardNumber(reply(0xF1, 0x01, "00", ""), errHandler));
            }
        }).toString());
        // transport timeout, and a receive killed on disconnect (silent)
        assertEquals("[1011]", errorsOf(new Runnable() {
            @Override
            public void run() {
                // Two-byte inputs shorter than any frame: one posts 1011, and the other returns
                // null without posting anything.
                assertNull(manager.getDeviceInfo(new byte[]{0x30, 0x37}, errHandler));
            }
        }).toString());
        assertTrue(errorsOf(new Runnable() {
            @Override
            public void run() {
                assertNull(manager.getDeviceInfo(new byte[]{0x33, 0x34}, errHandler));
            }
        }).isEmpty());
        // PIN: "00" is the user's cancel, otherwise tag 02 is the PIN block
        assertEquals("00", manager.getPinBlock84(reply(0x1E, 0x21, "00", "010100"), errHandler));
        // With tag 01 set to 01, the eight bytes of tag 02 come back as 16 hex digits.
        assertEquals("1122334455667788", manager.getPinBlock84(
                reply(0x1E, 0x21, "00", "010101" + "02081122334455667788"), errHandler));
    }
}
