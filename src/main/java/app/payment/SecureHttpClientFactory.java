/*
 * Builds one shared factory that lazily creates and caches two OkHttpClient instances and a
 * Retrofit instance, and hands out Retrofit service proxies. getRetrofit wires the client from
 * getClient, the JSON converter, the call adapter and the callback executor to a base URL made by
 * decode(unscramble(...)). getService asks NetworkChecker first and throws when it reports no
 * connection. createClient sets up TLS from optional key managers loaded from a bundled key store,
 * a pinning trust manager and a SecureRandom created by reflection, then adds interceptors and
 * timeouts. Every string constant goes through unscramble and then decode, which depend on the
 * static masks and xorKey set in the static initializer.
 */
package app.payment;

import com.cysafen.cbp.library.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedKeyManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;
import okio.BufferedSink;
import retrofit2.Retrofit;

import vm.CharArrayShuffler;

/**
 * Builds the HTTP clients and the service proxy.
 */
public class SecureHttpClientFactory {
    
    /**
     * Used for the connect, read and write timeouts in both createClient and createInsecureClient.
     */
    private static final long TIMEOUT_SECONDS = 60;
    
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SecureHttpClientFactory instance;
    
    /**
     * longMask, intMask and charMask are XORed into every character that unscramble produces;
     * initMasks sets them.
     */
    private static long longMask;
    private static int intMask;
    private static char charMask;
    /**
     * decode XORs this into each output character, and the char cast keeps only its low 16 bits.
     */
    private static long xorKey;
    
    /**
     * client comes from createClient(false) and certClient from createClient(true); retrofit is
     * built on client only.
     */
    private OkHttpClient client;
    private OkHttpClient certClient;
    private Retrofit retrofit;
    
    static {
        // Runs once, before any static or instance method is used, so decode and unscramble always
        // see the masks and key set.
        initMasks();
        xorKey = 6636316447484129547L;
    }
    
    /**
     * Synchronized so that two threads making the first call at the same time get the same
     * instance.
     */
    public static synchronized SecureHttpClientFactory getInstance() {
        if (instance == null) {
            instance = new SecureHttpClientFactory();
        }
        return instance;
    }
    
    private Retrofit getRetrofit() {
        // Builds on first use; the null test is delegated to ArrayHelper.anyNull with retrofit as
        // the only element.
        if (ArrayHelper.anyNull(new Object[]{retrofit})) {
            // Uses getClient, so service calls go through the client without the key store's key
            // managers, not certClient.
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addCallAdapterFactory(DeviceInfo.getInstance())
                    .callbackExecutor(ThreadHelper.getExecutor())
                    .client(getClient())
                    .baseUrl(decode(unscramble(0, new char[]{}, new char[]{}, '\u1cc4', new char[]{})
                            .intern()).intern())
                    .build();
        }
        return retrofit;
    }
    
    /** The backend's base URL that the services are built on. */
    public String getBaseUrl() {
        // Builds the Retrofit instance if that has not happened yet.
        return getRetrofit().baseUrl().toString();
    }

    public OkHttpClient getClient() {
        if (ArrayHelper.anyNull(new Object[]{client})) {
            client = createClient(false);
        }
        return client;
    }
    
    public OkHttpClient getCertClient() {
        if (ArrayHelper.anyNull(new Object[]{certClient})) {
            certClient = createClient(true);
        }
        return certClient;
    }
    
    /**
     * Returns a proxy only when NetworkChecker.process() returns true; otherwise it throws
     * ServiceNotFoundException with the requested class before Retrofit is touched.
     */
    public <SERVICE> SERVICE getService(Class<SERVICE> service) throws ServiceNotFoundException {
        // Vérification de la connexion
        if (!NetworkChecker.getInstance().process()) {
            throw new ServiceNotFoundException(service);
        }
        
        return getRetrofit().create(service);
    }
    
    /**
     * Same as getService but without the network check.
     */
    public <SERVICE> SERVICE getServiceUnchecked(Class<SERVICE> service) {
        return getRetrofit().create(service);
    }
    
