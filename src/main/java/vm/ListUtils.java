/*
 * Wraps an array as a fixed-size List backed by that array.
 */
package vm;

import java.util.Arrays;
import java.util.List;

class ListUtils {

    static <T> List<T> asList(T[] list) {
        return Arrays.asList(list);
    }
}
