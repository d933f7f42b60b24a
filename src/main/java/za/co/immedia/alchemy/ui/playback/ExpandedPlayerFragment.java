/*
 * Builds the full-screen player: a title, play or stop, next and previous, 15-second seeks, repeat
 * and shuffle, and a three-page pager of live channels, playlists and the queue. Nothing here
 * plays audio itself. Every action goes to the PlaybackFragment found by tag, to the shared
 * RewindMediaPlayerJ player, or to the repeat and shuffle flags in shared preferences. A receiver
 * registered in onViewCreated and removed in onDestroyView redraws the state on each playback
 * broadcast, and showPlaybackState also runs after every local action. The live channels travel as
 * JSON in the arguments, and the Live page reads them from its own copy of the bundle.
 */
package za.co.immedia.alchemy.ui.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.LiveStreamListAdapter;
import za.co.immedia.alchemy.databinding.FragmentLiveStreamListBinding;
import za.co.immedia.alchemy.databinding.FragmentPlaybackExpandedNewBinding;
import za.co.immedia.alchemy.databinding.FragmentPlaybackQueueBinding;
import za.co.immedia.alchemy.mix.listeners.MixContentItemActionListener;
import za.co.immedia.alchemy.mix.model.MixUI;
import za.co.immedia.alchemy.mix.ui.adapters.MixFeedAdapter;
import za.co.immedia.alchemy.mix.ui.holders.MixViewHolder;
import za.co.immedia.alchemy.remote.model.mix.MixContentModel;
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.rewind.model.Stream;
import za.co.immedia.alchemy.utils.ApplicationUtilsKt;
import za.co.immedia.alchemy.utils.playlist_utils.MyItemTouchHelper;
import za.co.immedia.alchemy.utils.playlist_utils.PlayListUtilsKt;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.utils.SharedPreferenceManager;

/**
 * The player opened over the screen from the playback bar: what plays now with its controls, and
 * the pages Live (the channels), Playlists and Queue. It works through the PlaybackFragment in
 * playback_container and follows it through the player broadcasts.
 */
public class ExpandedPlayerFragment extends Fragment {

    private static final String ARG_LIVE_RESPONSES = "live_responses";
    private static final String ARG_TAB = "tab";
    /**
     * Seek step in milliseconds: fifteen seconds in each direction.
     */
    private static final long SEEK_MS = 15000;

    /**
     * Set in onCreateView and cleared in onDestroyView; null means there is no view, which
     * showPlaybackState checks.
     */
    private FragmentPlaybackExpandedNewBinding binding;

    /**
     * The channels are stored as a Gson JSON string and the tab as a Serializable, so both come
     * back from the arguments when the fragment is recreated.
     */
    public static ExpandedPlayerFragment newInstance(ArrayList<LiveResponse> liveResponses, PlaybackTab tab) {
        Bundle args = new Bundle();
        args.putString(ARG_LIVE_RESPONSES, new Gson().toJson(liveResponses));
        args.putSerializable(ARG_TAB, tab);
        ExpandedPlayerFragment fragment = new ExpandedPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each of the five registered actions triggers a full redraw; the intent's contents are never
     * read.
     */
    private final BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPlaybackState();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPlaybackExpandedNewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page order must match the titles array below: 0 Live, 1 Playlists, 2 Queue.
        binding.vpExpandedPlayer.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The Playlists page gets a new MixedTabSettings of its own.
                if (position == 1) return MyPlayListFragment.newInstance(new MixedTabSettings());
                if (position == 2) return new QueuePage();
                // Position 0, and any position other than 1 or 2, gives the Live page, which reads
                // the channel JSON from a copy of this fragment's arguments.
                LiveStreamsPage page = new LiveStreamsPage();
                page.setArguments(new Bundle(requireArguments()));
                return page;
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        int[] titles = {R.string.playback_tab_live, R.string.playback_tab_playlists, R.string.playback_tab_queue};
        new TabLayoutMediator(binding.tlLivePlaylist, binding.vpExpandedPlayer, (tab, position) -> tab.setText(titles[position])).attach();
        // Only PLAYLIST moves the pager, going straight to page 1 without a scroll animation; NONE
        // stays on Live.
        if (requireArguments().getSerializable(ARG_TAB) == PlaybackTab.PLAYLIST)
            binding.vpExpandedPlayer.setCurrentItem(1, false);

        binding.closeButton.setOnClickListener(v -> requireActivity().onBackPressed());
        // Play or stop clicks the playback bar's own playback_button, so the bar's click handler
        // does the work. If there is no bar or no bar view, only the redraw below runs.
        binding.ibPlayStop.setOnClickListener(v -> {
            PlaybackFragment playbackFragment = getPlaybackFragment();
            if (playbackFragment != null && playbackFragment.getView() != null)
                playbackFragment.getView().findViewById(R.id.playback_button).performClick();
            showPlaybackState();
        });
        binding.ibNext.setOnClickListener(v -> skip(true));
        binding.ibPrev.setOnClickListener(v -> skip(false));
        binding.ibForward.setOnClickListener(v -> seekBy(SEEK_MS));
        binding.ibRewind.setOnClickListener(v -> seekBy(-SEEK_MS));
        binding.ibRepeat.setOnClickListener(v -> toggle(Constants.PLAYLIST_REPEAT));
        // The shuffled list is built only when shuffle turns on; turning it off just clears the
        // flag.
        binding.ibShuffle.setOnClickListener(v -> {
            if (toggle(Constants.PLAYLIST_SHUFFLE))
                PlayListUtilsKt.createShuffleAudioList(requireContext());
        });

        // The receiver lives as long as the view: it is removed in onDestroyView before binding is
        // cleared.
        IntentFilter filter = new IntentFilter(Constants.ACTION_START_AUDIO_PLAYBACK);
        filter.addAction(Constants.ACTION_STOPPED_AUDIO_PLAYBACK);
        filter.addAction(Constants.ACTION_PAUSE_AUDIO_PLAYBACK);
        filter.addAction(Constants.ACTION_RESUME_AUDIO_PLAYBACK);
        filter.addAction(Constants.ACTION_PLAYING_AUDIO_TITLE_CHANGE);
        requireContext().registerReceiver(playbackReceiver, filter);
        showPlaybackState();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before binding is nulled means no broadcast can reach showPlaybackState
        // after this point.
        requireContext().unregisterReceiver(playbackReceiver);
        binding = null;
        super.onDestroyView();
    }

