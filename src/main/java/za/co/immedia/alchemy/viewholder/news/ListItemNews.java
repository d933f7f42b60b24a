/*
 * Binds one news story into its card through the view binding, with each setter taking one field
 * of the story. Null or empty values leave the view as it was. After setLayoutExpand has run, the
 * image stays hidden until setImage receives a non-empty URL, which shows the image again and
 * loads it with Glide.
 */
package za.co.immedia.alchemy.viewholder.news;

import android.text.TextUtils;
import android.view.View;

import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.ListItemNewsBinding;
import za.co.immedia.alchemy.utils.date.DateFormatHelper;
import za.co.immedia.alchemy.utils.ui.SpanUtil;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

/**
 * News list card with an image, a title, a relative date and an HTML description.
 */
public class ListItemNews extends BaseRecyclerViewHolder {

    private final ListItemNewsBinding binding;

    public ListItemNews(ListItemNewsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * A card without a picture gives the text the whole card.
     */
    public void setLayoutExpand() {
        binding.listItemNewsImageView.setVisibility(View.GONE);
    }

    public void setTitleText(String title) {
        if (title != null) binding.listItemNewsTitleTextView.setText(title);
    }

    public void setDescriptionText(String description) {
        // The description is HTML, rendered into styled text through SpanUtil.
        if (description != null) binding.listItemNewsDescriptionTextView.setText(SpanUtil.htmlSpanned(description));
    }

    public void setDateText(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return;
        }
        // Shows the date as a relative time from DateFormatHelper, using the card's context for
        // its strings.
        binding.listItemNewsDateTextView.setText(DateFormatHelper.getTimeAgoString(binding.getRoot().getContext(), dateString));
    }

    public void setImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        binding.listItemNewsImageView.setVisibility(View.VISIBLE);
        GlideApp.with(binding.getRoot().getContext())
                .load(imageUrl)
                .centerCrop()
                .placeholder(R.drawable.bg_placeholder)
                .into(binding.listItemNewsImageView);
    }

    public void setCardViewOnClickListener(View.OnClickListener onClickListener) {
        binding.listItemNewsCardView.setOnClickListener(onClickListener);
    }
}
