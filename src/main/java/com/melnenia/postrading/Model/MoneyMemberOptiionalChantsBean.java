/*
 * Write-only holder of a merchant-type query condition: setters fill it, no getter reads it, and
 * each field name becomes a JSON key when it is written out. Its position class matches the one in
 * MoneyMemberCardBinQueryBean field by field but is a separate type, so one cannot be passed where
 * the other is expected.
 */
package com.melnenia.postrading.Model;

/**
 * Condition JSON of the merchant query for a chosen merchant type, written with Gson from these fields.
 */
public class MoneyMemberOptiionalChantsBean {
    private String merchantType;
    private String money;
    private String qdcrmUserId;
    private position position;

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setQdcrmUserId(String qdcrmUserId) {
        this.qdcrmUserId = qdcrmUserId;
    }

    public void setPosition(position position) {
        this.position = position;
    }

    public static class position {
        private String lng;
        private String lat;
        private String from;

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setFrom(String from) {
            this.from = from;
        }
    }
}
