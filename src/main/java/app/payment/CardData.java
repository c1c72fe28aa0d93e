/*
 * Holds one payment component's card number, expiry date, token and component type as strings,
 * converts them to and from org.json objects, and compares and hashes instances field by field.
 * toJson writes the card number and expiry date under keys produced by decryptString and writes
 * the token under a key equal to the componentType value. readJson reads the same keys back, so
 * componentType must already be set on the receiving instance before fromJson or readJson runs.
 * equals and hashCode reach each field's comparison and score through reflective calls whose
 * method names also come from decryptString. Most methods rewrite the two static ints stateA and
 * stateCounter, which all instances and threads share without locking, and the parity of the new
 * values picks between branches.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JsonBase, whose fromJson and getString are what readJson builds on.
 */
public class CardData extends JsonBase {
    /**
     * Increments that decodeBytes adds, each plus 3, to its running byte value.
     */
    private static final byte[] byteTable = {};
    /**
     * stateCounter and stateA are rewritten in turn as the other one plus a constant, mod 128;
     * both start non-negative and every added constant is below 128, so both stay within 0 to 127.
     */
    private static int stateCounter = 0;
    /**
     * The branches below test only the parity of these values, so changing any added constant
     * flips which path later calls take.
     */
    private static int stateA = 1;
    private static final String unusedTextA = null;
    /**
     * decryptString reads keyChars[offset + index] for each char it builds, so offset plus length
     * must stay within this array.
     */
    private static char[] keyChars = {};
    /**
     * 64-bit mask that decryptString multiplies by the char position and XORs in before the result
     * is cut to 16 bits.
     */
    private static long keyLong = -7073691688959304999L;
    private static final String unusedTextB = null;
    private static int seedValue = 38;
    /**
     * Written by setCardNumber, the four-argument constructor and readJson; read by toJson and,
     * through getCardNumber, by equals and hashCode.
     */
    private String cardNumber;
    private String expiryDate;
    /**
     * Serialized under the key named by componentType rather than a fixed key, plus a second copy
     * under ComponentIdentifier.TOKEN's value when the type resolves to CARD.
     */
    private String token;
    /**
     * Not itself written to or read from JSON; a receiving instance gets it only from the
     * constructor or setComponentType.
     */
    private String componentType;

    /**
     * Changing the type after a token is stored moves the token to a different key on the next
     * toJson, and changes the key readJson looks it up under.
     */
    public void setComponentType(String str) {
        // The counter updates leave the stored fields untouched; they only shift the branch
        // choices of later calls.
        int next = stateCounter + 29;
        stateA = next % 128;
        componentType = str;
        next = stateCounter + 19;
        stateA = next % 128;
    }

    public void setCardNumber(String str) {
        int next = stateA + 5;
        stateCounter = next % 128;
        boolean odd = next % 2 != 0;
        cardNumber = str;
        if (odd) {
            int length = ((Object[]) null).length;
        }
        next = stateA + 55;
        stateCounter = next % 128;
    }

    /**
     * Leaves every field null; call setComponentType before fromJson so the token lookup has a
     * key.
     */
    public CardData() {
    }

    public void setExpiryDate(String setExpDate) {
        int next = stateA + 51;
        stateCounter = next % 128;
        boolean odd = next % 2 != 0;
        expiryDate = setExpDate;
        if (odd) {
            int quotient = 5 / 0;
        }
    }

    public void setToken(String setToken) {
        int next = stateA + 79;
        stateCounter = next % 128;
        token = setToken;
        next = stateA + 71;
        stateCounter = next % 128;
    }

    /**
     * Parameter order is card number, expiry date, type, token, which differs from the field
     * declaration order; no argument is checked for null.
     */
    public CardData(String setCardNo, String setExpDate, String setType, String setToken) {
        cardNumber = setCardNo;
        expiryDate = setExpDate;
        componentType = setType;
        token = setToken;
    }

