/*
 * Maps Android layout resource ids to generated data-binding classes, and maps view tag strings
 * back to layout ids, for the androidx DataBinderMapper contract. A static SparseIntArray turns
 * each layout id into a case number that getDataBinder switches on. Each case checks the root
 * view's tag against a string rebuilt by decodeString and then constructs the matching binding
 * class. getLayoutId goes the other way through the nested LayoutIds HashMap, whose values are the
 * same layout ids that key the sparse array. Each class rebuilds its strings from its own char
 * table and long key, loaded once in its static initializer, and keeps two static counters whose
 * parity decides several branches and throws.
 */
package vm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource ids and values are the case numbers in getDataBinder.
     * SparseIntArray.get returns 0 for a missing key, which both getDataBinder overloads treat as
     * an unknown layout.
     */
    private static final SparseIntArray layoutIdMap;

    /**
     * Holds every encoded string end to end. Each decodeString call reads length chars starting at
     * offset, and the segments follow each other exactly: 0+20=20, 20+30=50, and so on up to
     * 1536+62=1598, the table size. Changing one length means shifting every later offset.
     */
    private static char[] stringTable;

    /**
     * Multiplied by the char index and XORed into each table char, so the same table value decodes
     * differently at different positions.
     */
    private static long stringKey;

    // Counters whose parity selects the branches below.
    private static int cursor;

    /**
     * Starts at the static default 0. It and cursor are each reassigned from the other plus a
     * constant mod 128, so every value stays in 0..127.
     */
    private static int cursorAlt;

    /**
     * Must run before any decodeString call; the static initializer calls it right after setting
     * cursor. The literal is encoded as ISO-8859-1, one byte per char, and the bytes are then read
     * as big-endian chars (the ByteBuffer default), two bytes per table entry. Filling 1598
     * entries therefore needs 3196 bytes, or get throws BufferUnderflowException.
     */
    static void loadStringTable() {
        char[] chars = new char[1598];
        ByteBuffer.wrap(""
                .getBytes(StandardCharsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 1598);
        stringTable = chars;
        stringKey = -8133763521581569455L;
    }

    static {
        // Set before anything reads it; cursorAlt is still 0 at this point.
        cursor = 1;
        loadStringTable();
        layoutIdMap = new SparseIntArray(18);
        // With cursorAlt 0, cursor becomes 93 here and then 47 on the next assignment, because
        // both read the unchanged cursorAlt.
        cursor = (cursorAlt + 93) % 128;
        layoutIdMap.put(2131558429, 1);
        layoutIdMap.put(2131558430, 2);
        layoutIdMap.put(2131558447, 3);
        cursor = (cursorAlt + 47) % 128;
        // cursor is 47, which is odd, so this branch runs and the three layouts get cases 4, 5 and
        // 6.
        if (cursor % 2 != 0) {
            layoutIdMap.put(2131558448, 4);
            layoutIdMap.put(2131558449, 5);
            layoutIdMap.put(2131558450, 6);
        } else {
            layoutIdMap.put(2131558448, 3);
            layoutIdMap.put(2131558449, 5);
            layoutIdMap.put(2131558450, 44);
        }
        layoutIdMap.put(2131558451, 7);
        layoutIdMap.put(2131558452, 8);
        cursorAlt = (cursor + 25) % 128;
        // cursorAlt is (47+25)%128 = 72, which is even, so the else branch assigns 9, 10 and 11.
        // Together with the fixed puts, each case number 1–18 is then used once.
        if (cursorAlt % 2 != 0) {
            layoutIdMap.put(2131558453, 122);
            layoutIdMap.put(2131558457, 71);
            layoutIdMap.put(2131558463, 12);
        } else {
            layoutIdMap.put(2131558453, 9);
            layoutIdMap.put(2131558457, 10);
            layoutIdMap.put(2131558463, 11);
        }
        layoutIdMap.put(2131558464, 12);
        layoutIdMap.put(2131558475, 13);
        cursor = (cursorAlt + 11) % 128;
        layoutIdMap.put(2131558477, 14);
        layoutIdMap.put(2131558478, 15);
        layoutIdMap.put(2131558483, 16);
        cursorAlt = (cursor + 119) % 128;
        // cursor is (72+11)%128 = 83, so cursorAlt is (83+119)%128 = 74, which is even, and the
        // last two layouts get 17 and 18.
        if (cursorAlt % 2 == 0) {
            layoutIdMap.put(2131558484, 17);
            layoutIdMap.put(2131558485, 18);
        } else {
            layoutIdMap.put(2131558484, 55);
            layoutIdMap.put(2131558485, 48);
        }
        cursor = (cursorAlt + 13) % 128;
        // cursor is (74+13)%128 = 87, which is odd, so class initialization finishes without
        // throwing and leaves cursor at 87 and cursorAlt at 74.
        if (cursor % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * The entry check throws when cursor is even, because cursor+7 is then odd; right after class
     * initialization cursor is 87, giving 94, so the call proceeds. A layout id that is not in the
     * map gets 0 and falls through to return null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent componentRef, View v, int layoutId) {
        cursorAlt = (cursor + 7) % 128;
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (cursorAlt % 2 != 0) {
            throw null;
        }
        if (localizedLayoutId > 0) {
            Object tag = v.getTag();
            // A view without a tag cannot be matched against any expected tag, so the method fails
            // with a RuntimeException instead of returning null.
            if (tag == null) {
                throw new RuntimeException(decodeString('\0', 0, 20).intern());
            }
            // Each case decodes its expected tag from its own table segment and compares with
            // String.equals, so a tag that is not a String never matches. On a mismatch it throws
            // IllegalArgumentException whose message is another decoded segment followed by the
            // actual tag. Otherwise it builds the layout's binding class from the component and
            // the view.
            switch (localizedLayoutId) {
                case 1: {
                    if (!decodeString('\u5173', 20, 30).intern().equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\0', 50, 56).intern() + tag);
                    }
                    Layout7f0d001dBindingImpl binding = new Layout7f0d001dBindingImpl(componentRef, v);
                    cursorAlt = (cursor + 89) % 128;
                    return binding;
                }
                case 2: {
                    String expectedTag = decodeString('\ubcd6', 106, 32).intern();
                    cursor = (cursorAlt + 91) % 128;
                    if (!expectedTag.equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\0', 138, 58).intern() + tag);
                    }
                    Layout7f0d001eBindingImpl binding = new Layout7f0d001eBindingImpl(componentRef, v);
                    cursorAlt = (cursor + 125) % 128;
                    return binding;
                }
                case 3: {
                    String expectedTag = decodeString('\ub4b9', 196, 15).intern();
                    cursorAlt = (cursor + 101) % 128;
                    if (!expectedTag.equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\0', 211, 41).intern() + tag);
                    }
                    Layout7f0d002fBindingImpl binding = new Layout7f0d002fBindingImpl(componentRef, v);
                    cursorAlt = (cursor + 7) % 128;
                    if (cursorAlt % 2 != 0) {
                        throw null;
                    }
                    return binding;
                }
                case 4: {
                    String expectedTag = decodeString('\ud2e7', 252, 29).intern();
                    cursor = (cursorAlt + 91) % 128;
                    // The comparison is made before the parity check, so when that check throws,
                    // the tag result is discarded and no mismatch message is built.
                    boolean matches = expectedTag.equals(tag);
                    if (cursor % 2 == 0) {
                        throw null;
                    }
                    if (!matches) {
                        throw new IllegalArgumentException(decodeString('\0', 281, 55).intern() + tag);
                    }
                    Layout7f0d0030BindingImpl binding = new Layout7f0d0030BindingImpl(componentRef, v);
                    cursorAlt = (cursor + 115) % 128;
                    return binding;
                }
                case 5: {
                    String expectedTag = decodeString('\u1ca0', 336, 37).intern();
                    cursorAlt = (cursor + 97) % 128;
                    boolean matches = expectedTag.equals(tag);
                    if (cursorAlt % 2 != 0) {
                        throw null;
                    }
                    if (!matches) {
                        // The message segment is decoded only on the mismatch path, so a
                        // successful bind costs one decodeString call.
                        throw new IllegalArgumentException(decodeString('\u463f', 373, 63).intern() + tag);
                    }
                    Layout7f0d0031BindingImpl binding = new Layout7f0d0031BindingImpl(componentRef, v);
                    cursor = (cursorAlt + 111) % 128;
                    if (cursor % 2 == 0) {
                        throw new ArithmeticException("/ by zero");
                    }
                    return binding;
                }
                case 6: {
                    String expectedTag = decodeString('\0', 436, 37).intern();
                    cursor = (cursorAlt + 79) % 128;
                    if (!expectedTag.equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\0', 473, 63).intern() + tag);
                    }
                    Layout7f0d0032BindingImpl binding = new Layout7f0d0032BindingImpl(componentRef, v);
                    cursorAlt = (cursor + 11) % 128;
                    if (cursorAlt % 2 != 0) {
                        throw null;
                    }
                    return binding;
                }
                case 7: {
                    if (!decodeString('\0', 536, 28).intern().equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\u519b', 564, 54).intern() + tag);
                    }
                    Layout7f0d0033BindingImpl binding = new Layout7f0d0033BindingImpl(componentRef, v);
                    cursorAlt = (cursor + 57) % 128;
                    if (cursorAlt % 2 != 0) {
                        throw null;
                    }
                    return binding;
                }
                case 8: {
                    String expectedTag = decodeString('\0', 618, 35).intern();
                    cursor = (cursorAlt + 125) % 128;
                    if (!expectedTag.equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\0', 653, 61).intern() + tag);
                    }
                    Layout7f0d0034BindingImpl binding = new Layout7f0d0034BindingImpl(componentRef, v);
                    cursorAlt = (cursor + 103) % 128;
                    return binding;
                }
                case 9: {
                    String expectedTag = decodeString('\0', 714, 32).intern();
                    cursorAlt = (cursor + 97) % 128;
                    if (!expectedTag.equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\0', 746, 58).intern() + tag);
                    }
                    Layout7f0d0035BindingImpl binding = new Layout7f0d0035BindingImpl(componentRef, v);
                    cursor = (cursorAlt + 115) % 128;
                    return binding;
                }
                case 10: {
                    String expectedTag = decodeString('\u79a0', 804, 22).intern();
                    cursorAlt = (cursor + 95) % 128;
                    if (!expectedTag.equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\0', 826, 48).intern() + tag);
                    }
                    Layout7f0d0039BindingImpl binding = new Layout7f0d0039BindingImpl(componentRef, v);
                    cursorAlt = (cursor + 97) % 128;
                    if (cursorAlt % 2 != 0) {
                        throw null;
                    }
                    return binding;
                }
                case 11: {
                    String expectedTag = decodeString('\0', 874, 22).intern();
                    cursor = (cursorAlt + 69) % 128;
                    if (!expectedTag.equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\0', 896, 48).intern() + tag);
                    }
                    Layout7f0d003fBindingImpl binding = new Layout7f0d003fBindingImpl(componentRef, v);
                    cursor = (cursorAlt + 25) % 128;
                    if (cursor % 2 == 0) {
                        throw null;
                    }
                    return binding;
                }
                case 12: {
                    String expectedTag = decodeString('\uc73a', 944, 25).intern();
                    cursorAlt = (cursor + 63) % 128;
                    boolean matches = expectedTag.equals(tag);
                    if (cursorAlt % 2 != 0) {
                        throw null;
                    }
                    if (!matches) {
                        throw new IllegalArgumentException(decodeString('\ud06a', 969, 51).intern() + tag);
                    }
                    Layout7f0d0040BindingImpl binding = new Layout7f0d0040BindingImpl(componentRef, v);
                    cursor = (cursorAlt + 3) % 128;
                    return binding;
                }
                case 13: {
                    String expectedTag = decodeString('\0', 1020, 39).intern();
                    cursor = (cursorAlt + 27) % 128;
                    if (!expectedTag.equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\0', 1059, 65).intern() + tag);
                    }
                    Layout7f0d004bBindingImpl binding = new Layout7f0d004bBindingImpl(componentRef, v);
                    cursor = (cursorAlt + 123) % 128;
                    return binding;
                }
                case 14: {
                    String expectedTag = decodeString('\ub0c4', 1124, 25).intern();
                    cursorAlt = (cursor + 25) % 128;
                    boolean matches = expectedTag.equals(tag);
                    if (cursorAlt % 2 != 0) {
                        throw null;
                    }
                    if (!matches) {
                        throw new IllegalArgumentException(decodeString('\u1a98', 1149, 51).intern() + tag);
                    }
                    Layout7f0d004dBindingImpl binding = new Layout7f0d004dBindingImpl(componentRef, v);
                    cursor = (cursorAlt + 51) % 128;
                    return binding;
                }
                case 15: {
                    String expectedTag = decodeString('\u2313', 1200, 39).intern();
                    cursor = (cursorAlt + 75) % 128;
                    if (!expectedTag.equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\0', 1239, 65).intern() + tag);
                    }
                    Layout7f0d004eBindingImpl binding = new Layout7f0d004eBindingImpl(componentRef, v);
                    cursor = (cursorAlt + 77) % 128;
                    return binding;
                }
                case 16: {
                    if (!decodeString('\0', 1304, 26).intern().equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\0', 1330, 52).intern() + tag);
                    }
                    SettingsBindingImpl binding = new SettingsBindingImpl(componentRef, v);
                    cursor = (cursorAlt + 57) % 128;
                    if (cursor % 2 == 0) {
                        throw null;
                    }
                    return binding;
                }
                case 17: {
                    String expectedTag = decodeString('\u09bf', 1382, 46).intern();
                    cursorAlt = (cursor + 119) % 128;
                    if (!expectedTag.equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\u381d', 1428, 72).intern() + tag);
                    }
                    Layout7f0d0054BindingImpl binding = new Layout7f0d0054BindingImpl(componentRef, v);
                    cursorAlt = (cursor + 17) % 128;
                    if (cursorAlt % 2 != 0) {
                        throw new ArithmeticException("/ by zero");
                    }
                    return binding;
                }
                case 18: {
                    String expectedTag = decodeString('\uaab0', 1500, 36).intern();
                    cursor = (cursorAlt + 125) % 128;
                    if (!expectedTag.equals(tag)) {
                        throw new IllegalArgumentException(decodeString('\0', 1536, 62).intern() + tag);
                    }
                    Layout7f0d0055BindingImpl binding = new Layout7f0d0055BindingImpl(componentRef, v);
                    cursor = (cursorAlt + 7) % 128;
                    if (cursor % 2 == 0) {
                        throw null;
                    }
                    return binding;
                }
                // Reached only for a mapped value with no case, and leads to the null return
                // below.
                default:
                    break;
            }
        }
        cursorAlt = (cursor + 109) % 128;
        return null;
    }

    /**
     * Returns null on every path that returns. For a non-empty array whose layout id is mapped, it
     * still requires a non-null tag on v[0] and throws the same RuntimeException message as the
     * single-view overload. A null or empty array goes straight to the parity check near the end.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent componentRef, View[] v, int layoutId) {
        cursor = (cursorAlt + 61) % 128;
        if (v != null) {
            cursorAlt = (cursor + 5) % 128;
            if (v.length != 0) {
                if (layoutIdMap.get(layoutId) > 0) {
                    cursor = (cursorAlt + 71) % 128;
                    Object tag = v[0].getTag();
                    if (tag == null) {
                        throw new RuntimeException(decodeString('\0', 0, 20).intern());
                    }
                    cursor = (cursorAlt + 87) % 128;
                }
                cursor = (cursorAlt + 103) % 128;
                return null;
            }
        }
        cursor = (cursorAlt + 7) % 128;
        if (cursor % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns 0 for a null tag and for a tag that is not in the map; otherwise it returns the
     * unboxed layout id. The first read of LayoutIds.layoutIds triggers LayoutIds' static
     * initializer, which fills that map.
     */
    @Override
    public int getLayoutId(String tag) {
        cursorAlt = (cursor + 87) % 128;
        if (cursorAlt % 2 != 0) {
            throw null;
        }
        // The null check must come before HashMap.get, since the contract returns 0 for a null
        // tag.
        if (tag == null) {
            cursor = (cursorAlt + 61) % 128;
            return 0;
        }
        int localizedLayoutId = 0;
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        if (tmpVal == null) {
            cursorAlt = (cursor + 103) % 128;
            cursorAlt = (cursor + 79) % 128;
        } else {
            localizedLayoutId = tmpVal;
            cursorAlt = (cursor + 105) % 128;
        }
        cursor = (cursorAlt + 95) % 128;
        if (cursor % 2 == 0) {
            throw null;
        }
        return localizedLayoutId;
    }

    /**
     * The list is sized for its single entry, the mapper from the androidx base adapters library,
     * so lookups can also reach that library's layouts.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(1);
        DataBinderMapper dependency = new androidx.databinding.library.baseAdapters.DataBinderMapperImpl();
        cursorAlt = (cursor + 71) % 128;
        mappers.add(dependency);
        if (cursorAlt % 2 != 0) {
            throw null;
        }
        return mappers;
    }

    /**
     * With cursor odd, cursorAlt = cursor+3 is even, so index starts at 0 and every char is
     * decoded. The method ends with cursor = (cursor+13)+113 = cursor+126, that is cursor−2 mod
     * 128, which keeps its parity. For example, cursor 87 becomes 85, and cursorAlt is left at
     * 100.
     */
    private static String decodeString(char key, int offset, int length) {
        cursorAlt = (cursor + 3) % 128;
        // On odd parity the first character is left as '\0'.
        int index = cursorAlt % 2 != 0 ? 1 : 0;
        char[] chars = new char[length];
        cursorAlt = (cursor + 13) % 128;
        while (index < length) {
            // The XOR is done in long and cast to char, which keeps only the low 16 bits. At index
            // 0 the key product is 0, so the first char is just table[offset] ^ key, and a key of
            // '\0' leaves only the index term.
            chars[index] = (char) ((long) stringTable[offset + index] ^ (long) index * stringKey ^ (long) key);
            index++;
            cursor = (cursorAlt + 55) % 128;
        }
        String decoded = new String(chars);
        cursor = (cursorAlt + 113) % 128;
        return decoded;
    }

    /**
     * Holds the reverse map from tag string to layout id, with its own counters, table and key
     * that are separate from the outer class's fields of the same names. As a nested class, it is
     * initialized by the JVM only on first use, here from getLayoutId.
     */
    static class LayoutIds {
        private static int cursor;

        private static long stringKey;

        private static int cursorAlt;

        /**
         * Holds 18 entries, and each value is one of the layout ids that key the outer
         * layoutIdMap, so getLayoutId results can be passed straight to getDataBinder.
         */
        static final HashMap<String, Integer> layoutIds;

        /**
         * Segments run end to end from 0, and the last ends at 519+36 = 555, the table size.
         */
        private static char[] stringTable;

        /**
         * Same loading rule as the outer table: 555 big-endian chars need 1110 bytes from the
         * ISO-8859-1 bytes of the literal.
         */
        static void loadStringTable() {
            char[] chars = new char[555];
            ByteBuffer.wrap(""
                    .getBytes(StandardCharsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 555);
            stringTable = chars;
            stringKey = -8744915680453317749L;
        }

        static {
            // cursor starts odd and stays odd through this block. Each decodeString call adds the
            // even amount 56, each direct reassignment of cursor adds an odd constant to an even
            // cursorAlt, and each cursorAlt set from cursor adds an odd constant, which makes it
            // even.
            cursor = 1;
            loadStringTable();
            layoutIds = new HashMap<>(18);
            layoutIds.put(decodeString('\u2397', 0, 30).intern(), 2131558429);
            // The key is decoded before the counter update so that the decodeString call's own
            // counter changes come first; the counter value is then set from cursor.
            String key = decodeString('\u9c9c', 30, 32).intern();
            cursorAlt = (cursor + 11) % 128;
            layoutIds.put(key, 2131558430);
            layoutIds.put(decodeString('\u3481', 62, 15).intern(), 2131558447);
            layoutIds.put(decodeString('\0', 77, 29).intern(), 2131558448);
            cursor = (cursorAlt + 113) % 128;
            layoutIds.put(decodeString('\0', 106, 37).intern(), 2131558449);
            layoutIds.put(decodeString('\u39e0', 143, 37).intern(), 2131558450);
            key = decodeString('\0', 180, 28).intern();
            cursor = (cursorAlt + 27) % 128;
            layoutIds.put(key, 2131558451);
            layoutIds.put(decodeString('\ube42', 208, 35).intern(), 2131558452);
            layoutIds.put(decodeString('\u839f', 243, 32).intern(), 2131558453);
            cursor = (cursorAlt + 111) % 128;
            layoutIds.put(decodeString('\0', 275, 22).intern(), 2131558457);
            layoutIds.put(decodeString('\u895a', 297, 22).intern(), 2131558463);
            cursorAlt = (cursor + 101) % 128;
            layoutIds.put(decodeString('\0', 319, 25).intern(), 2131558464);
            layoutIds.put(decodeString('\u7c39', 344, 39).intern(), 2131558475);
            key = decodeString('\0', 383, 25).intern();
            cursorAlt = (cursor + 49) % 128;
            layoutIds.put(key, 2131558477);
            layoutIds.put(decodeString('\ubb91', 408, 39).intern(), 2131558478);
            layoutIds.put(decodeString('\uc5da', 447, 26).intern(), 2131558483);
            cursorAlt = (cursor + 33) % 128;
            layoutIds.put(decodeString('\0', 473, 46).intern(), 2131558484);
            layoutIds.put(decodeString('\0', 519, 36).intern(), 2131558485);
            // By the parity rule above, cursor is odd here, so cursorAlt = cursor+113 is even and
            // the initializer completes without throwing.
            cursorAlt = (cursor + 113) % 128;
            if (cursorAlt % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
        }

        /**
         * Unlike the outer version, this one always starts at index 0. For a nonzero length it
         * leaves cursor at (cursor+73)+111 = cursor+184, which is cursor+56 mod 128, so cursor
         * keeps its parity.
         */
        private static String decodeString(char key, int offset, int length) {
            cursorAlt = (cursor + 73) % 128;
            char[] chars = new char[length];
            int index = 0;
            while (index < length) {
                // Uses the same XOR scheme as the outer decodeString but with this class's own
                // table and key, so the outer and inner offsets point into different tables even
                // where the numbers look alike.
                chars[index] = (char) ((long) stringTable[offset + index] ^ (long) index * stringKey ^ (long) key);
                index++;
                cursor = (cursorAlt + 111) % 128;
            }
            return new String(chars);
        }

    }

}
