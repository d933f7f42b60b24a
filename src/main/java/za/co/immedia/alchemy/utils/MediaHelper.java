/*
 * Moves media between the network, the app's cache, the device's media library and local paths.
 * Downloads land in a cache subdirectory per media type. getContentProviderUri copies a local file
 * into the MediaStore collection for its type, and the path look-ups turn picked content Uris back
 * into file paths. All byte copying goes through the shared copy loop, and every failure is logged
 * and returned as null rather than thrown.
 */
package za.co.immedia.alchemy.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import za.co.immedia.helperkit.constant.Constants;

/**
 * Fetches chat media to local files and hands them to the device's media library, so they can be
 * shared or played by other apps. Media types: 1 video, 2 audio, 3 image. Every call blocks: run
 * it off the main thread.
 */
public class MediaHelper {

    /**
     * Used for the cache directory and the content resolver in every method, and kept for the
     * helper's lifetime.
     */
    private final Context context;

    public MediaHelper(Context context) {
        this.context = context;
    }

    /**
     * Downloads an image to the cache; the file's Uri, or null when it could not be fetched.
     */
    public Uri uriFromUrl(String url) {
        return uriFromMediaUrl(url, Constants.MEDIA_TYPE_IMAGE);
    }

    /**
     * Downloads media of the given type to the cache; the file's Uri, or null when it could not be
     * fetched.
     */
    public Uri uriFromMediaUrl(String url, int mediaType) {
        // Each media type gets its own directory, e.g. type 3 writes under cache/media3; mkdirs
        // does nothing when the directory already exists.
        File dir = new File(context.getCacheDir(), "media" + mediaType);
        dir.mkdirs();
        // The file is named after the last segment of the URL's path, so two URLs ending in the
        // same name share one file and the later download overwrites the earlier one.
        File file = new File(dir, new File(Uri.parse(url).getPath()).getName());
        // Both streams close when the block ends, whether the copy succeeds or throws.
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            Log.w("MediaHelper", e);
            return null;
        }
    }

    /**
     * Copies a local file into the media library as media of the given type; its content Uri, or
     * null when the library refused it.
     */
    public Uri getContentProviderUri(String path, int mediaType) {
        // Only types 1 and 2 pick the video and audio collections; every other value, including 3,
        // falls through to images.
        Uri collection = mediaType == Constants.MEDIA_TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : mediaType == Constants.MEDIA_TYPE_AUDIO ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // The MIME type is guessed from the file extension; an unknown extension stores a null
        // type.
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName())));
        // The insert creates the library entry first, still empty; its bytes are written through
        // the returned Uri below.
        Uri uri = context.getContentResolver().insert(collection, values);
        if (uri == null) {
            return null;
        }
        // If openOutputStream yields null, copy fails when writing to it, which is why
        // NullPointerException is caught alongside IOException.
        try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            copy(in, out);
            return uri;
        } catch (IOException | NullPointerException e) {
            Log.w("MediaHelper", e);
            // Removing the half-made entry keeps an empty or partial item out of the library when
            // the copy fails.
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
    }

    /** The file path of a picked video, or null. */
    public String videoPathFromUri(Uri uri) {
        return pathFromUri(uri, MediaStore.Video.Media.DATA);
    }

    /** The file path of a picked audio clip, or null. */
    public String audioPathFromUri(Uri uri) {
        return pathFromUri(uri, MediaStore.Audio.Media.DATA);
    }

    private String pathFromUri(Uri uri, String column) {
        // A file Uri already carries the path, so no query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // The query asks only for the given column; no cursor or no first row yields null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        } catch (RuntimeException e) {
            Log.w("MediaHelper", e);
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read reports the end; it closes neither stream, which the
        // callers' try blocks do.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
    }
}
