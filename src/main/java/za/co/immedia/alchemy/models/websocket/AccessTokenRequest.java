/*
 * The token sits in a private final field with no getter, set once by the constructor.
 */
package za.co.immedia.alchemy.models.websocket;

/**
 * First message on the WebSocket: the user's access token.
 */
public class AccessTokenRequest {
    private final String accessToken;

    public AccessTokenRequest(String accessToken) {
        this.accessToken = accessToken;
    }
}
