/*
 * Builds one tracing event in two phases. The put and set methods fill typed parameter maps,
 * extras, an event name and a session id. init() then opens a span session, fetches a remote
 * config using metadata taken from the extras or from storage, records timing, and reports the
 * extras and may persist them. flush() turns the parameters into strings, hands them to the
 * session client, finishes it, saves the event and schedules the save and send workers. Setters
 * must run before init(), and flush() does nothing until init() has obtained a client.
 */
package app.payment;

import android.os.Bundle;

import remoteconfig.ConfigScope;
import remoteconfig.ConfigService;
import remoteconfig.MetadataPayload;
import remoteconfig.MetadataRequest;

import com.cysafen.tracing.worker.SaveTracingDataWorker;
import com.cysafen.tracing.worker.SendTracingDataWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import vm.ParamEntry;

import org.json.JSONException;

public class TracingEventBuilder {

    private static final String PAYLOAD = "payload";
    /**
     * Together with mask, this table is the source decode() reads for the log prefixes, metadata
     * keys, tag keys and timing labels used below.
     */
    private static char[] encodedChars = {};
    private static long mask = -4046818663833583026L;
    /**
     * Created in init(); it supplies the client and receives the fetched config.
     */
    private Tracer.Session session;
    private TracingClient client;
    /**
     * Null means no extras are set yet; send() and getExtras() create it on demand, and
     * fetchConfig() can replace it with the stored default metadata.
     */
    private Map<String, String> extras;
    private Map<String, String> stringParams;
    private Map<String, Object> objectParams;
    private Map<String, Enum> enumParams;
    private Map<String, Integer> intParams;
    private Map<String, Boolean> boolParams;
    private Map<String, byte[]> bytesParams;

    /**
     * Set by resetFlag(); it skips the fetch, so response stays null and send() always stores the
     * extras.
     */
    private boolean configDisabled;

    private boolean forceSave;

    private String eventName;
    /**
     * Stays null when the fetch is skipped or returns nothing; send() and recordTime() branch on
     * this.
     */
    private TracingConfig response;

    /**
     * Rebuilt on each flush() from the typed maps.
     */
    private Map<String, String> params;

    /**
     * Passed to every conversion in collectParams().
     */
    private List<Enum> enums;
    /**
     * Serves as the span name and a log prefix; putEnumOrdinal() sets it, so an ordinal of 3 gives
     * "3".
     */
    String encodedText;
    private String traceId;
    /**
     * Never reset, so a builder retries init() at most once in its lifetime.
     */
    private boolean retried;

    public TracingEventBuilder() {
        extras = null;
        stringParams = new HashMap<>();
        objectParams = new HashMap<>();
        enumParams = new HashMap<>();
        intParams = new HashMap<>();
        boolParams = new HashMap<>();
        bytesParams = new HashMap<>();
        enums = new ArrayList<>();
        this.encodedText = "";
        configDisabled = false;
        forceSave = false;
        retried = false;
    }

