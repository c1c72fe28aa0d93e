package app.payment;

import java.util.List;
import java.util.Map;

/**
 * Turns the typed values of a trace event into the strings that are stored, keeping only the
 * requested fields.
 */
public interface ParamConverter {

    Map<String, String> convertStrings(List<Enum> fields, Map<String, String> values);

    Map<String, String> convertObjects(List<Enum> fields, Map<String, Object> values);

    Map<String, String> convertEnums(List<Enum> fields, Map<String, Enum> values);

    Map<String, String> convertInts(List<Enum> fields, Map<String, Integer> values);

    Map<String, String> convertBooleans(List<Enum> fields, Map<String, Boolean> values);

    Map<String, String> convertBytes(List<Enum> fields, Map<String, byte[]> values);
}
