/*
 * Hosts the login flow. onCreate places exactly one starting fragment into
 * base_settings_container, chosen from the tenant's Cosmos flag and the intent extras. The
 * activity then serves as the callback listener for every login, register, agreement and
 * onboarding fragment, handling their title changes, skip-layout visibility and subscription
 * requests. The header style follows the same tenant flag. The skip link jumps to HomeActivity and
 * clears the task. Dagger injection is wired through setupComponent.
 */
package za.co.immedia.alchemy.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.cosmos.ui.CosmosForgetPasswordFragment;
import za.co.immedia.alchemy.cosmos.ui.CosmosLoginFragment;
import za.co.immedia.alchemy.cosmos.ui.CosmosRegisterFragment;
import za.co.immedia.alchemy.cosmos.ui.CosmosSingleSignInFragment;
import za.co.immedia.alchemy.databinding.ActivityLoginBinding;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.LoginModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerLoginComponent;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.onboarding.OnboardingUpdateProfileFragment;
import za.co.immedia.alchemy.ui.register.RegisterFragment;
import za.co.immedia.alchemy.utils.TenantConfig;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public class LoginActivity extends BaseActivity
    implements LoginFragment.OnFragmentInteractionListener,CosmosLoginFragment.OnFragmentInteractionListener,CosmosSingleSignInFragment.OnFragmentInteractionListener,
    CosmosRegisterFragment.OnFragmentInteractionListener,CosmosForgetPasswordFragment.OnFragmentInteractionListener,RegisterFragment.OnFragmentInteractionListener, AgreementFragment.OnFragmentInteractionListener,OnboardingUpdateProfileFragment.OnFragmentInteractionListener {

    /**
     * Intent extra keys that callers set to choose which starting fragment onCreate shows.
     */
    public static String IS_COSMOS_LOGIN="IS_COSMOS_LOGIN";
    public static String IS_REGISTER_INTENT="IS_REGISTER_INTENT";
    public static String SELECTED_TAB="selected_tab";
    public static String IS_SINGLE_LOGIN="IS_SINGLE_LOGIN";

    /**
     * Populated by the inject call at the end of setupComponent.
     */
    @Inject
    SettingsHelper mSettingsHelper;

    /**
     * This stays null until onCreate inflates it, which is why changeTitle guards against null.
     */
    private ActivityLoginBinding binding = null;

    /**
     * Tab index read from SELECTED_TAB, defaulting to 0, and passed on to whichever fragment is
     * shown.
     */
    private int selectedTabId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupHeaderView();
        // Only the skip text of the shared skip layout is used here, so its navigation chevrons
        // are hidden.
        binding.skipLayout.chevronLeft.setVisibility(View.GONE);
        binding.skipLayout.chevronRight.setVisibility(View.GONE);

        boolean launchedFromOnboarding = false;
        if (getIntent() != null) {
            selectedTabId = getIntent().getIntExtra(SELECTED_TAB,0);
            // The key matches the literal that AgreementFragment and the fragments use for the
            // same flag.
            launchedFromOnboarding = getIntent().getBooleanExtra("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", false);
        }

        // The Cosmos screens need both the tenant flag and the IS_COSMOS_LOGIN extra. Among them,
        // register wins over single sign-in. With IS_COSMOS_LOGIN, IS_REGISTER_INTENT and
        // IS_SINGLE_LOGIN all true, CosmosRegisterFragment is shown. With only IS_COSMOS_LOGIN
        // set, CosmosLoginFragment is shown.
        if (TenantConfig.isCosmosLoginEnabled() && getIntent()!=null && getIntent().getBooleanExtra(IS_COSMOS_LOGIN,false)){
                if(getIntent().getBooleanExtra(IS_REGISTER_INTENT,false)){
                    // The Companion factory result is cast to Fragment so it can be passed to
                    // replace.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.base_settings_container, (Fragment) CosmosRegisterFragment.Companion.newInstance(launchedFromOnboarding,selectedTabId))
                            .commit();
                }else if(getIntent().getBooleanExtra(IS_SINGLE_LOGIN,false)){
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.base_settings_container, (Fragment) CosmosSingleSignInFragment.Companion.newInstance(launchedFromOnboarding,selectedTabId))
                            .commit();
                }else{
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.base_settings_container, (Fragment) CosmosLoginFragment.Companion.newInstance(launchedFromOnboarding,selectedTabId))
                            .commit();
                }
        }else{

            // Any other case, including the Cosmos extra set on a tenant without Cosmos, falls
            // back to the standard LoginFragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.base_settings_container,
                            LoginFragment.newInstance(launchedFromOnboarding,selectedTabId))
                    .commit();
        }

        // The analytics event is sent before navigating. The flags make Home the root of a new
        // task, discarding login.
        binding.skipLayout.skipTextView.setOnClickListener(v -> {
            analyticsTracker.sendEventOnboardingSkipConnect();

            Intent homeActivity = new Intent(getBaseContext(), HomeActivity.class);
            homeActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeActivity);
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up/home arrow closes this screen. The item is still passed to super afterwards.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void setupComponent(AlchemyComponent appComponent) {
        // Builds the login component on top of the app component with this activity's modules,
        // then injects fields such as mSettingsHelper.
        DaggerLoginComponent.builder()
                .alchemyComponent(appComponent)
                .alchemyModule(new AlchemyModule(this))
                .alchemyGloballabsModule(new AlchemyGloballabsModule(this))
                .loginModule(new LoginModule())
                .build()
                .inject(this);

    }

    @Override
    public void changeTitle(String title) {
        // Both title views get the text because only one header is visible, depending on
        // setupHeaderView.
        if (binding!=null && title!=null) {
            binding.loginTitle.setText(title);
            binding.tvCosmosTitle.setText(title);
        }
    }

    @Override
    public void showSkipLayout(boolean show) {
        // Fragments toggle this; AgreementFragment calls it with true from onViewCreated.
        binding.skipLayout.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Each call returns a fresh, empty CompositeSubscription, so no two callers share one.
        return  new CompositeSubscription();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupHeaderView() {
        // With Cosmos enabled, the standard header is made INVISIBLE rather than GONE, so it still
        // takes up its layout space. The Cosmos title is tinted with the primary colour.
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
