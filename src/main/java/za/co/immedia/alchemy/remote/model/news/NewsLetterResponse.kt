/*
 * Wraps a newsletter group that Gson reads from whichever publication key the payload uses.
 */
package za.co.immedia.alchemy.remote.model.news

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewsLetterResponse {

    /**
     * Serialized as "herald-live"; on reading, either alternate key also fills this field.
     */
    @SerializedName(
        value = ("herald-live"),
        alternate = [ "sowetan-live", "dispatch-live" ])
    @Expose
    var data: NewsLetterData? = null
}
