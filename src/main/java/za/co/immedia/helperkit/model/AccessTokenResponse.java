/*
 * Gson fills these fields by their snake_case JSON names. A missing expires_in stays 0, and a
 * missing token stays null.
 */
package za.co.immedia.helperkit.model;

import com.google.gson.annotations.SerializedName;

/** OAuth token endpoint answer (password and refresh_token grants). */
public class AccessTokenResponse {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    /** Lifetime of the access token in seconds. */
    @SerializedName("expires_in")
    public long expiresIn;
}
