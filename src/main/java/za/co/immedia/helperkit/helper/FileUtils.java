/*
 * Turns a uri into a readable File. A file uri maps straight to its path; any other uri is
 * streamed into the app's cache directory in 8 KB chunks.
 */
package za.co.immedia.helperkit.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * A file with the content behind the uri: the file itself for a file uri, otherwise a copy in
     * the cache directory under the document's display name.
     */
    public static File getFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        String name = "attachment";
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // getName keeps only the last path part, so a display name of a/b.pdf is written as
            // b.pdf inside the cache directory.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) name = new File(cursor.getString(0)).getName();
        }
        File file = new File(context.getCacheDir(), name);
        // FileOutputStream truncates an existing file, so two uris with the same display name
        // share one copy.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        } catch (IOException e) {
            // The partial copy is deleted, but the same File is still returned, and it then does
            // not exist.
            file.delete();
        }
        return file;
    }
}
