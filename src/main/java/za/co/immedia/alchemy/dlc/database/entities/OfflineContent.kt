/*
 * Holds one stored content record as mutable fields with defaults. Two records count as equal
 * whenever their id matches. The stored path is decrypted only when it is read.
 */
package za.co.immedia.alchemy.dlc.database.entities

import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.utils.StringUtils
import za.co.immedia.commonresourcekit.utils.keystore.CipherStorageFactory

class OfflineContent {
    var id:String = ""
    var contentId:String = ""
    var feedId:String = ""
    var title:String = ""
    var description:String = ""
    var author:String = ""
    var image:String? = null
    var thumbnail:String? = null
    var datePublished:String? = null
    var mixType:String? = null
    var type:String? = null
    var shareUrl:String = ""
    var path:String? = null
    var length:Int? = 0
    var isPremium:Boolean = false
    var isFeatured:Boolean = false
    var isSponsored:Boolean = false
    var eligibleForSharing:Boolean = false
    var jsonModel:String? = null
    /**
     * Defaults to the moment the object is built, in milliseconds since the epoch, unless
     * something overwrites it.
     */
    var timestamp:Long = System.currentTimeMillis()

    /**
     * Every field except id is ignored, so two records with the same id and different titles are
     * equal; hashCode below also uses only id, which keeps hash-based sets and maps consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OfflineContent

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    // The stored path is encrypted with the key kept under "generic_key" in the cipher storage
    val decryptedPath:String get() {
        val cipherStorage = CipherStorageFactory.getInstance(App.getAppContext())
        // Nothing is cached, so each read decrypts again; both path and the decrypted key must be
        // non-null, or the !! operators throw a NullPointerException.
        return StringUtils.decrypt(
            path!!,
            cipherStorage.decrypt("generic_key", true)!!
        )
    }

}
