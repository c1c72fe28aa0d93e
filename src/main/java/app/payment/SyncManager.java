package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.infrastructure.messaging.service.ApiPath;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that sends the stored wallet value, registers the push token and applies the server's
 * sync responses.
 */
public class SyncManager {
    // Branch counters: the "even" ones always hold even values and the "odd" ones odd values,
    // which keeps every parity check below on its normal path.
    static int evenCounter;
    static int oddCounter = 1;
    private static SyncManager instance;
    private static int[] chunkKey;
    static int evenTick = 0;
    static int oddTick = 1;
    private static int xorInt = 0;
    private static char xorChar = '\0';
    private static long xorLong = -3563844546444455256L;
    private SecureWalletStore walletStore;
    private FcmTokenManager tokenManager;

    static {
        // Must run before any call to decodeChunks, which clones chunkKey and would fail on a null
        // table.
        initChunkKey();
        int next = evenCounter + 123;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            ((SyncManager) null).hashCode();
        }
    }

    /**
     * Each decode clones this table, so the values set here stay unchanged whatever the cipher
     * does with its key.
     */
    static void initChunkKey() {
        chunkKey = new int[]{171231287, 559360729, -1698503606, 119001845, 2075478876, 1488078170, -1852850920, 919455010, -797727186, -412772159, 934355938, 442598419, -2038519154, -1063625516, -659483389, -1895437301, -421521179, 382787676};
    }

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static SyncManager getInstance() {
        int next = oddTick + 19;
        evenTick = next % 128;
        if (next % 2 == 0) {
            if (instance != null) {
                return instance;
            }
        } else {
            next = oddCounter + 107;
            evenCounter = next % 128;
            SyncManager current = instance;
            ((SyncManager) null).hashCode();
            if (current != null) {
                return instance;
            }
            next = oddCounter + 11;
            evenCounter = next % 128;
        }
        instance = new SyncManager();
        next = evenTick + 3;
        oddTick = next % 128;
        if (next % 2 == 0) {
            next = evenCounter + 91;
            oddCounter = next % 128;
        } else {
            next = oddCounter + 25;
            evenCounter = next % 128;
        }
        return instance;
    }

    /**
     * Both collaborators are fetched once here and shared by every request this manager makes.
     */
    private SyncManager() {
        this.walletStore = SecureWalletStore.getInstance();
        this.tokenManager = FcmTokenManager.getInstance();
    }

    /**
     * A JSONException or RequestException ends the call quietly, without any callback to
     * syncListener from here.
     */
    final void submitRequest(SyncListener syncListener) {
        try {
            JSONObject jSON = new StoredValue(this.walletStore.load()).toJSON();
            JsonApi.RequestHandler.newBuilder().build().sendRequest(syncListener, jSON);
        } catch (JSONException | RequestException e) {
            return;
        }
        int next = evenCounter + 85;
        oddCounter = next % 128;
        next = evenCounter + 99;
        oddCounter = next % 128;
        next = oddTick + 47;
        evenTick = next % 128;
    }

    /**
     * On success the token is saved before the sync request goes out. A fetch failure sends
     * nothing.
     */
    public void registerToken() {
        int next = evenCounter + 83;
        oddCounter = next % 128;
        this.tokenManager.fetchToken(new PinCallback() {
            private static int evenSeq = 0;
            private static int oddSeq = 1;

            @Override
            public void onSuccess(String token) {
                new ApiPath().saveNamedValue(AppContext.getContext(), token);
                SyncManager.this.submitRequest(SyncManager.this.createSyncListener());
                int step = oddSeq + 49;
                evenSeq = step % 128;
            }

            @Override
            public void onFailure(Failure failure) {
                int step = oddSeq + 51;
                evenSeq = step % 128;
                if (step % 2 == 0) {
                    return;
                }
                int length = ((Object[]) null).length;
            }
        });
        next = evenTick + 125;
        oddTick = next % 128;
        if (next % 2 == 0) {
            next = evenCounter + 115;
            oddCounter = next % 128;
            ((SyncManager) null).hashCode();
        }
    }

    /** Syncs the card of the entry (ProfileSync: the card's MpaRequest and its answer). */
    public void fetchData(CardSessionParams entry) {
        ProfileSync.getInstance().sync(entry);
    }

    /** Registers the push token again (registerToken). */
    public void dispatchRequest() {
        registerToken();
    }

    /** The callers' other names for synchronize() and registerToken(). */
    public void sync() {
        synchronize();
    }

    public void loadMessages() {
        registerToken();
    }

    public void synchronize() {
        int next = evenCounter + 83;
        oddCounter = next % 128;
        boolean normal;
        if (next % 2 == 0) {
            next = oddTick - 15;
            evenTick = next % 24843;
            normal = next + 4 == 0;
        } else {
            next = oddTick + 23;
            evenTick = next % 128;
            normal = next % 2 == 0;
        }
        if (!normal) {
            this.tokenManager.sync(createSyncListener());
            int fault = 91 / 0;
        } else {
            this.tokenManager.sync(createSyncListener());
        }
        next = evenTick + 49;
        oddTick = next % 128;
        if (next % 2 == 0) {
            next = oddCounter + 75;
            evenCounter = next % 128;
        }
        next = evenCounter + 81;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            int fault = 32 / 0;
        }
    }

    /**
     * Each call makes a new SyncCallback tied to this manager, so responses come back to
     * handleResponse.
     */
    private SyncListener createSyncListener() {
        SyncCallback syncCallback = new SyncCallback(this);
        int next = oddCounter + 51;
        evenCounter = next % 128;
        next = evenCounter + 111;
        oddCounter = next % 128;
        next = oddTick + 25;
        evenTick = next % 128;
        return syncCallback;
    }

    /**
     * A false flag leaves RequestScheduler unchanged. A missing field or a field of the wrong type
     * skips the update entirely.
     */
    void handleResponse(JSONObject response) {
        int next = oddCounter + 121;
        evenCounter = next % 128;
        next = evenTick + 67;
        oddTick = next % 128;
        try {
            // Both field names are decoded at run time with the same key part.
            boolean flag = response.getBoolean(decryptString(decodeChunks(4, new int[]{-544739972, -1306426458}).intern(), 517776900, decodeChunks(7, new int[]{471162658, -1404891472, -1429994056, -986669156}).intern(), (char) 0, decodeChunks(4, new int[]{2048334917, -1582686245}).intern()).intern());
            if (flag) {
                next = oddCounter + 93;
                evenCounter = next % 128;
                next = evenTick + 73;
                oddTick = next % 128;
                String value = response.getString(decryptString(decodeChunks(4, new int[]{-949621847, 948962188}).intern(), 1919910474, decodeChunks(25, new int[]{-753223402, 1986295462, 1665323431, -2127222202, 1836536717, -1632780071, 2025672125, -255586828, -561106339, -1935262117, -551580647, -1393961121, 1253590609, 1658545728}).intern(), (char) 0, decodeChunks(4, new int[]{2048334917, -1582686245}).intern()).intern());
                RequestScheduler.getInstance().update(value);
                next = evenCounter + 121;
                oddCounter = next % 128;
            } else {
                next = evenCounter + 71;
                oddCounter = next % 128;
            }
        } catch (JSONException e) {
            // Missing or mistyped fields leave the response unhandled.
        }
        next = evenCounter + 19;
        oddCounter = next % 128;
        next = evenTick + 17;
        oddTick = next % 128;
        if (next % 2 == 0) {
            next = evenCounter + 31;
            oddCounter = next % 128;
            ((SyncManager) null).hashCode();
        }
    }

    /**
     * A successful submit triggers a token refresh. Failures are ignored.
     */
    public void send(RequestParams requestParams) {
        int next = oddCounter + 65;
        evenCounter = next % 128;
        next = evenCounter + 19;
        oddCounter = next % 128;
        this.tokenManager.submit(requestParams, new DataListener() {
            private static int oddSeq = 1;
            private static int evenSeq = 0;

            @Override
            public void onSuccess(JSONObject object) {
                int step = oddSeq + 105;
                evenSeq = step % 128;
                SyncManager.this.tokenManager.refresh();
                step = evenSeq + 41;
                oddSeq = step % 128;
            }

            @Override
            public void onFailure(Failure failure) {
                int step = oddSeq + 77;
                evenSeq = step % 128;
            }
        });
        next = evenCounter + 93;
        oddCounter = next % 128;
        next = evenTick + 93;
        oddTick = next % 128;
    }

    // Decodes an obfuscated string from its state, data and key parts.
    private static String decryptString(String state, int offset, String data, char mask, String key) {
        int next = oddCounter + 17;
        evenCounter = next % 128;
        char[] keyChars = null;
        if (key != null) {
            next = oddCounter + 121;
            evenCounter = next % 128;
            keyChars = key.toCharArray();
            if (next % 2 != 0) {
                int fault = 20 / 0;
            }
            next = evenTick + 117;
            oddTick = next % 128;
        }
        char[] dataChars;
        if (data != null) {
            next = evenCounter + 63;
            oddCounter = next % 128;
            dataChars = data.toCharArray();
        } else {
            next = evenCounter + 9;
            oddCounter = next % 128;
            dataChars = next % 2 == 0 ? data.toCharArray() : null;
        }
        char[] stateCopy = (state != null ? state.toCharArray() : null).clone();
        char[] keyCopy = keyChars.clone();
        // XOR with the mask. Callers pass 0, which leaves the first state char unchanged.
        stateCopy[0] = (char) (mask ^ stateCopy[0]);
        // The state needs at least 4 chars and the key at least 3, or these writes and the loop
        // below index out of bounds.
        keyCopy[2] += (char) offset;
        int length = dataChars.length;
        char[] output = new char[length];
        int index = 0;
        while (index < length) {
            next = evenCounter + 105;
            oddCounter = next % 128;
            if (next % 2 == 0) {
                break;
            }
            next = evenTick + 35;
            oddTick = next % 128;
            CharMixer.mix(stateCopy, keyCopy, index);
            // A char is mixed into the state before each output char. Index 0 reads state slot 3
            // and index 1 reads slot 0. The char cast keeps only the low 16 bits of the combined
            // XOR.
            output[index] = (char) (int) (dataChars[index] ^ stateCopy[(index + 3) % 4] ^ xorLong ^ xorInt ^ xorChar);
            index++;
            next = evenCounter + 51;
            oddCounter = next % 128;
        }
        String result = new String(output);
        next = evenTick + 83;
        oddTick = next % 128;
        if (next % 2 != 0) {
            next = evenCounter + 111;
            oddCounter = next % 128;
            if (next % 2 != 0) {
                return result;
            }
        }
        int fault = ((Object[]) null).length;
        next = evenCounter + 57;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            ((SyncManager) null).hashCode();
        }
        return result;
    }

    // Decrypts pairs of ints into four chars each and keeps the first length chars.
    private static String decodeChunks(int length, int[] chunks) {
        char[] block;
        char[] output;
        int index;
        int next = oddCounter + 119;
        evenCounter = next % 128;
        if (next % 2 == 0) {
            block = new char[4];
            output = new char[chunks.length << 1];
            index = 0;
        } else {
            block = new char[5];
            output = new char[chunks.length >>> 1];
            index = 1;
        }
        int[] key = chunkKey.clone();
        while (index < chunks.length) {
            next = evenCounter + 89;
            oddCounter = next % 128;
            // Each int yields two chars, high half first. For example, 0x00410042 gives 'A' then
            // 'B'. chunks must have an even length.
            block[0] = (char) (chunks[index] >> 16);
            block[1] = (char) chunks[index];
            int second = index + 1;
            block[2] = (char) (chunks[second] >> 16);
            block[3] = (char) chunks[second];
            // false selects the decrypting direction of the block transform.
            CharBlockCipher.transform(block, key, false);
            // Int pair n fills output chars 2n to 2n+3.
            int pos = index << 1;
            output[pos] = block[0];
            output[pos + 1] = block[1];
            output[pos + 2] = block[2];
            output[pos + 3] = block[3];
            index += 2;
            next = oddCounter + 27;
            evenCounter = next % 128;
        }
        // Keeps only the first length chars. For example, 14 ints give 28 chars and a length of 25
        // drops the last 3. length must not exceed the decoded size.
        return new String(output, 0, length);
    }
}
