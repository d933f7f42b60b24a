/*
 * Streams a remote link into a file under the app's external downloads folder, optionally through
 * an encryption cipher, and reports progress, completion, error or cancellation to registered
 * listeners. download does its network and file I/O synchronously on the caller's thread. Every
 * listener callback is posted as a coroutine on the Main dispatcher, so it runs later on the UI
 * thread. cancel only raises a flag, which the read loop checks before writing each buffer.
 */
package za.co.immedia.alchemy.dlc

import android.os.Build
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import javax.crypto.CipherOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.utils.FileLog
import za.co.immedia.alchemy.utils.FileUtils
import za.co.immedia.commonresourcekit.utils.security.FileEncryptionProvider

class Downloader {

    /**
     * Last computed percentage, from 0 to 100, which callers can also read outside the listener
     * callbacks.
     */
    var progress = 0
    var contentId: String? = null
    /**
     * download sets DOWNLOADING and the loop sets CANCELLED; no other state is assigned here.
     */
    var state = DownloadState.QUEUED

    private val listeners = mutableListOf<Listener>()
    /**
     * Never reset, so once cancel is called every later download on this instance stops at its
     * first buffer.
     */
    private var cancelled = false

    fun cancel() {
        cancelled = true
    }

    interface Listener {
        fun onProgressUpdate(progress: Int)
        fun onComplete(output: File)
        fun onError(e: DownloadException)
        fun onCancelled()
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * Every exception, whether from opening the URL, creating the cipher or writing the file, is
     * caught and reported through onError rather than thrown.
     */
    fun download(contentId: String, link: String, contentType: ContentType, encrypt: Boolean) {
        FileLog.d("Downloading $contentType: id=$contentId, link=$link")
        this.contentId = contentId
        state = DownloadState.DOWNLOADING
        try {
            // Open the URL.
            val url = URL(link)
            // This connection only supplies the length; url.openStream below opens a separate
            // request that carries the bytes.
            val connection: URLConnection = url.openConnection()
            connection.connect()

            // Calculate the approximate size of the file.
            val contentLengthLong: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // contentLengthLong needs API 24; older versions use the Int length. Both are -1
                // when the server sends no length.
                connection.contentLengthLong
            } else {
                connection.contentLength.toLong()
            }
            FileLog.d("Download content length: $contentLengthLong")

            // Create the temp file.
            val outputFile = getOutputFile(contentId, link, contentType.name)

            // Start downloading the stream.
            url.openStream().use { inputStream ->
                (if (encrypt) {
                    // Bytes are encrypted as they are written, and closing the stream at the end
                    // of use finishes the cipher.
                    CipherOutputStream(
                        FileOutputStream(outputFile),
                        FileEncryptionProvider.getInstance(App.getAppContext()).encryptionCipher
                    )
                } else {
                    FileOutputStream(outputFile)
                }).use { out ->
                    val tmpBuffer = ByteArray(8192)
                    var readInt: Int
                    var progressLong: Long = 0
                    // read returns -1 at end of stream, which ends the loop.
                    while (inputStream.read(tmpBuffer).also { readInt = it } > 0) {
                        // Cancel check.
                        if (cancelled) {
                            FileLog.d("Download cancelled")
                            state = DownloadState.CANCELLED
                            // The partial file is deleted; returning from inside use still closes
                            // both streams.
                            outputFile.delete()
                            CoroutineScope(Dispatchers.Main).launch {
                                for (listener in listeners) {
                                    listener.onCancelled()
                                }
                            }
                            // Leaves download entirely, so onComplete is never posted.
                            return
                        }

                        // Write to file and get listeners up to date with new progress.
                        out.write(tmpBuffer, 0, readInt)
                        progressLong += readInt
                        for (listener in listeners) {
                            // For example, 4096 of 8192 bytes gives 50. An unknown length of -1
                            // makes the ratio negative, so it is clamped to 0, and a length of 0
                            // clamps to 100.
                            progress = (progressLong.toDouble() / contentLengthLong.toDouble() * 100).toInt()
                                .coerceIn(
                                    0,
                                    100
                                )
                            FileLog.d("Download progress: $progress%")
                            // The value is copied because the coroutine may run after progress has
                            // changed again.
                            val currentProgress = progress
                            CoroutineScope(Dispatchers.Main).launch {
                                listener.onProgressUpdate(currentProgress)
                            }
                        }
                    }
                }
            }
            // Completion is reported once the whole file has been written and the streams are closed.
            CoroutineScope(Dispatchers.Main).launch {
                for (listener in listeners) {
                    listener.onComplete(outputFile)
                }
            }
        } catch (ex: Exception) {
            // Handle exceptions by notifying listeners on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                for (listener in listeners) {
                    listener.onError(DownloadException("Download task $contentId failed", ex))
                }
            }
        }
    }

    /**
     * Any existing file with the same name is deleted, so a repeat download of the same contentId
     * starts from empty.
     */
    private fun getOutputFile(contentId: String, link: String, contentType: String): File {
        // Preserve the extension from the link where possible.
        val ext = FileUtils.getExtension(link)
        // Extensions up to four characters are kept, so "song.mp3" gives "<id>.mp3" and "a.jpeg"
        // gives "<id>.jpeg". "page.html5" has five characters and gets none.
        val fileName =
            (contentId + if (ext.length > 4) "" else ".$ext")

        // Folder structure looks like: downloads/<content type>/<filename>, in the private app space.
        val downloadDir =
            File(App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), contentType)
        downloadDir.mkdirs()
        val outputFile = File(downloadDir, fileName)
        if (outputFile.exists())
            outputFile.delete()

        try {
            // A failure here is only logged; FileOutputStream in download still tries to open the
            // file.
            FileLog.d("Temp file created for download: {}", outputFile.createNewFile())
        } catch (_ex: IOException) {
            FileLog.e("Unable to create temp file for download", _ex)
        }

        return outputFile
    }
}
