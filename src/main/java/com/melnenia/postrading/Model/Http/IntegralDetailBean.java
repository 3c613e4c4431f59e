/*
 * Envelope reply whose data is a list of entries, each giving an integralSource, a date and an
 * integral amount, all kept as text.
 */
package com.melnenia.postrading.Model.Http;

import java.util.List;

public class IntegralDetailBean extends HttpMelneNiaBean {
    private List<DataBean> data;

    /**
     * Null, not empty, when the reply carries no data key.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String integralSource;
        private String date;
        private String integral;

        public String getIntegralSource() {
            return integralSource;
        }

        public String getDate() {
            return date;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
