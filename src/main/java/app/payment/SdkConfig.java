package app.payment;

import android.content.Context;

import com.cysafen.tracing.worker.SendTracingDataWorker;

import java.util.Map;

import vm.CharArrayShuffler;

import org.json.JSONException;

import tracking.Tracker;

/**
 * Global configuration holder for the SDK runtime.
 */
public class SdkConfig {

    private static Context appContext;
    private static ParamConverter store;
    private static KeyValueStore mapper;
    private static Tracker tracker;
    private static String endpoint;
    private static StatusRule logger;
    private static StoreApi cache;
    private static BundleExtras client;
    private static int retryCount;
    private static int timeout;

    private SdkConfig() {}

    public static class SdkConfigBuilder {
        private StoreApi cache = new DefaultCache();
        private BundleExtras client = new DefaultExtras();
        private ParamConverter store = new DefaultParamConverter();
        private StatusRule logger = new DefaultStatusRule();
        private KeyValueStore mapper = new DefaultKeyValueStore();

        private int retryCount = 10;
        private int timeoutSeconds = 180;

        private String endpoint = decodeText(2096871718, new char[]{}, new char[]{}, '\0', new char[]{}).intern();
        private String sLabel = decodeText(-1751464122, new char[]{}, new char[]{}, '\0', new char[]{}).intern();

        private static char sMask = '\u8ba0';
        private static long sSalt = 0l;
        private static int sSeed = 0;

        private static String decodeText(int keyOffset, char[] data, char[] stateKey, char seedXor, char[] rollingKey) {
            char[] rolling = rollingKey.clone();
            char[] state = stateKey.clone();
            rolling[0] = (char) (seedXor ^ rolling[0]);
            state[2] += (char) keyOffset;
            char[] ret = new char[data.length];
            for (int i = 0; i < data.length; i++) {
                CharArrayShuffler.decode(rolling, state, i);
                ret[i] = (char) (data[i] ^ rolling[(i + 3) % 4] ^ sSalt ^ sSeed ^ sMask);
            }
            return new String(ret);
        }

        SdkConfigBuilder() {}

        public SdkConfigBuilder setMapper(KeyValueStore mapper){
            this.mapper = mapper;
            return this;
        }

        public SdkConfigBuilder setStore(ParamConverter custom) {
            this.store = custom;
            return this;
        }

        public SdkConfigBuilder setListener(SessionSource custom) {
            this.listener = custom;
            return this;
        }

        public SdkConfigBuilder setToken(String custom) {
            this.sLabel = custom;
            return this;
        }

        public SdkConfigBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public SdkConfigBuilder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public SdkConfigBuilder setTimeout(int timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
            return this;
        }

        public SdkConfigBuilder setCache(StoreApi custom) {
            cache = custom;
            return this;
        }

        public SdkConfigBuilder setClient(BundleExtras client) {
            this.client = client;
            return this;
        }

        public SdkConfigBuilder setLogger(StatusRule custom) {
            this.logger = custom;
            return this;
        }

        public SdkConfigBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public void apply() throws ConfigException {
            if (context == null) {
                throw new ConfigException(decodeText(0, new char[]{}, new char[]{}, '\0', new char[]{}).intern());
            }
            SdkConfig.applyBuilder(this);
        }

        private SessionSource listener;
        private Context context;
    }

    private static void applyBuilder(SdkConfigBuilder config) {
    	endpoint = config.endpoint;
        
    	cache = config.cache;
        client = config.client;
        store = config.store;
        logger = config.logger;
        mapper = config.mapper;
        retryCount = config.retryCount;
        timeout = config.timeoutSeconds;
        appContext = config.context;

        BackgroundRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                tracker = new Tracker(config.listener, config.sLabel);
                SendTracingDataWorker.schedulePeriodicSend();
            }
        });
    }

    public static TracingEventBuilder newTracingEvent() {
        return new TracingEventBuilder();
    }

    public static Context getContext() {
        return appContext;
    }

    public static StatusRule getLogger() {
        return logger;
    }

    public static BundleExtras getClient() {
        return client;
    }

    public static ParamConverter getStore() {
        return store;
    }

    public static Tracker getTracker() {
        return tracker;
    }

    public static StoreApi getCache() {
        return cache;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static int getTimeout() {
        return timeout;
    }

    public static SdkConfigBuilder builder() {
        return new SdkConfigBuilder();
    }

    public static KeyValueStore getMapper() {
        return mapper;
    }

    public static void send(String userId, Map<String, String> headers) throws JSONException {
        mapper.put(userId, KeyValueStore.toJson(headers));
    }

    public static void setUserId(String userId) {
        mapper.setCurrent(userId);
    }

    public static Map<String,String> getHeaders(){
        return KeyValueStore.fromJson(mapper.getCurrent());
    }

    public static Map<String,String> getHeadersFor(String userId){
        return KeyValueStore.fromJson(mapper.get(userId));
    }

    public static void postHeaders(Map<String,String> headers) throws JSONException {
        mapper.saveHeaders(KeyValueStore.toJson(headers));
    }

    public static void flush(){
        mapper.clear();
    }

    public static String getEndpoint() {
        return endpoint;
    }

}
