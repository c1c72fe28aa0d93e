package vm;

import app.payment2.Config;
import app.payment2.Header;
import app.payment2.HttpCall;
import app.payment2.HttpMethod;
import app.payment2.RequestBody;
import app.payment2.RequestException;
import app.payment2.ResponseReader;
import app.payment2.Url;

public class RequestSender {

    /**
     * Sends obj to the configured endpoint and returns the response text,
     * or null when no endpoint is configured or the request fails.
     */
    public static String sendRequest(Object obj) {
        try {
            String endpoint = Config.current.getEndpoint();
            if (endpoint != null) {
                ResponseReader responseReader = new ResponseReader();

                Url url = new Url(endpoint);
                Header header = new Header(HttpMethod.POST);
                RequestBody requestBody = new RequestBody(responseReader.serialize(obj));

                HttpCall httpCall = new HttpCall(header, requestBody);
                httpCall.send(url);
                return httpCall.readResponse();
            }
        } catch (RequestException e) {
            // Only RequestException is caught; after printing it falls through to null, the same
            // result as an unconfigured endpoint.
            e.printStackTrace();
        }
        return null;
    }
}
