/*
 * Holds the values that describe one bound card terminal: termId, termMac, merchantNo, a device
 * type, Bluetooth name and address, posId and bindAccount. All values come in through the single
 * eight-argument constructor and can later be replaced one by one through setters, and toString
 * renders every field.
 */
package com.melnenia.postrading.Model;

import com.welvevia.method.CardMachineType;

import java.io.Serializable;

public class CardPointInfoBean implements Serializable {
    /**
     * Fixed so that instances written by Java serialization can still be read after the class is
     * recompiled; changing it makes reading older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3898401015638217164L;
    private String termId;
    private String termMac;
    private String merchantNo;
    /**
     * Not transient, so serializing an instance also needs the CardMachineType value to be
     * serializable, otherwise writeObject throws NotSerializableException.
     */
    private CardMachineType deviceType;
    private String bluetoothName;
    private String bluetoothAddress;
    private String posId;
    private String bindAccount;

    /**
     * Arguments are assigned in declaration order; seven of the eight are Strings, so swapping two
     * of them, say bluetoothName and bluetoothAddress, still compiles and silently stores the
     * wrong values. There is no no-argument constructor.
     */
    public CardPointInfoBean(String termId, String termMac, String merchantNo, CardMachineType deviceType, String bluetoothName, String bluetoothAddress, String posId, String bindAccount) {
        this.termId = termId;
        this.termMac = termMac;
        this.merchantNo = merchantNo;
        this.deviceType = deviceType;
        this.bluetoothName = bluetoothName;
        this.bluetoothAddress = bluetoothAddress;
        this.posId = posId;
        this.bindAccount = bindAccount;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTermMac() {
        return termMac;
    }

    public void setTermMac(String termMac) {
        this.termMac = termMac;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public CardMachineType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(CardMachineType deviceType) {
        this.deviceType = deviceType;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getBindAccount() {
        return bindAccount;
    }

    public void setBindAccount(String bindAccount) {
        this.bindAccount = bindAccount;
    }

    @Override
    public String toString() {
        // Quotes each String field but prints deviceType through its own toString without quotes;
        // a null field appears as the text null.
        return "CardPointInfoBean{" +
                "termId='" + termId + '\'' +
                ", termMac='" + termMac + '\'' +
                ", merchantNo='" + merchantNo + '\'' +
                ", deviceType=" + deviceType +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", bluetoothAddress='" + bluetoothAddress + '\'' +
                ", posId='" + posId + '\'' +
                ", bindAccount='" + bindAccount + '\'' +
                '}';
    }
}
