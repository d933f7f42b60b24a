/*
 * Renders one chat message in a moderation screen as a bubble. It can show a sender name with an
 * avatar and a trusted badge, a message text, and one attachment's icon and preview image. Callers
 * fill it through the public setters: setMessage hands an attachment to initAttachment, which then
 * drives setAttachmentIcon and setPreviewImage. Avatar drawing is delegated to ProfileHelper, and
 * attachment text and icons come from ReplyHelper. Every setter writes into views taken from the
 * single binding field.
 */
package za.co.immedia.alchemy.ui.contentmoderation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.CmMessageBubbleBinding
import za.co.immedia.alchemy.models.chat.Attachment
import za.co.immedia.alchemy.ui.RoundedImageView
import za.co.immedia.alchemy.viewholder.chat.ProfileHelper
import za.co.immedia.alchemy.viewholder.chat.ReplyHelper

/**
 * A null context throws at construction, because of the non-null assertion passed to the
 * superclass.
 */
class CmMessageBubble @JvmOverloads constructor(context: Context?,
                      attrs: AttributeSet? = null,
                      defStyle: Int = 0) : ConstraintLayout(context!!, attrs, defStyle) {

    /**
     * Inflated with attachToParent set to true, so the bound views become children of this layout
     * and all setters reach them through this field.
     */
    private val binding: CmMessageBubbleBinding = CmMessageBubbleBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        inflate(context, R.layout.cm_message_bubble, this)
    }

    fun setUsername(username: String, avatarUrl: String?)
    {
        binding.usernameLayout.root.visibility = View.VISIBLE
        binding.usernameLayout.listItemChatUsernameTextView.text = username
        setAvatar(username, avatarUrl)
    }

    fun setTrustedStatus(isTrusted: Boolean)
    {
        binding.usernameLayout.listItemChatTrustedUserIconImage.visibility =
            if( isTrusted ) View.VISIBLE else View.GONE
    }

    private fun setAvatar(username: String, avatarUrl: String?) {
        val avatarImageView : RoundedImageView = binding.usernameLayout.avatarImageView
        val avatarTextView : TextView = binding.usernameLayout.avatarTextView
        val loadIndicator = binding.usernameLayout.profileAvatarLoadingIndicator

        val profileHelper = ProfileHelper(avatarImageView, avatarTextView)
        // A null or empty URL falls back to a text avatar built from the username, and no loading
        // indicator is used.
        if (!avatarUrl.isNullOrEmpty())
            profileHelper.setAvatarForImage(avatarUrl, context, loadIndicator)
        else
            profileHelper.setAvatarForText(username, context, false)
    }

    fun setMessage(message: String? = null, attachments: List<Attachment>? = null)
    {
        // A null or empty message leaves the view's current text in place.
        if( message != null && message.isNotEmpty() )
            binding.messageTextView.text = message

        // Only the first attachment is shown, and its default text overwrites any message set just
        // above. For a message "hi" with one attachment, the text view ends up with whatever
        // getDefaultText returns for that attachment's type.
        if ( !attachments.isNullOrEmpty())
        {
            initAttachment(attachments.get(0))
        }
    }

    fun hideMessage()
    {
        binding.attachmentIconImageView.visibility = View.GONE
        binding.messageTextView .visibility = View.GONE
        binding.attachmentPreviewImageView.visibility = View.GONE
    }

    private fun initAttachment(attachment: Attachment) {
        val context = context
        val replyHelper = ReplyHelper(context)
        binding.messageTextView.text = replyHelper.getDefaultText(attachment.attachmentType)
        val icon = replyHelper.getIconForAttachment(attachment.attachmentType)
        setAttachmentIcon(icon)
        if (attachment.thumbnail != null) {
            setPreviewImage(attachment.thumbnail!!)
        }
    }

    private fun setAttachmentIcon(resource: Int) {
        val attachmentIcon = binding.attachmentIconImageView
        // A negative resource skips setting the image but still makes the icon visible, so it
        // keeps any drawable it already had.
        if (resource >= 0) attachmentIcon.setImageResource(resource)
        attachmentIcon.visibility = View.VISIBLE
    }

    private fun setPreviewImage(imageUrl: String) {
        // The view is made visible before Glide finishes loading the URL asynchronously.
        binding.attachmentPreviewImageView.visibility = View.VISIBLE
        GlideApp.with(binding.attachmentPreviewImageView.context)
                .load(imageUrl)
                .into(binding.attachmentPreviewImageView)
    }
}
