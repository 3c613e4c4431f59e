package com.melnenia.postrading.Model.Http;

public class LoginBean extends HttpBean {
    private TokenBean token;

    public TokenBean getToken() {
        return token;
    }

    public static class TokenBean {
        private String access_token;
        /**
         * Absolute expiry time in epoch millis, as text; parsed with Long.parseLong.
         */
        private String expires_in;

        public String getAccess_token() {
            return access_token;
        }

        public String getExpires_in() {
            return expires_in;
        }
    }
}
