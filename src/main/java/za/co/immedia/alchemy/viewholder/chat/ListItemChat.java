/*
 * Binds one chat message row for a ChatItemResponse. The holder looks up every child view once,
 * then calling code uses the setters and init methods to fill in message text, time, sender name,
 * trusted badge, avatar and reactions. Most methods first check their view for null, so layouts
 * that lack a given child can share this holder and its subclasses for audio, file and blocked
 * messages. Setters reset visibility both ways where they can, because a recycled row keeps
 * whatever state its previous item left.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.ChatAdapterK;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.Reaction;
import za.co.immedia.alchemy.models.chat.enums.ChatDirection;
import za.co.immedia.alchemy.ui.RoundedImageView;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

public class ListItemChat extends BaseRecyclerViewHolder {

    public LinearLayout mChatItemLayout;
    public LinearLayout mBubbleLayout;
    public LinearLayout mBubbleParent;
    public TextView mChatItemMessageTextView;
    public TextView mChatItemTimeTextView;
    public LinearLayout mChatUsernameHeader;

    TextView mChatItemUsernameTextView;

    // Avatar
    public RelativeLayout mChatAvatarParentLayout;
    public ImageView mChatAvatarImageView;
    public TextView mChatAvatarTextView;
    public ProgressBar mChatAvatarLoadingIndicator;

    // Reactions
    public LinearLayout reactionsLayout;

    // Trusted User
    ImageView mTrustedUserIconImageView;

    public LinearLayout includeReactionsLayout;

    /**
     * A lookup returns null when the inflated layout lacks that id; the methods below check for
     * that rather than failing here.
     */
    public ListItemChat(@NonNull View itemView) {
        super(itemView);
        mChatItemMessageTextView = itemView.findViewById(R.id.list_item_chat_message_text_view);
        mChatItemTimeTextView = itemView.findViewById(R.id.list_item_chat_time_text_view);
        mBubbleParent = itemView.findViewById(R.id.parent_bubble);
        mBubbleLayout = itemView.findViewById(R.id.bubble_layout);
        mChatItemLayout = itemView.findViewById(R.id.list_item_chat_layout);
        mTrustedUserIconImageView = itemView.findViewById(R.id.list_item_chat_trusted_user_icon_image);
        mChatItemUsernameTextView = itemView.findViewById(R.id.list_item_chat_username_text_view);
        mChatUsernameHeader = itemView.findViewById(R.id.chat_bubble_username_header);
        mChatAvatarImageView = itemView.findViewById(R.id.avatar_image_view);
        mChatAvatarTextView = itemView.findViewById(R.id.avatar_text_view);
        mChatAvatarLoadingIndicator = itemView.findViewById(R.id.profile_avatar_loading_indicator);
        mChatAvatarParentLayout = itemView.findViewById(R.id.avatar_parent_layout);
        reactionsLayout = itemView.findViewById(R.id.reactions_layout);
        includeReactionsLayout = itemView.findViewById(R.id.include_reactions_layout);
    }

    /**
     * Null or empty text hides the message view. Otherwise a trailing newline is appended and the
     * view is made visible again, in case a recycled row had hidden it.
     */
    public void setMessageText(String message) {
        if (mChatItemMessageTextView == null) {
            return;
        }
        if (message == null || message.length() == 0) {
            mChatItemMessageTextView.setVisibility(View.GONE);
        } else {
            mChatItemMessageTextView.setText(message + "\n");
            mChatItemMessageTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True shows the trusted-sender icon and false removes it from the layout (GONE); nothing
     * happens when the row has no icon.
     */
    private void IsTrustedUser(boolean trustedUser) {
        if (trustedUser) {
            if (mTrustedUserIconImageView != null) {
                mTrustedUserIconImageView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTrustedUserIconImageView != null) {
                mTrustedUserIconImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the label first, so an empty input or two failed parses leave it blank instead of
     * showing the previous item's time.
     */
    public void setTimeText(String time) {

        if (mChatItemTimeTextView == null) {
            return;
        }
        mChatItemTimeTextView.setText("");
        if (TextUtils.isEmpty(time)) {
            return;
        }
        String updatedString = "";

        // The first pattern has fractional seconds and no zone field, so its input is read as CAT
        // wall time; the fallback pattern below reads a numeric offset such as +0200 from the
        // string itself.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("CAT"));
        SimpleDateFormat sdfZone = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.ENGLISH);
        sdfZone.setTimeZone(TimeZone.getTimeZone("CAT"));
        Date parseTime = null;
        try {
            parseTime = sdf.parse(time);
            // The display format sets no zone, so the time is shown in the device's default zone;
            // an input of 14:30 CAT shows as "02:30 PM" on a device in that same zone.
            SimpleDateFormat updatedSdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            if (parseTime != null) {
                updatedString = updatedSdf.format(parseTime);
            }
        } catch (final ParseException e) {
            e.printStackTrace();
            try {
                parseTime = sdfZone.parse(time);
                SimpleDateFormat updatedSdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                if (parseTime != null) {
                    updatedString = updatedSdf.format(parseTime);
                }
            } catch (final ParseException ex) {
                ex.printStackTrace();
            }
        }

        mChatItemTimeTextView.setText(updatedString);
    }

    /**
     * Hides the include-reactions container; the time text view itself is not touched here.
     */
    public void hideTimeText() {
        if (includeReactionsLayout == null) {
            return;
        }
        includeReactionsLayout.setVisibility(View.GONE);
    }

    public void hideMessageText() {
        if (mChatItemMessageTextView == null) {
            return;
        }
        mChatItemMessageTextView.setVisibility(View.GONE);
    }

    /**
     * Returning false leaves the long press unconsumed, so other long-click handling on the view
     * can still run after the callback. Requires the row's message view to be present.
     */
    public void setLongClickListener(ChatAdapterK.ChatInteractionInterface chatInteractionInterface, ChatItemResponse chatItemResponse) {
        mChatItemMessageTextView.setOnLongClickListener(v -> {
            chatInteractionInterface.onTextLongPress(chatItemResponse);
            return false;
        });
    }

    /**
     * A missing username hides the trusted-user icon as well. A present name makes the name view
     * visible again, so a recycled row shows it.
     */
    public void setUsername(String username) {
        if (mChatItemUsernameTextView == null || mTrustedUserIconImageView == null) {
            return;
        }
        if (TextUtils.isEmpty(username)) {
            mChatItemUsernameTextView.setVisibility(View.GONE);
            mTrustedUserIconImageView.setVisibility(View.GONE);
        } else {
            mChatItemUsernameTextView.setText(username);
            mChatItemUsernameTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inbound thumbnails get square corners, while outbound ones keep the view's existing radius;
     * Glide shows the placeholder drawable until the URL loads.
     */
    void setThumbnail(String url, RoundedImageView mChatItemImageView, boolean isInbound) {
        if (isInbound) {
            mChatItemImageView.setCornerRadius(0);
        }
        GlideApp.with(mChatItemImageView.getContext())
                .load(url)
                .placeholder(R.drawable.bg_chat_group_placeholder)
                .into(mChatItemImageView);

    }

    /**
     * Requires sender and sender.profileImage to be non-null. The avatar area is made visible when
     * present; a non-empty thumbnail URL is loaded as an image with the loading indicator,
     * otherwise ProfileHelper renders the username as a text avatar.
     */
    public void initUsername(ChatItemResponse response) {
        ProfileHelper profileHelper = new ProfileHelper(mChatAvatarImageView, mChatAvatarTextView);
        setUsername(response.sender.username);
        IsTrustedUser(response.sender.trustedSender);
        if (mChatAvatarParentLayout != null) {
            mChatAvatarParentLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(response.sender.profileImage.thumbnail)) {
            if (mChatAvatarLoadingIndicator != null && mChatAvatarImageView != null) {
                profileHelper.setAvatarForImage(response.sender.profileImage.thumbnail, mChatAvatarImageView.getContext(), mChatAvatarLoadingIndicator);
            }
        } else {
            if (mChatAvatarTextView != null) {
                profileHelper.setAvatarForText(response.sender.username, mChatAvatarTextView.getContext(), false);
            }
        }
    }

    /**
     * Rebuilds the reaction views on every bind. Old views are removed and one inflated view is
     * added per reaction, and the container is shown only when the list is non-empty. An empty
     * list leaves the container empty with its visibility unchanged.
     */
    public void initReactions(ChatItemResponse response) {
        List<Reaction> reactions = response.getReactionsList();
        if (reactionsLayout != null) {
            final LayoutInflater inflater = LayoutInflater.from(reactionsLayout.getContext());
            reactionsLayout.removeAllViewsInLayout();
            if (reactions.size() > 0) {
                for (Reaction reaction : reactions) {
                    reactionsLayout.addView(getReactionView(reaction, inflater, response));
                }
                reactionsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns null when no inflater is given. Inflating with a null parent drops the item XML's
     * root layout parameters, so addView supplies the container's defaults. The count uses the
     * outbound or inbound message text colour, depending on the message direction.
     */
    private View getReactionView(Reaction reaction, LayoutInflater layoutInflater, ChatItemResponse response) {

        String emoji = reaction.getReactionEmoji(reaction.getReaction());
        // getCount must not return null, since toString is called on it.
        String count = reaction.getCount().toString();
        View reactionViewHolder = null;
        if (layoutInflater != null) {
            reactionViewHolder = layoutInflater.inflate(R.layout.reaction_item, null);
            EmojiTextView thumbIcon = reactionViewHolder.findViewById(R.id.reaction_emoji);
            thumbIcon.setText(emoji);
            TextView vTotal = reactionViewHolder.findViewById(R.id.reaction_count);
            vTotal.setText(count);
            if (response.getDirection() == ChatDirection.OUTBOUND) {
                vTotal.setTextColor(ContextCompat.getColor(vTotal.getContext(), R.color.messageTextOutbound));
            } else {
                vTotal.setTextColor(ContextCompat.getColor(vTotal.getContext(), R.color.messageTextInbound));
            }
        }
        return reactionViewHolder;
    }
}
