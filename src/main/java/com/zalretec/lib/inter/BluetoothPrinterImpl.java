/*
 * Implements the BluetoothPrinter interface with empty method bodies: the delegate passed in is
 * not stored, and no init, text, bitmap or print call reaches any device.
 */
package com.zalretec.lib.inter;

import com.welvevia.bluetoothprinter.api.BluetoothPrinter;
import com.welvevia.bluetoothprinter.api.BluetoothPrinterDelegate;

public class BluetoothPrinterImpl implements BluetoothPrinter {


  @Override
  public void setBluetoothPrinterDelegate(BluetoothPrinterDelegate  printerDelegate) {

  }


  @Override
  public void printerInit() {


  }

  @Override
  public void setAscStr(int oriX, int oriY, int size, int data, final String txt) {


  }


  @Override
  public void setBmpStr(int[] bmpSize, int oriX, int oriY, byte[] byteData) {

  }


  @Override
  public void beginPrint() {

  }
}
