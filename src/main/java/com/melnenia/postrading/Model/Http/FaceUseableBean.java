/*
 * Extends HttpBean with a single face_use_able value, kept as a raw String and not parsed.
 */
package com.melnenia.postrading.Model.Http;

public class FaceUseableBean extends HttpBean {
    private String face_use_able;

    public String getFace_use_able() {
        return face_use_able;
    }

    public void setFace_use_able(String face_use_able) {
        this.face_use_able = face_use_able;
    }
}
