/*
 * Sets up each activity in a fixed order: super.onCreate, then setupComponent with the app
 * component, then the custom tabs intent. onBindLiveData runs only after the subclass's onCreate.
 * Permission requests keep their listener in a SparseArray keyed by request code until Android
 * answers. Web pages open either in WebViewBottomSheet through launchUrl or through the
 * customTabsIntent field.
 */
package za.co.immedia.alchemy.ui.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import javax.inject.Inject;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.ui.bottomsheets.WebViewBottomSheet;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.permissions.OnPermissionRequestListener;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Base of the app's activities: hands the app component to the subclass's own component before
 * the subclass's onCreate body runs, and offers permission requests, in-app web pages and custom
 * tabs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    protected AnalyticsTracker analyticsTracker;

    @Inject
    protected TenantConfigurationHelper mTenantConfigurationHelper;

    @Inject
    protected Gson mGson;

    @Inject
    protected DialogHelper dialogHelper;

    @Inject
    protected ResourceHelper resourceHelper;

    @Inject
    protected GeneralHelper generalHelper;

    /**
     * Built with default options in onCreate, so it is null before then.
     */
    public CustomTabsIntent customTabsIntent;

    /**
     * Listeners of permission requests still waiting for an answer, by request code.
     */
    private final SparseArray<OnPermissionRequestListener> permissionListeners = new SparseArray<>();

    protected abstract void setupComponent(AlchemyComponent appComponent);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app component comes from the App singleton, so App must be set up before any
        // activity is created.
        setupComponent(App.getInstance().getComponent());
        customTabsIntent = new CustomTabsIntent.Builder().build();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the subclass's onCreate, so its views exist.
        onBindLiveData();
    }

    /**
     * Override this to bind data to LiveData listeners; runs once the activity is created.
     */
    protected void onBindLiveData() {
    }

    /**
     * Answers at once when the permission is already granted, otherwise asks Android and answers
     * from onRequestPermissionsResult.
     */
    public void requestPermission(@NonNull String permission, @Nullable OnPermissionRequestListener onPermissionRequestListener) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            if (onPermissionRequestListener != null) onPermissionRequestListener.onPermissionResult(true);
            return;
        }
        // The code is one more than the number of requests still pending, kept to the low eight
        // bits: with none pending it is 1, and with two pending it is 3.
        int requestCode = (permissionListeners.size() + 1) & 0xff;
        // A null listener is stored too; the result then has no one to tell.
        permissionListeners.put(requestCode, onPermissionRequestListener);
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OnPermissionRequestListener listener = permissionListeners.get(requestCode);
        // Removing the entry frees the code for later requests.
        permissionListeners.remove(requestCode);
        if (listener != null) {
            // Only the first permission's result counts. An empty result, as when the request is
            // interrupted, counts as denied.
            listener.onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * Opens the page in the in-app web view sheet under the given title.
     */
    public void launchUrl(@NonNull String url, @StringRes int title) {
        // Back dismisses the sheet, and dragging is turned off.
        WebViewBottomSheet.newBuilder(this)
                .setTitle(getString(title))
                .setUrl(url)
                .setOnBackPressListener(WebViewBottomSheet::dismiss)
                .setPersistTitle(true)
                .setDraggable(false)
                .show();
    }

    public void finishActivity() {
        finish();
    }
}
