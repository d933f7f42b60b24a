/*
 * Builds view or send intents for a local file. The file becomes a content Uri under the
 * <package>.provider authority, and the intent is wrapped in a chooser. setChooserTitle is
 * optional and chainable; the title stays null until it is called.
 */
package za.co.immedia.alchemy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens or shares a local file with other apps through the app's FileProvider (authority
 * {@code <package>.provider}), letting the user choose the app.
 */
public class ShareUtil {

    private String chooserTitle;

    public static ShareUtil getInstance() {
        return new ShareUtil();
    }

    public ShareUtil setChooserTitle(String chooserTitle) {
        this.chooserTitle = chooserTitle;
        return this;
    }

    public void viewFile(Context context, File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri(context, file), mimeType);
        start(context, intent);
    }

    public void share(Context context, File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, uri(context, file));
        start(context, intent);
    }

    private static Uri uri(Context context, File file) {
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under one of its configured paths, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    private void start(Context context, Intent intent) {
        // The read grant lets the chosen app open the content Uri; NEW_TASK lets the chooser start
        // from a non-activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, chooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
