/*
 * Fills in the no-access widget: a tenant logo, explanatory text with a tappable help email and
 * phone number, and sign-in and register buttons whose actions come from the caller. The makeLinks
 * extension turns the two contact strings inside the formatted third text into ClickableSpans. One
 * span opens an email chooser and the other opens the dialer. Which buttons and texts appear
 * depends on whether TenantConfig gives a non-empty news base URL and whether AppHelper reports a
 * signed-in user.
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
import za.co.immedia.alchemy.databinding.NewsDetailWidgetNoAccessBinding
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.helperkit.helper.AppHelper

class NoAccessViewHolder(val binding: NewsDetailWidgetNoAccessBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(signInClick: () -> Unit, registerClick: () -> Unit) {
        val res = binding.ivLoginLogo.context.resources
        // The drawable is looked up by name at runtime. getIdentifier returns 0 when this build
        // has no such drawable, and that selects the generic logo.
        val identifier = res.getIdentifier(
            "bg_about_tenant_logo_cropped_no_bg",
            "drawable",
            binding.ivLoginLogo.context.packageName
        )

        if (identifier != 0) {
            binding.ivLoginLogo.setBackgroundResource(identifier)
        } else {
            binding.ivLoginLogo.setBackgroundResource(R.drawable.bg_about_tenant_logo)
        }

        binding.tvNoAccessText1.text = binding.tvNoAccessText1.context.getString(
            R.string.label_no_access_text_1, binding.tvNoAccessText1.context.getString(R.string.app_name)
        )

        binding.btSignIn.setOnClickListener { signInClick.invoke() }

        // The email and number strings must appear verbatim in this formatted text, because
        // makeLinks finds them by plain text search.
        binding.tvNoAccessText3.text = binding.tvNoAccessText3.context.getString(
            R.string.label_premium_no_access_text_3,
            binding.tvNoAccessText3.context.getString(R.string.help_email),
            binding.tvNoAccessText3.context.getString(R.string.help_contact_number)
        )

        binding.tvNoAccessText3.makeLinks(
            Pair(binding.tvNoAccessText3.context.getString(R.string.help_email),
                View.OnClickListener {
                    val emailIntent = Intent()
                    emailIntent.action = Intent.ACTION_SENDTO
                    emailIntent.data =
                        Uri.parse(
                            "mailto:" + binding.tvNoAccessText3.context.getString(R.string.help_email)
                        )
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")

                    // On API 21 and later, the mail activity opens as its own document in recents.
                    // Earlier versions get the deprecated predecessor flag.
                    if (Build.VERSION.SDK_INT >= 21) {
                        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    } else {
                        @Suppress("DEPRECATION")
                        emailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                    }

                    // A chooser with no title lets the user pick the mail app each time.
                    binding.tvNoAccessText3.context.startActivity(Intent.createChooser(emailIntent, null))
                }),
            Pair(binding.tvNoAccessText3.context.getString(R.string.help_contact_number),
                View.OnClickListener {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse(
                        "tel:" + binding.tvNoAccessText3.context.getString(R.string.help_contact_number)
                    )
                    binding.tvNoAccessText3.context.startActivity(intent)
                })
        )

        // With a news base URL, signed-in users see register and a my-profile label, others see
        // only sign-in, and the help text shows. Without one, register shows, the help text is
        // hidden, and the sign-in label is left untouched.
        if (TenantConfig.getNewsBaseUrl().length > 0) {
            if (AppHelper.getInstance().userSignedIn) {
                binding.btRegister.visibility = View.VISIBLE
                binding.btSignIn.text =
                    binding.btSignIn.context.getString(R.string.title_link_my_profile)
            } else {
                binding.btRegister.visibility = View.GONE
                binding.btSignIn.text =
                    binding.btSignIn.context.getString(R.string.sign_in)
            }
            binding.tvNoAccessText3.visibility = View.VISIBLE
        } else {
            binding.btRegister.visibility = View.VISIBLE
            binding.tvNoAccessText3.visibility = View.GONE
        }
        binding.btRegister.setOnClickListener { registerClick.invoke() }

    }

    /**
     * Makes the given substrings of this text view clickable, each with its own click listener.
     * @param links Pairs of link text and the click listener for that link.
     */
    fun AppCompatTextView.makeLinks(
        vararg links: Pair<String, View.OnClickListener>
    ) {
        // Each search starts one past the previous link's start, so links must be passed in the
        // order they appear in the text, and each must occur there. For "Mail x@y or call 012",
        // the email is found at 5, so the number search begins at 6 and finds 17.
        var startIndexOfLink = -1
        val spannableString: SpannableString = SpannableString(this.text)
        for (link in links) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    // use this to change the link color
                    textPaint.color = ContextCompat.getColor(binding.tvNoAccessText3.context, R.color.colorPrimary)
                    // toggle below value to enable/disable
                    // the underline shown below the clickable text
                    textPaint.isUnderlineText = false
                }

                override fun onClick(view: View) {
                    // Resetting the selection to 0 clears the highlight that LinkMovementMethod
                    // leaves on the tapped span. invalidate then redraws the text before the
                    // link's own listener runs.
                    Selection.setSelection(
                        (view as TextView).text as Spannable,
                        0
                    )
                    view.invalidate()
                    link.second.onClick(view)
                }
            }
            startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
            spannableString.setSpan(
                clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod routes touches to the spans; without it the ClickableSpans would not
        // respond. The SPANNABLE buffer type keeps the spans in the stored text, so the cast to
        // Spannable in onClick holds.
        this.movementMethod = LinkMovementMethod.getInstance()
        this.setText(spannableString, TextView.BufferType.SPANNABLE)
    }
}
