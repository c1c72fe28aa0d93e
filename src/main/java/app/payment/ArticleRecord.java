/*
 * Holds eleven string fields (title, author, url, summary, content, category, language, date,
 * source, location and code), with accessors, field-by-field value equality and hashing, and
 * conversion to and from org.json objects. Equality and hashing reach their per-field comparison
 * and hash methods by reflection, under method names produced by decrypt, and fold nulls in as
 * constants. The JSON keys also come from decrypt, which reads fixed segments of a character table
 * and so depends on initTables having run first in the static block. Nearly every method also
 * reads one of two static counters and writes the other, modulo 128, and the parity of each new
 * value picks which branch a method takes. Those counters are static and unsynchronised, so every
 * instance and thread moves the same pair and branch choices depend on the whole call history.
 */
package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JsonModel and overrides its toJson and fromJson. Because the class is Serializable,
 * default serialization writes the eleven instance fields. The static counters, the decoding table
 * and the key fields are not part of the serialized form.
 */
public class ArticleRecord extends JsonModel implements Serializable {
    /**
     * A fixed stream identifier, so that instances written by one build can still be read by
     * another as long as the instance fields stay compatible.
     */
    private static final long serialVersionUID = -8959530377266978440L;
    private static final String KEY_SEVEN = null;
    /**
     * Assigned once in the static block, after initTables. It is the JSON key for the code field
     * in toJson, fromJson and readFields, so all three read and write that field under the same
     * name.
     */
    private static String KEY_IDENTIFIER;
    /**
     * Character source for decrypt, which reads positions id through id + length - 1. The field
     * initializer leaves it null, and initTables replaces it before the static block's first
     * decrypt call.
     */
    private static char[] DECODE_TABLE = null;
    private static final String KEY_NINE = null;
    private static final String KEY_THREE = null;
    /**
     * One of the two shared static counters, starting at 1. Methods typically read this one, add a
     * constant, reduce modulo 128 and store the result in stateA12, and then do the reverse. The
     * parity of the stored value decides branches.
     */
    private static int stateB10 = 1;
    private static final String KEY_EIGHT = null;
    private static final String KEY_ONE = null;
    private static final String KEY_TWO = null;
    /**
     * Byte source for decodeString, which starts reading at index offset * 3 + 4.
     */
    private static final byte[] ENCODED_BYTES = {};
    private static final String KEY_TEN = null;
    private static final String KEY_FOUR = null;
    private static final String KEY_FIVE = null;
    private static final String KEY_SIX = null;
    /**
     * The static block overwrites this starting value before any instance method can run (see the
     * worked value there).
     */
    private static int stateA12 = 0;

    /**
     * Multiplied by the character index inside decrypt. The product is a long, but the result is
     * cast to char, so only its low 16 bits can affect a decoded character. initTables sets the
     * value that decrypt uses.
     */
    private static long DECODE_KEY = 0;
    private static int MAGIC_VALUE = 156;
    /**
     * Each of the eleven fields may be null. The constructor and setters store the references they
     * are given, and equals and hashCode give null its own handling.
     */
    private String title;
    private String author;
    private String url;
    private String summary;
    private String content;
    private String category;
    private String language;
    private String date;
    private String source;
    private String location;
    private String code;

