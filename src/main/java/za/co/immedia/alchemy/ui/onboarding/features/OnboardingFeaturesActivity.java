/*
 * Builds its pages from the onboarding_features string array, one centred TextView per string
 * inside a ViewPager2. The chevrons in the skip layout show only when a page exists in their
 * direction. Skip and back both run done, which stores the seen flag, picks the next screen only
 * when the launch extra is set, and then finishes.
 */
package za.co.immedia.alchemy.ui.onboarding.features;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.OnboardingSkipLayoutBinding;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.model.ApplicationUser;
import za.co.immedia.helperkit.utils.Settings;

/**
 * The app overview: one page per feature, paged with the chevrons; skip ends it. Opened by the
 * launcher on first launch (then it goes on to sign-in, or home when signed in) and from Settings
 * (then it just closes).
 */
public class OnboardingFeaturesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_features);
        ViewPager2 pager = findViewById(R.id.features_pager);
        OnboardingSkipLayoutBinding skipLayout = OnboardingSkipLayoutBinding.bind(findViewById(R.id.skip_layout));
        // Hides the action bar only when the theme provides one.
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        String[] features = getResources().getStringArray(R.array.onboarding_features);
        // Every page has the same shape, so one view type serves all of them and binding only
        // swaps the text.
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView page = new TextView(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                page.setGravity(Gravity.CENTER);
                // Text size is in sp; padding is in raw pixels.
                page.setTextSize(22);
                page.setPadding(48, 48, 48, 48);
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(features[position]);
            }

            @Override
            public int getItemCount() {
                return features.length;
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // With three features, page 0 hides left and shows right, page 1 shows both, and
                // page 2 shows left and hides right.
                skipLayout.chevronLeft.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
                skipLayout.chevronRight.setVisibility(position < features.length - 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Each chevron moves one page, and it is invisible at the end it would run past.
        skipLayout.chevronLeft.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() - 1));
        skipLayout.chevronRight.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() + 1));
        skipLayout.skipTextView.setOnClickListener(v -> done());
    }

    private void done() {
        // The flag is stored before anything else, so leaving by back also counts as seen.
        new Settings(this).setBoolean(Constants.PREFERENCES_HAS_SEEN_ONBOARDING, true);
        if (getIntent().getBooleanExtra(Constants.INTENT_ARGUMENT_LAUNCHED_FROM_ONBOARDING, false)) {
            ApplicationUser user = AppHelper.getInstance().getApplicationUser(this);
            // A null user or a null access token both lead to sign-in, which is told it follows
            // onboarding.
            startActivity(user != null && user.accessToken != null ? new Intent(this, HomeActivity.class)
                    : new Intent(this, LoginActivity.class).putExtra(Constants.INTENT_ARGUMENT_LAUNCHED_FROM_ONBOARDING, true));
        }
        // Finishes on every path, so the overview is not left behind the next screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not go back a page and super is not called; it ends the overview just as skip
        // does.
        done();
    }
}