    /**
     * Looked up by tag on every call, so it is null whenever nothing is added under
     * PlaybackFragment.TAG.
     */
    private PlaybackFragment getPlaybackFragment() {
        return (PlaybackFragment) requireActivity().getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG);
    }

    /**
     * Title, play or stop button, repeat and shuffle as they stand now.
     */
    private void showPlaybackState() {
        // Returns when the view is gone, because binding is null after onDestroyView.
        if (binding == null) return;
        PlaybackFragment playbackFragment = getPlaybackFragment();
        // With no playback bar, the screen shows not playing and an empty title.
        boolean playing = playbackFragment != null && playbackFragment.isPlaying();
        binding.tvAudioTitle.setText(playbackFragment != null ? playbackFragment.getStreamInfo() : "");
        binding.ibPlayStop.setImageResource(playing ? R.drawable.ic_expand_pause : R.drawable.ic_expand_play);
        SharedPreferenceManager preferences = new SharedPreferenceManager(requireContext());
        // Full opacity marks a flag that is on; 0.4 marks one that is off.
        binding.ibRepeat.setAlpha(preferences.getBoolean(Constants.PLAYLIST_REPEAT) ? 1f : 0.4f);
        binding.ibShuffle.setAlpha(preferences.getBoolean(Constants.PLAYLIST_SHUFFLE) ? 1f : 0.4f);
        SimpleExoPlayer player = RewindMediaPlayerJ.getInstance().getExoPlayer();
        binding.playerControlView.setPlayer(player);
        // The seek controls show only for on-demand audio; a live stream or a missing player hides
        // them.
        binding.playerControlView.setVisibility(player != null && !RewindPlaybackState.getInstance().isLiveStream() ? View.VISIBLE : View.GONE);
    }

    /**
     * The next or previous item of the queue while the queue plays, else the next or previous
     * channel.
     */
    private void skip(boolean next) {
        PlaybackFragment playbackFragment = getPlaybackFragment();
        // Does nothing without the playback bar.
        if (playbackFragment == null) return;
        // When isAudioNotPlayingFromThisScreen returns false for "queue", next and previous step
        // through the queue; otherwise they move between live channels.
        if (!ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(), "queue")) {
            if (next) playbackFragment.playNextSongFromQueue();
            else playbackFragment.playPreviousSongFromQueue();
        } else if (next) {
            playbackFragment.onNextLiveAudioItemClick();
        } else {
            playbackFragment.onPrevLiveAudioItemClick();
        }
    }

    private void seekBy(long ms) {
        SimpleExoPlayer player = RewindMediaPlayerJ.getInstance().getExoPlayer();
        // Seeks are ignored for live streams and when there is no player. The target is clamped at
        // zero: at 10000 ms, a 15000 ms rewind gives max(0, -5000) = 0.
        if (player != null && !RewindPlaybackState.getInstance().isLiveStream())
            player.seekTo(Math.max(0, player.getCurrentPosition() + ms));
    }

    /**
     * Flips a stored boolean flag, redraws, and returns the new value, so the caller knows whether
     * the flag just turned on.
     */
    private boolean toggle(String key) {
        SharedPreferenceManager preferences = new SharedPreferenceManager(requireContext());
        boolean on = !preferences.getBoolean(key);
        preferences.setBoolean(key, on);
        showPlaybackState();
        return on;
    }

    /**
     * The channels; a tap plays the channel.
     */
    public static class LiveStreamsPage extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FragmentLiveStreamListBinding binding = FragmentLiveStreamListBinding.inflate(inflater, container, false);
            // The pager builds this page with a copy of the outer arguments, so the channel JSON
            // is present. The TypeToken keeps the List<LiveResponse> element type for Gson, which
            // a plain List class would lose.
            List<LiveResponse> liveResponses = new Gson().fromJson(requireArguments().getString(ARG_LIVE_RESPONSES),
                    new TypeToken<List<LiveResponse>>() {}.getType());
            PlaybackFragment playbackFragment = (PlaybackFragment) requireActivity().getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG);
            LiveStreamListAdapter adapter = new LiveStreamListAdapter(liveResponses);
            // The channel that plays is the one whose streams hold the live URL.
            String liveUrl = RewindPlaybackState.getInstance().getLiveStreamURL();
            // Every channel that has a stream whose URL equals the live URL gets marked; with no
            // live URL, none is marked.
            for (LiveResponse response : liveResponses) {
                for (Stream stream : response.getStreams()) {
                    if (liveUrl != null && liveUrl.equals(stream.getUrl()))
                        adapter.setSelectedStreamBackground(response.getId());
                }
            }
            // A tap marks the channel at once and, if the playback bar exists, asks it to play
            // those streams.
            adapter.setStreamClickedListener((streams, id) -> {
                adapter.setSelectedStreamBackground(id);
                if (playbackFragment != null) playbackFragment.onLiveAudioItemClick(streams, id);
            });
            binding.recyclerView.setAdapter(adapter);
            return binding.getRoot();
        }
    }

    /**
     * The play queue of the playback bar: drag to reorder, the options button removes an item, the
     * button shuffles the queue.
     */
    public static class QueuePage extends Fragment implements MixContentItemActionListener {
        /**
         * Looked up once in onCreateView; every queue action is skipped while it is null.
         */
        private PlaybackFragment playbackFragment;
        private FragmentPlaybackQueueBinding binding;
        /**
         * Filled from the playback bar's queue and passed back to it through updateQueueList; the
         * adapter is built on this same list object.
         */
        private final ArrayList<MixContentModel> queue = new ArrayList<>();
        private MixFeedAdapter adapter;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = FragmentPlaybackQueueBinding.inflate(inflater, container, false);
            playbackFragment = (PlaybackFragment) requireActivity().getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG);
            if (playbackFragment != null) {
                queue.addAll(playbackFragment.getPlaybackQueueList());
                playbackFragment.updateQueueList(queue);
            }
            // This fragment is the adapter's action listener, so drags and option clicks arrive at
            // onItemMove and onClickOptionsButton.
            adapter = new MixFeedAdapter(queue, MixUI.REWIND, "queue", false, true, this);
            // The drag helper is wired both ways: it is built around the adapter, handed to it,
            // and then attached to the list.
            ItemTouchHelper touchHelper = new ItemTouchHelper(new MyItemTouchHelper(adapter));
            adapter.setTouchHelper(touchHelper);
            touchHelper.attachToRecyclerView(binding.feedRecyclerView);
            binding.feedRecyclerView.setEmptyView(binding.emptyView);
            binding.emptyView.setMessage(getString(R.string.no_content_found_body));
            binding.feedRecyclerView.setAdapter(adapter);
            binding.extendedFAB.setText(R.string.playback_shuffle_queue);
            binding.extendedFAB.setOnClickListener(v -> {
                if (playbackFragment == null) return;
                // Shuffling can move every item, so the whole list is redrawn.
                playbackFragment.shuffleQueue();
                adapter.notifyDataSetChanged();
            });
            return binding.getRoot();
        }

        /**
         * Tapping a queue row does nothing here.
         */
        @Override
        public void onClick(int position, @NonNull MixContentModel model) {
        }

        /**
         * Reactions are not handled here and always return false.
         */
        @Override
        public boolean onReact(@NonNull MixContentModel model, boolean liked) {
            return false;
        }

        /**
         * The adapter has moved the item in the queue itself; the index of the playing item
         * follows it.
         */
        @Override
        public void onItemMove(int fromPosition, int toPosition, boolean playing) {
            if (playbackFragment == null) return;
            int current = playbackFragment.getPlaybackQueueIndex();
            // With the playing item at index 3: moving it from 3 to 5 makes the index 5; moving
            // another item from 1 to 4 shifts it back to 2; moving one from 6 to 2 pushes it to 4;
            // a move wholly above or below 3 leaves it at 3.
            if (fromPosition == current) current = toPosition;
            else if (fromPosition < current && toPosition >= current) current--;
            else if (fromPosition > current && toPosition <= current) current++;
            playbackFragment.updatedPlaybackPosition(current);
        }

        @Override
        public void onClickOptionsButton(@NonNull MixContentModel model, @NonNull MixViewHolder holder) {
            // indexOf matches by equals, so when items repeat, the first equal one is removed.
            int index = queue.indexOf(model);
            if (playbackFragment == null || index < 0) return;
            playbackFragment.removeFromQueue(index);
            adapter.notifyItemRemoved(index);
            // Removing a row above the playing one shifts the playing index up: with 4 playing,
            // removing 2 gives 3. The index is read after removeFromQueue has run.
            if (index < playbackFragment.getPlaybackQueueIndex())
                playbackFragment.updatedPlaybackPosition(playbackFragment.getPlaybackQueueIndex() - 1);
        }
    }
}
