/*
 * Declares the command set for a card terminal: connect and disconnect, read a card, take a
 * password, get a QR code, firmware, KSN and MAC, and cancel or stop. Most of these calls return
 * void, and IDCPosSwipeListener declares matching callbacks such as onGetKsn and
 * onReadCardTimeOut.
 */
package com.zalretec.lib.inter.listener;

/**
 * 交易指令底层接口
 *
 */
public interface IDCPosControler {
    /**
     * 连接设备
     * @param connectType
     * @param address
     */
    abstract public void connect(int connectType, String address);
    abstract public void disconnect();
    abstract public boolean isConnected();
    abstract public String getPosType();
    abstract public void startReadCard(String purchaseAmount, String transactionTime, int timeout);
    abstract public void startInputPwd(int timeout);
    abstract public void getQRcode(String timeB, int timeout);
    abstract public void updateFirmware(String path);
    abstract public String getFirmwareVersion();
    abstract public void startIcCardSecondedVerify();
    abstract public void getKsn();
    abstract public void cancelTrans();
    abstract public void getMac(String cmdData);
    abstract public void stop();

    /**
     * 是否是调试模式
     * @param isDebug
     */
    abstract public void setDebugMode(boolean isDebug);

    /**
     * Sets the IDCPosSwipeListener whose callbacks carry the results of the void commands above.
     */
    abstract public void setM_swiperControllerListener(IDCPosSwipeListener m_swiperControllerListener);
}
