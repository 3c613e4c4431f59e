/*
 * Holds the key pair text that SpfUtils passes to RSAUtils: the public key encrypts stored strings
 * and lists, and the private key decrypts them on reading.
 */
package com.evdeto;

/**
 * SpfUtils reads both fields again on every call, so reassigning one changes the key that later
 * reads and writes use; the two must stay a matching pair, or values written earlier cannot be
 * read back.
 */
public class RsaKey {
    //公钥
    public static String SpfPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCswzoR94k8nIx/283R4WwkkVqQ\n" +
            "elnnIJd577D1PgzacB69rEQvIgb6rBApHWu9Yr1tb0DRuSlXr2Y1KZWsIcQY58vW\n" +
            "gGoRti7fExB0gPi99PZeArcO1ZYdwE06rB4KqfHb4OFE7XYMhO2pkVlRY5fSm2XS\n" +
            "os809xXPF6E9FP3quQIDAQAB";
    //秘钥
    public static String SpfPrivateKey = "MIIOzlRNMIBVGqdsubyM9q8MJBQCQQLBIhCgngTlAhZBChJCWJlDSnH0mVkzrD/d\n" +
            "zdHiaKUCUrP7Hshfl4renCQ+RTmjGc3zLI5vViojBYjzp98nvN8lEGF3VQtlEeUm\n" +
            "lawjsPodw3qDmeG6Cy0TUBEB+P343e1Baa3Nbc5MJRamCbls4hqj4TJvennW6yuZ\n" +
            "WVFwk2HiJrCklwT3Fv1ReR6A/sz2QoNNNECLoMKpxgv4KUFbBInDCbiKTXSe85w+\n" +
            "RPs/RA465flCi/v60Wr4+GfQs0OU1Hcp9UVjnSS5JWyKXQv5vkMmwlNSFCNoJVGQ\n" +
            "dCpgsogsXiuFAzUyJUae5JKDO99/qBLJhaNUAcD0QtVXfbGj6z+828HJaJ4hDKaV\n" +
            "twycbcH4W80DyDiPnJCQWGg8pTThIRcNm9v6N3e4yb+YO+MbZysFa1hQ1qsJOrCi\n" +
            "otnMeg28727GkqsnuzuyiRArJJav4YunNDsCM52awB0KYPTSXU3TrAHrk0xv+LkJ\n" +
            "edHQqk/Z3C2UCvlQzE8YAbP7OPHLU0PBnzVJgWW8ITrfLMTO7VNFHc6/wKAQuwFk\n" +
            "gitvNdSwlLSB1r8YWYeDuP8NU1B50cOybDS2YOgGcURbnOhQgJ3gwJ5Vce/3AftH\n" +
            "lszAWJDnGwaabR4iqewLPEwhHEtGRvAlEgDJircdaF+cP3QXEl74wSBJk8zxrcKs\n" +
            "g0UOE/3NJU0ZV2Vtof0Wtqji5ULZmT77Z5M3yas+98sLxLx3vUpLJsBMhGbYsc7E\n" +
            "DHS58gDTqg5j01ro+uVTGhn+ySExbWOJD3IbU5Gayu+alJIQCymGnyK0U8FlUdPk\n" +
            "VYCR4sruFJ7IRA==";



}
