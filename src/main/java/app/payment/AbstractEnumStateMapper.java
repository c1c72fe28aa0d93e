/*
 * Turns enum-keyed values into string-keyed pairs for bundle entries. Each create method pairs the
 * constant's name() with the value as given, so two constants with the same name from different
 * enum types produce the same key.
 */
package app.payment;

import android.os.Bundle;

import util.Pair;

/**
 * Builds {@code Bundle} entries whose key is the {@link Enum#name()} of the given enum constant.
 */
public abstract class AbstractEnumStateMapper implements BundleExtras {

    @Override
    public Pair<String, Integer> createIntEntry(Enum key, int value) {
        // A null key throws NullPointerException here before any pair is built, as in every other
        // entry method.
        return Pair.of(key.name(), value);
    }

    @Override
    public Pair<String, Boolean> createBooleanEntry(Enum key, boolean value) {
        return Pair.of(key.name(), value);
    }

    @Override
    public Bundle copyBundle(Bundle bundle) {
        // Returns the very same Bundle, so later changes through the result also show in the
        // caller's bundle.
        return bundle;
    }

    @Override
    public Pair<String, Enum> createEnumEntry(Enum key, Enum value) {
        return Pair.of(key.name(), value);
    }

    @Override
    public Pair<String, Object> createObjectEntry(Enum key, Object value) {
        return Pair.of(key.name(), value);
    }

    @Override
    public Pair<String, byte[]> createBytesEntry(Enum key, byte[] value) {
        return Pair.of(key.name(), value);
    }

    @Override
    public Pair<String, String> createStringEntry(Enum key, String value) {
        return Pair.of(key.name(), value);
    }
}
