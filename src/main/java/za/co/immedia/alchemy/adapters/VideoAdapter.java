/*
 * Shows videos as cards with a title and a thumbnail. When a card is tapped, the video's id goes
 * to the listener the host set. Items only ever accumulate through addVideoItems, and each call
 * redraws the whole list.
 */
package za.co.immedia.alchemy.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.video.VideoItem;
import za.co.immedia.alchemy.viewholder.video.ListItemTv;

/**
 * The tenant's store videos as thumbnail cards; a tap hands the video's id to the listener.
 */
public class VideoAdapter extends RecyclerView.Adapter<ListItemTv> {

    /**
     * Receives only the id of the tapped video.
     */
    public interface VideoSelectedListener {
        void onVideoSelected(String videoId);
    }

    private final List<VideoItem> mVideoItems = new ArrayList<>();
    /**
     * Null until set. Read at tap time, so a listener set after binding still receives taps.
     */
    private VideoSelectedListener mVideoSelectedListener;

    public void setVideoSelectedListener(final VideoSelectedListener videoSelectedListener) {
        mVideoSelectedListener = videoSelectedListener;
    }

    @NonNull
    @Override
    public ListItemTv onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new ListItemTv(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ListItemTv holder, final int position) {
        final VideoItem item = mVideoItems.get(position);
        holder.setTitle(item.title);
        holder.setImage(item.thumbnailUrl);
        holder.setCardViewOnClickListener(view -> {
            // With no listener set, a tap does nothing.
            if (mVideoSelectedListener != null) {
                mVideoSelectedListener.onVideoSelected(item.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoItems.size();
    }

    /**
     * Appends rather than replaces. Calling it twice with the same list shows each video twice.
     */
    public void addVideoItems(final List<VideoItem> videoItems) {
        mVideoItems.addAll(videoItems);
        notifyDataSetChanged();
    }
}
