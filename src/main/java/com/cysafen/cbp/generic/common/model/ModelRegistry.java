package com.cysafen.cbp.generic.common.model;

import app.payment.BuildConfig;

/**
 * The SDK's build settings looked up by name: the value of the BuildConfig constant of that name,
 * or "" for a name it does not hold. {@link #expected} is the build type of a debug build, whose
 * value selects the detailed card report.
 */
public final class ModelRegistry {

    public static final String expected = "debug";

    private ModelRegistry() {
    }

    public static String lookup(String name) {
        try {
            Object value = BuildConfig.class.getField(name).get(null);
            return value == null ? "" : String.valueOf(value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return "";
        }
    }
}
