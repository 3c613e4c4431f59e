/*
 * Gets the DeviceController for a driver name from DeviceControllerImpl.getInstance, initialises
 * it with the stored context and the given connection parameters, and returns it.
 */
package com.welvevia.method.newLand;

import android.content.Context;
import android.os.Handler;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEventListener;

public class Me3xDeviceDriver {
	
	private Context mContext;
	private DeviceController controller;
	
	public Me3xDeviceDriver(Context context){
		this.mContext = context;
	}
	
	public DeviceController initMe3xDeviceController(String DeviceDriver,DeviceConnParams mDeviceConnParams) {
		
		// The result is also kept in the field, so each call replaces the earlier reference.
		controller = DeviceControllerImpl.getInstance(DeviceDriver);
		
		controller.init(mContext, DeviceDriver, mDeviceConnParams, new DeviceEventListener<ConnectionCloseEvent>() {
			
			@Override
			public void onEvent(ConnectionCloseEvent event, Handler handler) {
				event.isSuccess();
				event.isFailed();
			}
			
			@Override
			public Handler getUIHandler() {
				// No UI handler is supplied for close events.
				return null;
			}
		});
		
		return controller;
	}
}
