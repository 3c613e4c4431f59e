/*
 * Turns INTENT_ERROR broadcasts into delegate callbacks by reading the ERROR_GETENCPINBLOCK extra
 * and posting one runnable through the owner thread's driver handler for each recognised value:
 * 8027, 8004, 8005 and the text interaction timeout. The action is matched case-insensitively, and
 * an unrecognised or missing value is only logged.
 */
package com.cylalix.tydevicelib.api.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class PinErrorReceiver extends BroadcastReceiver {
	
	final PinEntryThread owner;
	
	PinErrorReceiver(PinEntryThread owner){
		this.owner = owner;
	}
	
	public void onReceive(Context context, Intent intent) {
		if ("INTENT_ERROR".equalsIgnoreCase(intent.getAction())) {
			if (intent.getStringExtra("ERROR_GETENCPINBLOCK") != null) {
				Log.d(this.owner.driver.logTag, intent.getStringExtra("ERROR_GETENCPINBLOCK"));
			} else {
				Log.d(this.owner.driver.logTag, "ERROR_GETENCPINBLOCK is null");
			}
			// The checks are independent ifs, but one string can equal at most one value, so each
			// broadcast posts at most one runnable.
			if ("8027".equals(intent.getStringExtra("ERROR_GETENCPINBLOCK"))) {
				Log.e(this.owner.driver.logTag, "requestpin = 8027");
				this.owner.driver.handler.post(new PinEntryTimeoutRunnable(this));
			}
			if ("8004".equals(intent.getStringExtra("ERROR_GETENCPINBLOCK"))) {
				Log.e(this.owner.driver.logTag, "requestpin = 8004");
				this.owner.driver.handler.post(new PinConfirmTimeoutRunnable(this));
			}
			if ("8005".equals(intent.getStringExtra("ERROR_GETENCPINBLOCK"))) {
				Log.e(this.owner.driver.logTag, "requestpin = 8005");
				this.owner.driver.handler.post(new PinUserCancelRunnable(this));
			}
			if ("interaction timeout".equals(intent.getStringExtra("ERROR_GETENCPINBLOCK"))) {
				Log.e(this.owner.driver.logTag, "requestpin = interaction timeout");
				this.owner.driver.handler.post(new PinCancelRunnable(this));
			}
		}
	}
}
