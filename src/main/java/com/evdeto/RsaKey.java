package com.evdeto;

/**
 * SpfUtils encrypts stored strings and lists with SpfPublicKey and decrypts them with
 * SpfPrivateKey. The two must be a matching pair.
 */
public class RsaKey {
    //公钥
    public static String SpfPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDfwMO3+fGtAre3xO9kclG+Gm0g\n" +
            "K+yeAQahcVeD6bpRYIRA3UZfSjZiglkGKJ6TcIMawYCQeeLc2TuCOPRoAXN1zqD7\n" +
            "PkpMb2jsOpl+JUwBPgoLdA1vV67y85A6jD3esKLDYhJ3ww5DofhHZoSME2E0NXcv\n" +
            "IcoORS6B2r5iL1bLwQIDAQAB";
    //秘钥
    public static String SpfPrivateKey = "YOUR_SPF_PRIVATE_KEY";



}
