/*
 * Holds the fields gathered from one card read: the ksn, track strings with their lengths, card
 * number, IC data, sequence number, expiry, card type, an IC flag and several device values. Every
 * field has a plain getter and setter with no checks, so one instance is filled in step by step
 * and read back later. No setter changes any other field. Fields with no initializer start as
 * null, or false for the flag.
 */
package com.zalretec.lib.inter.constant;

public class DCReadCardInfo {
    //ksn
    private String ksn = "";
    //刷卡方式
    private String handBrushWay;
    /**
     * The three track strings start as empty strings rather than null, so their getters return ""
     * until a value is set.
     */
    private String track1 = "";
    private String strTrack2 = "";
    private String strTrack3 = "";
    /**
     * Each length is stored separately from its track string; setStrTrack2, for example, leaves
     * track2Length at 0 unless setTrack2Length is also called.
     */
    private int track1Length =0;
    private int track2Length = 0;
    private int track3Length = 0;
    /**
     * From here on the fields have no initializer, so their getters return null before their
     * setter runs.
     */
    private String strPAN;
    private String iccData;
    private String strPanSeqNo;
    private String expiryDate;
    private String trackrandomStr;
    /**
     * Defaults to false, so a read that never calls setIC reports a non-IC card.
     */
    private boolean isIC;
    private String cardType;
    private String strTrackData59;
    /**
     * Starts as the literal "A2" instead of null; setA2 can replace it, including with null.
     */
    private String a2 = "A2";
    private String deviceType;
    private String termSeqNum;
    private String randomFac;
    private String hardwareNum;
    private String appVerNum;

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getTrack1() {
        return track1;
    }

    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    public String getStrTrack2() {
        return strTrack2;
    }

    public void setStrTrack2(String strTrack2) {
        this.strTrack2 = strTrack2;
    }

    public String getStrTrack3() {
        return strTrack3;
    }

    public void setStrTrack3(String strTrack3) {
        this.strTrack3 = strTrack3;
    }

    public int getTrack1Length() {
        return track1Length;
    }

    public void setTrack1Length(int track1Length) {
        this.track1Length = track1Length;
    }

    public int getTrack2Length() {
        return track2Length;
    }

    public void setTrack2Length(int track2Length) {
        this.track2Length = track2Length;
    }

    public int getTrack3Length() {
        return track3Length;
    }

    public void setTrack3Length(int track3Length) {
        this.track3Length = track3Length;
    }

    public String getHandBrushWay() {
        return handBrushWay;
    }

    public void setHandBrushWay(String handBrushWay) {
        this.handBrushWay = handBrushWay;
    }

    public String getStrPAN() {
        return strPAN;
    }

    public void setStrPAN(String strPAN) {
        this.strPAN = strPAN;
    }

    public String getIccData() {
        return iccData;
    }

    public void setIccData(String iccData) {
        this.iccData = iccData;
    }

    public String getStrPanSeqNo() {
        return strPanSeqNo;
    }

    public void setStrPanSeqNo(String strPanSeqNo) {
        this.strPanSeqNo = strPanSeqNo;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getTrackrandomStr() {
        return trackrandomStr;
    }

    public void setTrackrandomStr(String trackrandomStr) {
        this.trackrandomStr = trackrandomStr;
    }

    public boolean isIC() {
        return isIC;
    }

    /**
     * Named setIC to pair with isIC() in bean style; it writes the isIC field.
     */
    public void setIC(boolean IC) {
        isIC = IC;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getStrTrackData59() {
        return strTrackData59;
    }

    public void setStrTrackData59(String strTrackData59) {
        this.strTrackData59 = strTrackData59;
    }

    public String getA2() {
        return a2;
    }

    public void setA2(String a2) {
        this.a2 = a2;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTermSeqNum() {
        return termSeqNum;
    }

    public void setTermSeqNum(String termSeqNum) {
        this.termSeqNum = termSeqNum;
    }

    public String getRandomFac() {
        return randomFac;
    }

    public void setRandomFac(String randomFac) {
        this.randomFac = randomFac;
    }

    public String getHardwareNum() {
        return hardwareNum;
    }

    public void setHardwareNum(String hardwareNum) {
        this.hardwareNum = hardwareNum;
    }

    public String getAppVerNum() {
        return appVerNum;
    }

    public void setAppVerNum(String appVerNum) {
        this.appVerNum = appVerNum;
    }
}