    /**
     * Fills this same instance through readJson and returns it rather than a new object, so a
     * caller holding the receiver sees the parsed values.
     */
    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        try {
            int next = stateA + 61;
            stateCounter = next % 128;
            boolean odd = next % 2 != 0;
            CardData ret = readJson(json);
            if (odd) {
                try {
                    ((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps an exception raised by the invoked method; rethrowing the
                    // cause, when there is one, hands the caller the underlying exception instead
                    // of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            next = stateA + 97;
            stateCounter = next % 128;
            return ret;
        } catch (Throwable thrown) {
            // Any throwable, checked ones from the reflective calls included, leaves unchanged
            // through rethrow, although only JSONException is declared.
            throw rethrow(thrown);
        }
    }

    /**
     * Compares the four fields in the order card number, expiry date, component type, token; a
     * null field matches only a null field, and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object other) {
        try {
            int next = stateA + 69;
            stateCounter = next % 128;
            boolean result = false;
            if (other == this) {
                next = stateA + 83;
                stateCounter = next % 128;
                next = stateA + 71;
                stateCounter = next % 128;
                return true;
            }
            // A null argument fails instanceof too, so it returns false here.
            if (!(other instanceof CardData)) {
                next = stateCounter + 59;
                stateA = next % 128;
                next = stateCounter + 73;
                stateA = next % 128;
                return false;
            }
            CardData that = (CardData) other;
            // Asks the other object whether it accepts this one, so a subclass that narrows
            // canEqual keeps equals symmetric.
            if (that.canEqual(this)) {
                String thisCardNumber = getCardNumber();
                String otherCardNumber = that.getCardNumber();
                // Breaking out of differentCardNumber skips every later check and lands on the
                // false return after it; breaking out of sameCardNumber continues to the expiry
                // date.
                differentCardNumber: {
                    sameCardNumber: {
                        if (thisCardNumber == null) {
                            next = stateCounter + 71;
                            stateA = next % 128;
                            if (next % 2 == 0) {
                                try {
                                    ((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                                            .invoke(null, (Object[]) null)).intValue();
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                            if (otherCardNumber == null) {
                                break sameCardNumber;
                            }
                            next = stateCounter + 13;
                            stateA = next % 128;
                            break differentCardNumber;
                        }
                        next = stateCounter + 33;
                        stateA = next % 128;
                        next = stateA + 13;
                        stateCounter = next % 128;
                        boolean equal;
                        try {
                            // Invokes, by reflection on this card number, the one-argument Object
                            // method whose name decryptString yields, passing the other card
                            // number; a false result counts as a mismatch.
                            equal = (Boolean) Object.class.getMethod(decryptString(21, '\0', 6).intern(), Object.class)
                                    .invoke(thisCardNumber, new Object[] {otherCardNumber});
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (!equal) {
                            break differentCardNumber;
                        }
                    }
                    String thisExpiryDate = getExpiryDate();
                    String otherExpiryDate = that.getExpiryDate();
                    sameExpiryDate: {
                        // Two null expiry dates match; a null facing a non-null falls through to
                        // the false return below.
                        if (thisExpiryDate == null) {
                            next = stateA + 83;
                            stateCounter = next % 128;
                            if (otherExpiryDate == null) {
                                break sameExpiryDate;
                            }
                            next = stateA + 51;
                            stateCounter = next % 128;
                        } else {
                            next = stateA + 79;
                            stateCounter = next % 128;
                            next = stateCounter + 105;
                            stateA = next % 128;
                            // The parity of the freshly written stateA chooses which reflective
                            // call compares the two expiry dates; a true result moves on to the
                            // component type.
                            boolean even = next % 2 == 0;
                            try {
                                if (!even) {
                                    if ((Boolean) Object.class.getMethod(decryptString(21, '\0', 6).intern(), Object.class)
                                            .invoke(thisExpiryDate, new Object[] {otherExpiryDate})) {
                                        break sameExpiryDate;
                                    }
                                } else {
                                    Object[] args = {otherExpiryDate};
                                    String name = decryptString(79, '\0', 104).intern();
                                    Class<?>[] types = new Class<?>[0];
                                    types[1] = Object.class;
                                    if ((Boolean) Object.class.getMethod(name, types).invoke(thisExpiryDate, args)) {
                                        break sameExpiryDate;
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
                        // Reached only on an expiry date mismatch, so the answer is false.
                        next = stateCounter + 11;
                        stateA = next % 128;
                        if (next % 2 != 0) {
                            return false;
                        }
                        int length = ((Object[]) null).length;
                        return false;
                    }
                    String thisComponentType = getComponentType();
                    String otherComponentType = that.getComponentType();
                    sameComponentType: {
                        // Same null rule as the expiry date: both null match, one null falls
                        // through to the false return.
                        if (thisComponentType == null) {
                            next = stateCounter + 17;
                            stateA = next % 128;
                            if (otherComponentType == null) {
                                break sameComponentType;
                            }
                            next = stateA + 1;
                            stateCounter = next % 128;
                        } else {
                            next = stateA + 57;
                            stateCounter = next % 128;
                            boolean equal;
                            try {
                                equal = (Boolean) Object.class.getMethod(decryptString(21, '\0', 6).intern(), Object.class)
                                        .invoke(thisComponentType, new Object[] {otherComponentType});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (equal) {
                                break sameComponentType;
                            }
                        }
                        // Reached only on a component type mismatch, so the answer is false.
                        next = stateCounter + 19;
                        stateA = next % 128;
                        if (next % 2 != 0) {
                            return false;
                        }
                        int quotient = 68 / 0;
                        return false;
                    }
                    String thisToken = getToken();
                    String otherToken = that.getToken();
                    sameToken: {
                        // A non-null token is compared reflectively, the call chosen by stateA
                        // parity as for the expiry date; a null token matches only a null token.
                        if (thisToken != null) {
                            next = stateCounter + 107;
                            stateA = next % 128;
                            next = stateCounter + 71;
                            stateA = next % 128;
                            boolean even = next % 2 == 0;
                            try {
                                if (!even) {
                                    if ((Boolean) Object.class.getMethod(decryptString(21, '\0', 6).intern(), Object.class)
                                            .invoke(thisToken, new Object[] {otherToken})) {
                                        break sameToken;
                                    }
                                } else {
                                    Object[] args = new Object[0];
                                    args[0] = otherToken;
                                    String name = decryptString(125, '\0', 50).intern();
                                    Class<?>[] types = new Class<?>[1];
                                    types[1] = Object.class;
                                    if ((Boolean) Object.class.getMethod(name, types).invoke(thisToken, args)) {
                                        break sameToken;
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
                            next = stateCounter + 43;
                            stateA = next % 128;
                            if (otherToken == null) {
                                break sameToken;
                            }
                            next = stateA + 31;
                            stateCounter = next % 128;
                        }
                        // Reached only on a token mismatch, so the answer is false.
                        next = stateCounter + 1;
                        stateA = next % 128;
                        return false;
                    }
                    // All four fields matched, so the result is true.
                    next = stateA + 111;
                    stateCounter = next % 128;
                    if (next % 2 == 0 ? false : !result) {
                        int length = ((Object[]) null).length;
                        return true;
                    }
                    return true;
                }
                // Reached from differentCardNumber: the card numbers differ or exactly one of them
                // is null, so the answer is false.
                next = stateCounter + 61;
                stateA = next % 128;
                if (next % 2 == 0) {
                    int quotient = 3 / 0;
                    return false;
                }
                return false;
            }
            next = stateA + 75;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                result = true;
            }
            next = stateA + 47;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
                return result;
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Folds the four fields, in equals order, into one int with multiplier 59; a non-null field
     * adds the Integer from a reflective no-arg call on it, a null field a fixed constant. Example
     * with seed 59 and every null field scored 43: (59 + 43) * 59 = 6018, +43 = 6061, *59 =
     * 357599, +43 = 357642, *59 = 21100878, +43 = 21100921.
     */
    @Override
    public int hashCode() {
        try {
            int next = stateA + 21;
            stateCounter = next % 128;
            int parity = next % 2;
            // 43 is the null-token score; it is replaced only when the token is present or the
            // null branch's parity picks 72.
            int tokenHash = 43;
            int seed;
            int cardNumberHash;
            int after;
            cardNumberDone: {
                cardNumberNull: {
                    String cardNumberValue;
                    // The parity of the updated stateA picks the starting seed, 59 or -121, which
                    // is added to the card number's score before the first multiply.
                    if (parity == 0) {
                        cardNumberValue = getCardNumber();
                        if (cardNumberValue == null) {
                            seed = 59;
                            break cardNumberNull;
                        }
                        seed = 59;
                    } else {
                        cardNumberValue = getCardNumber();
                        seed = -121;
                        if (cardNumberValue == null) {
                            break cardNumberNull;
                        }
                    }
                    next = stateA + 107;
                    stateCounter = next % 128;
                    next = stateCounter + 125;
                    stateA = next % 128;
                    try {
                        cardNumberHash = (Integer) Object.class.getMethod(decryptString(27, '\ud690', 8).intern(), (Class<?>[]) null)
                                .invoke(cardNumberValue, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // after carries stateA plus an offset into the counter update that follows the
                    // block, on both the present and the null path.
                    after = stateA + 14;
                    break cardNumberDone;
                }
                // A null card number scores 43 or 86, depending on the parity of the new stateA.
                next = stateCounter + 39;
                stateA = next % 128;
                cardNumberHash = next % 2 != 0 ? 43 : 86;
                after = stateA + 94;
            }
            next = after - 1;
            stateCounter = next % 128;
            String expiryDateValue = getExpiryDate();
            // Arithmetic is plain int, so large string scores wrap around silently instead of
            // failing.
            int result = (seed + cardNumberHash) * 59;
            int expiryDateHash;
            if (expiryDateValue != null) {
                next = stateCounter + 23;
                stateA = next % 128;
                next = stateA + 77;
                stateCounter = next % 128;
                boolean odd = next % 2 != 0;
                try {
                    // Parity chooses between two decoded method names for the expiry date's score.
                    expiryDateHash = odd
                            ? (Integer) Object.class.getMethod(decryptString(51, '\ud690', 15).intern(), (Class<?>[]) null)
                                    .invoke(expiryDateValue, (Object[]) null)
                            : (Integer) Object.class.getMethod(decryptString(27, '\ud690', 8).intern(), (Class<?>[]) null)
                                    .invoke(expiryDateValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                next = stateA + 115;
                stateCounter = next % 128;
            } else {
                next = stateCounter + 19;
                stateA = next % 128;
                // A null expiry date scores 43 or 110, depending on parity.
                expiryDateHash = next % 2 != 0 ? 43 : 110;
            }
            result = result + expiryDateHash;
            String componentTypeValue = getComponentType();
            result = result * 59;
            int componentTypeHash;
            if (componentTypeValue != null) {
                next = stateCounter + 103;
                stateA = next % 128;
                next = stateCounter + 31;
                stateA = next % 128;
                boolean even = next % 2 == 0;
                try {
                    // As for the expiry date, parity picks one of two decoded method names for the
                    // component type's score; a null type always scores 43.
                    componentTypeHash = even
                            ? (Integer) Object.class.getMethod(decryptString(50, '\ud690', 100).intern(), (Class<?>[]) null)
                                    .invoke(componentTypeValue, (Object[]) null)
                            : (Integer) Object.class.getMethod(decryptString(27, '\ud690', 8).intern(), (Class<?>[]) null)
                                    .invoke(componentTypeValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                next = stateCounter + 111;
                stateA = next % 128;
            } else {
                next = stateCounter + 21;
                stateA = next % 128;
                next = stateCounter + 21;
                stateA = next % 128;
                componentTypeHash = 43;
            }
            result = result + componentTypeHash;
            String tokenValue = getToken();
            result = result * 59;
            // A null token keeps 43 unless the new stateA is even, which gives 72.
            if (tokenValue == null) {
                next = stateCounter + 51;
                stateA = next % 128;
                if (next % 2 == 0) {
                    tokenHash = 72;
                }
            } else {
                next = stateCounter + 113;
                stateA = next % 128;
                next = stateCounter + 71;
                stateA = next % 128;
                boolean even = next % 2 == 0;
                try {
                    tokenHash = even
                            ? (Integer) Object.class.getMethod(decryptString(121, '\ud690', 57).intern(), (Class<?>[]) null)
                                    .invoke(tokenValue, (Object[]) null)
                            : (Integer) Object.class.getMethod(decryptString(27, '\ud690', 8).intern(), (Class<?>[]) null)
                                    .invoke(tokenValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                next = stateA + 83;
                stateCounter = next % 128;
            }
            result = result + tokenHash;
            next = stateA + 97;
            stateCounter = next % 128;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Accepts any CardData, subclasses included; a subclass adding fields would override this to
     * accept only its own type, which equals then checks from the other side.
     */
    protected boolean canEqual(Object other) {
        int next = stateCounter + 57;
        stateA = next % 128;
        boolean result = other instanceof CardData;
        next = stateCounter + 27;
        stateA = next % 128;
        return result;
    }

    public String getCardNumber() {
        int next = stateA + 103;
        stateCounter = next % 128;
        String ret = cardNumber;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        next = stateCounter + 69;
        stateA = next % 128;
        if (next % 2 != 0) {
            return ret;
        }
        int length = ((Object[]) null).length;
        return ret;
    }

    public String getExpiryDate() {
        try {
            int next = stateCounter + 81;
            stateA = next % 128;
            boolean even = next % 2 == 0;
            String ret = expiryDate;
            if (even) {
                try {
                    ((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return ret;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getComponentType() {
        try {
            int next = stateA + 5;
            stateCounter = next % 128;
            String ret = componentType;
            next = stateA + 45;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                try {
                    ((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    return ret;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return ret;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getToken() {
        int next = stateCounter + 111;
        stateA = next % 128;
        String ret = token;
        next = stateA + 27;
        stateCounter = next % 128;
        return ret;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // org.json drops a key whose value is null, so a null card number or expiry date
            // leaves no entry rather than a JSON null.
            JSONObject object = new JSONObject().put(decryptString(0, '\u470e', 8).intern(), cardNumber)
                    .put(decryptString(8, '\ud301', 13).intern(), expiryDate);
            // The token's key is the componentType string itself, so two instances with different
            // types write their tokens under different keys.
            object.put(componentType, token);
            // A card entry is also published under the token identifier.
            if (ComponentIdentifier.fromValue(componentType).equals(ComponentIdentifier.CARD)) {
                int next = stateA + 97;
                stateCounter = next % 128;
                object.put(ComponentIdentifier.TOKEN.getValue(), token);
                if (next % 2 != 0) {
                    try {
                        ((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                next = stateA + 61;
                stateCounter = next % 128;
            }
            int next = stateCounter + 39;
            stateA = next % 128;
            if (next % 2 != 0) {
                return object;
            }
            try {
                ((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return object;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public CardData readJson(JSONObject data) throws JSONException {
        int next = stateCounter + 11;
        stateA = next % 128;
        // super.fromJson runs first, so the getString lookups that follow see whatever state it
        // builds from data.
        super.fromJson(data);
        cardNumber = getString(decryptString(0, '\u470e', 8).intern());
        expiryDate = getString(decryptString(8, '\ud301', 13).intern());
        // The token is looked up under the current componentType, which readJson never sets, so
        // the caller must already have set it to the key toJson used.
        token = getString(componentType);
        next = stateCounter + 25;
        stateA = next % 128;
        // Returns this, the same instance fromJson hands back.
        return this;
    }

    // Decodes an encoded string constant from keyChars.
    private static String decryptString(int offset, char key, int length) {
        int next = stateCounter + 125;
        stateA = next % 128;
        char[] chars = new char[length];
        int index = 0;
        // stateA is not written inside this loop, so every pass takes the same branch as the
        // first.
        while (index < length) {
            int step = stateA + 33;
            stateCounter = step % 128;
            if (step % 2 != 0) {
                chars[index] = (char) (int) ((keyChars[offset * index] ^ index & keyLong) & key);
                index += 38;
                continue;
            }
            // Each char is keyChars[offset + index] XOR index * keyLong XOR key, cut to its low 16
            // bits; at index 0 the product is 0, so the first char is keyChars[offset] ^ key.
            chars[index] = (char) (int) (keyChars[offset + index] ^ index * keyLong ^ key);
            index++;
        }
        // The result has exactly length chars, one per filled position.
        return new String(chars);
    }

    // Builds a short ASCII string from the byte table.
    private static String decodeBytes(short lengthSeed, int valueSeed, int indexSeed) {
        // Every call in this class passes three zero seeds, which gives length 8, a starting value
        // of 104 and table reads from index 4.
        int value = valueSeed * 3 + 104;
        byte[] table = byteTable;
        int length = 8 - lengthSeed * 3;
        int index = 4 - indexSeed * 2;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = last + index + 3;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Writes the current value, returns once the last position is filled, and otherwise
            // advances value by the next table byte plus 3.
            bytes[position] = (byte) value;
            if (position == last) {
                // With high byte 0, this String constructor maps each byte to the char with the
                // same low 8 bits, so output chars range from 0 to 255.
                return new String(bytes, 0);
            }
            position++;
            byte delta = table[index];
            index++;
            value = value + delta + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the compiler accepts throwing a checked
        // exception here; the RuntimeException return type only lets callers write throw
        // rethrow(x), since the method never returns normally.
        throw (T) thrown;
    }
}
