/*
 * Sends a JSON payment request as an asynchronous POST and holds a small routine that rebuilds a
 * string from enciphered characters. PaymentRequest.execute configures its base request, looks up
 * an implementation of this interface in ServiceRegistry, builds headers and body from the JSON,
 * and enqueues the call with a RequestCallback that reports to the caller's callback.
 * RequestFactory keeps cipher keys and an offset in static fields set once at class load. Its
 * toString decrypts a char array pairwise and then shifts, rotates and reverses the result.
 */
package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;


import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import vm.CharCipher;

import org.json.JSONObject;

public interface RemoteService {

  @POST public Call<ResponseBody> postRequest(
      @Url String resourcePath,
      @HeaderMap Map<String, String> params,
      @Body RequestBody body);

  class PaymentRequest extends BaseRequest {

    PaymentRequest() {
    }

    public static class RequestFactory {
      /**
       * Passed to CharCipher.decrypt in first-to-fourth order; assigned only in initKeys.
       */
      private static char firstKey;
      private static char secondKey;
      private static char thirdKey;
      private static char fourthKey;

      // Subtracted from every character in transform
      private static int charOffset;

      static {
        initKeys();
        charOffset = 155;
      }

      RequestFactory() {}

      @Override
      public String toString() {
        // The net shift is 253 - 155 = 98, followed by a left rotation of 4 and a reversal.
        // transform reads 72 characters, so the decoded string must be at least that long.
        return transform(253, 4, decodeChars(new char[]{}).intern(), 72, true).intern();
      }

      public PaymentRequest create() {
        return new PaymentRequest();
      }

      // Decrypts the characters pairwise; the first decrypted char holds the string length
      private static String decodeChars(char[] encoded) {
        // Decryption works on two-char blocks, so the encoded length must be even or encoded[i +
        // 1] runs past the end.
        char[] buffer = new char[encoded.length];
        char[] charsBuffer = new char[2];
        for (int i = 0; i < encoded.length; i += 2) {
          charsBuffer[0] = encoded[i];
          charsBuffer[1] = encoded[i + 1];
          CharCipher.decrypt(charsBuffer, firstKey, secondKey, thirdKey, fourthKey);
          buffer[i] = charsBuffer[0];
          buffer[i + 1] = charsBuffer[1];
        }
        // The first decrypted char must not exceed the buffer length minus one; for example
        // {3,'a','b','c'} yields "abc".
        int stringLength = buffer[0];
        return new String(buffer, 1, stringLength);
      }

      static void initKeys() {
        thirdKey = '\u7011';
        secondKey = '\udc7c';
        fourthKey = '\u8efe';
        firstKey = '\u325d';
      }

      // Shifts each character, rotates the result left by rotation and optionally reverses it
      private static String transform(int offset, int rotation, String source, int length, boolean reverse) {
        char[] chars = source != null ? source.toCharArray() : null;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
          // Char arithmetic wraps modulo 65536; with offset 253 an 'A' (65) becomes 65 + 253 - 155
          // = 163.
          result[i] = (char) (chars[i] + offset);
          result[i] -= charOffset;
        }
        if (rotation > 0) {
          char[] copy = new char[length];
          System.arraycopy(result, 0, copy, 0, length);
          // Left rotation with rotation no greater than length: "abcde" rotated by 2 becomes
          // "cdeab".
          int tailStart = length - rotation;
          System.arraycopy(copy, 0, result, tailStart, rotation);
          System.arraycopy(copy, rotation, result, 0, tailStart);
        }
        if (reverse) {
          char[] reversed = new char[length];
          for (int i = 0; i < length; i++) {
            reversed[i] = result[(length - i) - 1];
          }
          result = reversed;
        }
        return new String(result);
      }

    }

    public static RequestFactory newFactory() {
      return new RequestFactory();
    }

    public void execute(String baseUrl, String resourcePath, CardSessionParams sessionParams,
        ResponseCallback3 callback, JSONObject requestJson) {
      // Runs before the call is built, so the resource path is set before the error path reads it.
      super.configure(baseUrl, resourcePath, sessionParams);

      try {
        // The call is enqueued, so execute returns before any result, and the outcome arrives
        // later through RequestCallback. The catch covers the whole chain, including the lookup
        // and the builders.
        ServiceRegistry.getInstance().getService(RemoteService.class).postRequest(
                setResourcePath(CardScreen.PATH),
                this.buildParams(requestJson),
                this.encodeRequest(requestJson))
            .enqueue(new RequestCallback(this, callback));
      } catch (ServiceNotFoundException ex) {
        callback.onError(this.toFailure(ex), this.getResourcePath());
      }
    }
  }
}
