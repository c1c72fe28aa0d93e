package app.payment;

import android.util.Base64;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.PaymentMode;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.SecretKey;

public class SecureWalletStore extends SnappyStore2 {
    @MarkerA
    private static final String KEY_ONE = null;
    @MarkerB
    private static final String KEY_TWO = null;
    @MarkerB
    private static final String KEY_THREE = null;
    @MarkerB
    private static final String KEY_FOUR = null;
    @MarkerB
    private static final String KEY_FIVE = null;
    @MarkerB
    private static final String KEY_SIX = null;
    @MarkerB
    private static final String KEY_SEVEN = null;
    private static SecureWalletStore instance;
    private static final String KEY_EIGHT = null;
    @MarkerB
    private static final String KEY_NINE = null;
    @MarkerB
    private static final String KEY_TEN = null;
    private static final String KEY_ELEVEN = null;
    @MarkerB
    private static final String KEY_TWELVE = null;
    @MarkerB
    private static final String KEY_THIRTEEN = null;
    @MarkerA
    private static final String KEY_FOURTEEN = null;
    @MarkerA
    private static final String KEY_FIFTEEN = null;
    private static final String KEY_SIXTEEN = null;
    @MarkerA
    private static final String KEY_SEVENTEEN = null;
    @MarkerB
    private static final String KEY_EIGHTEEN = null;
    @MarkerB
    private static final String KEY_NINETEEN = null;
    private static char[] ENCODED_CHARS = {};
    private static long DECODE_KEY = 2838893948731531829L;

    protected SecureWalletStore() {
        ServiceLocator.keyRegistry().register(decodeString(0, '\ub303', 21).intern()).register(decodeString(21, '\u5e38', 18).intern()).register(decodeString(39, '\ub0ce', 9).intern())
                .register(decodeString(48, '\0', 17).intern()).register(decodeString(65, '\u5944', 10).intern()).register(decodeString(75, '\0', 17).intern());
    }

    public static synchronized SecureWalletStore getInstance() {
        if (instance == null) {
            instance = new SecureWalletStore();
        }
        return instance;
    }

    public boolean contains(WalletRecord walletRecord) {
        return put2(decodeString(0, '\ub303', 21).intern(), walletRecord);
    }

    public boolean checkRecord(WalletRecord walletRecord) throws DecodeException4 {
        return putOrThrow(decodeString(0, '\ub303', 21).intern(), walletRecord);
    }

    public boolean isStored(WalletRecord walletRecord) {
        return putSafe(decodeString(0, '\ub303', 21).intern(), walletRecord);
    }

    public WalletRecord readRecord() throws CardErrorMessage {
        WalletRecord walletRecord;
        try {
            walletRecord = (WalletRecord) getValue(decodeString(0, '\ub303', 21).intern(), new CardErrorMessage(), false);
        } catch (SnappydbException | SecurityException e) {
            throw new CardErrorMessage();
        }
        return walletRecord;
    }

    public boolean storeString(String str) {
        return put2(decodeString(65, '\u5944', 10).intern(), str);
    }

    public boolean checkString(String str) throws DecodeException4 {
        return putOrThrow(decodeString(65, '\u5944', 10).intern(), str);
    }

    public boolean putStringChecked(String str) {
        return putSafe(decodeString(65, '\u5944', 10).intern(), str);
    }

    public String readString() throws ClassNameDecoder {
        String str;
        try {
            str = (String) getValue(decodeString(65, '\u5944', 10).intern(), new ClassNameDecoder(), false);
        } catch (SnappydbException | SecurityException e) {
            throw new ClassNameDecoder();
        }
        if (str == null || str.isEmpty()) {
            throw new ClassNameDecoder();
        }
        return str;
    }

    public boolean existsString(String str) {
        return put2(decodeString(92, '\0', 8).intern(), str);
    }

    public boolean verifyString(String str) throws DecodeException4 {
        return putOrThrow(decodeString(92, '\0', 8).intern(), str);
    }

    public boolean matchesString(String str) {
        return putSafe(decodeString(92, '\0', 8).intern(), str);
    }

