/*
 * Shows a paged feed of mixed content items (audio, video, image, GIF, web or file), plus trending
 * items and two rows of tag chips, all loaded through a view model keyed by category id, tag,
 * search query and page number. onCreate restores the tab settings and registers a broadcast
 * receiver, onBindLiveData wires the view-model results, and onViewCreated builds the adapters and
 * sends the first request. onGetContentResponse appends each result, advances nextPage and
 * switches the empty-state views. An isLoading flag guards most requests, and reaching the bottom
 * of the scroll view asks for the next page. Audio state is tracked by playingAudioItemId, which
 * is matched against each item's first meta content id and kept in step by broadcasts,
 * player-state callbacks and the PlaybackFragment looked up by tag.
 */
package za.co.immedia.alchemy.mix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.snackbar.Snackbar;
import com.rajat.pdfviewer.PdfViewerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.FragmentOnDemandMixContentBinding;
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache;
import za.co.immedia.alchemy.dlc.database.entities.OfflineContent;
import za.co.immedia.alchemy.factory.GsonFactory;
import za.co.immedia.alchemy.mix.listeners.MixCategoryActionListener;
import za.co.immedia.alchemy.mix.listeners.MixContentItemActionListener;
import za.co.immedia.alchemy.mix.listeners.MixContentTrendItemActionListener;
import za.co.immedia.alchemy.mix.ui.adapters.MixFeedAdapter;
import za.co.immedia.alchemy.mix.ui.adapters.MixTagAdapter;
import za.co.immedia.alchemy.mix.ui.adapters.MixTrendAdapter;
import za.co.immedia.alchemy.mix.ui.bottomsheets.MixCategoriesBottomSheet;
import za.co.immedia.alchemy.mix.ui.holders.MixViewHolder;
import za.co.immedia.alchemy.mix.utils.MixContentUtil;
import za.co.immedia.alchemy.mix.utils.MixDownloadUtil;
import za.co.immedia.alchemy.mix.viewmodels.MixContentViewModel;
import za.co.immedia.alchemy.models.TelemetryOrigin;
import za.co.immedia.alchemy.models.TelemetryOriginAction;
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem;
import za.co.immedia.alchemy.ondemand.ui.MixItemFragment;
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
import za.co.immedia.commonresourcekit.playback.YouTubeVideoPlaybackActivity;
import za.co.immedia.helperkit.model.AdvertModel;
import za.co.immedia.helperkit.utils.NetworkUtils;
import za.co.immedia.helperkit.utils.YouTubeHelper;

/**
 * Acts as listener for its own feed items, category sheet, trending items, the rewind player's
 * state, nested scrolling and pull-to-refresh, so most behaviour arrives through the overridden
 * callbacks below.
 */
