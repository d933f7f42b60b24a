/*
 * Writes random bytes through the provider's encryption cipher into a file, then reads them back
 * through EncryptedFileDataSourceFactory, once from the start and once from an offset. The stored
 * file must have the same length as the plain bytes but different content. A second test checks
 * that CipherStorageFactory returns null for a key it was not asked to make, and the same value
 * for a key once it has been made. readAll opens a data source at a position and copies reads into
 * memory until ExoPlayer reports end of input.
 */
package za.co.immedia.commonresourcekit.utils.security

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import javax.crypto.CipherOutputStream
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import za.co.immedia.commonresourcekit.utils.keystore.CipherStorageFactory

@RunWith(RobolectricTestRunner::class)
class FileEncryptionRobolectricTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun readAll(factory: EncryptedFileDataSourceFactory, uri: Uri, position: Long): ByteArray {
        val source = factory.createDataSource()
        source.open(DataSpec.Builder().setUri(uri).setPosition(position).build())
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(1000)
        while (true) {
            val read = source.read(buffer, 0, buffer.size)
            // The end check comes before the write, so the negative end-of-input result is never
            // used as a byte count.
            if (read == C.RESULT_END_OF_INPUT) break
            out.write(buffer, 0, read)
        }
        source.close()
        return out.toByteArray()
    }

    @Test
    fun downloadedFileIsStoredEncryptedAndPlaysBackFromAnyPosition() {
        // A fixed seed gives the same 5000 bytes on every run.
        val plain = Random(7).nextBytes(5000)
        val file = File(context.filesDir, "episode.mp3")
        val provider = FileEncryptionProvider.getInstance(context)
        // As Downloader writes a download.
        CipherOutputStream(FileOutputStream(file), provider.encryptionCipher).use { it.write(plain) }
        // Equal lengths mean each plain byte maps to one stored byte, so a position in the plain
        // data is also a position in the file.
        assertEquals(plain.size.toLong(), file.length())
        assertFalse(plain.contentEquals(file.readBytes()))

        // As the players read it.
        val factory = EncryptedFileDataSourceFactory(provider.decryptionCipher, provider.secretKeySpec, provider.ivParameterSpec, null)
        val uri = Uri.fromFile(file)
        assertArrayEquals(plain, readAll(factory, uri, 0))
        // Reading from position 1234 must return exactly the bytes from that index on, so the
        // source has to decrypt starting mid-file rather than from the beginning.
        assertArrayEquals(plain.copyOfRange(1234, plain.size), readAll(factory, uri, 1234))
    }

    @Test
    fun storedSecretsStayTheSameAndAreOnlyMadeWhenAsked() {
        val storage = CipherStorageFactory.getInstance(context)
        // With false, a missing key comes back as null instead of being created.
        assertNull(storage.decrypt("no_such_key", false))
        // With true the key is made if needed, and a later read with false must return the same
        // value.
        val key = storage.decrypt("generic_key", true)
        assertEquals(key, storage.decrypt("generic_key", false))
    }
}