    /** The stored text above, as the wallet sync sends it. */
    public String load() throws RequestException {
        return readText();
    }

    public String readText() throws RequestException {
        String str;
        try {
            str = (String) getValue(decodeString(92, '\0', 8).intern(), new RequestException(), false);
        } catch (SnappydbException | SecurityException e) {
            throw new RequestException();
        }
        return str;
    }

    public boolean matchesKeyPair(SecretKey secretKey) {
        String encoded = HexCodec.encode(secretKey.getEncoded());
        return put2(decodeString(21, '\u5e38', 18).intern(), encoded);
    }

    public boolean checkKeyPair(SecretKey secretKey) throws DecodeException4 {
        String encoded = HexCodec.encode(secretKey.getEncoded());
        return putOrThrow(decodeString(21, '\u5e38', 18).intern(), encoded);
    }

    public boolean checkKeyPairAlt(SecretKey secretKey) {
        String encoded = HexCodec.encode(secretKey.getEncoded());
        return putSafe(decodeString(21, '\u5e38', 18).intern(), encoded);
    }

    public String readSecret() throws ErrorMessageProvider {
        String str;
        try {
            str = (String) getValue(decodeString(21, '\u5e38', 18).intern(), new ErrorMessageProvider(), false);
        } catch (SnappydbException | SecurityException e) {
            throw new ErrorMessageProvider();
        }
        return str;
    }

    public boolean containsKeyEntry(KeyEntry keyEntry) {
        return put2(decodeString(39, '\ub0ce', 9).intern(), keyEntry);
    }

    public boolean checkKeyEntry(KeyEntry keyEntry) throws DecodeException4 {
        return putOrThrow(decodeString(39, '\ub0ce', 9).intern(), keyEntry);
    }

    public boolean matchKeyEntry(KeyEntry keyEntry) {
        return putSafe(decodeString(39, '\ub0ce', 9).intern(), keyEntry);
    }

    public KeyEntry readKeyEntry() throws CardException {
        KeyEntry keyEntry;
        try {
            keyEntry = (KeyEntry) getValue(decodeString(39, '\ub0ce', 9).intern(), new CardException(), false);
        } catch (SnappydbException | SecurityException e) {
            throw new CardException();
        }
        return keyEntry;
    }

    /**
     * Stores the key entry of a card registration: the card's body wrapped under the store key (as
     * readRawBytes unwraps it) and the two key blocks that computeWithKeyEntry computes with.
     */
    public void registerCard(byte[] primaryPart, byte[] secondaryPart, byte[] data) throws CardException {
        try {
            KeyEntry keyEntry = new KeyEntry(ServiceLocator.keyWrapper().wrap(data), null, primaryPart, secondaryPart);
            if (!containsKeyEntry(keyEntry)) {
                throw new CardException();
            }
        } catch (CryptoException e) {
            throw new CardException();
        }
    }

    public byte[] readRawBytes() throws CardException {
        synchronized (ErrorMessages.LOCK) {
            try {
                KeyEntry keyEntry = readKeyEntry();
                if (keyEntry.getRawBytes() == null || keyEntry.getRawBytes().length == 0) {
                    return null;
                }
                return ServiceLocator.keyWrapper().unwrap(keyEntry.getRawBytes());
            } catch (DecodeException3 e) {
                throw new SecurityException(e.getMessage());
            }
        }
    }

    public byte[] readObjectBytes() throws CardException {
        synchronized (ErrorMessages.LOCK) {
            try {
                KeyEntry keyEntry = readKeyEntry();
                if (keyEntry.getObjectBytes() == null || keyEntry.getObjectBytes().length == 0) {
                    return null;
                }
                return ServiceLocator.keyWrapper().unwrap(keyEntry.getObjectBytes());
            } catch (DecodeException3 e) {
                throw new SecurityException(e.getMessage());
            }
        }
    }

    public boolean checkString2(String str) {
        boolean put2 = put2(decodeString(100, '\ua881', 11).intern(), str);
        ServiceLocator.walletEvents().flush();
        return put2;
    }

