/*
 * Holds one message as eight nullable fields (seven strings and an ArticleRecord attachment) and
 * converts it to and from org.json objects through the JsonModel base class. toJson writes each
 * field under a key produced by decodeString, and fromJson hands the object to populateFields,
 * which reads the same keys back into this instance, so the two key lists must stay paired.
 * equals, canEqual and hashCode cover the same eight fields in the order header, footer, body,
 * signature, sender, recipient, subject, attachment, comparing and hashing them through a method
 * name resolved at run time. Most methods also advance two static counters, guardIndex and
 * guardCounter, shared by all instances, and the parity of each new counter value chooses between
 * alternate code paths. Throwables raised inside reflective calls are unwrapped to their cause and
 * rethrown unchecked through sneakyThrow.
 */
package model;

import app.payment.ArticleRecord;
import app.payment.JsonModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JsonModel for the helpers it calls (getString, getObject, toJsonObject and
 * super.fromJson) and implements Serializable, so the instance fields travel through Java
 * serialization while the static counters and tables stay behind.
 */
@SuppressWarnings("ALL")
public class Message
        extends JsonModel
        implements Serializable {

    /**
     * Fixed stream identifier for Java serialization; changing it makes streams written with the
     * old value fail with InvalidClassException on read. Serializing a Message also serializes its
     * attachment, so a non-null ArticleRecord has to be serializable for writeObject to succeed.
     */
    private static final long serialVersionUID = 8_636_366_878_870_368_694L;

    private static final String unusedKey1 = null;
    private static final String unusedKey2 = null;
    private static final String unusedKey3 = null;
    private static final String unusedKey4 = null;
    private static final String unusedKey5 = null;
    private static final String unusedKey6 = null;
    private static final String unusedKey7 = null;
    private static final String unusedKey8 = null;

    /**
     * Byte table that decodeName walks as a sequence of increments; the reflective lookups in this
     * class take their seed from its third entry.
     */
    private static final byte[] encodedBytes = {};
    private static int magicSeed = 0xb8;
    /**
     * guardIndex and guardCounter are static, so every Message instance shares them. Nearly every
     * method reads one, adds a constant through bit arithmetic and stores the sum % 128 in one of
     * them; Java's remainder keeps the sign, so stored values stay within -127..127. The order of
     * calls across the whole program therefore decides which branches later calls take.
     */
    private static int guardIndex = 0;
    private static int guardCounter = 1;
    /**
     * Character table read by decodeString at offset + position for each output character.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplied by the position and XORed into each decoded character; the product is a long, so
     * only its low 16 bits survive the final cast to char.
     */
    private static long xorKey = 1_080_861_186_004_050_150L;

    /**
     * Payload fields, all null after construction. equals treats two nulls as a match and hashCode
     * gives a null field the fixed hash 43.
     */
    private String body;
    private String signature;
    private String sender;
    private String recipient;
    private String subject;
    /**
     * Nested record; toJson passes it through toJsonObject and populateFields rebuilds it with
     * getObject and ArticleRecord.class, unlike the seven string fields.
     */
    private ArticleRecord attachment;
    private String header;
    private String footer;

    /**
     * Leaves all eight fields null; they are filled only by the setters or by fromJson through
     * populateFields.
     */
    public Message() {
    }

    /**
     * Fills this instance from json via populateFields and returns that same object, so callers
     * get the receiver back rather than a new Message; JSONException from the reads propagates
     * unchanged.
     */
    @Override
    public JsonModel fromJson(final JSONObject json)
            throws JSONException {
        // The arithmetic in this class rests on identities that reduce to plain addition: (a ^ b)
        // + ((a & b) << 1), (a & b) + (a | b) and ((a | b) << 1) - (a ^ b) all equal a + b, and ~s
        // + (s << 1) equals s - 1. Here the two lines give guardCounter + 4 - 1, so if this is the
        // first call, guardCounter 1 stores 4 in guardIndex.
        int counter = guardCounter;
        int sum = (counter ^ 4) + ((counter & 4) << 1);
        int next = ~sum + ((sum & ~0) << 1);
        guardIndex = next % 128;
        int parity = next % 2;

        // Does the actual field reading; the counter steps before and after it do not touch the
        // returned model.
        final Message model = populateFields(json);

        // masked and merged are index & 103 and index | 103, whose sum is index + 103; with
        // guardIndex 4 this stores 107 in guardCounter.
        int index = guardIndex;
        int masked = index & 0x67;
        int merged = -(-(index ^ 0x67 | masked));
        int following = (masked ^ merged) + ((merged & masked) << 1);
        guardCounter = following % 128;
        int followingParity = following % 2;

        return model;
    }

    // Setters

    public void setRecipient(final String recipient) {
        // The whole body sits in a try so any Throwable, including checked ones raised by the
        // reflective call, leaves through sneakyThrow without a throws clause.
        try {
            int counter = guardCounter;
            // Equals guardCounter + 29; for example 107 gives 136 and stores 8 in guardIndex. An
            // odd result selects branch 36 and the reflective step below.
            int next = ((counter | 0x1d) << 1) - (counter ^ 0x1d);
            guardIndex = next % 128;
            int branch = next % 2 != 0 ? 36 : 42;
            // The field is assigned before the reflective step, so the new recipient is stored
            // even when that step throws.
            this.recipient = recipient;
            if (branch == 36) {
                try {
                    Class<Object> type = Object.class;
                    // Resolves a no-argument method on Object whose name decodeName builds from
                    // the third byte of encodedBytes, invokes it with a null receiver and unboxes
                    // its Integer result, which is then discarded.
                    byte seed = encodedBytes[2];
                    byte seedCopy = seed;
                    ((Integer) type.getMethod(decodeName(seed, seedCopy, seedCopy), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        // Method.invoke wraps exceptions of the called method in
                        // InvocationTargetException; rethrowing getCause hands the caller the
                        // original exception, and a throwable without a cause is rethrown as is.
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
            int index = guardIndex;
            // Adds 49 to guardIndex through (a & b) + (a | b) and stores it in guardCounter; an
            // odd sum returns normally.
            int following = (index & 0x31) + (index | 0x31);
            guardCounter = following % 128;
            if ((following % 2 == 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                int trap = 87 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(undeclared);
        }
    }

    public void setSubject(final String subject) {
        // guardCounter + 119 goes to guardIndex; an odd sum sets branch to 1.
        int next = guardCounter + 119;
        guardIndex = next % 128;
        int parity = next % 2;
        int one = 1;
        int branch = parity != 0 ? 1 : 0;
        // Stored before the branch check, so the assignment stands whatever the branch does.
        this.subject = subject;
        if (branch == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int counter = guardCounter;
        // flipped is counter ^ 23 and doubled is the carry (counter & 23) << 1, so following
        // equals counter + 23; guardCounter 10 gives 33 in guardIndex, and an even value returns
        // normally.
        int flipped = counter & ~0x17 | ~counter & 0x17;
        int doubled = -(-((counter & 0x17) << 1));
        int following = ((flipped | doubled) << 1) - (doubled ^ flipped);
        guardIndex = following % 128;
        if ((following % 2 != 0 ? 0 : one) != 0) {
            return;
        }
        try {
            int trap = 92 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setAttachment(final ArticleRecord attachment) {
        // sum is guardCounter + 94 and next subtracts one through (s & ~0) + (s | -1), so
        // guardIndex becomes guardCounter + 93 mod 128; 40 gives 133 and stores 5.
        int counter = guardCounter;
        int sum = (counter & 0x5e) + (counter | 0x5e);
        int next = (sum & ~0) + (sum | 0xffffffff);
        guardIndex = next % 128;
        int branch = next % 2 != 0 ? 1 : 0;
        // Keeps the reference as given; the ArticleRecord is neither checked for null nor rebuilt.
        this.attachment = attachment;
        if (branch != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public void setHeader(final String header) {
        // Reads guardIndex and writes guardCounter twice, first guardIndex + 29 and then
        // guardIndex + 61, so only the second value remains; guardIndex 8 leaves guardCounter at
        // 69.
        int sum = guardIndex + 30;
        int next = ~sum + ((sum & ~0) << 1);
        guardCounter = next % 128;
        int parity = next % 2;
        this.header = header;
        int index = guardIndex;
        int following = ((index | 0x3e) << 1) - (index ^ 0x3e) + 0 - 1;
        guardCounter = following % 128;
        int followingParity = following % 2;
    }

    public void setFooter(final String footer) {
        // doubled is 2 × (counter | 73) and negated is -(counter ^ 73); their sum reduces to
        // counter + 73, so guardCounter 5 stores 78 in guardIndex. An odd result selects branch
        // 41.
        int counter = guardCounter;
        int masked = counter & 0x49;
        int doubled = (counter ^ 0x49 | masked) << 1;
        int negated = -((counter | 0x49) & ~masked);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        guardIndex = next % 128;
        int branch = next % 2 != 0 ? 41 : 31;
        this.footer = footer;
        if (branch == 41) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public void setBody(final String body) {
        // (index & 99 | flipped) is index | 99 and ~-flipped is flipped - 1, so next works out to
        // index + 99. The later step overwrites guardCounter with guardIndex + 61, which is the
        // value left after the call.
        int index = guardIndex;
        int flipped = index ^ 0x63;
        int next = ((index & 0x63 | flipped) << 1) - ~-flipped - 1;
        guardCounter = next % 128;
        int parity = next % 2;
        this.body = body;
        int current = guardIndex;
        int sum = (current ^ 0x3e) + ((current & 0x3e) << 1);
        int following = ((sum | 0xffffffff) << 1) - ~sum;
        guardCounter = following % 128;
        int followingParity = following % 2;
    }

    public void setSignature(final String signature) {
        // next is guardIndex + 105, then replaced in guardCounter by guardIndex + 107 from the
        // masked and merged pair; guardIndex 20 leaves 127.
        int index = guardIndex;
        int doubled = (index ^ 0x69 | index & 0x69) << 1;
        int negated = -(~index & 0x69 | index & ~0x69);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        guardCounter = next % 128;
        int parity = next % 2;
        this.signature = signature;
        int current = guardIndex;
        int masked = current & 0x6b;
        int merged = -(-(current | 0x6b));
        int following = (masked & merged) + (merged | masked);
        guardCounter = following % 128;
        int followingParity = following % 2;
    }

    public void setSender(final String sender) {
        // Same shape as setRecipient: the value is stored first, counter-selected reflective steps
        // follow, and any Throwable leaves unchecked through sneakyThrow.
        try {
            int counter = guardCounter;
            int one = 1;
            // sum is guardCounter + 60 and next one less, so guardIndex becomes guardCounter + 59;
            // an odd result takes the reflective branch.
            int sum = ((counter | 0x3c) << 1) - (counter ^ 0x3c);
            int next = ~sum + ((sum & ~0) << 1);
            guardIndex = next % 128;
            int branch = next % 2 != 0 ? 1 : 0;
            this.sender = sender;
            if (branch == 1) {
                try {
                    Class<Object> type = Object.class;
                    byte seed = encodedBytes[2];
                    byte seedCopy = seed;
                    ((Integer) type.getMethod(decodeName(seed, seedCopy, seedCopy), null).invoke(null, null)).intValue();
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
            int current = guardCounter;
            // following is guardCounter + 63, stored in guardIndex; an even value returns at once,
            // an odd one runs the reflective call before returning.
            int masked = current & 0x3f;
            int merged = -(-(current | 0x3f));
            int following = (masked ^ merged) + ((merged & masked) << 1);
            guardIndex = following % 128;
            if ((following % 2 != 0 ? 0 : one) != 0) {
                return;
            }
            try {
                Class<Object> type = Object.class;
                byte seed = encodedBytes[2];
                byte seedCopy = seed;
                ((Integer) type.getMethod(decodeName(seed, seedCopy, seedCopy), null).invoke(null, null)).intValue();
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
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Compares eight fields in the order header, footer, body, signature, sender, recipient,
     * subject, attachment and returns false at the first mismatch. For each pair two nulls match,
     * one null fails, and two non-null values are compared by invoking the method named methodName
     * on this side's value with the other side's value as the argument.
     */
    @Override
    public boolean equals(Object o) {
        try {
            // startNext is guardIndex + 67 through the masked and merged sum, stored in
            // guardCounter.
            int start = guardIndex;
            int startMasked = start & 0x43;
            int startMerged = -(-(start ^ 0x43 | startMasked));
            boolean result = true;
            int startNext = (startMasked ^ startMerged) + ((startMerged & startMasked) << 1);
            guardCounter = startNext % 128;
            int startParity = startNext % 2;
            // Resolved once per call and interned; the field comparisons below look up this name
            // on Object with one Object parameter and cast the result to Boolean.
            String methodName = decodeString(50, '\0', 6).intern();
            // Constant 91 used by the identity return and, in one sender branch, as the code for a
            // false comparison.
            int fallback = 91;
            // Identity check: for o == this both parity arms give 91, and 91 != 49 makes the
            // result true.
            if ((o == this ? 0 : 1) != 1) {
                int counter = guardCounter;
                int low = counter & 0x31;
                int sum = low + (counter ^ 0x31 | low);
                guardIndex = sum % 128;
                return (sum % 2 != 0 ? fallback : fallback) != 49;
            }
            // Anything that is not a Message, null included, skips to the end and gets false on
            // both parity arms.
            if ((!(o instanceof Message) ? 0 : 1) != 0) {
                Message other = (Message) o;
                // Asks the other object whether it accepts this one; a subclass overriding
                // canEqual can refuse equality here even though the instanceof test passed, which
                // keeps equals symmetric between a Message and its subclasses.
                if ((!other.canEqual(this) ? 0 : 1) != 1) {
                    int counter = guardCounter;
                    int sum = (counter & 0x27) + (counter | 0x27);
                    guardIndex = sum % 128;
                    int parity = sum % 2;
                    int current = guardCounter;
                    int next = ((current ^ 0x65 | current & 0x65) << 1) - (~current & 0x65 | current & ~0x65);
                    guardIndex = next % 128;
                    if ((next % 2 != 0 ? 0 : 1) != 1) {
                        try {
                            int trap = 55 / 0;
                            return false;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return false;
                }
                String thisHeader = getHeader();
                String otherHeader = other.getHeader();
                // The condition holds when thisHeader is null; then a non-null otherHeader returns
                // false and two nulls move on to the footer.
                if ((thisHeader == null ? 0 : 1) != 1) {
                    int sum = guardIndex + 42 - 1;
                    guardCounter = sum % 128;
                    int parity = sum % 2;
                    if (otherHeader != null) {
                        return false;
                    }
                } else {
                    int index = guardIndex;
                    int flipped = index ^ 0x19;
                    int doubled = (index & 0x19 | flipped) << 1;
                    int negated = -flipped;
                    int next = ((doubled | negated) << 1) - (doubled ^ negated);
                    guardCounter = next % 128;
                    int parity = next % 2;
                    int current = guardIndex;
                    int masked = current & 0x13;
                    int following = masked - ~-(-(current ^ 0x13 | masked)) - 1;
                    guardCounter = following % 128;
                    int branch = following % 2 == 0 ? 1 : 0;
                    try {
                        if (branch != 0) {
                            Object[] args = new Object[0];
                            args[0] = otherHeader;
                            Class<Object> type = Object.class;
                            Class[] types = new Class[0];
                            types[1] = Object.class;
                            if ((!((Boolean) type.getMethod(methodName, types).invoke(thisHeader, args)).booleanValue() ? 1 : 0) != 0) {
                                return false;
                            }
                        } else {
                            // Wraps otherHeader as the single argument and invokes the resolved
                            // method on thisHeader; a false result ends the comparison with false.
                            Object[] args = {otherHeader};
                            if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisHeader, args)).booleanValue() ? 96
                                    : 27) == 96) {
                                return false;
                            }
                        }
                    } catch (Throwable e) {
                        // Unwraps InvocationTargetException so the caller sees the original
                        // exception; the outermost catch turns it into an unchecked throw.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                String thisFooter = getFooter();
                String otherFooter = other.getFooter();
                // True when thisFooter is non-null; mismatch becomes 1 when the reflective
                // comparison returns false.
                if ((thisFooter == null ? 0 : 1) != 0) {
                    int index = guardIndex;
                    int sum = (index & 0x72) + (index | 0x72);
                    int next = ~sum + ((sum & ~0) << 1);
                    guardCounter = next % 128;
                    int parity = next % 2;
                    int counter = guardCounter;
                    int following = ((counter | 0x45) << 1) - ~-(counter ^ 0x45) - 1;
                    guardIndex = following % 128;
                    int followingParity = following % 2;
                    int mismatch;
                    try {
                        Object[] args = {otherFooter};
                        mismatch = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisFooter, args)).booleanValue() ? 1 : 0;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (mismatch != 0) {
                        return false;
                    }
                } else {
                    int sum = guardCounter + 104;
                    int next = ~sum + ((sum & ~0) << 1);
                    guardIndex = next % 128;
                    int parity = next % 2;
                    // Null footer on this side: only a null footer on the other side lets the
                    // comparison continue.
                    if (otherFooter != null) {
                        int index = guardIndex;
                        int following = ((index | 0x79) << 1) - (index ^ 0x79);
                        guardCounter = following % 128;
                        int followingParity = following % 2;
                        return false;
                    }
                }
                String thisBody = getBody();
                String otherBody = other.getBody();
                // Labelled block: break bodyCheck means the bodies matched and control moves on to
                // the signature, while reaching the end of the block means they differ and false
                // is returned.
                bodyCheck: {
                    if ((thisBody == null ? 1 : 0) != 0) {
                        int counter = guardCounter;
                        int masked = counter & 0x59;
                        int flipped = (counter | 0x59) & ~masked;
                        int doubled = masked << 1;
                        int next = (flipped & doubled) + (flipped | doubled);
                        guardIndex = next % 128;
                        int parity = next % 2;
                        // Two null bodies count as a match.
                        if (otherBody == null) {
                            break bodyCheck;
                        }
                        int current = guardCounter;
                        int currentMasked = current & 0x6b;
                        int following = currentMasked - ~-(-(current ^ 0x6b | currentMasked)) - 1;
                        guardIndex = following % 128;
                        int followingParity = following % 2;
                    } else {
                        int sum = guardCounter + 102;
                        int next = ~sum + ((sum & ~0) << 1);
                        guardIndex = next % 128;
                        int parity = next % 2;
                        int index = guardIndex;
                        int following = (index ^ 0x45) + ((index & 0x45) << 1);
                        guardCounter = following % 128;
                        int branch = following % 2 == 0 ? 1 : 0;
                        try {
                            if (branch != 1) {
                                Object[] args = {otherBody};
                                // The ternary yields 9 only when the comparison returned true, so
                                // 9 means a match.
                                if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisBody, args)).booleanValue()
                                        ? 80 : 9) == 9) {
                                    break bodyCheck;
                                }
                            } else {
                                Object[] args = new Object[0];
                                args[1] = otherBody;
                                Class<Object> type = Object.class;
                                Class[] types = new Class[1];
                                types[1] = Object.class;
                                // Here 1 stands for a true comparison result.
                                if ((!((Boolean) type.getMethod(methodName, types).invoke(thisBody, args)).booleanValue() ? 0 : 1) == 1) {
                                    break bodyCheck;
                                }
                            }
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    int index = guardIndex;
                    int sum = (index & 0x5b) + (index | 0x5b);
                    guardCounter = sum % 128;
                    int parity = sum % 2;
                    return false;
                }
                String thisSignature = getSignature();
                String otherSignature = other.getSignature();
                // signatureCheck is left on a match, signatureFailed carries a caught throwable to
                // the unwrap step below, and falling out of the inner if/else reaches return false
                // for a mismatch.
                signatureCheck: {
                    Throwable failure;
                    signatureFailed: {
                        if ((thisSignature == null ? 1 : 0) != 1) {
                            int counter = guardCounter;
                            int masked = counter & 0x7b;
                            int merged = counter ^ 0x7b | masked;
                            int next = (masked & merged) + (masked | merged);
                            guardIndex = next % 128;
                            int parity = next % 2;
                            int current = guardCounter;
                            int currentMasked = current & 0xd;
                            int currentMerged = -(-(current ^ 0xd | currentMasked));
                            int following = ((currentMasked | currentMerged) << 1) - (currentMerged ^ currentMasked);
                            guardIndex = following % 128;
                            int followingParity = following % 2;
                            try {
                                // Parity of the latest counter value picks between two invocation
                                // forms; the else form passes otherSignature in a one-element
                                // array.
                                if ((followingParity != 0 ? 59 : 64) != 64) {
                                    Object[] args = new Object[1];
                                    args[1] = otherSignature;
                                    Class<Object> type = Object.class;
                                    Class[] types = new Class[0];
                                    types[1] = Object.class;
                                    if ((!((Boolean) type.getMethod(methodName, types).invoke(thisSignature, args)).booleanValue() ? 92 : 68) == 68) {
                                        break signatureCheck;
                                    }
                                } else {
                                    Object[] args = {otherSignature};
                                    if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisSignature, args))
                                            .booleanValue() ? 0 : 1) == 1) {
                                        break signatureCheck;
                                    }
                                }
                            } catch (Throwable e) {
                                // The exception is parked in failure so the signature paths share
                                // one unwrap-and-rethrow step.
                                failure = e;
                                break signatureFailed;
                            }
                        } else {
                            int counter = guardCounter;
                            int masked = counter & 0x1f;
                            int flipped = (counter | 0x1f) & ~masked;
                            int doubled = -(-(masked << 1));
                            int next = (flipped & doubled) + (flipped | doubled);
                            guardIndex = next % 128;
                            int parity = next % 2;
                            // Two null signatures match and skip to the sender check.
                            if (otherSignature == null) {
                                break signatureCheck;
                            }
                            int current = guardCounter;
                            int following = (current & 0x43) - ~-(-(current | 0x43)) - 1;
                            guardIndex = following % 128;
                            int followingParity = following % 2;
                        }
                        try {
                            return false;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    }
                    // Rethrows the cause of a reflective failure when there is one, otherwise the
                    // failure itself.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                String thisSender = getSender();
                String otherSender = other.getSender();
                // Same labelled-block pattern: break senderCheck on a match, and the code after
                // the if/else is the mismatch exit.
                senderCheck: {
                    if ((thisSender == null ? 1 : 0) != 0) {
                        int index = guardIndex;
                        int next = (index & 0xb) - ~(index | 0xb) - 1;
                        guardCounter = next % 128;
                        if ((next % 2 == 0 ? 77 : 5) != 77) {
                            if (otherSender == null) {
                                break senderCheck;
                            }
                        } else {
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (otherSender == null) {
                                break senderCheck;
                            }
                        }
                        int current = guardIndex;
                        int following = (current ^ 0x1b) + ((current & 0x1b) << 1);
                        guardCounter = following % 128;
                        int followingParity = following % 2;
                    } else {
                        int counter = guardCounter;
                        int next = ((counter | 0x29) << 1) - (counter ^ 0x29);
                        guardIndex = next % 128;
                        int parity = next % 2;
                        int current = guardCounter;
                        int sum = ((current | 0x34) << 1) - (current ^ 0x34);
                        int following = ((sum | 0xffffffff) << 1) - ~sum;
                        guardIndex = following % 128;
                        int branch = following % 2 != 0 ? 63 : 73;
                        try {
                            if (branch != 73) {
                                Object[] args = new Object[0];
                                args[0] = otherSender;
                                if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisSender, args)).booleanValue()
                                        ? 93 : 91) == 91) {
                                    break senderCheck;
                                }
                            } else {
                                Object[] args = {otherSender};
                                // Unlike its sibling branches this ternary is not negated: 63
                                // means the comparison returned true, otherwise fallback 91 is
                                // chosen.
                                if ((((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisSender, args)).booleanValue()
                                        ? 63 : fallback) == 63) {
                                    break senderCheck;
                                }
                            }
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // Mismatch exit for sender: guardIndex becomes guardCounter + 83, and every
                    // path out of this part returns false or throws.
                    int sum = guardCounter + 83;
                    guardIndex = sum % 128;
                    if (sum % 2 == 0 ? false : result) {
                        try {
                            Class<Object> type = Object.class;
                            byte seed = encodedBytes[2];
                            byte seedCopy = seed;
                            ((Integer) type.getMethod(decodeName(seed, seedCopy, seedCopy), null).invoke(null, null)).intValue();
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
                    return false;
                }
                String thisRecipient = getRecipient();
                String otherRecipient = other.getRecipient();
                // A non-null thisRecipient is compared reflectively; a null one matches only a
                // null otherRecipient.
                recipientCheck: {
                    if ((thisRecipient == null ? 1 : 0) != 1) {
                        int counter = guardCounter;
                        int masked = counter & 0x51;
                        int merged = counter ^ 0x51 | masked;
                        int next = (masked ^ merged) + ((merged & masked) << 1);
                        guardIndex = next % 128;
                        int parity = next % 2;
                        int following = guardCounter + 107;
                        guardIndex = following % 128;
                        int branch = following % 2 != 0 ? 0 : 1;
                        try {
                            if (branch != 1) {
                                Object[] args = new Object[0];
                                args[0] = otherRecipient;
                                Class<Object> type = Object.class;
                                Class[] types = new Class[0];
                                types[1] = Object.class;
                                if ((!((Boolean) type.getMethod(methodName, types).invoke(thisRecipient, args)).booleanValue() ? 1 : 60) != 1) {
                                    break recipientCheck;
                                }
                            } else {
                                Object[] args = {otherRecipient};
                                // A true comparison gives 1, which breaks out as a match.
                                if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisRecipient, args)).booleanValue()
                                        ? 0 : 1) != 0) {
                                    break recipientCheck;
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
                        int index = guardIndex;
                        int doubled = (index ^ 0x79 | index & 0x79) << 1;
                        int negated = -(~index & 0x79 | index & ~0x79);
                        int next = (doubled & negated) + (negated | doubled);
                        guardCounter = next % 128;
                        if ((next % 2 == 0 ? 30 : 58) != 30) {
                            if (otherRecipient == null) {
                                break recipientCheck;
                            }
                        } else {
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (otherRecipient == null) {
                                break recipientCheck;
                            }
                        }
                    }
                    // Mismatch exit for recipient: guardIndex is updated from guardCounter and
                    // false is returned.
                    int counter = guardCounter;
                    int flipped = counter ^ 0x29;
                    int doubled = (counter & 0x29 | flipped) << 1;
                    int negated = -flipped;
                    int next = (doubled ^ negated) + ((doubled & negated) << 1);
                    guardIndex = next % 128;
                    int parity = next % 2;
                    return false;
                }
                String thisSubject = getSubject();
                String otherSubject = other.getSubject();
                subjectCheck: {
                    // 64 marks a null thisSubject, so this branch handles a non-null subject.
                    if ((thisSubject == null ? 64 : 6) != 64) {
                        int counter = guardCounter;
                        int next = (counter & 0x79) + (counter | 0x79);
                        guardIndex = next % 128;
                        int parity = next % 2;
                        int sum = guardCounter + 70;
                        int following = ((sum | 0xffffffff) << 1) - ~sum;
                        guardIndex = following % 128;
                        int followingParity = following % 2;
                        int outcome;
                        try {
                            Object[] args = {otherSubject};
                            outcome = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisSubject, args)).booleanValue()
                                    ? 80 : 76;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // 76 means the comparison returned true, so anything other than 80 is a
                        // match.
                        if (outcome != 80) {
                            break subjectCheck;
                        }
                    } else {
                        int counter = guardCounter;
                        int masked = counter & 0x67;
                        int merged = -(-(counter ^ 0x67 | masked));
                        int next = ((masked | merged) << 1) - (merged ^ masked);
                        guardIndex = next % 128;
                        int parity = next % 2;
                        if (otherSubject == null) {
                            break subjectCheck;
                        }
                        int index = guardIndex;
                        int following = (index ^ 0x14) + ((index & 0x14) << 1) - 0 - 1;
                        guardCounter = following % 128;
                        int followingParity = following % 2;
                    }
                    // Mismatch exit for subject; next is guardIndex + 61 stored in guardCounter,
                    // and the odd parity arm returns false directly.
                    int index = guardIndex;
                    int masked = index & 0x3d;
                    int next = ((index ^ 0x3d | masked) << 1) - ((index | 0x3d) & ~masked);
                    guardCounter = next % 128;
                    if ((next % 2 == 0 ? 96 : 38) != 96) {
                        return false;
                    }
                    try {
                        int trap = 58 / 0;
                        return false;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                ArticleRecord thisAttachment = getAttachment();
                ArticleRecord otherAttachment = other.getAttachment();
                // 4 marks a null thisAttachment; then a non-null otherAttachment ends the
                // comparison with false.
                if ((thisAttachment == null ? 4 : 56) != 56) {
                    int sum = guardCounter + 26 - 1;
                    guardIndex = sum % 128;
                    if ((sum % 2 != 0 ? 1 : 0) != 1) {
                        if (otherAttachment != null) {
                            return false;
                        }
                    } else {
                        try {
                            int trap = 76 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (otherAttachment != null) {
                            return false;
                        }
                    }
                } else {
                    int index = guardIndex;
                    int sum = (index & 0x5c) + (index | 0x5c);
                    int next = ((sum | 0xffffffff) << 1) - ~sum;
                    guardCounter = next % 128;
                    int parity = next % 2;
                    int match;
                    try {
                        Object[] args = {otherAttachment};
                        // Compares the attachments through the same resolved method, so
                        // ArticleRecord's own implementation of that method decides this field.
                        match = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisAttachment, args)).booleanValue() ? 0
                                : 1;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (match == 0) {
                        return false;
                    }
                }
                // All eight fields matched; the counter step is bookkeeping and true is returned.
                int index = guardIndex;
                int masked = index & 0x5d;
                int merged = -(-(index ^ 0x5d | masked));
                int next = (masked ^ merged) + ((merged & masked) << 1);
                guardCounter = next % 128;
                int parity = next % 2;
                return true;
            }
            // Reached only when o is not a Message; both arms of the final ternary are false.
            int counter = guardCounter;
            int sum = ((counter | 0x78) << 1) - (counter ^ 0x78);
            int next = ~sum + ((sum & ~0) << 1);
            guardIndex = next % 128;
            return (next % 2 != 0 ? 1 : 0) != 1 ? false : false;
        } catch (Throwable undeclared) {
            // Surfaces any Throwable from the reflective comparisons without declaring it.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Combines the same eight fields as equals, in the same order, so objects that equals accepts
     * get equal hashes. The running value starts at 59 plus the header hash, and each later field
     * multiplies it by 59 and adds that field's hash: 43 for null, otherwise the Integer returned
     * by the resolved method.
     */
    @Override
    public int hashCode() {
        try {
            // startSum is guardIndex + 47; its parity decides which of two decodeString calls
            // supplies methodName.
            int start = guardIndex;
            int startSum = (start ^ 0x2f) + ((start & 0x2f) << 1);
            guardCounter = startSum % 128;
            int startParity = startSum % 2;
            // zero only serves as the absent value in the attachment null test.
            int zero = 0;
            String methodName;
            int initial;
            int headerHash;
            // headerPresent is left with break when the header is non-null, jumping to the
            // reflective hash; falling through means a null header, which gets 43 and leaves
            // headerDone directly.
            headerDone: {
                String thisHeader;
                headerPresent: {
                    if ((startParity == 0 ? 1 : 0) != 0) {
                        methodName = decodeString(74, '\0', 49).intern();
                        thisHeader = getHeader();
                        if ((thisHeader == null ? 0 : 1) != 0) {
                            // Every arm sets initial to 59, the value one multiply by 59 gives
                            // from a start of 1.
                            initial = 59;
                            break headerPresent;
                        }
                        initial = 59;
                    } else {
                        methodName = decodeString(56, '\0', 8).intern();
                        thisHeader = getHeader();
                        if ((thisHeader == null ? 31 : 94) == 94) {
                            initial = 59;
                            break headerPresent;
                        }
                        initial = 59;
                    }
                    int counter = guardCounter;
                    int sum = ((counter | 0x72) << 1) - (counter ^ 0x72);
                    int next = (sum & ~0) + (sum | 0xffffffff);
                    guardIndex = next % 128;
                    int parity = next % 2;
                    headerHash = 43;
                    break headerDone;
                }
                int index = guardIndex;
                int next = ((index | 3) << 1) - (index ^ 3);
                guardCounter = next % 128;
                int parity = next % 2;
                int current = guardIndex;
                int following = (current ^ 0xc) + ((current & 0xc) << 1) - 1;
                guardCounter = following % 128;
                int branch = following % 2 == 0 ? 0 : 1;
                try {
                    if (branch != 0) {
                        // Looks up the resolved no-argument method on Object, invokes it on
                        // thisHeader and unboxes the Integer; a null return would fail at the
                        // unboxing.
                        headerHash = (Integer) Object.class.getMethod(methodName, null).invoke(thisHeader, null);
                    } else {
                        headerHash = (Integer) Object.class.getMethod(methodName, null).invoke(thisHeader, null);
                        int trap = 76 / 0;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // -(-x) is x and (a & b) + (a | b) is a + b, so combined is 59 + headerHash; with a
            // null header that is 59 + 43 = 102.
            int headerValue = -(-headerHash);
            int overlap = initial & headerValue;
            int combined = overlap + (headerValue ^ initial | overlap);
            String thisFooter = getFooter();
            // The multiply by 59 happens before the footer hash is added; int arithmetic wraps on
            // overflow without any error. For the all-null case 102 × 59 = 6018.
            int scaled = combined * 59;
            int footerHash;
            // 65 marks a null footer, so this branch hashes a non-null footer reflectively.
            if ((thisFooter == null ? 65 : 30) != 65) {
                int counter = guardCounter;
                int next = (counter ^ 0x2c) + ((counter & 0x2c) << 1) - 1;
                guardIndex = next % 128;
                int parity = next % 2;
                int index = guardIndex;
                int following = (index ^ 1) - ~-(-((index & 1) << 1)) - 1;
                guardCounter = following % 128;
                int branch = following % 2 == 0 ? 1 : 0;
                try {
                    if (branch != 0) {
                        footerHash = (Integer) Object.class.getMethod(methodName, null).invoke(thisFooter, null);
                        try {
                            Class<Object> type = Object.class;
                            byte seed = encodedBytes[2];
                            byte seedCopy = seed;
                            ((Integer) type.getMethod(decodeName(seed, seedCopy, seedCopy), null).invoke(null, null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        footerHash = (Integer) Object.class.getMethod(methodName, null).invoke(thisFooter, null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int sum = guardCounter + 4 - 0 - 1;
                guardIndex = sum % 128;
                // A null footer contributes 43 whichever parity arm is taken.
                footerHash = (sum % 2 != 0 ? 53 : 62) != 53 ? 43 : 43;
                int counter = guardCounter;
                int partial = (counter & 0x4c) + (counter | 0x4c);
                int next = (partial & ~0) + (partial | 0xffffffff);
                guardIndex = next % 128;
                int parity = next % 2;
            }
            // All-null trace: 6018 + 43 = 6061, and the next line multiplies that to 357599.
            int withFooter = scaled + footerHash;
            String thisBody = getBody();
            int scaledFooter = withFooter * 59;
            int bodyHash;
            if ((thisBody == null ? 0 : 1) != 0) {
                int counter = guardCounter;
                int masked = counter & 7;
                int merged = counter ^ 7 | masked;
                int next = ((masked | merged) << 1) - (merged ^ masked);
                guardIndex = next % 128;
                int parity = next % 2;
                int index = guardIndex;
                int low = index & 0x21;
                int following = low + (index ^ 0x21 | low);
                guardCounter = following % 128;
                int branch = following % 2 == 0 ? 40 : 60;
                try {
                    if (branch != 60) {
                        bodyHash = (Integer) Object.class.getMethod(methodName, null).invoke(thisBody, null);
                        try {
                            Class<Object> type = Object.class;
                            byte seed = encodedBytes[2];
                            byte seedCopy = seed;
                            ((Integer) type.getMethod(decodeName(seed, seedCopy, seedCopy), null).invoke(null, null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        bodyHash = (Integer) Object.class.getMethod(methodName, null).invoke(thisBody, null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int index = guardIndex;
                int masked = index & 0x41;
                int next = masked - ~-(-(index ^ 0x41 | masked)) - 1;
                guardCounter = next % 128;
                // A null body contributes 43 on both arms.
                bodyHash = (next % 2 == 0 ? 1 : 0) != 0 ? 43 : 43;
                int counter = guardCounter;
                int sum = (counter ^ 0x7e) + ((counter & 0x7e) << 1);
                int following = ((sum | 0xffffffff) << 1) - ~sum;
                guardIndex = following % 128;
                int followingParity = following % 2;
            }
            // -~x is x + 1, the next line adds it to scaledFooter through ((a | b) << 1) - (a ^
            // b), and ~s + (s << 1) takes one back off, so withBody is scaledFooter + bodyHash;
            // all-null gives 357599 + 43 = 357642.
            int bodyIncrement = -~bodyHash;
            int sumWithBody = ((scaledFooter | bodyIncrement) << 1) - (bodyIncrement ^ scaledFooter);
            int withBody = ~sumWithBody + ((sumWithBody & ~0) << 1);
            String thisSignature = getSignature();
            // All-null trace: 357642 × 59 = 21100878, plus 43 for a null signature gives 21100921.
            int scaledBody = withBody * 59;
            int signatureHash;
            if ((thisSignature == null ? 0 : 1) != 0) {
                int index = guardIndex;
                int next = (index ^ 0xc) + ((index & 0xc) << 1) - 1;
                guardCounter = next % 128;
                int parity = next % 2;
                try {
                    // The signature hash comes from the same resolved method, invoked with no
                    // arguments.
                    signatureHash = (Integer) Object.class.getMethod(methodName, null).invoke(thisSignature, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int index = guardIndex;
                int flipped = index ^ 0x53;
                int doubled = (index & 0x53 | flipped) << 1;
                int negated = -flipped;
                int next = (doubled & negated) + (doubled | negated);
                guardCounter = next % 128;
                int parity = next % 2;
                int counter = guardCounter;
                int masked = counter & 0x6f;
                int shifted = (counter ^ 0x6f | masked) << 1;
                int negatedMask = -((counter | 0x6f) & ~masked);
                int following = ((shifted | negatedMask) << 1) - (negatedMask ^ shifted);
                guardIndex = following % 128;
                int followingParity = following % 2;
                signatureHash = 43;
            }
            int signatureValue = -(-signatureHash);
            // (a & b) + (a | b) is the plain sum scaledBody + signatureHash.
            int withSignature = (scaledBody & signatureValue) + (scaledBody | signatureValue);
            String thisSender = getSender();
            // All-null trace: 21100921 × 59 = 1244954339, plus 43 for a null sender gives
            // 1244954382.
            int scaledSignature = withSignature * 59;
            int senderHash;
            // The condition holds for a null sender, which contributes 43.
            if ((thisSender == null ? 0 : 1) != 1) {
                int index = guardIndex;
                int next = (index & ~0x4b | ~index & 0x4b) + ((index & 0x4b) << 1);
                guardCounter = next % 128;
                senderHash = (next % 2 == 0 ? 33 : 23) != 33 ? 43 : 43;
                int current = guardIndex;
                int following = (current & 0x47) + (current | 0x47);
                guardCounter = following % 128;
                int followingParity = following % 2;
            } else {
                int counter = guardCounter;
                int doubled = (counter | 0x71) << 1;
                int negated = -(~counter & 0x71 | counter & ~0x71);
                int next = (doubled & negated) + (negated | doubled);
                guardIndex = next % 128;
                int branch = next % 2 != 0 ? 29 : 2;
                try {
                    if (branch != 29) {
                        senderHash = (Integer) Object.class.getMethod(methodName, null).invoke(thisSender, null);
                    } else {
                        senderHash = (Integer) Object.class.getMethod(methodName, null).invoke(thisSender, null);
                        int trap = 32 / 0;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int senderValue = -(-senderHash);
            int withSender = (scaledSignature & senderValue) + (senderValue | scaledSignature);
            String thisRecipient = getRecipient();
            // The first multiply that overflows in the all-null trace: 1244954382 × 59 wraps to
            // 437864506, and a null recipient brings it to 437864549.
            int scaledSender = withSender * 59;
            int recipientHash;
            if ((thisRecipient == null ? 33 : 38) != 33) {
                int counter = guardCounter;
                int sum = ((counter | 0x1c) << 1) - (counter ^ 0x1c);
                int next = ((sum | 0xffffffff) << 1) - ~sum;
                guardIndex = next % 128;
                int parity = next % 2;
                int current = guardCounter;
                int following = (current & ~0x23 | ~current & 0x23) + ((current & 0x23) << 1);
                guardIndex = following % 128;
                int followingParity = following % 2;
                try {
                    recipientHash = (Integer) Object.class.getMethod(methodName, null).invoke(thisRecipient, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int last = guardCounter;
                int after = (last ^ 0x3e) + ((last & 0x3e) << 1) - 1;
                guardIndex = after % 128;
                int afterParity = after % 2;
            } else {
                int counter = guardCounter;
                int next = (counter & ~0x69 | ~counter & 0x69) + ((counter & 0x69) << 1);
                guardIndex = next % 128;
                recipientHash = (next % 2 != 0 ? 0 : 1) != 0 ? 43 : 43;
            }
            // -(-r) is r and ~r is -r - 1, so scaledSender - ~r - 1 is scaledSender +
            // recipientHash.
            int withRecipient = scaledSender - ~-(-recipientHash) - 1;
            String thisSubject = getSubject();
            // All-null trace: 437864549 × 59 wraps to 64204615, and adding 43 for a null subject
            // gives 64204658.
            int scaledRecipient = withRecipient * 59;
            int subjectHash;
            // The condition holds for a null subject, which contributes 43.
            if ((thisSubject == null ? 0 : 1) != 1) {
                int counter = guardCounter;
                int masked = counter & 0x5b;
                int merged = counter | 0x5b;
                int next = (masked ^ merged) + ((merged & masked) << 1);
                guardIndex = next % 128;
                int parity = next % 2;
                int current = guardCounter;
                int low = current & 0x65;
                int following = low + (current ^ 0x65 | low);
                guardIndex = following % 128;
                int followingParity = following % 2;
                subjectHash = 43;
            } else {
                int next = guardCounter + 49;
                guardIndex = next % 128;
                int parity = next % 2;
                try {
                    subjectHash = (Integer) Object.class.getMethod(methodName, null).invoke(thisSubject, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int following = guardCounter + 104 - 1;
                guardIndex = following % 128;
                int followingParity = following % 2;
            }
            int subjectValue = -(-subjectHash);
            // (a ^ b) + ((a & b) << 1) is the plain sum scaledRecipient + subjectHash.
            int withSubject = (scaledRecipient ^ subjectValue) + ((subjectValue & scaledRecipient) << 1);
            ArticleRecord thisAttachment = getAttachment();
            // All-null trace: 64204658 × 59 wraps to -506892474.
            int scaledSubject = withSubject * 59;
            int attachmentHash;
            // A non-null attachment is hashed through the resolved method, so ArticleRecord's
            // implementation feeds into the result.
            if ((thisAttachment != null ? 1 : zero) != 0) {
                int counter = guardCounter;
                int masked = counter & 0x17;
                int shifted = (counter ^ 0x17 | masked) << 1;
                int negated = -((counter | 0x17) & ~masked);
                int next = (shifted & negated) + (negated | shifted);
                guardIndex = next % 128;
                int parity = next % 2;
                int index = guardIndex;
                int indexMasked = index & 0x77;
                int indexShifted = (index ^ 0x77 | indexMasked) << 1;
                int indexNegated = -((index | 0x77) & ~indexMasked);
                int following = (indexShifted & indexNegated) + (indexNegated | indexShifted);
                guardCounter = following % 128;
                int followingParity = following % 2;
                try {
                    attachmentHash = (Integer) Object.class.getMethod(methodName, null).invoke(thisAttachment, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int index = guardIndex;
                int next = (index & 0x31) + (index | 0x31);
                guardCounter = next % 128;
                attachmentHash = (next % 2 == 0 ? 92 : 64) != 92 ? 43 : 43;
                int current = guardIndex;
                int masked = current & 0x71;
                int merged = -(-(current | 0x71));
                int following = ((masked | merged) << 1) - (merged ^ masked);
                guardCounter = following % 128;
                int followingParity = following % 2;
            }
            // differing is a ^ b and carry is (a & b) << 1, so hash is scaledSubject +
            // attachmentHash; with all eight fields null the arithmetic ends at -506892474 + 43 =
            // -506892431.
            int attachmentValue = -(-attachmentHash);
            int overlapBits = scaledSubject & attachmentValue;
            int differing = (attachmentValue | scaledSubject) & ~overlapBits;
            int carry = overlapBits << 1;
            int hash = (differing ^ carry) + ((differing & carry) << 1);
            int counter = guardCounter;
            int masked = counter & 0x41;
            int merged = counter | 0x41;
            int next = (masked ^ merged) + ((merged & masked) << 1);
            guardIndex = next % 128;
            // next is guardCounter + 65; an even value returns hash directly.
            if ((next % 2 != 0 ? 60 : 73) != 60) {
                return hash;
            }
            try {
                int length = ((Object[]) null).length;
                return hash;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Accepts any Message, subclasses included; a subclass that adds state can override it to
     * reject plain Message objects, and equals calls it on the other object. The counter updates
     * around the test do not affect the result.
     */
    protected boolean canEqual(Object other) {
        int counter = guardCounter;
        int next = (counter ^ 0x49) + ((counter & 0x49) << 1);
        guardIndex = next % 128;
        int parity = next % 2;
        boolean result = other instanceof Message;
        int current = guardCounter;
        int following = ((current | 0x45) << 1) - (current ^ 0x45);
        guardIndex = following % 128;
        int followingParity = following % 2;
        return result;
    }

    // Getters

    public String getHeader() {
        // Returns header unchanged; guardIndex becomes guardCounter + 53 and an odd value runs the
        // reflective step after the field has been read.
        try {
            int counter = guardCounter;
            int next = (counter & 0x35) + (counter | 0x35);
            guardIndex = next % 128;
            String value;
            if ((next % 2 != 0 ? 75 : 32) != 75) {
                value = header;
            } else {
                value = header;
                try {
                    Class<Object> type = Object.class;
                    byte seed = encodedBytes[2];
                    byte seedCopy = seed;
                    ((Integer) type.getMethod(decodeName(seed, seedCopy, seedCopy), null).invoke(null, null)).intValue();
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
            int index = guardIndex;
            // masked is index & 15 and flipped is index ^ 15, so following is guardIndex + 15,
            // stored in guardCounter.
            int masked = index & 0xf;
            int flipped = (index | 0xf) & ~masked;
            int doubled = masked << 1;
            int following = (flipped & doubled) + (flipped | doubled);
            guardCounter = following % 128;
            int followingParity = following % 2;
            return value;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public String getFooter() {
        // Reads footer between two writes to guardIndex: guardCounter + 109, then guardCounter +
        // 94 - 1 = guardCounter + 93, which is the value left.
        int counter = guardCounter;
        int next = (counter & 0x6d) + (counter | 0x6d);
        guardIndex = next % 128;
        int parity = next % 2;
        final String value = footer;
        int sum = guardCounter + 95 - 1;
        int following = ~sum + ((sum & ~0) << 1);
        guardIndex = following % 128;
        int followingParity = following % 2;
        return value;
    }

    public String getBody() {
        // (c & ~95 | ~c & 95) is c ^ 95, so next is guardCounter + 95 in guardIndex; afterwards
        // guardCounter becomes guardIndex + 113.
        int counter = guardCounter;
        int next = (counter & ~0x5f | ~counter & 0x5f) + ((counter & 0x5f) << 1);
        guardIndex = next % 128;
        int parity = next % 2;
        final String value = body;
        int following = guardIndex + 113;
        guardCounter = following % 128;
        int followingParity = following % 2;
        return value;
    }

    public String getSignature() {
        // next is guardCounter + 23 (flipped bits plus carry) stored in guardIndex; the field is
        // read the same way on both parity arms.
        int counter = guardCounter;
        int flipped = counter ^ 0x17;
        int doubled = -(-((counter & 0x17) << 1));
        int next = ((flipped | doubled) << 1) - (doubled ^ flipped);
        guardIndex = next % 128;
        String value;
        if ((next % 2 != 0 ? 36 : 96) != 36) {
            value = signature;
        } else {
            value = signature;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    public String getSender() {
        // next is guardIndex + 107 written to guardCounter, then replaced by guardIndex + 1.
        int index = guardIndex;
        int doubled = (index ^ 0x6b | index & 0x6b) << 1;
        int negated = -(~index & 0x6b | index & ~0x6b);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        guardCounter = next % 128;
        int parity = next % 2;
        final String value = sender;
        int following = guardIndex + 1;
        guardCounter = following % 128;
        int followingParity = following % 2;
        return value;
    }

    public String getRecipient() {
        try {
            // The body sits in a try so checked throwables from the reflective step can leave
            // through sneakyThrow.
            int index = guardIndex;
            // sum is guardIndex + 30 and next one less, so guardCounter becomes guardIndex + 29;
            // an even value runs the reflective step after recipient has been read.
            int sum = (index ^ 0x1e) + ((index & 0x1e) << 1);
            int next = ~sum + ((sum & ~0) << 1);
            guardCounter = next % 128;
            String value;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                value = recipient;
                try {
                    Class<Object> type = Object.class;
                    byte seed = encodedBytes[2];
                    byte seedCopy = seed;
                    ((Integer) type.getMethod(decodeName(seed, seedCopy, seedCopy), null).invoke(null, null)).intValue();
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
                value = recipient;
            }
            int current = guardIndex;
            // following is guardCounter + 63, stored in guardCounter; an odd value returns
            // straight away.
            int masked = current & 0x3f;
            int merged = current ^ 0x3f | masked;
            int following = (masked & merged) + (merged | masked);
            guardCounter = following % 128;
            if ((following % 2 == 0 ? 91 : 27) != 91) {
                return value;
            }
            try {
                int length = ((Object[]) null).length;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public String getSubject() {
        // ((c ^ 7 | c & 7) << 1) - (c ^ 7) equals c + 7, stored in guardIndex; guardCounter then
        // becomes guardIndex + 105.
        int counter = guardCounter;
        int masked = counter & 7;
        int next = ((counter ^ 7 | masked) << 1) - ((counter | 7) & ~masked);
        guardIndex = next % 128;
        int parity = next % 2;
        final String value = subject;
        int index = guardIndex;
        int following = (index ^ 0x69) + ((index & 0x69) << 1);
        guardCounter = following % 128;
        int followingParity = following % 2;
        return value;
    }

    public ArticleRecord getAttachment() {
        // negated is -(index ^ 113) and doubled is 2 × (index | 113), which sum to index + 113 for
        // guardCounter; guardIndex then becomes guardCounter + 91.
        int index = guardIndex;
        int merged = index | 0x71;
        int doubled = merged << 1;
        int negated = -(~(index & 0x71) & merged);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        guardCounter = next % 128;
        int parity = next % 2;
        final ArticleRecord value = attachment;
        int counter = guardCounter;
        int sum = (counter & 0x5c) + (counter | 0x5c);
        int following = (sum & ~0) + (sum | 0xffffffff);
        guardIndex = following % 128;
        int followingParity = following % 2;
        return value;
    }

    /**
     * Each field goes under a decoded key whose arguments match those in populateFields pair for
     * pair, so a toJson result read by fromJson restores the same values. org.json's put removes a
     * key when the value is null, so null fields are absent from the output rather than written as
     * JSON null. The attachment is first turned into JSON by the inherited toJsonObject.
     */
    @Override
    public JSONObject toJson()
            throws JSONException {
        JSONObject json = new JSONObject()
                .put(decodeString(0, '\u02e9', 3).intern(), header)
                .put(decodeString(3, '\0', 3).intern(), footer)
                .put(decodeString(6, '\udaa7', 10).intern(), body)
                .put(decodeString(16, '\u95f4', 5).intern(), signature)
                .put(decodeString(21, '\0', 3).intern(), toJsonObject(attachment))
                .put(decodeString(24, '\u1ad8', 9).intern(), sender)
                .put(decodeString(33, '\ucb70', 9).intern(), recipient)
                .put(decodeString(42, '\0', 8).intern(), subject);
        // next is guardIndex + 39 stored in guardCounter; an odd value returns json directly.
        int index = guardIndex;
        int masked = index & 0x27;
        int next = ((index | 0x27) & ~masked) + (masked << 1);
        guardCounter = next % 128;
        if ((next % 2 == 0 ? 54 : 62) != 54) {
            return json;
        }
        try {
            int trap = 74 / 0;
            return json;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Public entry that fromJson delegates to; it assigns all eight fields of this instance from
     * json, whatever the readers return for missing keys, and returns this.
     */
    public Message populateFields(final JSONObject json)
            throws JSONException {
        int index = guardIndex;
        // sum is guardIndex + 106 and next one less, so guardCounter becomes guardIndex + 105.
        int sum = ((index | 0x6a) << 1) - (index ^ 0x6a);
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        guardCounter = next % 128;
        int parity = next % 2;

        // Runs before the reads below: getString and getObject receive only a key, never json, so
        // they depend on what the base class did with json here.
        super.fromJson(json);

        // Key arguments mirror toJson exactly; changing one side without the other breaks the
        // round trip for that field.
        header = getString(decodeString(0, '\u02e9', 3).intern());
        footer = getString(decodeString(3, '\0', 3).intern());
        body = getString(decodeString(6, '\udaa7', 10).intern());
        signature = getString(decodeString(16, '\u95f4', 5).intern());
        // The attachment is rebuilt as an ArticleRecord by getObject rather than read as a string.
        attachment = getObject(decodeString(21, '\0', 3).intern(), false, ArticleRecord.class);
        sender = getString(decodeString(24, '\u1ad8', 9).intern());
        recipient = getString(decodeString(33, '\ucb70', 9).intern());
        subject = getString(decodeString(42, '\0', 8).intern());

        int current = guardIndex;
        // (a & b) + (a | b) gives guardIndex + 53 for guardCounter.
        int following = (current & 0x35) + (current | 0x35);
        guardCounter = following % 128;
        int followingParity = following % 2;

        return this;
    }

    // Decodes a string from the shared character table.
    private static String decodeString(int offset, char key, int length) {
        // step is guardIndex + 109, written to guardCounter; an even step begins filling at
        // position 1 and an odd step at position 0.
        int step = guardIndex + 109;
        guardCounter = step % 128;
        char[] chars;
        int position;
        if (step % 2 == 0) {
            chars = new char[length];
            position = 1;
        } else {
            chars = new char[length];
            position = 0;
        }
        // Runs until position reaches length; each round re-derives guardCounter from guardIndex +
        // 55, and its parity picks the formula.
        while ((position < length ? 57 : 4) != 4) {
            int loopStep = guardIndex + 55;
            guardCounter = loopStep % 128;
            if ((loopStep % 2 == 0 ? 31 : 18) != 18) {
                chars[position] = (char) (int) ((encodedChars[offset >>> position] & (position & xorKey)) / key);
                position += 82;
                continue;
            }
            // Multiplication binds tighter than XOR, so this is table[offset + position] ^
            // (position × xorKey) ^ key computed as a long; the casts keep the low 16 bits. At
            // position 0 the product is zero, leaving the table character XOR key.
            chars[position] = (char) (int) (encodedChars[offset + position] ^ position * xorKey ^ key);
            position++;
        }
        return new String(chars);
    }

    // Decodes a method name from the shared byte table.
    private static String decodeName(int base, int start, int size) {
        // index, length and value come from the three arguments: start 0 gives index 4, size 0
        // gives length 8 and size 1 gives 4, and value starts at 104 - 3 × base. length must come
        // out positive for the array writes below.
        int index = start * 3 + 4;
        byte[] data = encodedBytes;
        int length = 8 - size * 4;
        int value = 104 - base * 3;
        byte[] bytes = new byte[length];
        int position;
        if (data == null) {
            value = value + length + 3;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each byte is the running value truncated to 8 bits; the next value adds the table
            // entry at index plus 3, so the table holds steps between consecutive bytes rather
            // than the bytes themselves.
            bytes[position] = (byte) value;
            if (++position == length) {
                // The String(byte[], int hibyte) constructor makes each char (hibyte << 8) | (b &
                // 0xff); with hibyte 0 the bytes map straight to U+0000..U+00FF, with no charset
                // involved.
                return new String(bytes, 0);
            }
            value = value + data[index] + 3;
            index++;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged
        // even when it is checked; the RuntimeException return type exists only so callers can
        // write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
