/*
 * Names the five states a downloadable item can report.
 */
package za.co.immedia.alchemy.dlc

/** Where a download stands; STATELESS means no download is known for the item. */
enum class DownloadState {
    QUEUED,
    DOWNLOADING,
    DOWNLOADED,
    CANCELLED,
    STATELESS
}
