/*
 * Shows a list of videos and launches playback for the one the user picks. Each load, whether the
 * first one or a pull-to-refresh, builds a fresh adapter and refreshes the access token through
 * the account interactor. Only after that succeeds does it ask the presenter to fetch items, which
 * come back through the VideosView callbacks. Picking a video pauses any PlaybackFragment, asks
 * the presenter for the detail, then checks network status and saved mobile-data settings to
 * decide whether to play, warn with a dialog or show an error. All subscriptions share one
 * CompositeSubscription that is cancelled when the view is destroyed.
 */
package za.co.immedia.alchemy.ui.video;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.VideoAdapter;
import za.co.immedia.alchemy.databinding.FragmentVideosBinding;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.VideosModule;
import za.co.immedia.alchemy.di.interfaces.DaggerVideosComponent;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.video.VideoItem;
import za.co.immedia.alchemy.models.video.VideoItemDetail;
import za.co.immedia.alchemy.service.NetworkReceiver;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.chat.ApplicationErrorScreen;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment;
import za.co.immedia.alchemy.ui.video.interfaces.VideosPresenter;
import za.co.immedia.alchemy.ui.video.interfaces.VideosView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.commonresourcekit.playback.VideoPlayerActivity;
import za.co.immedia.commonresourcekit.playback.YouTubeVideoPlaybackActivity;
import za.co.immedia.helperkit.utils.FabrikConnectivityManager;
import za.co.immedia.helperkit.utils.YouTubeHelper;

/**
 * Acts as the presenter's view and also as the listener for pull-to-refresh and for the
 * mobile-data dialog's buttons and checkbox.
 */
