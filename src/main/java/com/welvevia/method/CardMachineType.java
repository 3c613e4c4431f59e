/*
 * Bluetooth card-reader families the controller dispatches on, plus ERROR.
 */
package com.welvevia.method;

public enum CardMachineType {
	ERROR(	"错误"),
	XDL_BLUETOOCH( "XDL_蓝牙"),
	TY_BLUETOOCH("TY_蓝牙"),
	DL_BLUETOOCH( "DL_蓝牙");
	
	CardMachineType( String Type) {
	}
}