@SuppressWarnings("FieldCanBeLocal")
public class OnDemandFragment extends BaseFragment implements MixContentItemActionListener, MixCategoryActionListener,
	MixContentTrendItemActionListener, RewindPlayerStateListener, NestedScrollView.OnScrollChangeListener,
	TapRefreshView.OnRefreshListener {

	/**
	 * Static, so one advert is shared by every instance of this fragment. onGetMixAdvert replaces
	 * it, and buildStreamResponseList puts it ahead of an audio item when it is active and the
	 * device is online.
	 */
	public static AdvertModel mixAdvert = new AdvertModel();
	private FragmentOnDemandMixContentBinding binding;
	private MixTagAdapter categoryTagAdapter, trendingTagAdapter;
	private MixContentViewModel mixContentViewModel;
	private MixFeedAdapter feedAdapter;
	private MixTrendAdapter trendAdapter;
	/**
	 * Backs trendingTagAdapter, the tag chips that filter the feed; categoryTagList below backs
	 * categoryTagAdapter.
	 */
	private final ArrayList<String> feedTagList = new ArrayList<>();
	private final ArrayList<String> categoryTagList = new ArrayList<>();
	/**
	 * Passed to the filter bottom sheet. It grows from each response's category, skipping ids
	 * already present, or is replaced wholesale by onCategoriesRetrieved.
	 */
	private final ArrayList<CategoriesDataModel> categories = new ArrayList<>();
	private final ArrayList<MixContentModel> trendingContentList = new ArrayList<>();
	private final ArrayList<MixContentModel> feedContentList = new ArrayList<>();
	private List<Stream> streamResponseList;
	private MixedTabSettings mixTab;
	private String categoryId;
	private String searchedQuery = "";
	private int scrollPosition = 0;
	/**
	 * Page to request next. It goes up only when a response adds at least one new item, and
	 * resetData puts it back to 0.
	 */
	private int nextPage = 0;
	/**
	 * Last positive total reported by the server. The view-tree scroll listener stops paging once
	 * the adapter holds that many items.
	 */
	private int totalCount = 0;
	/**
	 * Null means no tag filter. The first request and category resets pass "" instead.
	 */
	private String selectedTag = null;
	private String categoryName = null;
	/**
	 * Set to true just before a request and cleared at the top of onGetContentResponse, so a null
	 * response also frees the next request.
	 */
	private Boolean isLoading = false;
	private boolean isPlayingAudio;
	/**
	 * Compared against the id of each item's first meta content entry to find the playing row.
	 * Null means no row is marked.
	 */
	private String playingAudioItemId = null;

	/**
	 * The callback is required by the interface; the feed does not reorder, so it does nothing.
	 */
	@SuppressWarnings("EmptyMethod")
	@Override
	public void onItemMove(int fromPosition, int toPosition, boolean playing) {}

	/**
	 * The view model is scoped to the fragment, while observers use the view lifecycle owner so
	 * they are dropped with the view. mixTab must already be set here by newInstance or onCreate.
	 */
	@Override
	protected void onBindLiveData() {
		super.onBindLiveData();

		mixContentViewModel = new ViewModelProvider(this).get(MixContentViewModel.class);
		mixContentViewModel.getResultData().observe(getViewLifecycleOwner(), this::onGetContentResponse);
		mixContentViewModel.getReactionData().observe(getViewLifecycleOwner(), this::onDeleteReactionResponse);
		mixContentViewModel.getReactionResponseData().observe(getViewLifecycleOwner(), this::onLikeResponse);
		// Adverts are only observed for tabs with pre-roll enabled, which matches the getAdvert
		// calls in onGetContentResponse.
		if (mixTab.getPreRoll()) {
			mixContentViewModel.getMixAdvert().observe(getViewLifecycleOwner(), this::onGetMixAdvert);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The catch keeps view teardown going if unregistering throws IllegalArgumentException.
		try {
			unregisterReceiver(broadcastReceiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps row play markers in step with playback that happens outside this fragment. The action
	 * strings it handles must match the filters registered in onCreate and onResume.
	 */
	private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null) return;
			switch (action) {
				// The playing flag is always stored, but the id only when playing, so a stop
				// message keeps the last id. This case matches rows by item id, unlike
				// getPlayingAudioItemPosition, and updates at most the first match.
				case "za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED":
					String itemId = intent.getStringExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID");
					isPlayingAudio = intent.getBooleanExtra("za.co.immedia.alchemy.extra.MIX_ITEM_PLAYING", false);
					if (isPlayingAudio) {
						playingAudioItemId = itemId;
					}

					for (int i = 0; i < feedContentList.size(); i++) {
						MixContentModel item = feedContentList.get(i);
						if (item.getId().equals(itemId)) {
							item.setPlaying(isPlayingAudio);
							feedAdapter.notifyItemChanged(i);
							break;
						}
					}
					break;
				case "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started":
				case "action_resume":
					// Start and resume only mark a row when the current stream is a podcast or
					// advert, so other stream types leave the feed alone. A missing row gives -1,
					// which notifyAudioItemChange ignores.
					if (RewindPlaybackState.getInstance().isPodcastOrAdvertStreamType()) {
						notifyAudioItemChange(getPlayingAudioItemPosition(), true);
					}
					break;
				case "action_pause":
					notifyAudioItemChange(getPlayingAudioItemPosition(), false);
					break;
			}
		}
	};

	/**
	 * These values are set on fields and also kept in the arguments, so they are restored if the
	 * system recreates the fragment.
	 */
	public static OnDemandFragment newInstance(MixedTabSettings tab, String query, String categoryId, int scrollToPosition) {

		OnDemandFragment fragment = new OnDemandFragment();
		Bundle args = new Bundle();
		// The tab is stored as JSON and parsed back in onCreate. The fields are also set directly
		// so a freshly created fragment skips that parse.
		args.putString("mix_tab", GsonFactory.getInstance().toJson(tab));
		args.putString("category_id", categoryId);
		args.putString("query", query);
		args.putInt("scroll_position", scrollToPosition);
		fragment.setArguments(args);
		fragment.mixTab = tab;
		fragment.categoryId = categoryId;
		fragment.searchedQuery = query;
		fragment.scrollPosition = scrollToPosition;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// A null mixTab with arguments present means the system recreated the fragment, so every
		// value is read back from the Bundle.
		if (mixTab == null && args != null) {
			mixTab = GsonFactory.getInstance().fromJson(args.getString("mix_tab"), MixedTabSettings.class);
			categoryId = args.getString("category_id");
			searchedQuery = args.getString("query");
			scrollPosition = args.getInt("scroll_position");
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED");
		intentFilter.addAction("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started");
		intentFilter.addAction("action_resume");
		intentFilter.addAction("action_pause");
		// Registered here and again in onResume.
		registerReceiver(broadcastReceiver, intentFilter);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentOnDemandMixContentBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//Ensure that the swipe refresh layout is disabled initially
		binding.refreshView.setEnabled(false);
		binding.refreshView.setOnRefreshListener(this);

		// Tapping any category chip ignores the chip's text and selection and returns the feed to
		// the tab's default category.
		categoryTagAdapter = new MixTagAdapter(categoryTagList, true, (String t, boolean isSelected) -> onDefaultCategorySelected());

		// Choosing a trending tag empties the feed and restarts at page 0 with that tag, or with
		// no tag when it is deselected. refreshTags is set to false so the response does not
		// replace the chip row being used. If a request is already in flight, none is sent and the
		// feed stays cleared.
		trendingTagAdapter = new MixTagAdapter(feedTagList, false, (String t, boolean isSelected) -> {
			resetData();

			if (!isSelected) {
				trendingTagAdapter.setSelectedTagPosition(-1);
			}
			refreshTags = false;
			selectedTag = isSelected ? t : null;
			if (!isLoading) {
				isLoading = true;
				mixContentViewModel.getItemsByCategoryIds(categoryId, selectedTag, searchedQuery, nextPage);
			}
		});

		trendAdapter = new MixTrendAdapter(trendingContentList, this);
		// Needs a non-null mixTab for its UI and feed settings.
		feedAdapter = new MixFeedAdapter(feedContentList, mixTab.getUI(), mixTab.getFeed(), true, true, this);

		binding.feedRecyclerView.setEmptyView(binding.emptyView);
		binding.feedRecyclerView.setHideIfEmpty(true);
		binding.feedRecyclerView.setAnimateEmptyView(true, 1);
		binding.feedRecyclerView.setAdapter(feedAdapter);
		// The list sits inside a scroll view, so its own nested scrolling is off and paging is
		// driven by the scroll-view listeners.
		binding.feedRecyclerView.setNestedScrollingEnabled(false);
		((SimpleItemAnimator) Objects.requireNonNull(binding.feedRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

		// Requests the first page with no tag and shows the fetching state while it loads.
		if (!isLoading) {
			(isLoading) = true;
			mixContentViewModel.getItemsByCategoryIds(categoryId, "", searchedQuery, nextPage);
			setFetchingContent();
		}

		// diff is the last child's bottom minus the visible bottom; zero means the view is
		// scrolled to the end. For example, bottom 2400, height 800 and scrollY 1600 give 0. A
		// page is then loaded only while totalCount exceeds the item count: 45 against 40 loads,
		// 45 against 45 stops. totalCount starts at 0, so nothing pages until a response reports a
		// positive total.
		binding.scrollView.getViewTreeObserver()
			.addOnScrollChangedListener(() -> {
				View view1 = binding.scrollView.getChildAt(binding.scrollView.getChildCount() - 1);
				int diff = (view1.getBottom() - (binding.scrollView.getHeight() + binding.scrollView.getScrollY()));
				if (diff == 0 && !isLoading && totalCount > feedAdapter.getItemCount()) {
					isLoading = true;
					refreshTags = false;
					// Cleared so this page's response does not repeat the initial
					// scroll-to-position jump.
					scrollPosition = 0;
					mixContentViewModel.getItemsByCategoryIds(categoryId, selectedTag, searchedQuery, nextPage);
					ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.loadingIndicator.getLayoutParams();
					if (isAdded()) {
						// Lifts the loading indicator above the playback bar when it is showing.
						// The cast assumes the host is HomeActivity.
						if (((HomeActivity) getBaseActivity()).isShowingPlaybackBar()) {
							layoutParams.bottomMargin = DisplayUtil.dpToPx(requireActivity(), R.dimen.playback_bar_height);
						} else {
							layoutParams.bottomMargin = 0;
						}
						binding.loadingIndicator.show();
					}

				}
			});

		// searchedQuery must be non-null here, since isEmpty is called on it.
		if (!searchedQuery.isEmpty()) {
			ApplicationUtilsKt.visible(binding.chipSearchText);
			binding.chipSearchText.setText(searchedQuery);
		} else {
			ApplicationUtilsKt.gone(binding.chipSearchText);
		}

		// Closing the search chip clears the query and reloads the feed through onRefresh.
		binding.chipSearchText.setOnCloseIconClickListener(v -> {
			ApplicationUtilsKt.gone(binding.chipSearchText);
			searchedQuery = "";
			binding.refreshView.setRefreshing(true);
			onRefresh();
		});

	}

	/**
	 * True until the first content response arrives. That response turns on the options menu, and
	 * until then searchMixContent reloads without a tag.
	 */
	private boolean isFirstRun = true;
	/**
	 * When true, tags in the next response replace the trending chips. Paging and tag selection
	 * set it to false so the chips stay put.
	 */
	private boolean refreshTags = true;

	/**
	 * Empties the feed and fetches page 0 again. After the first run it also restores the category
	 * chip, which resetData removed, and resends the remembered tag. Refresh is disabled while the
	 * state is reset and enabled again at the end.
	 */
	private void searchMixContent() {
		// keep the selected tag, resetData() clears it
		String tempSelectedTag = selectedTag;

		resetData();
		setFetchingContent();
		binding.refreshView.setEnabled(false);
		if (isFirstRun) {

			if (!isLoading) {
				(isLoading) = true;
				mixContentViewModel.getItemsByCategoryIds(categoryId, "", searchedQuery, nextPage);
			}
		} else {
			if (categoryName != null) {
				categoryTagList.add(categoryName);
			}
			if (!isLoading) {
				(isLoading) = true;
				mixContentViewModel.getItemsByCategoryIds(categoryId, tempSelectedTag, searchedQuery, nextPage);
			}
		}
		binding.refreshView.setEnabled(true);
	}

	@Override
	public void onRefresh() {
		searchMixContent();
	}

	@Override
	public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

		// Skips paging while a pull-to-refresh is in progress.
		if (binding.refreshView.isRefreshing()) {
			return;
		}

		// Uses the same bottom-of-content test as the view-tree listener (diff of 0), but without
		// the totalCount check.
		View nestedScrollView = v.getChildAt(v.getChildCount() - 1);
		int diff = (nestedScrollView.getBottom() - (v.getHeight() + v.getScrollY()));
		if (diff == 0 && !isLoading) {
			(isLoading) = true;
			refreshTags = false;
			mixContentViewModel.getItemsByCategoryIds(categoryId, selectedTag, searchedQuery, nextPage);
			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.loadingIndicator.getLayoutParams();
			if (((HomeActivity) getBaseActivity()).isShowingPlaybackBar()) {
				layoutParams.bottomMargin = DisplayUtil.dpToPx(requireActivity(), R.dimen.playback_bar_height);
			} else {
				layoutParams.bottomMargin = 0;
			}
			binding.loadingIndicator.show();
		}
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// The filter item is only drawn once setHasOptionsMenu(true) runs after the first
		// response.
		MenuItem item = menu.findItem(R.id.menu_item_filter);
		if (item != null) item.setVisible(true);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == R.id.menu_item_filter) {
			// The categories bottom sheet reports back through onCategorySelected and
			// onCategoriesRetrieved. It cannot be dismissed by cancelling.
			MixCategoriesBottomSheet.newBuilder(getBaseActivity())
				.setCategories(categories)
				.setCategorySelectedListener(this)
				.setCancelable(false)
				.show();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Only logs the server's reply; the feed is not changed here.
	 */
	private void onLikeResponse(MixReactionResponse response) {
		if (response == null) {
			return;
		}
		Timber.d("onLikeResponse - %s", GsonFactory.getInstance().toJson(response));
	}

	private void onDeleteReactionResponse(MixContentReaction reaction) {
		if (reaction == null) {
			return;
		}
		Timber.d("Reaction was deleted successfully!");
	}

	/**
	 * An empty or null list resets the shared advert to a new AdvertModel rather than keeping the
	 * old one.
	 */
	private void onGetMixAdvert(List<AdvertModel> advert) {
		if (advert != null && !advert.isEmpty()) {
			mixAdvert = advert.get(0);
		} else {
			mixAdvert = new AdvertModel();
		}
	}

	private void onGetContentResponse(MixContentModelResult response) {
		isLoading = false;
		binding.refreshView.setRefreshing(false);
		if (mixTab.getPreRoll()) {
			// Feed id "4" requests "Mixed" adverts and any other feed requests "Podcast" ones,
			// once per content response.
			if (mixTab.getFeed().equals("4")) {
				mixContentViewModel.getAdvert("Mixed");
			} else {
				mixContentViewModel.getAdvert("Podcast");
			}
		}

		binding.refreshView.setEnabled(true);
		// A null response shows "no results" when online and the disconnected state otherwise. It
		// returns before paging, tags or categories are touched.
		if (response == null) {
			if (NetworkUtils.isOnline(requireContext())) {
				setNoResultsFound();
			} else {
				setNetworkDisconnected();
			}
			return;
		}
		// Only a positive total replaces the stored one, so a null or zero total keeps the
		// previous limit.
		if (response.getTotalCount() != null && response.getTotalCount() > 0) {
			totalCount = response.getTotalCount();
		}

		// Later page requests use the category id from the server's feed rather than the one
		// passed in.
		if (response.getFeed() != null) {
			categoryId = response.getFeed().getMixedFeedCategoryId();
		}

		if (refreshTags && response.getTags() != null) {
			feedTagList.clear();
			feedTagList.addAll(response.getTags());
			trendingTagAdapter.notifyDataSetChanged();
		}
		// Always notified, because onCategorySelected and searchMixContent change categoryTagList
		// before the request.
		categoryTagAdapter.notifyDataSetChanged();

		if (response.getTrending() != null) {
			// Appended, not replaced; only resetData clears trending items.
			trendingContentList.addAll(response.getTrending());
		}

		// Adds the response's category to the filter list unless an entry with the same id is
		// already there.
		CategoriesDataModel genre = response.getCategory();
		if (genre != null) {
			boolean shouldAdd = true;
			for (CategoriesDataModel g : categories) {
				if (g.getId().equals(genre.getId())) {
					shouldAdd = false;
					break;
				}
			}
			if (shouldAdd) {
				categories.add(response.getCategory());
			}
		}

		boolean shouldNotify = false;
		if (response.getContentFeed() != null && !response.getContentFeed().isEmpty()) {
			for (MixContentModel model : response.getContentFeed()) {
				// contains relies on MixContentModel.equals, so items already shown are skipped.
				// nextPage moves on only if something new arrived. For example, page 0 with 10 new
				// items gives nextPage 1, but a page 1 made only of duplicates leaves it at 1.
				if (!feedContentList.contains(model)) {
					feedContentList.add(model);
					setNoErrorMessage();
					shouldNotify = true;
				}
			}
			if (shouldNotify) {
				nextPage++;
			}
		}

		// With a category chosen, the empty message is only set when the name matches the
		// "relevant" string, which is treated as a regular expression. With no category the
		// generic empty message is used.
		if (categoryName != null) {
			if (categoryName.matches(getString(R.string.relevant))) {
				binding.emptyView.setMessage(getString(R.string.we_came_up_empty_for, categoryName));
			}
		} else {
			binding.emptyView.setMessage(getString(R.string.we_came_up_empty));
		}

		// A full refresh runs when items were added or the feed is empty. The playing row is then
		// re-marked, because the new list may hold the playing item at a different position or not
		// at all.
		if (shouldNotify || feedContentList.isEmpty()) {
			trendAdapter.notifyDataSetChanged();
			feedAdapter.notifyDataSetChanged();
			//In case of new sequence with a different feed, make sure we mark the currently playing item
			if (playingAudioItemId != null) {
				int playingPosition = getPlayingAudioItemPosition();
				//Update item only if it exists in the new sequence
				if (playingPosition >= 0) {
					setPreviouslyPlayingAudioItemPosition(playingPosition);
					feedContentList.get(playingPosition).setPlaying(isPlayingAudio);
					feedAdapter.notifyItemChanged(playingPosition);
				}
			}
		}

		if (shouldNotify) {
			// mark the feed item that is currently being played, if any
			checkIfAudioIsPlayingOnReload();
		}

		binding.loadingIndicator.hide();
		setNoErrorMessage();
		// The options menu with the filter appears only after the first response.
		if (isFirstRun) {
			isFirstRun = false;
			setHasOptionsMenu(true);
		}

		binding.refreshView.setEnabled(true);
		binding.refreshView.setVisibility(View.VISIBLE);

		if (feedAdapter.getItemCount() <= 0) {
			setNoResultsFound();
		}

		// A non-zero scrollPosition asks the parent MixItemFragment to scroll up, which the cast
		// assumes it is. The post runs after layout, where the offset is the list's Y plus the
		// child's Y. A child not laid out at that index gives a NullPointerException, which is
		// caught.
		if (scrollPosition != 0) {
			if (getParentFragment() != null) {
				((MixItemFragment) getParentFragment()).scrollUp();
			}

			binding.feedRecyclerView.post(() -> {
				try {
					float childOffset = binding.feedRecyclerView.getY() + binding.feedRecyclerView.getChildAt(scrollPosition).getY();
					binding.scrollView.smoothScrollTo(scrollPosition, (int) childOffset);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			});
		}

	}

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

	/**
	 * Shows the refreshing spinner with the fetching message in the empty container until a
	 * response swaps it out.
	 */
	private void setFetchingContent() {
		binding.refreshView.setRefreshing(true);
		binding.emptyView.setFetchingContent();
		binding.emptyContainer.setVisibility(View.VISIBLE);
	}

	private void setNoResultsFound() {
		scrollToTop();
		binding.refreshView.setEnabled(true);
		binding.refreshView.setVisibility(View.VISIBLE);
		binding.emptyContainer.setVisibility(View.VISIBLE);
		binding.emptyView.setVisibility(View.VISIBLE);
		binding.emptyView.setNoResultsFound();
		// With an active search, the query is appended in quotes to the no-results body text.
		if (!searchedQuery.equals("")) {
			String text = getString(R.string.no_search_results_found_body) + " '" + searchedQuery + "'";
			binding.emptyView.setMessage(text);
		} else {
			binding.emptyView.setMessage(getString(R.string.no_content_found_body));
		}
	}

	/**
	 * Marks the row only when the playing id is found in the current feed.
	 */
	private void onStartOrResumePlayback() {
		Timber.d("Mix content audio playback started/resumed");
		int playingItemPosition = getPlayingAudioItemPosition();
		if (playingItemPosition != -1) {
			isPlayingAudio = true;
			notifyAudioItemChange(playingItemPosition, true);
		}
	}

	private void onStopOrPausePlayback() {
		Timber.d("Mix content audio playback stopped/paused");
		int playingItemPosition = getPlayingAudioItemPosition();
		// Remembers the paused row's position so openContent can later clear its marker when
		// another item is chosen.
		if (playingItemPosition != -1 && !feedContentList.isEmpty()) {
			isPlayingAudio = false;
			setPreviouslyPlayingAudioItemPosition(playingItemPosition);
			notifyAudioItemChange(playingItemPosition, false);
		}
	}

	/**
	 * Numbers the player callbacks in the log output only.
	 */
	private int playbackSequence = 0;

	@Override
	public void onStartPlayback() {
		// Ignores repeated start callbacks while already marked as playing.
		if (isPlayingAudio) {
			return;
		}
		Timber.d("%s. mix onStartPlayback", ++playbackSequence);
		onStartOrResumePlayback();
	}

	@Override
	public void onStopPlayback() {
		if (!isPlayingAudio) {
			return;
		}
		Timber.d("%s. mix onStopPlayback", ++playbackSequence);
		onStopOrPausePlayback();
		// The id is cleared after the row is unmarked, since onStopOrPausePlayback needs it to
		// find the row.
		playingAudioItemId = null;

		PlaybackFragment playbackFragment = getPlaybackFragment();
		if (playbackFragment != null) {
			playbackFragment.stopPlayback();
		}
	}

	@Override
	public boolean checkForStreamData(RewindPlaybackState.StreamType streamType) {
		// Always reports no stream data for any stream type.
		return false;
	}

	@Override
	public void onResumePlayback() {
		Timber.d("%s. mix onResumePlayback", ++playbackSequence);
		onStartOrResumePlayback();
	}


	@Override
	public void onPlaybackError() {
		showToast(R.string.toast_audio_not_available);
	}

	@Override
	public void onPausePlayback() {
		Timber.d("%s. mix onPausePlayback", ++playbackSequence);
		onStopOrPausePlayback();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The player listener is kept while any stream type is set, so state changes still arrive
		// while paused. onResume adds it again.
		if (RewindPlaybackState.getInstance().getStreamType() == null) {
			RewindMediaPlayerJ.getInstance().removePodcastPlayerStateListener(this);
		}
	}

	@Override
	public void onClickTrendingItem(MixContentModel model) {

		// Premium items need sign-in. Items not in the feed, or the one already playing, are
		// ignored. Audio plays on its own without building a queue, while other types open in
		// their viewer.
		if (MixContentUtil.isPremiumContent(model) && MixContentUtil.isNotLoggedIn(requireContext())) {
			MixContentUtil.showLoginDialog(R.string.sign_in_to_react_mix_content, getBaseActivity());
			return;
		}
		String type = model.getContentType();
		if (type == null) {
			return;
		}
		int position = feedContentList.indexOf(model);
		if (position == -1 || position == getPlayingAudioItemPosition()) {
			return;
		}
		if ("Audio".equals(type)) {
			notifyAudioItemChange(position, true);
			playAudio(model);
		} else {
			openNonAudioContent(model, type);
		}
	}

	@Override
	public void onClick(int itemPosition, MixContentModel model) {
		// Free items open straight away. Premium items need sign-in, available Play Services and a
		// subscription. If the purchase sheet is dismissed, the subscription is checked again so a
		// just-completed purchase opens the item.
		boolean isPremium = MixContentUtil.isPremiumContent(model);
		if (isPremium && MixContentUtil.isNotLoggedIn(requireContext())) {
			MixContentUtil.showLoginDialog(R.string.sign_in_to_view_premium_content, getBaseActivity());
			return;
		}

		//Check if content requires a subscription
		if (!isPremium) {
			openContent(model, itemPosition);
			return;
		}

		//If Google Play Services is unavailable, the user should not be able to subscribe
		if (TenantConfig.isGooglePlayServicesAvailable() != ConnectionResult.SUCCESS) {
			return;
		}

		SubscriptionHelper.checkSubscription(requireActivity(), subscribed -> {
			if (subscribed) {
				openContent(model, itemPosition);
			} else {
				SubscriptionPurchaseBottomSheet.newBuilder((AppCompatActivity) requireActivity())
					.setOnDismissDialogListener(() -> {
						// check and allow the user to watch the content
						if (SubscriptionHelper.getInstance(requireActivity()).isSubscribed()) {
							openContent(model, itemPosition);
						}
					})
					.show();
			}
		});
	}

	@Override
	public void onClickOptionsButton(MixContentModel model, MixViewHolder holder) {
		// The options sheet gets the adapter and the live list so it can change rows in place.
		MixContentUtil.createOptionsSheet(mixTab, model, feedAdapter, feedContentList, holder, getBaseActivity());
	}

	@Override
	public boolean onReact(MixContentModel model, boolean like) {
		// Returns false without sending anything when the user is signed out; otherwise it sends a
		// like or deletes the reaction and returns true.
		if (MixContentUtil.isNotLoggedIn(requireContext())) {
			MixContentUtil.showLoginDialog(R.string.sign_in_to_react_mix_content, getBaseActivity());
			return false;
		}

		if (like) {
			MixContentReaction reaction = new MixContentReaction();
			reaction.setReactionText("👍");
			reaction.setMixedFeedReactionId(model.getId());
			mixContentViewModel.react(model.getId(), reaction);
		} else {
			mixContentViewModel.deleteReaction(model.getId());
		}
		return true;
	}

	@Override
	public void onCategoriesRetrieved(List<CategoriesDataModel> models) {
		categories.clear();
		categories.addAll(models);
	}

	public void onDefaultCategorySelected() {
		// Does nothing if the feed is already on the tab's default category, compared ignoring
		// case. Otherwise it resets to that category with fresh tags and no category name.
		if(!mixTab.getFeed().equalsIgnoreCase(categoryId)) {
			setFetchingContent();
			scrollToTop();
			resetData();
			refreshTags = true;
			categoryId = mixTab.getFeed();
			trendingTagAdapter.setSelectedTagPosition(-1);
			categoryName = null;
			if (!isLoading) {
				(isLoading) = true;
				mixContentViewModel.getItemsByCategoryIds(categoryId, "", searchedQuery, nextPage);
			}
		}
	}

	@Override
	public void onCategorySelected(String name, String id) {
		// Ignored only when the same category is chosen while a request is loading. The request is
		// then sent without checking or setting isLoading.
		if (categoryId.equalsIgnoreCase(id) && isLoading) {
			return;
		}
		setFetchingContent();
		scrollToTop();
		resetData();
		// resetData has just emptied the chip list, so the new name is the only chip and index
		// size - 1 is 0.
		categoryTagList.add(name);
		categoryTagAdapter.setSelectedTagPosition(categoryTagList.size() - 1);
		refreshTags = true;
		categoryId = id;
		categoryName = name;
		trendingTagAdapter.setSelectedTagPosition(-1);
		mixContentViewModel.getItemsByCategoryIds(id, selectedTag, searchedQuery, nextPage);
	}

	private void openContent(@NonNull MixContentModel model, final int position) {
		String type = model.getContentType();
		if (type == null) {
			return;
		}
		int playingPosition = getPlayingAudioItemPosition();
		//If a different item is being clicked, and another item is playing, mark the previous item as not playing
		boolean differentItemClicked = playingPosition != -1 && position != playingPosition;
		if (differentItemClicked) {
			notifyAudioItemChange(playingPosition, false);
		}

		if ("Audio".equals(type)) {
			// Clicking the playing audio row toggles it: pause if playing, otherwise resume
			// through the PlaybackFragment.
			if (position == playingPosition) {
				if (isPlayingAudio) {
					pauseAudio();
				} else {
					PlaybackFragment playbackFragment = getPlaybackFragment();
					if (playbackFragment != null) {
						playbackFragment.resumePodcastPlayback();
					}
				}
			} else {
				// Clears the marker left on the row paused earlier if it still holds the playing
				// id, then forgets that position.
				if (previouslyPlayingAudioItemPosition != -1
					&& feedContentList.get(previouslyPlayingAudioItemPosition).getMeta().getContent().get(0).getId().equals(playingAudioItemId))
				{
					notifyAudioItemChange(previouslyPlayingAudioItemPosition, false);
					previouslyPlayingAudioItemPosition = -1;
				}

				// queue the clicked item and the rest of the feed, then wrap around to the items before it
				getPlaybackFragment().clearQueue();
				ApplicationUtilsKt.setAudioPlayingScreen(requireContext(), "feedId", "queue");
				for (int i = feedContentList.indexOf(model); i < feedContentList.size(); i++) {
					getPlaybackFragment().addToQueue(feedContentList.get(i));
				}
				for (int i = 0; i < feedContentList.indexOf(model); i++) {
					getPlaybackFragment().addToQueue(feedContentList.get(i));
				}
				getPlaybackFragment().startQueue();
			}
		} else {
			openNonAudioContent(model, type);
		}
	}

	private void openNonAudioContent(@NonNull MixContentModel model, @NonNull String type) {
		// Types other than these four and "Audio" are ignored.
		switch (type) {
			case "Image":
				viewImage(model);
				break;

			case "GIF":
				viewGif(model);
				break;

			case "Web":
			case "File":
				openWebContent(model);
				break;

			case "Video":
				playVideo(model);
				break;
		}
	}

	private void viewGif(@NonNull MixContentModel model) {
		Content content = MixContentUtil.getContent(model);
		if (content == null) {
			Toast.makeText(getApplicationContext(), R.string.toast_unable_to_open_content, Toast.LENGTH_SHORT).show();
			return;
		}
		String gifUrl = MixContentUtil.getContentUrl(content);
		// A GIF plays through PlayerActivity as a one-item URI list with that action string.
		Intent intent = new Intent(getContext(), PlayerActivity.class);
		intent.putExtra("uri_list", new String[] {gifUrl});
		intent.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST");
		startActivity(intent);
	}

	private void viewImage(@NonNull MixContentModel model) {
		Content content = MixContentUtil.getContent(model);
		if (content == null) {
			Toast.makeText(getApplicationContext(), R.string.toast_unable_to_open_content, Toast.LENGTH_SHORT).show();
			return;
		}
		Meta meta = model.getMeta();
		String imageUrl = MixContentUtil.getContentUrl(content);
		Intent intent = new Intent(requireActivity(), ImagePagerActivity.class);
		intent.putExtra("za.co.immedia.alchemy.extra.TITLE", content.getTitle());
		intent.putExtra("za.co.immedia.alchemy.extra.PHOTO_URLS", new String[] {imageUrl});
		intent.putExtra("za.co.immedia.alchemy.extra.DESCRIPTION", meta != null ? meta.getDescription() : null);
		intent.putExtra("za.co.immedia.alchemy.extra.ENABLE_SAVE", false);
		intent.putExtra("za.co.immedia.alchemy.extra.ENABLE_SHARE", false);
		startActivity(intent);

		// Telemetry is posted as "viewed" after the viewer is launched.
		MixContentUtil.postTelemetry(mixTab, TelemetryOriginAction.Viewed, model.getId(), TelemetryOrigin.MixedContentItem, requireActivity());
	}

	private void openWebContent(@NonNull MixContentModel model) {
		Content content = MixContentUtil.getContent(model);
		String webUrl = MixContentUtil.getContentUrl(content);
		if (webUrl != null && content != null && content.getMimeType() != null) {
			// A PDF mime type opens the in-app PDF viewer, and anything else opens in the
			// activity's custom tab. A null URL, content or mime type shows a toast instead.
			if (DocumentFileType.PDF == DocumentFileType.getType(content.getMimeType())) {
				startActivity(PdfViewerActivity.Companion.launchPdfFromUrl(requireActivity(),
					webUrl, content.getTitle(), "", false));
			} else {
				getBaseActivity().customTabsIntent.launchUrl(requireActivity(), Uri.parse(webUrl));
			}
			MixContentUtil.postTelemetry(mixTab, TelemetryOriginAction.Viewed, model.getId(), TelemetryOrigin.MixedContentItem, requireActivity());
		} else {
			Toast.makeText(getApplicationContext(), R.string.toast_unable_to_open_url, Toast.LENGTH_SHORT).show();
		}
	}

	private void playVideo(@NonNull MixContentModel model) {
		// A downloaded copy is played from its decrypted path before any URL is looked up.
		OfflineContent offlineContent = OfflineContentDbCache.getInstance().getSingle(model.getId());
		if (offlineContent != null) {
			pauseAudio();
			Timber.d("Playing video offline");

			Intent intent = new Intent(requireActivity(), VideoPlayerActivityV2.class);

			intent.putExtra("za.co.immedia.alchemy.extra.FILE_PATH", offlineContent.getDecryptedPath());
			intent.putExtra("za.co.immedia.alchemy.extra.TITLE", MixContentUtil.getTitle(requireActivity(), model));
			startActivity(intent);
			return;
		}

		String videoUrl = MixContentUtil.getContentUrl(model);
		if (videoUrl == null) {
			Toast.makeText(getApplicationContext(), R.string.toast_unable_to_play_video, Toast.LENGTH_SHORT).show();
			return;
		}
		// Audio is paused before any video starts so both do not play at once.
		pauseAudio();

		// YouTube URLs go to the YouTube player activity and all others go to the generic video
		// player.
		Class<?> activityClass = YouTubeHelper.isYoutubeUrl(videoUrl)
			? YouTubeVideoPlaybackActivity.class
			: VideoPlayerActivity.class;

		Intent intent = new Intent(requireActivity(), activityClass);
		intent.putExtra("video_url", videoUrl);
		intent.putExtra("video_id", model.getId());
		startActivity(intent);
	}

	private void playAudio(@NonNull MixContentModel model) {
		PlaybackFragment fragment = getPlaybackFragment();
		if (fragment == null) {
			Toast.makeText(getApplicationContext(), R.string.toast_unable_to_play_audio, Toast.LENGTH_SHORT).show();
			return;
		}

		// Whatever is playing is stopped before the new item is loaded.
		if (isPlayingAudio || fragment.isPlaying()) {
			fragment.stopPlayback();
		}

		boolean isOffline = MixDownloadUtil.isDownloaded(model);
		// With no download and no connection, the row is unmarked and a snackbar offers a retry
		// that calls this method again.
		if (!isOffline && !NetworkUtils.isOnline(getApplicationContext())) {
			notifyAudioItemChange(feedContentList.indexOf(model), false);
			Snackbar.make(binding.getRoot(), R.string.network_connectivity_error, Snackbar.LENGTH_SHORT)
				.setAction("RETRY", v -> playAudio(model))
				.show();
			return;
		}

		// Broadcasts the new playing id and asks for the playback bar to be shown before playback
		// starts. The stored id is the first meta content id, the same one
		// getPlayingAudioItemPosition matches on.
		Intent intent = new Intent("za.co.immedia.alchemy.UPDATE_MIX_PLAYING_ITEM_ID");
		intent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID", model.getMeta().getContent().get(0).getId());
		sendBroadcast(intent);
		playingAudioItemId = model.getMeta().getContent().get(0).getId();

		Intent playbackIntent = new Intent("za.co.immedia.alchemy.action.UPDATE_PLAYBACK_BAR_VISIBILITY");
		playbackIntent.putExtra("za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR", true);
		sendBroadcast(playbackIntent);

		fragment.setPodcastId(model.getMeta().getContent().get(0).getId());
		if (mixTab != null) {
			fragment.setMixTab(mixTab);
		}
		fragment.setPlayingItemFragment(TelemetryOrigin.MixedContentItem.toString());
		List<Stream> streamList = buildStreamResponseList(model);
		fragment.setAudioStreamResponseList(streamList);
		ApplicationUtilsKt.setAudioPlayingScreen(requireContext(), "feedId", mixTab.getFeed()+"false");
		// Starts at index 0 of the stream list, which is the advert when one was added.
		fragment.startPlayback(streamList, false, isOffline, 0);
	}



	private void pauseAudio() {
		// No-op when nothing is marked as playing. Otherwise the row is unmarked before the player
		// is paused.
		if (!isPlayingAudio) {
			return;
		}
		isPlayingAudio = false;
		int playingItemPosition = getPlayingAudioItemPosition();
		if (playingItemPosition != -1) {
			feedContentList.get(playingItemPosition).setPlaying(false);
			feedAdapter.notifyItemChanged(playingItemPosition);
		}
		PlaybackFragment fragment = getPlaybackFragment();
		if (fragment != null) {
			fragment.pausePlayback();
		}
	}

	@NonNull
	private List<Stream> buildStreamResponseList(@NonNull MixContentModel model) {
		OfflineContent offlineContent = OfflineContentDbCache.getInstance().getSingle(model.getId());
		boolean isOffline = offlineContent != null;

		List<Stream> streamResponseList = new ArrayList<>();
		// The advert stream goes first when online and the shared advert is active. For an online
		// item with an active advert the result is [advert, HLS item]. A downloaded item uses its
		// decrypted path with type "Local". A missing content entry returns an empty list,
		// dropping the advert as well.
		if (NetworkUtils.isOnline(getApplicationContext()) && mixAdvert.getActive()) {
			streamResponseList.add(MixContentUtil.getAdvertStream(mixAdvert));
		}

		PodcastStreamItem streamItem = new PodcastStreamItem();
		Content content = MixContentUtil.getContent(model);
		if (content == null) {
			return Collections.emptyList();
		}
		streamItem.setTitle(content.getTitle());
		streamItem.setAuthor(content.getAuthor());
		streamItem.setLength(String.valueOf(content.getLength()));
		streamItem.setHlsUrl(isOffline ? offlineContent.getDecryptedPath() : content.getHlsUrl());
		streamItem.setType(isOffline ? "Local" : "HLS");
		streamResponseList.add(streamItem);

		return streamResponseList;
	}

	private PlaybackFragment getPlaybackFragment() {
		// Returns null when detached or when no fragment has that tag, so callers must handle
		// null.
		if (getActivity() == null) {
			return null;
		}
		return ((PlaybackFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PlaybackFragment"));
	}

	private void checkIfAudioIsPlayingOnReload() {
		if (feedAdapter == null) {
			return;
		}
		PlaybackFragment playbackFragment = getPlaybackFragment();
		// Marks the row whose first meta content id equals the player's podcast id, and registers
		// for player state. Only the first match is marked.
		if (playbackFragment != null && playbackFragment.isPlaying() && playbackFragment.getPodcastId() != null) {
			String podcastId = playbackFragment.getPodcastId();
			for (int i = 0; i < feedContentList.size(); i++) {
				if (feedContentList.get(i).getMeta().getContent().get(0).getId().equals(podcastId)) {
					RewindMediaPlayerJ.getInstance().addPodcastPlayerStateListener(this, mixTab.getFeed(), false);
					isPlayingAudio = true;
					playingAudioItemId = podcastId;
					notifyAudioItemChange(i, true);
					return;
				}
			}
		}
	}

	/**
	 * Linear search by first meta content id, giving -1 when the id is null or absent.
	 */
	public int getPlayingAudioItemPosition() {
		if (playingAudioItemId == null) {
			return -1;
		}
		for (int i = 0; i < feedContentList.size(); i++) {
			if (playingAudioItemId.equals(feedContentList.get(i).getMeta().getContent().get(0).getId())) {
				return i;
			}
		}
		return -1;
	}

	private void notifyAudioItemChange(final int position, final boolean playing) {
		// -1 is ignored so callers can pass a failed lookup straight in. The parent
		// MixItemFragment, as cast, is only updated when a row starts playing.
		if (position == -1) {
			return;
		}
		feedContentList.get(position).setPlaying(playing);
		feedAdapter.notifyItemChanged(position);
		if (playing && getParentFragment() != null) {
			((MixItemFragment) getParentFragment()).updateUI(feedContentList.get(position));
		}
	}

	/**
	 * Row that was playing when last paused or re-marked, or -1. resetData and openContent clear
	 * it.
	 */
	private int previouslyPlayingAudioItemPosition = -1;

	private void setPreviouslyPlayingAudioItemPosition(final int position) {
		previouslyPlayingAudioItemPosition = position;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers the same four actions as onCreate, then re-marks the playing row and re-adds
		// the player listener that onPause may have removed.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED");
		intentFilter.addAction("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started");
		intentFilter.addAction("action_resume");
		intentFilter.addAction("action_pause");
		registerReceiver(broadcastReceiver, intentFilter);
		checkIfAudioIsPlayingOnReload();

		RewindMediaPlayerJ.getInstance().addPodcastPlayerStateListener(this, mixTab.getFeed(), false);
	}

	public List<MixContentModel> getFeedContentList() {
		// Returns the backing list itself, so a caller's changes affect what the adapter shows.
		return feedContentList;
	}

	public MixViewHolder getContentViewHolder(int mixContentPosition) {
		// Null when the row at that position is not currently laid out.
		return (MixViewHolder) binding.feedRecyclerView.findViewHolderForAdapterPosition(mixContentPosition);
	}

	/**
	 * Clears the tag, chips, trending and feed items and restarts paging at 0. It does not touch
	 * totalCount, isLoading or categoryId, and only the feed adapter is notified here.
	 */
	private void resetData() {
		selectedTag = null;
		previouslyPlayingAudioItemPosition = -1;

		categoryTagList.clear();
		trendingContentList.clear();
		feedContentList.clear();

		feedAdapter.notifyDataSetChanged();

		nextPage = 0;
	}

	private void scrollToTop() {
		// fullScroll moves focus up, and scrollTo then sets the offset to exactly 0.
		binding.scrollView.fullScroll(View.FOCUS_UP);
		binding.scrollView.scrollTo(0, 0);
	}
}
