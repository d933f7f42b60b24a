/*
 * Shows a paged list of competitions in a swipe-to-refresh RecyclerView, filled through an
 * injected presenter that calls back into the CompetitionView methods here. A refresh resets the
 * page to 0 and fetches; scrolling down near the end fetches mNextPageNumber, which each
 * addCompetitionItems call replaces. The mIsLoading flag, set by the start-loader methods and
 * cleared by the stop ones, stops scrolling from requesting a page mid-load. Spinner changes are
 * posted to a Handler with delays, and the CompositeSubscription is borrowed from the hosting
 * activity.
 */
package za.co.immedia.alchemy.ui.competition;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.CompetitionsAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.CompetitionModule;
import za.co.immedia.alchemy.di.interfaces.DaggerCompetitionComponent;
import za.co.immedia.alchemy.models.competitions.CompetitionItemType;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionPresenter;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionView;
import za.co.immedia.alchemy.ui.home.HomeActivity;

public class CompetitionFragment extends BaseFragment implements CompetitionView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key for the analytics screen name; newInstance stores the value with a "screen_"
     * prefix, so newInstance("Comps") stores "screen_Comps".
     */
    public static final String TAB_SCREEN_TITLE = "tab_screen_title";
    @BindView(R.id.fragment_competitions_swipe_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_competitions_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_competitions_smooth_progress_bar)
    SmoothProgressBar mSmoothProgressBar;
    @BindView(R.id.fragment_competitions_empty_view)
    View mEmptyView;

    @Inject
    CompetitionsAdapter mCompetitionsAdapter;

    @Inject
    CompetitionPresenter mCompetitionPresenter;
    /**
     * Screen name sent to analytics; kept only when there are no arguments, since onCreate
     * replaces it, with null if the arguments lack the key.
     */
    public String mTabScreenTitle = "competitions_fragment";
    /**
     * Page to request when scrolling nears the end; 0 is the page a refresh requests, and any
     * value of 0 or less blocks scroll paging.
     */
    private int mNextPageNumber;
    /**
     * True between a start-loader and a stop-loader call; shouldFetchNextPage checks it so
     * scrolling does not request another page while a load is marked in progress.
     */
    private boolean mIsLoading;
    /**
     * A no-argument Handler posts to the looper of the thread that constructed the fragment, so
     * the runnables below run on that thread.
     */
    private Handler mHandlerLoading = new Handler();
    /**
     * Each runnable null-checks its view because it runs after a delay and the bound field stays
     * null until onViewCreated binds it.
     */
    private Runnable mRunStartRefreshLoader = () -> {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    };
    private Runnable mRunStopRefreshLoader = () -> {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };
    private Runnable mRunStartPagingLoader = () -> {
        if (mSmoothProgressBar != null) {
            mSmoothProgressBar.progressiveStart();
        }
    };
    private Runnable mRunStopPagingLoader = () -> {
        if (mSmoothProgressBar != null) {
            mSmoothProgressBar.progressiveStop();
        }
    };
    private OnFragmentInteractionListener mListener;

    public CompetitionFragment() {
        // Required empty public constructor
    }

    public static CompetitionFragment newInstance(String tabScreenName) {
        CompetitionFragment fragment = new CompetitionFragment();
        Bundle args = new Bundle();
        args.putString(TAB_SCREEN_TITLE, "screen_" + tabScreenName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onViewCreated uses the adapter and presenter. The module
        // receives this fragment together with the inherited analyticsTracker and mResourceHelper.
        DaggerCompetitionComponent.builder()
                .alchemyComponent(App.getInstance().getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .competitionModule(new CompetitionModule(this, analyticsTracker, mResourceHelper))
                .build()
                .inject(this);
        if (getArguments() != null) {
            mTabScreenTitle = getArguments().getString(TAB_SCREEN_TITLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupSwipeRefreshLayout();
        // The bar starts hidden; the drawable callbacks below make it visible only between a
        // progressive start and stop.
        mSmoothProgressBar.setVisibility(View.GONE);
        mSmoothProgressBar.setSmoothProgressDrawableCallbacks(new SmoothProgressDrawable.Callbacks() {
            @Override
            public void onStop() {
                mSmoothProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                mSmoothProgressBar.setVisibility(View.VISIBLE);
            }
        });

        // Setup runs only while an activity is attached, and that activity is cast to HomeActivity
        // to reuse its customTabsIntent; any other host type throws ClassCastException here.
        if (getActivity() != null) {
            mCompetitionsAdapter.setCustomTabIntent(((HomeActivity) getActivity()).customTabsIntent);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mCompetitionsAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int totalItemCount = layoutManager.getItemCount();
                        // Only fully visible items count; while none is completely on screen this
                        // is -1 (NO_POSITION).
                        int lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();

                        if (shouldFetchNextPage(totalItemCount, lastVisiblePos, dy)) {
                            fetchCompetitionItems(mNextPageNumber);
                        }
                    }
                }
            });
            // Triggers the first load directly, as a pull-to-refresh would, starting from page 0.
            onRefresh();
        }

    }

    private void fetchCompetitionItems(int nextPageNumber) {
        mCompetitionPresenter.fetchCompetitionItems(nextPageNumber);
    }

    private boolean shouldFetchNextPage(final int totalItemCount, final int lastVisiblePos, final int dy) {
        // Example: with 20 items, a downward scroll whose last fully visible position is 15
        // fetches because 15 + 5 >= 20, while 14 does not. Upward scrolls, page 0 and an
        // in-progress load never fetch.
        return dy > 0 && mNextPageNumber > 0 &&
                !mIsLoading &&
                (lastVisiblePos + 5 >= totalItemCount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_competitions, container, false);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A screen view is sent only when the tab becomes visible and the inherited tracker has
        // been set.
        if (isVisibleToUser && analyticsTracker != null) {
            analyticsTracker.sendScreen(mTabScreenTitle);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener because the fragment's CompositeSubscription comes
        // from it; any other host fails at attach time.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Works only between onAttach and onDetach, since mListener is null outside that span.
        return mListener.getCompositeSubscription();
    }

    @Override
    public void addCompetitionItems(final List<CompetitionItemType> competitionItems,
                                    final int nextPageNumber,
                                    final boolean shouldClearedPrior) {

        // Any received page hides the empty view, even when the list it carries is empty.
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(RecyclerView.VISIBLE);
        if (getActivity() != null) {
            mCompetitionsAdapter.setCustomTabIntent(((HomeActivity) getActivity()).customTabsIntent);
        }
        // Stores the next page the presenter reports; a value of 0 or less ends scroll-triggered
        // paging.
        mNextPageNumber = nextPageNumber;
        // When set, the old items are dropped so the new page replaces the list instead of being
        // appended.
        if (shouldClearedPrior) {
            mCompetitionsAdapter.clearCompetitionItems();
        }

        mCompetitionsAdapter.addCompetitionItems(competitionItems);
    }

    @Override
    public void showError(final Throwable throwable) {
        // Both loaders are stopped because the failed request may have been either a refresh or a
        // page load.
        stopRefreshLoader();
        stopPagingLoader();
        // The empty view appears only when nothing is loaded, so a failed page load leaves
        // competitions already shown in place.
        int totalNumberCompetitions = mCompetitionsAdapter != null ? mCompetitionsAdapter.getItemCount() : 0;
        //Show empty view
        if (totalNumberCompetitions <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startRefreshLoader() {
        mIsLoading = true;
        // The spinner appears 50 ms later, but the loading flag is set at once so scroll paging is
        // blocked immediately.
        mHandlerLoading.postDelayed(mRunStartRefreshLoader, 50);
    }

    @Override
    public void startPagingLoader() {
        mIsLoading = true;
        mHandlerLoading.postDelayed(mRunStartPagingLoader, 50);
    }

    @Override
    public void stopRefreshLoader() {
        mIsLoading = false;
        // The flag clears at once, but the spinner is hidden 1000 ms later, well after any start
        // posted 50 ms before. This way a quick response still shows the spinner briefly instead
        // of hiding it before it appears.
        mHandlerLoading.postDelayed(mRunStopRefreshLoader, 1000);
    }

    @Override
    public void stopPagingLoader() {
        mIsLoading = false;
        mHandlerLoading.postDelayed(mRunStopPagingLoader, 1000);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 requests the first page and disables scroll paging until
        // addCompetitionItems stores a positive next page.
        mNextPageNumber = 0;
        fetchCompetitionItems(mNextPageNumber);
    }

    private void setupSwipeRefreshLayout() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    private void removeSwipeRefreshLayouts() {
        // Unlike setupSwipeRefreshLayout, there is no null check, so this depends on the layout
        // having been bound in onViewCreated.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(null);

    }

    @Override
    public void onDestroyView() {
        // Runs before the superclass tears the view down, so the refresh listener and spinner are
        // released while the layout still exists.
        removeSwipeRefreshLayouts();
        super.onDestroyView();
    }

    /**
     * onAttach requires the hosting activity to implement this; the fragment itself uses only
     * getCompositeSubscription.
     */
    public interface OnFragmentInteractionListener {
        CompositeSubscription getCompositeSubscription();

        void onFragmentInteraction(Uri uri);
    }
}
