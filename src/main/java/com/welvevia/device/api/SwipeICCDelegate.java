/*
 * Adds the IC-card and EMV callbacks to SwipeBasicDelegate: transaction results, online-processing
 * requests, AID and RID update results, card power and APDU results, and application selection.
 * These answer SwipeICC's void requests.
 */
package com.welvevia.device.api;

import java.util.ArrayList;
import java.util.Hashtable;

public interface SwipeICCDelegate extends SwipeBasicDelegate {

    void onReturnTransactionResult(SwipeBasic.TransactionResult result, Hashtable<String, String> decodeData);
    void onRequestOnlineProcess(Hashtable<String, String> aidTlvData);
    void onReturnUpdateAIDResult(boolean isSuccess);
    void onReturnUpdateRIDResult(boolean isSuccess);
    void onReturnPowerOnIccResult(boolean isSuccess, String sAtr, int atrLen);
    void onReturnPowerOffIccResult(boolean isSuccess);
    void onReturnApduResult(boolean isSuccess, String APDUResponse, int responseLen);
    void onRequestSelectApplication(ArrayList<String> appList);
    void onStartPboc(); 
}
