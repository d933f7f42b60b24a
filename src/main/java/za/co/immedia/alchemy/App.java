/*
 * Sets up process-wide state once, when Android creates the Application. onCreate fills three
 * statics in order: the instance and context, then Firebase and logging, then the tenant settings,
 * and last the Dagger component that the rest of the app injects from. The static getters return
 * null until onCreate has run. Code that reads them during process start, before the Application
 * exists, gets nothing.
 */
package za.co.immedia.alchemy;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.alchemy.utils.FileLog;
import za.co.immedia.alchemy.utils.TenantConfig;

/**
 * The application class: reads the tenant settings, builds the app-wide dependency graph and
 * keeps the static handles (instance, context, component) that code without a Context uses.
 */
public class App extends Application {

    /**
     * Built in onCreate and only replaced there. Code that runs before onCreate finishes reads
     * null.
     */
    public static AlchemyComponent alchemyComponent;
    /**
     * The application context, not an activity, so holding it statically keeps no screen alive.
     */
    public static Context appContext;
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * "android" when Google Play services (and so FCM) can be used on this device, else
     * "huawei"; the device registration and push code only fetch an FCM token for "android".
     */
    public static String getDeviceServiceType(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
                ? "android" : "huawei";
    }

    public AlchemyComponent getComponent() {
        return alchemyComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other step so that the steps below, and anything they call, can already
        // use getInstance and getAppContext.
        instance = this;
        appContext = getApplicationContext();
        // What firebase-common's FirebaseInitProvider does at start: the default app from the options
        // in res/values (google_app_id, ...), for FirebaseInstanceId (the push token, sign-out).
        FirebaseApp.initializeApp(this);
        FileLog.ensureInitialized();
        TenantConfig.Builder.build(this);
        // Built after the tenant settings, near the end of start-up. The instance passed to
        // AlchemyModule is the one set above.
        alchemyComponent = DaggerAlchemyComponent.builder().alchemyModule(new AlchemyModule(this)).build();
        // Made once at start: AnalyticsTracker.init hands it to AnalyticsHelper for the screens
        // without injection.
        alchemyComponent.analyticsTracker();
    }
}
