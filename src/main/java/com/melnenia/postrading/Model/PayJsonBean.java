/*
 * Holds fourteen String values for one payment payload, such as cardNo, encPin, encTrack2 and
 * encTrack3 with their lengths, encWorkingKey, signBillImage, ic, cardExpDate, cardSn, posAcqMerid
 * and ksn. Nothing is parsed, validated or cross-checked here, and only the implicit no-argument
 * constructor exists, so a caller fills the bean field by field through the setters.
 */
package com.melnenia.postrading.Model;

public class PayJsonBean {
    private String cardNo;
    private String encPin;
    private String encTrack2;
    private String encTrack3;
    /**
     * track2Length and track3Length are set separately from encTrack2 and encTrack3, and nothing
     * here keeps each length in step with its track, so whoever sets a track must set its length
     * too.
     */
    private String track2Length;
    private String track3Length;
    private String encWorkingKey;
    /**
     * signBillImage is a String, so any image data must already be in text form before it is
     * stored.
     */
    private String signBillImage;
    private String pointService;
    private String ic;
    private String cardExpDate;
    private String cardSn;
    private String posAcqMerid;
    /**
     * Every field starts as null, so a payload built without calling a given setter carries null
     * for that value.
     */
    private String ksn;

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getEncPin() {
        return encPin;
    }

    public void setEncPin(String encPin) {
        this.encPin = encPin;
    }

    public String getEncTrack2() {
        return encTrack2;
    }

    public void setEncTrack2(String encTrack2) {
        this.encTrack2 = encTrack2;
    }

    public String getEncTrack3() {
        return encTrack3;
    }

    public void setEncTrack3(String encTrack3) {
        this.encTrack3 = encTrack3;
    }

    public String getTrack2Length() {
        return track2Length;
    }

    public void setTrack2Length(String track2Length) {
        this.track2Length = track2Length;
    }

    public String getTrack3Length() {
        return track3Length;
    }

    public void setTrack3Length(String track3Length) {
        this.track3Length = track3Length;
    }

    public String getEncWorkingKey() {
        return encWorkingKey;
    }

    public void setEncWorkingKey(String encWorkingKey) {
        this.encWorkingKey = encWorkingKey;
    }

    public String getSignBillImage() {
        return signBillImage;
    }

    public void setSignBillImage(String signBillImage) {
        this.signBillImage = signBillImage;
    }

    public String getPointService() {
        return pointService;
    }

    public void setPointService(String pointService) {
        this.pointService = pointService;
    }

    public String getIc() {
        return ic;
    }

    public void setIc(String ic) {
        this.ic = ic;
    }

    public String getCardExpDate() {
        return cardExpDate;
    }

    public void setCardExpDate(String cardExpDate) {
        this.cardExpDate = cardExpDate;
    }

    public String getCardSn() {
        return cardSn;
    }

    public void setCardSn(String cardSn) {
        this.cardSn = cardSn;
    }

    public String getPosAcqMerid() {
        return posAcqMerid;
    }

    public void setPosAcqMerid(String posAcqMerid) {
        this.posAcqMerid = posAcqMerid;
    }
}
