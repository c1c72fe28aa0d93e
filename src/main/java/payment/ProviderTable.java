package payment;

import app.payment.TransformProvider;

import java.util.HashMap;

/**
 * The digest of a key certificate by its mode byte, the hash algorithm indicator of the
 * certificate: 01 SHA-1, 02 SHA-256.
 */
class ProviderTable extends HashMap<Byte, TransformProvider.ProviderInput> {

    ProviderTable() {
        put((byte) 1, TransformProvider.ProviderInput.DEFAULT);
        put((byte) 2, TransformProvider.ProviderInput.WRAP);
    }
}
