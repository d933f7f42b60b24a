/*
 * Shows live stream entries in a RecyclerView as rows with a round icon and a name, one of which
 * can be marked as selected. The host calls setSelectedStreamBackground with an id; the row whose
 * id matches it, ignoring case, gets a faint tinted background and a bold title, and every other
 * row gets the selectable background and a normal title. Tapping a row passes that row's streams
 * and id to the listener set through setStreamClickedListener.
 */
package za.co.immedia.alchemy.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;

import java.util.List;

import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.ListItemStreamBinding;
import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.rewind.model.Stream;
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil;

public class MultiStreamAdapter extends RecyclerView.Adapter<MultiStreamAdapter.ViewHolder> {

    private final List<LiveResponse> streamResponses;
    /**
     * Id of the selected row; null or empty selects no row.
     */
    private String savedStreamId;
    /**
     * Optional; row taps do nothing while it is null.
     */
    private StreamClickedListener streamClickedListener;

    public interface StreamClickedListener {
        void onStreamSelected(List<Stream> streams, String id);
    }

    public MultiStreamAdapter(List<LiveResponse> streamResponses) {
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

        Drawable albumArtPlaceholder = ContextCompat.getDrawable(ctx, R.drawable.ic_album);
        ColorFilterUtil.setColorFilter(albumArtPlaceholder, ContextCompat.getColor(ctx, R.color.color_on_surface_variant));
        // Every row's icon goes through Glide, and into() replaces any earlier request on a
        // recycled row's image view.
        GlideApp.with(ctx)
                .load(stream.getIcon())
                .placeholder(albumArtPlaceholder)
                .error(albumArtPlaceholder)
                .circleCrop()
                .into(holder.binding.iconImageView);

        if(!TextUtils.isEmpty(savedStreamId) && savedStreamId.equalsIgnoreCase(stream.getId())) {
            // compositeARGBWithAlpha scales the colour's alpha by 15/255, so an opaque colour ends
            // with alpha 15, about 6% opacity.
            @ColorInt int backgroundSelectedColor = ContextCompat.getColor(ctx, R.color.selected_highlight);
            holder.binding.getRoot().setBackgroundColor(
                MaterialColors.compositeARGBWithAlpha(backgroundSelectedColor, 15)
            );
            // Bold is applied on top of the current face; the else branch undoes it for recycled
            // rows.
            holder.binding.titleTextView.setTypeface(holder.binding.titleTextView.getTypeface(), Typeface.BOLD);
        } else {
            // Restores the selectable background drawable, replacing the flat colour left by a
            // previously selected row.
            holder.binding.getRoot().setBackground(ContextCompat.getDrawable(ctx, R.drawable.selectable_background));
            // Typeface.create derives a normal-weight face from the current one, so a title that
            // was bolded in a recycled row becomes normal again.
            holder.binding.titleTextView.setTypeface(Typeface.create(holder.binding.titleTextView.getTypeface(), Typeface.NORMAL));
        }

        holder.binding.titleTextView.setText(stream.getName());
        holder.itemView.setOnClickListener(view -> {
            if (streamClickedListener != null) {
                streamClickedListener.onStreamSelected(stream.getStreams(), stream.getId());
            }
        });
    }

    /**
     * Changes the selected row and rebinds every row so the old highlight is cleared.
     */
    public void setSelectedStreamBackground(String id) {
        savedStreamId = id;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, unlike a null-checking count.
        return streamResponses.size();
    }

    public void setStreamClickedListener(StreamClickedListener streamClickedListener) {
        this.streamClickedListener = streamClickedListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ListItemStreamBinding binding;

        public ViewHolder(ListItemStreamBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
