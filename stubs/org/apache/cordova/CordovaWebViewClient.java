package org.apache.cordova;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Hashtable;

/**
 * Stand-in for the web view client of the older Cordova framework (not in the served framework 10): routes URL
 * loads through the web view's plugins and keeps the HTTP authentication tokens by host and realm.
 */
public class CordovaWebViewClient extends WebViewClient {
    protected final CordovaInterface cordova;
    protected CordovaWebView appView;
    private final Hashtable<String, AuthenticationToken> authenticationTokens = new Hashtable<String, AuthenticationToken>();

    public CordovaWebViewClient(CordovaInterface cordova) {
        this.cordova = cordova;
    }

    public CordovaWebViewClient(CordovaInterface cordova, CordovaWebView view) {
        this.cordova = cordova;
        this.appView = view;
    }

    public void setWebView(CordovaWebView view) {
        this.appView = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // In this stub a URL load is overridden only when a plugin claims it, and a missing web
        // view gives false. The older Cordova client also opens schemes such as tel: and mailto:
        // through other apps.
        return appView != null && appView.getPluginManager().onOverrideUrlLoading(url);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        AuthenticationToken token = getAuthenticationToken(host, realm);
        if (token != null) {
            handler.proceed(token.getUserName(), token.getPassword());
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    public void setAuthenticationToken(AuthenticationToken authenticationToken, String host, String realm) {
        authenticationTokens.put((host == null ? "" : host).concat(realm == null ? "" : realm), authenticationToken);
    }

    public AuthenticationToken removeAuthenticationToken(String host, String realm) {
        return authenticationTokens.remove((host == null ? "" : host).concat(realm == null ? "" : realm));
    }

    public AuthenticationToken getAuthenticationToken(String host, String realm) {
        AuthenticationToken token = authenticationTokens.get((host == null ? "" : host).concat(realm == null ? "" : realm));
        if (token == null) {
            token = authenticationTokens.get(host == null ? "" : host);
        }
        if (token == null) {
            token = authenticationTokens.get(realm == null ? "" : realm);
        }
        if (token == null) {
            token = authenticationTokens.get("");
        }
        return token;
    }

    public void clearAuthenticationTokens() {
        authenticationTokens.clear();
    }
}
