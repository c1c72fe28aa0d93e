/*
 * Sends one HTTP request and reads its answer over HttpURLConnection, in two calls that must come
 * in order. send opens the connection, sets the method and JSON content type and writes the body;
 * readResponse then reads the answer and disconnects. Every IOException becomes a
 * RequestException.
 */
package app.payment2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP exchange: send writes the body to the URL, readResponse gives the answer's text.
 */
public class HttpCall {

    private final Header header;
    private final RequestBody body;
    private HttpURLConnection connection;

    public HttpCall(Header header, RequestBody body) {
        this.header = header;
        this.body = body;
    }

    public void send(Url url) throws RequestException {
        try {
            connection = (HttpURLConnection) url.toUrl().openConnection();
            connection.setRequestMethod(header.getMethod().name());
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // A body is written only for methods other than GET, and only when one was given; a
            // GET sends none.
            if (header.getMethod().permitsRequestBody() && body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.getBytes());
                } finally {
                    out.close();
                }
            }
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }

    public String readResponse() throws RequestException {
        try {
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                // Reads in 4096-byte chunks until read returns -1, then decodes all the bytes at
                // once, so a UTF-8 character split across chunks stays whole.
                byte[] chunk = new byte[4096];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RequestException(e);
        } finally {
            // Disconnects whether reading succeeded or failed, so one HttpCall serves a single
            // exchange.
            connection.disconnect();
        }
    }
}
