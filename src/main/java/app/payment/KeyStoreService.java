package app.payment;

import java.security.Key;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.List;

/**
 * A key store kept in a file: configured from a resource, created or loaded, read (entries, keys,
 * certificates), changed (entries added or removed) and saved.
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
