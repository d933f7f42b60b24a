/*
 * View holder for a list row that shows a thumbnail and a title inside a clickable card. The
 * constructor looks up the three views once. The binder then calls setTitle, setImage and
 * setCardViewOnClickListener to fill the row.
 */
package za.co.immedia.alchemy.viewholder.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.RequestOptions;

import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.utils.ui.SpanUtil;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

public class ListItemTv extends BaseRecyclerViewHolder {

    ImageView mVideoItemImageView;
    CardView mVideoItemCardView;
    TextView mVideoItemTitleTextView;

    public ListItemTv(View itemView) {
        super(itemView);

        mVideoItemImageView = (ImageView) itemView.findViewById(R.id.id_video_thumbnail);
        mVideoItemCardView = (CardView) itemView.findViewById(R.id.list_item_video_card_view);
        mVideoItemTitleTextView = (TextView) itemView.findViewById(R.id.id_videos_title_text);
    }

    public void setTitle(String header) {
        // An empty or null title hides the text view, and a non-empty one shows it again, so a
        // reused row never keeps the previous visibility.
        if (TextUtils.isEmpty(header)) {
            mVideoItemTitleTextView.setVisibility(View.GONE);
            return;
        }
        mVideoItemTitleTextView.setVisibility(View.VISIBLE);
        mVideoItemTitleTextView.setText(SpanUtil.htmlSpanned(header));
    }

    public void setImage(String imageUrl){
        // An empty or null URL starts no image request.
        if(TextUtils.isEmpty(imageUrl)){
            return;
        }

        // Crops the image to fill the view and shows the placeholder drawable until loading ends.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.video_placeholder);

        GlideApp.with(mVideoItemImageView.getContext()).load(imageUrl).apply(requestOptions).into(mVideoItemImageView);

    }

    public void setCardViewOnClickListener(View.OnClickListener onClickListener) {
        mVideoItemCardView.setOnClickListener(onClickListener);
    }
}
