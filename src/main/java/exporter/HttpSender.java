/*
 * Spans build up in an in-memory list guarded by the instance lock; send and flush both
 * synchronize on it, so a send made while flush's blocking HTTP call runs waits until the post
 * ends. flush serializes the whole list with toJson and posts it in one request on the calling
 * thread. It clears the list only after a 2xx reply, so a failed flush keeps every span for the
 * next attempt.
 */
package exporter;

import app.payment.AppContext;
import app.payment.StorageBackend;
import app.payment.StoredItem;

import com.cysafen.cbp.library.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends stored tracing spans to the tracing collector: send queues a span, flush posts the queue
 * as one Zipkin v2 JSON list to the collector named by the cbp_tracing_url setting, under the
 * service name of the tracing configuration.
 */
public class HttpSender {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final List<StoredItem> queue = new ArrayList<>();

    public synchronized void send(StoredItem span) throws HttpSendException {
        queue.add(span);
    }

    /**
     * On failure the exception's code is the HTTP status for a non-2xx reply, and 0 for a JSON or
     * network error; in every failure case the queue stays as it was.
     */
    public synchronized void flush() throws HttpSendException {
        // An empty queue makes no request and throws nothing.
        if (queue.isEmpty()) {
            return;
        }
        String body;
        try {
            body = toJson(queue).toString();
        } catch (JSONException e) {
            throw new HttpSendException(e.getMessage(), 0);
        }
        Request request = new Request.Builder()
                .url(AppContext.getContext().getString(R.string.cbp_tracing_url))
                .post(RequestBody.create(JSON, body))
                .build();
        // try-with-resources closes the response on both paths; the status exception thrown inside
        // is not an IOException, so it passes the catch with its status code intact.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpSendException(response.message(), response.code());
            }
        } catch (IOException e) {
            throw new HttpSendException(e.getMessage(), 0);
        }
        queue.clear();
    }

    private static JSONArray toJson(List<StoredItem> spans) throws JSONException {
        JSONObject endpoint = new JSONObject().put("serviceName", StorageBackend.getEndpoint());
        JSONArray array = new JSONArray();
        for (StoredItem span : spans) {
            JSONObject json = new JSONObject()
                    .put("traceId", span.getTraceId())
                    .put("id", span.getSpanId())
                    .put("name", span.getOperationName())
                    .put("timestamp", span.getStartMicros())
                    .put("duration", span.getDurationMicros())
                    .put("localEndpoint", endpoint);
            // Spans whose parent id is null get no parentId key at all rather than a null value.
            if (span.getParentId() != null) {
                json.put("parentId", span.getParentId());
            }
            JSONObject tags = new JSONObject();
            for (Map.Entry<String, String> tag : span.getTags().entrySet()) {
                tags.put(tag.getKey(), tag.getValue());
            }
            array.put(json.put("tags", tags));
        }
        return array;
    }
}
