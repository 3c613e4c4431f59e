/*
 * Envelope reply whose data carries two biz code texts, scBizCode and kjBizCode; data is null when
 * absent.
 */
package com.melnenia.postrading.Model.Http;

public class VipBizcodeGetBean extends HttpMelneNiaBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String scBizCode;
        private String kjBizCode;

        public String getScBizCode() {
            return scBizCode;
        }

        public String getKjBizCode() {
            return kjBizCode;
        }
    }
}