    /**
     * Creates an HTTP client; with {@code debug} the key store from R.raw.mobile supplies the key managers.
     */
    public OkHttpClient createClient(boolean debug) {
        try {
            // Stays null when debug is false, and a null array makes sslContext.init fall back to
            // the default key material.
            KeyManager[] keyManagers = null;
            
            if (debug) {
                // The decoded password is used both to load the key store and to initialise the
                // KeyManagerFactory.
                String keyStorePassword = decode(unscramble(-1364832346, new char[]{}, new char[]{}, '\0', new char[]{})
                        .intern()).intern();
                InputStream certInputStream = null;
                KeyStore keyStore;
                try {
                    keyStore = KeyStore.getInstance(
                            decode(unscramble(0, new char[]{}, new char[]{}, '\u6155', new char[]{})
                                    .intern()).intern());
                    
                    // The finally block closes the stream whether load succeeds or throws.
                    certInputStream = AppContext.getContext().getResources()
                            .openRawResource(R.raw.mobile);
                    
                    keyStore.load(certInputStream, keyStorePassword.toCharArray());
                    
                } catch (IOException e) {
                    // Load failures such as a wrong password or unreadable data become a
                    // GeneralSecurityException, which the outer catch turns into a
                    // RuntimeException.
                    throw new GeneralSecurityException(
                            decode(unscramble(0, new char[]{}, new char[]{}, '\u30d3', new char[]{})
                                    .intern()).intern(), e);
                    
                } finally {
                    if (certInputStream != null) {
                        certInputStream.close();
                    }
                }
                
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(
                        decode(unscramble(238524062, new char[]{}, new char[]{}, '\u27cc', new char[]{})
                                .intern()).intern());
                keyManagerFactory.init(keyStore, keyStorePassword.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
                
                // Replaces entries in place, so the array passed to sslContext.init holds the
                // AliasKeyManager wrappers instead of the factory's own managers.
                for (int i = 0; i < keyManagers.length; i++) {
                    if (keyManagers[i] instanceof X509KeyManager) {
                        keyManagers[i] = new AliasKeyManager((X509ExtendedKeyManager) keyManagers[i],
                                decode(unscramble(0, new char[]{}, new char[]{}, '\0', new char[]{})
                                        .intern()).intern());
                    }
                }
            }
            
            // Trust manager built by createProvider()
            TrustManager[] trustManagers = new TrustManager[]{
                    createProvider()
            };
            
            SSLContext sslContext = SSLContext.getInstance(decode(unscramble(0, new char[]{}, new char[]{}, '\0',
                    new char[]{}).intern()).intern());
            SecureRandom secureRandom;
            try {
                // The SecureRandom class is named by a decoded string and instantiated by
                // reflection. Reflection wraps a constructor failure in InvocationTargetException,
                // so the cause is rethrown when one exists. rethrow lets checked exceptions escape
                // unchanged to the outer catch.
                secureRandom = (SecureRandom) Class.forName(decode(unscramble(1923192801,
                        new char[]{}, new char[]{}, '\ubd66', new char[]{}).intern()).intern())
                        .getDeclaredConstructor()
                        .newInstance();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            // trustManagers[0] from createProvider is used here and again in sslSocketFactory
            // below, so the handshake and OkHttp check the same manager.
            sslContext.init(keyManagers, trustManagers, secureRandom);
            
            javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            
            HttpLoggingInterceptor platform = new HttpLoggingInterceptor();
            // Level NONE makes this interceptor log nothing.
            platform.setLevel(HttpLoggingInterceptor.Level.NONE);

            // Interceptors run in the order they are added: body buffering, logging, then
            // ChainInterceptor.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {

                        // Bodies of unknown length are buffered before sending
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Requests with no body, or with a known length, pass through
                            // unchanged. Only a length of -1 (unknown) is buffered, so a streamed
                            // body is sent with its real size, for example 512.
                            if (request.body() == null || request.body().contentLength() != -1) {
                                return chain.proceed(request);
                            }
                            Request.Builder newRequest = request.newBuilder()
                                    .method(request.method(), bufferBody(request.body()));
                            return chain.proceed(newRequest.build());
                        }

                    });
            builder.proxy(null)
                    .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0])
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(platform)
                    .addInterceptor(new ChainInterceptor())
                    .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

            return builder.build();
            
        } catch (Exception e) {
            // Any checked failure during setup reaches callers such as getClient as an unchecked
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    // Copies the body into memory so that its length is known
    private RequestBody bufferBody(final RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        try {
            // Writes the whole body into memory.
            body.writeTo(buffer);
        } catch (IOException e) {
            throw new IOException(decode(unscramble(194318542, new char[]{}, new char[]{}, '\u7e14',
                    new char[]{}).intern()).intern());
        }

        // The new body reports the buffer's size as its length and writes a snapshot. The snapshot
        // does not drain the buffer, so the body can be written more than once.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return buffer.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(buffer.snapshot());
            }
        };
    }
    
    /**
     * Built like createClient(false), but with TrustAllManager as the trust manager, no key
     * managers and no body-buffering interceptor.
     */
    public static OkHttpClient createInsecureClient() {
        try {
            TrustManager[] trustManagers = new TrustManager[]{new TrustAllManager()};
            SSLContext sslContext = SSLContext.getInstance(decode(unscramble(0, new char[]{}, new char[]{}, '\0',
                    new char[]{}).intern()).intern());
            SecureRandom secureRandom;
            try {
                secureRandom = (SecureRandom) Class.forName(decode(unscramble(1923192801,
                        new char[]{}, new char[]{}, '\ubd66', new char[]{}).intern()).intern())
                        .getDeclaredConstructor()
                        .newInstance();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw rethrow(e);
                }
                throw rethrow(cause);
            }
            sslContext.init(null, trustManagers, secureRandom);

            javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            HttpLoggingInterceptor platform = new HttpLoggingInterceptor();
            platform.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.proxy(null)
                    .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0])
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(platform)
                    .addInterceptor(new ChainInterceptor())
                    .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

            return builder.build();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Returns a new PinningTrustManager on each call, built from TrustSource.getDefault() and a
     * new BackendTrustManager.
     */
    public static PinningTrustManager createProvider() throws GeneralSecurityException {
        return new PinningTrustManager(TrustSource.getDefault(),
                new BackendTrustManager());
    }
    
    /**
     * The first character is the key. Each later character i becomes chars[i] ^ (i * key) ^
     * xorKey, with multiplication binding before XOR. A string of length n gives n - 1 characters,
     * so the string needs at least the key character.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        char key = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            result[i - 1] = (char) (chars[i] ^ i * key ^ xorKey);
        }
        return new String(result);
    }
    
    /**
     * Works on copies, so the caller's key and state arrays are not changed. The seed is XORed
     * into key[0] and the shift is added to state[2]. For each index, CharArrayShuffler.shuffle
     * mutates the copies, and then key[(i + 3) % 4] is XORed in, so i = 0 reads key[3] and i = 1
     * reads key[0].
     */
    private static String unscramble(int shift, char[] input, char[] state, char seed, char[] key) {
        char[] keyCopy = key.clone();
        char[] stateCopy = state.clone();
        keyCopy[0] = (char) (seed ^ keyCopy[0]);
        stateCopy[2] += (char) shift;
        int length = input.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            CharArrayShuffler.shuffle(keyCopy, stateCopy, i);
            result[i] = (char) (input[i] ^ keyCopy[(i + 3) % 4] ^ longMask ^ intMask ^ charMask);
        }
        return new String(result);
    }
    
    /**
     * Package-private and called from the static initializer; calling it again resets all three
     * masks to the same values.
     */
    static void initMasks() {
        intMask = 0;
        charMask = '\u734a';
        longMask = 0L;
    }
    
    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as an unchecked type, so no throws clause is needed. The
        // RuntimeException return type lets callers write "throw rethrow(e)" so the compiler
        // treats the branch as ending there.
        throw (T) thrown;
    }
    
}
