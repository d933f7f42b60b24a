/*
 * Shows a news list built from NewsItemType entries whose type string chooses each row's layout:
 * "news" entries carry JSON that is parsed into a NewsItem and bound to a ListItemNews card, and
 * "blank" entries show an empty placeholder row. Entries arrive in batches through addNewsItems,
 * which first drops a trailing blank entry so a placeholder does not remain between batches.
 * Tapping a card that has a url sends two analytics events and opens the url through the custom
 * tab set with setCustomTabIntent.
 */
package za.co.immedia.alchemy.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.ListItemNewsBinding;
import za.co.immedia.alchemy.models.news.NewsItem;
import za.co.immedia.alchemy.models.news.NewsItemType;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.viewholder.blankplaceholder.BlankItem;
import za.co.immedia.alchemy.viewholder.news.ListItemNews;
import za.co.immedia.android.analytics.AnalyticsTracker;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Each constant's ordinal is the view type number: NORMAL is 0 and BLANK is 1.
     */
    private enum NewsItemObjectType {NORMAL, BLANK}

    private List<NewsItemType> mNewsItems;
    private CustomTabsIntent customTabsIntent;
    @Inject
    Gson mGson;
    private AnalyticsTracker mAnalyticsTracker;
    private ResourceHelper mResourceHelper;

    public NewsAdapter(AnalyticsTracker AnalyticsTracker, ResourceHelper resourceHelper) {
        this.mAnalyticsTracker = AnalyticsTracker;
        this.mResourceHelper = resourceHelper;

        // Built here so onBindViewHolder has a Gson for parsing each entry's JSON.
        if (mGson == null) {
            mGson = new GsonBuilder().create();
        }
    }

    /**
     * Must be called before any card with a url is tapped, since the tap launches through
     * customTabsIntent; the tap itself uses the row view's context.
     */
    public void setCustomTabIntent(final CustomTabsIntent customTabIntent, final Context context) {
        this.customTabsIntent = customTabIntent;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is an ordinal from getItemViewType, e.g. 1 maps to BLANK.
        final NewsItemObjectType view = NewsItemObjectType.values()[viewType];

        switch (view) {
            case NORMAL:
                return new ListItemNews(ListItemNewsBinding.inflate(inflater));
            case BLANK:
                return new BlankItem(inflater.inflate(R.layout.list_item_blank, parent, false));
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type string is matched ignoring case, e.g. "News" gives NORMAL (0) and "BLANK" gives
        // BLANK (1).
        if (mNewsItems != null) {
            if (mNewsItems.get(position).type.equalsIgnoreCase("news")) {
                return NewsItemObjectType.NORMAL.ordinal();
            } else if (mNewsItems.get(position).type.equalsIgnoreCase("blank")) {
                return NewsItemObjectType.BLANK.ordinal();
            }
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Only news rows are filled; blank rows need no binding.
        if (getItemViewType(position) == NewsItemObjectType.NORMAL.ordinal()) {
            // The entry's JSON is parsed again on every bind, not cached.
            NewsItem item = mGson.fromJson(mNewsItems.get(position).data, NewsItem.class);
            ListItemNews listItemNews = (ListItemNews)holder;

            listItemNews.setImage(item.imageUrl);
            listItemNews.setTitleText(item.title);
            listItemNews.setDateText(item.createdAt);
            listItemNews.setDescriptionText(item.description);

            // Cards with an empty url get a click listener that does nothing, replacing any
            // listener left on a recycled row.
            if (!TextUtils.isEmpty(item.url)) {
                listItemNews.setCardViewOnClickListener(view -> {
                    if (mAnalyticsTracker != null) {
                        // Both events are sent with the same url.
                        mAnalyticsTracker.sendEventNews(item.url);
                        mAnalyticsTracker.sendEventLatest(item.url);
                    }

                    final Context context = holder.itemView.getContext();
                    final Uri uri = Uri.parse(item.url);
                    if (context != null && uri != null) {
                        customTabsIntent.launchUrl(context, uri);
                    }
                });
            } else {
                listItemNews.setCardViewOnClickListener(view -> {
                });
            }

            // Rows without an image url get the expanded layout.
            if (item.imageUrl == null){
                listItemNews.setLayoutExpand();
            }
        } 
    }

    @Override
    public int getItemCount() {
        return mNewsItems == null ? 0 : mNewsItems.size();
    }

    /**
     * Creates the list on first use, then removes a trailing blank before appending, e.g. [news,
     * news, blank] plus [news, blank] gives [news, news, news, blank].
     */
    public void addNewsItems(final List<NewsItemType> newsItems) {
        if (mNewsItems == null) {
            mNewsItems = new ArrayList<>();
        }
        if (!mNewsItems.isEmpty()) {
            if (mNewsItems.get(mNewsItems.size() - 1).type.equalsIgnoreCase("blank")) {
                mNewsItems.remove(mNewsItems.get(mNewsItems.size() - 1));
            }
        }

        mNewsItems.addAll(newsItems);
        notifyDataSetChanged();
    }

    /**
     * Does nothing before the first addNewsItems call, since the list is still null.
     */
    public void clearNewsItems() {
        if (mNewsItems != null) {
            mNewsItems.clear();
            notifyDataSetChanged();
        }
    }
}
