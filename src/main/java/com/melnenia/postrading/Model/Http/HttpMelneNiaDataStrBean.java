/*
 * Envelope reply whose data payload is a single plain text value.
 */
package com.melnenia.postrading.Model.Http;

public class HttpMelneNiaDataStrBean extends HttpMelneNiaBean {
    private String data;

    public String getData() {
        return data;
    }
}
