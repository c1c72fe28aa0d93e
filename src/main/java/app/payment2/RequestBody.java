/*
 * Holds request text and gives it to HttpCall as UTF-8 bytes; null text yields an empty array.
 */
package app.payment2;

import java.nio.charset.StandardCharsets;

/**
 * A JSON request body.
 */
public class RequestBody {

    private final String content;

    public RequestBody(String content) {
        this.content = content;
    }

    byte[] getBytes() {
        return content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
    }
}
