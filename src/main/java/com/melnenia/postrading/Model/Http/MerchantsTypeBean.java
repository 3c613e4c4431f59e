/*
 * Response fields plus a list of selectable entries, each a code, a name and a status text, taken
 * from the reply's zixuan_type_models key.
 */
package com.melnenia.postrading.Model.Http;

import java.util.List;

public class MerchantsTypeBean extends HttpBean {
    private List<ZixuanTypeModelsBean> zixuan_type_models;

    /**
     * Null when that key is absent.
     */
    public List<ZixuanTypeModelsBean> getZixuan_type_models() {
        return zixuan_type_models;
    }

    public static class ZixuanTypeModelsBean {
        private String code;
        private String name;
        /**
         * "OPEN" can be chosen.
         */
        private String status;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }
    }
}
