/*
 * Carries the values of a sales slip between screens. It is Serializable so it can ride in an
 * Intent extra, and every field is a String, so it serializes with no extra work.
 */
package com.melnenia.postrading.Model;

import java.io.Serializable;

/**
 * Sales slip data, passed to SignOrderActivity as the Intent extra "posMarchantQuery".
 */
public class SignOrderShowBean implements Serializable {
    /**
     * Kept fixed so sender and receiver agree; changing it makes an object serialized under the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String terminalNo;
    private String acqNo;
    private String batchNo;
    private String terminalSn;
    private String cardOrg;
    private String cardNum;
    /**
     * Amount as text, with no number format enforced here.
     */
    private String amount;
    /**
     * Holds a file path rather than image bytes, which keeps the Intent extra small.
     */
    private String imgPath;
    private String bankName;

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getAcqNo() {
        return acqNo;
    }

    public void setAcqNo(String acqNo) {
        this.acqNo = acqNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getTerminalSn() {
        return terminalSn;
    }

    public void setTerminalSn(String terminalSn) {
        this.terminalSn = terminalSn;
    }

    public String getCardOrg() {
        return cardOrg;
    }

    public void setCardOrg(String cardOrg) {
        this.cardOrg = cardOrg;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
