package app.payment;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

import vm.CharArrayShuffler;

import org.apache.cordova.AuthenticationToken;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

public class AssetWebViewClient extends CordovaWebViewClient {

    static {
        initDecoderState();
        literalBytes = new byte[]{};
    }

    static final class AssetLoader implements app.payment.AssetLoader {
        private static short[] shortTable;
        private static int tableOffset;
        private static byte[] byteTable;
        private static int keyValue;
        private static int tableLength;

        static {
            initTables();
        }

        private AssetLoader() {
        }

        AssetLoader(byte b1) {
            this();
        }

        @Override
        public final InputStream openAsset(AssetManager assetManager, String inPath) throws IOException {
            try {
                InputStream inputStream;
                try {
                    Object[] args = new Object[2];
                    args[1] = inPath;
                    args[0] = assetManager;
                    inputStream = (InputStream) ((Class<?>) ClassResolver.resolve('\ue502', 0, 3))
                            .getMethod(decodeString((byte) 0, -448680918, 375529834, (short) 0, -15).intern(),
                                    AssetManager.class, String.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                return inputStream;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Decodes a name from the byte table (or the short table when no byte table is set).
         */
        private static String decodeString(byte key, int index, int base, short shift, int length) {
            StringBuilder sb = new StringBuilder();
            int count = length + tableLength;
            boolean countFromTable = count == -1;
            if (countFromTable) {
                if (byteTable != null) {
                    count = (byte) (byteTable[tableOffset + index] + tableLength);
                } else {
                    count = (short) (shortTable[tableOffset + index] + tableLength);
                }
            }
            if (count > 0) {
                int position = index + count - 2 + tableOffset + (countFromTable ? 1 : 0);
                char c = (char) (base + keyValue);
                sb.append(c);
                for (int i2 = 1; i2 < count; i2++) {
                    if (byteTable != null) {
                        c += (byte) (byteTable[position] + shift) ^ key;
                    } else {
                        c += (short) (shortTable[position] + shift) ^ key;
                    }
                    position--;
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        static void initTables() {
            AssetLoader.tableLength = 16;
            AssetLoader.byteTable = new byte[]{0};
            AssetLoader.tableOffset = 448680918;
            AssetLoader.keyValue = -375529115;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }

    private CordovaWebViewClient delegate;
    private CordovaInterface cordova;
    private String assetPathPrefix;
    private app.payment.AssetLoader assetOpener;
    private static final byte[] literalBytes;
    private static char decodeKeyChar;
    private static int decodeKeyIndex;
    private static long decodeKeyLong;

    /**
     * @param delegate    The delegate that this client presents.
     * @param ctx         The Cordova context.
     * @param assetPrefix A string denoting a prefix to interpret as asset pathPrefix.
     * @param assetOpener Object that presents an asset as an InputStream.
     */
    public AssetWebViewClient(CordovaWebViewClient delegate, CordovaInterface ctx,
            String assetPrefix, app.payment.AssetLoader assetOpener) {
        super(ctx);
        this.cordova = ctx;
        this.assetPathPrefix = assetPrefix;
        this.delegate = delegate;
        this.assetOpener = assetOpener;
    }

    /**
     * @param delegate The delegate that this client presents.
     * @param ctx      The Cordova context.
     * @param assetPrefix A string denoting a prefix to interpret as asset
     *                    pathPrefix.
     */
    public AssetWebViewClient(CordovaWebViewClient delegate, CordovaInterface ctx,
            String assetPrefix) {
        this(delegate, ctx, assetPrefix, new AssetLoader((byte) 0));
    }

    public AssetWebViewClient(CordovaWebViewClient delegate, CordovaInterface ctx,
            CordovaWebView appView, String assetPrefix, app.payment.AssetLoader assetOpener) {
        super(ctx, appView);
        this.cordova = ctx;
        this.assetPathPrefix = assetPrefix;
        this.delegate = delegate;
        this.assetOpener = assetOpener;
    }

    /**
     * @param delegate The delegate that this client presents.
     * @param ctx      The Cordova context.
     * @param assetPrefix A string denoting a prefix to interpret as asset
     *                    pathPrefix.
     */
    public AssetWebViewClient(CordovaWebViewClient delegate, CordovaInterface ctx,
            CordovaWebView appView, String assetPrefix) {
        this(delegate, ctx, appView, assetPrefix, new AssetLoader((byte) 0));
    }

    /**
     * Sends the request to {@link #assetOpener} or the delegate, accordingly.
     */
    public WebResourceResponse interceptRequest(WebView view, String url) {
        if (!url.startsWith(assetPathPrefix)) {
            return delegate.shouldInterceptRequest(view, url);
        }

        // Get the MIME type
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        int assetPrefixLength = assetPathPrefix.length();
        String assetPath = url.substring(assetPrefixLength);

        String assetMime = null;
        if (assetPath.lastIndexOf('.') >= 0) {
            int lastDotIdx = assetPath.lastIndexOf('.');
            String assetExt = assetPath.substring(lastDotIdx + 1);
            assetMime = mime.getMimeTypeFromExtension(assetExt);
        }

        // Open the asset
        AssetManager assets = cordova.getActivity().getAssets();
        try {
            InputStream stream = assetOpener.openAsset(assets, assetPath);
            return new WebResourceResponse(assetMime, decodeNameBytes(), stream);
        } catch (IOException e1) {
            return null;
        }
    }

    /*************************************************
     * Methods to pass down explicitly to delegate.
     *************************************************/

    public void attachWebView(CordovaWebView view) {
        delegate.setWebView(view);
    }

    public boolean overrideUrlLoading(WebView view, String url) {
        return delegate.shouldOverrideUrlLoading(view, url);
    }

    public void pageStarted(WebView view, String url, Bitmap favicon) {
        delegate.onPageStarted(view, url, favicon);
    }

    public void pageFinished(WebView view, String url) {
        delegate.onPageFinished(view, url);
    }

    public void loadResource(WebView view, String url) {
        ((WebViewClient) delegate).onLoadResource(view, url);
    }

    /**
     * @see #delegate
     */
    public void tooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        ((WebViewClient) delegate).onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    /**
     * @see #delegate
     */
    public void receivedError(WebView view, int errorCode, String description, String failingUrl) {
        delegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Reflectively invokes a one-argument method on the {@link #delegate}.
     *
     * @param method The argument passed to the invoked method.
     * @return The boolean result of the invoked method.
     */
    public boolean dispatchToDelegate(Object method) {
        try {
            CordovaWebViewClient client = delegate;
            boolean call;
            try {
                Object[] args = {method};
                call = (Boolean) Object.class
                        .getMethod(decryptLookupName(0, new char[]{}, new char[]{}, '\ueb01',
                                new char[]{}).intern(), Object.class)
                        .invoke(client, args);
            } catch (Throwable e) {
                Throwable exception = e.getCause();
                if (exception != null) {
                    throw exception;
                }
                throw e;
            }
            return call;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void formResubmission(WebView view, Message dontResend, Message resend) {
        ((WebViewClient) delegate).onFormResubmission(view, dontResend, resend);
    }

    /**
     * @see #delegate
     */
    public void updateVisitedHistory(WebView view, String url, boolean isReload) {
        ((WebViewClient) delegate).doUpdateVisitedHistory(view, url, isReload);
    }

    /*
     * @see #delegate
     */
    public void receivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        delegate.onReceivedSslError(view, handler, error);
    }

    public void receivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    public boolean overrideKeyEvent(WebView view, KeyEvent event) {
        WebViewClient client = delegate;
        return client.shouldOverrideKeyEvent(view, event);
    }

    public void unhandledKeyEvent(WebView view, KeyEvent event) {
        ((WebViewClient) delegate).onUnhandledKeyEvent(view, event);
    }

    public int getDelegateIntValue() {
        try {
            CordovaWebViewClient client = delegate;
            int out;
            try {
                out = (Integer) Object.class
                        .getMethod(decryptLookupName(0, new char[]{}, new char[]{}, '\0',
                                new char[]{}).intern(), null)
                        .invoke(client, null);
            } catch (Throwable e) {
                Throwable t = e.getCause();
                if (t != null) {
                    throw t;
                }
                throw e;
            }
            return out;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void scaleChanged(WebView view, float oldScale, float newScale) {
        ((WebViewClient) delegate).onScaleChanged(view, oldScale, newScale);
    }

    /*
     * @see #delegate
     */
    @SuppressLint("NewApi")
    public void receivedLoginRequest(WebView view, String realm, String account, String args) {
        delegate.onReceivedLoginRequest(view, realm, account, args);
    }

    public String getDelegateString() {
        try {
            CordovaWebViewClient client = delegate;
            String decoded;
            try {
                decoded = (String) Object.class
                        .getMethod(decryptLookupName(0, new char[]{}, new char[]{}, '\0',
                                new char[]{}).intern(), null)
                        .invoke(client, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null)
                    throw cause;
                throw e;
            }
            return decoded;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void applyAuthenticationToken(AuthenticationToken token, String host, String realm) {
        delegate.setAuthenticationToken(token, host, realm);
    }

    public AuthenticationToken takeAuthenticationToken(String host, String realm) {
        return delegate.removeAuthenticationToken(host, realm);
    }

    public AuthenticationToken findAuthenticationToken(String host, String realm) {
        return delegate.getAuthenticationToken(host, realm);
    }

    public void clearAuthTokens() {
        delegate.clearAuthenticationTokens();
    }

    /**
     * Decodes a method name used for reflective lookups.
     */
    private static String decryptLookupName(int key, char[] value, char[] key2, char big, char[] longkey) {
        char[] block = longkey.clone();
        char[] working = key2.clone();
        int index = 0;
        block[0] = (char) (big ^ block[0]);
        working[2] += (char) key;
        int len = value.length;
        char[] located = new char[len];
        while (index < len) {
            CharArrayShuffler.shuffle(block, working, index);
            located[index] = (char) (value[index] ^ block[(index + 3) % 4] ^ decodeKeyLong
                    ^ decodeKeyIndex ^ decodeKeyChar);
            index++;
        }
        return new String(located);
    }

    static void initDecoderState() {
        decodeKeyIndex = 0;
        decodeKeyChar = '\u0000';
        decodeKeyLong = -8684767486550701461L;
    }

    /**
     * Builds the encoding name handed to {@link WebResourceResponse} from {@link #literalBytes}.
     */
    private static String decodeNameBytes() {
        byte[] source = literalBytes;
        byte[] buf = new byte[5];
        int decodeKey = 85;
        int idx = 0;
        int sourceIndex = 3;
        while (true) {
            sourceIndex++;
            buf[idx] = (byte) decodeKey;
            if (idx == 4) {
                return new String(buf, 0);
            }
            idx++;
            decodeKey = decodeKey - source[sourceIndex] - 7;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
