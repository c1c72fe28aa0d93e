package app.payment;

import java.security.Key;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.List;

/**
 * A key store file described by a {@link ResourceDescriptor}: created or loaded, its entries listed,
 * read, added and removed, and saved back. {@link KeyStoreManager} implements it.
 */
public interface KeyStoreService {
    KeyStoreService configure(ResourceDescriptor config);

    KeyStoreService createStoreFile() throws ZipReadException;

    KeyStoreService loadKeyStore() throws ZipReadException;

    List<EncodedKey> listEntries() throws ZipReadException;

    Key getKey(String keyEntry) throws ZipReadException;

    Certificate getCertificate(String certificateEntry) throws ZipReadException;

    PrivateKey getPrivateKey(String certificateEntry) throws ZipReadException;

    KeyStoreService addEntry(EncodedKey entry) throws ZipReadException;

    KeyStoreService removeEntry(String entry) throws ZipReadException;

    KeyStoreService save() throws ZipReadException;

    String describe();
}
