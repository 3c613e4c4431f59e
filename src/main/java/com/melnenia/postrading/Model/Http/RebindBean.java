package com.melnenia.postrading.Model.Http;

public class RebindBean extends HttpMelneNiaBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 asks for the card to be bound again.
         */
        private int isShowing;

        public int getIsShowing() {
            return isShowing;
        }
    }
}
