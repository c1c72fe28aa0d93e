package app.payment;

import java.security.GeneralSecurityException;

/**
 * Turns a byte container into its digest under the algorithm that the input names.
 */
public interface TransformProvider {

    byte[] transform(byte[] container, ProviderInput input) throws GeneralSecurityException;

    /**
     * Digest algorithms: DEFAULT for the ISO 9796-2 style signatures (0xBC trailer) of the card
     * data, WRAP for the transport payloads.
     */
    enum ProviderInput {
        DEFAULT("SHA-1"),
        WRAP("SHA-256");

        private final String name;

        ProviderInput(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
