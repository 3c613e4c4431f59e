package com.melnenia.postrading.Model.Http;

public class IntegralMallNumBean extends HttpMelneNiaBean {
    /**
     * The points total, shown as text; a JSON number reads in as its text.
     */
    private String data;

    public String getData() {
        return data;
    }
}
