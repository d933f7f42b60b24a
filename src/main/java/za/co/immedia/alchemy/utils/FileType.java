/*
 * The two categories FileTypeHelper sorts MIME types into.
 */
package za.co.immedia.alchemy.utils;

public enum FileType {
    DOCUMENT, OTHER
}
