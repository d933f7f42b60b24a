/*
 * Assorted helpers: image downscaling to a JPEG in the cache, temp file paths, unit conversion,
 * date re-formatting, keyboard hiding, a broadcast to stop other players, a network check and
 * audio focus. compressImage decodes twice through decode, first for the size only and then for
 * the pixels, and names its output with generateTempFileFilePath.
 */
package za.co.immedia.alchemy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

import za.co.immedia.helperkit.utils.NetworkUtils;

public class Utils {

    /**
     * Longest side, in pixels, that compressImage aims for.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    /**
     * A JPEG copy of the image (a file path or a content uri) scaled to at most 1280 px a side,
     * written to the cache directory; its path. Throws when the image cannot be read.
     */
    public static String compressImage(String image, Context context) {
        Uri uri = Uri.parse(image);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height into options, without allocating a
        // bitmap.
        options.inJustDecodeBounds = true;
        decode(context, uri, image, options);
        options.inJustDecodeBounds = false;
        // The sample size doubles until the longest side divided by it is at most 1280; e.g. 4000
        // x 3000 tries 1, 2, then 4, giving about 1000 x 750. A failed first pass leaves the sizes
        // negative, so the loop stops at 1.
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_IMAGE_SIDE) options.inSampleSize *= 2;
        // Powers of two mean a side can end up just over half the limit; e.g. a 2600 px side
        // becomes 650 and is never scaled back up.
        Bitmap bitmap = decode(context, uri, image, options);
        // A null bitmap means the pixel pass could not read an image.
        if (bitmap == null) throw new IllegalArgumentException("Not an image: " + image);
        File file = new File(generateTempFileFilePath(context, "jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 80 on the 0 to 100 JPEG scale; the output goes to the cache directory under
            // a random name.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    private static Bitmap decode(Context context, Uri uri, String image, BitmapFactory.Options options) {
        // A plain path has no scheme and is used as given, and a file Uri gives its path; anything
        // else is read through the content resolver.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getScheme() == null ? image : uri.getPath(), options);
        }
        // Each call opens a fresh stream, because the bounds pass has already consumed the first
        // one.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A new unique file path with the extension in the cache directory. */
    public static String generateTempFileFilePath(Context context, String extension) {
        // A random UUID as the name keeps paths from colliding; the file itself is not created
        // here.
        return new File(context.getCacheDir(), UUID.randomUUID() + "." + extension).getAbsolutePath();
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Scales by the display density, e.g. 16 dp on a density-2 screen gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Asks another music player to stop, e.g. the Samsung player with its "pause" command. */
    public static void forceMusicStop(Context context, String serviceCommand, String commandName, String command) {
        // The action, extra name and value all come from the caller; any receiver listening for
        // that action gets the broadcast.
        context.sendBroadcast(new Intent(serviceCommand).putExtra(commandName, command));
    }

    /** The date re-written from one pattern to another; the input when it does not match. */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        try {
            // Both patterns use the default locale, so month and day names follow the device
            // language. An invalid pattern throws instead of returning the input.
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view still supplies the window's token.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input method service makes this a no-op.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isOnline(context);
    }

    /** True when the app now holds the music stream's audio focus. */
    public static boolean requestAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Asks for lasting focus on the music stream; only a granted request returns true.
        return audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public static int releaseAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        // The listener must be the one given to requestAudioFocus; the raw AudioManager result is
        // returned.
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(listener);
    }
}
