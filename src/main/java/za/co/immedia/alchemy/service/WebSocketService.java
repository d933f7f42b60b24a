/*
 * Keeps one WebSocket connection open for the app and turns what arrives on it into local
 * broadcasts. onCreate injects dependencies, registers a connectivity receiver and starts an
 * asynchronous connect. The listener built in establishWebSocketConnection sends the access token
 * once the socket connects, splits incoming text by its type field into live-stream or chat
 * payloads, and reports each connect, disconnect or error as a connection-status broadcast. Bound
 * clients reach the instance through WebSocketServiceBinder to read the status, resend the token
 * or force a reconnect. The network receiver rebuilds or recreates the socket when connectivity
 * returns and disconnects it when connectivity is lost.
 */
package za.co.immedia.alchemy.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.websocket.AccessTokenRequest;
import za.co.immedia.alchemy.models.websocket.base.BaseWebSocketResponse;
import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.utils.Utils;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.url.UrlHelper;

public class WebSocketService extends Service {

    /**
     * Broadcast action strings; receivers match on these to pick up live-stream, chat and status
     * updates.
     */
    public static final String ACTION_LIVE_STREAM_RECEIVED = "za.co.immedia.fabrik.radyosesel.service.WebSocketService.action.LIVE_STREAM_RECEIVED";
    public static final String ACTION_CHAT_MESSAGE_RECEIVED = "za.co.immedia.fabrik.radyosesel.service.WebSocketService.action.CHAT_MESSAGE_RECEIVED";
    public static final String ACTION_WEB_SOCKET_CONNECTION_STATUS = "za.co.immedia.fabrik.radyosesel.service.WebSocketService.action.CONNECTION_STATUS";

    /**
     * Extra keys; both payload extras carry Gson JSON strings, and the status extra carries a
     * boolean.
     */
    public static final String EXTRA_LIVE_STREAM_RESPONSE = "za.co.immedia.fabrik.radyosesel.service.WebSocketService.extra.LIVE_STREAM_RESPONSE";
    public static final String EXTRA_CHAT_MESSAGE_RESPONSE = "za.co.immedia.fabrik.radyosesel.service.WebSocketService.extra.CHAT_MESSAGE_RESPONSE";
    public static final String EXTRA_WEB_SOCKET_CONNECTION_STATUS = "za.co.immedia.fabrik.radyosesel.service.WebSocketService.extra.CONNECTION_STATUS";

    @Inject
    TenantConfigurationHelper mTenantConfigurationHelper;
    @Inject
    UserAccountInteractor mUserAccountInteractor;
    @Inject
    Gson mGson;
    @Inject
    SettingsHelper mSettingsHelper;
    @Inject
    UrlHelper mUrlHelper;

    /**
     * Replaced on each (re)connect, so the listener, sendMessage and the receiver always act on
     * the latest socket.
     */
    private WebSocket mWebSocket;
    private WebSocketFactory mWebSocketFactory;
    private WebSocketServiceBinder mWebSocketServiceBinder;
    private NetworkStateChangeBroadcastReceiver mNetworkStateChangeBroadcastReceiver;

    /**
     * Last status passed to broadcastWebSocketConnectionStatus, so bound clients can poll it
     * instead of waiting for the next broadcast.
     */
    private boolean socketConnected = false;

    public boolean isSocketConnected() {
        return socketConnected;
    }

    public void setSocketConnected(boolean socketConnected) {
        this.socketConnected = socketConnected;
    }

