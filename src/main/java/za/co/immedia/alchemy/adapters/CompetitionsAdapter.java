/*
 * Shows a list of competition cards in a RecyclerView. Each item's data is a JSON object.
 * onBindViewHolder reads its title, description, start date, image and url through the text
 * helper. Items arrive through addCompetitionItems and are removed by clearCompetitionItems; both
 * redraw the whole list. The host must call setCustomTabIntent before a card with a url is tapped,
 * because the click handler reads that field at tap time.
 */
package za.co.immedia.alchemy.adapters;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.competitions.CompetitionItemType;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.viewholder.competition.ListItemCompetition;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Competition cards; a card with a url opens it in the custom tab the host set.
 */
public class CompetitionsAdapter extends RecyclerView.Adapter<ListItemCompetition> {

    /**
     * Grows only through addCompetitionItems and empties only through clearCompetitionItems.
     */
    private final List<CompetitionItemType> mCompetitionItems = new ArrayList<>();
    /**
     * Read when a card is tapped, not when it is bound, so setting it after binding still takes
     * effect.
     */
    private CustomTabsIntent mCustomTabsIntent;

    public CompetitionsAdapter(AnalyticsTracker analyticsTracker, ResourceHelper resourceHelper) {
    }

    public void setCustomTabIntent(final CustomTabsIntent customTabsIntent) {
        mCustomTabsIntent = customTabsIntent;
    }

    @NonNull
    @Override
    public ListItemCompetition onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new ListItemCompetition(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_competition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ListItemCompetition holder, final int position) {
        // Each item's data must be a JSON object; Gson's getAsJsonObject throws for any other JSON
        // kind.
        final JsonObject item = mCompetitionItems.get(position).data.getAsJsonObject();
        holder.setTitleText(text(item, "title"));
        holder.setDescriptionText(text(item, "description"));
        holder.setDateText(text(item, "startDate"));
        holder.setImage(text(item, "imageUrl"));
        final String url = text(item, "url");
        // A null or empty url clears the listener and makes the card unclickable. Without this, a
        // recycled holder would keep the listener of the item it showed before.
        if (TextUtils.isEmpty(url)) {
            holder.setCardViewOnClickListener(null);
            holder.setCardViewUnClickable();
        } else {
            holder.setCardViewOnClickListener(view -> mCustomTabsIntent.launchUrl(view.getContext(), Uri.parse(url)));
        }
    }

    /**
     * Gives null for a missing key or a JSON null, else the value as a string. For example
     * {"title":"Win"} gives "Win" and {"title":null} gives null.
     */
    private static String text(final JsonObject item, final String key) {
        final JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    @Override
    public int getItemCount() {
        return mCompetitionItems.size();
    }

    /**
     * Adds to the items already shown rather than replacing them; call clearCompetitionItems first
     * to replace.
     */
    public void addCompetitionItems(final List<CompetitionItemType> competitionItems) {
        mCompetitionItems.addAll(competitionItems);
        notifyDataSetChanged();
    }

    public void clearCompetitionItems() {
        mCompetitionItems.clear();
        notifyDataSetChanged();
    }
}
