package com.melnenia.postrading.Model.Http;

/**
 * Common fields of a dorsalin "<method>_response" object. The reply is read back through a Map,
 * so every value is text: success is compared with the text "true".
 */
public class HttpBean {
    private String success;
    private String result_code;
    private String result_code_msg;

    public String getSuccess() {
        return success;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getResult_code_msg() {
        return result_code_msg;
    }
}
