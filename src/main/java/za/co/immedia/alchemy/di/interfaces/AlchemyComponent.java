/*
 * Declares the app-wide graph over AlchemyModule under @Singleton. It exposes the analytics
 * tracker as a provision method. It also fills the injected fields of fragments and services that
 * are created elsewhere and passed to its inject methods.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import javax.inject.Singleton;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService;
import za.co.immedia.alchemy.service.firebase.AlchemyUpdatePushTokenService;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * App-wide component. App builds one and hands it to BaseActivity.setupComponent; the per-screen
 * components take it as their dependency.
 */
@Singleton
@Component(modules = {AlchemyModule.class})
public interface AlchemyComponent {

    // Lets components that declare this one as a dependency reach the tracker; this is the only
    // binding it exposes that way.
    AnalyticsTracker analyticsTracker();

    // Each inject only fills fields on an existing instance and returns nothing; it never creates
    // the fragment or service itself.
    void inject(BaseFragment baseFragment);

    void inject(WebSocketService webSocketService);

    void inject(AlchemyUpdatePushTokenService alchemyUpdatePushTokenService);

    void inject(AlchemyFirebaseMessagingService alchemyFirebaseMessagingService);
}
