/*
 * Plays AES/CTR-encrypted local files through ExoPlayer. The factory gives each new data source
 * the key, the IV, the cipher and the optional transfer listener. open seeks the file to the
 * 16-byte block that holds the requested position, builds a fresh cipher whose counter starts at
 * that block, wraps the file in a CipherInputStream and discards the bytes before the position
 * inside the block. read then returns plain bytes up to the requested length or the file's end,
 * and close releases the stream and ends the transfer report.
 */
package za.co.immedia.commonresourcekit.utils.security;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * ExoPlayer data sources that read local files encrypted with AES/CTR (FileEncryptionProvider)
 * and hand the player plain bytes, from any position it asks for.
 */
public class EncryptedFileDataSourceFactory implements DataSource.Factory {

    /**
     * Only its algorithm and provider are used. Each open makes its own cipher instance, so
     * sources never share cipher state.
     */
    private final Cipher cipher;
    private final SecretKeySpec secretKeySpec;
    private final IvParameterSpec ivParameterSpec;
    @Nullable
    private final TransferListener listener;

    public EncryptedFileDataSourceFactory(Cipher cipher, SecretKeySpec secretKeySpec, IvParameterSpec ivParameterSpec,
                                          @Nullable TransferListener listener) {
        this.cipher = cipher;
        this.secretKeySpec = secretKeySpec;
        this.ivParameterSpec = ivParameterSpec;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        EncryptedFileDataSource dataSource = new EncryptedFileDataSource(cipher, secretKeySpec, ivParameterSpec);
        if (listener != null) dataSource.addTransferListener(listener);
        return dataSource;
    }

    static final class EncryptedFileDataSource extends BaseDataSource {

        private static final int BLOCK = 16;

        private final Cipher cipher;
        private final SecretKeySpec secretKeySpec;
        private final IvParameterSpec ivParameterSpec;
        @Nullable
        private Uri uri;
        @Nullable
        private InputStream stream;
        private long bytesRemaining;
        private boolean opened;

        EncryptedFileDataSource(Cipher cipher, SecretKeySpec secretKeySpec, IvParameterSpec ivParameterSpec) {
            super(false);
            this.cipher = cipher;
            this.secretKeySpec = secretKeySpec;
            this.ivParameterSpec = ivParameterSpec;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            File file = new File(dataSpec.uri.getPath());
            FileInputStream in = new FileInputStream(file);
            // Integer division finds the block that holds the position. For example, position 100
            // falls in block 6, so the file is skipped to byte 96 and 4 decrypted bytes are then
            // discarded.
            long block = dataSpec.position / BLOCK;
            for (long skip = block * BLOCK; skip > 0; ) {
                long skipped = in.skip(skip);
                // skip may move fewer bytes than asked, hence the loop. A skip of zero is treated
                // as the file ending before the position.
                if (skipped <= 0) throw new EOFException();
                skip -= skipped;
            }
            // CTR: the counter of block n is the IV plus n, so decryption can start at any block.
            byte[] counter = new BigInteger(1, ivParameterSpec.getIV()).add(BigInteger.valueOf(block)).toByteArray();
            byte[] iv = new byte[BLOCK];
            int length = Math.min(counter.length, BLOCK);
            // Right-aligns the sum into 16 bytes. toByteArray may add a leading sign byte or
            // return fewer bytes, and any carry beyond 16 bytes is dropped, wrapping the counter
            // modulo 2^128.
            System.arraycopy(counter, counter.length - length, iv, BLOCK - length, length);
            Cipher streamCipher;
            try {
                streamCipher = Cipher.getInstance(cipher.getAlgorithm(), cipher.getProvider());
                streamCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            } catch (GeneralSecurityException e) {
                in.close();
                throw new IOException(e);
            }
            stream = new CipherInputStream(in, streamCipher);
            // Decryption has to run through these bytes to reach the position, because the cipher
            // stream can only be read forward from the start of the block.
            skipFully(stream, dataSpec.position - block * BLOCK);
            // When no length is requested, the count runs from the position to the file's end.
            bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : file.length() - dataSpec.position;
            // A position past the end gives a negative count and fails as end of file.
            if (bytesRemaining < 0) throw new EOFException();
            opened = true;
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        private static void skipFully(InputStream in, long count) throws IOException {
            byte[] buffer = new byte[BLOCK];
            while (count > 0) {
                int read = in.read(buffer, 0, (int) Math.min(count, BLOCK));
                if (read < 0) throw new EOFException();
                count -= read;
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            if (readLength == 0) return 0;
            // Once the requested length is used up, end of input is signalled without touching the
            // stream.
            if (bytesRemaining == 0) return C.RESULT_END_OF_INPUT;
            // Never reads more than remains, so a bounded request stops exactly at its length.
            int read = stream.read(buffer, offset, (int) Math.min(readLength, bytesRemaining));
            if (read == -1) return C.RESULT_END_OF_INPUT;
            bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        }

        @Nullable
        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            uri = null;
            try {
                if (stream != null) stream.close();
            } finally {
                stream = null;
                // transferEnded is reported only for a source that finished opening, matching the
                // transferStarted call in open.
                if (opened) {
                    opened = false;
                    transferEnded();
                }
            }
        }
    }
}
