/*
 * Downloads chat attachments and linked images into folders under the public Downloads directory,
 * with one subfolder per media kind. save picks an output file from the attachment type, and both
 * public entry points then go through download. download returns an existing non-empty file at
 * once, or streams the URL on a network thread while reporting progress to a Listener.
 * DOWNLOAD_QUEUE is the state shared between the copy loop and cancel: a URL stays in it while
 * bytes are copied, and removing it makes the loop delete the partial file and stop. After each
 * attempt the output path is passed to the media scanner.
 */
package za.co.immedia.alchemy.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.CopyOnWriteArraySet;

import za.co.immedia.alchemy.models.chat.Attachment;

public class ChatAttachmentSaver {

    /**
     * URLs being copied right now; a concurrent set because cancel runs on the caller's thread
     * while the copy loop checks it on every chunk. Entries are keyed by URL alone, so two
     * downloads of the same URL share one entry and one cancel stops both.
     */
    private static final CopyOnWriteArraySet<String> DOWNLOAD_QUEUE = new CopyOnWriteArraySet<>();

    private static File getOutputRootDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Keeps only the last name segment, so "a/b/c.png" becomes parent/c.png. A name like ".."
     * survives getName, but its canonical path leaves parent, so it throws
     * IllegalArgumentException instead of returning a file outside the folder.
     */
    private static File childFile(File parent, String fileName) {
        File file = new File(parent, new File(fileName).getName());
        try {
            String parentPath = parent.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(parentPath))
                throw new IllegalArgumentException("Invalid file name: " + fileName);
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid file name: " + fileName, e);
        }
        return file;
    }

    /**
     * The extension is only a fallback, used when the decoded name has no dot. Text up to the last
     * '-' is then dropped: a decoded name "123-photo" becomes "123-photo.jpg" and then
     * "photo.jpg".
     */
    private static File getImageOutputFile(String url, String extension) {
        if (!extension.contains("."))
            extension = "." + extension;
        File parent = new File(getOutputRootDirectory(), "Media/Pictures");
        FileUtils.createDirectory(parent);
        // the last path segment of the link is the Base64 encoded file name
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        String fileNameDecoded = new String(Base64.decode(fileName, Base64.DEFAULT));
        if (!fileNameDecoded.contains("."))
            fileNameDecoded += extension;
        fileNameDecoded = fileNameDecoded.substring(fileNameDecoded.lastIndexOf("-") + 1);
        return childFile(parent, fileNameDecoded);
    }

    private static File getImageOutputFile(Attachment attachment) {
        return getImageOutputFile(attachment.messageAttachmentValue, FileUtils.getExtension(attachment.originalFileName));
    }

    /**
     * The name is taken from the URL segment without decoding, and ".mp4" is always appended:
     * ".../42-clip" gives "clip.mp4". With no '-', lastIndexOf returns -1, so the whole segment is
     * kept.
     */
    private static File getVideoOutputFile(Attachment attachment) {
        String url = attachment.messageAttachmentValue;
        File parent = new File(getOutputRootDirectory(), "Media/Videos");
        FileUtils.createDirectory(parent);
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        fileName = fileName.substring(fileName.lastIndexOf("-") + 1) + ".mp4";
        return childFile(parent, fileName);
    }

    /**
     * Shared by the audio and document savers: the last URL segment is trimmed to the text after
     * its last '-', so ".../99-report.pdf" goes to Media/Documents/report.pdf.
     */
    private static File getOutputFile(String parentDirectoryName, Attachment attachment) {
        String url = attachment.messageAttachmentValue;
        File parent = new File(getOutputRootDirectory(), "Media/" + parentDirectoryName);
        FileUtils.createDirectory(parent);
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        fileName = fileName.substring(fileName.lastIndexOf("-") + 1);
        return childFile(parent, fileName);
    }

    private static File getAudioOutputFile(Attachment attachment) {
        return getOutputFile("Audio", attachment);
    }

    private static File getDocumentOutputFile(Attachment attachment) {
        return getOutputFile("Documents", attachment);
    }

    public static void cancel(Attachment attachment) {
        cancel(attachment.messageAttachmentValue);
    }

    /**
     * Removing the URL makes a running copy loop delete its partial file at its next chunk; no
     * listener method is called for a cancelled download.
     */
    public static void cancel(String url) {
        DOWNLOAD_QUEUE.remove(url);
    }

    /**
     * A type outside these cases starts no download and calls no listener method.
     */
    public static void save(Context mContext, Attachment attachment, Listener listener) {
        switch (attachment.getAttachmentType()) {
            case AUDIO:
                download(getAudioOutputFile(attachment), attachment, listener, mContext);
                break;
            case VIDEO:
                download(getVideoOutputFile(attachment), attachment, listener, mContext);
                break;
            case PICTURE:
            case GIF:
                download(getImageOutputFile(attachment), attachment, listener, mContext);
                break;
            case FILE:
                download(getDocumentOutputFile(attachment), attachment, listener, mContext);
                break;
        }
    }

    /**
     * "jpg" is used only when the decoded file name carries no extension of its own.
     */
    public static void saveImage(Context mContext, String url, Listener listener) {
        download(getImageOutputFile(url, "jpg"), url, listener, mContext);
    }

    private static void download(File outputFile, Attachment attachment, Listener listener, Context mContext) {
        download(outputFile, attachment.messageAttachmentValue, listener, mContext);
    }

    /**
     * Callback order is onPreExecuteSave, then onSaveProgressUpdate per chunk, then either onSaved
     * or onSaveFailed. The early cached-file path calls only onSaved, and it does so on the
     * caller's thread rather than through runOnUiThread.
     */
    private static void download(File outputFile, String url, Listener listener, Context mContext) {
        // A non-empty file at the target path counts as already saved, so no network request is
        // made.
        if (outputFile.exists() && outputFile.length() > 0) {
            if (listener != null) listener.onSaved(outputFile);
            return;
        } else {
            // Clears a zero-length leftover so that the new stream starts from an empty file.
            FileUtils.delete(outputFile);
            if (listener != null) listener.onPreExecuteSave();
        }

        ThreadUtil.runOnNetworkThread(() -> {
            DOWNLOAD_QUEUE.add(url);
            InputStream is = null;
            OutputStream os = null;

            try {
                URL uri = new URL(url);
                URLConnection connection = uri.openConnection();
                // getContentLengthLong exists only from API 24 and holds sizes above the int
                // range; older devices fall back to the int value.
                long contentLength = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? connection.getContentLengthLong()
                        : connection.getContentLength();

                is = connection.getInputStream();
                os = new FileOutputStream(outputFile);

                long total = 0;
                int count;
                byte[] data = new byte[8192];
                while ((count = is.read(data)) > 0) {
                    // the download was cancelled, discard the partial file
                    if (!DOWNLOAD_QUEUE.contains(url)) {
                        FileUtils.delete(outputFile);
                        // Returning here still runs the finally block, which closes the streams
                        // and scans the path.
                        return;
                    }

                    if (listener != null) {
                        total += count;
                        // For example, 4096 bytes of a 16384-byte body gives 25.0, which is
                        // truncated to 25.
                        double progressDouble = (double) total / (double) contentLength * 100;
                        int progress = (int) progressDouble;

                        ThreadUtil.runOnUiThread(() -> listener.onSaveProgressUpdate(progress));
                    }
                    os.write(data, 0, count);
                }

                // Removing the URL after a full copy means a later cancel of the same URL has
                // nothing left to stop.
                DOWNLOAD_QUEUE.remove(url);
                if (listener != null)
                    ThreadUtil.runOnUiThread(() -> listener.onSaved(outputFile));
            } catch (Exception e) {
                // Any failure, including a bad URL or an HTTP error, deletes the partial file so
                // that the next save does not treat it as cached.
                FileLog.e(e.getMessage(), e);
                FileUtils.delete(outputFile);
                if (listener != null)
                    ThreadUtil.runOnUiThread(() -> listener.onSaveFailed(e));
            } finally {
                // This block runs on success, failure and cancel alike, so the scanner is also
                // given paths that were just deleted.
                StreamUtils.close(os, is);
                // make sure our file can be found by other apps
                MediaScannerConnection.scanFile(mContext, new String[]{outputFile.getAbsolutePath()}, null, (path, scannedUri) -> {
                });
            }
        });
    }

    /**
     * All four methods must be implemented. Progress values are percentages of the reported
     * content length, and every call except the cached-file onSaved is posted through
     * ThreadUtil.runOnUiThread.
     */
    public interface Listener {
        void onPreExecuteSave();
        void onSaveProgressUpdate(int progress);
        void onSaveFailed(Throwable t);
        void onSaved(File output);
    }
}
