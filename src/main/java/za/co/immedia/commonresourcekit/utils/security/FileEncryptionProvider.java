/*
 * Reads one AES key and IV from the CipherStorage as Base64 text when the single instance is first
 * built, then serves ciphers made from them. getInstance builds that instance on its first call
 * and ignores the context on every later call. Each call to getEncryptionCipher or
 * getDecryptionCipher makes a fresh Cipher from the same key and IV, so every cipher starts at the
 * same counter value.
 */
package za.co.immedia.commonresourcekit.utils.security;

import android.content.Context;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import za.co.immedia.commonresourcekit.utils.keystore.CipherStorage;
import za.co.immedia.commonresourcekit.utils.keystore.CipherStorageFactory;
import za.co.immedia.helperkit.constant.Constants;

/**
 * The key and IV downloaded media are encrypted with (AES in CTR mode, so a player can start
 * decrypting at any byte). Both are secrets of the CipherStorage, made on first use, so files
 * written in one run can be read in the next.
 */
public class FileEncryptionProvider {

    public static final String TRANSFORMATION = "AES/CTR/NoPadding";

    private static FileEncryptionProvider instance;

    private final SecretKeySpec secretKeySpec;
    private final IvParameterSpec ivParameterSpec;

    private FileEncryptionProvider(Context context) {
        CipherStorage storage = CipherStorageFactory.getInstance(context);
        byte[] key = Base64.decode(storage.decrypt(Constants.KEYSTORE_ALIAS_FILE_ENCRYPTION_KEY, true), Base64.NO_WRAP);
        byte[] iv = Base64.decode(storage.decrypt(Constants.KEYSTORE_ALIAS_FILE_ENCRYPTION_IV_KEY, true), Base64.NO_WRAP);
        secretKeySpec = new SecretKeySpec(key, Constants.AES);
        // CTR needs a 16-byte counter block, so the decoded IV is cut or zero-padded to that
        // length. For example, 12 bytes gain four zero bytes, and 24 bytes keep only their first
        // 16.
        ivParameterSpec = new IvParameterSpec(Arrays.copyOf(iv, 16));
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot both see null and each
     * build an instance.
     */
    public static synchronized FileEncryptionProvider getInstance(Context context) {
        if (instance == null) instance = new FileEncryptionProvider(context);
        return instance;
    }

    public SecretKeySpec getSecretKeySpec() {
        return secretKeySpec;
    }

    public IvParameterSpec getIvParameterSpec() {
        return ivParameterSpec;
    }

    /** A new cipher that encrypts a file from its first byte. */
    public Cipher getEncryptionCipher() {
        return cipher(Cipher.ENCRYPT_MODE);
    }

    /** A new cipher that decrypts a file from its first byte. */
    public Cipher getDecryptionCipher() {
        return cipher(Cipher.DECRYPT_MODE);
    }

    /**
     * Checked security failures, such as a key length that AES rejects, are rethrown as
     * IllegalStateException, so callers need no try block.
     */
    private Cipher cipher(int mode) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, secretKeySpec, ivParameterSpec);
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
