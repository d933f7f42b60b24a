/*
 * Shows one mixed-content tab: a trending strip with tag chips, category chips and a category
 * picker, and a paged feed, and opens audio, video, image, GIF, web and PDF items when tapped.
 * Content requests go through MixContentViewModel, and every reply lands in onGetContentResponse,
 * which merges new items into the lists the adapters hold, inserts advert rows, advances nextPage
 * and sets the empty state. Scrolling to the bottom fetches the next page for the current
 * categoryId and tag. Choosing a category or tag, or refreshing, first calls resetData to clear
 * the lists and set the page back to zero. Audio state is shared by broadcasts, player callbacks
 * and taps through isPlayingAudio and playingAudioItemId. Each row's playing flag is kept in step
 * by looking up the playing item's position in feedContentList.
 */
package za.co.immedia.alchemy.mix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.snackbar.Snackbar;
import com.rajat.pdfviewer.PdfViewerActivity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.FragmentMixContentBinding;
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache;
import za.co.immedia.alchemy.dlc.database.entities.OfflineContent;
import za.co.immedia.alchemy.factory.GsonFactory;
import za.co.immedia.alchemy.mix.listeners.MixCategoryActionListener;
import za.co.immedia.alchemy.mix.listeners.MixContentItemActionListener;
import za.co.immedia.alchemy.mix.listeners.MixContentTrendItemActionListener;
import za.co.immedia.alchemy.mix.model.MixType;
import za.co.immedia.alchemy.mix.model.MixUI;
import za.co.immedia.alchemy.mix.ui.adapters.MixFeedAdapter;
import za.co.immedia.alchemy.mix.ui.adapters.MixTagAdapter;
import za.co.immedia.alchemy.mix.ui.adapters.MixTrendAdapter;
import za.co.immedia.alchemy.mix.ui.bottomsheets.MixCategoriesBottomSheet;
import za.co.immedia.alchemy.mix.ui.holders.MixViewHolder;
import za.co.immedia.alchemy.mix.utils.MixContentUtil;
import za.co.immedia.alchemy.mix.viewmodels.MixContentViewModel;
import za.co.immedia.alchemy.mix.viewmodels.SharedViewModel;
import za.co.immedia.alchemy.models.TelemetryOrigin;
import za.co.immedia.alchemy.models.TelemetryOriginAction;
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem;
import za.co.immedia.alchemy.remote.model.mix.CategoriesDataModel;
import za.co.immedia.alchemy.remote.model.mix.Content;
import za.co.immedia.alchemy.remote.model.mix.Meta;
import za.co.immedia.alchemy.remote.model.mix.MixContentModel;
import za.co.immedia.alchemy.remote.model.mix.MixContentModelResult;
import za.co.immedia.alchemy.remote.model.mix.MixContentReaction;
import za.co.immedia.alchemy.remote.model.mix.MixReactionResponse;
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.listeners.RewindPlayerStateListener;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.rewind.model.Stream;
import za.co.immedia.alchemy.subscriptions.iap.SubscriptionHelper;
import za.co.immedia.alchemy.subscriptions.ui.bottomsheets.SubscriptionPurchaseBottomSheet;
import za.co.immedia.alchemy.ui.ImagePagerActivity;
import za.co.immedia.alchemy.ui.VideoPlayerActivityV2;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.components.TapRefreshView;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment;
import za.co.immedia.alchemy.utils.ApplicationUtilsKt;
import za.co.immedia.alchemy.utils.DocumentFileType;
import za.co.immedia.alchemy.utils.PlayerActivity;
import za.co.immedia.alchemy.utils.TenantConfig;
import za.co.immedia.alchemy.utils.ui.DisplayUtil;
import za.co.immedia.commonresourcekit.playback.VideoPlayerActivity;
import za.co.immedia.helperkit.model.AdvertModel;
import za.co.immedia.helperkit.utils.NetworkUtils;
import za.co.immedia.helperkit.utils.YouTubeHelper;

/**
 * Besides the adapters' item callbacks, it listens to player state and to the scroll view, and the
 * refresh view calls onRefresh. It must be hosted by HomeActivity, since many methods cast the
 * activity to it.
 */
