/*
 * Declares methods that each take an Enum and a value of one type (int, boolean, Enum, Object,
 * byte array or String) and return a KeyValue keyed by String, plus a method that maps one Bundle
 * to another.
 */
package app.payment;

import android.os.Bundle;

import common.KeyValue;

public interface BundleExtras {

    KeyValue<String, Integer> createIntEntry(Enum p0, int p1);

    Bundle copyBundle(Bundle p0);

    KeyValue<String, Boolean> createBooleanEntry(Enum p0, boolean p1);

    KeyValue<String, Enum> createEnumEntry(Enum p0, Enum p1);

    KeyValue<String, Object> createObjectEntry(Enum p0, Object p1);

    KeyValue<String, byte[]> createBytesEntry(Enum p0, byte[] p1);

    KeyValue<String, String> createStringEntry(Enum p0, String p1);
}
