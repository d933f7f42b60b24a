/*
 * View holder for a video row with a thumbnail, relative date, HTML description, play button and
 * status badge inside a card. Each setter fills one part of the row. setStatus also picks the play
 * icon and badge colour, and decides whether the date shows.
 */
package za.co.immedia.alchemy.viewholder.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.utils.date.DateFormatHelper;
import za.co.immedia.alchemy.utils.ui.SpanUtil;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

public class ListItemVideo extends BaseRecyclerViewHolder {

    ImageView mVideoItemImageView;
    CardView mVideoItemCardView;
    AppCompatImageButton mVideoPlayImageButton;
    TextView mVideoItemDateTextView;
    TextView mVideoItemDescriptionTextView;
    TextView mVideoStatusTextView;

    public ListItemVideo(View itemView) {
        super(itemView);

        mVideoItemImageView = (ImageView) itemView.findViewById(R.id.list_item_video_image_view);
        mVideoItemCardView = (CardView) itemView.findViewById(R.id.list_item_video_card_view);
        mVideoItemDateTextView = (TextView) itemView.findViewById(R.id.list_item_video_date_text_view);
        mVideoItemDescriptionTextView = (TextView) itemView.findViewById(R.id.list_item_video_description_text_view);
        mVideoPlayImageButton = (AppCompatImageButton) itemView.findViewById(R.id.list_item_video_play_background);
        mVideoStatusTextView = (TextView) itemView.findViewById(R.id.list_item_video_status_text);
    }

    public void setDescriptionText(String description) {
        // Cleared first so a null description leaves the reused row blank instead of showing
        // earlier text.
        mVideoItemDescriptionTextView.setText("");
        if(description != null)
            mVideoItemDescriptionTextView.setText(SpanUtil.htmlSpanned(description));
    }

    public void setDateText(String date){
        // Cleared first for the same reason, and a non-empty date is turned into relative text
        // through the date helper.
        mVideoItemDateTextView.setText("");
        if(TextUtils.isEmpty(date)){
            return;
        }
        mVideoItemDateTextView.setText(DateFormatHelper.getTimeAgoString(mVideoItemDateTextView.getContext(), date));
    }

    public void setImage(String imageUrl){
        // An empty or null URL starts no image request.
        if(TextUtils.isEmpty(imageUrl)){
            return;
        }

        GlideApp.with(mVideoItemImageView.getContext()).load(imageUrl).into(mVideoItemImageView);

    }

    public void setCardViewOnClickListener(View.OnClickListener onClickListener) {
        mVideoItemCardView.setOnClickListener(onClickListener);
    }

    public void setPlayButtonOnClickListener(View.OnClickListener onClickListener) {
        mVideoPlayImageButton.setOnClickListener(onClickListener);
    }

    public void setStatus(String status, String duration){
        // A missing duration becomes the zero time, so null puts 00:00:00 on the badge.
        if(TextUtils.isEmpty(duration)){
            duration = "00:00:00";
        }
        // The archive look is applied on every call before the live check, so a reused row that
        // was live gets its archive icon, colour and visible date back.
        mVideoPlayImageButton.setImageResource(R.drawable.ic_video_play_archive);
        mVideoStatusTextView.setText(duration);
        mVideoStatusTextView.setBackgroundColor(mVideoStatusTextView.getContext().getResources().getColor(R.color.colorVideoArchiveIndicator));
        mVideoItemDateTextView.setVisibility(View.VISIBLE);
        // The comparison ignores case, so "LIVE" and "live" both match. The badge then reads LIVE
        // instead of the duration, and the date is hidden but still takes its space.
        if(status.equalsIgnoreCase("live")){
            mVideoPlayImageButton.setImageResource(R.drawable.ic_video_play_live);
            mVideoStatusTextView.setText("LIVE");
            mVideoStatusTextView.setBackgroundColor(mVideoStatusTextView.getContext().getResources().getColor(R.color.colorVideoLiveIndicator));

            mVideoItemDateTextView.setVisibility(View.INVISIBLE);
        }
    }

}
