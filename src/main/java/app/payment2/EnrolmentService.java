package app.payment2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Enrolment call of the wallet server: sends the HCE identity, answers with the customer's cards.
 */
public interface EnrolmentService {
    @POST("enrolment")
    Call<CardList> enrol(@Header("signature") String signature, @Body HceIdentity identity);
}
