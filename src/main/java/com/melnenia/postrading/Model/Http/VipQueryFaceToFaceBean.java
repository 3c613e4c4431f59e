/*
 * Extends HttpMelneNiaBean with one nested DataBean of three boolean flags and an int pickNum.
 */
package com.melnenia.postrading.Model.Http;

public class VipQueryFaceToFaceBean extends HttpMelneNiaBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Primitive fields default to false and 0, so a DataBean whose values were never set cannot be
     * told apart from one explicitly set to false and 0.
     */
    public static class DataBean {
        private boolean isAllowPick;
        private boolean isShowFaceToFace;
        private boolean isShowMail;
        private int pickNum;

        /**
         * Getter names keep the field's is prefix, so the bean property is isAllowPick, matched by
         * setIsAllowPick; the same holds for the other two flags.
         */
        public boolean isIsAllowPick() {
            return isAllowPick;
        }

        public void setIsAllowPick(boolean isAllowPick) {
            this.isAllowPick = isAllowPick;
        }

        public boolean isIsShowFaceToFace() {
            return isShowFaceToFace;
        }

        public void setIsShowFaceToFace(boolean isShowFaceToFace) {
            this.isShowFaceToFace = isShowFaceToFace;
        }

        public boolean isIsShowMail() {
            return isShowMail;
        }

        public void setIsShowMail(boolean isShowMail) {
            this.isShowMail = isShowMail;
        }

        public int getPickNum() {
            return pickNum;
        }

        public void setPickNum(int pickNum) {
            this.pickNum = pickNum;
        }
    }
}
