/*
 * Converts a Retrofit response body to T with Gson, and falls back to the raw body text when
 * parsing fails.
 */
package za.co.immedia.alchemy.remote.api.factory

import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * Gson converter for Retrofit
 */
class GsonResponseBodyConverterToString<T>(private val gson: Gson, private val type: Type) :
    Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        // The body is read once into a string, because a ResponseBody can be consumed only once
        // and the fallback needs the same text.
        val body = value.string()
        try {
            return gson.fromJson(body, type)
        } catch (e: JsonParseException) {
            // Not JSON: hand back the raw body text
            return body as T
        }
    }
}
