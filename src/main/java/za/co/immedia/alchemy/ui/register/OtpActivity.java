/*
 * Hosts the OTP step by reading the cellphone number, entry flags and tenant-specific extras from
 * the launching intent and placing the matching OtpFragment variant in the container. TenantConfig
 * decides both which variant is chosen and which header is shown, checking Cosmos login first,
 * then the GlobalLabs tenant. The activity also injects its dependencies through a Dagger
 * component and finishes when the toolbar home button is pressed.
 */
package za.co.immedia.alchemy.ui.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.ActivityLoginBinding;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.OtpModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerOtpComponent;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.utils.TenantConfig;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.model.CosmosUser;

public class OtpActivity extends BaseActivity implements OtpFragment.OnFragmentInteractionListener {

    @Inject
    SettingsHelper mSettingsHelper;

    /**
     * Intent extra keys callers use to pass the cellphone number, token, username, password and
     * CosmosUser to this screen.
     */
    public static final String ARG_EXTRA_CELLPHONE_NUMBER = "za.co.immedia.alchemy.ui.register.OtpActivity.extra.CELLPHONE_NUMBER";
    public static final String ARG_EXTRA_TOKEN = "za.co.immedia.alchemy.ui.register.OtpFragment.extra.TOKEN";
    public static final String ARG_EXTRA_USERNAME = "za.co.immedia.alchemy.ui.register.OtpActivity.extra.USERNAME";
    public static final String ARG_EXTRA_PASSWORD = "za.co.immedia.alchemy.ui.register.OtpActivity.extra.PASSWORD";

    public static final String ARG_EXTRA_COSMOS_USER = "za.co.immedia.alchemy.ui.register.OtpActivity.extra.COSMOS_USER";
    ActivityLoginBinding binding;
    /**
     * Tab index from the launching intent, passed on to the fragment; stays 0 when there is no
     * intent or no extra.
     */
    private int selectedTabId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupHeaderView();
        // The skip row starts hidden on this screen.
        binding.skipLayout.getRoot().setVisibility(View.GONE);
        boolean launchedFromOnboarding = false;
        if (getIntent() != null) {
            launchedFromOnboarding = getIntent().getBooleanExtra("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", false);
            selectedTabId  = getIntent().getIntExtra(LoginActivity.SELECTED_TAB, 0);
        }
        // Cosmos login is checked before the GlobalLabs tenant, so a config with both uses the
        // Cosmos variant. Only the GlobalLabs variant receives username, password and token, and
        // only the Cosmos and default variants receive the tab index.
        if (TenantConfig.isCosmosLoginEnabled()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.base_settings_container, OtpFragment.newInstance(getIntent().getStringExtra(ARG_EXTRA_CELLPHONE_NUMBER), (CosmosUser) getIntent().getSerializableExtra(ARG_EXTRA_COSMOS_USER), launchedFromOnboarding, selectedTabId)).commit();
        } else if (TenantConfig.isGlobalLabsTenant()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.base_settings_container, OtpFragment.newInstance(getIntent().getStringExtra(ARG_EXTRA_CELLPHONE_NUMBER), getIntent().getStringExtra(ARG_EXTRA_USERNAME), getIntent().getStringExtra(ARG_EXTRA_PASSWORD), launchedFromOnboarding, getIntent().getStringExtra(ARG_EXTRA_TOKEN))).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.base_settings_container, OtpFragment.newInstance(getIntent().getStringExtra(ARG_EXTRA_CELLPHONE_NUMBER), launchedFromOnboarding, selectedTabId)).commit();
        }
        // Both titles are set because setupHeaderView decides which header is visible.
        binding.loginTitle.setText(R.string.title_confirm_identity);
        binding.tvCosmosTitle.setText(R.string.title_confirm_identity);

        binding.skipLayout.skipTextView.setOnClickListener(view -> {
            analyticsTracker.sendEventOnboardingSkipConnect();
            Intent intent = new Intent(getBaseContext(), HomeActivity.class);
            // NEW_TASK with CLEAR_TASK drops the existing task's activities, so Back from home
            // does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the activity, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setupComponent(AlchemyComponent appComponent) {
        // Builds the OTP component on top of the app component, with modules bound to this
        // activity, then injects fields such as mSettingsHelper.
        DaggerOtpComponent.builder()
                .alchemyComponent(appComponent)
                .alchemyModule(new AlchemyModule(this))
                .alchemyGloballabsModule(new AlchemyGloballabsModule(this))
                .otpModule(new OtpModule(this))
                .build()
                .inject(this);
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Each call returns a new, empty CompositeSubscription; the activity keeps no reference to
        // it.
        return new CompositeSubscription();
    }

    /**
     * With Cosmos login the Cosmos header is shown and the standard header is made INVISIBLE, so
     * it still takes layout space; otherwise the Cosmos header is GONE.
     */
    private void setupHeaderView() {
        if (TenantConfig.isCosmosLoginEnabled()) {
            binding.headerLayout.setVisibility(View.INVISIBLE);
            binding.clCosmosHeader.setVisibility(View.VISIBLE);
            binding.tvCosmosTitle.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            binding.clCosmosHeader.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
        }
    }
}
