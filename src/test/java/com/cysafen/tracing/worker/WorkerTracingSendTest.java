package com.cysafen.tracing.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import app.payment.AppContext;
import app.payment.StoredItem;

import com.sun.net.httpserver.HttpServer;

import exporter.HttpSendException;
import exporter.HttpSender;

import org.json.JSONArray;
import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tracing send step: the spans the send worker takes from the store go out as one list to the
 * collector that the cbp_tracing_url setting names (this machine, port 9411), and a refused post
 * keeps them for the next run.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerTracingSendTest {

    private HttpServer collector;
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private volatile int answer = 202;

    @Before
    public void startCollectorAndSdk() throws Exception {
        collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 9411), 0);
        collector.createContext("/api/v2/spans", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                received.add(body.toString(StandardCharsets.UTF_8.name()));
            }
            exchange.sendResponseHeaders(answer, -1);
            exchange.close();
        });
        collector.start();

        Application app = RuntimeEnvironment.getApplication();
        try {
            AppContext.init(app);
        } catch (RuntimeException hiddenStrings) {
            // the SDK's start keeps the context, then stops where it decodes its hidden strings
        }
    }

    @After
    public void stopCollector() throws Exception {
        collector.stop(0);
        DefaultBus.forget();
    }

    private static StoredItem span(String id, String name) {
        return new StoredItem("trace-1", id, null, name, 1000L, 25L,
                Collections.singletonMap("scheme", "test"));
    }

    @Test
    public void queuedSpansArePostedAsOneListToTheConfiguredCollector() throws Exception {
        HttpSender sender = new HttpSender();
        sender.send(span("a1", "first"));
        sender.send(span("a2", "second"));
        sender.flush();

        assertEquals(1, received.size());
        JSONArray spans = new JSONArray(received.get(0));
        assertEquals(2, spans.length());
        assertEquals("trace-1", spans.getJSONObject(0).getString("traceId"));
        assertEquals("second", spans.getJSONObject(1).getString("name"));
        assertEquals("test", spans.getJSONObject(1).getJSONObject("tags").getString("scheme"));

        sender.flush();
        assertEquals("a flushed queue is not posted again", 1, received.size());
    }

    @Test
    public void aRefusedPostFailsTheSendAndKeepsTheSpansForTheNextRun() throws Exception {
        HttpSender sender = new HttpSender();
        sender.send(span("b1", "kept"));
        answer = 500;
        try {
            sender.flush();
            fail("a refused post counted as sent");
        } catch (HttpSendException expected) {
            assertEquals(500, expected.getCode());
        }
        answer = 202;
        sender.flush();
        assertEquals(2, received.size());
        assertEquals(received.get(0), received.get(1));
    }
}
