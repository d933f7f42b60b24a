/*
 * Holds a row view with no bound data, so an adapter can show a blank slot by view type.
 */
package za.co.immedia.alchemy.viewholder.blankplaceholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** An empty row that only takes up space (list_item_blank). */
public class BlankItem extends RecyclerView.ViewHolder {

    public BlankItem(@NonNull View itemView) {
        super(itemView);
    }
}
