package za.co.immedia.alchemy.ui.home;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.ActivityHomeBinding;
import za.co.immedia.alchemy.databinding.DialogVerifyEmailBinding;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.HomeModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerHomeComponent;
import za.co.immedia.alchemy.mix.viewmodels.SharedViewModel;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.ui.TNCCDialog;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.contentmoderation.MyDevicesActivity;
import za.co.immedia.alchemy.ui.dialog.FillEmailDialog;
import za.co.immedia.alchemy.ui.dialog.NewDeviceMaxDeviceDialog;
import za.co.immedia.alchemy.ui.dialog.NewDeviceNoEmailDialog;
import za.co.immedia.alchemy.ui.dialog.NewDeviceVerifyDeviceDialog;
import za.co.immedia.alchemy.ui.home.interfaces.HomePresenter;
import za.co.immedia.alchemy.ui.home.interfaces.HomeView;
import za.co.immedia.alchemy.ui.settings.SettingsActivity;
import za.co.immedia.alchemy.ui.support.SupportActivity;
import za.co.immedia.alchemy.utils.TenantConfig;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.model.SmartBillboardModel;
import za.co.immedia.smartbillboards.activities.SmartBillboardActivity;

/**
 * The home screen: the tenant's tabs in a pager driven by the bottom navigation, fragments pushed
 * over them in frame_container, the playback bar, the search bar, the drawer with settings and
 * the device-security and terms prompts that HomePresenter asks for.
 */
