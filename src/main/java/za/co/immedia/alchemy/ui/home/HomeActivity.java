/*
 * onCreate builds one ordered list of screens: the first ones become pager pages behind the bottom
 * navigation, and the rest become drawer entries that are pushed into frame_container on the back
 * stack. A screen's id is its menu item id in either place, and selectTab uses it to find the
 * screen; switching tabs empties the back stack. A broadcast receiver, registered only between
 * onStart and onStop, shows or hides the connection banner and the playback bar. HomePresenter
 * reports back through the HomeView methods, which open the sign-in, terms, e-mail and device
 * dialogs. Requests are tied to mCompositeSubscription, which onDestroy ends. Hosted fragments
 * read searchQuery and call loadFragment and the playback bar methods.
 */
package za.co.immedia.alchemy.ui.home;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.appbar.AppBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import retrofit.client.Response;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.cosmos.news.CosmosNewsListFragment;
import za.co.immedia.alchemy.cosmos.news.CosmosOfflineNewsListFragment;
import za.co.immedia.alchemy.cosmos.news.CosmosNewsLetterActivity;
import za.co.immedia.alchemy.cosmos.ui.CosmosManageNotificationActivity;
import za.co.immedia.alchemy.cosmos.video.CosmosVideoListFragment;
import za.co.immedia.alchemy.databinding.ActivityHomeBinding;
import za.co.immedia.alchemy.databinding.DialBoardWindowBinding;
import za.co.immedia.alchemy.databinding.DialogVerifyEmailBinding;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.HomeModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerHomeComponent;
import za.co.immedia.alchemy.interactors.interfaces.PanicButtonInteractor;
import za.co.immedia.alchemy.mix.ui.MixContentTabsFragment;
import za.co.immedia.alchemy.mix.viewmodels.SharedViewModel;
import za.co.immedia.alchemy.mix.model.MixUI;
import za.co.immedia.alchemy.models.NotificationTopicList;
import za.co.immedia.alchemy.models.dialboard.DialBoardItem;
import za.co.immedia.alchemy.ondemand.ui.OnDemandHomeFragment;
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings;
import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.ui.TNCCDialog;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.contact.listeners.DialBoardOnFinishedListener;
import za.co.immedia.alchemy.ui.contact.listeners.PanicAlertOnFinishedListener;
import za.co.immedia.alchemy.ui.contentmoderation.MyDevicesActivity;
import za.co.immedia.alchemy.ui.dialog.FillEmailDialog;
import za.co.immedia.alchemy.ui.dialog.NewDeviceMaxDeviceDialog;
import za.co.immedia.alchemy.ui.dialog.NewDeviceNoEmailDialog;
import za.co.immedia.alchemy.ui.dialog.NewDeviceVerifyDeviceDialog;
import za.co.immedia.alchemy.cosmos.news.CosmosNewsDetailActivity;
import za.co.immedia.alchemy.ui.home.interfaces.HomePresenter;
import za.co.immedia.alchemy.ui.home.interfaces.HomeView;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.competition.CompetitionFragment;
import za.co.immedia.alchemy.ui.chat.ChatGroupsFragment;
import za.co.immedia.alchemy.ui.chat.ChatGroupsTabsFragment;
import za.co.immedia.alchemy.ui.video.VideosFragment;
import za.co.immedia.alchemy.ui.webview.WebViewFragment;
import za.co.immedia.alchemy.ui.news.NewsFragment;
import za.co.immedia.alchemy.ui.playback.ExpandedPlayerFragment;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment;
import za.co.immedia.alchemy.ui.playback.PlaybackTab;
import za.co.immedia.alchemy.ui.reports.ReportListingFragment;
import za.co.immedia.alchemy.ui.services.SDParentFragment;
import za.co.immedia.alchemy.ui.settings.ProfileFragment;
import za.co.immedia.alchemy.ui.settings.SettingsActivity;
import za.co.immedia.alchemy.ui.support.SupportActivity;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.TenantConfig;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.model.SmartBillboardModel;
import za.co.immedia.helperkit.utils.SharedPreferenceManager;
import za.co.immedia.smartbillboards.activities.SmartBillboardActivity;

/**
 * The home screen. The tenant's screens are tabs of a pager driven by the bottom navigation (as
 * many as fit; the rest are in the drawer); other screens are pushed over them into
 * frame_container. It also holds the playback bar and the expanded player, the search bar, the
 * drawer with settings and sign-out, the dial board with the panic button behind the phone icon,
 * and the device-security and terms prompts that HomePresenter asks for.
 */
