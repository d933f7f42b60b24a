/*
 * Sends the two sign-in requests with a plain blocking OkHttp client. The first asks StandInServer
 * to issue a one-time code for the phone. That code, read back with StandInServer.lastOtp, is then
 * sent as the password of an OAuth password grant made with the client's basic credentials. The
 * access and refresh tokens from the JSON answer go into a new ApplicationUser, which is returned
 * but not stored.
 */
package za.co.immedia.alchemy;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.StandInServer;
import za.co.immedia.helperkit.model.ApplicationUser;

/** Signs a user in at the stand-in (OTP, then the password grant), as the sign-in screens would. */
public final class StandInSignIn {

    private StandInSignIn() {
    }

    public static ApplicationUser signIn(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        // The answer is closed unread; only the code it makes the server hold matters.
        http.newCall(new Request.Builder().url("http://127.0.0.1:8765/api/1/otp")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"phoneNumber\":\"" + phone + "\"}")).build()).execute().close();
        FormBody form = new FormBody.Builder().add("grant_type", "password").add("username", phone)
                .add("password", StandInServer.lastOtp(phone)).build();
        String body = http.newCall(new Request.Builder().url("http://127.0.0.1:8765/token")
                .header("Authorization", Credentials.basic("client", "secret")).post(form).build()).execute().body().string();
        JsonObject tokens = JsonParser.parseString(body).getAsJsonObject();
        ApplicationUser user = new ApplicationUser();
        user.accessToken = tokens.get("access_token").getAsString();
        user.refreshToken = tokens.get("refresh_token").getAsString();
        return user;
    }
}
