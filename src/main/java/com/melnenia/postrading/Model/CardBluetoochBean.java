/*
 * Pairs an Android BluetoothDevice with a selection flag, so each device in a list can carry
 * whether it is checked.
 */
package com.melnenia.postrading.Model;

import android.bluetooth.BluetoothDevice;

public class CardBluetoochBean {
    private BluetoothDevice bluetoothDevices;
    /**
     * Defaults to false until setCheckOnclick is called.
     */
    private boolean CheckOnclick;

    public BluetoothDevice getBluetoothDevices() {
        return bluetoothDevices;
    }

    public void setBluetoothDevices(BluetoothDevice bluetoothDevices) {
        this.bluetoothDevices = bluetoothDevices;
    }

    public boolean isCheckOnclick() {
        return CheckOnclick;
    }

    public void setCheckOnclick(boolean checkOnclick) {
        CheckOnclick = checkOnclick;
    }
}