public class HomeActivity extends BaseActivity implements HomeView, PlaybackFragment.OnFragmentInteractionListener, FillEmailDialog.DialogListener,
        NewDeviceNoEmailDialog.DialogListener, NewDeviceVerifyDeviceDialog.DialogListener,
        NewDeviceMaxDeviceDialog.DialogListener, NewsFragment.OnFragmentInteractionListener,
        ReportListingFragment.OnFragmentInteractionListener, CompetitionFragment.OnFragmentInteractionListener {

    /**
     * The extra the receiver reads: true slides the playback bar up, while false or a missing
     * extra slides it down.
     */
    private static final String EXTRA_SHOW_PLAYBACK_BAR = "za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR";

    @Inject
    HomePresenter mHomePresenter;

    @Inject
    PanicButtonInteractor mPanicButtonInteractor;

    @Inject
    ImageLoader mImageLoader;

    private ActivityHomeBinding binding;
    /**
     * The presenter may replace it through setCompositeSubscription; onDestroy unsubscribes
     * whichever one is current then.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Scoped to the activity, so fragments that ask ViewModelProvider(requireActivity()) get this
     * same instance and its search text.
     */
    private SharedViewModel sharedViewModel;

    /**
     * Empty until a fragment sets it; fragments read it through getSearchQuery.
     */
    @NonNull
    private String searchQuery = "";
    /**
     * Decides whether onCreateOptionsMenu adds the search icon; showSearchMenuItem and
     * hideSearchMenuItem set it.
     */
    private boolean searchable;

    /**
     * The tenant's screens in order: the first ones are the bottom-navigation tabs (pages of the
     * pager), the others are opened from the drawer.
     */
    private final List<Screen> tabs = new ArrayList<>();
    /**
     * The screens past the bottom navigation's capacity; refreshDrawerMenu lists them and
     * selectTab pushes them with loadFragment.
     */
    private final List<Screen> drawerScreens = new ArrayList<>();

    /**
     * Handles the two actions registered in onStart: the web-socket status and the playback bar's
     * visibility.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WebSocketService.ACTION_WEB_SOCKET_CONNECTION_STATUS.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(WebSocketService.EXTRA_WEB_SOCKET_CONNECTION_STATUS, false);
                // A missing status extra counts as disconnected, so the banner shows.
                binding.webSocketStatusView.setVisibility(connected ? View.GONE : View.VISIBLE);
            } else if (intent.getBooleanExtra(EXTRA_SHOW_PLAYBACK_BAR, false)) {
                slideContainerUp();
            } else {
                slideContainerDown();
            }
        }
    };

    @Override
    protected void setupComponent(AlchemyComponent appComponent) {
        // The component is built from the app-wide component and modules given this activity;
        // inject fills the presenter, interactor and image loader.
        DaggerHomeComponent.builder()
                .alchemyComponent(appComponent)
                .alchemyModule(new AlchemyModule(this))
                .alchemyGloballabsModule(new AlchemyGloballabsModule(this))
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        // Records the sign-in state in the AppHelper singleton, where code outside this activity
        // reads it.
        AppHelper.getInstance().setUserSignedIn(mHomePresenter.isUserSignedIn());

        // After recreation the FragmentManager restores pushed fragments, so the container is
        // shown exactly when the back stack has entries.
        binding.frameContainer.setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE);
        binding.playbackExpandedContainer.setVisibility(View.GONE);
        binding.adContainer.setVisibility(View.GONE);
        binding.webSocketStatusView.setVisibility(View.GONE);
        binding.ivFilter.setVisibility(View.GONE);
        setupScreens();
        setupDrawer();
        setupSearch();
        // A playback fragment restored after recreation keeps its container visible.
        binding.playbackContainer.setVisibility(getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG) != null ? View.VISIBLE : View.GONE);
        // Added only on first creation; after recreation the restored fragment is kept, so there
        // is never a second one.
        if (TenantConfig.hasAudioStream() && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.playback_container, PlaybackFragment.newInstance(), PlaybackFragment.TAG).commit();
            binding.playbackContainer.setVisibility(View.VISIBLE);
        }

        mHomePresenter.validateSearchFunction(TenantConfig.hasSearchToolIcon());
        // Push registration, the device check and the user fetch run only for a signed-in user.
        if (mHomePresenter.isUserSignedIn()) {
            if (TenantConfig.hasDeviceSecurity()) mHomePresenter.checkDeviceRegistered();
            mHomePresenter.setPushToken(App.getDeviceServiceType(this), this);
            mHomePresenter.registerDeviceForPush(App.getDeviceServiceType(this), this);
            mHomePresenter.fetchCurrentUser();
        }
        // Must follow setupScreens, since selectTab looks in the bottom-navigation menu and
        // drawerScreens.
        if (TenantConfig.shouldLandOnChannels()) selectTab(R.id.navigation_messages);
        // Runs last, so a tab the intent asks for replaces the landing tab.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent rather than the one that created the
        // activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so updates arrive only while the
        // activity is visible.
        IntentFilter filter = new IntentFilter(Constants.ACTION_UPDATE_PLAYBACK_BAR_VISIBILITY);
        filter.addAction(WebSocketService.ACTION_WEB_SOCKET_CONNECTION_STATUS);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHomePresenter.onResume();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(receiver);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Ends the requests still pending for the presenter and the dial board.
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Acts on what the intent asks for: a news article from a push, the sign-in screen, or a tab
     * (the chat tab for shares from other apps and chat pushes, the tab the sign-in screens pass on).
     */
    private void handleIntent(Intent intent) {
        if (intent == null) return;
        String articleKey = intent.getStringExtra("articleKey");
        // The article key comes as a string and is parsed to a long; a non-numeric key shows the
        // general error toast instead.
        if (intent.getBooleanExtra("isFromNewsTopicNotification", false) && articleKey != null) {
            try {
                startActivity(new Intent(this, CosmosNewsDetailActivity.class)
                        .putExtra(CosmosNewsDetailActivity.ARTICLE_KEY, Long.parseLong(articleKey)));
            } catch (NumberFormatException e) {
                showError(e);
            }
        }
        // Handling goes on after the sign-in screen opens, so a tab in the same intent is still
        // selected behind it.
        if (intent.getBooleanExtra("user_not_logged_in", false)) {
            navigateToLoginScreen();
        }
        // 0 means no tab was asked for; a share or a chat push replaces any tab with the chat
        // screen.
        int tabId = intent.getIntExtra(LoginActivity.SELECTED_TAB, 0);
        if (Intent.ACTION_SEND.equals(intent.getAction()) || intent.getBooleanExtra("open_conversation_tab", false)
                || intent.getBooleanExtra("from_push_notification", false)) {
            tabId = R.id.navigation_messages;
        }
        // Nothing is selected when the tab id is still 0.
        if (tabId != 0) selectTab(tabId);
    }

    // region screens: bottom-navigation tabs and drawer entries

    private static final class Screen {
        /**
         * Serves as the menu item id in the bottom navigation or the drawer, and selectTab matches
         * on it.
         */
        final int id;
        final CharSequence title;
        final int icon;
        /**
         * Runs only when the pager or selectTab needs the screen, and each call builds a new
         * fragment.
         */
        final Callable<Fragment> fragment;

        Screen(int id, CharSequence title, int icon, Callable<Fragment> fragment) {
            this.id = id;
            this.title = title;
            this.icon = icon;
            this.fragment = fragment;
        }

        Fragment create() {
            try {
                return fragment.call();
            } catch (Exception e) {
                // Rethrows the checked exception that Callable.call declares as an unchecked one.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Adds a screen as a tab while the bottom navigation has room, else to the drawer; an id of 0
     * gets a generated one.
     */
    private void addScreen(int id, CharSequence title, int icon, Callable<Fragment> fragment) {
        // Generated ids don't clash with resource ids. The order of addScreen calls decides
        // placement: with a limit of 5 the first five screens become tabs, and the sixth and later
        // go to the drawer.
        Screen screen = new Screen(id != 0 ? id : View.generateViewId(), title, icon, fragment);
        (tabs.size() < binding.bottomNavigation.getMaxItemCount() ? tabs : drawerScreens).add(screen);
    }

    /**
     * The screens the tenant settings turn on: the mix tabs that have a feed, the news (the news
     * publisher's when the tenant has one), chat, videos, competitions, the service directory, the
     * lab reports of a GlobalLabs tenant, and the profile.
     */
    private void buildScreens() {
        // The tab -> fragment map.
        String[] mixTitles = getResources().getStringArray(R.array.mix_tab_titles);
        // The five mix tab settings, in order; a tab whose feed is "0" is skipped.
        for (MixedTabSettings mixTab : new MixedTabSettings[]{TenantConfig.getMixTabOne(), TenantConfig.getMixTabTwo(),
                TenantConfig.getMixTabThree(), TenantConfig.getMixTabFour(), TenantConfig.getMixTabFive()}) {
            if ("0".equals(mixTab.getFeed())) continue;
            // The title is picked by the UI enum's ordinal, so mix_tab_titles needs an entry for
            // each MixUI value. The ONDEMAND kind gets OnDemandHomeFragment and every other kind
            // MixContentTabsFragment.
            addScreen(0, mixTitles[mixTab.getUI().ordinal()], android.R.drawable.ic_menu_today,
                    () -> mixTab.getUI() == MixUI.ONDEMAND ? new OnDemandHomeFragment(mixTab) : new MixContentTabsFragment(mixTab));
        }
        String news = getString(R.string.home_tab_news);
        // A non-empty news publisher URL picks the publisher's news list over NewsFragment.
        if (TenantConfig.getNewsBaseUrl() != null && !TenantConfig.getNewsBaseUrl().isEmpty()) {
            addScreen(0, news, android.R.drawable.ic_menu_agenda, CosmosNewsListFragment::new);
        } else {
            addScreen(0, news, android.R.drawable.ic_menu_agenda, () -> NewsFragment.newInstance(news));
        }
        // A fixed id, so selectTab(R.id.navigation_messages) finds chat whether it became a tab or
        // a drawer entry.
        addScreen(R.id.navigation_messages, getString(R.string.home_tab_chat), android.R.drawable.ic_menu_send,
                () -> TenantConfig.hasOneTabForAllChats() ? ChatGroupsFragment.newInstance(true) : new ChatGroupsTabsFragment());
        addScreen(R.id.navigation_videos, getString(R.string.video), android.R.drawable.ic_menu_slideshow, VideosFragment::newInstance);
        String competitions = getString(R.string.home_tab_competitions);
        addScreen(0, competitions, android.R.drawable.ic_menu_myplaces, () -> CompetitionFragment.newInstance(competitions));
        // The web screen is added only when the tenant has a web tab URL.
        if (!TenantConfig.getWebTabUrl().isEmpty()) {
            String web = getString(R.string.home_tab_web);
            addScreen(0, web, android.R.drawable.ic_menu_view, () -> WebViewFragment.newInstance(TenantConfig.getWebTabUrl(), web));
        }
        addScreen(0, getString(R.string.screen_directory_categories), android.R.drawable.ic_menu_mapmode, SDParentFragment::new);
        if (TenantConfig.isGlobalLabsTenant()) {
            addScreen(0, getString(R.string.screen_name_reports), android.R.drawable.ic_menu_info_details, ReportListingFragment::newInstance);
        }
        // The bookmarks and news videos screens follow the same news-publisher check as the news
        // list.
        if (TenantConfig.getNewsBaseUrl() != null && !TenantConfig.getNewsBaseUrl().isEmpty()) {
            // news: CosmosOfflineNewsListFragment, CosmosVideoListFragment
            addScreen(0, getString(R.string.menu_bookmark), android.R.drawable.ic_menu_save, CosmosOfflineNewsListFragment::new);
            addScreen(0, getString(R.string.home_tab_news_videos), android.R.drawable.ic_menu_slideshow, CosmosVideoListFragment::new);
        }
        addScreen(0, getString(R.string.home_tab_profile), android.R.drawable.ic_menu_myplaces, ProfileFragment::newInstance);
    }

    private void setupScreens() {
        buildScreens();
        Menu menu = binding.bottomNavigation.getMenu();
        // Menu order i matches pager position i, which is the index into tabs.
        for (int i = 0; i < tabs.size(); i++) {
            menu.add(Menu.NONE, tabs.get(i).id, i, tabs.get(i).title).setIcon(tabs.get(i).icon);
        }
        // With one tab or none the bar is hidden, and the pager just shows the first tab if there
        // is one.
        binding.bottomNavigation.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        // Swiping is off, so pages change only through the bottom navigation.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page builds a new fragment from its Screen.
                return tabs.get(position).create();
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        // Pushed fragments are cleared first so the chosen tab is visible. An id that matches no
        // tab returns false, and that item is not selected.
        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).id == item.getItemId()) {
                    clearPushedFragments();
                    binding.viewPager.setCurrentItem(i, false);
                    binding.appbar.setExpanded(true, true);
                    setTitle(item.getTitle());
                    return true;
                }
            }
            return false;
        });
        // The first tab is the one shown at start, so its title is set here.
        if (!tabs.isEmpty()) setTitle(tabs.get(0).title);
    }

    /**
     * Opens the screen with this id, as a tab or from the drawer.
     */
    private void selectTab(int id) {
        // setSelectedItemId acts like a tap, so the listener above switches the page and title.
        if (binding.bottomNavigation.getMenu().findItem(id) != null) {
            binding.bottomNavigation.setSelectedItemId(id);
            return;
        }
        // A drawer screen is pushed over the tabs; an id found in neither place does nothing.
        for (Screen screen : drawerScreens) {
            if (screen.id == id) {
                setTitle(screen.title);
                loadFragment(screen.create());
            }
        }
    }

    // endregion

    // region drawer and toolbar

    private int drawerGravity() {
        // Used for the drawer's layout gravity, for opening it and for the isDrawerOpen check in
        // onBackPressed, so all three use the same side.
        return TenantConfig.isNavDrawerRight() ? Gravity.END : Gravity.START;
    }

    private void setupDrawer() {
        ((DrawerLayout.LayoutParams) binding.navigationView.getLayoutParams()).gravity = drawerGravity();
        binding.toolbar.setNavigationIcon(new DrawerArrowDrawable(binding.toolbar.getContext()));
        binding.toolbar.setNavigationOnClickListener(v -> binding.drawerLayout.openDrawer(drawerGravity()));
        binding.fabrikLogo.setImageResource(R.drawable.bg_about_tenant_logo);
        try {
            // Shows the app's version name, and hides the label if the package info can't be read.
            binding.fabrikVersionTextView.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            binding.fabrikVersionTextView.setVisibility(View.GONE);
        }
        binding.navigationFooter.getMenu().add(Menu.NONE, R.id.nav_settings, 0, R.string.settings);
        // The news publisher's newsletters and news push topics
        if (TenantConfig.getNewsBaseUrl() != null && !TenantConfig.getNewsBaseUrl().isEmpty()) {
            binding.navigationFooter.getMenu().add(Menu.NONE, R.id.nav_newsletters, 1, R.string.title_newsletters);
            binding.navigationFooter.getMenu().add(Menu.NONE, R.id.nav_manage_notifications, 2, R.string.title_manage_notification);
            // The topics that screen lists: the defaults, none subscribed, until the user changes them there.
            SharedPreferenceManager preferences = new SharedPreferenceManager(this);
            // The topic list is stored only when nothing is stored yet, so choices the user made
            // later are kept.
            if (preferences.getString(Constants.NOTIFICATION_TOPICS) == null) {
                preferences.setArrayList(Constants.NOTIFICATION_TOPICS, new ArrayList<>(new NotificationTopicList().getTopicList()));
            }
        }
        // The footer and the main drawer menu share one handler.
        binding.navigationFooter.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        binding.navigationContainer.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        refreshDrawerMenu();
    }

    private boolean onDrawerItemSelected(MenuItem item) {
        // The drawer closes before any action, including the ones that start another activity.
        binding.drawerLayout.closeDrawers();
        if (item.getItemId() == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (item.getItemId() == R.id.nav_sign_out) {
            showLogOutPrompt();
        } else if (item.getItemId() == R.id.nav_sign_in) {
            navigateToLoginScreen();
        } else if (item.getItemId() == R.id.nav_newsletters) {
            // The newsletters belong to the publisher account: without one the publisher sign-in comes first.
            startActivity(AppHelper.getInstance().getCosmosUser(this) != null ? new Intent(this, CosmosNewsLetterActivity.class)
                    : new Intent(this, LoginActivity.class).putExtra(LoginActivity.IS_COSMOS_LOGIN, true));
        } else if (item.getItemId() == R.id.nav_manage_notifications) {
            startActivity(new Intent(this, CosmosManageNotificationActivity.class));
        } else {
            // Any other id belongs to a drawer screen.
            selectTab(item.getItemId());
        }
        return true;
    }

    private void refreshDrawerMenu() {
        Menu menu = binding.navigationContainer.getMenu();
        // Rebuilt from scratch so the sign-in or sign-out entry matches the current state.
        menu.clear();
        for (int i = 0; i < drawerScreens.size(); i++) {
            menu.add(Menu.NONE, drawerScreens.get(i).id, i, drawerScreens.get(i).title).setIcon(drawerScreens.get(i).icon);
        }
        if (mHomePresenter.isUserSignedIn()) {
            // Its order of drawerScreens.size() places it after every screen.
            menu.add(Menu.NONE, R.id.nav_sign_out, drawerScreens.size(), R.string.sign_out);
        } else {
            menu.add(Menu.NONE, R.id.nav_sign_in, drawerScreens.size(), R.string.sign_in);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The phone icon needs the tenant's phone-icon setting plus either the dialler list or the
        // panic button.
        if (TenantConfig.shouldDisplayPhoneIcon() && (TenantConfig.hasDialerDialog() || TenantConfig.hasPanicButton())) {
            menu.add(Menu.NONE, R.id.home_menu_phone, 0, R.string.home_dial_board)
                    .setIcon(android.R.drawable.ic_menu_call)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        // invalidateOptionsMenu rebuilds this menu when searchable changes.
        if (searchable) {
            menu.add(Menu.NONE, R.id.home_menu_search, 1, R.string.home_search)
                    .setIcon(android.R.drawable.ic_menu_search)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.home_menu_search) {
            // The search icon toggles the search bar and focuses the text field when showing it.
            boolean show = binding.rlSearch.getRoot().getVisibility() != View.VISIBLE;
            binding.rlSearch.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) binding.rlSearch.etSearch.requestFocus();
            return true;
        }
        if (item.getItemId() == R.id.home_menu_phone) {
            showDialBoard();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupSearch() {
        binding.rlSearch.getRoot().setVisibility(View.GONE);
        binding.rlSearch.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search is submitted by the keyboard's search or done action, with the text
            // trimmed, so "  jazz " is sent as "jazz".
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                sharedViewModel.searchedText(v.getText().toString().trim());
                return true;
            }
            return false;
        });
        binding.rlSearch.ivCLear.setOnClickListener(v -> {
            binding.rlSearch.etSearch.setText("");
            binding.rlSearch.getRoot().setVisibility(View.GONE);
            // Clearing sends the marker text "_CLEAR_" through the shared view model, not an empty
            // string.
            sharedViewModel.searchedText("_CLEAR_");
        });
    }

    // endregion

    // region dial board and panic button

    /**
     * The phone icon's window: the tenant's numbers (GET /directory/dialboard), each dialled on a
     * tap, and the panic button, which raises or cancels the signed-in user's panic alert.
     */
    private void showDialBoard() {
        // A new dialog and binding are built on each tap of the phone icon.
        Dialog dialog = new Dialog(this);
        DialBoardWindowBinding board = DialBoardWindowBinding.inflate(getLayoutInflater());
        dialog.setContentView(board.getRoot());
        board.requestSupportButton.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, SupportActivity.class));
        });
        board.recyclerView.setVisibility(TenantConfig.hasDialerDialog() ? View.VISIBLE : View.GONE);
        if (TenantConfig.hasDialerDialog()) {
            board.loadingIndicator.show();
            // The request is tied to mCompositeSubscription and answers through the listener.
            mPanicButtonInteractor.fetchDialBoardItems(mCompositeSubscription, new DialBoardOnFinishedListener() {
                @Override
                public void onSuccess(List<DialBoardItem> items) {
                    board.loadingIndicator.hide();
                    board.recyclerView.setAdapter(new DialBoardAdapter(items));
                }

                @Override
                public void onError(Throwable e) {
                    board.loadingIndicator.hide();
                    // messageTextView is shared by the dialler list and the panic status, so the
                    // text set last is the one shown.
                    board.messageTextView.setText(R.string.error_general);
                }
            });
        }
        boolean signedIn = mHomePresenter.isUserSignedIn();
        board.panicButtonLayout.setVisibility(TenantConfig.hasPanicButton() ? View.VISIBLE : View.GONE);
        // The overlay covers the panic button for a signed-out user.
        board.disabledOverlay.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        // There are three states: signed out, an alert that was already sent, or the hint to send
        // one.
        board.messageTextView.setText(!signedIn ? R.string.panic_sign_in
                : isPanicAlertActive() ? R.string.panic_alert_sent : R.string.panic_alert_hint);
        board.panicButtonLayout.setOnClickListener(v -> {
            // Sign-in is checked again at tap time, because the user may have signed out since the
            // dialog opened.
            if (!mHomePresenter.isUserSignedIn()) return;
            // Read at tap time; it picks delete or send and decides what a success stores.
            boolean cancel = isPanicAlertActive();
            board.loadingIndicator.show();
            PanicAlertOnFinishedListener listener = new PanicAlertOnFinishedListener() {
                @Override
                public void onSuccess(Response response) {
                    board.loadingIndicator.hide();
                    // The flag flips only on success: true after sending, false after cancelling;
                    // an error leaves it as it was.
                    getSharedPreferences(Constants.PANIC_PREFERENCE, MODE_PRIVATE).edit()
                            .putBoolean(Constants.PANIC_ALERT_ACTIVATED, !cancel).apply();
                    board.messageTextView.setText(cancel ? R.string.panic_alert_cancelled : R.string.panic_alert_sent);
                }

                @Override
                public void onError(Throwable error) {
                    board.loadingIndicator.hide();
                    board.messageTextView.setText(R.string.error_general);
                }
            };
            if (cancel) {
                mPanicButtonInteractor.deletePanicAlert(mCompositeSubscription, listener);
            } else {
                mPanicButtonInteractor.sendPanicAlert(mCompositeSubscription, listener);
            }
        });
        dialog.show();
    }

    private boolean isPanicAlertActive() {
        SharedPreferences preferences = getSharedPreferences(Constants.PANIC_PREFERENCE, MODE_PRIVATE);
        // False until an alert has been stored.
        return preferences.getBoolean(Constants.PANIC_ALERT_ACTIVATED, false);
    }

    /**
     * One tile per number: its icon over its name; a tap opens the dialler with the number.
     */
    private final class DialBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<DialBoardItem> items;

        DialBoardAdapter(List<DialBoardItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The tile is built in code; onBindViewHolder relies on the image being child 0 and
            // the name child 1.
            LinearLayout tile = new LinearLayout(parent.getContext());
            tile.setOrientation(LinearLayout.VERTICAL);
            tile.setGravity(Gravity.CENTER_HORIZONTAL);
            // Padding in pixels, not dp.
            tile.setPadding(16, 16, 16, 16);
            // 48dp in pixels: at density 2.0 this is 96 px.
            int size = (int) (48 * getResources().getDisplayMetrics().density);
            tile.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(parent.getContext());
            name.setGravity(Gravity.CENTER);
            tile.addView(name);
            // An anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DialBoardItem item = items.get(position);
            ViewGroup tile = (ViewGroup) holder.itemView;
            mImageLoader.loadImage(HomeActivity.this, item.getIconUrl(), R.drawable.dialboard_placeholder, (ImageView) tile.getChildAt(0));
            ((TextView) tile.getChildAt(1)).setText(item.getName());
            // ACTION_DIAL opens the dialler with the number filled in, and the user still places
            // the call.
            tile.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhoneNumber()))));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    // endregion

    // region members the hosted fragments use

    @NonNull
    public String getSearchQuery() {
        // Fragments read this on each request, as OnDemandVideoListFragment does through its cast.
        return searchQuery;
    }

    public void setSearchQuery(@NonNull String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public View getFilter() {
        // Hidden in onCreate; fragments get the view here to show it and attach their own
        // handling.
        return binding.ivFilter;
    }

    public AppBarLayout getTopNav() {
        return binding.appbar;
    }

    public boolean isShowingPlaybackBar() {
        return binding.playbackContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Pushes a fragment over the tabs; Back returns to the tab.
     */
    public void loadFragment(Fragment fragment) {
        // The container is shown before the commit; clearPushedFragments and onBackPressed hide it
        // again.
        binding.frameContainer.setVisibility(View.VISIBLE);
        // The back stack entry makes Back pop this fragment and return to the tab.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void clearPushedFragments() {
        // Pops every entry, the first one included, and does it at once, so the container can be
        // hidden right after.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        binding.frameContainer.setVisibility(View.GONE);
    }

    /**
     * Opens the expanded player over the screen, on the live streams or on the play queue.
     */
    public void showExpandedPlayer(List<LiveResponse> liveResponses, PlaybackTab tab) {
        // A null list becomes an empty one before it is passed to the expanded player.
        binding.playbackExpandedContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.playback_expanded_container, ExpandedPlayerFragment.newInstance(liveResponses != null ? new ArrayList<>(liveResponses) : new ArrayList<>(), tab))
                .commit();
    }

    private boolean hideExpandedPlayer() {
        // Returns false when no expanded player is shown, so onBackPressed goes on to the next
        // step.
        Fragment expanded = getSupportFragmentManager().findFragmentById(R.id.playback_expanded_container);
        if (expanded == null) return false;
        getSupportFragmentManager().beginTransaction().remove(expanded).commit();
        binding.playbackExpandedContainer.setVisibility(View.GONE);
        return true;
    }

    /**
     * Slides the playback bar into view.
     */
    public void slideContainerUp() { // PlaybackFragment.OnFragmentInteractionListener
        // Does nothing when the bar is already visible, so repeated broadcasts don't restart the
        // animation.
        if (isShowingPlaybackBar()) return;
        binding.playbackContainer.setVisibility(View.VISIBLE);
        // The bar starts one bar height below its place and animates up to 0.
        binding.playbackContainer.setTranslationY(getResources().getDimension(R.dimen.playback_bar_height));
        ObjectAnimator.ofFloat(binding.playbackContainer, View.TRANSLATION_Y, 0f).start();
    }

    /**
     * Takes the playback bar out of view.
     */
    public void slideContainerDown() { // PlaybackFragment.OnFragmentInteractionListener
        // Hidden at once, with no animation.
        binding.playbackContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: an open drawer, the expanded player, the current
        // fragment, the back stack, then the activity's default.
        if (binding.drawerLayout.isDrawerOpen(drawerGravity())) {
            binding.drawerLayout.closeDrawers();
            return;
        }
        if (hideExpandedPlayer()) return;
        Fragment current = binding.frameContainer.getVisibility() == View.VISIBLE
                ? getSupportFragmentManager().findFragmentById(R.id.frame_container)
                : getSupportFragmentManager().findFragmentByTag("f" + binding.viewPager.getCurrentItem());
        // A false answer from the directory means it handled Back itself.
        if (current instanceof SDParentFragment && !((SDParentFragment) current).backPressed()) return;
        if (current instanceof BaseFragment) ((BaseFragment) current).onBackPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // SDParentFragment.backPressed has already popped the directory's entry
            if (!(current instanceof SDParentFragment)) getSupportFragmentManager().popBackStack();
            // popBackStack is deferred, so the count still includes the entry being popped: with
            // one pushed fragment it reads 1, and the container is hidden.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) binding.frameContainer.setVisibility(View.GONE);
            return;
        }
        // With nothing left to undo, the default behaviour leaves the activity.
        super.onBackPressed();
    }

    // endregion

    // region fragment listeners

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void navigateToLoginScreen() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    // endregion

    // region HomeView

    @Override
    public void navigateToFeaturedScreen(List<SmartBillboardModel> smartBillboardModels) {
        Intent intent = new Intent(this, SmartBillboardActivity.class);
        // The list is copied into an ArrayList so it can be passed as a Serializable extra; the
        // extra keys are string resources.
        intent.putExtra(getString(R.string.smart_billboards_list), (Serializable) new ArrayList<>(smartBillboardModels));
        intent.putExtra(getString(R.string.launching_activity), Constants.HOME_ACIVITY);
        startActivity(intent);
    }

    @Override
    public void setCompositeSubscription(CompositeSubscription compositeSubscription) {
        // onDestroy unsubscribes whichever subscription was set last.
        mCompositeSubscription = compositeSubscription;
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void showSearchMenuItem() {
        searchable = true;
        invalidateOptionsMenu();
    }

    @Override
    public void hideSearchMenuItem() {
        searchable = false;
        invalidateOptionsMenu();
    }

    @Override
    public void showLogOutPrompt() {
        // Yes signs out through the presenter; No just closes the prompt.
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_message_logout_confirmation)
                .setPositiveButton(R.string.yes, (d, w) -> mHomePresenter.signOut())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void updateTermsAndConditions(String email) {
        // Accepting sends the acceptance timestamp and e-mail to the presenter, and refusing signs
        // the user out.
        new TNCCDialog(email, this, new TNCCDialog.TNCDialogListener() {
            @Override
            public void onAccept(String currentTimeStamp, String email) {
                mHomePresenter.updateCurrentUser(currentTimeStamp, email);
            }

            @Override
            public void onDeny() {
                mHomePresenter.signOut();
            }

            @Override
            public void showPrivacyPolicy() {
                launchUrl(mTenantConfigurationHelper.getPrivacyPolicyUrl(HomeActivity.this), R.string.privacy_policy);
            }

            @Override
            public void showCommunityGuidelines() {
                launchUrl(mTenantConfigurationHelper.getCommunityGuidelinesUrl(HomeActivity.this), R.string.community_standards);
            }

            @Override
            public void showEula() {
                // The EULA and the terms share one title string.
                launchUrl(mTenantConfigurationHelper.getEulaUrl(HomeActivity.this), R.string.terms_and_conditions);
            }

            @Override
            public void showTermsAndConditions() {
                launchUrl(mTenantConfigurationHelper.getTermsAndConditionsUrl(HomeActivity.this), R.string.terms_and_conditions);
            }
        }).show();
    }

    /**
     * After a sign-out: the drawer and the settings rows follow the signed-in state.
     */
    @Override
    public void refreshProfile() {
        // Records the new sign-in state and rebuilds the drawer so its sign-in or sign-out entry
        // matches.
        AppHelper.getInstance().setUserSignedIn(mHomePresenter.isUserSignedIn());
        refreshDrawerMenu();
    }

    @Override
    public void showVerificationAlertDialog(boolean isEmailVerification) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.verification_email_sent)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @Override
    public void showToast() {
        Toast.makeText(this, R.string.msg_profile_update_confirmation, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLiveStreamTenant(boolean isSignedIn, boolean multiLiveChannels) {
    }

    /**
     * An invalid device registration is registered again.
     */
    @Override
    public void setValidDevice(boolean validDevice) {
        // An invalid registration triggers another push registration with the same service type
        // that onCreate used.
        if (!validDevice) mHomePresenter.registerDeviceForPush(App.getDeviceServiceType(this), this);
    }

    @Override
    public void showFillEmail() {
        new FillEmailDialog(this, this).show();
    }

    @Override
    public void showVerifyEmail() {
        Dialog dialog = new Dialog(this);
        DialogVerifyEmailBinding verifyBinding = DialogVerifyEmailBinding.inflate(getLayoutInflater());
        dialog.setContentView(verifyBinding.getRoot());
        verifyBinding.resendVerificationEmail.setOnClickListener(v -> {
            dialog.dismiss();
            mHomePresenter.resendEmailVerification();
        });
        verifyBinding.iVeVerifiedMyEmail.setOnClickListener(v -> {
            dialog.dismiss();
            mHomePresenter.fetchCurrentUser();
        });
        verifyBinding.notNow.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void showNewDeviceNoEmail() {
        new NewDeviceNoEmailDialog(this, this).show();
    }

    @Override
    public void showNewDeviceVerifyDevice() {
        new NewDeviceVerifyDeviceDialog(this, this).show();
    }

    @Override
    public void showNewDeviceMaxDevice(int allowedNumberOfDevices) {
        new NewDeviceMaxDeviceDialog(allowedNumberOfDevices, this, this).show();
    }

    @Override
    public void showError(Throwable throwable) {
        // Any error gets the same general message; the throwable's details are not shown.
        Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show();
    }

    // endregion

    // region device-security dialog listeners

    @Override
    public void openProfile() {
        // The profile is pushed over the tabs, so Back returns to the current tab.
        loadFragment(ProfileFragment.newInstance());
    }

    @Override
    public void contactSupport() {
        startActivity(new Intent(this, SupportActivity.class).putExtra(Constants.INTENT_CODE_DEVICE_SECURITY_SUPPORT, true));
    }

    @Override
    public void newUserSupport() {
        // New users reach the same device-security support screen.
        contactSupport();
    }

    @Override
    public void signOut() {
        mHomePresenter.signOut();
    }

    @Override
    public void resendVerificationMail() {
        mHomePresenter.resendDeviceVerification();
    }

    @Override
    public void iVeVerifiedMyEmail() {
        // Fetching the user again lets the presenter see the verified state.
        mHomePresenter.fetchCurrentUser();
    }

    @Override
    public void viewMyDevices() {
        startActivity(new Intent(this, MyDevicesActivity.class));
    }

    // endregion
}
