/*
 * Response fields plus a model object with one request_flow_no text; model is null when the key is
 * absent.
 */
package com.melnenia.postrading.Model.Http;

public class QuickCreditCardSignBean extends HttpBean {
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        private String request_flow_no;

        public String getRequest_flow_no() {
            return request_flow_no;
        }
    }
}
