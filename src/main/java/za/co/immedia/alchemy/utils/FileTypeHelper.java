/*
 * Collapses DocumentFileType's kinds into DOCUMENT or OTHER; a null or unknown MIME type gives
 * OTHER.
 */
package za.co.immedia.alchemy.utils;

public class FileTypeHelper {

    /** DOCUMENT for the office and PDF MIME types DocumentFileType knows. */
    public static FileType getType(String mimeType) {
        return DocumentFileType.getType(mimeType) != null ? FileType.DOCUMENT : FileType.OTHER;
    }
}
