/*
 * Finds a file's MIME type from its lowercase extension and passes both to ShareUtil, which shows
 * an "open with" or "share via" chooser. Directories are deleted recursively. getUri builds a
 * FileProvider content URI on API 24 and above and a plain file URI below that.
 */
package za.co.immedia.alchemy.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R

object FileUtils {
    @JvmStatic
    fun openWith(context: Context, file: File) {
        val extension: String = getExtension(file)
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        ShareUtil.getInstance().setChooserTitle(context.getString(R.string.open_with))
            .viewFile(context, file, mime)
    }

    @JvmStatic
    fun share(context: Context, file: File) {
        val extension = getExtension(file)
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        ShareUtil.getInstance().setChooserTitle(context.getString(R.string.share_via))
            .share(context, file, mime)
    }

    @JvmStatic
    fun delete(fileOrDirectory: File): Boolean {
        var result = true
        // A directory must be emptied before File.delete can remove it. Results are combined with
        // the non-short-circuit `and`, so after one child fails the others are still tried, and
        // the call returns false.
        val children = fileOrDirectory.listFiles()
        if (!children.isNullOrEmpty()) for (child: File in children) result =
            result and if (child.isDirectory) delete(child) else deleteFile(child)
        return deleteFile(fileOrDirectory) && result
    }

    private fun deleteFile(file: File): Boolean {
        if (file.isDirectory) {
            val children = file.listFiles()
            // Unlike delete, this stops at the first child that cannot be removed.
            if (!children.isNullOrEmpty()) for (child: File in children) {
                if (!deleteFile(child)) {
                    return false
                }
            }
        }
        return file.delete()
    }

    @JvmStatic
    fun createDirectory(folder: File): Boolean {
        return try {
            // mkdirs also returns false when the folder already exists.
            folder.mkdirs()
        } catch (e: Exception) {
            FileLog.e(e)
            false
        }
    }

    @JvmStatic
    fun getExtension(file: File): String {
        return getExtension(file.name)
    }

    @JvmStatic
    fun getExtension(name: String?): String {
        return if (name == null) "" else {
            val lower = name.lowercase()
            val lastIndex = lower.lastIndexOf('.')
            // "Photo.JPG" gives "jpg", "a.tar.gz" gives "gz", and "README" or "file." give "".
            if (lastIndex == -1) "" else lower.substring(lastIndex + 1)
        }
    }

    @JvmStatic
    fun getUri(file: File): Uri? {
        return try {
            if (Build.VERSION.SDK_INT >= 24) {
                FileProvider.getUriForFile(
                    App.getAppContext(),
                    App.getAppContext().packageName + ".provider",
                    file
                )
            } else Uri.fromFile(file)
        } catch (e: Exception) {
            FileLog.e("Unable to get URI for: {}", file.absolutePath)
            // getUriForFile throws for files outside the provider's configured paths. That case,
            // and any other failure, is logged and returns null.
            null
        }
    }
}
