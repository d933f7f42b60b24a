/*
 * Shows a list of MessageOption rows, each a plain TextView built in code with the option's title
 * and start-side icon. Tapping a row passes that row's option to the listener given at
 * construction.
 */
package za.co.immedia.alchemy.ui.chat.bottomsheet;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The actions of a message's options sheet, one row each with its icon and title; a tap hands the action on.
 */
public class MessageOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnMessageOptionSelectedListener {
        void onMessageOptionSelected(MessageOption messageOption);
    }

    private final List<MessageOption> mOptions;
    private final OnMessageOptionSelectedListener mListener;

    public MessageOptionAdapter(List<MessageOption> options, OnMessageOptionSelectedListener listener) {
        mOptions = options;
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // 16 dp in pixels, used for both the padding and the gap between icon and text, e.g. 32 px
        // at density 2.0.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setCompoundDrawablePadding(padding);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and the row
        // needs no extra fields.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageOption option = mOptions.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(option.title);
        // The icon goes at the start side (left in left-to-right layouts, right in right-to-left);
        // 0 means no drawable in the other slots.
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(option.icon, 0, 0, 0);
        // The click listener is set again on each bind, so a recycled row always reports the
        // option it shows now.
        row.setOnClickListener(v -> mListener.onMessageOptionSelected(option));
    }

    @Override
    public int getItemCount() {
        return mOptions.size();
    }
}
