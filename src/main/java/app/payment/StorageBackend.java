/*
 * Hands the tracing configuration on to SdkConfig: every getter reads SdkConfig's static
 * accessors, and the Builder wraps SdkConfig's builder under other setter names. The names cross
 * over. getStore reads SdkConfig.getMapper, which withSecretLoader fills through setMapper, and
 * getMapper reads SdkConfig.getStore, which withMapper fills through setStore.
 */
package app.payment;

import android.content.Context;

import tracking.Tracker;

/**
 * The tracing configuration as the tracing code names it: SdkConfig under its callers' names
 * (its builder's with-methods and build(), getStore() for SdkConfig's key-value store and
 * getMapper() for its param converter). One shared configuration, the one that SdkConfig holds.
 */
public final class StorageBackend {

    /**
     * The instance has no fields, since all settings live in SdkConfig, so the accessors are
     * static.
     */
    private static final StorageBackend INSTANCE = new StorageBackend();

    private StorageBackend() {
    }

    public static StorageBackend getInstance() {
        return INSTANCE;
    }

    public static Builder builder() {
        return new Builder(SdkConfig.builder());
    }

    /**
     * Returns the KeyValueStore given to withSecretLoader, read back through SdkConfig.getMapper.
     */
    public static KeyValueStore getStore() {
        return SdkConfig.getMapper();
    }

    /**
     * Returns the ParamConverter given to withMapper, read back through SdkConfig.getStore.
     */
    public static ParamConverter getMapper() {
        return SdkConfig.getStore();
    }

    public static BundleExtras getClient() {
        return SdkConfig.getClient();
    }

    public static StatusRule getLogger() {
        return SdkConfig.getLogger();
    }

    public static String getEndpoint() {
        return SdkConfig.getEndpoint();
    }

    public static Tracker getTracker() {
        return SdkConfig.getTracker();
    }

    public static StoreApi getCache() {
        return SdkConfig.getCache();
    }

    public static int getTimeout() {
        return SdkConfig.getTimeout();
    }

    /** SdkConfig's builder under the with-names; build() applies the configuration. */
    public static final class Builder {
        /**
         * Each with-method writes into this SdkConfig builder and returns this Builder, so calls
         * can be chained before build().
         */
        private final SdkConfig.SdkConfigBuilder builder;

        Builder(SdkConfig.SdkConfigBuilder builder) {
            this.builder = builder;
        }

        public Builder withContext(Context context) {
            builder.setContext(context);
            return this;
        }

        /** The service name under which the spans are reported. */
        public Builder withName(String name) {
            builder.setEndpoint(name);
            return this;
        }

        public Builder withAlias(String alias) {
            builder.setToken(alias);
            return this;
        }

        public Builder withSession(SessionSource session) {
            builder.setListener(session);
            return this;
        }

        public Builder withStore(StoreApi store) {
            builder.setCache(store);
            return this;
        }

        public Builder withEnumPairs(BundleExtras pairs) {
            builder.setClient(pairs);
            return this;
        }

        public Builder withMapper(ParamConverter mapper) {
            builder.setStore(mapper);
            return this;
        }

        public Builder withRuleChecker(StatusRule rule) {
            builder.setLogger(rule);
            return this;
        }

        public Builder withSecretLoader(KeyValueStore loader) {
            builder.setMapper(loader);
            return this;
        }

        /**
         * The seconds go unchanged to SdkConfig's setTimeout, and getTimeout reads them back
         * through SdkConfig.
         */
        public Builder withTimeout(int timeoutSeconds) {
            builder.setTimeout(timeoutSeconds);
            return this;
        }

        public Builder withRetries(int retryCount) {
            builder.setRetryCount(retryCount);
            return this;
        }

        /**
         * Applies the wrapped SdkConfig builder; a ConfigException from apply() passes to the
         * caller.
         */
        public void build() throws ConfigException {
            builder.apply();
        }
    }
}
