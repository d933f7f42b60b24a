/*
 * Sorts OfflineContent newest first by comparing the second argument's timestamp against the
 * first's.
 */
package za.co.immedia.alchemy.dlc.database

import za.co.immedia.alchemy.dlc.database.entities.OfflineContent

class OfflineContentByTimestampDesc<T> : java.util.Comparator<T?> {

    override fun compare(obj1: T?, obj2: T?): Int {
        // A null or non-OfflineContent argument makes this cast throw.
        val offlineContent = obj1 as OfflineContent
        val offlineContent2 = obj2 as OfflineContent
        return offlineContent2.timestamp.compareTo(offlineContent.timestamp)
    }
}