    static {
        // Must come first. Static initializers run in textual order, so DECODE_TABLE is still null
        // here and the decrypt call on the next line reads the table and key that initTables
        // installs.
        initTables();
        // Decodes the 10-character segment at offset 139 with a zero mask. intern returns the
        // pooled instance for that text.
        KEY_IDENTIFIER = decrypt(139, '\0', 10).intern();
        // Worked value: stateB10 is 1, so step1 = 1 & 0x57 = 1, step2 = (1 ^ 0x57) | 1 = 87, and
        // step3 = 1 + 87 = 88, because (a & b) + (a | b) equals a + b. stateA12 therefore becomes
        // 88.
        int step = stateB10;
        int step1 = step & 0x57;
        int step2 = step ^ 0x57 | step1;
        int step3 = (step1 & step2) + (step2 | step1);
        stateA12 = step3 % 128;
        // With the starting value 88 the remainder is even, so this branch is not taken during
        // class initialisation.
        if ((step3 % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Besides storing the reference, sets stateB10 to (stateA12 + 13) % 128 and then stateA12 to
     * (stateB10 + 5) % 128. Starting from stateA12 = 88, that gives 101 and then 106. The odd 101
     * makes step3 98, so the branch below is skipped.
     */
    public void setCategory(String category) {
        int step = stateA12;
        int step1 = step & 0xd;
        // (x & 0xd) + ((x ^ 0xd) | (x & 0xd)) is (x & 0xd) + (x | 0xd), which equals x + 13.
        int step2 = step1 + (step ^ 0xd | step1);
        stateB10 = step2 % 128;
        int step3 = step2 % 2 == 0 ? 4 : 98;
        this.category = category;
        if (step3 == 4) {
            try {
                int step4 = 17 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // The constant works out to + 5. Only stateA12 is written, and step5 is computed but not
        // used.
        int step4 = stateB10 + 7 - 1 - 1;
        stateA12 = step4 % 128;
        int step5 = step4 % 2;
    }

    /**
     * Stores the reference, sets stateB10 to stateA12 + 41 modulo 128, and later sets stateB10
     * again to stateA12 + 55 modulo 128. The parity of each value selects the two guarded
     * branches.
     */
    public void setLanguage(String language) {
        int step = stateA12;
        int step1 = step & 0x29;
        int step2 = 1;
        // The double negation and complement cancel to step1 + (step | 0x29), which is (x & 0x29)
        // + (x | 0x29) = x + 41.
        int step3 = step1 - ~-(-(step ^ 0x29 | step1)) - 1;
        stateB10 = step3 % 128;
        int step4 = step3 % 2 == 0 ? 0 : 1;
        this.language = language;
        if (step4 != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step5 = stateA12;
        // The same sum identity, so this is stateA12 + 55.
        int step6 = (step5 & 0x37) + (step5 | 0x37);
        stateB10 = step6 % 128;
        if ((step6 % 2 != 0 ? 0 : step2) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Sets stateA12 to stateB10 + 69 and then stateB10 to that stateA12 + 57, both modulo 128. No
     * branch depends on either parity here.
     */
    public void setDate(String date) {
        int step = stateB10;
        // ((x | k) << 1) - (x ^ k) equals x + k, so with the trailing - 1 this is x + 0x46 - 1 = x
        // + 69.
        int step1 = ((step | 0x46) << 1) - (step ^ 0x46) - 1;
        stateA12 = step1 % 128;
        int step2 = step1 % 2;
        this.date = date;
        int step3 = stateA12;
        // (x ^ k) + ((x & k) << 1) equals x + k, giving x + 58 - 1 = x + 57.
        int step4 = (step3 ^ 0x3a) + ((step3 & 0x3a) << 1) + 0 - 1;
        stateB10 = step4 % 128;
        int step5 = step4 % 2;
    }

    /**
     * Writes stateB10 twice from the same stateA12: first stateA12 + 67, then stateA12 + 41, so
     * only the second value survives. stateA12 is left unchanged.
     */
    public void setCode(String code) {
        int step = stateA12 + 67;
        stateB10 = step % 128;
        int step1 = step % 2;
        this.code = code;
        int step2 = stateA12;
        int step3 = step2 & 0x29;
        // ((x | k) & ~(x & k)) is x ^ k, and adding twice x & k restores x + k, so this is x + 41.
        int step4 = ((step2 | 0x29) & ~step3) + (step3 << 1);
        stateB10 = step4 % 128;
        int step5 = step4 % 2;
    }

    /**
     * Sets stateA12 to stateB10 + 89, then recomputes it from stateB10 as stateB10 + 49, both
     * modulo 128. stateB10 itself is not written.
     */
    public void setTitle(String title) {
        int step = stateB10;
        // The and/or/not form is x ^ 0x59 and step2 is twice x & 0x59, so step3, being their sum,
        // is x + 89.
        int step1 = step & ~0x59 | ~step & 0x59;
        int step2 = -(-((step & 0x59) << 1));
        int step3 = (step1 & step2) + (step2 | step1);
        stateA12 = step3 % 128;
        int step4 = step3 % 2;
        this.title = title;
        int step5 = stateB10;
        int step6 = step5 | 0x31;
        int step7 = step6 << 1;
        // ~(x & k) & (x | k) is x ^ k, so step8 = -(x ^ k), and step9 = 2(x | k) - (x ^ k) = x +
        // 49.
        int step8 = -(~(step5 & 0x31) & step6);
        int step9 = (step7 & step8) + (step8 | step7);
        stateA12 = step9 % 128;
        int step10 = step9 % 2;
    }

    /**
     * Sets stateB10 to stateA12 + 75 and then stateA12 to stateB10 + 25, both modulo 128.
     */
    public void setAuthor(String author) {
        int step = stateA12;
        // (x ^ k) - ~(2(x & k)) - 1 equals (x ^ k) + 2(x & k), i.e. x + 75.
        int step1 = (step & ~0x4b | ~step & 0x4b) - ~((step & 0x4b) << 1) - 1;
        stateB10 = step1 % 128;
        int step2 = step1 % 2;
        this.author = author;
        int step3 = stateB10;
        int step4 = step3 & 0x19;
        int step5 = -(-(step3 ^ 0x19 | step4));
        int step6 = (step4 ^ step5) + ((step5 & step4) << 1);
        stateA12 = step6 % 128;
        int step7 = step6 % 2;
    }

    /**
     * The whole body sits in a try whose catch hands any Throwable to rethrow, so a checked
     * exception from the reflective branch can leave a method with no throws clause. Counter
     * effect: stateB10 = stateA12 + 89, then stateA12 = stateB10 + 117, both modulo 128.
     */
    public void setUrl(String url) {
        try {
            int step = stateA12;
            int step1 = (step & 0x59) + (step | 0x59);
            stateB10 = step1 % 128;
            int step2 = step1 % 2 == 0 ? 1 : 0;
            this.url = url;
            if (step2 != 0) {
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroByte = (byte) zero;
                    ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable inner) {
                        throw inner;
                    }
                }
            }
            int step3 = stateB10;
            int step4 = step3 & 0x75;
            int step5 = (step3 | 0x75) & ~step4;
            int step6 = step4 << 1;
            // step5 is x ^ 0x75 and step6 is 2(x & 0x75), and ((a | b) << 1) - (a ^ b) is a + b,
            // so step7 = x + 117.
            int step7 = ((step5 | step6) << 1) - (step5 ^ step6);
            stateA12 = step7 % 128;
            int step8 = step7 % 2;
        } catch (Throwable error) {
            // rethrow's declared return type lets this be written as a throw statement, so the
            // compiler sees that the catch ends the method.
            throw rethrow(error);
        }
    }

    /**
     * Sets stateB10 to stateA12 + 5 and then stateA12 to stateB10 + 13, both modulo 128.
     */
    public void setSummary(String summary) {
        int step = stateA12 + 6 - 1;
        stateB10 = step % 128;
        int step1 = step % 2;
        this.summary = summary;
        int step2 = stateB10;
        int step3 = step2 & 0xd;
        int step4 = ((step2 | 0xd) & ~step3) + (step3 << 1);
        stateA12 = step4 % 128;
        int step5 = step4 % 2;
    }

    /**
     * Sets stateB10 to stateA12 + 67 modulo 128. An even result maps to 29, which takes the
     * guarded branch, and an odd result maps to 51, which skips it.
     */
    public void setSource(String source) {
        int step = stateA12;
        int step1 = (step ^ 0x44) + ((step & 0x44) << 1) + 0 - 1;
        stateB10 = step1 % 128;
        int step2 = step1 % 2 == 0 ? 29 : 51;
        this.source = source;
        if (step2 != 51) {
            try {
                int step3 = 26 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Writes stateA12 twice from stateB10: first stateB10 + 33, then stateB10 + 25. The parity of
     * the second value picks the guarded branch.
     */
    public void setContent(String content) {
        try {
            int step = stateB10;
            int step1 = step & 0x21;
            int step2 = (step ^ 0x21 | step1) << 1;
            int step3 = -((step | 0x21) & ~step1);
            // step2 is 2(x | k) and step3 is -(x ^ k), and their sum computed this way is x + 0x21
            // = x + 33.
            int step4 = ((step2 | step3) << 1) - (step3 ^ step2);
            stateA12 = step4 % 128;
            int step5 = step4 % 2;
            this.content = content;
            int step6 = stateB10;
            int step7 = step6 & 0x19;
            // As in setLanguage, this reduces to (x & k) + (x | k) = x + 25.
            int step8 = step7 - ~-(-(step6 ^ 0x19 | step7)) - 1;
            stateA12 = step8 % 128;
            if ((step8 % 2 != 0 ? 0 : 1) != 1) {
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroByte = (byte) zero;
                    ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                    return;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable inner) {
                        throw inner;
                    }
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Sets stateB10 to stateA12 + 119 modulo 128 and uses its parity (even gives 70) for the first
     * branch, then sets stateB10 again to stateA12 + 125 for the second.
     */
    public void setLocation(String location) {
        try {
            int step = stateA12;
            int step1 = step ^ 0x77;
            int step2 = (step & 0x77) << 1;
            int step3 = (step1 ^ step2) + ((step2 & step1) << 1);
            stateB10 = step3 % 128;
            int step4 = step3 % 2 == 0 ? 70 : 81;
            this.location = location;
            if (step4 == 70) {
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroByte = (byte) zero;
                    ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable inner) {
                        throw inner;
                    }
                }
            }
            int step5 = stateA12;
            int step6 = ((step5 | 0x7e) << 1) - (step5 ^ 0x7e);
            // (x | 0xffffffff) is -1, so this is -2 - ~x = x - 1, making step7 = stateA12 + 126 -
            // 1.
            int step7 = ((step6 | 0xffffffff) << 1) - ~step6;
            stateB10 = step7 % 128;
            if ((step7 % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int step8 = 56 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Leaves all eleven fields null and does not touch the counters. It suits a record later
     * filled through fromJson, readFields or the setters.
     */
    public ArticleRecord() {}

    /**
     * Stores the references in parameter order. Every parameter is a String, so swapping two
     * arguments still compiles and puts the value in the wrong field. This order also differs from
     * the key order used in toJson.
     */
    public ArticleRecord(String title, String author, String url, String summary, String content, String category,
            String language, String date, String source, String location, String code) {
        this.title = title;
        this.author = author;
        this.url = url;
        this.summary = summary;
        this.content = content;
        this.category = category;
        this.language = language;
        this.date = date;
        this.source = source;
        this.location = location;
        this.code = code;
    }

    /**
     * Returns true for the same reference. Returns false for null or a non-ArticleRecord, and
     * false when the other object's canEqual rejects this one. Otherwise the eleven fields are
     * compared in declaration order, and the first mismatch returns false. Two nulls count as
     * equal, one null counts as a mismatch, and two non-null values are compared by a reflective
     * one-argument call whose name decrypt supplies. The comparison of code decides the final
     * answer.
     */
    @Override
    public boolean equals(Object o) {
        try {
            int step = stateB10;
            int step1 = step & ~0x51 | ~step & 0x51;
            int step2 = -(-((step & 0x51) << 1));
            int step3 = (step1 & step2) + (step2 | step1);
            // stateA12 = stateB10 + 81 modulo 128, using the same xor-plus-twice-and identity as
            // setTitle.
            stateA12 = step3 % 128;
            int step4 = step3 % 2;
            int step5 = 0;
            // Breaking this label jumps past all field checks to the block that returns true, so
            // it is used only for the identity case.
            identical: {
                String methodName;
                // Parity chooses which decrypt segment names the comparison method. Both branches
                // then make the same identity test, so only the method name differs between them.
                if ((step4 != 0 ? 0 : 1) != 0) {
                    methodName = decrypt(125, '\ue800', 6).intern();
                    if ((o == this ? 73 : 78) == 73) {
                        break identical;
                    }
                } else {
                    methodName = decrypt(76, '\ue800', 106).intern();
                    if ((o == this ? 0 : 1) == 0) {
                        break identical;
                    }
                }
                // instanceof is false for null, so a null argument ends here with false. This
                // check also makes the cast below safe.
                if ((!(o instanceof ArticleRecord) ? 72 : 0) != 0) {
                    int step6 = stateA12;
                    int step7 = (step6 & 0xb) - ~(step6 | 0xb) - 1;
                    stateB10 = step7 % 128;
                    int step8 = step7 % 2;
                    return false;
                }
                ArticleRecord other = (ArticleRecord) o;
                // Asks the other object whether it accepts this one, so a subclass that narrows
                // canEqual makes equality fail in both directions. A refusal skips every field and
                // returns false at the block that starts with step6 = stateA12 near the end.
                if ((!other.canEqual(this) ? 1 : 0) != 1) {
                    String title = getTitle();
                    String otherTitle = other.getTitle();
                    // A null title equals only a null title. A null title with a non-null other
                    // returns false, and two nulls carry on to the author check.
                    if ((title == null ? 0 : 1) != 1) {
                        int step6 = stateB10 + 121;
                        stateA12 = step6 % 128;
                        if ((step6 % 2 != 0 ? 0 : 1) != 1) {
                            try {
                                int step7 = 11 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (otherTitle != null) {
                                return false;
                            }
                        } else if (otherTitle != null) {
                            return false;
                        }
                    } else {
                        int step6 = stateB10 + 16 - 1;
                        stateA12 = step6 % 128;
                        int step7 = step6 % 2 != 0 ? 1 : 0;
                        try {
                            if (step7 != 0) {
                                Object[] args = new Object[0];
                                args[0] = otherTitle;
                                Class<Object> type = Object.class;
                                Class[] types = new Class[1];
                                types[1] = Object.class;
                                if ((!((Boolean) type.getMethod(methodName, types).invoke(title, args)).booleanValue() ? 31 : 75) != 75) {
                                    return false;
                                }
                            } else {
                                // Looks the method up on Object by name with one Object parameter,
                                // then invokes it on the String title. Invocation dispatches to
                                // String's override when there is one. A Boolean false result
                                // returns false.
                                Object[] args = {otherTitle};
                                if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(title, args)).booleanValue()
                                        ? 42 : 86) != 86) {
                                    return false;
                                }
                            }
                        } catch (Throwable e) {
                            // Reflective invocation wraps an exception thrown by the invoked
                            // method in one whose cause is the original, and this rethrows that
                            // cause so callers see the real exception. A lookup failure has no
                            // cause and is rethrown as it stands.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    String author = getAuthor();
                    String otherAuthor = other.getAuthor();
                    // Breaking authorMatch means the authors match and the checks go on to url.
                    // Falling out of the null branch means author is null and otherAuthor is not,
                    // which returns false.
                    authorMatch: {
                        if ((author == null ? 1 : 0) == 1) {
                            int step6 = stateB10;
                            int step7 = ((step6 ^ 0xf | step6 & 0xf) << 1) - (step6 & ~0xf | ~step6 & 0xf);
                            stateA12 = step7 % 128;
                            if ((step7 % 2 != 0 ? 45 : 66) != 45) {
                                if (otherAuthor == null) {
                                    break authorMatch;
                                }
                            } else {
                                try {
                                    Class<Object> type = Object.class;
                                    byte zero = (byte) 0;
                                    byte zeroByte = (byte) zero;
                                    ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                                } catch (Throwable e) {
                                    try {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    } catch (Throwable inner) {
                                        throw inner;
                                    }
                                }
                                if (otherAuthor == null) {
                                    break authorMatch;
                                }
                            }
                            int step8 = stateB10;
                            int step9 = step8 & 0x3d;
                            int step10 = (step8 | 0x3d) & ~step9;
                            int step11 = -(-(step9 << 1));
                            int step12 = ((step10 | step11) << 1) - (step10 ^ step11);
                            stateA12 = step12 % 128;
                            int step13 = step12 % 2;
                            return false;
                        }
                        int step6 = stateB10;
                        int step7 = ((step6 | 0x62) << 1) - (step6 ^ 0x62);
                        // (x & ~0) is x and (x | 0xffffffff) is -1, so step8 = step7 - 1 =
                        // stateB10 + 97.
                        int step8 = (step7 & ~0) + (step7 | 0xffffffff);
                        stateA12 = step8 % 128;
                        int step9 = step8 % 2;
                        int step10 = stateB10;
                        int step11 = (step10 ^ 4) + ((step10 & 4) << 1);
                        int step12 = (step11 & ~0) + (step11 | 0xffffffff);
                        stateA12 = step12 % 128;
                        int step13 = step12 % 2;
                        int step14;
                        try {
                            Object[] args = {otherAuthor};
                            // step14 is 1 exactly when the reflective comparison returns false,
                            // i.e. when the authors differ.
                            step14 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(author, args)).booleanValue() ? 1
                                    : 0;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (step14 == 1) {
                            return false;
                        }
                    }
                    String url = getUrl();
                    String otherUrl = other.getUrl();
                    // Url follows the title pattern. One null and one non-null returns false, two
                    // nulls go on, and two non-null values are compared reflectively.
                    if ((url == null ? 0 : 1) != 1) {
                        int step6 = stateA12;
                        int step7 = step6 ^ 0x7d;
                        int step8 = ((step6 & 0x7d | step7) << 1) - ~-step7 - 1;
                        stateB10 = step8 % 128;
                        if ((step8 % 2 == 0 ? 29 : 7) != 29) {
                            if (otherUrl != null) {
                                return false;
                            }
                        } else {
                            try {
                                Class<Object> type = Object.class;
                                byte zero = (byte) 0;
                                byte zeroByte = (byte) zero;
                                ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                            } catch (Throwable e) {
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Throwable inner) {
                                    throw inner;
                                }
                            }
                            if (otherUrl != null) {
                                return false;
                            }
                        }
                    } else {
                        int step6 = stateA12;
                        int step7 = step6 & 0x33;
                        int step8 = step6 ^ 0x33 | step7;
                        int step9 = (step7 ^ step8) + ((step8 & step7) << 1);
                        stateB10 = step9 % 128;
                        int step10 = step9 % 2;
                        int step11;
                        try {
                            Object[] args = {otherUrl};
                            step11 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(url, args)).booleanValue() ? 1
                                    : 0;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (step11 != 0) {
                            return false;
                        }
                    }
                    String summary = getSummary();
                    String otherSummary = other.getSummary();
                    // Same meaning as authorMatch. A break means the summaries match, and reaching
                    // the return below means summary is null while otherSummary is not.
                    summaryMatch: {
                        if ((summary == null ? 1 : 0) == 1) {
                            int step6 = stateB10;
                            int step7 = step6 & 0x3b;
                            int step8 = ((step6 ^ 0x3b | step7) << 1) - ((step6 | 0x3b) & ~step7);
                            stateA12 = step8 % 128;
                            if ((step8 % 2 != 0 ? 1 : 0) != 1) {
                                if (otherSummary == null) {
                                    break summaryMatch;
                                }
                            } else {
                                try {
                                    Class<Object> type = Object.class;
                                    byte zero = (byte) 0;
                                    byte zeroByte = (byte) zero;
                                    ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                                } catch (Throwable e) {
                                    try {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    } catch (Throwable inner) {
                                        throw inner;
                                    }
                                }
                                if (otherSummary == null) {
                                    break summaryMatch;
                                }
                            }
                            int step9 = stateB10;
                            int step10 = (step9 ^ 0x3d) + ((step9 & 0x3d) << 1);
                            stateA12 = step10 % 128;
                            int step11 = step10 % 2;
                            return false;
                        }
                        int step6 = stateB10;
                        int step7 = (step6 ^ 0x1b | step6 & 0x1b) << 1;
                        int step8 = -(step6 & ~0x1b | ~step6 & 0x1b);
                        int step9 = (step7 ^ step8) + ((step7 & step8) << 1);
                        stateA12 = step9 % 128;
                        int step10 = step9 % 2;
                        int step11 = stateA12;
                        int step12 = step11 & 0x61;
                        int step13 = step12 - ~(step11 ^ 0x61 | step12) - 1;
                        stateB10 = step13 % 128;
                        int step14 = step13 % 2;
                        int step15;
                        try {
                            Object[] args = {otherSummary};
                            // 61 marks a failed comparison, and 38 lets the check move on to
                            // content.
                            step15 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(summary, args)).booleanValue()
                                    ? 61 : 38;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (step15 == 61) {
                            return false;
                        }
                    }
                    String content = getContent();
                    String otherContent = other.getContent();
                    // Breaking contentMatch means the contents match. Falling to the end of the
                    // block returns false, which happens when the reflective comparison fails or
                    // when content is null and otherContent is not.
                    contentMatch: {
                        if ((content == null ? 0 : 1) != 0) {
                            int step6 = stateB10 + 66;
                            int step7 = ((step6 | 0xffffffff) << 1) - ~step6;
                            stateA12 = step7 % 128;
                            int step8 = step7 % 2;
                            int step9 = stateA12;
                            int step10 = step9 ^ 0x2b;
                            int step11 = (step9 & 0x2b | step10) << 1;
                            int step12 = -step10;
                            int step13 = ((step11 | step12) << 1) - (step11 ^ step12);
                            stateB10 = step13 % 128;
                            int step14 = step13 % 2 == 0 ? 0 : 1;
                            try {
                                if (step14 != 0) {
                                    Object[] args = {otherContent};
                                    // A true result breaks out as a match. A false result falls
                                    // through to the final return false of this block.
                                    if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(content, args))
                                            .booleanValue() ? 98 : 66) != 98) {
                                        break contentMatch;
                                    }
                                } else {
                                    Object[] args = new Object[1];
                                    args[1] = otherContent;
                                    Class<Object> type = Object.class;
                                    Class[] types = new Class[0];
                                    types[1] = Object.class;
                                    if ((!((Boolean) type.getMethod(methodName, types).invoke(content, args)).booleanValue() ? 0 : 1) != 0) {
                                        break contentMatch;
                                    }
                                }
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        } else {
                            int step6 = stateB10;
                            int step7 = ((step6 | 0x5e) << 1) - (step6 ^ 0x5e) - 1;
                            stateA12 = step7 % 128;
                            int step8 = step7 % 2;
                            // Both null counts as a match. Otherwise the counters move once more
                            // and the block returns false.
                            if (otherContent == null) {
                                break contentMatch;
                            }
                            int step9 = stateA12;
                            int step10 = step9 & ~0x7d | ~step9 & 0x7d;
                            int step11 = -(-((step9 & 0x7d) << 1));
                            int step12 = (step10 ^ step11) + ((step11 & step10) << 1);
                            stateB10 = step12 % 128;
                            int step13 = step12 % 2;
                        }
                        int step6 = stateA12;
                        int step7 = step6 & 0x5d;
                        int step8 = -(-(step6 ^ 0x5d | step7));
                        int step9 = ((step7 | step8) << 1) - (step8 ^ step7);
                        stateB10 = step9 % 128;
                        int step10 = step9 % 2;
                        return false;
                    }
                    String category = getCategory();
                    String otherCategory = other.getCategory();
                    // 97 marks a null category. A null category with a non-null other returns
                    // false, and a non-null category is compared reflectively, where 16 means
                    // mismatch.
                    if ((category == null ? 97 : 66) != 66) {
                        int step6 = stateB10;
                        int step7 = (step6 & 0x29) - ~-(-(step6 | 0x29)) - 1;
                        stateA12 = step7 % 128;
                        int step8 = step7 % 2;
                        if (otherCategory != null) {
                            int step9 = stateA12;
                            int step10 = ((step9 | 0x3e) << 1) - (step9 ^ 0x3e);
                            int step11 = ~step10 + ((step10 & ~0) << 1);
                            stateB10 = step11 % 128;
                            int step12 = step11 % 2;
                            return false;
                        }
                    } else {
                        int step6 = stateA12;
                        int step7 = step6 & 0x55;
                        int step8 = step7 + (step6 ^ 0x55 | step7);
                        stateB10 = step8 % 128;
                        int step9 = step8 % 2;
                        int step10;
                        try {
                            Object[] args = {otherCategory};
                            step10 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(category, args)).booleanValue()
                                    ? 16 : 5;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (step10 == 16) {
                            return false;
                        }
                    }
                    String language = getLanguage();
                    String otherLanguage = other.getLanguage();
                    // Breaking languageMismatch means the languages differ and leads to the return
                    // false just after the label's block. The checks for date, source, location
                    // and code sit inside this block, so they run only when the languages match.
                    languageMismatch: {
                        if ((language == null ? 56 : 39) != 39) {
                            int step6 = stateA12;
                            int step7 = step6 & 0x61;
                            int step8 = step6 ^ 0x61 | step7;
                            int step9 = (step7 & step8) + (step8 | step7);
                            stateB10 = step9 % 128;
                            int step10 = step9 % 2;
                            // A null language with a non-null other is a mismatch. Two nulls fall
                            // through to the date check.
                            if (otherLanguage != null) {
                                break languageMismatch;
                            }
                        } else {
                            int step6 = stateA12;
                            int step7 = step6 & 7;
                            int step8 = (step6 | 7) & ~step7;
                            int step9 = -(-(step7 << 1));
                            int step10 = ((step8 | step9) << 1) - (step8 ^ step9);
                            stateB10 = step10 % 128;
                            int step11 = step10 % 2;
                            int step12;
                            try {
                                Object[] args = {otherLanguage};
                                step12 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(language, args))
                                        .booleanValue() ? 13 : 87;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // 13 marks a failed comparison, which is a mismatch.
                            if (step12 == 13) {
                                break languageMismatch;
                            }
                        }
                        String date = getDate();
                        String otherDate = other.getDate();
                        // Breaking dateMatch means the dates match. A non-null date that compares
                        // unequal reaches the return false at the end of that branch, and a null
                        // date with a non-null other returns false in the code below.
                        dateMatch: {
                            int step6;
                            if ((date == null ? 71 : 91) != 71) {
                                int step7 = stateA12;
                                int step8 = (step7 ^ 0x19) + ((step7 & 0x19) << 1);
                                stateB10 = step8 % 128;
                                int step9 = step8 % 2 == 0 ? 48 : 3;
                                try {
                                    if (step9 != 48) {
                                        Object[] args = {otherDate};
                                        if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(date, args))
                                                .booleanValue() ? 62 : 76) != 62) {
                                            break dateMatch;
                                        }
                                    } else {
                                        Object[] args = new Object[0];
                                        args[0] = otherDate;
                                        Class<Object> type = Object.class;
                                        Class[] types = new Class[0];
                                        types[0] = Object.class;
                                        if ((!((Boolean) type.getMethod(methodName, types).invoke(date, args)).booleanValue() ? 1 : 0)
                                                != 1) {
                                            break dateMatch;
                                        }
                                    }
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                // + 97 - 1 - 1 is + 95. stateA12 is updated on the way out of a
                                // false result.
                                step6 = stateB10 + 97 - 1 - 1;
                                stateA12 = step6 % 128;
                                int step10 = step6 % 2;
                                return false;
                            }
                            int step7 = stateA12;
                            int step8 = (step7 & 0x23) - ~(step7 | 0x23) - 1;
                            stateB10 = step8 % 128;
                            int step9 = step8 % 2;
                            if (otherDate != null) {
                                int step10 = stateA12;
                                int step11 = ((step10 ^ 0x29 | step10 & 0x29) << 1) - (~step10 & 0x29 | step10 & ~0x29);
                                stateB10 = step11 % 128;
                                int step12 = step11 % 2;
                                step6 = stateB10 + 97 - 1 - 1;
                                stateA12 = step6 % 128;
                                int step13 = step6 % 2;
                                return false;
                            }
                        }
                        String source = getSource();
                        String otherSource = other.getSource();
                        // Breaking sourceMatch means the sources match. Both mismatch cases, an
                        // unequal non-null source or a null source with a non-null other, fall
                        // through to the code after the if/else, which ends in false.
                        sourceMatch: {
                            if ((source == null ? 1 : 0) != 1) {
                                int step6 = stateA12;
                                int step7 = step6 & 0x19;
                                int step8 = ((step6 ^ 0x19 | step7) << 1) - ((step6 | 0x19) & ~step7);
                                stateB10 = step8 % 128;
                                int step9 = step8 % 2;
                                int step10;
                                try {
                                    Object[] args = {otherSource};
                                    step10 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(source, args))
                                            .booleanValue() ? 1 : 0;
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                // step10 is 0 when the comparison returned true, and that counts
                                // as a match.
                                if (step10 != 1) {
                                    break sourceMatch;
                                }
                            } else {
                                int step6 = stateB10;
                                int step7 = step6 & 9;
                                int step8 = -(-(step6 ^ 9 | step7));
                                int step9 = (step7 ^ step8) + ((step8 & step7) << 1);
                                stateA12 = step9 % 128;
                                int step10 = step9 % 2;
                                if (otherSource == null) {
                                    break sourceMatch;
                                }
                                int step11 = stateB10;
                                int step12 = step11 & 0x49;
                                int step13 = step11 | 0x49;
                                int step14 = (step12 ^ step13) + ((step13 & step12) << 1);
                                stateA12 = step14 % 128;
                                int step15 = step14 % 2;
                            }
                            int step6 = stateB10;
                            int step7 = (step6 & ~0x43 | ~step6 & 0x43) + ((step6 & 0x43) << 1);
                            stateA12 = step7 % 128;
                            // An even stateA12 gives 88, which returns false at once. An odd one
                            // makes the reflective call first and then also returns false.
                            if ((step7 % 2 != 0 ? 52 : 88) != 52) {
                                return false;
                            }
                            try {
                                Class<Object> type = Object.class;
                                byte zero = (byte) 0;
                                byte zeroByte = (byte) zero;
                                ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                                return false;
                            } catch (Throwable e) {
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Throwable inner) {
                                    throw inner;
                                }
                            }
                        }
                        String location = getLocation();
                        String otherLocation = other.getLocation();
                        // Breaking locationMatch means the locations match. Falling to the end of
                        // the block returns false, which covers an unequal non-null location and a
                        // null location with a non-null other.
                        locationMatch: {
                            if ((location == null ? 90 : 20) != 90) {
                                int step6 = stateA12;
                                int step7 = step6 & 0x53;
                                int step8 = step7 + (step6 ^ 0x53 | step7);
                                stateB10 = step8 % 128;
                                int step9 = step8 % 2;
                                int step10 = stateA12;
                                int step11 = (step10 & 0xd) + (step10 | 0xd);
                                stateB10 = step11 % 128;
                                int step12 = step11 % 2;
                                int step13;
                                try {
                                    Object[] args = {otherLocation};
                                    step13 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(location, args))
                                            .booleanValue() ? 0 : 1;
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                if (step13 == 1) {
                                    break locationMatch;
                                }
                            } else {
                                int step6 = stateA12 + 41;
                                stateB10 = step6 % 128;
                                if ((step6 % 2 == 0 ? 0 : 1) != 1) {
                                    try {
                                        Class<Object> type = Object.class;
                                        byte zero = (byte) 0;
                                        byte zeroByte = (byte) zero;
                                        ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null))
                                                .intValue();
                                    } catch (Throwable e) {
                                        try {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        } catch (Throwable inner) {
                                            throw inner;
                                        }
                                    }
                                    if (otherLocation == null) {
                                        break locationMatch;
                                    }
                                } else if (otherLocation == null) {
                                    break locationMatch;
                                }
                                // Reached only when location is null and otherLocation is not. The
                                // counters move and control falls to the return false below.
                                int step7 = stateA12 + 7;
                                stateB10 = step7 % 128;
                                int step8 = step7 % 2;
                            }
                            int step6 = stateA12;
                            int step7 = step6 & 0x65;
                            int step8 = step6 ^ 0x65 | step7;
                            int step9 = ((step7 | step8) << 1) - (step8 ^ step7);
                            stateB10 = step9 % 128;
                            int step10 = step9 % 2;
                            return false;
                        }
                        String code = getCode();
                        String otherCode = other.getCode();
                        // Code is the last field. A successful comparison returns true right away,
                        // which is why the final true near the end of the method is reached only
                        // through the identity break.
                        if ((code == null ? 1 : 0) != 1) {
                            int step6 = stateA12;
                            int step7 = (step6 ^ 0x43 | step6 & 0x43) << 1;
                            int step8 = -(~step6 & 0x43 | step6 & ~0x43);
                            int step9 = (step7 ^ step8) + ((step8 & step7) << 1);
                            stateB10 = step9 % 128;
                            int step10 = step9 % 2 == 0 ? 5 : 0;
                            try {
                                if (step10 != 0) {
                                    Object[] args = new Object[1];
                                    args[1] = otherCode;
                                    if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(code, args))
                                            .booleanValue() ? 1 : 0) == 0) {
                                        return true;
                                    }
                                } else {
                                    Object[] args = {otherCode};
                                    if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(code, args))
                                            .booleanValue() ? 0 : 1) == 1) {
                                        return true;
                                    }
                                }
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        } else {
                            int step6 = stateA12;
                            int step7 = (step6 ^ 0x34) + ((step6 & 0x34) << 1) - 1;
                            stateB10 = step7 % 128;
                            if ((step7 % 2 == 0 ? 96 : 53) != 96) {
                                // Both codes null returns true. A null code with a non-null other
                                // falls to the return false that follows.
                                if (otherCode == null) {
                                    return true;
                                }
                            } else {
                                try {
                                    int step8 = 32 / 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                                if (otherCode == null) {
                                    return true;
                                }
                            }
                        }
                        // Reached when code differs after every earlier field matched.
                        int step6 = stateA12;
                        int step7 = step6 & 7;
                        int step8 = step6 ^ 7 | step7;
                        int step9 = (step7 & step8) + (step8 | step7);
                        stateB10 = step9 % 128;
                        int step10 = step9 % 2;
                        return false;
                    }
                    // Reached by breaking languageMismatch, i.e. when only the language check
                    // failed.
                    int step6 = stateB10;
                    int step7 = step6 ^ 0x53;
                    int step8 = ((step6 & 0x53 | step7) << 1) - step7;
                    stateA12 = step8 % 128;
                    int step9 = step8 % 2;
                    return false;
                }
                // Reached when canEqual rejected this object.
                int step6 = stateA12;
                int step7 = step6 & 0x4f;
                int step8 = -(-(step6 ^ 0x4f | step7));
                int step9 = ((step7 | step8) << 1) - (step8 ^ step7);
                stateB10 = step9 % 128;
                int step10 = step9 % 2;
                return false;
            }
            // Identity path: two counter updates, after which the method returns true.
            int step6 = stateA12;
            int step7 = (step6 ^ 0x1e) + ((step6 & 0x1e) << 1) - 1;
            stateB10 = step7 % 128;
            int step8 = step7 % 2;
            int step9 = stateB10;
            int step10 = step9 ^ 0x2f;
            int step11 = -(-((step9 & 0x2f) << 1));
            int step12 = (step10 ^ step11) + ((step11 & step10) << 1);
            stateA12 = step12 % 128;
            if ((step12 % 2 == 0 ? 1 : step5) != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return true;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Folds the eleven fields in declaration order as result = result * 59 + fieldHash, starting
     * from 0 or 59 depending on parity. A non-null field's hash comes from a reflective
     * no-argument call whose name decrypt supplies. A null field contributes a constant, often 43
     * but chosen per field by the parity of a counter. Multiplication wraps on int overflow, and
     * each bitwise expression between steps reduces to a plain addition.
     */
    @Override
    public int hashCode() {
        try {
            // + 30 - 1 is + 29, stored in stateA12. Its parity selects the method-name segment and
            // the starting value of result.
            int step = stateB10 + 30 - 1;
            stateA12 = step % 128;
            int step1 = step % 2;
            // Zero, used as the fallback value in the parity test for a null code near the end.
            int step2 = 0;
            // Kept when code is null and the even branch is taken. It is replaced by the
            // reflective hash when code is non-null, or by 5 on the odd branch when code is null.
            int codeHash = 43;
            String methodName;
            int result;
            int titleHash;
            titleHashed: {
                String title;
                // An even step gives result 59 and the decrypt segment at offset 131, and an odd
                // step gives result 0 and the other segment. In both, a null title sets titleHash
                // to 43 and skips the reflective call.
                if ((step1 != 0 ? 0 : 1) != 1) {
                    methodName = decrypt(32666, '\u3fbe', 43).intern();
                    title = getTitle();
                    if ((title == null ? 94 : 28) != 28) {
                        result = 0;
                        titleHash = 43;
                        break titleHashed;
                    }
                    result = 0;
                } else {
                    methodName = decrypt(131, '\u3fbe', 8).intern();
                    title = getTitle();
                    if ((title == null ? 50 : 36) != 36) {
                        result = 59;
                        titleHash = 43;
                        break titleHashed;
                    }
                    result = 59;
                }
                int step6 = stateB10;
                int step7 = step6 & 0x17;
                int step8 = (step6 | 0x17) & ~step7;
                int step9 = -(-(step7 << 1));
                int step10 = (step8 & step9) + (step8 | step9);
                stateA12 = step10 % 128;
                int step11 = step10 % 2;
                int step12 = stateA12;
                int step13 = step12 ^ 0x77;
                int step14 = -(-((step12 & 0x77) << 1));
                int step15 = (step13 ^ step14) + ((step14 & step13) << 1);
                stateB10 = step15 % 128;
                int step16 = step15 % 2 == 0 ? 1 : 0;
                try {
                    if (step16 != 0) {
                        titleHash = (Integer) Object.class.getMethod(methodName, null).invoke(title, null);
                        try {
                            Class<Object> type = Object.class;
                            byte zero = (byte) 0;
                            byte zeroByte = (byte) zero;
                            ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        // getMethod with null parameter types looks up a no-argument method, and
                        // invoke with null arguments calls it on title. The Integer result is
                        // unboxed.
                        titleHash = (Integer) Object.class.getMethod(methodName, null).invoke(title, null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int step17 = stateB10 + 38 - 1;
                stateA12 = step17 % 128;
                int step18 = step17 % 2;
            }
            // step7 works out to titleHash + 1 because (x | -1) is -1 and -(~x) is x + 1. step8
            // then subtracts the 1 again, leaving result + titleHash.
            int step6 = -(-titleHash);
            int step7 = -((step6 | 0xffffffff) & ~(step6 & ~0));
            int step8 = (result ^ step7) + ((step7 & result) << 1) - 0 - 1;
            String author = getAuthor();
            // Example: result 59 with a null title gives step8 = 59 + 43 = 102, and step9 = 102 *
            // 59 = 6018.
            int step9 = step8 * 59;
            int authorHash;
            // A null author adds 43 when stateA12 (set to stateB10 + 11) is even and 122 when it
            // is odd.
            if ((author == null ? 9 : 24) != 24) {
                int step11 = stateB10;
                int step12 = (step11 & 0xb) + (step11 | 0xb);
                stateA12 = step12 % 128;
                if ((step12 % 2 != 0 ? 0 : 1) != 0) {
                    authorHash = 43;
                } else {
                    authorHash = 122;
                }
            } else {
                int step11 = stateB10;
                int step12 = (step11 & 0x11) + (step11 | 0x11);
                stateA12 = step12 % 128;
                int step13 = step12 % 2 != 0 ? 1 : 0;
                try {
                    if (step13 != 0) {
                        authorHash = (Integer) Object.class.getMethod(methodName, null).invoke(author, null);
                        int step14 = 3 / 0;
                    } else {
                        authorHash = (Integer) Object.class.getMethod(methodName, null).invoke(author, null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int step11 = ~authorHash & step9 | ~step9 & authorHash;
            int step12 = (authorHash & step9) << 1;
            // The xor plus twice the and, summed through the and/or identity, yields step9 +
            // authorHash.
            int step13 = (step11 & step12) + (step12 | step11);
            String url = getUrl();
            int step14 = step13 * 59;
            int urlHash;
            // A null url always contributes 43 here, independent of the counters.
            if ((url == null ? 1 : 0) != 0) {
                int step16 = stateB10;
                int step17 = (step16 & 0x64) + (step16 | 0x64);
                int step18 = (step17 & ~0) + (step17 | 0xffffffff);
                stateA12 = step18 % 128;
                int step19 = step18 % 2;
                urlHash = 43;
            } else {
                int step16 = stateB10 + 93 - 1 - 1;
                stateA12 = step16 % 128;
                int step17 = step16 % 2;
                int step18 = stateA12;
                int step19 = step18 & 0x5b;
                int step20 = (step18 | 0x5b) & ~step19;
                int step21 = step19 << 1;
                int step22 = ((step20 | step21) << 1) - (step20 ^ step21);
                stateB10 = step22 % 128;
                int step23 = step22 % 2 == 0 ? 0 : 1;
                try {
                    if (step23 != 1) {
                        urlHash = (Integer) Object.class.getMethod(methodName, null).invoke(url, null);
                        int length = ((Object[]) null).length;
                    } else {
                        urlHash = (Integer) Object.class.getMethod(methodName, null).invoke(url, null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int step16 = step14 | urlHash;
            // ~(a & b) & (a | b) is a ^ b, and the remaining terms reduce to 2(a | b) - (a ^ b),
            // i.e. step14 + urlHash.
            int step17 = (step16 << 1) - ~-(~(urlHash & step14) & step16) - 1;
            String summary = getSummary();
            int step18 = step17 * 59;
            int summaryHash;
            if ((summary == null ? 1 : 0) != 1) {
                int step19 = stateA12;
                int step20 = step19 ^ 0x11;
                int step21 = (step19 & 0x11 | step20) << 1;
                int step22 = -step20;
                int step23 = (step21 & step22) + (step21 | step22);
                stateB10 = step23 % 128;
                int step24 = step23 % 2;
                try {
                    summaryHash = (Integer) Object.class.getMethod(methodName, null).invoke(summary, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int step25 = stateB10;
                int step26 = (step25 ^ 0x22) + ((step25 & 0x22) << 1);
                int step27 = ~step26 + ((step26 & ~0) << 1);
                stateA12 = step27 % 128;
                int step28 = step27 % 2;
            } else {
                int step19 = stateA12 + 93 - 1;
                int step20 = ((step19 | 0xffffffff) << 1) - ~step19;
                stateB10 = step20 % 128;
                // A null summary adds 43 when the counter value is odd and 126 when it is even.
                if ((step20 % 2 == 0 ? 14 : 10) != 14) {
                    summaryHash = 43;
                } else {
                    summaryHash = 126;
                }
            }
            int step19 = -((summaryHash | 0xffffffff) & ~(summaryHash & ~0));
            // step19 is summaryHash + 1, and the trailing - 1 cancels it, so step20 = step18 +
            // summaryHash.
            int step20 = (step18 & step19) + (step19 | step18) - 1;
            String content = getContent();
            int step21 = step20 * 59;
            int contentHash;
            if ((content == null ? 1 : 0) != 1) {
                int step22 = stateA12;
                int step23 = ((step22 ^ 0x2b | step22 & 0x2b) << 1) - ~-(~step22 & 0x2b | step22 & ~0x2b) - 1;
                stateB10 = step23 % 128;
                int step24 = step23 % 2;
                int step25 = stateB10 + 2;
                int step26 = ~step25 + ((step25 & ~0) << 1);
                stateA12 = step26 % 128;
                int step27 = step26 % 2 != 0 ? 94 : 26;
                try {
                    if (step27 != 94) {
                        contentHash = (Integer) Object.class.getMethod(methodName, null).invoke(content, null);
                    } else {
                        contentHash = (Integer) Object.class.getMethod(methodName, null).invoke(content, null);
                        int step28 = 15 / 0;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int step28 = stateB10;
                int step29 = step28 & 0x77;
                int step30 = (step28 ^ 0x77 | step29) << 1;
                int step31 = -((step28 | 0x77) & ~step29);
                int step32 = (step30 ^ step31) + ((step31 & step30) << 1);
                stateA12 = step32 % 128;
                int step33 = step32 % 2;
            } else {
                int step22 = stateA12;
                int step23 = step22 & 0x11;
                int step24 = ((step22 ^ 0x11 | step23) << 1) - ((step22 | 0x11) & ~step23);
                stateB10 = step24 % 128;
                int step25 = step24 % 2;
                int step26 = stateB10;
                int step27 = ((step26 | 0x42) << 1) - (step26 ^ 0x42) - 0 - 1;
                stateA12 = step27 % 128;
                int step28 = step27 % 2;
                contentHash = 43;
            }
            int step22 = -(~contentHash & ~0 | contentHash & 0);
            int step23 = (step21 & step22) + (step22 | step21);
            // Adding (x | 0xffffffff), which is -1, removes the + 1 carried by step22, leaving
            // step21 + contentHash.
            int step24 = (step23 & ~0) + (step23 | 0xffffffff);
            String category = getCategory();
            int step25 = step24 * 59;
            int categoryHash;
            // A null category adds 31 when the counter value is even and 43 when it is odd.
            if ((category == null ? 49 : 23) != 23) {
                int step27 = stateA12;
                int step28 = (step27 ^ 0x58) + ((step27 & 0x58) << 1) - 1;
                stateB10 = step28 % 128;
                if ((step28 % 2 == 0 ? 0 : 1) != 1) {
                    categoryHash = 31;
                } else {
                    categoryHash = 43;
                }
            } else {
                int step27 = stateB10;
                int step28 = (step27 & 0x77) + (step27 | 0x77);
                stateA12 = step28 % 128;
                int step29 = step28 % 2;
                int step30 = stateB10;
                int step31 = (step30 ^ 0x31) + ((step30 & 0x31) << 1);
                stateA12 = step31 % 128;
                int step32 = step31 % 2 != 0 ? 1 : 0;
                try {
                    if (step32 != 0) {
                        categoryHash = (Integer) Object.class.getMethod(methodName, null).invoke(category, null);
                        try {
                            Class<Object> type = Object.class;
                            byte zero = (byte) 0;
                            byte zeroByte = (byte) zero;
                            ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        categoryHash = (Integer) Object.class.getMethod(methodName, null).invoke(category, null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int step27 = (step25 ^ categoryHash | step25 & categoryHash) << 1;
            int step28 = -(~step25 & categoryHash | ~categoryHash & step25);
            // 2(a | b) - (a ^ b) again, giving step25 + categoryHash.
            int step29 = (step27 & step28) + (step28 | step27);
            String language = getLanguage();
            int step30 = step29 * 59;
            int languageHash;
            // Only a null language takes the else branch and contributes 43 regardless of parity.
            if ((language == null ? 83 : 75) != 83) {
                int step31 = stateB10;
                int step32 = step31 & 3;
                int step33 = -(-(step31 ^ 3 | step32));
                int step34 = (step32 & step33) + (step33 | step32);
                stateA12 = step34 % 128;
                int step35 = step34 % 2;
                try {
                    languageHash = (Integer) Object.class.getMethod(methodName, null).invoke(language, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int step31 = stateB10;
                int step32 = step31 & 0x6b;
                int step33 = -(-(step31 | 0x6b));
                int step34 = (step32 ^ step33) + ((step33 & step32) << 1);
                stateA12 = step34 % 128;
                int step35 = step34 % 2;
                languageHash = 43;
            }
            int step31 = -(-languageHash);
            int step32 = step30 & step31;
            int step33 = -(-(step31 ^ step30 | step32));
            int step34 = (step32 & step33) + (step33 | step32);
            String date = getDate();
            int step35 = step34 * 59;
            int dateHash;
            if ((date == null ? 17 : 96) != 96) {
                int step37 = stateB10;
                int step38 = step37 ^ 0x3d;
                int step39 = (step37 & 0x3d | step38) << 1;
                int step40 = -step38;
                int step41 = (step39 ^ step40) + ((step39 & step40) << 1);
                stateA12 = step41 % 128;
                // For a null date, an odd counter gives 42 and an even one gives 43.
                dateHash = (step41 % 2 != 0 ? 78 : 63) != 63 ? 42 : 43;
            } else {
                int step37 = stateB10;
                int step38 = step37 & 0x3d;
                int step39 = step38 + (step37 ^ 0x3d | step38);
                stateA12 = step39 % 128;
                int step40 = step39 % 2;
                int step41 = stateA12;
                int step42 = step41 & 0x57;
                int step43 = (step41 | 0x57) & ~step42;
                int step44 = -(-(step42 << 1));
                int step45 = (step43 & step44) + (step43 | step44);
                stateB10 = step45 % 128;
                int step46 = step45 % 2 == 0 ? 0 : 1;
                try {
                    if (step46 != 1) {
                        dateHash = (Integer) Object.class.getMethod(methodName, null).invoke(date, null);
                        try {
                            Class<Object> type = Object.class;
                            byte zero = (byte) 0;
                            byte zeroByte = (byte) zero;
                            ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        dateHash = (Integer) Object.class.getMethod(methodName, null).invoke(date, null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int step47 = stateA12;
                int step48 = step47 | 0x2b;
                int step49 = (step48 << 1) - ~-(~(step47 & 0x2b) & step48) - 1;
                stateB10 = step49 % 128;
                int step50 = step49 % 2;
            }
            int step37 = -(-dateHash);
            int step38 = step35 & step37;
            // (a & b) + (a | b) = a + b, so step39 = step35 + dateHash.
            int step39 = step38 + (step37 ^ step35 | step38);
            String source = getSource();
            int step40 = step39 * 59;
            int sourceHash;
            if ((source == null ? 33 : 0) != 0) {
                int step42 = stateA12;
                int step43 = (step42 ^ 0x77) + ((step42 & 0x77) << 1);
                stateB10 = step43 % 128;
                // For a null source, an even counter gives 22 and an odd one gives 43.
                sourceHash = (step43 % 2 == 0 ? 58 : 26) != 26 ? 22 : 43;
                int step44 = stateB10;
                int step45 = ((step44 | 0x36) << 1) - (step44 ^ 0x36);
                int step46 = ~step45 + ((step45 & ~0) << 1);
                stateA12 = step46 % 128;
                int step47 = step46 % 2;
            } else {
                int step42 = stateB10;
                int step43 = step42 ^ 0x43;
                int step44 = (step42 & 0x43 | step43) << 1;
                int step45 = -step43;
                int step46 = (step44 & step45) + (step44 | step45);
                stateA12 = step46 % 128;
                int step47 = step46 % 2 != 0 ? 1 : 0;
                try {
                    if (step47 != 1) {
                        sourceHash = (Integer) Object.class.getMethod(methodName, null).invoke(source, null);
                    } else {
                        sourceHash = (Integer) Object.class.getMethod(methodName, null).invoke(source, null);
                        int length = ((Object[]) null).length;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int step42 = -(-sourceHash);
            // ((a | b) << 1) - (a ^ b) = a + b, giving step40 + sourceHash.
            int step43 = ((step40 | step42) << 1) - (step42 & ~step40 | ~step42 & step40);
            String location = getLocation();
            int step44 = step43 * 59;
            int locationHash;
            if ((location == null ? 99 : 1) != 1) {
                int step46 = stateB10;
                int step47 = (step46 ^ 0x18) + ((step46 & 0x18) << 1);
                int step48 = ~step47 + ((step47 & ~0) << 1);
                stateA12 = step48 % 128;
                int step49 = step48 % 2;
                int step50 = stateB10;
                int step51 = step50 | 0x67;
                int step52 = step51 << 1;
                int step53 = -(~(step50 & 0x67) & step51);
                int step54 = ((step52 | step53) << 1) - (step53 ^ step52);
                stateA12 = step54 % 128;
                int step55 = step54 % 2;
                // A null location contributes 43 regardless of the counters.
                locationHash = 43;
            } else {
                int step46 = stateA12;
                int step47 = step46 | 1;
                int step48 = step47 << 1;
                int step49 = -(~(step46 & 1) & step47);
                int step50 = (step48 & step49) + (step49 | step48);
                stateB10 = step50 % 128;
                int step51 = step50 % 2;
                int step52 = stateA12 + 58 - 0 - 1;
                stateB10 = step52 % 128;
                int step53 = step52 % 2;
                try {
                    locationHash = (Integer) Object.class.getMethod(methodName, null).invoke(location, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int step54 = stateB10;
                int step55 = (step54 & ~0x6d | ~step54 & 0x6d) + ((step54 & 0x6d) << 1);
                stateA12 = step55 % 128;
                int step56 = step55 % 2;
            }
            int step46 = -(-locationHash);
            int step47 = step44 - ~-((step46 | 0xffffffff) & ~(step46 & ~0)) - 1;
            // step47 comes out as step44 + locationHash + 1, and ~x + 2x = x - 1 removes the extra
            // 1.
            int step48 = ~step47 + ((step47 & ~0) << 1);
            String code = getCode();
            int step49 = step48 * 59;
            if ((code == null ? 1 : 0) != 1) {
                int step50 = stateB10;
                int step51 = step50 & 0xf;
                int step52 = step51 - ~(step50 ^ 0xf | step51) - 1;
                stateA12 = step52 % 128;
                int step53 = step52 % 2;
                try {
                    codeHash = (Integer) Object.class.getMethod(methodName, null).invoke(code, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int step50 = stateB10;
                int step51 = ((step50 | 0x11) << 1) - ~-(step50 ^ 0x11) - 1;
                stateA12 = step51 % 128;
                // With step2 = 0, an even counter keeps codeHash at 43 and an odd one replaces it
                // with 5.
                if ((step51 % 2 == 0 ? 1 : step2) != 1) {
                    codeHash = 5;
                }
            }
            int step50 = ~codeHash & step49 | ~step49 & codeHash;
            int step51 = (step49 & codeHash) << 1;
            int step52 = (step50 ^ step51) + ((step50 & step51) << 1);
            int step53 = stateB10 + 97;
            stateA12 = step53 % 128;
            int step54 = step53 % 2;
            // The sum of step49 and codeHash, the last fold.
            return step52;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Reports whether obj is an ArticleRecord. equals calls it on the other object with this as
     * the argument, so a subclass can override it to refuse equality with plain instances. As a
     * side effect it sets stateA12 to stateB10 + 71 modulo 128.
     */
    protected boolean canEqual(Object obj) {
        try {
            int step = stateB10 + 71;
            stateA12 = step % 128;
            int step1 = step % 2 != 0 ? 3 : 17;
            boolean matches = obj instanceof ArticleRecord;
            if (step1 == 3) {
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroByte = (byte) zero;
                    ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable inner) {
                        throw inner;
                    }
                }
            }
            return matches;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Returns the stored reference. It sets stateB10 to stateA12 + 5 and then overwrites it with
     * stateA12 + 13, both modulo 128, so only the second write is visible afterwards.
     */
    public String getTitle() {
        int step = stateA12;
        int step1 = step ^ 5;
        int step2 = -(-((step & 5) << 1));
        int step3 = (step1 & step2) + (step2 | step1);
        stateB10 = step3 % 128;
        int step4 = step3 % 2;
        String value = title;
        int step5 = stateA12;
        int step6 = step5 & 0xd;
        int step7 = (step5 | 0xd) & ~step6;
        int step8 = -(-(step6 << 1));
        int step9 = ((step7 | step8) << 1) - (step7 ^ step8);
        stateB10 = step9 % 128;
        int step10 = step9 % 2;
        return value;
    }

    /**
     * Returns the stored reference. It sets stateB10 to stateA12 + 89, then stateA12 to stateB10 +
     * 111, both modulo 128.
     */
    public String getAuthor() {
        int step = stateA12;
        int step1 = (step ^ 0x59) + ((step & 0x59) << 1);
        stateB10 = step1 % 128;
        int step2 = step1 % 2;
        String value = author;
        int step3 = stateB10;
        int step4 = step3 & 0x6f;
        int step5 = ((step3 | 0x6f) & ~step4) - ~-(-(step4 << 1)) - 1;
        stateA12 = step5 % 128;
        int step6 = step5 % 2;
        return value;
    }

    /**
     * + 108 - 1 is + 107. Both branches read the same field, and only parity separates them.
     */
    public String getUrl() {
        int step = stateA12 + 108 - 1;
        stateB10 = step % 128;
        String value;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            value = url;
        } else {
            value = url;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * step4 = 2(x | 9) - (x ^ 9) = x + 9, and it is then overwritten by stateA12 + 75 before the
     * value is returned.
     */
    public String getSummary() {
        int step = stateA12;
        int step1 = step ^ 9;
        int step2 = (step & 9 | step1) << 1;
        int step3 = -step1;
        int step4 = (step2 & step3) + (step2 | step3);
        stateB10 = step4 % 128;
        int step5 = step4 % 2;
        String value = summary;
        int step6 = stateA12 + 75;
        stateB10 = step6 % 128;
        int step7 = step6 % 2;
        return value;
    }

    /**
     * Sets stateA12 to stateB10 + 59 modulo 128. An odd result takes the reflective branch, whose
     * failure is rethrown through rethrow.
     */
    public String getContent() {
        try {
            int step = stateB10;
            int step1 = ((step | 0x3b) << 1) - (step ^ 0x3b);
            stateA12 = step1 % 128;
            String value;
            if ((step1 % 2 != 0 ? 50 : 54) != 50) {
                value = content;
            } else {
                value = content;
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroByte = (byte) zero;
                    ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable inner) {
                        throw inner;
                    }
                }
            }
            return value;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Writes stateA12 twice from stateB10, first + 9 and then + 67. The parity of the second value
     * picks the guarded branch.
     */
    public String getCategory() {
        try {
            int step = stateB10;
            int step1 = ((step | 9) << 1) - (step ^ 9);
            stateA12 = step1 % 128;
            int step2 = step1 % 2;
            String value = category;
            int step3 = stateB10;
            int step4 = step3 & 0x43;
            int step5 = step4 + (step3 ^ 0x43 | step4);
            stateA12 = step5 % 128;
            if ((step5 % 2 != 0 ? 0 : 1) != 1) {
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroByte = (byte) zero;
                    ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                    return value;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable inner) {
                        throw inner;
                    }
                }
            }
            return value;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Both computations yield stateB10 + 37 into stateA12. The second one's parity picks the
     * guarded branch.
     */
    public String getLanguage() {
        int step = stateB10;
        int step1 = step & 0x25;
        int step2 = ((step ^ 0x25 | step1) << 1) - ~-((step | 0x25) & ~step1) - 1;
        stateA12 = step2 % 128;
        int step3 = step2 % 2;
        String value = language;
        int step4 = stateB10;
        int step5 = (step4 ^ 0x25) - ~((step4 & 0x25) << 1) - 1;
        stateA12 = step5 % 128;
        if ((step5 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int step6 = 72 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * Sets stateB10 to stateA12 + 61 and then to stateA12 + 109, both modulo 128.
     */
    public String getDate() {
        int step = stateA12;
        int step1 = (step & 0x3d) + (step | 0x3d);
        stateB10 = step1 % 128;
        int step2 = step1 % 2;
        String value = date;
        int step3 = stateA12;
        int step4 = step3 & ~0x6d | ~step3 & 0x6d;
        int step5 = (step3 & 0x6d) << 1;
        int step6 = ((step4 | step5) << 1) - (step5 ^ step4);
        stateB10 = step6 % 128;
        int step7 = step6 % 2;
        return value;
    }

    /**
     * (x ^ 0x5a) + 2(x & 0x5a) is x + 90, and adding -1 gives stateB10 = stateA12 + 89. stateA12
     * then becomes stateB10 + 23.
     */
    public String getSource() {
        int step = stateA12;
        int step1 = (step ^ 0x5a) + ((step & 0x5a) << 1);
        int step2 = (step1 & ~0) + (step1 | 0xffffffff);
        stateB10 = step2 % 128;
        int step3 = step2 % 2;
        String value = source;
        int step4 = stateB10;
        int step5 = step4 ^ 0x17;
        int step6 = (step4 & 0x17 | step5) << 1;
        int step7 = -step5;
        int step8 = (step6 & step7) + (step6 | step7);
        stateA12 = step8 % 128;
        int step9 = step8 % 2;
        return value;
    }

    /**
     * Sets stateA12 to stateB10 + 69, then stateB10 to stateA12 + 99, both modulo 128. A guarded
     * branch runs when the second value is even.
     */
    public String getLocation() {
        int step = stateB10;
        int step1 = (step & ~0x45 | ~step & 0x45) + ((step & 0x45) << 1);
        stateA12 = step1 % 128;
        int step2 = step1 % 2;
        String value = location;
        int step3 = stateA12 + 99;
        stateB10 = step3 % 128;
        if ((step3 % 2 == 0 ? 40 : 56) != 56) {
            try {
                int step4 = 90 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * Sets stateA12 to stateB10 + 33 and then to stateB10 + 115. An even second value returns
     * directly, and an odd one goes through the reflective block before returning.
     */
    public String getCode() {
        try {
            int step = stateB10;
            int step1 = step & 0x21;
            int step2 = ((step | 0x21) & ~step1) + (step1 << 1);
            stateA12 = step2 % 128;
            String value;
            if ((step2 % 2 != 0 ? 61 : 35) != 35) {
                value = code;
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroByte = (byte) zero;
                    ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable inner) {
                        throw inner;
                    }
                }
            } else {
                value = code;
            }
            int step3 = stateB10;
            int step4 = step3 ^ 0x73;
            int step5 = ((step3 & 0x73 | step4) << 1) - step4;
            stateA12 = step5 % 128;
            if ((step5 % 2 != 0 ? 72 : 84) != 72) {
                return value;
            }
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte zeroByte = (byte) zero;
                ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                return value;
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable inner) {
                    throw inner;
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Builds one object by chaining put, which returns the same JSONObject. Keys come from
     * adjacent decrypt segments, each starting where the one before ends (0 + 16 = 16, 48 + 11 =
     * 59, 113 + 12 = 125). The date key alone uses a non-zero mask, and code uses KEY_IDENTIFIER.
     * org.json's put removes a key when its value is null, so a null field is absent from the
     * output rather than stored as null.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put(decrypt(0, '\0', 16).intern(), title).put(decrypt(16, '\0', 16).intern(), author)
                .put(decrypt(32, '\0', 16).intern(), url).put(decrypt(48, '\u166b', 11).intern(), date)
                .put(decrypt(59, '\0', 11).intern(), source).put(decrypt(70, '\0', 10).intern(), location)
                .put(decrypt(80, '\0', 9).intern(), category).put(decrypt(89, '\0', 12).intern(), summary)
                .put(decrypt(101, '\0', 12).intern(), content).put(decrypt(113, '\0', 12).intern(), language).put(KEY_IDENTIFIER, code);
        // stateA12 = stateB10 + 61 modulo 128. Both exits return the same object.
        int step = stateB10;
        int step1 = (step & 0x3d) + (step | 0x3d);
        stateA12 = step1 % 128;
        if ((step1 % 2 != 0 ? 52 : 5) != 5) {
            try {
                int length = ((Object[]) null).length;
                return json;
            } catch (Throwable e) {
                throw e;
            }
        }
        return json;
    }

    /**
     * Calls the superclass's fromJson first, then fills all eleven fields through the inherited
     * getString, using the same decrypt keys as toJson. It returns this so calls can be chained.
     * Counter effects: stateB10 = stateA12 + 53, then stateA12 = stateB10 + 91.
     */
    @Override
    public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
        try {
            int step = stateA12;
            int step1 = (step & 0x35) + (step | 0x35);
            stateB10 = step1 % 128;
            int step2 = step1 % 2;
            // Runs before any field is read, so whatever the superclass does with jsonObject is in
            // place when getString is called.
            super.fromJson(jsonObject);
            title = getString(decrypt(0, '\0', 16).intern());
            author = getString(decrypt(16, '\0', 16).intern());
            url = getString(decrypt(32, '\0', 16).intern());
            date = getString(decrypt(48, '\u166b', 11).intern());
            source = getString(decrypt(59, '\0', 11).intern());
            location = getString(decrypt(70, '\0', 10).intern());
            category = getString(decrypt(80, '\0', 9).intern());
            summary = getString(decrypt(89, '\0', 12).intern());
            content = getString(decrypt(101, '\0', 12).intern());
            language = getString(decrypt(113, '\0', 12).intern());
            // code uses the key computed once in the static block rather than a fresh decrypt
            // call.
            code = getString(KEY_IDENTIFIER);
            int step3 = stateB10;
            int step4 = step3 ^ 0x5b;
            int step5 = (step3 & 0x5b | step4) << 1;
            int step6 = -step4;
            int step7 = ((step5 | step6) << 1) - (step5 ^ step6);
            stateA12 = step7 % 128;
            if ((step7 % 2 != 0 ? 0 : 1) != 1) {
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroByte = (byte) zero;
                    ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                    return this;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable inner) {
                        throw inner;
                    }
                }
            }
            return this;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Reads only code, date, source and location, straight from the argument with
     * JSONObject.getString, and leaves the other seven fields unchanged. getString throws
     * JSONException when a key is absent, and fields assigned before that point keep their new
     * values. The counters move to stateA12 = stateB10 + 93, then stateB10 = stateA12 + 23.
     */
    public void readFields(JSONObject jsonObject) throws JSONException {
        int step = stateB10;
        int step1 = (step ^ 0x5d | step & 0x5d) << 1;
        int step2 = -(~step & 0x5d | step & ~0x5d);
        int step3 = (step1 ^ step2) + ((step2 & step1) << 1);
        stateA12 = step3 % 128;
        int step4 = step3 % 2;
        code = jsonObject.getString(KEY_IDENTIFIER);
        date = jsonObject.getString(decrypt(48, '\u166b', 11).intern());
        source = jsonObject.getString(decrypt(59, '\0', 11).intern());
        location = jsonObject.getString(decrypt(70, '\0', 10).intern());
        int step5 = stateA12;
        int step6 = step5 & 0x17;
        int step7 = (step5 | 0x17) & ~step6;
        int step8 = -(-(step6 << 1));
        int step9 = ((step7 | step8) << 1) - (step7 ^ step8);
        stateB10 = step9 % 128;
        int step10 = step9 % 2;
    }

    // Decodes length chars from DECODE_TABLE at id, XOR-ing each with the index-scaled key and the mask.
    private static String decrypt(int id, char mask, int length) {
        // Requires id >= 0 and id + length within DECODE_TABLE. A read past the end throws
        // ArrayIndexOutOfBoundsException, which rethrow passes on unchanged. A length of 0 returns
        // an empty string, and a negative length fails when the array is created. Counter side
        // effects: stateA12 = stateB10 + 119, and later stateB10 + 41.
        try {
            int step2 = stateB10 + 119;
            stateA12 = step2 % 128;
            int step3 = step2 % 2;
            char[] chars = new char[length];
            int index = 0;
            while (true) {
                // 86 means index has reached length, so the collected characters become the
                // result. Until then each pass fills one position.
                if ((index < length ? 18 : 86) != 18) {
                    String result = new String(chars);
                    int step5 = stateB10 + 41;
                    stateA12 = step5 % 128;
                    if ((step5 % 2 != 0 ? 64 : 54) != 54) {
                        try {
                            Class<Object> type = Object.class;
                            byte zero = (byte) 0;
                            byte zeroByte = (byte) zero;
                            ((Integer) type.getMethod(decodeString(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                            return result;
                        } catch (Throwable e) {
                            try {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            } catch (Throwable inner) {
                                throw inner;
                            }
                        }
                    }
                    return result;
                }
                // The char operands widen to long because DECODE_KEY is a long, and the cast back
                // to char keeps only the low 16 bits. At index 0 the key term is zero, so the
                // first character depends only on the table entry and the mask.
                chars[index] = (char) (int) (DECODE_TABLE[id + index] ^ index * DECODE_KEY ^ mask);
                index++;
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Package-private. The static block calls it before the first decrypt. A later call would
     * reassign both fields for every subsequent decrypt call.
     */
    static void initTables() {
        DECODE_TABLE = new char[]{};
        DECODE_KEY = -3679876116304323938L;
    }

    // Builds a string from ENCODED_BYTES as a running difference sequence.
    private static String decodeString(int size, byte offset, int seed) {
        // Output length is size * 3 + 8, the first byte is seed * 3 + 104, and table reading
        // starts at index offset * 3 + 4. With all three arguments 0, as at every call here, that
        // is 8 bytes starting at 104, reading from index 4.
        int length = size * 3 + 8;
        byte[] table = ENCODED_BYTES;
        int value = seed * 3 + 104;
        int position = offset * 3 + 4;
        byte[] bytes = new byte[length];
        int current = length - 1;
        decoded: {
            int delta;
            int index;
            int end;
            // With no table, the loop starts from current = length - 1 and uses value as its first
            // difference instead of emitting value as the first byte.
            if (table == null) {
                delta = value;
                index = 0;
                end = current;
            } else {
                index = 0;
                // The first output byte is the seed-derived value itself. A one-byte output stops
                // here.
                bytes[index] = (byte) value;
                if (index == current) {
                    break decoded;
                }
                index++;
                delta = table[position];
                end = current;
                current = value;
            }
            while (true) {
                position++;
                // Each later byte is the previous byte minus the next table entry plus 3. The cast
                // below keeps only the low 8 bits.
                current = current + -delta + 3;
                bytes[index] = (byte) current;
                if (index == end) {
                    break;
                }
                index++;
                delta = table[position];
            }
        }
        // String(byte[], int hibyte) builds each char as (hibyte << 8) | (b & 0xff). With hibyte
        // 0, every byte maps to a char from 0 to 255, and no charset is used.
        return new String(bytes, 0);
    }

    /**
     * The unchecked cast to T is erased at run time, so any Throwable, checked or not, is thrown
     * as is without being wrapped. Callers write throw rethrow(e); the returned RuntimeException
     * is never produced, and the throw only tells the compiler that control ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
