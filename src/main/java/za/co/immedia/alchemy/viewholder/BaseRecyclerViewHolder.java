/*
 * Abstract common parent for this app's RecyclerView holders; it adds nothing beyond passing the
 * row view up.
 */
package za.co.immedia.alchemy.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
