/*
 * Base fragment that gates features behind real-name verification and routes the user to the
 * matching verification step. isVerify reads the cached user info and, for the pending statuses,
 * can show a dialog. Confirming that dialog goes through a camera-permission check, and once the
 * camera is granted detailVerify either opens a result screen or asks the server whether face
 * verification is usable. The server reply arrives on httpHandler, which then opens either the
 * ID-card capture screen or the human-review screen.
 */
package com.melnenia.postrading;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Listener.UserInfoListener;
import com.melnenia.postrading.Model.Http.FaceUseableBean;
import com.melnenia.postrading.Model.Http.UserInfoBean;
import com.melnenia.postrading.UI.Activity.Certification.ConfigResultActivity;
import com.melnenia.postrading.UI.Activity.Certification.HumanReviewIDCardActivity;
import com.melnenia.postrading.UI.Activity.Certification.IdCardConfigActivity;
import com.melnenia.postrading.Utils.KeyValue.ForResultCode;
import com.melnenia.postrading.Utils.KeyValue.PutExtraKey;
import com.evdeto.GsonCustom;

import java.util.Map;

import permissions.dispatcher.PermissionRequest;

public class posTradingFragment extends Fragment implements PutExtraKey, ForResultCode {

    /**
     * 是否实名认证
     * @return  true=已实名---false=未实名
     */
    public boolean isVerify(final Context context,boolean isShowDialog){
        UserInfoBean userInfo = PosTradingApplication.userInfo();
        if (userInfo == null) {
            Utils.Toast(context.getResources().getString(R.string.UserInfoNull),context);
            return false;
        }
        String authenticate_status = userInfo.getAuthenticate().getStatus();
        if ("1".equals(authenticate_status)||
                "2".equals(authenticate_status)||
                "3".equals(authenticate_status)){
            if (isShowDialog){
                showDialogVerify(context,userInfo.getAuthenticate().getStatus_msg());
            }
            return false;
        }else if ("4".equals(authenticate_status)){
            return true;
        }else{
            return false;
        }
    }
    public void showDialogVerify(final Context context,final String verifyMsg) {
        // The user info is refreshed before the dialog appears, but the dialog text is the message
        // passed in, which was read before the refresh.
        PosTradingApplication.refreshUserInfo(context, new UserInfoListener() {
            @Override
            public void operation() {
                new AlertDialog(context)
                        .setTitle(context.getResources().getString(R.string.alertDialogTitle))
                        .setShowMsg(verifyMsg)
                        .setConfirmButton(context.getResources().getString(R.string.toVerify), R.color.lightBlue, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Verification needs the camera, so the dispatcher checks or
                                // requests it and calls permissionCamera only when it is granted.
                                CheckPermission();
                            }
                        }).setCacelButton(context.getResources().getString(R.string.cacel), R.color.lightBlue, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        }, true);
    }

    public void CheckPermission(){
        posTradingFragmentPermissionsDispatcher.permissionCameraWithCheck(posTradingFragment.this);
    }

    private void detailVerify(){
        //去实名认证
        final UserInfoBean userInfo = PosTradingApplication.userInfo();
        if (userInfo!=null){
            if (Utils.isEmpty(userInfo.getAuthenticate().getStatus())){
                Utils.Toast(getResources().getString(R.string.dataError),getActivity());
            }else {
                String authenticate_status = userInfo.getAuthenticate().getStatus();
                // "1" asks the server whether face verification is usable; "2", "3" and "4" open
                // ConfigResultActivity with the matching configResult key; any other status does
                // nothing.
                switch (authenticate_status) {
                    case "1":
                        HttpRequest mHttpRequest = HttpInterfaceMethod.instance(getActivity(), "application/x-www-form-urlencoded");
                        // A new form-encoded request gets httpHandler as its receiver; a Handler
                        // built with no arguments binds to the looper of the thread that creates
                        // it.
                        mHttpRequest.RegistHandler(new httpHandler());
                        HttpInterfaceMethod.getInstance().faceUseable(mHttpRequest);
                        break;
                    case "2":
                        Intent IntentAudit = new Intent(getActivity(), ConfigResultActivity.class);
                        IntentAudit.putExtra("configResult","certificationAuditing");
                        startActivity(IntentAudit);
                        break;
                    case "3":
                        Intent intentFail = new Intent(getActivity(), ConfigResultActivity.class);
                        intentFail.putExtra("configResult","certificationFail");
                        startActivity(intentFail);
                        break;
                    case "4":
                        Intent intentSuccess = new Intent(getActivity(), ConfigResultActivity.class);
                        intentSuccess.putExtra("configResult","certificationSuccess");
                        startActivity(intentSuccess);
                        break;
                }
            }
        }

    }
    //region 权限
    void permissionCamera() {
        detailVerify();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches the request code and calls permissionCamera,
        // permissionCameraDeied or permissionCameraNeverAskAgaion.
        posTradingFragmentPermissionsDispatcher.onRequestPermissionsResult(posTradingFragment.this, requestCode, grantResults);
    }

    void permissionCameraRationale(PermissionRequest request) {
        // Requests the permission at once instead of explaining first.
        request.proceed();
    }

    void permissionCameraDeied() {
        Utils.Toast(getActivity().getResources().getString(R.string.certificationPermissionHint),getActivity());
    }

    /**
     * Reached when the request was refused and no rationale would be shown.
     */
    void permissionCameraNeverAskAgaion() {
        Utils.Toast(getResources().getString(R.string.permissionHint2),getActivity());
    }

    private class httpHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // The reply is parsed as the FACE_USEABLE result; if isSuccessMap returns null,
                // the user stays on the current screen.
                case 290:
                    Map<String, Object> mMap_faceSearch = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.FACE_USEABLE, msg.obj.toString(), true, getActivity());

                    if (mMap_faceSearch != null) {
                        // The map is turned back into JSON and parsed into FaceUseableBean. Only
                        // the exact string "true" opens IdCardConfigActivity; anything else,
                        // including null, opens HumanReviewIDCardActivity.
                        FaceUseableBean mFaceUseableBean = GsonCustom.Gson(getActivity(), GsonCustom.Instant().toJson(mMap_faceSearch), FaceUseableBean.class);

                        if("true".equals(mFaceUseableBean.getFace_use_able())) {
                            startActivity(new Intent(getActivity(), IdCardConfigActivity.class));
                        }else{
                            startActivity(new Intent(getActivity(), HumanReviewIDCardActivity.class));
                        }
                    }
                    break;
            }
        }
    }
    //endregion
}
