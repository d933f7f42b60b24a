/*
 * Shows a saved playlist of mix content items, lets the user choose, create, delete or clear
 * playlists through a spinner, and plays audio items through the activity's PlaybackFragment. The
 * item list is loaded from the saved sorted playlist into feedContentList, which is handed to
 * MixFeedAdapter. Drag reordering and each new playback save that order back. Which row shows as
 * playing is tracked by playingAudioItemId and isPlayingAudio. Three paths keep that row in step:
 * broadcasts handled by broadcastReceiver, player state callbacks from RewindMediaPlayerJ, and the
 * checkIfAudioIsPlayingOnReload pass on resume and reload. A static pre-roll advert, when active
 * and the device is online, is placed ahead of the content stream.
 */
package za.co.immedia.alchemy.ui.playback;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.database.DbHelper;
import za.co.immedia.alchemy.databinding.FragmentMyPlaylistBinding;
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache;
import za.co.immedia.alchemy.dlc.database.PlayListDbCache;
import za.co.immedia.alchemy.dlc.database.entities.OfflineContent;
import za.co.immedia.alchemy.dlc.database.entities.PlayListEntity;
import za.co.immedia.alchemy.mix.listeners.MixContentItemActionListener;
import za.co.immedia.alchemy.mix.model.MixUI;
import za.co.immedia.alchemy.mix.ui.adapters.MixFeedAdapter;
import za.co.immedia.alchemy.mix.ui.holders.MixViewHolder;
import za.co.immedia.alchemy.mix.utils.MixContentUtil;
import za.co.immedia.alchemy.mix.utils.MixDownloadUtil;
import za.co.immedia.alchemy.mix.viewmodels.MixContentViewModel;
import za.co.immedia.alchemy.models.TelemetryOrigin;
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem;
import za.co.immedia.alchemy.remote.model.mix.Content;
import za.co.immedia.alchemy.remote.model.mix.MixContentModel;
import za.co.immedia.alchemy.remote.model.mix.MixContentReaction;
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.listeners.RewindPlayerStateListener;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.rewind.model.Stream;
import za.co.immedia.alchemy.subscriptions.iap.SubscriptionHelper;
import za.co.immedia.alchemy.subscriptions.ui.bottomsheets.SubscriptionPurchaseBottomSheet;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.playback.adapters.ChoosePlaylistAdapter;
import za.co.immedia.alchemy.utils.ApplicationUtilsKt;
import za.co.immedia.alchemy.utils.FileLog;
import za.co.immedia.alchemy.utils.TenantConfig;
import za.co.immedia.alchemy.utils.playlist_utils.MyItemTouchHelper;
import za.co.immedia.alchemy.utils.playlist_utils.PlayListUtilsKt;
import za.co.immedia.helperkit.model.AdvertModel;
import za.co.immedia.helperkit.utils.NetworkUtils;
import za.co.immedia.helperkit.utils.SharedPreferenceManager;

public class MyPlayListFragment extends BaseFragment implements MixContentItemActionListener, RewindPlayerStateListener {

    /**
     * Static, so every instance shares it. onGetMixAdvert replaces it, and buildStreamResponseList
     * reads it when it builds a stream list.
     */
    public static AdvertModel mixAdvert = new AdvertModel();
    private MixedTabSettings mixTab;
    private MixFeedAdapter feedAdapter;
    private ChoosePlaylistAdapter playlistAdapter;
    /**
     * This same list object is passed to the adapter. The receiver, the open and pause paths and
     * the reload code all index rows by their position in it.
     */
    private final List<MixContentModel> feedContentList = new ArrayList<>();
    private boolean isPlayingAudio;
    /**
     * Guards onViewCreated so a load that is still marked as running is not started a second time;
     * getMyPlayListAudioList resets it to false.
     */
    private Boolean isLoading = false;
    //this holds the current item id that's playing
    private String playingAudioItemId = null;
    //this stores the position of the previously playing item
    private int previousPlayingAudioItemPosition = -1;
    /**
     * Pre-incremented before each playback log line, so the callbacks are numbered 1, 2, 3 and so
     * on in the order they arrive.
     */
    private int playbackSequence = 0;

    private MixContentViewModel mixContentViewModel;
    private FragmentMyPlaylistBinding binding;

