/*
 * Resolves content and file URIs to filesystem paths and writes bitmaps to temporary PNG files,
 * using the injected Context for the content resolver and the temp path. getFilePath first
 * rewrites storage-access-framework document URIs: external storage documents map straight to a
 * path and return, while downloads and media documents become a content URI plus an optional _id
 * selection. The result is then resolved by scheme, reading the MediaStore DATA column for content
 * URIs or the path for file URIs. Any other scheme, or any failure in the query, gives null.
 */
package za.co.immedia.alchemy.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

public class FileHelper {

    private final Context context;

    @Inject
    public FileHelper(Context context) {
        this.context = context;
    }

    public String getFilePath(final Uri uri) {
        FileLog.d("getImagePath");
        String filePath = null;
        Uri docUri = uri;
        String selection = null;
        String[] selectionArgs = null;

        // DocumentsContract exists only from API 19, so older devices skip straight to the scheme
        // check with the URI unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            FileLog.d("SDK > 19 && is doc uri");
            if (isExternalStorageDocument(uri)) {
                FileLog.d("external storage doc");
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // The volume prefix is dropped: a document id "primary:DCIM/x.jpg" becomes the
                // external storage root plus "/DCIM/x.jpg".
                filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                return filePath;
            } else if (isDownloadsDocument(uri)) {
                FileLog.d("downloads doc");
                final String id = DocumentsContract.getDocumentId(uri);
                // Downloads ids are parsed as numbers; a non-numeric id leaves the document URI
                // to be queried as is.
                try {
                    docUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                } catch (NumberFormatException e) {
                    FileLog.e(e);
                }
            } else if (isMediaDocument(uri)) {
                FileLog.d("media doc");
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // A document id "image:42" selects the Images table, and "42" becomes the _id
                // argument of the selection below.
                final String type = split[0];
                if ("image".equals(type)) {
                    docUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    docUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    docUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[] {
                        split[1]
                };
            }
        }

        if ("content".equalsIgnoreCase(docUri.getScheme())) {
            FileLog.d("content scheme");
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };

            // The cursor is closed by try-with-resources. A null cursor makes
            // getColumnIndexOrThrow throw, and that is caught, leaving filePath null.
            try (Cursor cursor = context.getContentResolver().query(docUri, projection, selection, selectionArgs, null)) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // A query with no matching row also leaves filePath null.
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(column_index);
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
        } else if ("file".equalsIgnoreCase(docUri.getScheme())) {
            FileLog.d("file scheme");
            filePath = docUri.getPath();
        }
        return filePath;
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Compresses the bitmap into memory first and then writes the bytes to a new temp path from
     * Utils.generateTempFileFilePath.
     */
    public File saveBitmap(Bitmap bmp) {
        File file = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

            file = new File(Utils.generateTempFileFilePath(context, "png"));
            // If opening or writing the stream throws, the File built from the temp path is still
            // returned, and the exception is only printed.
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }
}