    /**
     * Service method called when we first start the service
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mWebSocketServiceBinder = new WebSocketServiceBinder();
        mNetworkStateChangeBroadcastReceiver = new NetworkStateChangeBroadcastReceiver();
        // Injection must run before initializeWebSocketConnection, because building the socket
        // reads the URL from mTenantConfigurationHelper.
        DaggerAlchemyComponent.builder()
                .alchemyModule(new AlchemyModule(this))
                .build()
                .inject(this);

        //register network state change broadcast receiver
        getApplicationContext().registerReceiver(mNetworkStateChangeBroadcastReceiver,
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // Only starts an asynchronous connect, so onCreate does not block; the outcome arrives
        // later in onConnected or onConnectError.
        initializeWebSocketConnection();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mWebSocketServiceBinder;
    }

    /**
     * Always builds a new factory. If socket creation throws, the error is only printed and
     * mWebSocket keeps its previous value, which may be null.
     */
    private void initializeWebSocketConnection() {
        mWebSocketFactory = initializeWebSocketFactory();
        try {
            mWebSocket = establishWebSocketConnection(mWebSocketFactory);
            mWebSocket.connectAsynchronously();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private WebSocketFactory initializeWebSocketFactory() {
        WebSocketFactory factory = new WebSocketFactory();
        // A connect attempt fails after 5000 ms and then reaches onConnectError.
        factory.setConnectionTimeout(5000);
        return factory;
    }

    /**
     * Assigns mWebSocket itself as well as returning it, so callers that also assign the result
     * store the same object.
     */
    private WebSocket establishWebSocketConnection(final WebSocketFactory webSocketFactory) throws IOException {
        mWebSocket = webSocketFactory.createSocket(mTenantConfigurationHelper.getWebSocketUrl(this));

        mWebSocket.addListener(new WebSocketAdapter() {
            @Override
            public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                super.onConnected(websocket, headers);

                Log.d("WS - onConnected", String.valueOf(websocket.isOpen()));

                // Reports the socket's real open state instead of assuming true.
                setWebSocketConnectionStatus(websocket.isOpen());


                // send access token message on the web socket
                sendMessageAccessToken();
            }

            @Override
            public void onTextMessage(WebSocket websocket, String text) throws Exception {
                super.onTextMessage(websocket, text);

                // Keep-alive or empty frames are dropped before JSON parsing.
                if (TextUtils.isEmpty(text))
                    return;

                // First pass reads only the type. The typed second pass below then parses the full
                // text again with a generic TypeToken so that data gets the right element type.
                BaseWebSocketResponse baseWebSocketResponse = mGson.fromJson(text, BaseWebSocketResponse.class);

                // A missing type parses to null, which TextUtils.isEmpty also treats as empty, so
                // such messages are ignored.
                if (TextUtils.isEmpty(baseWebSocketResponse.type))
                    return;

                // Matching ignores case, so "ChatMessage" takes the chat branch. A type that
                // matches neither string is dropped without any broadcast.
                if (baseWebSocketResponse.type.equalsIgnoreCase("livestream1_9")) {
                    // get the base response object
                    Type baseLiveStreamResponseType = new TypeToken<BaseWebSocketResponse<List<LiveResponse>>>() {
                    }.getType();
                    BaseWebSocketResponse<List<LiveResponse>> baseLiveStreamResponse = mGson.fromJson(text, baseLiveStreamResponseType);
                    broadcastLiveStreamResponseReceived(baseLiveStreamResponse.data);
                } else if (baseWebSocketResponse.type.equalsIgnoreCase("chatmessage")) {
                    // get the base response object
                    Type baseChatMessageResponseType = new TypeToken<BaseWebSocketResponse<ChatItemResponse>>() {
                    }.getType();
                    BaseWebSocketResponse<ChatItemResponse> baseChatMessageResponse = mGson.fromJson(text, baseChatMessageResponseType);
                    broadcastChatMessageResponseReceived(baseChatMessageResponse.data);
                }
            }

            @Override
            public void onPingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                super.onPingFrame(websocket, frame);

                Log.d("WS - onPingFrame", String.valueOf(websocket.isOpen()));
            }

            @Override
            public void onPongFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                super.onPongFrame(websocket, frame);

                Log.d("WS - onPongFrame", String.valueOf(websocket.isOpen()));
            }

            @Override
            public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
                super.onConnectError(websocket, exception);

                Log.d("WS - onConnectError", exception.getMessage());

                setWebSocketConnectionStatus(websocket.isOpen());
            }

            @Override
            public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);

                Log.d("WS - onDisconnected", String.valueOf(websocket.isOpen()));