    /**
     * Keeps the tab settings only in a field, not in the arguments bundle. When it is null,
     * onViewCreated returns before any list or spinner is set up.
     */
    public static MyPlayListFragment newInstance(MixedTabSettings mixedTabSettings) {
        MyPlayListFragment fragment = new MyPlayListFragment();
        fragment.mixTab = mixedTabSettings;
        return fragment;
    }

    @Override
    protected void onBindLiveData() {
        super.onBindLiveData();

        mixContentViewModel = new ViewModelProvider(this).get(MixContentViewModel.class);
        // Only tabs with pre-roll turned on observe the advert LiveData, so without it mixAdvert
        // keeps whatever value it already holds.
        if (this.mixTab != null && this.mixTab.getPreRoll()) {
            mixContentViewModel.getMixAdvert().observe(getViewLifecycleOwner(), this::onGetMixAdvert);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreate; onResume registers the same receiver again
        // with the same actions.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED");
        filter.addAction("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started");
        filter.addAction("action_resume");
        filter.addAction("action_pause");
        filter.addAction("za.co.immedia.alchemy.action.NOTIFY_ITEM_REMOVED_FROM_PLAYLIST");
        // Registered in onCreate so the removal action is heard from the start, and all actions
        // are registered again in onResume.
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // The binding is kept so the helpers below can reach the empty view, spinner and
        // RecyclerView after the view exists.
        binding = FragmentMyPlaylistBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mixTab == null) {
            return;
        }

        DbHelper.getInstance().playListRepo();

        binding.createNewPlaylist.setOnClickListener(v -> createNewPlaylist());

        // The list is cast to ArrayList for the constructor; it is declared as an ArrayList, so
        // the cast always succeeds.
        feedAdapter = new MixFeedAdapter((ArrayList<MixContentModel>) feedContentList, MixUI.REWIND, mixTab.getFeed(), true, true, this);
        binding.feedRecyclerView.setEmptyView(binding.emptyView);
        binding.feedRecyclerView.setHideIfEmpty(true);
        binding.feedRecyclerView.setAnimateEmptyView(true, 1);
        // The adapter receives the touch helper, and the helper is also attached to the
        // RecyclerView, so rows can be dragged to reorder them.
        MyItemTouchHelper callback = new MyItemTouchHelper(feedAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        feedAdapter.setTouchHelper(touchHelper);
        touchHelper.attachToRecyclerView(binding.feedRecyclerView);
        binding.feedRecyclerView.setAdapter(feedAdapter);
        binding.feedRecyclerView.setNestedScrollingEnabled(false);

        ((SimpleItemAnimator) Objects.requireNonNull(binding.feedRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

        if (!isLoading) {
            isLoading = true;
            getMyPlayListAudioList();
        }

        // Runs after the initial load, and runs again on every resume, each time building a new
        // adapter from the playlists held in PlayListDbCache.
        initSpinner();
    }

    /**
     * init spinner
     */
    public void initSpinner() {

        // Each spinner entry is a PlayListEntity, and its getMixContentModelList supplies the feed
        // rows when that entry is selected.
        playlistAdapter = new ChoosePlaylistAdapter(requireContext(), PlayListDbCache.getInstance().getAll(), new ChoosePlaylistAdapter.OnPlaylistDeleteListener() {
            @Override
            public void onPlaylistDelete(int position) {
                // keep the index when it is still in range, otherwise step back
                if (position < 0 || position > playlistAdapter.getCount() - 1) {
                    // Handles an index past the end. For example, with 2 playlists left and
                    // position 2, position becomes 2 and then drops to 1, the last remaining
                    // entry.
                    if (position >= playlistAdapter.getCount() - 1) {
                        position = playlistAdapter.getCount();
                    }
                    position--;
                }

                binding.spinner.setSelection(position);
                // Shows the newly selected playlist's items right away, without waiting for the
                // selection listener.
                List<MixContentModel> models = ((PlayListEntity) binding.spinner.getAdapter().getItem(position)).getMixContentModelList();
                feedAdapter.updateFeedList(models);
            }

            @Override
            public void onPlaylistCleared(int selectedPos) {
                // The cleared playlist stays selected and its now-smaller list replaces the feed.
                // An empty list shows the no-results message.
                List<MixContentModel> models = ((PlayListEntity) binding.spinner.getAdapter().getItem(selectedPos)).getMixContentModelList();
                feedAdapter.updateFeedList(models);
                if (models.size() == 0) {
                    setNoResultsFound();
                }
            }
        });
        binding.spinner.setAdapter(playlistAdapter);

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every selection swaps the feed for that playlist's models. An empty playlist
                // brings up the no-results view rather than a blank list.
                List<MixContentModel> models = ((PlayListEntity) binding.spinner.getAdapter().getItem(i)).getMixContentModelList();
                feedAdapter.updateFeedList(models);
                if (models.size() == 0) {
                    setNoResultsFound();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void createNewPlaylist() {
        // One entity is created per dialog and is stored only once a name passes validation.
        PlayListEntity playListEntity = new PlayListEntity();
        AlertDialog.Builder b = new AlertDialog.Builder(getContext());
        b.setTitle("Create new playlist");

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_text_input, (ViewGroup) getView(), false);
        final TextInputEditText input = (TextInputEditText) view.findViewById(R.id.playlist_edit_name);

        TextInputLayout text = view.findViewById(R.id.outlinedTextField);
        text.setHint("Enter Playlist Name");
        b.setView(view);

        // The listener is left null here and replaced in the show listener, because the builder's
        // own handler would close the dialog even on invalid input.
        b.setPositiveButton(android.R.string.ok, null);

        b.setNegativeButton(android.R.string.cancel, (d, i) -> d.cancel());

        AlertDialog d = b.create();
        d.setOnShowListener(dialog -> {

            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

            //Override the positive button so the dialog stays open on invalid input
            button.setOnClickListener(view1 -> {
                // Only the empty string is rejected, so a name made of spaces is accepted.
                if (input.getText() != null && !input.getText().toString().equals("")) {
                    // Names are compared with exact, case-sensitive equality, so "Rock" and "rock"
                    // count as different playlists.
                    for (PlayListEntity list : PlayListDbCache.getInstance().getAll()) {
                        if (input.getText().toString().equals(list.getTitle())) {
                            input.setError("Playlist already exists with entered name");
                            return;
                        }
                    }
                    playListEntity.setTitle(input.getText().toString());
                    PlayListDbCache.getInstance().add(playListEntity);
                    playlistAdapter.addItem(playListEntity);
                    // New playlists are added at the end, so count minus one selects the one just
                    // created.
                    binding.spinner.setSelection(playlistAdapter.getCount() - 1);
                    dialog.dismiss();
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isAcceptingText()) { // verify if the soft keyboard is open
                        if (requireActivity().getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(requireActivity().getCurrentFocus()
                                    .getWindowToken(), 0);
                        }
                    }
                } else {
                    input.setError("Please enter playlist name");
                }
            });
        });

        d.show();
    }

    private void onGetMixAdvert(List<AdvertModel> advertModels) {
        // Only the first advert is used. A null or empty result resets the shared advert to a
        // default AdvertModel.
        if (advertModels != null && !advertModels.isEmpty()) {
            mixAdvert = advertModels.get(0);
        }
        else {
            mixAdvert = new AdvertModel();
        }
    }

    private void setNoErrorMessage() {
        binding.emptyContainer.setVisibility(View.GONE);
    }

    private void setNetworkDisconnected() {
        binding.emptyView.setNetworkDisconnected();
        binding.emptyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows both the container and the empty view, and sets the no-content message over whatever
     * message was there before.
     */
    private void setNoResultsFound() {
        binding.emptyContainer.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.emptyView.setNoResultsFound();
        binding.emptyView.setMessage(getString(R.string.no_content_found_body));
    }

    private void onStartOrResumePlayback() {
        FileLog.d("Mix content audio playback started/resumed");
        // If the playing id matches no row in this list, nothing changes, including
        // isPlayingAudio.
        int position = getPlayingAudioItemPosition();
        if (position != -1) {
            isPlayingAudio = true;
            notifyAudioItemChange(position, true);
        }
    }

    private void onStopOrPausePlayback() {
        FileLog.d("Mix content audio playback stopped/paused");
        int position = getPlayingAudioItemPosition();
        if (position != -1) {
            // This check runs only after a position was found, and a found position means the list
            // is not empty.
            if (feedContentList.isEmpty()) {
                return;
            }
            isPlayingAudio = false;
            // The position is remembered so openContent can later clear that row's playing state
            // when another item starts.
            setPreviouslyPlayingAudioItemPosition(position);
            notifyAudioItemChange(position, false);
        }
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Intents with no action are ignored. Each case below matches one of the actions added
            // to the filters in onCreate and onResume.
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started":
                    checkIfAudioIsPlayingOnReload();
                    break;

                case "action_resume":
                    // Resume only marks the row as playing when the current stream is a podcast or
                    // advert. Pause clears it whatever the stream type is.
                    if (RewindPlaybackState.getInstance().isPodcastOrAdvertStreamType()) {
                        notifyAudioItemChange(getPlayingAudioItemPosition(), true);
                    }
                    break;

                case "action_pause":
                    notifyAudioItemChange(getPlayingAudioItemPosition(), false);
                    break;

                case "za.co.immedia.alchemy.action.NOTIFY_ITEM_REMOVED_FROM_PLAYLIST":

                    // Rows are matched on the id of their first meta content entry. Only the first
                    // match is removed, and the saved previous position is reset because the
                    // removal shifts later indices.
                    String itemId = intent.getStringExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID");
                    for (int i = 0; i < feedContentList.size(); i++) {
                        if (feedContentList.get(i).getMeta() != null) {
                            if (Objects.equals(Objects.requireNonNull(Objects.requireNonNull(feedContentList.get(i).getMeta()).getContent()).get(0).getId(), itemId)) {
                                previousPlayingAudioItemPosition = -1;
                                feedContentList.remove(i);
                                feedAdapter.notifyItemRemoved(i);
                                break;
                            }
                        }
                    }
                    break;

                case "za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED":
                    itemId = intent.getStringExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID");
                    // A missing extra counts as not playing. The id is recorded only when playing,
                    // so a pause message keeps the current playing id.
                    isPlayingAudio = intent.getBooleanExtra("za.co.immedia.alchemy.extra.MIX_ITEM_PLAYING", false);
                    if (isPlayingAudio) {
                        playingAudioItemId = itemId;
                    }

                    for (int i = 0; i < feedContentList.size(); i++) {
                        MixContentModel model = feedContentList.get(i);
                        // This case matches on the model's own id, whereas the removal case
                        // matches on the meta content id.
                        if (model.getId().equals(itemId)) {
                            model.setPlaying(isPlayingAudio);
                            feedAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onStartPlayback() {
        // The guard makes repeated start callbacks while already playing do nothing, so they are
        // not logged and the row is not redrawn.
        if (isPlayingAudio) {
            return;
        }
        FileLog.d("{}. mix onStartPlayback", ++playbackSequence);
        onStartOrResumePlayback();
    }

    @Override
    public void onStopPlayback() {
        // Nothing happens if no audio is marked as playing.
        if (!isPlayingAudio) {
            return;
        }
        FileLog.d("{}. mix onStopPlayback", ++playbackSequence);
        onStopOrPausePlayback();
        // The id is cleared only after onStopOrPausePlayback has used it to find the row. Clearing
        // it earlier would make that lookup return -1 and leave the row marked as playing.
        playingAudioItemId = null;

        PlaybackFragment playbackFragment = getPlaybackFragment();
        if (playbackFragment != null) {
            playbackFragment.stopPlayback();
        }
    }

    @Override
    public void onResumePlayback() {
        FileLog.d("{}. mix onResumePlayback", ++playbackSequence);
        onStartOrResumePlayback();
    }

    @Override
    public void onPausePlayback() {
        FileLog.d("{}. mix onPausePlayback", ++playbackSequence);
        onStopOrPausePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player listener is removed only when no stream type is set. While something is
        // streaming, this fragment keeps receiving player callbacks during the pause.
        if (RewindPlaybackState.getInstance().getStreamType() == null) {
            RewindMediaPlayerJ.getInstance().removePodcastPlayerStateListener(this);
        }
    }

    @Override
    public boolean checkForStreamData(RewindPlaybackState.StreamType streamType) {
        // Always reports that no stream data is handled here.
        return false;
    }

    @Override
    public void onClick(int position, final MixContentModel mixContentModel) {
        // Access order: a premium item needs a login first; free items open at once; premium items
        // then need a zero status from the Play services check and an active subscription, or a
        // purchase finished from the bottom sheet.
        boolean premium = MixContentUtil.isPremiumContent(mixContentModel);

        if (premium && MixContentUtil.isNotLoggedIn(requireContext())) {
            MixContentUtil.showLoginDialog(R.string.sign_in_to_view_premium_content, getBaseActivity());
            return;
        }

        if (!premium) {
            openContent(mixContentModel, position);
            return;
        }

        int statusCode = TenantConfig.isGooglePlayServicesAvailable();
        // Any non-zero status ends the click with no message.
        if (statusCode != 0) {
            return;
        }

        SubscriptionHelper.checkSubscription(getBaseActivity(), isSubscribed -> {
            if (isSubscribed) {
                openContent(mixContentModel, position);
                return;
            }

            SubscriptionPurchaseBottomSheet.newBuilder(getBaseActivity())
                    .setOnDismissDialogListener(
                            () -> {
                                // The subscription is checked again when the sheet closes, so the
                                // content opens only if a purchase went through while the sheet
                                // was showing.
                                if (SubscriptionHelper.getInstance(getBaseActivity()).isSubscribed()) {
                                    openContent(mixContentModel, position);
                                }
                            }
                    )
                    .show();
        });
    }

    @Override
    public void onClickOptionsButton(final MixContentModel mixContentModel, final MixViewHolder mixViewHolder) {
        // The shared mixTab is changed to the item's feed, with downloads enabled, before the
        // options sheet is built from it.
        if (!mixContentModel.getFeedId().isEmpty()) {
            mixTab.setFeed(mixContentModel.getFeedId());
            mixTab.setDownloads(true);
            MixContentUtil.createOptionsSheet(this.mixTab, mixContentModel, feedAdapter, feedContentList, mixViewHolder, getBaseActivity());

        } else {
            showToast(R.string.sentence_something_wrong);
        }
    }

    /**
     * Adds or removes a reaction on a {@link MixContentModel}.
     *
     * @param mixContentModel the model to react upon.
     * @param isChecked       whether to add or remove a reaction. When checked, adds a "👍" reaction,
     *                        otherwise removes the reaction.
     */
    @Override
    public boolean onReact(MixContentModel mixContentModel, boolean isChecked) {
        // Returns false when not logged in and true once a request has been handed to the view
        // model, whatever that request later returns.
        if (MixContentUtil.isNotLoggedIn(requireContext())) {
            MixContentUtil.showLoginDialog(R.string.sign_in_to_react_mix_content, getBaseActivity());
            return false;
        }

        if (isChecked) {
            MixContentReaction mixContentReaction = new MixContentReaction();
            mixContentReaction.setReactionText("\ud83d\udc4d");
            mixContentReaction.setMixedFeedReactionId(mixContentModel.getId());
            mixContentViewModel.react(mixContentModel.getId(), mixContentReaction);
        } else {
            mixContentViewModel.deleteReaction(mixContentModel.getId());
        }

        return true;
    }

    private void openContent(final MixContentModel mixContentModel, final int position) {
        // Items with no content type are ignored. Types other than "Audio" only clear the previous
        // row's highlight below and open nothing.
        String itemType = mixContentModel.getContentType();
        if (itemType == null) {
            return;
        }

        //if a previous item was playing, turn any set state to false
        int previouslyPlayingPosition = getPlayingAudioItemPosition();
        // For example, with row 2 playing and row 5 tapped, row 2 is unmarked before row 5 starts.
        // Tapping row 2 again leaves it marked so the toggle below can act on it.
        if (previouslyPlayingPosition != -1 && position != previouslyPlayingPosition) {
            notifyAudioItemChange(previouslyPlayingPosition, false);
        }

        if ("Audio".equals(itemType)) {

            //if this is the playing item, toggle it
            if (position == previouslyPlayingPosition) {
                // Play if paused, pause otherwise
                if (isPlayingAudio) {
                    pauseAudio();
                } else {
                    PlaybackFragment playbackFragment = getPlaybackFragment();
                    if (playbackFragment != null) {
                        playbackFragment.resumePodcastPlayback();
                    }
                }
                return;
            }

            //if the previously playing item is still the playing one, turn its playing state to false
            //and reset the previously playing position
            if (previousPlayingAudioItemPosition != -1) {
                // The saved position is assumed to still index a row that has meta content.
                // requireNonNull throws if that row lacks it.
                String previousId = Objects.requireNonNull(Objects.requireNonNull(feedContentList.get(previousPlayingAudioItemPosition).getMeta()).getContent()).get(0).getId();
                if (Objects.requireNonNull(previousId).equals(playingAudioItemId)) {
                    notifyAudioItemChange(previousPlayingAudioItemPosition, false);
                    previousPlayingAudioItemPosition = -1;
                }
            }

            playAudio(mixContentModel);
        }
    }

    private void playAudio(MixContentModel mixContentModel) {
        PlaybackFragment playbackFragment = getPlaybackFragment();
        if (playbackFragment == null) {
            // Playback needs the activity's PlaybackFragment. Without it the user only sees a
            // toast and no state is changed.
            Toast.makeText(getApplicationContext(), R.string.toast_unable_to_play_audio, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // Any current stream is stopped first, so only one item plays at a time.
        if (isPlayingAudio || playbackFragment.isPlaying()) {
            playbackFragment.stopPlayback();
        }

        boolean isAudioItemDownloaded = MixDownloadUtil.isDownloaded(mixContentModel);
        // Downloaded items play without a network. Anything else, when offline, has its row
        // unmarked and gets a snackbar whose RETRY runs this whole method again.
        if (!isAudioItemDownloaded && !NetworkUtils.isOnline(getApplicationContext())) {
            notifyAudioItemChange(feedContentList.indexOf(mixContentModel), false);
            Snackbar.make(binding.getRoot(), R.string.network_connectivity_error, Snackbar.LENGTH_SHORT)
                    .setAction("RETRY", v -> playAudio(mixContentModel))
                    .show();
            return;
        }

        // Announces the new item id by its first meta content entry. The next broadcast uses the
        // same action this fragment's receiver listens for.
        Intent updatePlayingItemIdIntent = new Intent("za.co.immedia.alchemy.UPDATE_MIX_PLAYING_ITEM_ID");
        updatePlayingItemIdIntent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID",
                Objects.requireNonNull(Objects.requireNonNull(mixContentModel.getMeta()).getContent()).get(0).getId());
        sendBroadcast(updatePlayingItemIdIntent);

        Intent intent = new Intent("za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED");
        intent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID",
                Objects.requireNonNull(Objects.requireNonNull(mixContentModel.getMeta()).getContent()).get(0).getId());
        intent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_PLAYING", true);
        sendBroadcast(intent);

        // Set directly as well, so the position lookups below find the new row without waiting for
        // a broadcast to arrive.
        playingAudioItemId = mixContentModel.getMeta().getContent().get(0).getId();

        Intent showPlaybackBarIntent = new Intent("za.co.immedia.alchemy.action.UPDATE_PLAYBACK_BAR_VISIBILITY");
        showPlaybackBarIntent.putExtra("za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR", true);
        sendBroadcast(showPlaybackBarIntent);

        playbackFragment.setPodcastId(mixContentModel.getMeta().getContent().get(0).getId());
        playbackFragment.setPlayingItemFragment(TelemetryOrigin.MyPlayList.toString());

        // Feed, telemetry and UI are taken from the playing row and stored on mixTab, with REWIND
        // used when the row has no UI.
        if (getPlayingAudioItemPosition() != -1) {
            final MixContentModel model = feedContentList.get(getPlayingAudioItemPosition());
            mixTab.setFeed(model.getFeedId());
            mixTab.setTelemetry(model.getRewindTelemetry());
            mixTab.setUI(model.getUI() != null
                    ? model.getUI() : MixUI.REWIND);
            playbackFragment.setMixTab(mixTab);
        }

        // When the advert is active and the device is online, the list is advert then content, so
        // playback starting at 0 plays the advert first.
        List<Stream> audioStreamResponseList = buildStreamResponseList(mixContentModel);
        playbackFragment.setAudioStreamResponseList(audioStreamResponseList);
        ApplicationUtilsKt.setAudioPlayingScreen(requireContext(), "feedId", "playlist");
        playbackFragment.startPlayback(audioStreamResponseList, false, isAudioItemDownloaded, 0);
        //catering for when shuffle is on
        SharedPreferenceManager preferenceManager = new SharedPreferenceManager(requireContext());
        // The current list order is saved as the sorted playlist on every play, and a shuffled
        // list is built from it when the shuffle preference is on.
        PlayListUtilsKt.createSortedPlayList(requireContext(), feedContentList);
        if (preferenceManager.getBoolean("PLAYLIST_SHUFFLE")) {
            PlayListUtilsKt.createShuffleAudioList(requireContext());
        }
    }

    private void pauseAudio() {
        // Does nothing unless audio is marked as playing. The flag is cleared before the row is
        // redrawn so the row shows its paused state.
        if (!isPlayingAudio) {
            return;
        }
        isPlayingAudio = false;
        int position = getPlayingAudioItemPosition();
        if (position != -1) {
            MixContentModel mixContentItem = feedContentList.get(position);
            mixContentItem.setPlaying(false);
            feedAdapter.notifyItemChanged(position);
        }
        PlaybackFragment playbackFragment = getPlaybackFragment();
        if (playbackFragment != null) {
            playbackFragment.pausePlayback();
        }
    }

    private List<Stream> buildStreamResponseList(MixContentModel mixContentModel) {
        OfflineContentDbCache dbRepo = OfflineContentDbCache.getInstance();
        // The offline copy is looked up by the model's own id. Finding one switches the stream to
        // the local decrypted file.
        OfflineContent offlineContent = dbRepo.getSingle(mixContentModel.getId());
        boolean isPlayingLocally = offlineContent != null;

        List<Stream> audioStreamResponseList = new ArrayList<>();
        if (NetworkUtils.isOnline(getApplicationContext())) {
            // The advert is added only when online, which keeps an advert from being queued ahead
            // of local playback when there is no network.
            if (mixAdvert != null && mixAdvert.getActive()) {
                audioStreamResponseList.add(MixContentUtil.getAdvertStream(mixAdvert));
            }
        }

        PodcastStreamItem podcastStreamResponse = new PodcastStreamItem();

        Content content = MixContentUtil.getContent(mixContentModel);
        if (content == null) {
            // With no content, an empty list is returned and any advert added above is dropped
            // with it.
            return Collections.emptyList();
        }

        podcastStreamResponse.setTitle(content.getTitle());
        podcastStreamResponse.setAuthor(content.getAuthor());
        // The length is passed on as a string, for example 1800 becomes "1800".
        podcastStreamResponse.setLength(String.valueOf(content.getLength()));
        podcastStreamResponse.setHlsUrl(isPlayingLocally ? offlineContent.getDecryptedPath() : content.getHlsUrl());
        podcastStreamResponse.setType(isPlayingLocally ? "Local" : "HLS");
        audioStreamResponseList.add(podcastStreamResponse);
        return audioStreamResponseList;
    }

    private PlaybackFragment getPlaybackFragment() {
        // Returns null when the fragment is detached or when no fragment carries the
        // "PlaybackFragment" tag.
        if (getActivity() == null) {
            return null;
        }

        return (PlaybackFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("PlaybackFragment");
    }

    private void checkIfAudioIsPlayingOnReload() {
        // The adapter exists only after onViewCreated has run with a non-null mixTab, so an
        // earlier call does nothing.
        if (feedAdapter == null) {
            return;
        }

        PlaybackFragment playbackFragment = getPlaybackFragment();

        // The row is marked only when playback is active and has a known podcast id.
        if (playbackFragment == null || !playbackFragment.isPlaying() || playbackFragment.getPodcastId() == null) {
            return;
        }

        String playingItemId = playbackFragment.getPodcastId();
        for (int i = 0; i < feedContentList.size(); i++) {
            MixContentModel mixContentModel = feedContentList.get(i);
            // Like the other lookups, this compares the first meta content id and does not
            // null-check meta or content.
            if (mixContentModel.getMeta().getContent().get(0).getId().equals(playingItemId)) {
                // Registers for player callbacks only when the playing item belongs to this list,
                // then marks that row and records its id.
                RewindMediaPlayerJ.getInstance().addPodcastPlayerStateListener(this, "playlist", false);
                isPlayingAudio = true;
                playingAudioItemId = playingItemId;
                notifyAudioItemChange(i, true);
                break;
            }
        }
    }

    /**
     * @return the position of the item playing audio. Returns -1 if no such item exists.
     */
    public int getPlayingAudioItemPosition() {
        if (playingAudioItemId == null) return -1;

        for (int i = 0; i < feedContentList.size(); i++) {
            // A linear search that returns the first match. For example, with id "a" held and rows
            // whose ids are "x", "a", "a", it returns 1. A row without meta or content makes
            // requireNonNull throw.
            if (playingAudioItemId.equals(Objects.requireNonNull(
                    Objects.requireNonNull(feedContentList.get(i).getMeta()).getContent()).get(0).getId())) {
                return i;
            }
        }
        return -1;
    }

    private void notifyAudioItemChange(final int position, final boolean isPlayingAudio) {
        // A position of -1, meaning no match, is ignored. The parameter shadows the field, so only
        // the row's flag changes and the isPlayingAudio field does not.
        if (position == -1) {
            return;
        }
        MixContentModel mixContentItem = feedContentList.get(position);
        mixContentItem.setPlaying(isPlayingAudio);
        feedAdapter.notifyItemChanged(position);
    }

    private void setPreviouslyPlayingAudioItemPosition(final int position) {
        previousPlayingAudioItemPosition = position;
    }

    @Override
    public void onItemMove(int fromPosition, int newPosition, boolean shuffle) {
        // The move positions and shuffle flag are not used. After a drag the whole current order
        // is saved again, but only if the adapter has rows.
        if (feedAdapter != null && feedAdapter.getItemCount() > 0) {
            PlayListUtilsKt.createSortedPlayList(requireContext(), feedContentList);
        }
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
        filter.addAction("za.co.immedia.alchemy.action.NOTIFY_ITEM_REMOVED_FROM_PLAYLIST");
        // This filter also carries the removal action, so it is heard again after onDestroyView
        // unregisters the receiver.
        registerReceiver(broadcastReceiver, filter);
        // Steps run in this order: re-register for broadcasts, rebuild the spinner from the stored
        // playlists, restore the playing row, then listen to the player again.
        initSpinner();
        checkIfAudioIsPlayingOnReload();
        RewindMediaPlayerJ.getInstance().addPodcastPlayerStateListener(this, "playlist", false);
    }

    /**
     * Loads the saved sorted playlist into the feed.
     */
    void getMyPlayListAudioList() {
        // The list is cleared first, so a repeated call does not append the saved items twice.
        feedContentList.clear();
        // The saved list is fetched again on each use here and not kept in a variable. A null
        // result leaves the feed empty.
        if (PlayListUtilsKt.getPlayListSorted(requireContext()) != null)
            feedContentList.addAll(Objects.requireNonNull(PlayListUtilsKt.getPlayListSorted(requireContext())));
        isLoading = false;

        if (this.mixTab.getPreRoll()) {
            // The advert category depends only on whether the feed id is exactly "4".
            if (this.mixTab.getFeed().equals("4")) {
                mixContentViewModel.getAdvert("Mixed");
            } else {
                mixContentViewModel.getAdvert("Podcast");
            }
        }
        // With nothing saved, the empty state tells apart being online, which shows no results,
        // from being offline, which shows the network message.
        if (PlayListUtilsKt.getPlayListSorted(requireContext()) == null || PlayListUtilsKt.getPlayListSorted(requireContext()).isEmpty()) {
            if (NetworkUtils.isOnline(requireContext())) {
                setNoResultsFound();
            } else {
                setNetworkDisconnected();
            }
            return;
        }

        binding.emptyView.setMessage(getString(R.string.we_came_up_empty));
        if (!feedContentList.isEmpty()) {
            feedAdapter.notifyDataSetChanged();

            // Reapplies the held playing state to the freshly loaded rows, since the newly loaded
            // models do not carry it, and records that row as the previous position.
            if (playingAudioItemId != null) {
                int playingAudioItemPosition = getPlayingAudioItemPosition();
                if (playingAudioItemPosition >= 0) {
                    setPreviouslyPlayingAudioItemPosition(playingAudioItemPosition);
                    feedContentList.get(playingAudioItemPosition).setPlaying(isPlayingAudio);
                    feedAdapter.notifyItemChanged(playingAudioItemPosition);
                }
            }

            checkIfAudioIsPlayingOnReload();
        }

        setNoErrorMessage();
        // The error container is hidden first, then shown again if the adapter still reports no
        // rows.
        if (feedAdapter.getItemCount() <= 0) {
            setNoResultsFound();
        }
    }
}
