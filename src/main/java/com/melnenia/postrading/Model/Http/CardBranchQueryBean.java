/*
 * Branch list reply on top of the HttpBean fields, in which each entry pairs a branch code with
 * its name, both as text.
 */
package com.melnenia.postrading.Model.Http;

import java.util.List;

public class CardBranchQueryBean extends HttpBean {
    private List<BranchsBean> branchs;

    public List<BranchsBean> getBranchs() {
        return branchs;
    }

    public static class BranchsBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
