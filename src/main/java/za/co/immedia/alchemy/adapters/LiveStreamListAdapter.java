/*
 * Shows live stream entries in a RecyclerView, each row with an icon, a name and a star marking
 * the stream that SettingsHelper holds as saved. The host calls setSelectedStreamBackground with
 * the id of the playing stream, and that row is drawn in the playing colours. Tapping a row passes
 * its streams and id to the listener set through setStreamClickedListener. Tapping the star stores
 * that row's id as the saved stream and rebinds every row, so only one star shows filled.
 */
package za.co.immedia.alchemy.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.ListItemStreamBinding;
import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.rewind.model.Stream;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil;

public class LiveStreamListAdapter extends RecyclerView.Adapter<LiveStreamListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount treats a null list as zero rows.
     */
    private final List<LiveResponse> streamResponses;
    /**
     * Id of the row drawn as playing, compared ignoring case with each row id; null or empty
     * highlights no row.
     */
    private String playingStream;
    /**
     * Replaced on every bind with one built from that row's context; star clicks use whichever
     * instance was built last.
     */
    private SettingsHelper settingsHelper;
    /**
     * Optional; row taps do nothing while it is null.
     */
    private StreamClickedListener streamClickedListener;

    public interface StreamClickedListener {
        void onStreamSelected(List<Stream> streams, String id);
    }

    public LiveStreamListAdapter(List<LiveResponse> streamResponses) {
        this.streamResponses = streamResponses;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        final ListItemStreamBinding binding = ListItemStreamBinding.inflate(inflater, viewGroup, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context ctx = holder.itemView.getContext();
        final LiveResponse stream = streamResponses.get(position);
        // Tinted once per bind; Glide shows it while loading and again if the load fails.
        Drawable albumArtPlaceholder = ContextCompat.getDrawable(ctx, R.drawable.ic_album);
        ColorFilterUtil.setColorFilter(albumArtPlaceholder, ContextCompat.getColor(ctx, R.color.color_on_surface_variant));
        // A null icon shows a fixed drawable instead of going through Glide, after clearing any
        // earlier Glide request for a recycled row.
        if(stream.getIcon() == null) {
            GlideApp.with(ctx).clear(holder.binding.iconImageView);
            holder.binding.iconImageView.setImageDrawable(
                ContextCompat.getDrawable(ctx, R.drawable.bg_about_tenant_logo)
            );
        } else {
            GlideApp.with(ctx)
            .load(stream.getIcon())
            .placeholder(albumArtPlaceholder)
            .error(albumArtPlaceholder)
            .circleCrop()
            .into(holder.binding.iconImageView);
        }


        // Case-insensitive match, e.g. playingStream "Abc" highlights a row whose id is "ABC".
        if(!TextUtils.isEmpty(playingStream) && playingStream.equalsIgnoreCase(stream.getId())) {
            holder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(
                    holder.binding.getRoot().getContext(), R.color.playingPodcastBackground));
            holder.binding.titleTextView.setTextColor(ContextCompat.getColor(
                    holder.binding.titleTextView.getContext(), R.color.playingPodcastIconsAndText));
            holder.binding.favourite.setColorFilter(ContextCompat.getColor(holder.binding.getRoot()
                    .getContext(), R.color.playingPodcastIconsAndText));
        } else {
            holder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.colorBackground));
            holder.binding.titleTextView.setTextColor(ContextCompat.getColor(holder.binding.titleTextView.getContext(), R.color.text_color_primary));
        }

        holder.binding.titleTextView.setText(stream.getName());
        // The lambda captures this row's LiveResponse, so the listener gets the streams and id of
        // the row that was tapped.
        holder.itemView.setOnClickListener(view -> {
            if (streamClickedListener != null) {
                streamClickedListener.onStreamSelected(stream.getStreams(), stream.getId());
            }
        });

        settingsHelper = new SettingsHelper(ctx, new Gson());

        // The saved-stream match uses exact equals, unlike the case-insensitive playing match, and
        // needs a non-null row id.
        if(streamResponses.get(position).getId().equals(settingsHelper.getSavedStreamId())){
            holder.binding.favourite.setImageResource(R.drawable.star_filled);
        }
        else{
            holder.binding.favourite.setImageResource(R.drawable.star_empty);
        }
        // After the id is stored, notifyDataSetChanged rebinds all rows, so the previously saved
        // row's star empties and this row's star fills.
        holder.binding.favourite.setOnClickListener(v -> {
            settingsHelper.setSelectedStream(streamResponses.get(position).getId());
            notifyDataSetChanged();
        });
    }

    /**
     * Sets the highlighted row and rebinds every row; passing null or an empty id clears the
     * highlight.
     */
    public void setSelectedStreamBackground(String id) {
        playingStream = id;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return streamResponses != null ? streamResponses.size() : 0;
    }

    public void setStreamClickedListener(StreamClickedListener streamClickedListener) {
        this.streamClickedListener = streamClickedListener;
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches the row views directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ListItemStreamBinding binding;

        public ViewHolder(ListItemStreamBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
