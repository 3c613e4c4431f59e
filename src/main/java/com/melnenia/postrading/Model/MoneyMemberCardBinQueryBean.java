/*
 * Collects the values of one query condition through setters only. With private fields and no
 * getters, the fields are read only by reflection when the object is written out. Each field name
 * becomes its JSON key, so renaming one changes the request.
 */
package com.melnenia.postrading.Model;

/**
 * Condition JSON of the merchant query, written with Gson from these fields.
 */
public class MoneyMemberCardBinQueryBean {
    private String appKey;
    private String termId;
    private String money;
    private String bizCode;
    private String qdcrmUserId;
    private String clientType;
    /**
     * Primitive flags: left unset they stay false, while unset text fields stay null.
     */
    private boolean hnapay;
    private boolean quickPass;
    private position position;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setQdcrmUserId(String qdcrmUserId) {
        this.qdcrmUserId = qdcrmUserId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setHnapay(boolean hnapay) {
        this.hnapay = hnapay;
    }

    public void setQuickPass(boolean quickPass) {
        this.quickPass = quickPass;
    }

    public void setPosition(position position) {
        this.position = position;
    }

    /**
     * Named in lower case like the field that holds it; build one, fill its three texts and pass
     * it to setPosition.
     */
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