public class HomeActivity extends BaseActivity implements HomeView, FillEmailDialog.DialogListener,
        NewDeviceNoEmailDialog.DialogListener, NewDeviceVerifyDeviceDialog.DialogListener,
        NewDeviceMaxDeviceDialog.DialogListener {

    public static final String EXTRA_FROM_PUSH_NOTIFICATION = "from_push_notification";
    public static final String EXTRA_OPEN_CONVERSATION_TAB = "open_conversation_tab";
    public static final String EXTRA_SELECTED_TAB = "selected_tab";

    private static final String EXTRA_SHOW_PLAYBACK_BAR = "za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR";

    @Inject
    HomePresenter mHomePresenter;

    private ActivityHomeBinding binding;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private SharedViewModel sharedViewModel;

    @NonNull
    private String searchQuery = "";
    private boolean searchable;

    /**
     * The tabs of the bottom navigation, in order; each page of the pager is one of them.
     */
    private final List<Tab> tabs = new ArrayList<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WebSocketService.ACTION_WEB_SOCKET_CONNECTION_STATUS.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(WebSocketService.EXTRA_WEB_SOCKET_CONNECTION_STATUS, false);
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

        setupDrawer();
        setupSearch();
        setupTabs();
        binding.playbackContainer.setVisibility(View.GONE);
        binding.playbackExpandedContainer.setVisibility(View.GONE);
        binding.adContainer.setVisibility(View.GONE);
        binding.webSocketStatusView.setVisibility(View.GONE);

        mHomePresenter.validateSearchFunction(TenantConfig.hasSearchToolIcon());
        if (mHomePresenter.isUserSignedIn()) {
            if (TenantConfig.hasDeviceSecurity()) mHomePresenter.checkDeviceRegistered();
            mHomePresenter.setPushToken(App.getDeviceServiceType(this), this);
            mHomePresenter.registerDeviceForPush(App.getDeviceServiceType(this), this);
            mHomePresenter.fetchCurrentUser();
        }
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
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
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Opens the tab an extra asks for: the chat tab for shares from other apps and chat pushes,
     * or the tab id passed on by the sign-in screens.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) return;
        int tabId = intent.getIntExtra(EXTRA_SELECTED_TAB, 0);
        if (Intent.ACTION_SEND.equals(intent.getAction()) || intent.getBooleanExtra(EXTRA_OPEN_CONVERSATION_TAB, false)
                || intent.getBooleanExtra(EXTRA_FROM_PUSH_NOTIFICATION, false)) {
            tabId = R.id.navigation_messages;
        }
        if (tabId != 0 && binding.bottomNavigation.getMenu().findItem(tabId) != null) {
            binding.bottomNavigation.setSelectedItemId(tabId);
        }
    }

    // region tabs

    private static final class Tab {
        final int id;
        final CharSequence title;
        final int icon;
        final Callable<Fragment> fragment;

        Tab(int id, CharSequence title, int icon, Callable<Fragment> fragment) {
            this.id = id;
            this.title = title;
            this.icon = icon;
            this.fragment = fragment;
        }
    }

    /**
     * Adds a tab unless the bottom navigation is full; an id of 0 gets a generated one.
     */
    private void addTab(int id, CharSequence title, int icon, Callable<Fragment> fragment) {
        if (tabs.size() < binding.bottomNavigation.getMaxItemCount()) {
            tabs.add(new Tab(id != 0 ? id : View.generateViewId(), title, icon, fragment));
        }
    }

    /**
     * The tabs the tenant settings turn on, in their order.
     */
    private void buildTabs() {
    }

    private void setupTabs() {
        buildTabs();
        Menu menu = binding.bottomNavigation.getMenu();
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            menu.add(Menu.NONE, tab.id, i, tab.title).setIcon(tab.icon);
        }
        binding.bottomNavigation.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                try {
                    return tabs.get(position).fragment.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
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
        if (!tabs.isEmpty()) setTitle(tabs.get(0).title);
    }

    // endregion

    // region drawer and toolbar

    private int drawerGravity() {
        return TenantConfig.isNavDrawerRight() ? Gravity.END : Gravity.START;
    }

    private void setupDrawer() {
        ((DrawerLayout.LayoutParams) binding.navigationView.getLayoutParams()).gravity = drawerGravity();
        binding.toolbar.setNavigationIcon(new DrawerArrowDrawable(binding.toolbar.getContext()));
        binding.toolbar.setNavigationOnClickListener(v -> binding.drawerLayout.openDrawer(drawerGravity()));
        binding.fabrikLogo.setImageResource(R.drawable.bg_about_tenant_logo);
        try {
            binding.fabrikVersionTextView.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            binding.fabrikVersionTextView.setVisibility(View.GONE);
        }
        binding.navigationFooter.getMenu().add(Menu.NONE, R.id.nav_settings, 0, R.string.settings);
        binding.navigationFooter.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        binding.navigationContainer.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        refreshDrawerMenu();
    }

    private boolean onDrawerItemSelected(MenuItem item) {
        binding.drawerLayout.closeDrawers();
        if (item.getItemId() == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (item.getItemId() == R.id.nav_sign_out) {
            showLogOutPrompt();
        }
        return true;
    }

    private void refreshDrawerMenu() {
        Menu menu = binding.navigationContainer.getMenu();
        menu.clear();
        if (mHomePresenter.isUserSignedIn()) {
            menu.add(Menu.NONE, R.id.nav_sign_out, 0, R.string.sign_out);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (searchable) {
            menu.add(Menu.NONE, R.id.home_menu_search, 0, R.string.home_search)
                    .setIcon(android.R.drawable.ic_menu_search)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.home_menu_search) {
            boolean show = binding.rlSearch.getRoot().getVisibility() != View.VISIBLE;
            binding.rlSearch.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) binding.rlSearch.etSearch.requestFocus();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupSearch() {
        binding.rlSearch.getRoot().setVisibility(View.GONE);
        binding.rlSearch.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                sharedViewModel.searchedText(v.getText().toString().trim());
                return true;
            }
            return false;
        });
        binding.rlSearch.ivCLear.setOnClickListener(v -> {
            binding.rlSearch.etSearch.setText("");
            binding.rlSearch.getRoot().setVisibility(View.GONE);
            sharedViewModel.searchedText("_CLEAR_");
        });
    }

    // endregion

    // region members the hosted fragments use

    @NonNull
    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(@NonNull String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public View getFilter() {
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
        binding.frameContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void clearPushedFragments() {
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        binding.frameContainer.setVisibility(View.GONE);
    }

    /**
     * Slides the playback bar into view.
     */
    public void slideContainerUp() {
        if (isShowingPlaybackBar()) return;
        binding.playbackContainer.setVisibility(View.VISIBLE);
        binding.playbackContainer.setTranslationY(getResources().getDimension(R.dimen.playback_bar_height));
        ObjectAnimator.ofFloat(binding.playbackContainer, View.TRANSLATION_Y, 0f).start();
    }

    /**
     * Slides the playback bar out of view.
     */
    public void slideContainerDown() {
        binding.playbackContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(drawerGravity())) {
            binding.drawerLayout.closeDrawers();
            return;
        }
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (current instanceof BaseFragment) ((BaseFragment) current).onBackPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) binding.frameContainer.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    // endregion

    // region HomeView

    @Override
    public void navigateToFeaturedScreen(List<SmartBillboardModel> smartBillboardModels) {
        Intent intent = new Intent(this, SmartBillboardActivity.class);
        intent.putExtra(getString(R.string.smart_billboards_list), (Serializable) new ArrayList<>(smartBillboardModels));
        intent.putExtra(getString(R.string.launching_activity), Constants.HOME_ACIVITY);
        startActivity(intent);
    }

    @Override
    public void setCompositeSubscription(CompositeSubscription compositeSubscription) {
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
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_message_logout_confirmation)
                .setPositiveButton(R.string.yes, (d, w) -> mHomePresenter.signOut())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void updateTermsAndConditions(String email) {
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
                launchUrl(mTenantConfigurationHelper.getEulaUrl(HomeActivity.this), R.string.terms_and_conditions);
            }

            @Override
            public void showTermsAndConditions() {
                launchUrl(mTenantConfigurationHelper.getTermsAndConditionsUrl(HomeActivity.this), R.string.terms_and_conditions);
            }
        }).show();
    }

    @Override
    public void refreshProfile() {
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
        Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show();
    }

    // endregion

    // region device-security dialog listeners

    @Override
    public void openProfile() {
    }

    @Override
    public void contactSupport() {
        startActivity(new Intent(this, SupportActivity.class).putExtra(Constants.INTENT_CODE_DEVICE_SECURITY_SUPPORT, true));
    }

    @Override
    public void newUserSupport() {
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
        mHomePresenter.fetchCurrentUser();
    }

    @Override
    public void viewMyDevices() {
        startActivity(new Intent(this, MyDevicesActivity.class));
    }

    // endregion
}
