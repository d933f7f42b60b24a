/*
 * Each constant lists the MIME strings it accepts and the icon to show; getType scans them in
 * declaration order and returns the first match.
 */
package za.co.immedia.alchemy.utils;

import androidx.annotation.DrawableRes;

import za.co.immedia.alchemy.R;
import za.co.immedia.helperkit.constant.Constants;

/** Document kinds by MIME type, with the icon a list row shows for each. */
public enum DocumentFileType {
    PDF(R.drawable.ic_pdf, Constants.MIME_TYPE_PDF),
    /**
     * Only PDF has its own icon; the other kinds all share ic_file_unkown.
     */
    WORD(R.drawable.ic_file_unkown, Constants.MIME_TYPE_WORD, Constants.MIME_TYPE_WORD1, Constants.MIME_TYPE_WORD2,
            Constants.MIME_TYPE_WORD3, Constants.MIME_TYPE_WORD4),
    EXCEL(R.drawable.ic_file_unkown, Constants.MIME_TYPE_EXCEL, Constants.MIME_TYPE_EXCEL1, Constants.MIME_TYPE_EXCEL2,
            Constants.MIME_TYPE_EXCEL3),
    PPT(R.drawable.ic_file_unkown, Constants.MIME_TYPE_PPT, Constants.MIME_TYPE_PPT1, Constants.MIME_TYPE_PPT2,
            Constants.MIME_TYPE_PPT3, Constants.MIME_TYPE_PPT4, Constants.MIME_TYPE_PPT5, Constants.MIME_TYPE_PPT6,
            Constants.MIME_TYPE_PPT7);

    @DrawableRes
    public final int icon;
    /**
     * Filled from the varargs and read only by getType.
     */
    private final String[] mimeTypes;

    DocumentFileType(int icon, String... mimeTypes) {
        this.icon = icon;
        this.mimeTypes = mimeTypes;
    }

    /** The kind of the MIME type, or null when it is no known document type. */
    public static DocumentFileType getType(String mimeType) {
        for (DocumentFileType type : values()) {
            for (String mime : type.mimeTypes) {
                // Case-insensitive, and calling it on the constant means a null mimeType simply
                // matches nothing, giving null.
                if (mime.equalsIgnoreCase(mimeType)) return type;
            }
        }
        return null;
    }
}
