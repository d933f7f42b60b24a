/*
 * Converts MixContentModel lists and single news items to JSON strings with Gson and back again.
 * Each from/to pair uses the same type, so a string made by fromX decodes with toX. Every call
 * builds a new Gson instance.
 */
package za.co.immedia.alchemy.dlc.database

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse

class DataConverter {

    fun fromCountryLangList(value: List<MixContentModel>): String {
        val gson = Gson()
        // The TypeToken subclass keeps the list's element type, which erasure would otherwise
        // drop, so Gson can rebuild MixContentModel objects.
        val type = object : TypeToken<List<MixContentModel?>?>() {}.type
        return gson.toJson(value, type)
    }

    fun toCountryLangList(value: String): List<MixContentModel> {
        val gson = Gson()
        val type = object : TypeToken<List<MixContentModel?>?>() {}.type
        return gson.fromJson(value, type)
    }

    fun fromNewsItem(value: NewsGetAllResponse.NewsGetAllResponseItem): String {
        val gson = Gson()
        val type = object : TypeToken<NewsGetAllResponse.NewsGetAllResponseItem?>() {}.type
        return gson.toJson(value, type)
    }

    fun toNewsItem(value: String): NewsGetAllResponse.NewsGetAllResponseItem {
        val gson = Gson()
        val type = object : TypeToken<NewsGetAllResponse.NewsGetAllResponseItem?>() {}.type
        return gson.fromJson(value, type)
    }
}
