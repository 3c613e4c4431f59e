/*
 * Document list reply on top of the HttpBean fields, in which each entry has a type and its text
 * content, read through getters.
 */
package com.melnenia.postrading.Model.Http;

import java.util.List;

public class DocGetBean extends HttpBean {
    private List<DocsBean> docs;

    public List<DocsBean> getDocs() {
        return docs;
    }

    public static class DocsBean {
        private String type;
        private String context;

        public String getType() {
            return type;
        }

        public String getContext() {
            return context;
        }
    }
}
