package com.welvevia.device.api;

import java.util.Hashtable;

/**
 * Adds smart-card commands; their results come back through SwipeICCDelegate.
 */
public interface SwipeICC extends SwipeBasic {
	// update the aid
	void updateAID(Operation operation, String sAID);
	
	// update the rid
	void updateRID(Operation operation, String sRID);
	
	// power on smart card
	void powerOnIcc();

	// power off smart card
	void powerOffIcc();
	
	// transmit APDU command
	void sendApdu(String APDU, int nTimeout);
	
	/**
	 * CardPosController calls this only while a card check or PIN request may be pending.
	 */
	void interruptDevice();
	
	// 发送联机结果
	void sendOnlineProcessResult(Hashtable<String, String> parametersMap);

    void selectApplication(int index);
    
    void cancelSelectApplication();

	@Override
	void confirmTransaction();
}
