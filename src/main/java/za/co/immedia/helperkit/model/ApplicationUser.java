/*
 * Plain public fields that Gson reads and writes directly, without calling the setters below.
 */
package za.co.immedia.helperkit.model;

import java.io.Serializable;

/**
 * The signed-in user of the platform API and the tokens issued for it. Stored as JSON (Gson) in
 * the app's SharedPreferences by SettingsHelper and AppHelper.
 */
public class ApplicationUser implements Serializable {

    public String id;
    public String accessToken;
    public String refreshToken;
    public String registrationId;
    public String profileImageUrl;
    public String fullName;
    public String email;
    /** The number without its country calling code ("820000001"); countryCode is "27" for +27. */
    public String phoneNumber;
    public String countryCode;
    /** Wall-clock milliseconds at which the access token expires. */
    public long accessTokenExpiryTimeStamp;

    /** expiresIn is the token lifetime in seconds, as the token endpoint returns it. */
    public void setAccessTokenExpiryTimeStamp(long expiresIn) {
        // Takes a lifetime, not a time stamp: 3600 seconds gives now plus 3,600,000 ms. Gson
        // restores the stored result as it is and does not recompute it.
        accessTokenExpiryTimeStamp = System.currentTimeMillis() + expiresIn * 1000L;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
