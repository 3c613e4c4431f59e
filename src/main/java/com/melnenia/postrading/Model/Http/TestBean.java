package com.melnenia.postrading.Model.Http;

/**
 * Whole raw reply of dorsalin.user.face.analyse when it failed; only its message is read.
 */
public class TestBean {
    private DorsalinUserFaceAnalyseResponseBean dorsalin_user_face_analyse_response;

    public DorsalinUserFaceAnalyseResponseBean getDorsalin_user_face_analyse_response() {
        return dorsalin_user_face_analyse_response;
    }

    public static class DorsalinUserFaceAnalyseResponseBean {
        private String result_code_msg;

        public String getResult_code_msg() {
            return result_code_msg;
        }
    }
}
