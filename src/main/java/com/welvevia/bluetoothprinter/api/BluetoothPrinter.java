/*
 * Declares a printer interface: initialise, queue text and bitmap data, start printing, and
 * register a delegate for the results.
 */
package com.welvevia.bluetoothprinter.api;

public interface BluetoothPrinter {
  void printerInit();
  void setAscStr(int posi ,int cmd,int size,int nSpace,String str);
  void setBmpStr(int[] intdata, int numpix, int method, byte[] bitdata);
  void beginPrint();
   void setBluetoothPrinterDelegate(BluetoothPrinterDelegate delegate);

}
