/*
 * Shows a paged news list with pull-to-refresh and keeps its loading indicators in step with a
 * presenter. Dagger injects the presenter, adapter and subscription in onCreate. onViewCreated
 * binds the views, wires up the list and its scroll listener, then calls onRefresh to request page
 * 0. The NewsView methods are the way back in: the start and stop loader calls toggle mIsLoading
 * and post spinner changes on a Handler, addNewsItems replaces or appends items and records the
 * next page, and showError falls back to an empty view.
 */
package za.co.immedia.alchemy.ui.news;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import za.co.immedia.alchemy.adapters.NewsAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.NewsModule;
import za.co.immedia.alchemy.di.interfaces.DaggerNewsComponent;
import za.co.immedia.alchemy.models.news.NewsItemType;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.news.interfaces.NewsPresenter;
import za.co.immedia.alchemy.ui.news.interfaces.NewsView;

/**
 * A fragment representing a list of News Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnFragmentInteractionListener}
 * interface.
 */
public class NewsFragment extends BaseFragment implements NewsView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key for the analytics screen name; newInstance writes it and onCreate reads it back.
     */
    public static final String TAB_SCREEN_TITLE = "tab_screen_title";


    @BindView(R.id.fragment_news_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_news_swipe_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_news_smooth_progress_bar)
    SmoothProgressBar mSmoothProgressBar;
    @BindView(R.id.fragment_news_empty_view)
    View mEmptyView;
    @Inject
    CompositeSubscription compositeSubscription;
    @Inject
    NewsPresenter mNewsPresenter;
    @Inject
    NewsAdapter mNewsAdapter;
    private OnFragmentInteractionListener mListener;
    /**
     * Page to request when the list is scrolled near its end. onRefresh resets it to 0,
     * addNewsItems overwrites it, and paging fires only while it is above 0.
     */
    private int mNextPageNumber;
    /**
     * True between a start loader call and the matching stop loader call; the scroll listener
     * checks it so a page is not requested again while one is loading.
     */
    private boolean mIsLoading;
    private String mTabScreenTitle = "news_fragment";
    /**
     * Posts the four runnables below. Each runnable checks its view for null, so a late run does
     * nothing when the view is not bound.
     */
    private Handler mHandlerLoading = new Handler();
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

    public NewsFragment() {
    }

    /**
     * Prefixes the title with "screen_": for example, "Sport" becomes "screen_Sport", the name
     * sent to analytics when the tab becomes visible.
     */
    public static NewsFragment newInstance(String screenTitle) {
        Bundle args = new Bundle();
        args.putString(TAB_SCREEN_TITLE, "screen_" + screenTitle);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run here, before onViewCreated uses mNewsPresenter and mNewsAdapter;
        // NewsModule receives this fragment as its view.
        DaggerNewsComponent.builder()
                .alchemyComponent(App.getInstance().getComponent())
                .alchemyModule(new AlchemyModule(getActivity()))
                .newsModule(new NewsModule(NewsFragment.this, analyticsTracker, mResourceHelper))
                .build()
                .inject(NewsFragment.this);
        if (getArguments() != null) {
            mTabScreenTitle = getArguments().getString(TAB_SCREEN_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (analyticsTracker != null) {
                analyticsTracker.sendScreen(mTabScreenTitle);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupSwipeRefreshLayout();
        // Starts hidden; the drawable's onStart callback shows the bar and its onStop callback
        // hides it again.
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
        // Requires the host to be a HomeActivity; any other host throws ClassCastException here.
        mNewsAdapter.setCustomTabIntent(((HomeActivity) getActivity()).customTabsIntent, getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mNewsAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                final int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // Requests the next page when the last visible item is within 5 of the end while
                // scrolling down. For example, with 20 items and item 15 visible, 15 + 5 >= 20, so
                // page mNextPageNumber is fetched unless a load is running or no next page is set.
                if (lastVisibleItem + 5 >= totalItemCount && dy > 0) {
                    // End has been reached
                    if (!mIsLoading && mNextPageNumber > 0) {
                        // Load More
                        mNewsPresenter.fetchNewsItems(mNextPageNumber);
                    }
                }
            }
        });
        // Requests the first page as soon as the list is wired up.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        // Stops the refresh spinner and unhooks this fragment as its listener before the view is
        // torn down.
        removeSwipeRefreshLayouts();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement OnFragmentInteractionListener; otherwise attaching fails with a
        // ClassCastException that names the host.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return new CompositeSubscription();
    }

    @Override
    public void addNewsItems(List<NewsItemType> newsItems, int nextPageNumber, boolean isRefresh) {
        // Any delivered batch swaps the empty view for the list.
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mNewsAdapter.setCustomTabIntent(((HomeActivity) getActivity()).customTabsIntent, getActivity());
        // Stored for the scroll listener. A refresh clears the old items first, while a page load
        // appends to them.
        mNextPageNumber = nextPageNumber;
        if (isRefresh) {
            mNewsAdapter.clearNewsItems();
        }
        mNewsAdapter.addNewsItems(newsItems);
    }

    @Override
    public void startRefreshLoader() {
        // The flag changes at once, but the spinner appears 50 ms later.
        mIsLoading = true;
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
        // Keeps the spinner up for 1000 ms after loading ends. Because starts are posted at 50 ms,
        // a quick start and stop pair still runs the start first and the stop last.
        mHandlerLoading.postDelayed(mRunStopRefreshLoader, 1000);
    }

    @Override
    public void stopPagingLoader() {
        mIsLoading = false;
        mHandlerLoading.postDelayed(mRunStopPagingLoader, 1000);
    }

    @Override
    public void showError(Throwable error) {
        // Stops both loaders, since the failed request could have been a refresh or a page load.
        stopRefreshLoader();
        stopPagingLoader();
        int itemCount = 0;
        if (mNewsAdapter != null) {
            itemCount = mNewsAdapter.getItemCount();
        }
        // The empty view appears only when the adapter holds no items, so a failed page load
        // leaves the existing items on screen.
        if (itemCount <= 0) {
            // Show Empty View
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 turns this into a full reload from the first page. A swipe gesture also
        // lands here through the listener set in setupSwipeRefreshLayout.
        mNextPageNumber = 0;
        mNewsPresenter.fetchNewsItems(mNextPageNumber);
    }

    private void setupSwipeRefreshLayout() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    private void removeSwipeRefreshLayouts() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(null);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
