/*
 * Builds, during class initialization, one immutable set of words for each NameType constant by
 * reading a classpath resource per type, and serves these sets through forType. The load method
 * reads the resource line by line through a reader class whose name comes from decodeString and
 * whose methods it calls by reflection, skipping blank lines and marked blocks. Filter models word
 * sets with two shared singletons, NONE (matches nothing) and ANY_MATCH (matches everything), plus
 * SetFilter for a finite non-empty set. SetFilter's intersect and union check for the singletons
 * by identity before treating the argument as another SetFilter.
 */
package app.payment;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.apache.commons.codec.language.bm.NameType;

public class WordFilter
{
    /**
     * Empty filter: intersect returns itself and union returns its argument. Filter.of returns
     * this instance for every empty set, so identity checks against NONE detect emptiness.
     */
    public static final Filter NONE;
    public static final Filter ANY_MATCH;
    public static final String ANY_KEY = "any";
    /**
     * Filled in the static block with an entry for every NameType constant, so it is complete once
     * the class is initialized.
     */
    private static final Map<NameType, WordFilter> registry;
    private final Set<String> values;

    /**
     * Plain map lookup; if loading any type's resource failed, class initialization fails before
     * this can be called.
     */
    public static WordFilter forType(final NameType type) {
        return WordFilter.registry.get(type);
    }

