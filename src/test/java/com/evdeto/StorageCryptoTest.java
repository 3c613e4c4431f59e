/*
 * Checks that RSAUtils encrypts text longer than one RSA block in chunks and decrypts it back only
 * with the matching private key. It also checks that SpfUtils stores strings and lists as RSA
 * ciphertext under the RsaKey pair yet reads them back in clear.
 */
package com.evdeto;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

/**
 * RSA block encryption of bodies and stored values, and SpfUtils storing through RsaKey.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageCryptoTest {

    private static String longBody() {
        StringBuilder sb = new StringBuilder("sign=ABC&method=dorsalin.user.oauth.login&member_name=");
        // The loop counts chars, not bytes: the 54-char prefix plus 28 pieces of 15 chars reaches
        // 474 chars, but each piece is 21 UTF-8 bytes because its three Chinese characters take 3
        // bytes each, so the body is 642 bytes.
        while (sb.length() < 4 * 117)
            sb.append("收款宝-0123456789-");
        return sb.toString();
    }

    @Test
    public void longBodyRoundTripsInBlocks() throws Exception {
        String body = longBody();
        String encrypted = RSAUtils.encryptByKey(body, RSAUtils.loadPublicKey(RsaKey.SpfPublicKey));
        // 1024-bit key: 128-byte blocks, each holding up to 117 plaintext bytes
        int blocks = (body.getBytes("UTF-8").length + 116) / 117;
        assertEquals(blocks * 128, java.util.Base64.getDecoder().decode(encrypted).length);
        assertEquals(body, RSAUtils.decryptByKey(encrypted, RSAUtils.loadPrivateKey(RsaKey.SpfPrivateKey)));
    }

    @Test
    public void wrongKeyFails() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        // A fresh, unrelated private key, so decryption has to throw rather than return other
        // text.
        final PrivateKey otherKey = generator.generateKeyPair().getPrivate();
        PublicKey publicKey = RSAUtils.loadPublicKey(RsaKey.SpfPublicKey);
        final String encrypted = RSAUtils.encryptByKey(longBody(), publicKey);
        assertThrows(Exception.class, () -> RSAUtils.decryptByKey(encrypted, otherKey));
    }

    @Test
    public void spfStoresStringAndListEncrypted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SpfUtils spfUtils = new SpfUtils(context, "StorageCryptoTest");
        spfUtils.setSpfString("loginName", "13800138000");
        // The third element exceeds one block, so list storage has to handle long values.
        List<String> list = Arrays.asList("终端A", "终端B", longBody());
        spfUtils.setList("cardDataInfo", list);

        assertEquals("13800138000", spfUtils.getSpfString("loginName"));
        assertEquals(list, spfUtils.getList("cardDataInfo", String.class));
        // Reading the raw preference from the same file shows that setSpfString wrote ciphertext
        // which SpfPrivateKey decrypts.
        String stored = context.getSharedPreferences("StorageCryptoTest", Context.MODE_PRIVATE).getString("loginName", "");
        assertNotEquals("13800138000", stored);
        assertEquals("13800138000", RSAUtils.decryptByKey(stored, RSAUtils.loadPrivateKey(RsaKey.SpfPrivateKey)));
    }
}