public class VideosFragment extends BaseFragment implements
        VideosView, SwipeRefreshLayout.OnRefreshListener,
        CustomMessageDialogFragment.CustomMessageListener {

    /**
     * Used to refresh the access token before every fetch, and by the error screen's button to
     * reload the user.
     */
    @Inject
    UserAccountInteractor userAccountInteractor;

    /**
     * Holds the two mobile-data preferences: whether to show the warning and whether playing on
     * mobile data is allowed.
     */
    @Inject
    SettingsHelper mSettingsHelper;

    private FragmentVideosBinding binding;
    @Inject
    VideosPresenter mVideosPresenter;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * delayed loader changes run there.
     */
    private final Handler mHandlerLoading = new Handler();
    private boolean mIsLoading;
    /**
     * Registered only between onResume and onPause.
     */
    private final NetworkReceiver networkReceiver = new NetworkReceiver();
    private final boolean mNetworkConfirmed;
    private int pageNumber;
    /**
     * Kept across showError calls, so an error with no message can show the screen built for an
     * earlier one.
     */
    private ApplicationErrorScreen errorScreen;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Set by playVideo(detail) or setVideoResponse; playVideo() and getAvailableStreamUrl read it
     * without a null check, so it must be set before either runs.
     */
    private VideoItemDetail mVideoItemDetail;
    /**
     * Starts at -1 until onCreate reads the real status, and is read again before each playback.
     */
    private int NETWORK_CURRENT;
    /**
     * showMobileWarning is the inverse of the dialog checkbox; playOnMobileData mirrors the saved
     * setting at playback time.
     */
    private boolean showMobileWarning, playOnMobileData;

    public VideosFragment() {
        mNetworkConfirmed = false;
        pageNumber = -1;
        errorScreen = null;
        NETWORK_CURRENT = -1;
        showMobileWarning = true;
        playOnMobileData = false;
    }

    public static VideosFragment newInstance() {
        return new VideosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must finish before onViewCreated, because onRefresh uses both the interactor
        // and the presenter. The VideosModule receives this fragment as its view.
        DaggerVideosComponent.builder()
                .alchemyComponent(App.getInstance().getComponent())
                .alchemyModule(new AlchemyModule(getActivity()))
                .videosModule(new VideosModule(this))
                .build().inject(this);

        NETWORK_CURRENT = FabrikConnectivityManager.getNetworkStatus(getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVideosBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        setupSwipeRefreshLayout();

        // progress bar
        binding.smoothProgressBar.setSmoothProgressDrawableCallbacks(new SmoothProgressDrawable.Callbacks() {
            // The paging loader's progressiveStart and progressiveStop drive these callbacks, so
            // the bar takes up space only while it animates.
            @Override
            public void onStop() {
                binding.smoothProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                binding.smoothProgressBar.setVisibility(View.VISIBLE);
            }
        });

        binding.recyclerView.setHideIfEmpty(true);
        binding.recyclerView.setAnimateEmptyView(true, 1);

        // The first load takes the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers BroadcastReceiver to track network connection changes.
        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume, so the receiver gets no broadcasts while the
        // fragment is paused.
        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(networkReceiver);
    }

    /**
     * Swaps the list for the sign-in empty view. The button opens LoginActivity with the videos
     * tab id when shouldLogin is true; otherwise it asks the interactor for the user again.
     */
    private void initErrorScreen(ApplicationErrorScreen errorScreen, boolean shouldLogin) {
        binding.recyclerView.setVisibility(View.GONE);
        binding.swipeRefresh.setVisibility(View.GONE);
        binding.signInEmptyView.getRoot().setVisibility(View.VISIBLE);
        binding.signInEmptyView.actionButton.setOnClickListener(view -> {
            if (shouldLogin) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra(LoginActivity.SELECTED_TAB, R.id.navigation_videos);
                startActivity(intent);
            } else if (userAccountInteractor != null) {
                userAccountInteractor.getUser();
            }
        });
        if (getContext() != null) {
            // Resources are only reachable while attached, so the icon, text and button are filled
            // in only when the fragment is added.
            if (isAdded()) {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), errorScreen.getErrorIcon());
                // decodeResource gives null when the resource can't be decoded as a bitmap; the
                // old icon then stays.
                if (icon != null) {
                    binding.signInEmptyView.statusIconImageView.setImageBitmap(icon);
                }
                if (!TextUtils.isEmpty(errorScreen.getErrorMessage())) {
                    binding.signInEmptyView.errorTextView.setText(errorScreen.getErrorMessage());
                }
                // Empty button text hides the button entirely rather than showing a blank one.
                if (!TextUtils.isEmpty(errorScreen.getButtonText())) {
                    binding.signInEmptyView.actionButton.setVisibility(View.VISIBLE);
                    binding.signInEmptyView.actionButton.setText(errorScreen.getButtonText());
                } else binding.signInEmptyView.actionButton.setVisibility(View.GONE);
            }
        }
    }

    /*
     * SwipeRefreshLayout.OnRefreshListener
     */
    @Override
    public void onRefresh() {
        // A new adapter each time drops the items loaded before, so addVideoItems appends onto an
        // empty list.
        final VideoAdapter adapter = new VideoAdapter();
        adapter.setVideoSelectedListener(this::startVideoPlayback);
        binding.recyclerView.setAdapter(adapter);
        showFetchingContentView();

        // Starts at -1, so the first load makes it 0.
        pageNumber++;

        // update access token then fetch
        userAccountInteractor.refreshAccessToken(getCompositeSubscription(), new RefreshAccessTokenOnFinishedListener() {
            @Override
            public void onError(Throwable t) {
                showError(t);
            }

            @Override
            public void onSuccess() {
                mVideosPresenter.fetchVideoItems(getActivity());
            }
        });
    }

    private void setupSwipeRefreshLayout() {
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
        binding.swipeRefresh.setOnRefreshListener(this);
    }

    private void removeSwipeRefreshLayouts() {
        // Stops the spinner and detaches this fragment so no refresh callback arrives after the
        // view is gone.
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setOnRefreshListener(null);
    }

    @Override
    public void onDestroyView() {
        removeSwipeRefreshLayouts();
        // Cancels the token refresh and anything else added to the composite; the next
        // getCompositeSubscription call then creates a new one.
        if (mCompositeSubscription != null) mCompositeSubscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // One CompositeSubscription is kept per view and released in onDestroyView; a new one is
        // made once the previous one has been unsubscribed.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }

    @Override
    public void addVideoItems(List<VideoItem> videoItems) {
        // Undoes a possible error screen and stops the paging bar before appending. The cast
        // relies on onRefresh having installed a VideoAdapter.
        binding.signInEmptyView.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.swipeRefresh.setVisibility(View.VISIBLE);
        binding.smoothProgressBar.progressiveStop();
        ((VideoAdapter) binding.recyclerView.getAdapter()).addVideoItems(videoItems);
    }

    @Override
    public void startRefreshLoader() {
        // mIsLoading changes at once, but the spinner appears 50 ms later. A stop waits 1000 ms,
        // so a start followed at once by a stop still shows the spinner for about 950 ms.
        mIsLoading = true;
        mHandlerLoading.postDelayed(() -> binding.swipeRefresh.setRefreshing(true), 50L);
    }

    @Override
    public void startPagingLoader() {
        mIsLoading = true;
        mHandlerLoading.postDelayed(() -> binding.smoothProgressBar.progressiveStart(), 50L);
    }

    @Override
    public void stopRefreshLoader() {
        mIsLoading = false;
        mHandlerLoading.postDelayed(() -> binding.swipeRefresh.setRefreshing(false), 1000L);
    }

    @Override
    public void stopPagingLoader() {
        mIsLoading = false;
        mHandlerLoading.postDelayed(() -> binding.smoothProgressBar.progressiveStop(),
                1000L);
    }

    @Override
    public void showError(Throwable t) {
        // Both loaders are stopped whichever one was running.
        stopRefreshLoader();
        stopPagingLoader();

        String message = t.getMessage();

        String title;
        if (getActivity() != null) {

            BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);

            if (bottomNavigationView != null) {
                // The title comes from the home screen's bar, which names the screen actually in
                // view, a tab or a drawer entry; "Videos" is the fallback when there is no
                // activity or no navigation bar.
                title = getActivity().getTitle().toString();
            } else {
                title = "Videos";
            }
        } else {
            title = "Videos";
        }

        boolean shouldLogin = false;
        // A message with a colon is used as is and keeps shouldLogin false, as with the
        // UnknownHostException text built in playVideo. For example, "Timeout" becomes ":Timeout"
        // and sets shouldLogin to true.
        if (message != null && message.length() > 0 && isAdded()) {
            if (message.contains(":"))
                errorScreen = new ApplicationErrorScreen(message);
            else {
                errorScreen = new ApplicationErrorScreen(":" + message);
                shouldLogin = true;
            }
            // The shown text is always replaced by the sign-in string formatted with the screen
            // title.
            errorScreen.setErrorMessage(getString(R.string.error_message_sign_in, title));
        } else {
            // With no message, or when not added, errorScreen keeps whatever an earlier call set;
            // if none was set, nothing is shown.
            shouldLogin = true;
        }

        if (errorScreen != null) initErrorScreen(errorScreen, shouldLogin);
    }

    private void stopLiveStream() {
        // Looks up the fragment by its tag in the activity's fragment manager and pauses it so two
        // videos don't play at once.
        PlaybackFragment playbackFragment = (PlaybackFragment) getActivity()
                .getSupportFragmentManager()
                .findFragmentByTag("PlaybackFragment");
        if (playbackFragment == null) return;

        playbackFragment.pausePlayback();
    }

    @Override
    public void showFetchingContentView() {
        binding.inclNoContentFound.getRoot().setVisibility(View.GONE);
        binding.inclFetchingContent.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoContentView() {
        binding.inclNoContentFound.getRoot().setVisibility(View.VISIBLE);
        binding.inclFetchingContent.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void hideContentViews() {
        binding.inclNoContentFound.getRoot().setVisibility(View.GONE);
        binding.inclFetchingContent.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void startVideoPlayback(String videoId) {
        stopLiveStream();
        // Playback doesn't start here; the detail comes back through the view callbacks.
        mVideosPresenter.getVideoDetail(videoId);
    }

    @Override
    public void playVideo(VideoItemDetail videoItemDetail) {
        mVideoItemDetail = videoItemDetail;
        // The detail is stored first because the analytics URL, DASH if present and otherwise the
        // plain stream URL, is read from it.
        analyticsTracker.sendEventVideoClicked(getAvailableStreamUrl());

        NETWORK_CURRENT = FabrikConnectivityManager.getNetworkStatus(getApplicationContext());
        playOnMobileData = mSettingsHelper.getShouldPlayOnMobileData();

        // -1: not connected, 0: mobile data
        if (NETWORK_CURRENT == -1) {
            showError(new UnknownHostException("java.net.UnknownHostException: Please check your Internet connection and try again."));
        } else if (NETWORK_CURRENT == 0) {
            // With the warning on, the dialog decides through onPositive or onNegative. With it
            // off, the video plays only if mobile data was allowed before; otherwise nothing
            // happens.
            if (mSettingsHelper.getShouldShowMobileWarning()) {
                CustomMessageDialogFragment f = CustomMessageDialogFragment.newInstance(
                        getString(R.string.app_name), getString(R.string.label_data_warning),
                        getString(R.string.action_yes), getString(R.string.action_no),
                        getString(R.string.dialog_checkbox_message));
                f.setCustomMessageListener(this);
                // Not cancelable, so the user must press one of the two buttons.
                f.setCancelable(false);
                f.show(getChildFragmentManager(), "CustomMessageDialogFragment.Tag");
            } else if(playOnMobileData) {
                playVideo();
            }
        } else {
            playVideo();
        }
    }

    @Override
    public void showErrorMessage(Throwable throwable) {
        showMessage(getString(R.string.error), getString(R.string.error_general));
    }

    @Override
    public void setVideoResponse(VideoItemDetail videoResponse) {
        mVideoItemDetail = videoResponse;
    }

    @Override
    public void onPositive() {
        // If the checkbox was ticked, showMobileWarning is false. The next mobile playback then
        // skips the dialog and plays, because playing on mobile data was just saved as allowed.
        mSettingsHelper.setShouldShowMobileWarning(showMobileWarning);
        mSettingsHelper.setShouldPlayOnMobileData(true);
        playVideo();
    }

    private void playVideo() {
        // DASH is preferred. For example, an empty DASH URL with a stream URL "x" sends "x", and
        // the player choice below makes the same choice through getAvailableStreamUrl.
        String streamUrl = TextUtils.isEmpty(mVideoItemDetail.getDashStreamUrl()) ?
                mVideoItemDetail.getStreamUrl() :
                mVideoItemDetail.getDashStreamUrl();

        @SuppressWarnings("rawtypes")
        Class activityClass = YouTubeHelper.isYoutubeUrl(getAvailableStreamUrl()) ?
                YouTubeVideoPlaybackActivity.class : VideoPlayerActivity.class;

        Intent intent = new Intent(getActivity(), activityClass);
        // The chosen activity receives the URL under the "video_url" extra key.
        intent.putExtra("video_url", streamUrl);
        startActivity(intent);

    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        // Ticking the "don't show again" style checkbox turns the warning off; it is saved only if
        // the user then presses the positive button.
        showMobileWarning = !isChecked;
    }

    private String getAvailableStreamUrl() {
        return !TextUtils.isEmpty(mVideoItemDetail.getDashStreamUrl()) ? mVideoItemDetail.getDashStreamUrl() :
                mVideoItemDetail.getStreamUrl();
    }

    @Override
    public void onNegative() {
        // Only the refusal is saved; the warning setting is left as it was, so the dialog still
        // appears next time even if the checkbox was ticked.
        mSettingsHelper.setShouldPlayOnMobileData(false);
    }
}
