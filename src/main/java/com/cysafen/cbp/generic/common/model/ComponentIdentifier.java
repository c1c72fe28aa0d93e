package com.cysafen.cbp.generic.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Component of the wallet that a request or an event is about.
 */
public enum ComponentIdentifier implements Parcelable {
    MPA("mpaId"),
    MPA_INTERNAL_SIMPLE("mpaInternalId"),
    WALLET("walletId"),
    USER("userId"),
    CARD("dcId"),
    TOKEN("tokenId"),
    CO_BRANDING_GROUP("coBrandingGroupId");

    private final String value;

    ComponentIdentifier(String value) {
        this.value = value;
    }

    /** The key under which this component's identifier is sent. */
    public String getValue() {
        return value;
    }

    /**
     * Identifier sent under the given key.
     *
     * @throws IllegalArgumentException when no identifier has this key
     */
    public static ComponentIdentifier fromValue(String value) {
        for (ComponentIdentifier identifier : values()) {
            if (identifier.value.equals(value)) {
                return identifier;
            }
        }
        throw new IllegalArgumentException("Unknown component identifier: " + value);
    }

    /**
     * Collects the component identifiers present at the top level of a request body.
     *
     * @param data request body, may be null
     * @return key to identifier value, for each component key found in data
     */
    public static Map<String, String> findComponentIdentifiers(JSONObject data) {
        Map<String, String> found = new LinkedHashMap<>();
        if (data == null) {
            return found;
        }
        for (ComponentIdentifier identifier : values()) {
            String id = data.optString(identifier.value, null);
            if (id != null) {
                found.put(identifier.value, id);
            }
        }
        return found;
    }

    public static final Parcelable.Creator<ComponentIdentifier> CREATOR = new ComponentIdentifierCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the constant name, which ComponentIdentifierCreator reads back with valueOf. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
