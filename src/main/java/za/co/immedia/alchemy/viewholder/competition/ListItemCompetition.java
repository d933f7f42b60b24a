/*
 * Binds one competition card: title, HTML description, date and image. Each is set through its own
 * method while the row is bound. Setters skip null or empty input and leave the view showing
 * whatever it had before. Clicks on the card can be attached or switched off, and the date can be
 * hidden.
 */
package za.co.immedia.alchemy.viewholder.competition;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.utils.date.DateFormatHelper;
import za.co.immedia.alchemy.utils.ui.SpanUtil;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

public class ListItemCompetition extends BaseRecyclerViewHolder {

    private final Context mContext;
    CardView mCompetitionItemCardView;
    TextView mCompetitionItemTitleTextView;
    TextView mCompetitionItemDescriptionTextView;
    TextView mCompetitionItemDateTextView;
    ImageView mCompetitionItemImageView;
    LinearLayout mFrameLayout;
    public ListItemCompetition(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        mCompetitionItemCardView = itemView.findViewById(R.id.list_item_competition_card_view);
        mCompetitionItemTitleTextView = itemView.findViewById(R.id.list_item_competition_title_text_view);
        mCompetitionItemDescriptionTextView = itemView.findViewById(R.id.list_item_competition_description_text_view);
        mCompetitionItemDateTextView = itemView.findViewById(R.id.list_item_competition_date_text_view);
        mCompetitionItemImageView = itemView.findViewById(R.id.list_item_competition_image_view);
        mFrameLayout=itemView.findViewById(R.id.competition_recycler_view_data);



    }

    /**
     * Replaces the container's layout params with full width and content-sized height, which drops
     * any margins or weight it had.
     */
    public void setLayoutExpand(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mFrameLayout.setLayoutParams(params);
    }

    public void setTitleText(String title){
        if (title != null) mCompetitionItemTitleTextView.setText(title);
    }

    public void setDescriptionText(String description) {
        if (description != null) {
            // The description is parsed as HTML and shown as styled text.
            mCompetitionItemDescriptionTextView.setText( SpanUtil.htmlSpanned(description));
        }
    }


    public void setDateText(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return;
        }

        // The raw string is not shown; DateFormatHelper turns it into the displayed time text
        // using the view's context.
        mCompetitionItemDateTextView.setText(DateFormatHelper.getTimeAgoString(mContext, dateString));
    }


    public void setImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // Glide crops the image to fill the view and shows bg_placeholder until the image loads.
        GlideApp.with(mContext)
                .load(imageUrl)
                .centerCrop()
                .placeholder(R.drawable.bg_placeholder)
                .into(mCompetitionItemImageView);
    }

    public void setCardViewOnClickListener(View.OnClickListener onClickListener) {
        mCompetitionItemCardView.setOnClickListener(onClickListener);
    }

    /**
     * setOnClickListener makes a view clickable again, so calling setCardViewOnClickListener after
     * this method undoes it.
     */
    public void setCardViewUnClickable() {
        mCompetitionItemCardView.setClickable(false);
    }

    public void hideTimePeriodInfo() {
        mCompetitionItemDateTextView.setVisibility(View.GONE);
    }
}
