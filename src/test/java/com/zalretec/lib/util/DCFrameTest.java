/*
 * Checks the reader framing and parsing helpers under Robolectric: request frames carry a BCD
 * length and an XOR check byte, TLV and LTV streams split into the expected tags and values, and a
 * ratio comes back as a whole percent.
 */
package com.zalretec.lib.util;

import android.app.Application;

import com.zalretec.lib.model.LTVModel;
import com.zalretec.lib.model.TLVModel;
import com.zalretec.lib.platform.RxDevInfoSendOrRecUtil;
import com.zalretec.lib.platform.RxGetNumberSendOrRecUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * DL request frames (BCD length, LRC) and the TLV / LTV parsers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DCFrameTest {

    @Test
    public void requestFrameHasBcdLengthAndLrc() {
        assertEquals("4C4B00042FF1010103DA",
                DCCharUtils.showResult16Str(RxDevInfoSendOrRecUtil.sendDevOrder((char) 1)));
        // 15 payload bytes + 4 = 19, written 00 19 (BCD, not 00 13)
        assertEquals("4C4B00192FD12203010106020A00000000FFFFFF0000000337",
                DCCharUtils.showResult16Str(RxGetNumberSendOrRecUtil.SendGetNumber((char) 3)));

        // The 120 payload bytes plus the four single-byte fields before them make a 124-byte body,
        // framed by two leading bytes, two length bytes, the end marker and the check byte.
        byte[] payload = new byte[120];
        payload[0] = 0x5A;
        byte[] f = DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x1E, (char) 0x04, (char) 9, payload, '\3');
        assertEquals(2 + 2 + 124 + 2, f.length);
        // 124 written in BCD is 01 24, where binary would give 00 7C.
        assertEquals(0x01, f[2]);
        assertEquals(0x24, f[3]);
        assertEquals(0x03, f[f.length - 2]);
        // The check byte is the XOR of every byte from the length field up to the byte before the
        // end marker.
        byte lrc = 0;
        for (int i = 2; i < f.length - 2; i++) {
            lrc ^= f[i];
        }
        assertEquals(lrc, f[f.length - 1]);
    }

    @Test
    public void tlvParsing() {
        // Three elements: tag 01 with 3 bytes, two-byte tag 9F26 (the low five bits of 9F are all
        // set) with 2 bytes, and tag 0A whose length 81 80 is the long form for 128 bytes.
        StringBuilder hex = new StringBuilder("0103414243" + "9F2602AABB" + "0A8180");
        for (int i = 0; i < 0x80; i++) {
            hex.append("11");
        }
        ArrayList<TLVModel> list = DCCharUtils.praseTLVStr(DCCharUtils.hexString2ByteArray(hex.toString()));
        assertEquals(3, list.size());
        assertEquals(2, list.get(1).getTLen());
        assertEquals(0x80, list.get(2).getLen());

        Map<String, String> ascii = DCList2Map.list2Map(list, 1);
        assertEquals("ABC", ascii.get("01"));
        Map<String, String> raw = DCList2Map.list2Map(list, 2);
        assertEquals("414243", raw.get("01"));
        assertEquals("AABB", raw.get("9F26"));
        // 128 value bytes give 256 hex characters.
        assertEquals(0x100, raw.get("0A").length());

        // a value running past the end is refused
        assertNull(DCCharUtils.praseTLVStr(DCCharUtils.hexString2ByteArray("0105414243")));
    }

    @Test
    public void ltvParsingStopsAtZeroLength() {
        // Each length byte counts the tag byte too, so 02 covers 01 and 06; the 00 length ends
        // parsing, and the trailing 0309AABB is never read.
        ArrayList<LTVModel> list = DCCharUtils.parseLTVStr(
                DCCharUtils.hexString2ByteArray("020106" + "05FF5A6867A5" + "00" + "0309AABB"));
        assertEquals(2, list.size());
        assertEquals("01", list.get(0).getTag());
        assertEquals("06", list.get(0).getValue());
        assertEquals("FF", list.get(1).getTag());
        assertEquals("5A6867A5", list.get(1).getValue());
    }

    @Test
    public void ratioAsWholePercent() {
        // The result is the first number over the second, times 100: 25 / 2 = 12.5 gives 1250.
        assertEquals(50, DCCharUtils.NumberFormatStr(1, 2));
        assertEquals(100, DCCharUtils.NumberFormatStr(3, 3));
        assertEquals(1250, DCCharUtils.NumberFormatStr(25, 2));
    }
}
