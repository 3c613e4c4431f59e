// Stand-in for Megvii FaceID ID-card SDK's com.megvii.faceidiol.sdk.manager.UserDetectConfig (identity service, not
// served by any registry): the capture settings the app passes to IDCardManager.init.
package com.megvii.faceidiol.sdk.manager;

public class UserDetectConfig {
    private int screenDirection;
    private int captureImage;

    public void setScreenDirection(int screenDirection) {
        this.screenDirection = screenDirection;
    }

    public void setCaptureImage(int captureImage) {
        this.captureImage = captureImage;
    }
}
