/*
 * Shows the no-device message when the terminal-serial thread finds no audio or Bluetooth link.
 */
package com.cylalix.tydevicelib.api.impl;

class GetTerminalSerialNoDeviceRunnable implements Runnable 
{
	final GetTerminalSerialThread outer;
	
	GetTerminalSerialNoDeviceRunnable(GetTerminalSerialThread outer){
		this.outer = outer;
	}
	
	public void run() 
	{
		this.outer.driver.swipeDelegate.onDisplayText("当前无设备连接");
	}
}
