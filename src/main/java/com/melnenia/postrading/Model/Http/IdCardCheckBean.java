/*
 * Holds the identity part of that reply in three nested levels: the response object, its card-info
 * object, then the name and card number inside. It extends no envelope class, so it has no success
 * or result_code fields. A missing level reads as null, so check each getter before going deeper.
 */
package com.melnenia.postrading.Model.Http;

/**
 * Whole raw reply of dorsalin.user.face.analyse, parsed without the Map round trip.
 */
public class IdCardCheckBean {
    private DorsalinUserFaceAnalyseResponseBean dorsalin_user_face_analyse_response;

    public DorsalinUserFaceAnalyseResponseBean getDorsalin_user_face_analyse_response() {
        return dorsalin_user_face_analyse_response;
    }

    public static class DorsalinUserFaceAnalyseResponseBean {
        /**
         * Spelled id_card_infol in the reply.
         */
        private IdCardInfolBean id_card_infol;

        public IdCardInfolBean getId_card_infol() {
            return id_card_infol;
        }

        public static class IdCardInfolBean {
            private String name;
            private String id_card_number;

            public String getName() {
                return name;
            }

            public String getId_card_number() {
                return id_card_number;
            }
        }
    }
}