    /**
     * Closes the reader both after the loop and on any exception inside it. Every throwable,
     * checked or not, leaves through rethrow without being wrapped.
     */
    public static WordFilter load(final String resourceName) {
        try {
            final String readerClass = decodeString('\0', 42, 17).intern();
            final Set<String> set = new HashSet<String>();
            final InputStream stream = WordFilter.class.getClassLoader().getResourceAsStream(resourceName);
            if (stream == null) {
                // A missing resource is reported as IllegalArgumentException, with the resource
                // name appended to the message.
                throw new IllegalArgumentException(decodeString('\0', 0, 37).intern() + resourceName);
            }
            final String alpha = decodeString('\0', 37, 5).intern();
            Object level;
            try {
                // The reader is built from the stream and a second decoded string argument.
                // Reflection wraps a constructor's own exception in one whose cause holds it, so
                // the cause is thrown when present.
                level = Class.forName(readerClass).getDeclaredConstructor(InputStream.class, String.class).newInstance(stream, alpha);
            }
            catch (Throwable e) {
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // lines from a block start marker up to a line ending with the block end marker are skipped
            boolean inBlock = false;
            try {
                while (true) {
                    boolean hasNext;
                    try {
                        // Calls a no-argument method returning Boolean; false ends the loop before
                        // any further line is requested.
                        hasNext = (Boolean)Class.forName(readerClass).getMethod(decodeString('\ud84a', 59, 11).intern(), (Class<?>[])new Class[0]).invoke(level, new Object[0]);
                    }
                    catch (Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (!hasNext) {
                        break;
                    }
                    String line;
                    try {
                        // Calls a no-argument method returning the next line as a String.
                        line = (String)Class.forName(readerClass).getMethod(decodeString('\0', 70, 8).intern(), (Class<?>[])new Class[0]).invoke(level, new Object[0]);
                    }
                    catch (Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Lines are trimmed before all tests, so markers may be indented and duplicate
                    // words collapse in the set; for example the lines "  foo ", "foo" and "" add
                    // only "foo". The end marker is tested only on lines after the one that opened
                    // the block.
                    final String trimmed = line.trim();
                    if (inBlock) {
                        if (trimmed.endsWith(decodeString('\0', 78, 2).intern())) {
                            inBlock = false;
                        }
                    }
                    else if (trimmed.startsWith(decodeString('\0', 80, 2).intern())) {
                        inBlock = true;
                    }
                    else if (trimmed.length() > 0) {
                        set.add(trimmed);
                    }
                }
            }
            catch (Throwable throwable) {
                try {
                    // Closes the reader before the original throwable is rethrown; if closing
                    // itself fails, that exception is thrown instead of the original.
                    Class.forName(readerClass).getMethod(decodeString('\u0afa', 82, 5).intern(), (Class<?>[])new Class[0]).invoke(level, new Object[0]);
                }
                catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                throw throwable;
            }
            try {
                Class.forName(readerClass).getMethod(decodeString('\u0afa', 82, 5).intern(), (Class<?>[])new Class[0]).invoke(level, new Object[0]);
            }
            catch (Throwable e) {
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The set is wrapped unmodifiable so callers of getValues cannot change the loaded
            // words.
            return new WordFilter(Collections.unmodifiableSet((Set<? extends String>)set));
        }
        catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static String formatKey(final NameType type) {
        // Formats a decoded pattern with the type's name to build the resource name that load
        // reads for that type.
        final String fmt = decodeString('\ua106', 87, 53).intern();
        return String.format(fmt, type.getName());
    }

    private WordFilter(final Set<String> values) {
        this.values = values;
    }

    public Set<String> getValues() {
        return this.values;
    }

    /**
     * Each output char is keyChars[o + i] XOR (i * seed) XOR k; the long result is cut to its low
     * 16 bits by the char cast. At i = 0 the seed term is zero, so with k = '\0' the first char
     * equals keyChars[o]. Requires o + l to be within keyChars.
     */
    private static String decodeString(final char k, final int o, final int l) {
        final char[] chars = new char[l];
        int i = 0;
        while (i < l) {
            chars[i] = (char)(WordFilter.keyChars[o + i] ^ i * WordFilter.seed ^ k);
            ++i;
        }
        return new String(chars);
    }
    
    /**
     * Must run before any decodeString call, because that method reads keyChars and seed.
     */
    static void initStatics() {
        WordFilter.keyChars = new char[]{};
        WordFilter.seed = 7578710249418256744L;
    }

    // throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
    
    static {
        // Runs first since the loop below calls formatKey and load, which both decode strings.
        initStatics();
        registry = new EnumMap<>(NameType.class);
        NameType[] values;
        // Loads one word set per type; the first failure aborts class initialization.
        for (int length = (values = NameType.values()).length, i = 0; i < length; ++i) {
            final NameType nameType = values[i];
            WordFilter.registry.put(nameType, load(formatKey(nameType)));
        }
        NONE = new Filter() {
            private static char[] table = {};

            @Override
            public boolean contains(final String word) {
                return false;
            }
            
            @Override
            public boolean isSingle() {
                return false;
            }
            
            @Override
            public Filter intersect(final Filter filter) {
                return this;
            }
            
            @Override
            public Filter union(final Filter filter) {
                return filter;
            }
            
            @Override
            public boolean isEmpty() {
                return true;
            }
            
            @Override
            public String first() {
                throw new NoSuchElementException(decodeString(new byte[0], new int[0], true).intern());
            }
            
            @Override
            public String toString() {
                return decodeString(new byte[0], new int[0], true).intern();
            }

            // parts holds source offset, length, an amount to subtract and a rotation, so it needs
            // at least four entries. Steps in order: copy from table, optional pairing transform,
            // left rotation, optional reversal, then subtraction from each char.
            private static String decodeString(final byte[] transforms, final int[] parts, final boolean reverse) {
                final int keyOffset = parts[0];
                final int keyLength = parts[1];
                final int seedOffset = parts[2];
                final int rotation = parts[3];
                char[] chars = new char[keyLength];
                System.arraycopy(table, keyOffset, chars, 0, keyLength);
                if (transforms != null) {
                    final char[] decoded = new char[keyLength];
                    char seed = '\0';
                    int i = 0;
                    while (i < keyLength) {
                        if (transforms[i] == 1) {
                            // Each char becomes twice the stored char plus the transform bit,
                            // minus the previous decoded char. Example: stored {3, 5} with bits
                            // {1, 0} give 7 - 0 = 7, then 10 - 7 = 3.
                            decoded[i] = (char)((chars[i] << 1) + 1 - seed);
                        }
                        else {
                            decoded[i] = (char)((chars[i] << 1) - seed);
                        }
                        seed = decoded[i];
                        ++i;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    final char[] tmp = Arrays.copyOf(chars, keyLength);
                    // Rotates left by rotation places: "abcde" with rotation 2 becomes "cdeab".
                    System.arraycopy(tmp, 0, chars, keyLength - rotation, rotation);
                    System.arraycopy(tmp, rotation, chars, 0, keyLength - rotation);
                }
                if (reverse) {
                    final char[] result = new char[keyLength];
                    for (int j = 0; j < keyLength; ++j) {
                        result[j] = chars[keyLength - j - 1];
                    }
                    chars = result;
                }
                if (seedOffset > 0) {
                    for (int k = 0; k < keyLength; ++k) {
                        chars[k] -= (char)parts[2];
                    }
                }
                return new String(chars);
            }
        };
        // ANY_MATCH's union returns itself and its intersect returns the argument, the mirror of
        // NONE.
        ANY_MATCH = new MatchAllFilter();
    }
    
    public abstract static class Filter
    {
        /**
         * Empty sets map to the shared NONE instance so the identity checks in SetFilter work;
         * only non-empty sets become SetFilter.
         */
        public static Filter of(final Set<String> values) {
            return values.isEmpty() ? WordFilter.NONE : new SetFilter(values);
        }
        
        public abstract boolean isSingle();
        
        public abstract boolean contains(final String p0);
        
        public abstract Filter intersect(final Filter p0);
        
        public abstract String first();
        
        /**
         * Package-private, unlike the other operations, so only code in this package can combine
         * filters by union.
         */
        abstract Filter union(final Filter p0);
        
        public abstract boolean isEmpty();
    }
    
    public static final class SetFilter extends Filter
    {
        private final Set<String> values;

        private SetFilter(final Set<String> values) {
            // Only Filter.of calls this in the code here, and it passes only non-empty sets, so a
            // SetFilter always holds at least one word.
            this.values = Collections.unmodifiableSet((Set<? extends String>)values);
        }
        
        @Override
        public boolean contains(final String word) {
            return this.values.contains(word);
        }
        
        @Override
        public boolean isSingle() {
            return this.values.size() == 1;
        }
        
        @Override
        public String first() {
            // Returns whichever element the set's iterator yields first; set order is unspecified,
            // so with several words the result is not predictable.
            return this.values.iterator().next();
        }
        
        public Set<String> getValues() {
            return this.values;
        }
        
        @Override
        public Filter intersect(final Filter filter) {
            // NONE and ANY_MATCH are found by identity; any other argument is cast to SetFilter,
            // so another Filter subclass causes ClassCastException.
            if (filter == WordFilter.NONE) {
                return filter;
            }
            if (filter == WordFilter.ANY_MATCH) {
                return this;
            }
            final SetFilter uf = (SetFilter)filter;
            // Capacity is sized to the smaller set, the largest possible result. Example: {a, b,
            // c} with {b, c, d} keeps {b, c}; {a} with {b} is empty and of returns NONE.
            final Set<String> set = new HashSet<String>(Math.min(this.values.size(), uf.values.size()));
            for (final String s : this.values) {
                if (uf.values.contains(s)) {
                    set.add(s);
                }
            }
            return of(set);
        }
        
        @Override
        public Filter union(final Filter filter) {
            if (filter == WordFilter.NONE) {
                return this;
            }
            if (filter == WordFilter.ANY_MATCH) {
                return filter;
            }
            // Copies this set and adds the other's words: {a, b} with {b, c} gives {a, b, c}.
            final SetFilter uf = (SetFilter)filter;
            final Set<String> next = new HashSet<String>(this.values);
            final Iterator<String> iterator = uf.values.iterator();
            while (iterator.hasNext()) {
                next.add(iterator.next());
            }
            return of(next);
        }
        
        @Override
        public boolean isEmpty() {
            return this.values.isEmpty();
        }
        
        @Override
        public String toString() {
            // Joins a decoded prefix, the value of a no-argument Object method called reflectively
            // on the word set, and a decoded suffix. Throwables raised in the call are unwrapped
            // to their cause and rethrown unchecked.
            try {
                final StringBuilder builder = new StringBuilder().append(decodeString(new byte[0], new int[0], true).intern());
                String text;
                try {
                    text = (String)Object.class.getMethod(decodeString(new byte[0], new int[0], true).intern(), (Class<?>[])new Class[0]).invoke(this.values, new Object[0]);
                }
                catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                return builder.append(text).append(decodeString(new byte[0], new int[0], false).intern()).toString();
            }
            catch (Throwable e) {
                throw rethrow(e);
            }
        }

        /**
         * Uses the same steps as NONE's decoder, but reads from SetFilter's own table.
         */
        private static String decodeString(final byte[] transforms, final int[] parts, final boolean reverse) {
            final int keyOffset = parts[0];
            final int keyLength = parts[1];
            final int seedOffset = parts[2];
            final int rotation = parts[3];
            char[] chars = new char[keyLength];
            System.arraycopy(table, keyOffset, chars, 0, keyLength);
            if (transforms != null) {
                final char[] decoded = new char[keyLength];
                char seed = '\0';
                int i = 0;
                while (i < keyLength) {
                    if (transforms[i] == 1) {
                        decoded[i] = (char)((chars[i] << 1) + 1 - seed);
                    }
                    else {
                        decoded[i] = (char)((chars[i] << 1) - seed);
                    }
                    seed = decoded[i];
                    ++i;
                }
                chars = decoded;
            }
            if (rotation > 0) {
                final char[] tmp = Arrays.copyOf(chars, keyLength);
                System.arraycopy(tmp, 0, chars, keyLength - rotation, rotation);
                System.arraycopy(tmp, rotation, chars, 0, keyLength - rotation);
            }
            if (reverse) {
                final char[] result = new char[keyLength];
                for (int j = 0; j < keyLength; ++j) {
                    result[j] = chars[keyLength - j - 1];
                }
                chars = result;
            }
            if (seedOffset > 0) {
                for (int k = 0; k < keyLength; ++k) {
                    chars[k] -= (char)parts[2];
                }
            }
            return new String(chars);
        }

        private static char[] table = {};
    }

    /**
     * Filled by initStatics and read by WordFilter.decodeString together with seed.
     */
    private static char[] keyChars;
    private static long seed;
}
