package za.co.immedia.alchemy.mix.ui.holders

import android.content.Context
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

import za.co.immedia.alchemy.databinding.ItemAdmobNativeAdBinding
import za.co.immedia.alchemy.nativetemplates.NativeTemplateStyle
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse
import za.co.immedia.alchemy.utils.FileLog
import za.co.immedia.alchemy.utils.TenantConfig

class MixAdvertViewHolder(private val binding: ItemAdmobNativeAdBinding) :
    MixViewHolder(binding) {

    private val context: Context = binding.root.context

    // The item whose ad this holder's views show.
    private var shownItem: Any? = null

    override fun with(model: MixContentModel) {
        // The adLoaded flag on the model stops a new ad request each time this holder is bound
        // again to the item whose ad it shows. It is set only in the success callback, so a failed
        // or still pending load is requested again on the next bind, as is an item bound to
        // another holder, since the ad itself is not kept.
        if (!model.adLoaded || shownItem !== model) {
            shownItem = null
            val builder = AdLoader.Builder(this.context, TenantConfig.getAdmobRewindKey())
            builder.forNativeAd { nativeAd: NativeAd? ->
                FileLog.d("Native admob loaded")
                val styles = NativeTemplateStyle.Builder()
                styles.withPrimaryTextSize(11F)
                styles.withSecondaryTextSize(10F)
                styles.withTertiaryTextSize(6F)
                styles.withCallToActionTextSize(11F)
                binding.nativeAdContainer.visibility = View.VISIBLE
                // Assign native ad object to the native view.
                when (model.adLayout) {
                    0 -> {
                        binding.myTemplatesmall.visibility = View.VISIBLE
                        binding.myTemplatesmall.setStyles(styles.build())
                        binding.myTemplatesmall.setNativeAd(nativeAd)
                    }
                    1 -> {
                        binding.myTemplatemedium.visibility = View.VISIBLE
                        binding.myTemplatemedium.setStyles(styles.build())
                        binding.myTemplatemedium.setNativeAd(nativeAd)
                    }
                    else -> {
                        binding.myTemplatecustom.visibility = View.VISIBLE
                        binding.myTemplatecustom.setStyles(styles.build())
                        binding.myTemplatecustom.setNativeAd(nativeAd)
                    }
                }
                // The flag is set after the ad is shown so that later binds of this holder to the
                // same item skip the load.
                model.adLoaded = true
                shownItem = model
            }
            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    FileLog.e("Error loading native admob, errorCode={}", loadAdError.code)
                    // On failure the whole container is hidden; a later successful load in this
                    // holder makes it visible again.
                    binding.nativeAdContainer.visibility = View.GONE
                }
            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()


            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }
    }

    /**
     * This overload does the same load for a news item; it keeps its own adLoaded flag and
     * adLayout on the news model, with the same 0, 1 and other mapping.
     */
    fun with(model: NewsGetAllResponse.NewsGetAllResponseItem) {
        if (!model.adLoaded || shownItem !== model) {
            shownItem = null
            val builder = AdLoader.Builder(this.context, TenantConfig.getAdmobRewindKey())
            builder.forNativeAd { nativeAd: NativeAd? ->
                FileLog.d("Native admob loaded")
                val styles = NativeTemplateStyle.Builder()
                styles.withPrimaryTextSize(11F)
                styles.withSecondaryTextSize(10F)
                styles.withTertiaryTextSize(6F)
                styles.withCallToActionTextSize(11F)
                // Assign native ad object to the native view.
                when (model.adLayout) {
                    0 -> {
                        binding.myTemplatesmall.visibility = View.VISIBLE
                        binding.myTemplatesmall.setStyles(styles.build())
                        binding.myTemplatesmall.setNativeAd(nativeAd)
                    }
                    1 -> {
                        binding.myTemplatemedium.visibility = View.VISIBLE
                        binding.myTemplatemedium.setStyles(styles.build())
                        binding.myTemplatemedium.setNativeAd(nativeAd)
                    }
                    else -> {
                        binding.myTemplatecustom.visibility = View.VISIBLE
                        binding.myTemplatecustom.setStyles(styles.build())
                        binding.myTemplatecustom.setNativeAd(nativeAd)
                    }
                }
                binding.nativeAdContainer.visibility = View.VISIBLE
                // As above, for the news item.
                model.adLoaded = true
                shownItem = model
            }
            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    FileLog.e("Error loading native admob, errorCode={}", loadAdError.code)
                    binding.nativeAdContainer.visibility = View.GONE
                }
            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()


            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }
    }

    /**
     * Ads have no like or options actions, so both listeners are ignored.
     */
    override fun setOnClickLikeListener(listener: View.OnClickListener) {
    }

    override fun setOnClickOptionsListener(listener: View.OnClickListener) {
    }
}
