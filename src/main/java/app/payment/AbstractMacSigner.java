/*
 * Computes an 8-byte message authentication code over a whole buffer with a given key, where
 * subclasses supply the primary and secondary Bouncy Castle Mac engines and computeMac picks one
 * by type, initializes it, feeds the buffer and writes the result.
 */
package app.payment;

import java.security.Security;

import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public abstract class AbstractMacSigner {

    public static final int MAC_PRIMARY = 1;

    public static final int MAC_SECONDARY = 2;

    public static final int MAC_LENGTH = 8;

    public AbstractMacSigner() {
        // Security.addProvider returns -1 and changes nothing when a provider of that name is
        // already installed, so building many signers registers it once.
        Security.addProvider(new BouncyCastleProvider());
    }

    public synchronized byte[] computeMac(int type, byte[] mackey, byte[] buffer) {

        byte[] mac = new byte[MAC_LENGTH];

        Mac mac1;
        // Any type other than MAC_PRIMARY, not only MAC_SECONDARY, selects the secondary engine.
        if (type != MAC_PRIMARY) {
            mac1 = createSecondaryMac();
        } else {
            mac1 = createPrimaryMac();
        }

        mac1.init(new KeyParameter(mackey));

        mac1.update(buffer, 0, buffer.length);

        // The engine's output must fit in the MAC_LENGTH bytes of mac, starting at offset 0.
        mac1.doFinal(mac, 0);

        return mac;
    }

    protected abstract Mac createPrimaryMac();

    protected abstract Mac createSecondaryMac();

}
