/*
 * A Retrofit converter that reads the whole body into a string before decoding, so the text is
 * still available when Gson rejects it.
 */
package za.co.immedia.alchemy.remote.api.client

import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * Parses the body as JSON, falling back to the raw body string when it is not valid JSON.
 */
class GsonResponseBodyConverterToString<T>(private val gson: Gson, private val type: Type) : Converter<ResponseBody, T> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        // Keep data as string
        val stringBody = value.string()
        var apiResponseBody: Any? = stringBody

        try {
            apiResponseBody = gson.fromJson<Any>(stringBody, type)
        } catch (ignore: JsonParseException) {
        }
        // On the fallback path T actually receives a String, so callers see either the decoded
        // type or the raw text.
        return apiResponseBody as T
    }
}
