/*
 * Configures the app-wide image loader with a 20 MB memory cache, a 20 MB internal disk cache and
 * default request options for every load. The options carry a signature that depends on the
 * current day, so cache entries made under an earlier day's key no longer match and images are
 * loaded again.
 */
package za.co.immedia.alchemy

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

class FabrikGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 20971520 is 20 × 1024 × 1024 bytes, and the same limit is used for both the memory and
        // the disk cache.
        val cacheSize = 20971520L // 20MB
        builder.setMemoryCache(LruResourceCache(cacheSize))
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, cacheSize))
        builder.setDefaultRequestOptions(requestOptions())
    }

    companion object {
        private fun requestOptions(): RequestOptions {
            // The signature is the whole-day count since the epoch, for example 172,800,000 ms /
            // 86,400,000 = 2. It is computed once, when applyOptions runs, so the key only moves
            // on after the loader is set up again on a later day.
            return RequestOptions()
                .signature(ObjectKey(System.currentTimeMillis() / (24 * 60 * 60 * 1000L)))
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
        }
    }

}
