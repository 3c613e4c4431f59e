/*
 * Receives one integer result for each BluetoothPrinter operation: initialisation, text, bitmap
 * and starting the print.
 */
package com.welvevia.bluetoothprinter.api;

public interface BluetoothPrinterDelegate {

    void onPrinterInitResult(int result);
    // 打印字符串返回结果
    void onSetAscStrResult(int result);
    // 打印图片返回结果
    void onSetBmpStrResult(int result);
    // 执行打印返回结果
    void onBeginPrintResult(int result);
    
}
