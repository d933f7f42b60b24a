/*
 * Supplies the app-wide objects: Retrofit 1 gateways for the main, static, token, authorized and
 * store endpoints, analytics trackers, preferences, settings, interactors and small helpers.
 * Several providers store the first instance in a field of this module and return it on every
 * later call, so those objects are one-per-module without a Dagger scope; only the Bus binding
 * carries @Singleton. Each gateway comes from a RestAdapter whose request interceptor adds headers
 * per request, and three of the five gateways run on a client built by getTLS1_2Client. The
 * NetworkManager is assembled from all five gateways, and the interactors are built on top of it.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hwangjr.rxbus.Bus;
import com.jakewharton.retrofit.Ok3Client;

import dagger.Provides;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import javax.inject.Singleton;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.matomo.sdk.TrackerBuilder;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.exceptions.handler.RetrofitErrorHandler;
import za.co.immedia.alchemy.interactors.PanicButtonInteractorImpl;
import za.co.immedia.alchemy.interactors.UserAccountInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.PanicButtonInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.devices.DeviceCreateRequest;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.network.interfaces.TokenApi;
import za.co.immedia.alchemy.socketfactory.TLSSocketFactory;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.FileHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.MediaHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.Utility;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.date.DateFormatHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.url.UrlHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;
import za.co.immedia.helperkit.model.ApplicationUser;

@dagger.Module
public class AlchemyModule {

    /**
     * Context handed in by the constructor; besides being returned by provideApplicationContext it
     * is used directly for the store cache directory and the SMS retriever client.
     */
    private Context mContext;
    /**
     * mSharedPreferences, mGson, mNetworkManager and deviceCreateRequest start null and are filled
     * on the first call of their provider; every later call returns that same object.
     */
    private SharedPreferences mSharedPreferences;
    private Gson mGson;
    private NetworkManager mNetworkManager;
    private DeviceCreateRequest deviceCreateRequest;

    public AlchemyModule(Context context) {
        this.mContext = context;
    }

    @Provides
    Context provideApplicationContext(){
        return mContext;
    }

    @Provides
    public Gson provideGson() {
        // Built with default GsonBuilder settings once and reused, so provideSettingsHelper and
        // any other consumer receive the same Gson.
        if (mGson == null)
            mGson = new GsonBuilder().create();
        return mGson;
    }

    @Provides
    public CompositeSubscription provideCompositeSubscription() {
        // A new CompositeSubscription per injection, so each interactor that takes one owns its
        // own and clearing one leaves the others untouched.
        return new CompositeSubscription();
    }

    @Provides
    public DeviceCreateRequest provideDeviceCreateRequest() {
        // The same DeviceCreateRequest is handed to every consumer, so any state held in it is
        // shared between them.
        if (deviceCreateRequest == null) {
            deviceCreateRequest = new DeviceCreateRequest();
        }
        return deviceCreateRequest;
    }

    @Provides
    public NetworkManager provideNetworkManager(Context context, FabrikStoreGateway gateway, AlchemyGateway alchemyGateway, TokenApi tokenGateway, AlchemyAuthorizedGateway authorizedGateway, AlchemyStaticGateway mAlchemyStaticGateway) {
        // Only the first call's arguments are used; on later calls the passed context and gateways
        // are ignored and the cached manager comes back.
        if (mNetworkManager == null)
            mNetworkManager = new NetworkManager(context, gateway, alchemyGateway, tokenGateway, authorizedGateway, mAlchemyStaticGateway);
        return mNetworkManager;
    }

    @Provides
    public AlchemyGateway provideAlchemyGateway(Context context) {

        // Runs per request, so Utility.getUserAgent is read on each call rather than once when the
        // gateway is built.
        RequestInterceptor requestInterceptor = request -> {
            request.addHeader("accept", "application/json");
            request.addHeader("User-Agent", Utility.getUserAgent());
        };

        // Errors go through the shared RetrofitErrorHandler, logging is off, and a new TLS client
        // is built for this gateway alone.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(UrlHelper.getInstance().getFabrikAppApiBaseUrl(context))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setErrorHandler(RetrofitErrorHandler.getInstance())
                .setRequestInterceptor(requestInterceptor)
                .setClient(new Ok3Client(getTLS1_2Client()))
                .build();
        AlchemyGateway gateway = restAdapter.create(AlchemyGateway.class);

        return gateway;
    }

    @Provides
    public AlchemyStaticGateway provideAlchemyStaticGateway(Context context) {

        RequestInterceptor requestInterceptor = request -> {
            request.addHeader("accept", "application/json");
            request.addHeader("User-Agent", Utility.getUserAgent());
        };

        // No setClient call here, unlike the other API gateways, so this adapter uses
        // RestAdapter's default client instead of getTLS1_2Client, pointed at the static base URL.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(UrlHelper.getInstance().getStaticFabrikAppApiBaseUrl(context))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setErrorHandler(RetrofitErrorHandler.getInstance())
                .setRequestInterceptor(requestInterceptor)
                .build();
        AlchemyStaticGateway gateway = restAdapter.create(AlchemyStaticGateway.class);

        return gateway;
    }

    @Provides
    public TokenApi provideAlchemyTokenGateway(Context context, TenantConfigurationHelper tenantConfigurationHelper) {

        RequestInterceptor requestInterceptor = request -> {
            // The tenant's client credentials are read and Base64-encoded on every request;
            // NO_WRAP keeps a line break out of the header value.
            request.addHeader("Authorization", "Basic " + Base64.encodeToString(tenantConfigurationHelper.getAuthClientCredentials(context).getBytes(), Base64.NO_WRAP));
            request.addHeader("Content-type", "application/x-www-form-urlencoded");
            request.addHeader("accept", "application/json");
            // The api-version goes out as a query parameter on every token call, not as a header.
            request.addQueryParam("api-version", "1.20.0");
            request.addHeader("User-Agent", Utility.getUserAgent());
        };

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(UrlHelper.getInstance().getFabrikAppApiTokenBaseUrl(context))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(requestInterceptor)
                .setClient(new Ok3Client(getTLS1_2Client()))
                .setErrorHandler(RetrofitErrorHandler.getInstance())
                .build();
        TokenApi tokenGateway = restAdapter.create(TokenApi.class);

        return tokenGateway;
    }

    @Provides
    public AlchemyAuthorizedGateway provideAlchemyAuthorizedGateway(Context context, SettingsHelper settingsHelper) {

        RequestInterceptor requestInterceptor = request -> {

            // The user is looked up per request, so an access token saved after this gateway was
            // built is still picked up.
            ApplicationUser user = settingsHelper.getApplicationUser();

            // With no stored user or no access token the header becomes "Bearer " with nothing
            // after it, and the request is still sent.
            request.addHeader("Authorization", "Bearer " + ((user != null && user.accessToken != null) ? user.accessToken : ""));
            request.addHeader("accept", "application/json");
            request.addHeader("User-Agent", Utility.getUserAgent());
        };

        // Set up like AlchemyGateway on the same base URL; the difference is the Authorization
        // header added by this interceptor.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(UrlHelper.getInstance().getFabrikAppApiBaseUrl(context))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(requestInterceptor)
                .setClient(new Ok3Client(getTLS1_2Client()))
                .setErrorHandler(RetrofitErrorHandler.getInstance())
                .build();
        AlchemyAuthorizedGateway gateway = restAdapter.create(AlchemyAuthorizedGateway.class);

        return gateway;
    }

    @Provides
    public FabrikStoreGateway providesFabrikStoreGateway(Context context, SettingsHelper settingsHelper) {
        // 10 * 1024 * 1024 = 10,485,760 bytes of HTTP cache, placed in the cache directory of
        // mContext rather than of the context parameter.
        int cacheSize = 10 * 1024 * 1024;
        Cache cache = new Cache(mContext.getCacheDir(), cacheSize);
        // The logging level is never set, so the interceptor stays at its default level.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // This client is separate from getTLS1_2Client: none of its TLS socket factory, 10-second
        // timeouts, connection pool or image/webp header apply here.
        OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
                .addNetworkInterceptor(httpLoggingInterceptor)
                .cache(cache)
                .build();
        // Same bearer rule as the authorized gateway, but no User-Agent header is added.
        RequestInterceptor requestInterceptor = request -> {

            ApplicationUser user = settingsHelper.getApplicationUser();

            request.addHeader("Authorization", "Bearer " + ((user != null && user.accessToken != null) ? user.accessToken : ""));
            request.addHeader("accept", "application/json");
        };
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(UrlHelper.getInstance().getVideosBaseUrl(context))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(requestInterceptor)
                .setClient(new Ok3Client(okHttpClient))
                .setErrorHandler(RetrofitErrorHandler.getInstance())
                .build();
        FabrikStoreGateway gateway = restAdapter.create(FabrikStoreGateway.class);

        return gateway;
    }

    @Provides
    public SharedPreferences provideSharedPreferences(Context context) {
        // Default shared preferences for the context of the first call, cached for later calls.
        if (mSharedPreferences == null)
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return mSharedPreferences;
    }

    @Provides
    public Tracker provideGoogleAnalyticsTracker(Context context, TenantConfigurationHelper tenantConfigurationHelper) {
        // A new tracker per injection, using the tenant's tracking ID, with advertising ID
        // collection switched on.
        Tracker tracker = GoogleAnalytics.getInstance(context).newTracker(tenantConfigurationHelper.getGoogleAnalyticsTrackingId(context));
        tracker.enableAdvertisingIdCollection(true);
        return tracker;
    }

    @Provides
    @Nullable
    public org.matomo.sdk.Tracker provideMatomoTracker(Context context, TenantConfigurationHelper tenantConfigurationHelper){
        // A tracking ID of -1 means Matomo is not configured for the tenant, so null is returned;
        // the binding is @Nullable, as is AnalyticsTracker's Matomo tracker.
        if(tenantConfigurationHelper.getMatomoTrackingId(context) == -1){
            return null;
        }
        // The tracking ID is read again here; the builder takes the tenant's Matomo API URL, that
        // ID and the tenant ID, and is built against the Matomo instance for the context.
        return new TrackerBuilder(tenantConfigurationHelper.getMatomoApiUrl(context), tenantConfigurationHelper.getMatomoTrackingId(context), tenantConfigurationHelper.getTenantId(context)).build(org.matomo.sdk.Matomo.getInstance(context));
    }

    @Provides
    public SettingsHelper provideSettingsHelper(Context context, Gson gson) {
        // Cached on first call; the Gson passed in comes from provideGson, so both share one
        // instance.
        if (mSettingsHelper == null)
            mSettingsHelper = new SettingsHelper(context, gson);
        return mSettingsHelper;
    }

    private SettingsHelper mSettingsHelper;
    private DateFormatHelper dateFormatHelper;

    @Provides
    public DateFormatHelper providesDateFormatHelper() {
        return dateFormatHelper == null ? new DateFormatHelper() : dateFormatHelper;
    }

    @Provides
    public FirebaseInstanceId provideFirebaseInstanceId(){
        return  FirebaseInstanceId.getInstance();
    }

    @Provides
    public SmsRetrieverClient provideSmsRetrieverClient(){
        return SmsRetriever.getClient(mContext);
    }

    @Provides
    public FirebaseNetworkManager provideFirebaseNetworkManager(Provider<FirebaseInstanceId> fireBaseInstanceProvider, Provider<SmsRetrieverClient> smsRetrieverClientProvider) {
        // Providers are passed instead of instances, so the manager can obtain FirebaseInstanceId
        // and SmsRetrieverClient when it needs them rather than at construction.
        return new FirebaseNetworkManager(fireBaseInstanceProvider, smsRetrieverClientProvider);
    }

    @Provides
    UserAccountInteractor provideUserAccountInteractor(NetworkManager networkManager, SettingsHelper settingsHelper, FirebaseNetworkManager firebaseNetworkManager) {
        // A new interactor each time, though the NetworkManager and SettingsHelper it receives are
        // the cached ones.
        return new UserAccountInteractorImpl(networkManager, settingsHelper, firebaseNetworkManager);
    }

    @Provides
    public AnalyticsTracker provideAnalyticsTracker(Tracker tracker, @Nullable org.matomo.sdk.Tracker matomoTracker, Context context) {
        // matomoTracker is null whenever the tenant has no Matomo tracking ID, so init must accept
        // a null second argument.
        return AnalyticsTracker.Companion.init(tracker, matomoTracker, context);
    }

    @Provides
    public UrlHelper provideUrlHelper() {
        return UrlHelper.getInstance();
    }

    @Provides
    public TenantConfigurationHelper provideTenantConfigurationHelper(UrlHelper urlHelper) {
        // Depends on the UrlHelper binding above, which is UrlHelper's own single instance.
        return TenantConfigurationHelper.getInstance(urlHelper);
    }

    @Provides
    public PanicButtonInteractor providesPanicButtonInteractor(NetworkManager networkManager) {
        return new PanicButtonInteractorImpl(networkManager);
    }

    @Provides
    @Singleton
    public Bus providesBus() {
        return new Bus();
    }

    private NetworkInfo networkInfo = null;

    @Provides
    public ImageLoader provideImageLoader() {
        return new ImageLoader();
    }

    @Provides
    public ResourceHelper provideResourceHelper(Context context) {
        return new ResourceHelper(context);
    }

    @Provides
    public FileHelper provideFileHelper(Context context) {
        return new FileHelper(context);
    }

    @Provides
    public GeneralHelper provideGeneralHelper() {
        return new GeneralHelper();
    }

    /**
     * Each DialogHelper gets a fresh GeneralHelper, since provideGeneralHelper creates a new one
     * per injection.
     */
    @Provides
    public DialogHelper provideDialogHelper(GeneralHelper generalHelper) {
        return new DialogHelper(generalHelper);
    }

    @Provides
    public MediaHelper provideMediaHelper(Context context) {
        return new MediaHelper(context);
    }


    /**
     * Builds a new OkHttp client per call, trusting the platform's default trust manager and
     * opening sockets through TLSSocketFactory; if any step throws, the stack trace is printed and
     * null is returned.
     */
    private OkHttpClient getTLS1_2Client() {
        OkHttpClient client = null;

        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates;
            // trustManagers[0] is later cast to X509TrustManager.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();

            // Reads and connects time out after 10 seconds, the pool keeps zero idle connections
            // so none are held for reuse, and only HTTP/1.1 is offered.
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // addHeader appends, so requests from the JSON gateways carry both their
                        // application/json accept value and image/webp.
                        request = request.newBuilder()
                                .addHeader("accept", "image/webp")
                                .build();
                        return chain.proceed(request);
                    })
                    .sslSocketFactory(new TLSSocketFactory(), (X509TrustManager) trustManagers[0])
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .connectionPool(new ConnectionPool(0, 5, TimeUnit.MINUTES))
                    .protocols(CollectionUtils.listOf(Protocol.HTTP_1_1))
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return client;
    }
}
