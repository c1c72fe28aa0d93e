package app.payment;

import java.util.List;

/**
 * Something that describes itself as a list of key/value pairs.
 */
public interface Describable {
    List<KeyValuePair> toPairs();
}
