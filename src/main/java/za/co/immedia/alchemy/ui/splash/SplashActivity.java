/*
 * Launcher that waits once for the featured billboard campaigns and then routes. onCreate observes
 * the SplashViewModel's LiveData before asking for the campaigns, and onBillboards picks the next
 * screen, starts it and finishes the splash.
 */
package za.co.immedia.alchemy.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.onboarding.features.OnboardingFeaturesActivity;
import za.co.immedia.alchemy.ui.splash.viewmodels.SplashViewModel;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.model.SmartBillboardModel;
import za.co.immedia.helperkit.utils.Settings;
import za.co.immedia.smartbillboards.activities.SmartBillboardActivity;

/**
 * The launcher: shows the tenant logo while the featured campaigns load, then opens the
 * billboards when there are some, otherwise the onboarding on first launch, otherwise home.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SplashViewModel splashViewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        // LiveData delivers only while this activity is started, so a result that lands in the
        // background is routed on return.
        splashViewModel.getBillboardData().observe(this, this::onBillboards);
        splashViewModel.getFeaturedCampaigns();
    }

    /**
     * Null and empty both mean no billboards; the onboarding flag defaults to false, so a fresh
     * install sees onboarding before home.
     */
    private void onBillboards(List<SmartBillboardModel> billboards) {
        Intent next;
        if (billboards != null && !billboards.isEmpty()) {
            // The copy makes the list an ArrayList, which putExtra takes as a Serializable.
            next = new Intent(this, SmartBillboardActivity.class)
                    .putExtra(getString(R.string.smart_billboards_list), new ArrayList<>(billboards))
                    .putExtra(getString(R.string.launching_activity), Constants.SPLASH_ACIVITY);
        } else if (!new Settings(this).getBoolean(Constants.PREFERENCES_HAS_SEEN_ONBOARDING, false)) {
            next = new Intent(this, OnboardingFeaturesActivity.class)
                    .putExtra(Constants.INTENT_ARGUMENT_LAUNCHED_FROM_ONBOARDING, true);
        } else {
            next = new Intent(this, HomeActivity.class);
        }
        startActivity(next);
        // Finishing removes the splash, so Back from the next screen never returns to it.
        finish();
    }
}
