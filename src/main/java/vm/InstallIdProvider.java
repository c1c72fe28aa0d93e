/*
 * Supplies an identifier through a(): the first call reads InstallationId.get for the stored
 * context and caches it, and a null result falls through to the optional fallback's a(), or to
 * null when no fallback was given.
 */
package vm;

import android.content.Context;

import com.crashlytics.android.core.av;

import identity.InstallationId;

public class InstallIdProvider implements av {

    private final Context context;

    private final av fallback;

    private boolean loaded = false;

    private String cachedId;

    public InstallIdProvider(Context context, av fallback) {
        this.context = context;
        this.fallback = fallback;
    }

    @Override // com.crashlytics.android.core.av
    public String a() {
        if (!this.loaded) {
            this.cachedId = InstallationId.get(this.context);
            // Setting loaded even when get returned null means the lookup runs once per instance,
            // and later calls go straight to the fallback.
            this.loaded = true;
        }
        String str = this.cachedId;
        if (str != null) {
            return str;
        }
        av provider = this.fallback;
        if (provider != null) {
            return provider.a();
        }
        return null;
    }
}
