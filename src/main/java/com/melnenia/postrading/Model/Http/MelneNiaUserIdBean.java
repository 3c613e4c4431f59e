/*
 * Envelope reply whose data carries one numeric userId, which stays 0 if the key is missing.
 */
package com.melnenia.postrading.Model.Http;

public class MelneNiaUserIdBean extends HttpMelneNiaBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userId;

        public int getUserId() {
            return userId;
        }
    }
}
