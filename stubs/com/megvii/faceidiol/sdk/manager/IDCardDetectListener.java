// Stand-in for Megvii FaceID ID-card SDK's com.megvii.faceidiol.sdk.manager.IDCardDetectListener (identity service,
// not served by any registry).
package com.megvii.faceidiol.sdk.manager;

public interface IDCardDetectListener {
    void onIdCardDetectFinish(IDCardResult idCardResult);
}
