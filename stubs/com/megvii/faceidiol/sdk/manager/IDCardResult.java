// Stand-in for Megvii FaceID ID-card SDK's com.megvii.faceidiol.sdk.manager.IDCardResult (identity service, not
// served by any registry): the outcome of one capture; no card info when no card was read.
package com.megvii.faceidiol.sdk.manager;

public class IDCardResult {
    private final IDCardInfo idCardInfo;

    public IDCardResult(IDCardInfo idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    public IDCardInfo getIdCardInfo() {
        return idCardInfo;
    }
}
