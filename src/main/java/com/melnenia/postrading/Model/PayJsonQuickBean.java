/*
 * Holds the payment detail sent with a card payment: card number, signature image, merchant id, a
 * device block and a terminal block. Each nested object is filled through its own setters and then
 * attached to the outer one. With setters only, the fields are read just by reflection when
 * written out, and each field name is its JSON key.
 */
package com.melnenia.postrading.Model;

/**
 * pay_detail_json of a PAY_NEW_NO_CARD payment, written with Gson from these fields.
 */
public class PayJsonQuickBean {
    private String payCardNo;
    private String signBillImage;
    private String merchantId;
    /**
     * Stays null until setDeviceInfo gives it an object; the same holds for paymentTerminalInfo.
     */
    private DeviceInfoBean deviceInfo;
    private PaymentTerminalInfoBean paymentTerminalInfo;

    public void setPayCardNo(String payCardNo) {
        this.payCardNo = payCardNo;
    }

    public void setSignBillImage(String signBillImage) {
        this.signBillImage = signBillImage;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setDeviceInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setPaymentTerminalInfo(PaymentTerminalInfoBean paymentTerminalInfo) {
        this.paymentTerminalInfo = paymentTerminalInfo;
    }

    /**
     * Seven text values about the device, from identifiers to ip, mac and gps; none is checked
     * here.
     */
    public static class DeviceInfoBean {
        private String imei;
        private String imsi;
        private String iccid;
        private String ip;
        private String mac;
        private String wifimac;
        private String gps;

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setWifimac(String wifimac) {
            this.wifimac = wifimac;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }
    }

    /**
     * Gives the kind and the number of the payment terminal, both as text.
     */
    public static class PaymentTerminalInfoBean {
        private String paymentTerminalType;
        private String paymentTerminalNo;

        public void setPaymentTerminalType(String paymentTerminalType) {
            this.paymentTerminalType = paymentTerminalType;
        }

        public void setPaymentTerminalNo(String paymentTerminalNo) {
            this.paymentTerminalNo = paymentTerminalNo;
        }
    }
}