public class MixContentFragment extends BaseFragment
        implements MixContentItemActionListener,
        MixCategoryActionListener,
        MixContentTrendItemActionListener,
        RewindPlayerStateListener,
        NestedScrollView.OnScrollChangeListener,
        TapRefreshView.OnRefreshListener {
    private MixContentViewModel mixContentViewModel;
    private SharedViewModel sharedViewModel;
    private FragmentMixContentBinding binding;
    private MixTagAdapter categoryTagAdapter;
    private MixTagAdapter trendingTagAdapter;
    private MixTrendAdapter trendAdapter;
    private MixFeedAdapter feedAdapter;
    /**
     * True while a feed audio item is taken to be playing. It is set by broadcasts, player
     * callbacks and checkIfAudioIsPlayingOnReload, and it guards onStartPlayback, onStopPlayback
     * and pauseAudio.
     */
    private boolean isPlayingAudio;
    private MixedTabSettings mixTab;
    /**
     * Stream list last handed to the playback fragment, built by buildStreamResponseList with an
     * optional advert stream first.
     */
    private List<Stream> streamResponseList;
    /**
     * Static, so the first advert from the latest advert reply is shared by every instance; an
     * empty AdvertModel is stored when the reply is null or empty.
     */
    public static AdvertModel mixAdvert = new AdvertModel();
    /**
     * Tag names from the latest reply taken while refreshTags was true; backs trendingTagAdapter.
     */
    private final ArrayList<String> feedTagList = new ArrayList<>();
    /**
     * Names of categories picked in the category sheet; the last one is marked selected in
     * categoryTagAdapter.
     */
    private final ArrayList<String> categoryTagList = new ArrayList<>();
    /**
     * Known categories, filled from the sheet and from replies, with duplicates by id skipped;
     * handed to the bottom sheet in setUpFilter.
     */
    private final ArrayList<CategoriesDataModel> categories = new ArrayList<>();
    private final ArrayList<MixContentModel> trendingContentList = new ArrayList<>();
    private final ArrayList<MixContentModel> feedContentList = new ArrayList<>();
    /**
     * Full advert reply, passed to the video player as an extra.
     */
    private final ArrayList<AdvertModel> mixAdvertList = new ArrayList<>();
    /**
     * Zero-based page for the next request. Raised by one only when a reply adds at least one new
     * item, and set back to 0 by resetData.
     */
    private int nextPage = 0;
    /**
     * Trending tag used to filter category requests; null means no tag filter.
     */
    private String selectedTag = null;
    /**
     * Name of the picked category, null for the tab's default feed; drives the empty-state
     * message.
     */
    private String categoryName = null;
    /**
     * Category used by paging and tag requests; replaced by the feed's category id whenever a
     * reply carries a feed.
     */
    private String categoryId;
    /**
     * Id of the first meta content entry of the playing audio item, matched by
     * getPlayingAudioItemPosition; null when nothing from this feed is playing.
     */
    private String playingAudioItemId = null;
    /**
     * Keeps the feed rows' playing flags in step with playback broadcasts sent elsewhere in the
     * app.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action;
            if ((action = intent.getAction()) == null) return;
            int pos;
            MixContentModel model;
            switch (action) {
                case "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started":
                case "action_resume":
                    // Start and resume mark a row only when the current stream is a podcast or
                    // advert, so other streams leave the feed untouched.
                    if (RewindPlaybackState.getInstance().isPodcastOrAdvertStreamType()) {
                        notifyAudioItemChange(getPlayingAudioItemPosition(), true);
                    }
                    break;
                case "action_pause":
                    // Pause clears the playing row whatever the stream type; a -1 position is
                    // ignored by notifyAudioItemChange.
                    notifyAudioItemChange(getPlayingAudioItemPosition(), false);
                    break;
                case "za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED":
                    String itemId;
                    itemId = intent.getStringExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID");
                    // A missing playing extra counts as false. The id is stored only when playing,
                    // so a stop leaves playingAudioItemId as it was.
                    isPlayingAudio = intent.getBooleanExtra("za.co.immedia.alchemy.extra.MIX_ITEM_PLAYING", false);
                    if (isPlayingAudio) {
                        playingAudioItemId = itemId;
                    }
                    // Matches against the model id, not the meta content id, and refreshes only
                    // the first matching row.
                    for (pos = 0; pos < feedContentList.size(); pos++) {
                        model = feedContentList.get(pos);
                        if (!model.getId().equals(itemId)) continue;
                        model.setPlaying(isPlayingAudio);
                        feedAdapter.notifyItemChanged(pos);
                        return;
                    }
                    return;
                case "za.co.immedia.alchemy.UPDATE_MIX_PLAYING_ITEM_ID":
                    // playAudio sends this action, so this fragment and any other receiver mark
                    // the new item; isPlayingAudio is set before the lookup.
                    playingAudioItemId = intent.getStringExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID");
                    isPlayingAudio = true;
                    notifyAudioItemChange(getPlayingAudioItemPosition(), true);
                    break;
            }
        }
    };
    /**
     * Feed position of the item last marked as playing, or -1 for none. openContent reads it to
     * clear the old row when another audio item starts.
     */
    private int previousPlayingAudioItemPosition = -1;
    private int playbackSequence = 0;
    /**
     * True until the first content reply is handled. An empty first reply refetches the default
     * feed, and the first reply enables the options menu.
     */
    private boolean isFirstRun = true;
    /**
     * When true, the next reply replaces the trending tag list. Paging and tag filtering set it
     * false so the chips stay put; a category change sets it true again.
     */
    private boolean refreshTags = true;

    /**
     * The tab is kept in the arguments, so a fragment recreated by the system still has it;
     * categoryId starts out as the tab's feed id.
     */
    public static MixContentFragment newInstance(MixedTabSettings MixTab) {
        MixContentFragment fragment = new MixContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("mix_tab", MixTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindLiveData() {
        super.onBindLiveData();
        // The view model is scoped to this fragment, so it outlives view recreation, while the
        // observers are bound to the view lifecycle and end with the view.
        mixContentViewModel = new ViewModelProvider(this).get(MixContentViewModel.class);
        mixContentViewModel
                .getResultData()
                .observe(
                        getViewLifecycleOwner(), this::onGetContentResponse);
        mixContentViewModel.getReactionData().observe(getViewLifecycleOwner(), this::onDeleteReactionResponse);
        mixContentViewModel
                .getReactionResponseData()
                .observe( 
                        getViewLifecycleOwner(), this::onLikeResponse);
       // The advert observer is added only for pre-roll tabs; onGetContentResponse requests
       // adverts under the same condition.
       if(mixTab != null && mixTab.getPreRoll()){

           mixContentViewModel.getMixAdvert().observe(getViewLifecycleOwner(), this::onGetMixAdvert);
       }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Pairs with the registrations in onCreate and onResume. The exception is caught and
            // printed so view teardown goes on if the receiver is not registered.
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment has no arguments, and without a "mix_tab"
        // entry the getFeed call fails with a NullPointerException.
        mixTab = (MixedTabSettings) requireArguments().getSerializable("mix_tab");
        categoryId = mixTab.getFeed();

        // Register for broadcasts
        IntentFilter filter = new IntentFilter();
        filter.addAction("za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED");
        filter.addAction("za.co.immedia.alchemy.UPDATE_MIX_PLAYING_ITEM_ID");
        filter.addAction("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started");
        filter.addAction("action_resume");
        filter.addAction("action_pause");

        // Registered for the fragment's whole life; onResume registers the same receiver again,
        // without the UPDATE_MIX_PLAYING_ITEM_ID action.
        registerReceiver(broadcastReceiver, filter);
        // Activity-scoped, so the search text is shared with the host activity and its other
        // fragments.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMixContentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no tab, no adapters are created and no content is requested.
        if (mixTab == null) return;

        // Pull-to-refresh stays off until the first reply arrives and onGetContentResponse enables
        // it.
        binding.refreshView.setEnabled(false);
        binding.refreshView.setOnRefreshListener(this);

        // A tap on any category chip returns to the tab's default feed, whichever chip was tapped.
        categoryTagAdapter =
                new MixTagAdapter(
                        categoryTagList,
                        true,
                        (tag, selected) -> onDefaultCategorySelected());

        trendingTagAdapter = new MixTagAdapter(
                feedTagList,
                false,
                (selectedTag, selected) -> {
                    // A tag tap clears the feed and restarts at page 0. Tapping the selected tag
                    // again deselects it and drops the filter; resetData nulls selectedTag, then
                    // it is set from the tap.
                    resetData();
                    if(!selected){
                        trendingTagAdapter.setSelectedTagPosition(-1);
                    }
                    // Tags are kept so the chip row does not change under the user while
                    // filtering.
                    refreshTags = false;
                    this.selectedTag = selected ? selectedTag : null;
                   mixContentViewModel.getByCategoryId(categoryId, this.selectedTag, ((HomeActivity) requireActivity()).getSearchQuery(),  nextPage);
                });

        trendAdapter = new MixTrendAdapter(trendingContentList, this);
        // Both adapters hold the same list objects this fragment mutates, so every change must be
        // followed by a notify call.
        feedAdapter = new MixFeedAdapter(feedContentList, mixTab.getUI(), mixTab.getFeed(), true,true,  this);

        binding.feedTagRecyclerView.setAdapter(categoryTagAdapter);
        binding.trendTagRecyclerView.setAdapter(trendingTagAdapter);
        binding.trendingRecyclerView.setAdapter(trendAdapter);
        binding.feedRecyclerView.setEmptyView(binding.emptyView);
        binding.feedRecyclerView.setHideIfEmpty(true);
        binding.feedRecyclerView.setAnimateEmptyView(true, 1);
        binding.feedRecyclerView.setAdapter(feedAdapter);
        // Nested scrolling is off so the outer NestedScrollView does all the scrolling and its
        // onScrollChange drives paging.
        binding.feedRecyclerView.setNestedScrollingEnabled(false);

        binding.scrollView.setOnScrollChangeListener(this);
           // The first request goes by feed id with page 0 and the current search query; its reply
           // sets categoryId for later paging.
           mixContentViewModel.getByFeedId(mixTab.getFeed(), nextPage, ((HomeActivity) requireActivity()).getSearchQuery());

        // Trending views are hidden for tabs without trending; onGetContentResponse shows the
        // header again only for tabs that have trending.
        if(!mixTab.getTrending()){
            binding.trendingHeader.setVisibility(View.GONE);
            binding.trendingRecyclerView.setVisibility(View.GONE);
            binding.trendTagRecyclerView.setVisibility(View.GONE);
        }
    }

    private void searchMixContent(){
        // Copied first because resetData sets the field to null; the copy keeps the tag filter
        // across a refresh.
        String selectedTag = this.selectedTag;
        resetData();
        setFetchingContent();
        binding.refreshView.setEnabled(false);
        binding.emptyContainer.setVisibility(View.VISIBLE);
        // Before the first reply, the default feed is refetched with an empty query. After it, the
        // current category is refetched with the current search query and tag.
        if(isFirstRun){
            mixContentViewModel.getByFeedId(mixTab.getFeed(), nextPage,  "");
        } else {
            if(categoryName != null){
                // Re-adds the category chip that resetData cleared.
                categoryTagList.add(categoryName);
            }
            mixContentViewModel.getByCategoryId(categoryId, selectedTag, ((HomeActivity) requireActivity()).getSearchQuery(), nextPage);
        }
        binding.refreshView.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        searchMixContent();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int i, int i1, int i2, int i3) {
        if(binding.refreshView.isRefreshing()) return;

        // Gap between the last child's bottom and the visible bottom edge. For example, child
        // bottom 2400, view height 800 and scrollY 1600 give 0, so the next page is requested.
        final int diff = v.getChildAt(v.getChildCount() - 1).getBottom() - (v.getHeight() + v.getScrollY());
        if (diff == 0) {
            refreshTags = false;
            mixContentViewModel.getByCategoryId(categoryId, selectedTag, ((HomeActivity) requireActivity()).getSearchQuery(),  nextPage);
            // Lifts the loading indicator above the playback bar while the bar shows; otherwise
            // the bottom margin is zero.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.loadingIndicator.getLayoutParams();
            if(((HomeActivity) getBaseActivity()).isShowingPlaybackBar()){
                params.bottomMargin = DisplayUtil.dpToPx(getBaseActivity(), R.dimen.playback_bar_height);
            } else{
                params.bottomMargin = 0;
            }
            binding.loadingIndicator.show();
        }
    }

    /**
     * Reaction replies are only logged as JSON; the row's liked state is not changed here.
     */
    private void onLikeResponse(MixReactionResponse response) {
        if (response == null) return;
        Timber.d("onLikeResponse - %s", GsonFactory.getInstance().toJson(response));
    }

    private void onDeleteReactionResponse(MixContentReaction reaction){
        if (reaction == null) return;
        Timber.d("Reaction was deleted successfully!");
    }

    /**
     * Keeps the first advert for audio streams and the whole list for the video player; the list
     * is replaced, not appended to.
     */
    private void onGetMixAdvert(List<AdvertModel> advertModels) {
        if (advertModels != null && !advertModels.isEmpty()) {
            mixAdvert = advertModels.get(0);

            if(!mixAdvertList.isEmpty()){
                mixAdvertList.clear();
            }
            mixAdvertList.addAll(advertModels);

        } else {
            mixAdvert = new AdvertModel();
        }
    }

    private void onGetContentResponse(MixContentModelResult response) {
        // Every reply, null included, ends the refresh spinner and re-enables pull to refresh.
        binding.refreshView.setRefreshing(false);

        // Each content reply on a pre-roll tab asks for adverts again, with the "Podcast"
        // placement for REWIND tabs and "Mixed" for the others.
        if (mixTab != null && mixTab.getPreRoll()) {
            if (mixTab.getUI() != MixUI.REWIND) {
                mixContentViewModel.getAdvert("Mixed");
            } else {
                mixContentViewModel.getAdvert("Podcast");
            }
        }

        binding.refreshView.setEnabled(true);
        // A null reply counts as a failure: offline shows the disconnected state and online shows
        // no results. Lists and the page number stay as they were.
        if (response == null) {
            binding.trendingHeader.setVisibility(View.GONE);
            if (NetworkUtils.isOnline(requireContext())) {
                setNoResultsFound();
            } else {
                setNetworkDisconnected();
            }
            return;
        }
        
        // Later paging and tag requests use the category id from the feed, not the tab's feed id.
        if(response.getFeed() != null){
            this.categoryId = response.getFeed().getMixedFeedCategoryId();
        }

        // Tags are replaced only on a full load or a category change, not on paging or tag
        // filtering.
        if(refreshTags){
            if (response.getTags() != null) {
                this.feedTagList.clear();
                this.feedTagList.addAll(response.getTags());
                if(trendingTagAdapter != null){
                    trendingTagAdapter.notifyDataSetChanged();
                }
            }
        }

        if (categoryTagAdapter != null) {
            categoryTagAdapter.notifyDataSetChanged();
        }

        // Trending items are appended with no duplicate check; only resetData empties them.
        if (response.getTrending() != null) {
            trendingContentList.addAll(response.getTrending());
        }

        boolean notifyInsertedFeed = false;
        int feedContentItemCount = 0;
        // The reply's category joins the picker list unless one with the same id is known. getId
        // is called on each stored category, so stored ids must not be null.
        final CategoriesDataModel category = response.getCategory();
        if (category != null) {
            boolean categoryExists = false;
            for (CategoriesDataModel categoriesDataModel : categories) {
                if (categoriesDataModel.getId().equals(category.getId())) {
                    categoryExists = true;
                    break;
                }
            }

            if (!categoryExists) {
                categories.add(response.getCategory());
            }
        }

        // Items already in the feed, by MixContentModel.equals, are skipped, so a page fetched
        // twice by scrolling adds nothing and does not advance nextPage.
        if (response.getContentFeed() != null && !response.getContentFeed().isEmpty()) {
            for (int i = 0; i < response.getContentFeed().size(); i++) {
                final MixContentModel model = response.getContentFeed().get(i);
                if (!feedContentList.contains(model)) {

                    // Advert rows are added only when an advert key is configured.
                    if(TenantConfig.getAdmobRewindKey() != null){
                        // Insert an advert slot at the second item and every third item after that
                        if ((i != 0 && (i % 3 == 0)) || i == 1) {
                            // Row typed ADVERT, with an id built from the index in this page. For
                            // a new page of seven items, adverts go before indexes 1, 3 and 6,
                            // giving ten rows; items already in the list get no advert before
                            // them.
                            final MixContentModel advertModel = new MixContentModel("advert_" + i, MixType.ADVERT.name(), false, false, false, false, false, null, null, null, null, false, null, null, null, null, null, "", "", "", false, false, false, false, 2, "", null, false);
                            feedContentList.add(advertModel);
                            feedContentItemCount++;
                        }
                    }
                    feedContentList.add(model);
                    feedContentItemCount++;
                    notifyInsertedFeed = true;
                    setNoErrorMessage();
                }
            }
            // The page advances only when something new was added. A page with no new items leaves
            // nextPage unchanged, so the next scroll asks for the same page.
            if (notifyInsertedFeed) {
                nextPage++;
            }
        }

        // The message is set only for a null category or for a name that matches the relevant
        // string as a regular expression; other category names keep the previous message.
        if (categoryName != null ) {
            if(categoryName.matches(getString(R.string.relevant))){
                binding.emptyView.setMessage(getString(R.string.we_came_up_empty_for,categoryName));
            }
        }else{
            binding.emptyView.setMessage(getString(R.string.we_came_up_empty));
        }

        if(mixTab != null && mixTab.getTrending()){
            binding.trendingHeader.setVisibility(trendingContentList.isEmpty() ? View.GONE : View.VISIBLE);
        }

        // Adapters are notified when items were added or the feed is empty; feedContentItemCount
        // counts advert rows as well as content rows.
        if (notifyInsertedFeed || feedContentList.isEmpty()) {
            if (trendAdapter != null) {
                trendAdapter.notifyDataSetChanged();
            }
            feedAdapter.notifyItemRangeInserted(feedAdapter.getItemCount(), feedContentItemCount);
            // Once new rows arrive, the playing item's row, if loaded, takes the current playing
            // state and is remembered as the previous playing position.
            if (playingAudioItemId != null) {
                final int position = getPlayingAudioItemPosition();
                if (position >= 0) {
                    setPreviouslyPlayingAudioItemPosition(position);
                    feedContentList.get(position).setPlaying(isPlayingAudio);
                    feedAdapter.notifyItemChanged(position);
                }
            }
        }

        // Also asks the playback fragment, so an item still playing from before a reload is
        // marked.
        if (notifyInsertedFeed) {
            checkIfAudioIsPlayingOnReload();
        }
        binding.loadingIndicator.hide();
        setNoErrorMessage();

        // An empty first reply triggers one refetch of the default feed, page 0, with no query.
        // isFirstRun turns false just below, so an empty reply after that shows no results.
        if (feedAdapter.getItemCount() <= 0 && isFirstRun) {
            mixContentViewModel.getByFeedId(mixTab.getFeed(), 0, "");
        } else if(feedAdapter.getItemCount() <= 0){
            setNoResultsFound();
        }

        if (isFirstRun) {
            isFirstRun = false;
            setHasOptionsMenu(true);
        }
        binding.refreshView.setEnabled(true);
        binding.refreshView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the empty state; called for each added item and after each non-null reply.
     */
    private void setNoErrorMessage() {
        binding.refreshView.setEnabled(true);
        binding.refreshView.setVisibility(View.VISIBLE);
        binding.emptyContainer.setVisibility(View.GONE);
    }

    private void setNetworkDisconnected() {
        binding.refreshView.setEnabled(true);
        binding.refreshView.setVisibility(View.VISIBLE);
        binding.emptyView.setNetworkDisconnected();
        binding.emptyContainer.setVisibility(View.VISIBLE);
    }

    private void setFetchingContent() {
        binding.emptyView.setFetchingContent();
        binding.emptyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Scrolls up and shows the no-results state, naming the search query when it is not empty. The
     * empty container's visibility is not changed here.
     */
    private void setNoResultsFound() {
        scrollToTop();
        binding.refreshView.setEnabled(true);
        binding.refreshView.setVisibility(View.VISIBLE);
        binding.emptyView.setNoResultsFound();
        if (!((HomeActivity) requireActivity()).getSearchQuery().equals("")) {
            String msg = getString(R.string.no_search_results_found_body) + " '" + ((HomeActivity) requireActivity()).getSearchQuery() + "'";
            binding.emptyView.setMessage(msg);
        } else {
            binding.emptyView.setMessage(getString(R.string.no_content_found_body));
        }

    }


    /**
     * Marks the playing row when it is in the feed. If the item is not loaded, nothing changes and
     * isPlayingAudio stays as it was.
     */
    private void onStartOrResumePlayback() {
        Timber.d("Mix content audio playback started/resumed");
        int position = getPlayingAudioItemPosition();
        if (position != -1) {
            isPlayingAudio = true;
            notifyAudioItemChange(position, true);
        }
    }

    /**
     * Clears the playing row and remembers its position; playingAudioItemId is kept so a resume
     * can find the row again.
     */
    private void onStopOrPausePlayback() {
        Timber.d("Mix content audio playback stopped/paused");
        int position = getPlayingAudioItemPosition();
        if (position != -1 && !feedContentList.isEmpty()) {
            isPlayingAudio = false;
            setPreviouslyPlayingAudioItemPosition(position);
            notifyAudioItemChange(position, false);
        }
    }

    @Override
    public void onStartPlayback() {
        // Ignored while already playing, so repeated start callbacks do not touch the row again.
        if (isPlayingAudio) return;
        onStartOrResumePlayback();
    }

    @Override
    public void onPausePlayback() {
        onStopOrPausePlayback();
    }

    @Override
    public void onStopPlayback() {
        // Acts only while playing. It clears the id, so no row stays marked, and stops the shared
        // playback fragment.
        if (!isPlayingAudio) return;
        onStopOrPausePlayback();
        playingAudioItemId = null;
        final PlaybackFragment playbackFragment = getPlaybackFragment();
        if (playbackFragment != null) {
            playbackFragment.stopPlayback();
        }
    }

    @Override
    public void onResumePlayback() {
        onStartOrResumePlayback();
    }

    @Override
    public void onClickTrendingItem(MixContentModel content) {
        boolean isPremiumContent = MixContentUtil.isPremiumContent(content);
        if (isPremiumContent && MixContentUtil.isNotLoggedIn(requireContext())) {
            MixContentUtil.showLoginDialog(R.string.sign_in_to_view_premium_content, requireActivity());
            return;
        }
        String contentType = content.getContentType();
        if (contentType == null) return;
        int position = feedContentList.indexOf(content);
        if (position != -1 && position != getPlayingAudioItemPosition()) {
            if ("Audio".equals(contentType)) {
                // The row is marked before playAudio runs; playAudio unmarks it again when offline
                // without a download.
                notifyAudioItemChange(position, true);
                playAudio(content);
            } else {
                openNonAudioContent(content, contentType);
            }
        }
    }

    @Override
    public void onClick(int position, MixContentModel content) {
        boolean isPremiumContent = MixContentUtil.isPremiumContent(content);
        if (isPremiumContent && MixContentUtil.isNotLoggedIn(requireContext())) {
            MixContentUtil.showLoginDialog(R.string.sign_in_to_view_premium_content, requireActivity());
            return;
        }
        if (!isPremiumContent) {
            openContent(content, position);
        } else {
            // Without Google Play services the tap is dropped with no message.
            if (TenantConfig.isGooglePlayServicesAvailable() != ConnectionResult.SUCCESS)
                return;

            SubscriptionHelper.checkSubscription(getBaseActivity(), isSubscribed -> {
                if (!isSubscribed) {
                    SubscriptionPurchaseBottomSheet.newBuilder(getBaseActivity())
                            .setOnDismissDialogListener(() -> {
                                if (SubscriptionHelper.getInstance(getBaseActivity()).isSubscribed()) {
                                    openContent(content, position);
                                }
                            })
                            .show();
                } else {
                    openContent(content, position);
                }

            });
        }
    }

    @Override
    public void onClickOptionsButton(MixContentModel mixContentModel, MixViewHolder mixViewHolder) {
        // The options sheet gets the live feed list and adapter, so it can change rows directly.
        MixContentUtil.createOptionsSheet(mixTab, mixContentModel, feedAdapter, feedContentList, mixViewHolder, getBaseActivity());
    }

    @Override
    public boolean onReact(MixContentModel mixContentModel, boolean isLiked) {
        if (MixContentUtil.isNotLoggedIn(requireContext())) {
            MixContentUtil.showLoginDialog(R.string.sign_in_to_react_mix_content, requireActivity());
            return false;
        }

        if (isLiked) {

            MixContentReaction reaction = new MixContentReaction();
            reaction.setReactionText("\ud83d\udc4d");
            reaction.setMixedFeedReactionId(mixContentModel.getId());

            mixContentViewModel.react(mixContentModel.getId(), reaction);

        } else {

            mixContentViewModel.deleteReaction(mixContentModel.getId());

        }
        return true;
    }

    @Override
    public void onCategoriesRetrieved(List<CategoriesDataModel> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
    }

    public void onDefaultCategorySelected(){
        // Does nothing when already on the default feed; the ids are compared without case.
        if(mixTab.getFeed().equalsIgnoreCase(categoryId))return;
        setFetchingContent();
        scrollToTop();
        resetData();
        // Tags reload with the default feed, and any tag selection is cleared.
        refreshTags = true;
        this.categoryId = mixTab.getFeed();
        trendingTagAdapter.setSelectedTagPosition(-1);
        categoryName = null;
        mixContentViewModel.getByFeedId(mixTab.getFeed(), nextPage, ((HomeActivity) requireActivity()).getSearchQuery());
    }

    @Override
    public void onCategorySelected(String itemName, String itemId) {
        if(categoryId.equalsIgnoreCase(itemId))return;
        setFetchingContent();
        scrollToTop();
        resetData();
        // resetData cleared the chips, so the picked name becomes the only chip and is selected at
        // position 0.
        categoryTagList.add(itemName);
        categoryTagAdapter.setSelectedTagPosition(categoryTagList.size() - 1);
        refreshTags = true;
        this.categoryId = itemId;
        categoryName = itemName;
        trendingTagAdapter.setSelectedTagPosition(-1);
        mixContentViewModel.getByCategoryId(itemId, selectedTag, ((HomeActivity) requireActivity()).getSearchQuery(),  nextPage);

    }

    /**
     * Tapping the playing audio row toggles pause and resume. Tapping another audio row clears the
     * old row and plays the new item. Other types open in their viewers.
     */
    private void openContent(MixContentModel content, final int position) {
        String contentType = content.getContentType();
        if (contentType == null) return;
        final int playingAudioItemPosition = getPlayingAudioItemPosition();

        // The playing row is unmarked when a different row is tapped, whatever the tapped item's
        // type.
        if (playingAudioItemPosition != -1 && position != playingAudioItemPosition) {
            notifyAudioItemChange(playingAudioItemPosition, false);
        }

        if ("Audio".equals(contentType)) {
            if (position == playingAudioItemPosition) {
                if (isPlayingAudio) {
                    pauseAudio();
                } else {
                    final PlaybackFragment playbackFragment = getPlaybackFragment();
                    if (playbackFragment != null) {
                        playbackFragment.resumePodcastPlayback();
                    }
                }
            } else {
                // The remembered previous row is unmarked only if it still holds the playing item;
                // its meta content needs at least one entry for get(0).
                int prevAudioPos = previousPlayingAudioItemPosition;
                if (prevAudioPos != -1) {
                    String prevAudioItemId = feedContentList.get(prevAudioPos)
                            .getMeta()
                            .getContent()
                            .get(0)
                            .getId();
                    if (prevAudioItemId.equals(playingAudioItemId)) {
                        notifyAudioItemChange(previousPlayingAudioItemPosition, false);
                        previousPlayingAudioItemPosition = -1;
                    }
                }
                playAudio(content);
            }
        } else {
            openNonAudioContent(content, contentType);
        }
    }

    /**
     * Unknown types do nothing. Web and File share the URL path, which picks the PDF viewer by
     * mime type.
     */
    private void openNonAudioContent(MixContentModel content, String contentType) {
        switch (contentType) {
            case "Image":
                viewImage(content);
                break;
            case "Video":
                playVideo(content);
                break;
            case "GIF":
                viewGif(content);
                break;
            case "Web":
            case "File":
                openWebContent(content);
                break;
            default:
                break;
        }
    }

    /**
     * GIFs go to the player activity as a one-item URL list.
     */
    private void viewGif(MixContentModel model) {
        Content content = MixContentUtil.getContent(model);
        if (content == null) {
            Toast.makeText(getApplicationContext(), R.string.toast_unable_to_open_content, Toast.LENGTH_SHORT).show();
            return;
        }
        String url = MixContentUtil.getContentUrl(content);

        Intent intent = new Intent(getContext(), PlayerActivity.class);
        intent.putExtra("uri_list", new String[]{url});
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST");
        startActivity(intent);
    }

    /**
     * Opens the image pager with saving and sharing off, then posts a Viewed telemetry event.
     */
    private void viewImage(MixContentModel model) {
        Content content = MixContentUtil.getContent(model);
        if (content == null) {
            Toast.makeText(getApplicationContext(), R.string.toast_unable_to_open_content, Toast.LENGTH_SHORT).show();
            return;
        }

        Meta meta = model.getMeta();
        String url = MixContentUtil.getContentUrl(content);

        Intent imagePageIntent = new Intent(getBaseActivity(), ImagePagerActivity.class);
        imagePageIntent.putExtra("za.co.immedia.alchemy.extra.TITLE", content.getTitle());
        imagePageIntent.putExtra("za.co.immedia.alchemy.extra.PHOTO_URLS", new String[]{url});
        imagePageIntent.putExtra("za.co.immedia.alchemy.extra.DESCRIPTION", meta != null ? meta.getDescription() : null);
        imagePageIntent.putExtra("za.co.immedia.alchemy.extra.ENABLE_SAVE", false);
        imagePageIntent.putExtra("za.co.immedia.alchemy.extra.ENABLE_SHARE", false);
        startActivity(imagePageIntent);
        MixContentUtil.postTelemetry(mixTab, TelemetryOriginAction.Viewed, model.getId(), TelemetryOrigin.MixedContentItem, getBaseActivity());
    }

    /**
     * Needs a URL, content and mime type. PDFs open in the in-app PDF viewer and anything else in
     * a custom tab; telemetry is posted only when something opened.
     */
    private void openWebContent(MixContentModel content) {
        final Content item = MixContentUtil.getContent(content);
        final String url = MixContentUtil.getContentUrl(item);
        if (url != null && item != null && item.getMimeType() != null) {
            if (DocumentFileType.PDF == DocumentFileType.getType(item.getMimeType())) {
                startActivity(PdfViewerActivity.Companion.launchPdfFromUrl(getBaseActivity(), url, item.getTitle(), "", false));
            } else {
                getBaseActivity().customTabsIntent.launchUrl(getBaseActivity(), Uri.parse(url));
            }
            MixContentUtil.postTelemetry(mixTab, TelemetryOriginAction.Viewed, content.getId(), TelemetryOrigin.MixedContentItem, getBaseActivity());
        } else {
            Toast.makeText(getApplicationContext(), R.string.toast_unable_to_open_url, Toast.LENGTH_SHORT).show();
        }
    }

    private void playVideo(MixContentModel model) {
        // A downloaded copy is used before streaming and plays from its decrypted path, with no
        // advert extras.
        OfflineContent offlineContent = OfflineContentDbCache.getInstance().getSingle(model.getId());
        if (offlineContent != null) {
            pauseAudio();
            Timber.d("Playing video offline");
            Intent intent = new Intent(getBaseActivity(), VideoPlayerActivityV2.class);
            intent.putExtra("za.co.immedia.alchemy.extra.FILE_PATH", offlineContent.getDecryptedPath());
            intent.putExtra("za.co.immedia.alchemy.extra.TITLE", MixContentUtil.getTitle(getBaseActivity(), model));
            startActivity(intent);
        } else {
            String videoUrl = MixContentUtil.getContentUrl(model);

            if (videoUrl == null) {
                Toast.makeText(getApplicationContext(), R.string.toast_unable_to_play_video, Toast.LENGTH_SHORT).show();
            } else {
                pauseAudio();
                YouTubeHelper.isYoutubeUrl(videoUrl);

                Intent intent = new Intent(getBaseActivity(), VideoPlayerActivity.class);
                intent.putExtra("video_url", videoUrl);
                intent.putExtra("video_id", model.getId());
                // Video adverts show only for pre-roll tabs that are not REWIND; the first
                // advert's HLS URL and the full list are both passed.
                intent.putExtra("show_video_advert", mixTab != null && mixTab.getPreRoll() && mixTab.getUI()!= MixUI.REWIND);
                intent.putExtra("video_advert", mixAdvert.getHlsUrl());
                intent.putExtra("video_advert_list", mixAdvertList);
                startActivity(intent);
            }
        }
    }

    /**
     * Stops any current playback and refuses to stream while offline unless the item is
     * downloaded. It then announces the new item, shows the playback bar and starts the stream
     * list at index 0.
     */
    private void playAudio(MixContentModel content) {
        final PlaybackFragment playbackFragment = getPlaybackFragment();
        if (playbackFragment == null) {
            Toast.makeText(getApplicationContext(), R.string.toast_unable_to_play_audio, Toast.LENGTH_SHORT).show();
            return;
        }

        if (isPlayingAudio || playbackFragment.isPlaying()) {
            playbackFragment.stopPlayback();
        }

        boolean isOfflineEnabled = OfflineContentDbCache.getInstance().contains(content.getId());
        // Offline without a download, the row is unmarked and a snackbar offers to retry the same
        // call.
        if (!isOfflineEnabled && !NetworkUtils.isOnline(getApplicationContext())) {
            notifyAudioItemChange(feedContentList.indexOf(content), false);

            Snackbar.make(binding.getRoot(), R.string.network_connectivity_error, Snackbar.LENGTH_SHORT)
                    .setAction("RETRY", v -> playAudio(content))
                    .show();

            return;
        }

        // The id used throughout playback is the first meta content entry's id, not the model id.
        final Intent intent = new Intent("za.co.immedia.alchemy.UPDATE_MIX_PLAYING_ITEM_ID");
        intent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID", content.getMeta().getContent().get(0).getId());
        sendBroadcast(intent);

        playingAudioItemId = content.getMeta().getContent().get(0).getId();

        final Intent updateIntent = new Intent("za.co.immedia.alchemy.action.UPDATE_PLAYBACK_BAR_VISIBILITY");
        updateIntent.putExtra("za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR", true);
        sendBroadcast(updateIntent);

        playbackFragment.setPodcastId(content.getMeta().getContent().get(0).getId());
        if(mixTab != null){
            playbackFragment.setMixTab(mixTab);
        }
        if(mixTab != null && mixTab.getUI() == MixUI.REWIND){
            playbackFragment.setPlayingItemFragment(TelemetryOrigin.Podcast.toString());
        } else {
            playbackFragment.setPlayingItemFragment(TelemetryOrigin.MixedContentItem.toString());
        }
        // Kept in a field as well as handed to the playback fragment.
        streamResponseList =  buildStreamResponseList(content);
        playbackFragment.setAudioStreamResponseList(streamResponseList);

        // The screen value is the feed id with "false" appended by string concatenation; feed "42"
        // gives "42false".
        ApplicationUtilsKt.setAudioPlayingScreen(requireContext(), "feedId",this.mixTab.getFeed() + false);
        playbackFragment.startPlayback(streamResponseList,false,isOfflineEnabled, 0);


        final HomeActivity activity = (HomeActivity) requireActivity();
        if (!activity.isShowingPlaybackBar()) {
            activity.slideContainerUp();
        }
    }

    private void pauseAudio() {
        if (!isPlayingAudio) return;
        isPlayingAudio = false;
        final int position = getPlayingAudioItemPosition();
        if (position != -1) {
            feedContentList.get(position).setPlaying(false);
            feedAdapter.notifyItemChanged(position);
        }
        final PlaybackFragment playbackFragment = getPlaybackFragment();
        if (playbackFragment != null) {
            playbackFragment.pausePlayback();
        }
    }

    /**
     * Builds the playback queue: an advert stream first when online and the shared advert is
     * active, then the item. The item is typed "Local" with the decrypted path when downloaded,
     * otherwise "HLS" with its stream URL. If the item has no content, an empty list is returned
     * and the advert is dropped too.
     */
    private List<Stream> buildStreamResponseList(MixContentModel content) {
        OfflineContent offlineContent = OfflineContentDbCache.getInstance().getSingle(content.getId());
        boolean isOfflineEnabled = offlineContent != null;
        List<Stream> streamResponseList = new ArrayList<>();

        if (NetworkUtils.isOnline(getApplicationContext()) && mixAdvert.getActive()) {
            streamResponseList.add(MixContentUtil.getAdvertStream(mixAdvert));
        }

        final PodcastStreamItem item = new PodcastStreamItem();
        final Content mediaContent = MixContentUtil.getContent(content);
        if (mediaContent == null) return new ArrayList<>();

        item.setTitle(mediaContent.getTitle());
        item.setAuthor(mediaContent.getAuthor());
        item.setLength(String.valueOf(mediaContent.getLength()));
        item.setHlsUrl(isOfflineEnabled ? offlineContent.getDecryptedPath() : mediaContent.getHlsUrl());
        item.setType(isOfflineEnabled ? "Local" : "HLS");
        streamResponseList.add(item);

        return streamResponseList;
    }

    /**
     * Finds the shared playback fragment by tag and adds it to the playback container when it is
     * missing. commit() only schedules the transaction, so the lookup right after may still give
     * null; callers check for null.
     */
    private PlaybackFragment getPlaybackFragment() {
        if (getActivity() == null) return null;
        final FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
        PlaybackFragment f = (PlaybackFragment) fragmentManager.findFragmentByTag("PlaybackFragment");
        if (f == null) {
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.playback_container, PlaybackFragment.newInstance(), "PlaybackFragment")
                    .commit();

            f = (PlaybackFragment) fragmentManager.findFragmentByTag("PlaybackFragment");
        }
        return f;
    }

    /**
     * Marks the row of the item the playback fragment is playing and re-adds this fragment as a
     * player state listener; only the first match is marked.
     */
    private void checkIfAudioIsPlayingOnReload() {
        if (feedAdapter == null) return;
        PlaybackFragment fragment = getPlaybackFragment();
        if (fragment != null && fragment.isPlaying() && fragment.getPodcastId() != null) {
            String podcastId = fragment.getPodcastId();

            for (int i = 0; i < feedContentList.size(); i++) {
                if (feedContentList.get(i).getMeta() != null && feedContentList.get(i).getMeta().getContent() != null && feedContentList.get(i).getMeta().getContent().get(0).getId().equals(podcastId)) {
                    RewindMediaPlayerJ.getInstance().addPodcastPlayerStateListener(this,mixTab.getFeed(),false);
                    isPlayingAudio = true;
                    playingAudioItemId = podcastId;
                    notifyAudioItemChange(i, true);
                    return;
                }
            }
        }
    }


    /**
     * Linear search for the row whose first meta content id equals playingAudioItemId. Rows
     * without meta or content are skipped, and -1 means no id is set or no row matches.
     */
    public int getPlayingAudioItemPosition() {
        if (playingAudioItemId == null) return -1;

        for (int i = 0; i < feedContentList.size(); i++) {
            if (feedContentList.get(i).getMeta() != null && feedContentList.get(i).getMeta().getContent() != null) {
                if (playingAudioItemId.equals(feedContentList.get(i).getMeta().getContent().get(0).getId())) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * position must be a valid feed index or -1; -1 is ignored.
     */
    private void notifyAudioItemChange(final int position, final boolean isPlaying) {
        if (position == -1) return;
        feedContentList.get(position).setPlaying(isPlaying);
        feedAdapter.notifyItemChanged(position);
    }

    /**
     * Clears the tag, the category chips, the trending and feed lists and the page number;
     * categoryId and categoryName are kept. The adapter is told of the removed range before new
     * items arrive, so 12 rows give notifyItemRangeRemoved(0, 12).
     */
    private void resetData() {
        selectedTag = null;
        previousPlayingAudioItemPosition = -1;
        categoryTagList.clear();
        trendingContentList.clear();
        int itemCount = 0;
        if(!feedContentList.isEmpty()){
            itemCount = feedContentList.size();
        }
        feedContentList.clear();
        if (itemCount > 0) {
            feedAdapter.notifyItemRangeRemoved(0, itemCount);
        }
        nextPage = 0;
    }

    /**
     * fullScroll and scrollTo both move the view to the top.
     */
    private void scrollToTop() {
        binding.scrollView.fullScroll(View.FOCUS_UP);
        binding.scrollView.scrollTo(0, 0);
    }

    private void setPreviouslyPlayingAudioItemPosition(final int position) {
        previousPlayingAudioItemPosition = position;
    }

    @Override
    public void onPlaybackError() {
        showToast(R.string.toast_audio_not_available);
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        filter.addAction("za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED");
        filter.addAction("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started");
        filter.addAction("action_resume");
        filter.addAction("action_pause");
        registerReceiver(broadcastReceiver, filter);


        checkIfAudioIsPlayingOnReload();
        if (mixTab != null) {
            RewindMediaPlayerJ.getInstance().addPodcastPlayerStateListener(this, mixTab.getFeed(), false);
        }
        setUpFilter();

    }

    @Override
    public boolean checkForStreamData(RewindPlaybackState.StreamType streamType) {
        // Returns false for every stream type.
        return false;
    }

    @Override
    public void onItemMove(final int index, final int length, final boolean isAdPlaying) {
    }

    @Override
    public void onPause() {
        // The player listener is removed only when no stream type is set, so it keeps getting
        // callbacks while something is streaming.
        super.onPause();
        if(RewindPlaybackState.getInstance().getStreamType() == null){
            RewindMediaPlayerJ.getInstance().removePodcastPlayerStateListener(this);
        }
        // The observers added here use the fragment as the owner, but they were registered with
        // the view lifecycle owner. onResume adds the result observer through setUpFilter only
        // when none is registered.
        mixContentViewModel.getResultData().removeObservers(this);

        sharedViewModel.getSearchText().removeObservers(this);
    }

    /**
     * The filter button opens a non-cancelable category sheet with the known categories and this
     * fragment as its listener.
     */
    private void setUpFilter(){
        ((HomeActivity) requireActivity()).getFilter().setOnClickListener(v ->
                MixCategoriesBottomSheet.newBuilder((HomeActivity) requireActivity())
                        .setCategories(categories)
                        .setCategorySelectedListener(this)
                        .setCancelable(false)
                        .show()
        );

        // Added only when absent, so a resume does not stack a second observer on the result data.
        if (!mixContentViewModel.getResultData().hasObservers()) {
            mixContentViewModel
                    .getResultData()
                    .observe(
                    getViewLifecycleOwner(), this::onGetContentResponse);
        }

        // A new search text refreshes the feed only when the shared view model's shouldFetch
        // allows it; this observer is added on every resume.
        sharedViewModel.getSearchText().observe(getViewLifecycleOwner(), s -> {
            if (sharedViewModel.shouldFetch(((HomeActivity) requireActivity()), s)) {
                    onRefresh();
            }
        });
    }
}
