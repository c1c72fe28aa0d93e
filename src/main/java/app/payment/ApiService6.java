/*
 * Declares a Retrofit endpoint that POSTs a body with a header map to a URL supplied on each call,
 * plus a handler that runs it asynchronously. JsonCallHandler.execute first configures its
 * BaseRequest base with path, token and params, then builds the headers, body and URL and enqueues
 * the call. The Retrofit callback reports back to the caller's ServiceCallback with either the
 * parsed response or a failure object. Handlers come from create().build(), and Builder also turns
 * int arrays into strings for its toString.
 */
package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.Map;

import org.json.JSONObject;


import com.cysafen.cbp.generic.common.model.CardScreen;

public interface ApiService6
{
  @POST
  Call<ResponseBody> post(@Url String path, @HeaderMap Map<String, String> params, @Body RequestBody body);
  
  public static class JsonCallHandler
    extends BaseRequest
  {
    private static int opIndexInit = 1;
    private static int opIndex;
    
    JsonCallHandler() {}
    
    /**
     * Returns a new Builder on every call; call build on it to get a handler.
     */
    public static Builder create() {
      opIndexInit = ((opIndex + 111) % 128);
      return new Builder();
    }
    
    /**
     * Returns as soon as the call is enqueued, and results arrive later through the callback.
     * Callers therefore see every outcome, success or error, only through the ServiceCallback,
     * never as a thrown exception.
     */
    public void execute(String path, final String token, RequestParams params, final ServiceCallback callback, JSONObject requestContent)
    {
      // Runs before the request is built so the base request holds path, token and params first.
      super.configure(path, token, params);
      try
      {
        // The URL comes from setResourcePath(CardScreen.PATH), not from the path argument. Any
        // ApiException thrown while the call is being built is caught below and sent to
        // callback.onFailure.
        ServiceLocator.getServiceFactory().create(ApiService6.class).post(setResourcePath(CardScreen.PATH), buildParams(requestContent), encodeRequest(requestContent))
          .enqueue(new Callback<ResponseBody>()
          {
            private static int lastIndex;
            private static int index = 1;
            
            @Override
            public void onResponse(Call<ResponseBody> response, Response<ResponseBody> responseBody)
            {
              lastIndex = ((index + 113) % 128);
              try
              {
                // isSuccessful means an HTTP 2xx status. A success passes the resource path and
                // parsed body to send, and any other status goes through executeFailure. If either
                // step throws FailureException, its failure is reported instead.
                if (responseBody.isSuccessful()) {
                  index = ((lastIndex + 69) % 128);
                  callback.send(getResourcePath(), parseResponse(responseBody));
                } else {
                  callback.onFailure(executeFailure(responseBody));
                }
                lastIndex = ((index + 39) % 128);
              }
              catch (BaseRequest.FailureException e)
              {
                callback.onFailure(e.getFailure());
              }
              index = ((lastIndex + 67) % 128);
            }
            
            @Override
            public void onFailure(Call<ResponseBody> responseCall, Throwable e)
            {
              lastIndex = ((index + 15) % 128);
              callback.onFailure(toFailure(e));
              index = ((lastIndex + 87) % 128);
            }
          });
        
        opIndex = ((opIndexInit + 85) % 128);
      }
      catch (ApiException e)
      {
        callback.onFailure(toFailure(e));
      }
      opIndexInit = ((opIndex + 99) % 128);
    }
    
    public static class Builder {
      private static int tableIndex;
      private static int tableIndexInit = 1;
      
      /**
       * Key table for decodeString, which clones it before each use.
       */
      private static int[] tokenTable = { 1012698621, -929171421, -1734379262, -443118613, -1398436994, 952805225, 583412800, 309783226, 1416022273, -1444455590, -2122298111, 959130065, 846384291, -1509891026, 2004463278, -1792159123, -652587720, 1241185502 };
      
      Builder() {}
      
      @Override
      public String toString()
      {
        tableIndexInit = ((tableIndex + 53) % 128);
        // The parity of tableIndexInit picks how many decoded chars are kept from the same 26-int
        // array, either 29 or 51 out of the 52 produced. intern returns the pooled instance of the
        // string.
        String temp = ((tableIndexInit % 2 == 0) ? decodeString(new int[] { -2111778438, -340112768, 448585932, 1689521313, -2098948420, -1065698528, 339760384, 2079920661, 1306891367, 501849343, -2112863408, -695455811, 712337214, 868752042, -692018762, 2084921233, -1047270914, 992039421, 701251318, -39799038, 30499978, -1049844253, -1151620217, -1755765167, 2047024107, 724996880 }, 29) : decodeString(new int[] { -2111778438, -340112768, 448585932, 1689521313, -2098948420, -1065698528, 339760384, 2079920661, 1306891367, 501849343, -2112863408, -695455811, 712337214, 868752042, -692018762, 2084921233, -1047270914, 992039421, 701251318, -39799038, 30499978, -1049844253, -1151620217, -1755765167, 2047024107, 724996880 }, 51)).intern();
        tableIndexInit = ((tableIndex + 113) % 128);
        return temp;
      }
      
      /**
       * Each call makes a new, independent handler.
       */
      public JsonCallHandler build()
      {
        JsonCallHandler temp = new JsonCallHandler();
        tableIndexInit = ((tableIndex + 19) % 128);
        return temp;
      }
      
      // Decodes an obfuscated string constant
      private static String decodeString(int[] values, int length)
      {
        // Each pair of ints yields four chars, the high and low 16 bits of each int, so n ints
        // give 2n chars. These are transformed in place by CharBlockCipher using a clone of
        // tokenTable, so the shared table is never changed.
        tableIndex = ((tableIndexInit + 95) % 128);
        
        char[] resultBytes;
        char[] output;
        int[] tmp;
        if (tableIndex % 2 != 0) {
          resultBytes = new char[2];
          output = new char[values.length / 0];
          tmp = tokenTable.clone();
        } else {
          resultBytes = new char[4];
          output = new char[values.length << 1];
          tmp = tokenTable.clone();
        }
        // The loop steps by two and reads values[j + 1], so values needs an even length.
        for (int j = 0; (j < values.length ? 1 : 0) != 0; j += 2)
        {
          tableIndex = ((tableIndexInit + 101) % 128);
          resultBytes[0] = ((char)(values[j] >> 16));
          resultBytes[1] = ((char)values[j]);
          resultBytes[2] = ((char)(values[(j + 1)] >> 16));
          resultBytes[3] = ((char)values[(j + 1)]);
          CharBlockCipher.transform(resultBytes, tmp, false);
          output[(j << 1)] = resultBytes[0];
          output[((j << 1) + 1)] = resultBytes[1];
          output[((j << 1) + 2)] = resultBytes[2];
          output[((j << 1) + 3)] = resultBytes[3];
        }
        // length may be at most twice values.length. For example, 26 ints allow up to 52 chars.
        String localString = new String(output, 0, length);
        tableIndex = ((tableIndexInit + 113) % 128);
        return localString;
      }
    }
  }
}
