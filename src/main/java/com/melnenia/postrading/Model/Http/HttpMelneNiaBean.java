package com.melnenia.postrading.Model.Http;

/**
 * Envelope of a REST reply {"statusCode","errorMessage","data"}. statusCode "000000" means success.
 */
public class HttpMelneNiaBean {
    private String statusCode;
    private String errorMessage;

    public String getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
