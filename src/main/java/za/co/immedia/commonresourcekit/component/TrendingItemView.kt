/*
 * Displays a card with a title, a large impact image, a content-type icon and a premium badge, all
 * drawn into the child views of component_trending_view. When built from XML, the styled
 * attributes are read once into the private fields and pushed into those child views. After that,
 * every getter reads back from the child views, not from the fields, so a later setter call is
 * what a getter returns. setCardBackground and setImpactImage both write to the same ivImpactImage
 * view, so whichever runs last wins.
 */
package za.co.immedia.commonresourcekit.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import za.co.immedia.commonresourcekit.R

class TrendingItemView @JvmOverloads constructor(
    context: Context?,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var titleText: CharSequence? = null
    private var impactImage: Drawable? = null
    private var cardBgUrl: CharSequence? = null
    private var contentImage: Drawable? = null
    private var contentType: CharSequence? = null

    init {
        // The layout is always inflated when a context is given; attributes are read only when
        // they are present.
        if (context != null) {
            if (attrs != null) initView(context, attrs)
            else inflate(context, R.layout.component_trending_view, this)
        }
    }

    /**
     * Inflation must come before the attribute reads are applied, because every setter looks its
     * child view up with findViewById.
     */
    private fun initView(context: Context, attrs: AttributeSet) {
        inflate(context, R.layout.component_trending_view, this)

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TrendingItemCardView, 0, 0)
        titleText = typedArray.getText(R.styleable.TrendingItemCardView_cardTitleText)
        impactImage =
            typedArray.getDrawable(R.styleable.TrendingItemCardView_impactImage)
        contentImage =
            typedArray.getDrawable(R.styleable.TrendingItemCardView_contentImage)
        contentType = typedArray.getText(R.styleable.TrendingItemCardView_contentType)
        cardBgUrl = typedArray.getText(R.styleable.TrendingItemCardView_cardBgUrl)
        // The TypedArray is recycled before use of its values, which is fine because the text and
        // drawables were already copied into fields.
        typedArray.recycle()
        setTitleText(titleText)
        // An explicit contentImage is applied first, and setContentType on the next step replaces
        // it when the type is "Audio", "Video" or "File"; for example, contentImage plus
        // contentType="File" ends up showing ic_pdf.
        if (contentImage != null)
            findViewById<ImageView>(R.id.ivContentIcon)?.setImageDrawable(contentImage)
        setContentType(contentType)
        // The background URL, when given, takes the impact image view; otherwise the
        // impactImage attribute is applied to it.
        if (cardBgUrl != null) setCardBackground(cardBgUrl)
        else if (impactImage != null) setImpactImage(impactImage)
    }

    /**
     * Glide loads the URL asynchronously into ivImpactImage, replacing any impact image or
     * drawable background already shown there.
     */
    fun setCardBackground(cardBgUrl: CharSequence?) {
        Glide.with(findViewById<ImageView>(R.id.ivImpactImage).context).load(cardBgUrl)
            .into(findViewById<ImageView>(R.id.ivImpactImage))
    }

    /**
     * This overload writes the same view as setImpactImage; only the parameter type selects it
     * over the URL version.
     */
    fun setCardBackground(drawableId: Drawable?) {
        findViewById<ImageView>(R.id.ivImpactImage).setImageDrawable(drawableId)
    }

    /**
     * This returns the same drawable as getImpactImage, because both read ivImpactImage.
     */
    fun getCardBackground() = findViewById<ImageView>(R.id.ivImpactImage)?.drawable

    fun getTitleText() = findViewById<TextView>(R.id.tvCardTitle)?.text

    fun setTitleText(titleText: CharSequence?) {
        findViewById<TextView>(R.id.tvCardTitle)?.text = titleText
    }

    fun getImpactImage() = findViewById<ImageView>(R.id.ivImpactImage)?.drawable

    fun setImpactImage(impactImage: Drawable?) {
        findViewById<ImageView>(R.id.ivImpactImage)?.setImageDrawable(impactImage)
    }

    /**
     * This returns the icon drawable, not the type text passed to setContentType.
     */
    fun getContentType() = findViewById<ImageView>(R.id.ivContentIcon)?.drawable

    /**
     * Matching is exact and case-sensitive; any other value, including null, leaves the current
     * icon unchanged rather than clearing it.
     */
    fun setContentType(contentType: CharSequence?) {
        var drawable: Drawable? = null
        if ((contentType == "Audio") || (contentType == "Video")) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_video_play_icon)
        } else if (contentType == "File") {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_pdf)
        }
        if (drawable != null)
            findViewById<ImageView>(R.id.ivContentIcon).setImageDrawable(drawable)
    }

    /**
     * GONE also frees the badge's space in the layout, unlike INVISIBLE.
     */
    fun setPremiumIcon(flag: Boolean) {
        if (flag) findViewById<ImageView>(R.id.ivContentIconPremium).visibility= View.VISIBLE
        else findViewById<ImageView>(R.id.ivContentIconPremium).visibility= View.GONE
    }
}
