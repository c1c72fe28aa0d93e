package core;

import app.payment2.HceCredentials;
import app.payment2.OtpSession;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * OTP check of the wallet server: sends the code with the device's identity, answers whether it
 * is valid and, when it is, the customer's keys.
 */
public interface OtpService {
    @POST("otp")
    Call<OtpSession> check(@Header("signature") String signature, @Body HceCredentials credentials);
}
