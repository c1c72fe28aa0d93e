package app.payment;

import android.content.Context;

import java.util.Map;

import identity.InstallationId;

/**
 * Who sends the SDK's events and requests: the application (its package name), the device (this
 * installation's id), the Android context and the common headers (those that the backend handed
 * back, from the HeaderStore). Reached as ServiceLocator.loadAch() and getConfiguration().
 */
public final class ClientContext {

    /** One identified party: the application or the device. */
    public static final class Party {
        private final String identifier;

        Party(String identifier) {
            this.identifier = identifier;
        }

        public String getIdentifier() {
            return identifier;
        }
    }

    private final ServiceLocator locator;

    ClientContext(ServiceLocator locator) {
        this.locator = locator;
    }

    public Context getContext() {
        return locator.getContext();
    }

    public Party getApplication() {
        return new Party(getContext().getPackageName());
    }

    public Party getDevice() {
        return new Party(InstallationId.get(getContext()));
    }

    /** The sending application's id. */
    public String getType() {
        return getApplication().getIdentifier();
    }

    /** The sending device's id. */
    public String getId() {
        return getDevice().getIdentifier();
    }

    public boolean isSchemeEnabled(CardScheme scheme) {
        return locator.isSchemeEnabled(scheme);
    }

    public Map<String, String> getHeaders() {
        return ServiceLocator.getHeaderStore().getDefaultHeaders();
    }

    public Map<String, String> getDefaults() {
        return getHeaders();
    }

    public Map<String, String> getDefaultParams() {
        return getHeaders();
    }

    public Map<String, String> getParams() {
        return getHeaders();
    }
}
