/*
 * Fills the premium no-access widget: it picks a tenant logo, builds help text with a tappable
 * email address and phone number, and makes a button open the news website through webClick. bind
 * sets the help text first and only then calls makeLinks. makeLinks reads the TextView's current
 * text to find each link's position. It wraps each match in a ClickableSpan that forwards taps to
 * the paired listener.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.NewsDetailWidgetPremiumNoAccessBinding
import za.co.immedia.alchemy.utils.TenantConfig

/**
 * [PremiumNoAccessViewHolder] view holder class for Premium No Access WidgetType
 */

class PremiumNoAccessViewHolder(val binding: NewsDetailWidgetPremiumNoAccessBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(webClick: (String) -> Unit) {
        // getIdentifier returns 0 when this package has no drawable by that name, which selects
        // the fallback logo below.
        val resID = binding.ivLoginLogo.context.resources.getIdentifier("bg_about_tenant_logo_cropped_no_bg", "drawable", binding.ivLoginLogo.context.packageName)
        if (resID != 0) {
            binding.ivLoginLogo.setBackgroundResource(resID)
        } else {
            binding.ivLoginLogo.setBackgroundResource(R.drawable.bg_about_tenant_logo)
        }

        // makeLinks later searches this text for the same help_email and help_contact_number
        // strings, so the format string must contain both verbatim.
        binding.tvNoAccessText3.text = binding.tvNoAccessText3.context.getString(R.string.label_premium_no_access_text_3, binding.tvNoAccessText3.context.getString(R.string.help_email), binding.tvNoAccessText3.context.getString(R.string.help_contact_number))

        binding.tvNoAccessText3.makeLinks(
            Pair(binding.tvNoAccessText3.context.getString(R.string.help_email), View.OnClickListener {
                val emailIntent = Intent()
                emailIntent.action = Intent.ACTION_SENDTO
                // SENDTO with a mailto: URI narrows the handlers to email apps, and the subject
                // starts empty.
                emailIntent.data = Uri.parse("mailto:" + binding.tvNoAccessText3.context.getString(R.string.help_email))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                // Lollipop and later open the composer as a separate document task; older versions
                // use the deprecated flag instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                } else {
                    @Suppress("DEPRECATION")
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                }
                binding.tvNoAccessText3.context.startActivity(Intent.createChooser(emailIntent, null))
            }),
            Pair(binding.tvNoAccessText3.context.getString(R.string.help_contact_number), View.OnClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in and leaves the user
                // to place the call.
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:" + binding.tvNoAccessText3.context.getString(R.string.help_contact_number))
                }
                binding.tvNoAccessText3.context.startActivity(intent)
            })
        )

        binding.btGoWebsite.setOnClickListener {
            webClick.invoke(TenantConfig.getNewsBaseUrl())
        }
    }

    /**
     * Links are matched in the order given, because each search starts one past the previous
     * match. With the email before the number in the text, the email is found first and the number
     * search begins after it.
     */
    fun AppCompatTextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
        val spannableString = SpannableString(this.text)
        var startIndexOfLink = -1
        for (link in links) {
            val clickableSpan = object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    // use this to change the link color
                    textPaint.color = ContextCompat.getColor(binding.tvNoAccessText3.context, R.color.colorPrimary)
                    // toggle below value to enable/disable
                    // the underline shown below the clickable text
                    textPaint.isUnderlineText = false
                }

                override fun onClick(view: View) {
                    // Clearing the selection and redrawing removes the highlight that
                    // LinkMovementMethod leaves on the tapped span before the listener runs.
                    Selection.setSelection((view as TextView).text as Spannable, 0)
                    view.invalidate()
                    link.second.onClick(view)
                }
            }
            startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)

            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.movementMethod = LinkMovementMethod.getInstance() // without LinkMovementMethod, link can not click
        this.setText(spannableString, TextView.BufferType.SPANNABLE)
    }


}
