/*
 * Passes command bytes to the ConnectDevice singleton and returns its response, logging it in hex.
 * Firmware-update sends get a minimum timeout, and cancel sends discard any response.
 */
package com.zalretec.lib.bluetooth3.internal;

import android.content.Context;

import com.zalretec.lib.bluetooth3.other.ConnectDevice;
import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCLogUtils;

public class ClassicBTOrderInternal {

	private ConnectDevice connectDevice;

	public ClassicBTOrderInternal(Context mContext) {
        connectDevice = ConnectDevice.getInstance();
    }

    public byte[] sendOrder(byte[] cmd, int timeout) {
    	int mTimeOut = 0;
    	mTimeOut = timeout;
    	byte[] revBytes = null;

    	revBytes = connectDevice.sendData(cmd, mTimeOut);
    	DCLogUtils.showLogD("ClassicBTOrderInternal revBytes::" + DCCharUtils.showResult16Str(revBytes));

    	return revBytes;
    }

	public byte[] sendOrderUpdateFirmware(byte[] cmd, int timeout) {
		// The timeout is raised to at least 15: 10 becomes 15, while 20 stays 20.
		int mTimeOut = 15;
		if (timeout >= 15) {
			mTimeOut = timeout;
		}
		byte[] revBytes = null;

		revBytes = connectDevice.sendOrderUpdateFirmware(cmd, mTimeOut);
		DCLogUtils.showLogD("ClassicBTOrderInternal revBytes::" + DCCharUtils.showResult16Str(revBytes));

		return revBytes;
	}

	public void sendCancelOrder(byte[] cmd, int timeout) {
		int mTimeOut = 0;
		mTimeOut = timeout;

		DCLogUtils.showLogE("ClassicBTOrderInternal Cancel order");
		// Nothing is returned to the caller from the cancel send.
		connectDevice.sendData_cancleTrans(cmd, mTimeOut);
	}

    /**
     * Bytes 2–3 form the length and the payload starts at byte 4. The check string spans the
     * length bytes, the payload and two more bytes. For example, lenH 0x00 and lenL 0x05 give
     * dataLen 5: indices 2–10 are checked, and indices 4–8 are returned. A true result from
     * checkOutStr_XOR makes the method return null.
     */
    private byte[] verifyReVBytes(byte[] revBytes) {
    	if(revBytes==null){ return null; }
    	int dataLen = 0;
    	byte lenH = revBytes[2];
    	byte lenL = revBytes[3];
    	DCLogUtils.showLogD("lenH::"+(int) DCCharUtils.byte2char(lenH)+">>>lenL::"+(int) DCCharUtils.byte2char(lenL));
    	dataLen = (DCCharUtils.byte2char(lenH)<<8)+DCCharUtils.byte2char(lenL);
    	DCLogUtils.showLogD("dataLen::"+dataLen);

    	byte[] temb = new byte[dataLen+4];
    	System.arraycopy(revBytes, 2, temb, 0, dataLen+4);

    	String tempStr = new String(DCCharUtils.ByteToCharArray(temb));
    	if(DCCharUtils.checkOutStr_XOR(tempStr)){
    		DCLogUtils.showLogD("LRC 校验失败...");
    		return null;
    	}

    	byte[] revValue = new byte[dataLen];
    	System.arraycopy(revBytes, 4, revValue, 0, dataLen);

    	return revValue;
	}

}