                // This step runs only when the socket reports it is closed.
                if (!websocket.isOpen())
                    mWebSocket.addListener(null);
                setWebSocketConnectionStatus(websocket.isOpen());
            }

            @Override
            public void onUnexpectedError(WebSocket websocket, WebSocketException cause) throws Exception {
                super.onUnexpectedError(websocket, cause);

                Log.d("WS - onUnexpectedError", cause.getMessage());

                setWebSocketConnectionStatus(websocket.isOpen());
            }
        });
        // Enables automatic pings at the interval set in resources; the ping and pong callbacks
        // above only log.
        mWebSocket.setPingInterval(getResources().getInteger(R.integer.ping_pong_interval_in_milliseconds));
        return mWebSocket;
    }

    @Override
    public void onDestroy() {
        // Disconnect happens before the receiver is unregistered. The receiver was registered on
        // the application context, so it must be unregistered there too.
        if (mWebSocket != null)
            mWebSocket.disconnect();

        //unregister network state change broadcast receiver
        getApplicationContext().unregisterReceiver(mNetworkStateChangeBroadcastReceiver);

        super.onDestroy();
    }

    /**
     * Every listener status change passes through here, so the stored flag and the broadcast
     * always match.
     */
    private void setWebSocketConnectionStatus(boolean connectionStatus) {
        broadcastWebSocketConnectionStatus(connectionStatus);
    }

    private void broadcastLiveStreamResponseReceived(List<LiveResponse> multiStreamResponse) {

        Intent liveStreamResponseIntent = new Intent(ACTION_LIVE_STREAM_RECEIVED);
        // The list is sent as a JSON string, so receivers must parse it back with Gson into a list
        // of LiveResponse.
        liveStreamResponseIntent.putExtra(EXTRA_LIVE_STREAM_RESPONSE, mGson.toJson(multiStreamResponse));
        sendBroadcast(liveStreamResponseIntent);

    }

    private void broadcastChatMessageResponseReceived(ChatItemResponse chatMessageResponse) {
        // Unread state is updated before the broadcast, so the count is already current when a
        // receiver reacts.
        mSettingsHelper.updateUnreadCount(chatMessageResponse.groupId, false);
        mSettingsHelper.addUnreadIndicator(true);

        Intent chatMessageResponseIntent = new Intent(ACTION_CHAT_MESSAGE_RECEIVED);
        // Restricting the intent to this package means only receivers inside the app get chat
        // messages.
        chatMessageResponseIntent.setPackage(getPackageName());
        chatMessageResponseIntent.putExtra(EXTRA_CHAT_MESSAGE_RESPONSE, mGson.toJson(chatMessageResponse));
        sendBroadcast(chatMessageResponseIntent);
    }

    private void broadcastWebSocketConnectionStatus(boolean connectionStatus) {
        // Stores the flag before broadcasting, so a receiver that calls isSocketConnected during
        // the broadcast sees the new value.
        setSocketConnected(connectionStatus);
        Intent connectionStatusIntent = new Intent(ACTION_WEB_SOCKET_CONNECTION_STATUS);
        connectionStatusIntent.putExtra(EXTRA_WEB_SOCKET_CONNECTION_STATUS, connectionStatus);
        sendBroadcast(connectionStatusIntent);
    }

    /**
     * Public so bound clients can resend the token, for example after login. Without a token,
     * nothing is sent and the server does not receive the access-token request.
     */
    public void sendMessageAccessToken() {
        String accessToken = mUserAccountInteractor.getAccessToken();

        if (TextUtils.isEmpty(accessToken))
            return;

        AccessTokenRequest accessTokenRequest = new AccessTokenRequest(accessToken);
        sendMessage(mGson.toJson(accessTokenRequest));
    }

    /**
     * Drops empty messages and messages sent before any socket exists. Whether the text reaches
     * the server still depends on the socket being open.
     */
    private void sendMessage(String message) {
        if (TextUtils.isEmpty(message))
            return;

        if (mWebSocket == null)
            return;

        mWebSocket.sendText(message);
    }

    /**
     * A socket that is open is disconnected first. A closed socket is simply replaced, and a new
     * factory and socket are then built in either case.
     */
    public void reConnectSocket() {
        if (mWebSocket != null && mWebSocket.isOpen()) {
            mWebSocket.disconnect();
            mWebSocketFactory.setSocketFactory(null);
        }
        initializeWebSocketConnection();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android will not restart this service on its own after killing it; the connection lives
        // only while the service is created, for example while it is bound.
        return START_NOT_STICKY;
    }


    /**
     * Lets local clients that bind get the service instance and call its public methods directly.
     */
    public class WebSocketServiceBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    /**
     * Reacts to each connectivity change broadcast registered in onCreate.
     */
    public class NetworkStateChangeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            //Check if network is available
            if (Utils.isNetworkAvailable(context)) {

                //If there isn't a web socket connection, establish the web socket connection otherwise reconnect
                if (mWebSocket == null) {

                    //If there isn't a web socket factory, create a web socket factory
                    if (mWebSocketFactory == null) {
                        mWebSocketFactory = initializeWebSocketFactory();
                    }

                    try {
                        mWebSocket = establishWebSocketConnection(mWebSocketFactory);
                    } catch (IOException e) {
                        Log.e("WebSocketService", "Cannot establish web socket connection");
                    }

                } else if (!mWebSocket.isOpen()) {
                    //If there is a web socket connection and there's network, reconnect
                    try {
                        // recreate() builds a new socket with the same settings, because a closed
                        // socket cannot be connected again; the fresh socket then connects
                        // asynchronously.
                        mWebSocket = mWebSocket.recreate();
                        mWebSocket.connectAsynchronously();
                    } catch (IOException e) {
                        Log.e("WebSocketService", "Cannot establish web socket connection");
                    }
                }

            } else if (mWebSocket != null) {
                //If there isn't network, disconnect
                mWebSocket.disconnect();
            }


        }
    }
}
