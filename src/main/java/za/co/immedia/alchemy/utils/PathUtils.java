package za.co.immedia.alchemy.utils;

/** Path helpers for picked attachments; the files themselves come from helperkit's FileUtils.getFile. */
public class PathUtils {
}