    public boolean removeKeyChecked(String str) throws DecodeException4 {
        boolean putOrThrow = putOrThrow(decodeString(100, '\ua881', 11).intern(), str);
        ServiceLocator.walletEvents().flush();
        return putOrThrow;
    }

    public boolean removeKeyQuietly(String str) {
        boolean putSafe = putSafe(decodeString(100, '\ua881', 11).intern(), str);
        ServiceLocator.walletEvents().flush();
        return putSafe;
    }

    public String readKeyText() throws KeyTextException {
        String str;
        try {
            str = (String) getValue(decodeString(100, '\ua881', 11).intern(), new KeyTextException(), false);
        } catch (SnappydbException | SecurityException e) {
            throw new KeyTextException();
        }
        return str;
    }

    public boolean syncWithServer() {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return isStoreReady();
                    }
                });
                return true;
            }
            boolean ready = isStoreReady();
            if (!ready) {
                connection.disconnect();
                return syncWithServer();
            }
            connection.connect();
            return ready;
        } catch (DecodeException4 e) {
            return false;
        }
    }

    public boolean hasAnyKeys() throws DecodeException4 {
        if (connection.isConnected()) {
            connection.execute(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return isStoreReady();
                }
            });
            return true;
        }
        boolean ready = isStoreReady();
        if (ready) {
            connection.connect();
            return ready;
        }
        connection.disconnect();
        hasAnyKeys();
        return true;
    }

    public boolean retryStore() {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return isStoreReady();
                    }
                });
                return true;
            }
            boolean ready = isStoreReady();
            if (!ready) {
                connection.disconnect();
                return retryStore();
            }
            connection.connect();
            return ready;
        } catch (DecodeException4 e) {
            RequestFactory.create(LogTag.STORAGE, LogLevel.ERROR).withFailure(new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage())).send();
            new PinPromptFlow().sendPrompt();
            return false;
        }
    }

    final boolean isStoreReady() {
        synchronized (ErrorMessages.LOCK) {
            try {
                loadDefaultBytes();
                removeEntry(getSecondaryDb(), getPayloadKey(), decodeString(100, '\ua881', 11).intern());
                closeDbSafely();
                ServiceLocator.walletEvents().flush();
            } catch (SnappydbException e) {
                return false;
            }
        }
        return true;
    }

    public boolean storeTwoValues(String str, String str2) {
        return putKeyed(str, decodeString(111, '\u41f2', 24).intern(), str2);
    }

    public boolean checkTwoValues(String str, String str2) throws DecodeException4 {
        return putKeyedOrThrow(str, decodeString(111, '\u41f2', 24).intern(), str2);
    }

    public boolean containsTwoValues(String str, String str2) {
        return putKeyedLogged(str, decodeString(111, '\u41f2', 24).intern(), str2);
    }

    public String getStringValue(String str) throws SnappydbException, SecurityException, KeyTextException {
        return (String) getCachedValue(str, decodeString(111, '\u41f2', 24).intern(), new KeyTextException(), false);
    }

    public boolean matchMessage() {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return openStore();
                    }
                });
                return true;
            }
            boolean opened = openStore();
            if (!opened) {
                connection.disconnect();
                return matchMessage();
            }
            connection.connect();
            return opened;
        } catch (DecodeException4 e) {
            return false;
        }
    }

    public boolean checkPersisted() throws DecodeException4 {
        if (connection.isConnected()) {
            connection.execute(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return openStore();
                }
            });
            return true;
        }
        boolean opened = openStore();
        if (opened) {
            connection.connect();
            return opened;
        }
        connection.disconnect();
        checkPersisted();
        return true;
    }

    public boolean retryOpen() {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return openStore();
                    }
                });
                return true;
            }
            boolean opened = openStore();
            if (!opened) {
                connection.disconnect();
                return retryOpen();
            }
            connection.connect();
            return opened;
        } catch (DecodeException4 e) {
            RequestFactory.create(LogTag.STORAGE, LogLevel.ERROR).withFailure(new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage())).send();
            new PinPromptFlow().sendPrompt();
            return false;
        }
    }

    final boolean openStore() {
        ensureOpen();
        synchronized (ErrorMessages.LOCK) {
            try {
                loadDefaultBytes();
                removeEntry(getSecondaryDb(), getPayloadKey(), decodeString(100, '\ua881', 11).intern());
                closeDbSafely();
            } catch (SnappydbException e) {
                return false;
            }
        }
        return true;
    }

    public boolean containsList(List<String> list) throws SnappydbException, SecurityException {
        return put2(decodeString(135, '\0', 8).intern(), list);
    }

    public boolean checkList(List<String> list) throws SnappydbException, SecurityException, DecodeException4 {
        return putOrThrow(decodeString(135, '\0', 8).intern(), list);
    }

    public boolean storeList(List<String> list) throws SnappydbException, SecurityException {
        return putSafe(decodeString(135, '\0', 8).intern(), list);
    }

    public List<String> readList() throws SnappydbException, SecurityException, RetryException {
        List list = (List) getValue(decodeString(135, '\0', 8).intern(), new RetryException(), false);
        return list;
    }

    /** The stored cards' keys (the list above), as the SDK's stop reads them; none stored, an empty list. */
    public List<String> getAllKeys() throws SnappydbException, SecurityException, RetryException {
        List<String> list = readList();
        return list != null ? list : new ArrayList<String>();
    }

    public boolean storeListFor(String str, List<String> list) throws SnappydbException, SecurityException {
        return putKeyed(str, decodeString(143, '\u84e2', 15).intern(), list);
    }

    public boolean checkListFor(String str, List<String> list) throws SnappydbException, SecurityException, DecodeException4 {
        return putKeyedOrThrow(str, decodeString(143, '\u84e2', 15).intern(), list);
    }

    public boolean matchListFor(String str, List<String> list) throws SnappydbException, SecurityException {
        return putKeyedLogged(str, decodeString(143, '\u84e2', 15).intern(), list);
    }

    public List<String> getCard(String str) throws NotFoundException {
        List list;
        try {
            list = (List) getCachedValue(str, decodeString(143, '\u84e2', 15).intern(), new NotFoundException(str), false);
        } catch (SnappydbException | SecurityException e) {
            throw new NotFoundException(str);
        }
        return list;
    }

    public boolean containsStringList(List<String> list) throws SnappydbException, SecurityException {
        return put2(decodeString(158, '\uab07', 8).intern(), list);
    }

    public boolean matchStringList(List<String> list) throws SnappydbException, SecurityException, DecodeException4 {
        return putOrThrow(decodeString(158, '\uab07', 8).intern(), list);
    }

    public boolean writeStringList(List<String> list) throws SnappydbException, SecurityException {
        return putSafe(decodeString(158, '\uab07', 8).intern(), list);
    }

    public List<String> readStringList() throws SnappydbException, SecurityException, ObfuscatedMessage {
        List list = (List) getValue(decodeString(158, '\uab07', 8).intern(), new ObfuscatedMessage(), false);
        return list;
    }

    /** The list above as the SDK's stop reads it (its keys are dropped from the card store). */
    public List<String> getPendingKeys() throws SnappydbException, SecurityException {
        try {
            return readStringList();
        } catch (ObfuscatedMessage e) {
            throw new StoreException();
        }
    }

    public boolean storeBytes(byte[] bArr) {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return writeBytes(bArr);
                    }
                });
                return true;
            }
            boolean written = writeBytes(bArr);
            if (!written) {
                connection.disconnect();
                return storeBytes(bArr);
            }
            connection.connect();
            return written;
        } catch (DecodeException4 e) {
            return false;
        }
    }

    public boolean checkBytes(byte[] bArr) throws DecodeException4 {
        if (connection.isConnected()) {
            connection.execute(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return writeBytes(bArr);
                }
            });
            return true;
        }
        boolean written = writeBytes(bArr);
        if (written) {
            connection.connect();
            return written;
        }
        connection.disconnect();
        checkBytes(bArr);
        return true;
    }

    public boolean matchBytes(final byte[] bArr) {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return writeBytes(bArr);
                    }
                });
                return true;
            }
            boolean written = writeBytes(bArr);
            if (!written) {
                connection.disconnect();
                return matchBytes(bArr);
            }
            connection.connect();
            return written;
        } catch (DecodeException4 e) {
            RequestFactory.create(LogTag.STORAGE, LogLevel.ERROR).withFailure(new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage())).send();
            new PinPromptFlow().sendPrompt();
            return false;
        }
    }

    private boolean writeBytes(byte[] bArr) {
        synchronized (ErrorMessages.LOCK) {
            try {
                byte[] primaryBytes = readPrimaryBytes();
                loadDefaultBytes();
                getSecondaryDb().put(decodeString(75, '\0', 17).intern(), ServiceLocator.byteCipher().combine(primaryBytes, bArr));
                closeDbSafely();
            } catch (SnappydbException | EncryptionException | MissingPrimaryBytesException | CryptoException e) {
                return false;
            }
        }
        return true;
    }

    public byte[] readKeyBytes() throws KeyBytesException {
        synchronized (ErrorMessages.LOCK) {
            try {
                loadDefaultBytes();
                if (getSecondaryDb().exists(decodeString(75, '\0', 17).intern())) {
                    return ServiceLocator.byteCipher().split(getSecondaryDb().getBytes(decodeString(75, '\0', 17).intern()));
                }
            } catch (DecryptionException | CryptoException | SnappydbException e) {
                // reported below as missing key bytes
            } finally {
                closeDbSafely();
            }
            throw new KeyBytesException();
        }
    }

    public StoredToken getToken() throws MessageDecoder {
        StoredToken storedToken;
        try {
            storedToken = getObject2(decodeString(166, '\u3af7', 17).intern(), new MessageDecoder(), StoredToken.class);
        } catch (SnappydbException | SecurityException e) {
            throw new MessageDecoder();
        }
        return storedToken;
    }

    public boolean containsToken(StoredToken storedToken) {
        return putValue(decodeString(166, '\u3af7', 17).intern(), storedToken);
    }

    public boolean checkToken(StoredToken storedToken) throws DecodeException4 {
        return putChecked(decodeString(166, '\u3af7', 17).intern(), storedToken);
    }

    public boolean matchToken(StoredToken storedToken) {
        return putEncrypted(decodeString(166, '\u3af7', 17).intern(), storedToken);
    }

    public boolean matchPaymentMode(PaymentMode paymentMode) {
        synchronized (ErrorMessages.LOCK) {
            boolean available = ServiceLocator.walletEvents().isAvailable(paymentMode);
            boolean stored = putValue(decodeString(183, '\0', 11).intern(), paymentMode);
            return available && stored;
        }
    }

    public boolean checkPaymentMode(PaymentMode paymentMode) throws DecodeException4 {
        synchronized (ErrorMessages.LOCK) {
            boolean enabled = ServiceLocator.walletEvents().isEnabled(paymentMode);
            boolean stored = putValue(decodeString(183, '\0', 11).intern(), paymentMode);
            return enabled && stored;
        }
    }

    public boolean containsPaymentMode(PaymentMode paymentMode) {
        synchronized (ErrorMessages.LOCK) {
            boolean supported = ServiceLocator.walletEvents().isSupported(paymentMode);
            boolean stored = putValue(decodeString(183, '\0', 11).intern(), paymentMode);
            return supported && stored;
        }
    }

    public PaymentMode readPaymentMode() throws ExceptionMessage {
        PaymentMode paymentMode;
        try {
            paymentMode = getObject2(decodeString(183, '\0', 11).intern(), new ExceptionMessage(), PaymentMode.class);
        } catch (SnappydbException | SecurityException e) {
            throw new ExceptionMessage();
        }
        return paymentMode;
    }

    public boolean storeFlag() {
        synchronized (ErrorMessages.LOCK) {
            return putValue(decodeString(194, '\0', 9).intern(), Integer.valueOf(1));
        }
    }

    public boolean checkFlag() throws DecodeException4 {
        synchronized (ErrorMessages.LOCK) {
            return putChecked(decodeString(194, '\0', 9).intern(), Integer.valueOf(1));
        }
    }

    public boolean matchFlag() {
        synchronized (ErrorMessages.LOCK) {
            return putEncrypted(decodeString(194, '\0', 9).intern(), Integer.valueOf(1));
        }
    }

    public boolean ensureStored() {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return hasStoredFlag();
                    }
                });
                return true;
            }
            boolean flagged = hasStoredFlag();
            if (!flagged) {
                connection.disconnect();
                return ensureStored();
            }
            connection.connect();
            return flagged;
        } catch (DecodeException4 e) {
            return false;
        }
    }

    /** Whether the wallet's stored state still holds (ensureStored), read by the SDK's stop. */
    public boolean isLoggedIn() {
        return ensureStored();
    }

    public boolean ensureChecked() throws DecodeException4 {
        if (connection.isConnected()) {
            connection.execute(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return hasStoredFlag();
                }
            });
            return true;
        }
        boolean flagged = hasStoredFlag();
        if (flagged) {
            connection.connect();
            return flagged;
        }
        connection.disconnect();
        ensureChecked();
        return true;
    }

    public boolean ensureReady() {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return hasStoredFlag();
                    }
                });
                return true;
            }
            boolean flagged = hasStoredFlag();
            if (!flagged) {
                connection.disconnect();
                return ensureReady();
            }
            connection.connect();
            return flagged;
        } catch (DecodeException4 e) {
            RequestFactory.create(LogTag.STORAGE, LogLevel.ERROR).withFailure(new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage())).send();
            new PinPromptFlow().sendPrompt();
            return false;
        }
    }

    private boolean hasStoredFlag() {
        synchronized (ErrorMessages.LOCK) {
            try {
                openDefaultDatabase();
                if (!getPrimaryDb().exists(decodeString(203, '\0', 8).intern())) {
                    return true;
                }
                try {
                    return getPrimaryDb().getObject(decodeString(194, '\0', 9).intern(), int.class).intValue() > 0;
                } catch (SnappydbException e) {
                    return false;
                }
            } catch (SnappydbException | SecurityException e) {
                return true;
            } finally {
                try {
                    closeDb();
                } catch (SnappydbException e) {
                    // closing failures are ignored
                }
            }
        }
    }

    public Class<StatusHandler> readClass() throws DiagnosticMessage {
        Class cls;
        try {
            cls = getObject2(decodeString(203, '\0', 8).intern(), new DiagnosticMessage(), Class.class);
        } catch (SnappydbException | SecurityException e) {
            throw new DiagnosticMessage();
        }
        return cls;
    }

    public boolean containsClass(Class<?> cls) {
        synchronized (ErrorMessages.LOCK) {
            if (ensureStored2()) {
                ServiceLocator.walletEvents().addClass(cls);
            }
            return putValue(decodeString(203, '\0', 8).intern(), cls);
        }
    }

    public boolean checkClass(Class<?> cls) throws DecodeException4 {
        synchronized (ErrorMessages.LOCK) {
            if (ensureStored2()) {
                ServiceLocator.walletEvents().removeClass(cls);
            }
            return putValue(decodeString(203, '\0', 8).intern(), cls);
        }
    }

    public boolean matchClass(Class<?> cls) {
        synchronized (ErrorMessages.LOCK) {
            if (ensureStored2()) {
                ServiceLocator.walletEvents().markClass(cls);
            }
            return putValue(decodeString(203, '\0', 8).intern(), cls);
        }
    }

    /** Files the wallet under the MPA state class (the SDK's stop files it under EmptySession). */
    public boolean resetTo(Class<?> cls) {
        return matchClass(cls);
    }

    public boolean storeObjectBytes(byte[] bArr) {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return checkRawBytesAlt(bArr);
                    }
                });
                return true;
            }
            boolean written = checkRawBytesAlt(bArr);
            if (!written) {
                connection.disconnect();
                return storeObjectBytes(bArr);
            }
            connection.connect();
            return written;
        } catch (DecodeException4 e) {
            return false;
        }
    }

    public boolean verifyRawBytes(byte[] bArr) throws DecodeException4 {
        if (connection.isConnected()) {
            connection.execute(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return checkRawBytesAlt(bArr);
                }
            });
            return true;
        }
        boolean written = checkRawBytesAlt(bArr);
        if (written) {
            connection.connect();
            return written;
        }
        connection.disconnect();
        verifyRawBytes(bArr);
        return true;
    }

    public boolean checkObjectBytes(final byte[] bArr) {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return checkRawBytesAlt(bArr);
                    }
                });
                return true;
            }
            boolean written = checkRawBytesAlt(bArr);
            if (!written) {
                connection.disconnect();
                return checkObjectBytes(bArr);
            }
            connection.connect();
            return written;
        } catch (DecodeException4 e) {
            RequestFactory.create(LogTag.STORAGE, LogLevel.ERROR).withFailure(new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage())).send();
            new PinPromptFlow().sendPrompt();
            return false;
        }
    }

    final boolean checkRawBytesAlt(byte[] bArr) {
        synchronized (ErrorMessages.LOCK) {
            try {
                openDefaultDatabase();
                primaryDb.put(decodeString(48, '\0', 17).intern(), bArr);
                closeDb();
            } catch (SnappydbException e) {
                return false;
            }
        }
        return true;
    }

    public boolean checkRawBytes() {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return clearPrimaryBytes();
                    }
                });
                return true;
            }
            boolean cleared = clearPrimaryBytes();
            if (!cleared) {
                connection.disconnect();
                return checkRawBytes();
            }
            connection.connect();
            return cleared;
        } catch (DecodeException4 e) {
            return false;
        }
    }

    public boolean readKeyBytesCheck() throws DecodeException4 {
        if (connection.isConnected()) {
            connection.execute(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return clearPrimaryBytes();
                }
            });
            return true;
        }
        boolean cleared = clearPrimaryBytes();
        if (cleared) {
            connection.connect();
            return cleared;
        }
        connection.disconnect();
        readKeyBytesCheck();
        return true;
    }

    public boolean retryPrimaryReset() {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return clearPrimaryBytes();
                    }
                });
                return true;
            }
            boolean cleared = clearPrimaryBytes();
            if (!cleared) {
                connection.disconnect();
                return retryPrimaryReset();
            }
            connection.connect();
            return cleared;
        } catch (DecodeException4 e) {
            RequestFactory.create(LogTag.STORAGE, LogLevel.ERROR).withFailure(new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage())).send();
            new PinPromptFlow().sendPrompt();
            return false;
        }
    }

    final boolean clearPrimaryBytes() {
        synchronized (ErrorMessages.LOCK) {
            try {
                openDefaultDatabase();
                removeEntry(getPrimaryDb(), getPrimaryPayloadKey(), decodeString(48, '\0', 17).intern());
                closeDb();
            } catch (SnappydbException e) {
                return false;
            }
        }
        return true;
    }

    public byte[] readPrimaryBytes() throws SnappydbException, MissingPrimaryBytesException {
        synchronized (ErrorMessages.LOCK) {
            try {
                openDefaultDatabase();
                if (!primaryDb.exists(decodeString(48, '\0', 17).intern())) {
                    throw new MissingPrimaryBytesException();
                }
                return primaryDb.getBytes(decodeString(48, '\0', 17).intern());
            } finally {
                closeDb();
            }
        }
    }

    public byte[] readSalt() throws SnappydbException, MissingSaltException {
        synchronized (ErrorMessages.LOCK) {
            try {
                openDefaultDatabase();
                if (!primaryDb.exists(decodeString(211, '\0', 6).intern())) {
                    throw new MissingSaltException();
                }
                return ArrayHelper.unboxBytes(primaryDb.getObjectArray(decodeString(211, '\0', 6).intern(), Byte.class));
            } finally {
                closeDb();
            }
        }
    }

    public boolean storeSalt(byte[] bArr) {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return writeSalt(bArr);
                    }
                });
                return true;
            }
            boolean written = writeSalt(bArr);
            if (!written) {
                connection.disconnect();
                return storeSalt(bArr);
            }
            connection.connect();
            return written;
        } catch (DecodeException4 e) {
            return false;
        }
    }

    public boolean storeSaltChecked(final byte[] bArr) throws DecodeException4 {
        if (connection.isConnected()) {
            connection.execute(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return writeSalt(bArr);
                }
            });
            return true;
        }
        boolean written = writeSalt(bArr);
        if (written) {
            connection.connect();
            return written;
        }
        connection.disconnect();
        storeSaltChecked(bArr);
        return true;
    }

    public boolean storeSaltReported(final byte[] bArr) {
        try {
            if (connection.isConnected()) {
                connection.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return writeSalt(bArr);
                    }
                });
                return true;
            }
            boolean written = writeSalt(bArr);
            if (!written) {
                connection.disconnect();
                return storeSaltReported(bArr);
            }
            connection.connect();
            return written;
        } catch (DecodeException4 e) {
            RequestFactory.create(LogTag.STORAGE, LogLevel.ERROR).withFailure(new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage())).send();
            new PinPromptFlow().sendPrompt();
            return false;
        }
    }

    private boolean writeSalt(byte[] bArr) {
        synchronized (ErrorMessages.LOCK) {
            try {
                openDefaultDatabase();
                primaryDb.put(decodeString(211, '\0', 6).intern(), ArrayHelper.boxBytes(bArr));
                closeDb();
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public CryptoResult computeWithKeyEntry(String str) throws SnappydbException, SecurityException, CardException {
        synchronized (ErrorMessages.LOCK) {
            try {
                KeyEntry keyEntry = readKeyEntry();
                return ServiceLocator.keyWrapper().compute(keyEntry.getPrimaryPart(), keyEntry.getSecondaryPart(), HexCodec.decode(str));
            } finally {
                closeDbSafely();
            }
        }
    }

    /** Drops everything the wallet store holds (ensureOpen), at the SDK's stop. */
    public void reset() {
        ensureOpen();
    }

    /**
     * Clears the registered keys and destroys both databases.
     */
    @Override
    public void ensureOpen() {
        synchronized (ErrorMessages.LOCK) {
            try {
                ServiceLocator.keyRegistry().clear();
                loadDefaultBytes();
                if (getSecondaryDb() != null) {
                    getSecondaryDb().destroy();
                }
                openDefaultDatabase();
                if (getPrimaryDb() != null) {
                    getPrimaryDb().destroy();
                }
                closeDb();
                closeDbSafely();
            } catch (SnappydbException e) {
                // destroying is best effort
            }
        }
    }

    @Override
    public byte[] getValueBytes() {
        return getDatabaseKey();
    }

    @Override
    public byte[] getDatabaseKey() {
        try {
            byte[] constantPart = HexCodec.decode(decodeString(217, '\0', 64).intern());
            byte[] secret = readEncodedSecret();
            if (secret.length == 0) {
                return new byte[0];
            }
            byte[] salt;
            try {
                salt = readSalt();
            } catch (SnappydbException | MissingSaltException e) {
                // no salt stored yet: create and persist a new one
                salt = ServiceLocator.randomSource().nextBytes(ServiceLocator.keyDerivation().saltLength());
                storeSalt(salt);
            }
            return ServiceLocator.keyDerivation().derive(secret, constantPart, salt);
        } catch (Throwable e) {
            return new byte[0];
        }
    }

    @Override
    public String getPrimaryPayloadKey() {
        return decodeString(281, '\0', 16).intern();
    }

    @Override
    public String getPayloadKey() {
        return decodeString(297, '\0', 14).intern();
    }

    private byte[] readEncodedSecret() {
        try {
            return Base64.decode(ServiceLocator.keyDerivation().getEncodedSecret(), 0);
        } catch (SecurityException e) {
            return new byte[0];
        }
    }

    /**
     * Decodes an obfuscated string from ENCODED_CHARS.
     */
    private static String decodeString(int offset, char mask, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (ENCODED_CHARS[offset + i] ^ i * DECODE_KEY ^ mask);
        }
        return new String(chars);
    }
}
