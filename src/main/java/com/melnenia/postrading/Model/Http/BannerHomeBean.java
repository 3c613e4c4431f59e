/*
 * Banner reply with the HttpMelneNiaBean fields plus a list of entries, each holding an image
 * address and a link; getData returns null when nothing filled the list.
 */
package com.melnenia.postrading.Model.Http;

import java.util.List;

public class BannerHomeBean extends HttpMelneNiaBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;
        private String link;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLink() {
            return link;
        }
    }
}
