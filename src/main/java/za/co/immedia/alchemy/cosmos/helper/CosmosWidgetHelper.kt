/*
 * Picks the access badge shown on an article's ImageView from the article's content type, and
 * holds string identifier constants alongside. The badge choice depends on the sign-in state: for
 * "registration" content, loadContentTypeImage calls getAccessToken, which reads the stored user
 * from the shared AppHelper instance. Everything sits in a companion object, so callers reach the
 * constants and both helpers through the class without creating an instance.
 */
package za.co.immedia.alchemy.cosmos.helper

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible
import za.co.immedia.helperkit.helper.AppHelper

class CosmosWidgetHelper {
    companion object {
        const val image = "image"
        const val hr = "hr"
        const val gallery = "gallery"
        const val html = "html"
        const val text = "text"
        const val infoblock = "infoblock"
        const val quote = "quote"
        const val oovvuu = "oovvuu"
        const val linkbar = "link_bar"
        const val related_articles = "related_articles"
        const val google_map = "google_map"
        const val polldaddy = "polldaddy"
        const val instagram = "instagram"
        const val facebook_video = "facebook_video"
        const val facebook_post = "facebook_post"
        const val youtube = "youtube"
        const val soundcloud = "soundcloud"
        const val tweet = "tweet"
        const val article_list = "article_list"
        const val scribd = "scribd"
        const val iframely = "iframely"
        const val iono = "iono"
        const val advert = "advert"
        const val infogram = "infogram"
        const val accordion="accordion"
        const val no_access="no-access"

        /**
         * Null or empty shows the lock, "free" hides the view, "premium" shows the premium icon,
         * and "registration" picks unlock or lock. Any other string matches no branch, so the view
         * keeps whatever visibility and background it had. Here color is a colour resource id,
         * resolved through ContextCompat before it is applied with SRC_IN.
         */
        fun loadContentTypeImage(view: ImageView, contentType: String?, color: Int): Unit = with(view) {
            when (contentType) {
                null, "" -> {
                    visible(this)
                    setBackgroundResource(R.drawable.lock_black)
                    this.setColorFilter(ContextCompat.getColor(context, color), android.graphics.PorterDuff.Mode.SRC_IN)
                }
                "free" -> {
                    gone(this)
                }
                "premium" -> {
                    visible(this)
                    setBackgroundResource(R.drawable.ic_premium)
                    this.setColorFilter(ContextCompat.getColor(context, color), android.graphics.PorterDuff.Mode.SRC_IN)
                }
                "registration" -> {
                    // A non-empty token means a user is stored and signed in, so registration
                    // content counts as unlocked. Otherwise it shows the same lock as untyped
                    // content.
                    if (getAccessToken(context).isNotEmpty() == true) {
                        visible(this)
                        setBackgroundResource(R.drawable.unlock_black)
                        this.setColorFilter(ContextCompat.getColor(context, color), android.graphics.PorterDuff.Mode.SRC_IN)
                    } else {
                        visible(this)
                        setBackgroundResource(R.drawable.lock_black)
                        this.setColorFilter(ContextCompat.getColor(context, color), android.graphics.PorterDuff.Mode.SRC_IN)
                    }
                }
            }
        }

        /**
         * Both checks must pass: a stored user alone gives an empty string if AppHelper reports
         * that nobody is signed in.
         */
        fun getAccessToken(context: Context): String {
            val cosmosUser = AppHelper.getInstance().getCosmosUser(context)
            return if (cosmosUser != null && AppHelper.getInstance().getUserSignedIn()) {
                cosmosUser.token
            } else ""
        }
    }

}
