/*
 * Turns typed parameter maps into maps of strings, one method per value type, keeping every key
 * and rendering each value as text in a new HashMap. String maps are passed through unchanged. The
 * class is abstract, so a subclass supplies the rest of ParamConverter.
 */
package app.payment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MapStringConverter implements ParamConverter {

    @Override
    public Map<String, String> convertBytes(List<Enum> list, Map<String, byte[]> bytesMap) {

        final Map<String, String> map = new HashMap<>();

        for (Map.Entry<String, byte[]> entry : bytesMap.entrySet()) {
            // Arrays.toString lists the byte values, so {1, 2} becomes "[1, 2]" rather than
            // decoded text.
            map.put(entry.getKey(),  Arrays.toString(entry.getValue()));
        }

        return map;
    }

    @Override
    public Map<String, String> convertBooleans(List<Enum> list, Map<String, Boolean> booleansMap) {

        final Map<String, String> map = new HashMap<>();

        for (Map.Entry<String, Boolean> entry : booleansMap.entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }

        return map;
    }

    @Override
    public Map<String, String> convertStrings(List<Enum> list, Map<String, String> stringsMap) {

        // Returns the caller's own map, so later changes to either side show in both.
        return stringsMap;
    }

    @Override
    public Map<String, String> convertEnums(List<Enum> list, Map<String, Enum> enumsMap) {

        final Map<String, String> map = new HashMap<>();

        for (Map.Entry<String, Enum> entry : enumsMap.entrySet()) {
            // Each value must be non-null, since name() is called on it.
            map.put(entry.getKey(), entry.getValue().name());
        }

        return map;
    }

    @Override
    public Map<String, String> convertObjects(List<Enum> list, Map<String, Object> objectsMap) {

        final Map<String, String> map = new HashMap<>();

        for (Map.Entry<String, Object> entry : objectsMap.entrySet()) {
            // String.valueOf turns a null value into the text "null" instead of throwing.
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }

        return map;
    }

    @Override
    public Map<String, String> convertInts(List<Enum> list, Map<String, Integer> integerMap) {

        final Map<String, String> map = new HashMap<>();

        for (Map.Entry<String, Integer> entry : integerMap.entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }

        return map;
    }
}
