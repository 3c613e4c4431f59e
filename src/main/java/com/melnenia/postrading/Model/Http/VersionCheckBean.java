/*
 * Extends HttpBean with download_url, is_enforce_update, is_final_version, memo and final_version,
 * all as Strings.
 */
package com.melnenia.postrading.Model.Http;

public class VersionCheckBean extends HttpBean {

    private String download_url;
    /**
     * The is_ flags are Strings, not booleans, so callers must compare their text; a null or
     * unexpected value is not turned into false here.
     */
    private String is_enforce_update;
    private String is_final_version;
    private String memo;
    /**
     * final_version is text, so comparing versions with compareTo orders them lexically: "1.10"
     * sorts before "1.9".
     */
    private String final_version;

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getIs_enforce_update() {
        return is_enforce_update;
    }

    public void setIs_enforce_update(String is_enforce_update) {
        this.is_enforce_update = is_enforce_update;
    }

    public String getIs_final_version() {
        return is_final_version;
    }

    public void setIs_final_version(String is_final_version) {
        this.is_final_version = is_final_version;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getFinal_version() {
        return final_version;
    }

    public void setFinal_version(String final_version) {
        this.final_version = final_version;
    }
}
