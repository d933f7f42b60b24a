/*
 * Keeps random secrets, one per alias. The constructor loads or creates a 16-byte AES master key
 * in the no-backup directory. decrypt either decrypts the value stored for an alias under that key
 * or, when asked, generates a new secret, encrypts it and stores it. Each stored value is the
 * Base64 of a 12-byte random IV followed by the GCM ciphertext and tag. decrypt is synchronized,
 * so two threads using one instance cannot both create the same alias.
 */
package za.co.immedia.commonresourcekit.utils.keystore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Random secrets kept under an alias (e.g. "generic_key", "file_encryption_key"). Each is stored
 * AES-GCM encrypted in a private preferences file, under a master key in the app's no-backup
 * directory, so the stored values are unreadable without that key.
 */
public class CipherStorage {

    private static final String PREFERENCES = "cipher_storage";
    private static final String MASTER_KEY_FILE = "cipher_storage.key";
    private static final int SECRET_BYTES = 32;
    /**
     * The 128 used with this IV size is the GCM tag length in bits.
     */
    private static final int GCM_IV_BYTES = 12;

    private final SharedPreferences preferences;
    private final SecretKeySpec masterKey;
    private final SecureRandom random = new SecureRandom();

    CipherStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Files in the no-backup directory are excluded from automatic backup, so the key stays on
        // this device.
        masterKey = new SecretKeySpec(loadOrCreateMasterKey(new File(context.getNoBackupFilesDir(), MASTER_KEY_FILE)), "AES");
    }

    private byte[] loadOrCreateMasterKey(File file) {
        try {
            byte[] key = new byte[16];
            if (file.exists()) {
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    // readFully throws on a file shorter than 16 bytes, and that error surfaces as
                    // the IllegalStateException below.
                    in.readFully(key);
                }
                return key;
            }
            random.nextBytes(key);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(key);
            }
            return key;
        } catch (IOException e) {
            throw new IllegalStateException("Cipher storage key unavailable", e);
        }
    }

    /**
     * The secret stored under the alias (Base64 of 32 random bytes); when there is none, a new one
     * is made and stored if create is true, else null.
     */
    public synchronized String decrypt(String alias, boolean create) {
        try {
            String stored = preferences.getString(alias, null);
            if (stored != null) {
                // Splits the stored bytes: the first 12 are the IV and the rest are ciphertext
                // plus tag. For example, a 44-character secret encrypts to 44 + 16 = 60 bytes, so
                // 72 bytes are stored.
                ByteBuffer data = ByteBuffer.wrap(Base64.decode(stored, Base64.NO_WRAP));
                byte[] iv = new byte[GCM_IV_BYTES];
                data.get(iv);
                byte[] encrypted = new byte[data.remaining()];
                data.get(encrypted);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, masterKey, new GCMParameterSpec(128, iv));
                // doFinal checks the GCM tag, so a stored value that was altered or encrypted
                // under another key throws instead of returning wrong text.
                return new String(cipher.doFinal(encrypted), "UTF-8");
            }
            if (!create) return null;
            byte[] secretBytes = new byte[SECRET_BYTES];
            random.nextBytes(secretBytes);
            String secret = Base64.encodeToString(secretBytes, Base64.NO_WRAP);
            byte[] iv = new byte[GCM_IV_BYTES];
            // Each write gets a fresh random IV, because GCM must never reuse an IV with the same
            // key.
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, masterKey, new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(secret.getBytes("UTF-8"));
            byte[] data = ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array();
            // commit writes synchronously, so the secret is on disk before it is returned.
            preferences.edit().putString(alias, Base64.encodeToString(data, Base64.NO_WRAP)).commit();
            return secret;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("Cannot read the secret " + alias, e);
        }
    }
}