    /**
     * Decodes an obfuscated string from the embedded character table.
     */
    private static String decode(char key, int offset, int length) {
        // Each output char is the table char at offset+index XOR (index*mask) XOR key, narrowed to
        // char. At index 0 the product is 0, so the char is just table[offset]^key.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encodedChars[offset + index] ^ index * mask ^ key);
        }
        return new String(chars);
    }


    private void send() {
        String tag = decode('\0', 251, 22).intern();
        try {
            DebugLog.d(tag + encodedText);

            // The report below always runs, so extras is created here and the payload is never
            // built from null.
            if (extras == null) {
                extras = new HashMap<>();
            }
            ConfigService.getInstance().report(client.getConfig(), ConfigScope.Type.DEFAULT, new MetadataPayload(extras));


            DebugLog.d(tag + encodedText + decode('\0', 273, 16).intern() + extras.toString());

            DebugLog.d(tag + encodedText + decode('\u86ca', 289, 16).intern() + configDisabled + decode('\0', 243, 1).intern() + (response == null)
                    + decode('\0', 243, 1).intern() + forceSave);

            // A fetched remote config skips storing the extras unless saving is forced
            if (!configDisabled && response != null && !forceSave) {
                return;
            }

            DebugLog.d(tag + encodedText + decode('\0', 305, 18).intern());

            // A null or empty event name goes to the default slot, which is the slot fetchConfig()
            // reads back when it has neither metadata nor a name.
            if (this.eventName == null || this.eventName.isEmpty()) {
                DebugLog.d(tag + encodedText + decode('\0', 333, 17).intern());
                StorageBackend.getStore().saveDefault(JsonMaps.toJson(extras));
            } else {
                DebugLog.d(tag + encodedText + decode('\u2123', 323, 10).intern() + eventName);
                StorageBackend.getStore().save(eventName, JsonMaps.toJson(extras));
            }
        } catch (final JSONException e) {
            DebugLog.d(tag + encodedText + decode('\0', 350, 31).intern() + e.getMessage());
        }
    }

    private void addSessionId() {
        // A null or empty id adds no tag at all.
        if (traceId != null && !traceId.isEmpty()) {
            final Map<String, String> sessionTags = new HashMap<>();
            sessionTags.put(decode('\ue0e6', 244, 7).intern(), traceId);
            client.addTags(sessionTags);
        }
    }

    /**
     * fetch remote config
     */
    private void fetchConfig() {
        String tag = decode('\u2841', 116, 26).intern();
        DebugLog.d(tag + encodedText);
        // Cleared first so a retried init() or a disabled fetch never leaves an earlier config
        // behind.
        response = null;

        // If dynamic config is disabled, remote config is not fetched
        if (!configDisabled) {
            DebugLog.d(tag + encodedText + decode('\0', 142, 13).intern());
            Map<String, String> metaData;
            // If metadata set while configuring tracing, fetch new config with metadata
            if (extras != null && extras.containsKey(decode('\u7d3b', 155, 13).intern())) {
                DebugLog.d(tag + encodedText + decode('\0', 168, 17).intern());

                // Uses the caller's extras as they are, but only when they contain the decoded
                // metadata key.
                metaData = extras;

            } else if (eventName != null && !eventName.isEmpty()) {

                DebugLog.d(tag + encodedText + decode('\0', 185, 20).intern());

                metaData = JsonMaps.toMap(StorageBackend.getStore().load(eventName));
            } else {
                DebugLog.d(tag + encodedText + decode('\0', 205, 20).intern());

                metaData = JsonMaps.toMap(StorageBackend.getStore().loadDefault());
                // The loaded default also becomes the extras, so send() reports it and may store
                // it back to the default slot.
                extras = metaData;
            }
            DebugLog.d(tag + encodedText + decode('\uc351', 225, 18).intern() + metaData.toString());

            //fetch remote config
            response = ConfigService.getInstance().fetch(ConfigScope.Type.DEFAULT,
                    new MetadataRequest(metaData));

            if (response != null) {
                // Applied only when a config arrived; otherwise the session keeps whatever it had.
                session.applyConfig(response);
            }
        }
    }

    private void recordTime() {
        // One value drawn from RandomSource is used for both records below.
        Long nanoTime = RandomSource.nextLong();
        TracingConfig config = client.getConfig();

        String str;
        if (TracingFlags.enabled) {
            str = "";
        } else {
            str = decode('\0', 381, 6).intern();
        }
        TimingRecorder.record(
                config,
                str,
                nanoTime);

        // The second record is made only when no remote config was fetched. Its label, like the
        // first one's, depends on TracingFlags.enabled.
        if (response == null) {
            final TracingConfig config2 = client.getConfig();
            TimingRecorder.record(
                    config2,
                    TracingFlags.enabled
                            ? decode('\0', 387, 1).intern()
                            : decode('\uecf2', 388, 10).intern(),
                    nanoTime);
        }
    }

    private void collectParams() {
        // prepare params from setter calls
        final ParamConverter mapper = StorageBackend.getMapper();
        params = new HashMap<>();
        // Maps are merged in a fixed order, so on a duplicate key the later map wins. For example,
        // a key present in both stringParams and bytesParams ends up with the bytes conversion's
        // value.
        params.putAll(mapper.convertStrings(this.enums, stringParams));
        params.putAll(mapper.convertObjects(this.enums, objectParams));
        params.putAll(mapper.convertEnums(this.enums, enumParams));
        params.putAll(mapper.convertInts(this.enums, intParams));
        params.putAll(mapper.convertBooleans(this.enums, boolParams));
        params.putAll(mapper.convertBytes(this.enums, bytesParams));

        Iterator iterator = params.entrySet().iterator();
        // Every merged pair is logged and then pushed to the client as a string param.
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            DebugLog.d(((String) next.getKey()) + decode('\0', 243, 1).intern() + ((String) next.getValue()));
            client.putParam((String) next.getKey(), (String) next.getValue());
        }
    }


    public TracingEventBuilder init() {
        try {
            // The session must exist before fetchConfig() can apply a config to it. The client is
            // read only after the fetch, and send() needs that client's config.
            session = new Tracer.Session(TracerProvider.getTracer().buildSpan(encodedText).start());
            fetchConfig();
            client = session.getClient();
            recordTime();
            send();
        } catch (final IllegalStateException e) {
            DebugLog.e(decode('\u4c9d', 0, 27).intern() + e.getMessage());
            // Retry once after an illegal state
            if (!retried) {
                retried = true;
                DebugLog.e(decode('\0', 27, 16).intern());
                return init();
            }
        } catch (final Exception e) {
            // Any other failure is logged without its message, and the builder is still returned.
            DebugLog.e(decode('\u8f38', 43, 24).intern());
        }
        return this;
    }

    public TracingEventBuilder putInt(final Enum enum1,
                                      final int value) {
        // The key and value come from the StorageBackend client, so two calls that map to the same
        // key keep only the last value.
        final ParamEntry entry = StorageBackend.getClient().createIntEntry(enum1, value);
        ((Map) intParams).put(entry.key, entry.value);
        return this;
    }

    public TracingEventBuilder putEnum(final Enum enum1,
                                       final Enum value) {
        final ParamEntry entry = StorageBackend.getClient().createEnumEntry(enum1, value);
        ((Map) enumParams).put(entry.key, entry.value);
        return this;
    }

    public TracingEventBuilder putBytes(final Enum enum1,
                                        final byte[] object) {
        final ParamEntry entry = StorageBackend.getClient().createBytesEntry(enum1, object);
        ((Map) bytesParams).put(entry.key, entry.value);
        return this;
    }

    public TracingEventBuilder setEventName(final String eventName) {
        this.eventName = eventName;
        return this;
    }

    public TracingEventBuilder putEnumOrdinal(final Enum enum1,
                                              final Enum value) {
        // Because it also sets encodedText, calling this before init() changes the span name.
        this.encodedText = String.valueOf(value.ordinal());
        putInt(enum1, value.ordinal());
        return this;
    }

    public TracingEventBuilder putObject(final Enum e,
                                         final Object value) {
        final ParamEntry entry = StorageBackend.getClient().createObjectEntry(e, value);
        ((Map) objectParams).put(entry.key, entry.value);
        return this;
    }

    public TracingEventBuilder setSessionId(final String traceId) {
        this.traceId = traceId;
        return this;
    }

    public Map<String, String> getExtras() {
        if (extras == null) {
            extras = new HashMap<>();
        }

        // Callers receive a copy, so changing it does not alter the builder's extras.
        final Map<String, String> map = new HashMap<>(extras);
        return map;
    }

    /**
     * Stores the extras in {@link #init()} even when a remote config was fetched.
     */
    public TracingEventBuilder enableSending() {
        forceSave = true;
        return this;
    }

    /**
     * @param bundle its keys and string values are added to the string params
     */
    public TracingEventBuilder putBundle(final Bundle bundle) {
        for (final String s : bundle.keySet()) {
            // Bundle.getString returns null for values that are not strings, so such keys are
            // stored with a null value.
            stringParams.put(s, bundle.getString(s));
        }
        return this;
    }

    public TracingEventBuilder putEnumName(final Enum enum1) {
        // Both entries use reserved ids as keys, so repeated calls overwrite the same two entries
        // with the latest enum's name.
        stringParams.put(String.valueOf(ReservedParam.IS_ENUM.getId()), String.valueOf(true));

        stringParams.put(String.valueOf(ReservedParam.ENUM_NAME.getId()), enum1.name());
        return this;
    }

    public TracingEventBuilder putString(final Enum enum1,
                                         final String s) {
        final ParamEntry entry = StorageBackend.getClient().createStringEntry(enum1, s);
        ((Map) stringParams).put(entry.key, entry.value);
        return this;
    }

    /**
     * Disables fetching the remote config.
     */
    public TracingEventBuilder resetFlag() {
        configDisabled = true;
        return this;
    }


    public TracingEventBuilder putBoolean(final Enum enum1,
                                          final boolean value) {
        final ParamEntry entry = StorageBackend.getClient().createBooleanEntry(enum1, value);
        ((Map) boolParams).put(entry.key, entry.value);
        return this;
    }

    public TracingEventBuilder addEnum(final Enum enum1) {
        enums.add(enum1);
        return this;
    }

    /**
     * @param map the extras to be added; an empty map keeps the current extras
     */
    public TracingEventBuilder setExtras(final Map<String, String> map) {
        if (map == null) {
            return this;
        }

        if (!map.isEmpty()) {
            // Copied so that later changes to the caller's map do not reach the builder; a null or
            // empty map leaves the current extras untouched.
            extras = new HashMap<>(map);
        }

        return this;
    }

    public void flush() {
        // A null client means init() never got one, so nothing is collected or saved.
        if (client != null) {
            collectParams();

            // The session tag must be added before finish() closes the client.
            addSessionId();
            client.finish();
            final boolean save = StorageBackend.getLogger().saveEvent(params);

            // The workers are scheduled only when saveEvent reports that the event was stored; the
            // save worker gets the shorter delay.
            if (save) {
                DebugLog.d(decode('\ua4f6', 67, 14).intern() + encodedText + decode('\ue7b2', 81, 22).intern());

                SaveTracingDataWorker.schedule(3L);

                SendTracingDataWorker.schedule(5L);
            }

            DebugLog.d(decode('\ua4f6', 67, 14).intern() + encodedText + decode('\0', 103, 13).intern() + encodedText);
        }
    }
}
