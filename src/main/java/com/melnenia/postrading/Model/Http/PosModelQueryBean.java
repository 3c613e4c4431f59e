/*
 * Response fields plus a model object holding one biz_code text; model is null when absent.
 */
package com.melnenia.postrading.Model.Http;

public class PosModelQueryBean extends HttpBean {
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        private String biz_code;

        public String getBiz_code() {
            return biz_code;
        }
    }
}
