/*
 * Wraps one Gson in a standard GsonConverterFactory and sends every request body and every
 * non-String response through it; only an exact String response type takes the custom converter.
 */
package za.co.immedia.alchemy.remote.api.client

import com.google.gson.Gson

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Gson converters, except that a String response is kept as the raw body when it is not JSON.
 */
class GsonCustomConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    private val gsonConverterFactory = GsonConverterFactory.create(gson)

    /**
     * The check compares Class objects, so only a plain String return type matches, while
     * List<String> goes to Gson. This factory answers for every type, so a converter factory added
     * after it on the same Retrofit is never asked.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        if (type == String::class.java) GsonResponseBodyConverterToString<String>(gson, type)
        else gsonConverterFactory.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
        gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    companion object {
        fun create(gson: Gson) = GsonCustomConverterFactory(gson)
    }
}
