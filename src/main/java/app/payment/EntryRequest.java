package app.payment;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EntryRequest extends Transaction3 {
    private static final long serialVersionUID = 6057959135802603102L;
    private static long maskKeyA;
    private static long maskKeyB;
    private static final byte[] encodedData;
    private static int baseValue;
    // Counters that drive the opaque branch predicates below.
    private static int seqIndex;
    private static int lastCode;
    private static int stateFlag;
    private static String typeName;
    private static int sequence;
    private String label3;
    private JsonPayload3 content;

    static {
        sequence = 1;
        initKeyA();
        encodedData = new byte[]{};
        baseValue = 207;
        int next = sequence + 117;
        seqIndex = next % 128;
        String encodedType;
        if ((next % 2 != 0 ? 46 : 88) != 88) {
            lastCode = 1;
            stateFlag = 0;
            initKeyB();
            encodedType = decodeChars(new char[]{});
        } else {
            lastCode = 0;
            stateFlag = 1;
            initKeyB();
            encodedType = decodeChars(new char[]{});
        }
        typeName = decodeString(encodedType.intern()).intern();
        int step = stateFlag + 43;
        lastCode = step % 128;
        if (step % 2 != 0) {
            int more = seqIndex + 89;
            sequence = more % 128;
            int moreParity = more % 2;
        }
    }

    @Override
    public JsonModel fromJson(JSONObject obj) throws JSONException {
        int sum = stateFlag + 30;
        int decremented = ~sum + ((sum & ~0) << 1);
        lastCode = decremented % 128;
        int parity = decremented % 2;
        int trapMarker;
        Transaction3 result;
        parsed: {
            trapped: {
                int branch;
                if (parity != 0) {
                    int next = seqIndex + 31;
                    sequence = next % 128;
                    int nextParity = next % 2;
                    branch = 29;
                } else {
                    branch = 92;
                }
                trapMarker = 0;
                if (branch == 29) {
                    break trapped;
                }
                result = parseFields(obj);
                int next = seqIndex + 75;
                sequence = next % 128;
                int nextParity = next % 2;
                break parsed;
            }
            result = parseFields(obj);
            int trap = 34 / 0;
        }
        int step = sequence + 31;
        seqIndex = step % 128;
        if ((step % 2 == 0 ? 1 : trapMarker) != 1) {
            int length = ((Object[]) null).length;
            return result;
        }
        return result;
    }

    public void setContent(JsonPayload3 json) {
        int state = stateFlag;
        int doubled = (state ^ 0x5b | state & 0x5b) << 1;
        int negated = -(~state & 0x5b | state & ~0x5b);
        int sum = (doubled & negated) + (negated | doubled);
        lastCode = sum % 128;
        int marker = sum % 2 != 0 ? 67 : 81;
        this.content = json;
        if (marker != 81) {
            int trap = 7 / 0;
        } else {
            int next = seqIndex + 43;
            sequence = next % 128;
            int nextParity = next % 2;
        }
        int code = lastCode;
        int shifted = ((code | 0xe) << 1) - (code ^ 0xe);
        int adjusted = (shifted & ~0) + (shifted | 0xffffffff);
        stateFlag = adjusted % 128;
        if (adjusted % 2 == 0) {
            int next = seqIndex + 103;
            sequence = next % 128;
            int nextParity = next % 2;
        }
    }

    public void setLabel3(String first) {
        int next = seqIndex + 43;
        sequence = next % 128;
        int parity = next % 2;
        int trapFlag;
        decided: {
            if (parity == 0) {
                int state = stateFlag;
                int low = state & 4;
                int folded = (low | low) % 1;
                int flipped = state ^ 4;
                int negated = -(flipped | flipped & ~0);
                int product = (folded ^ negated) * (negated & folded);
                lastCode = product >>> 19427;
                if (product >>> 5 != 0) {
                    trapFlag = 1;
                    break decided;
                }
            } else {
                int state = stateFlag;
                int common = state & 0x63;
                int doubled = (state ^ 0x63 | common) << 1;
                int negated = -((state | 0x63) & ~common);
                int sum = (doubled & negated) + (negated | doubled);
                lastCode = sum % 128;
                if (sum % 2 != 0) {
                    trapFlag = 1;
                    break decided;
                }
            }
            int step = seqIndex + 79;
            sequence = step % 128;
            int stepParity = step % 2;
            int again = seqIndex + 99;
            sequence = again % 128;
            if (again % 2 == 0) {
            }
            trapFlag = 0;
        }
        if (trapFlag != 1) {
            this.label3 = first;
        } else {
            this.label3 = first;
            int trap = 61 / 0;
        }
        int state = stateFlag;
        int sum = ((state | 0x37) << 1) - (state ^ 0x37);
        lastCode = sum % 128;
        if ((sum % 2 != 0 ? 52 : 49) != 52) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    @Override
    public boolean equals(Object other) {
        try {
            int state = stateFlag;
            int doubled = (state ^ 0x43 | state & 0x43) << 1;
            int negated = -(~state & 0x43 | state & ~0x43);
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            lastCode = sum % 128;
            int parity = sum % 2;
            int fallback = 10;
            notSame: {
                if ((parity != 0 ? 72 : 10) != 10) {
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
                    int sameMarker;
                    if (other == this) {
                        sameMarker = 64;
                    } else {
                        int next = seqIndex + 23;
                        sequence = next % 128;
                        sameMarker = next % 2 == 0 ? 81 : 40;
                    }
                    if (sameMarker != 64) {
                        break notSame;
                    }
                } else if ((other == this ? 1 : 0) == 0) {
                    break notSame;
                }
                int code = lastCode;
                int total = (code & 0x25) + (code | 0x25);
                stateFlag = total % 128;
                if ((total % 2 == 0 ? 10 : 91) != 10) {
                    return true;
                }
                int trap = 97 / 0;
                return true;
            }
            int typeMarker;
            if (!(other instanceof EntryRequest)) {
                typeMarker = 63;
            } else {
                int next = sequence + 15;
                seqIndex = next % 128;
                int nextParity = next % 2;
                typeMarker = 32;
            }
            if (typeMarker != 32) {
                int current = stateFlag;
                int masked = current & 0x1f;
                int total = masked + (current ^ 0x1f | masked);
                lastCode = total % 128;
                if (total % 2 != 0) {
                    int next = seqIndex + 45;
                    sequence = next % 128;
                    if ((next % 2 == 0 ? 34 : fallback) != 34) {
                    }
                } else {
                    int next = sequence + 1;
                    seqIndex = next % 128;
                    int nextParity = next % 2;
                }
                return false;
            }
            EntryRequest that = (EntryRequest) other;
            int canEqualMarker;
            if (!that.canEqual(this)) {
                int next = sequence + 41;
                seqIndex = next % 128;
                int nextParity = next % 2;
                canEqualMarker = 0;
            } else {
                canEqualMarker = 1;
            }
            if (canEqualMarker != 1) {
                int current = stateFlag;
                int total = ((current | 0x78) << 1) - (current ^ 0x78) - 0 - 1;
                lastCode = total % 128;
                int totalParity = total % 2;
                int again = stateFlag + 3 - 1 - 1;
                lastCode = again % 128;
                if ((again % 2 != 0 ? 0 : 1) != 1) {
                    int next = sequence + 51;
                    seqIndex = next % 128;
                    int nextParity = next % 2;
                    try {
                        if (nextParity != 0) {
                            ((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                                    .invoke(null, (Object[]) null)).intValue();
                            return false;
                        }
                        ((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                        return false;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                return false;
            }
            JsonPayload3 ownContent = getContent();
            JsonPayload3 otherContent = that.getContent();
            contentEqual: {
                contentDiffers: {
                    if ((ownContent == null ? 1 : 0) != 1) {
                        int code = lastCode;
                        int masked = code & 0x15;
                        int total = masked + (code ^ 0x15 | masked);
                        stateFlag = total % 128;
                        int totalParity = total % 2;
                        int again = stateFlag + 28 - 1;
                        lastCode = again % 128;
                        int oddMarker = again % 2 != 0 ? 1 : 0;
                        boolean same;
                        reflective: {
                            int differs;
                            try {
                                if (oddMarker != 1) {
                                    Object[] args = {otherContent};
                                    same = (Boolean) Object.class
                                            .getMethod(decodeString(decodeChars(new char[]{}).intern()).intern(), Object.class)
                                            .invoke(ownContent, args);
                                    break reflective;
                                }
                                Object[] args = new Object[1];
                                args[1] = otherContent;
                                String name = decodeString(decodeChars(new char[]{}).intern()).intern();
                                Class<?>[] types = new Class<?>[0];
                                types[1] = Object.class;
                                differs = !((Boolean) Object.class.getMethod(name, types).invoke(ownContent, args)).booleanValue() ? 1 : 0;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (differs != 1) {
                                break contentEqual;
                            }
                            break contentDiffers;
                        }
                        int sameMarker;
                        if (!same) {
                            int next = seqIndex + 101;
                            sequence = next % 128;
                            if (next % 2 == 0) {
                            }
                            sameMarker = 0;
                        } else {
                            sameMarker = 1;
                        }
                        if (sameMarker == 1) {
                            break contentEqual;
                        }
                    } else {
                        int code = lastCode;
                        int total = ((code | 0x65) << 1) - (code ^ 0x65);
                        stateFlag = total % 128;
                        int trapMarker;
                        if (total % 2 == 0) {
                            int next = seqIndex + 65;
                            sequence = next % 128;
                            int nextParity = next % 2;
                            trapMarker = 1;
                        } else {
                            trapMarker = 0;
                        }
                        if (trapMarker != 0) {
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
                            if (otherContent == null) {
                                break contentEqual;
                            }
                        } else if (otherContent == null) {
                            break contentEqual;
                        }
                        int again = stateFlag + 53 - 1 - 1;
                        lastCode = again % 128;
                        int againParity = again % 2;
                    }
                }
                int current = stateFlag + 98;
                int adjusted = (current & ~0) + (current | 0xffffffff);
                lastCode = adjusted % 128;
                if ((adjusted % 2 != 0 ? 40 : 80) != 40) {
                    return false;
                }
                int trap = 49 / 0;
                return false;
            }
            String ownPreview = getPreview();
            String otherPreview = that.getPreview();
            int nullMarker;
            if (ownPreview == null) {
                nullMarker = 1;
            } else {
                int next = sequence + 51;
                seqIndex = next % 128;
                int nextParity = next % 2;
                nullMarker = 0;
            }
            previewEqual: {
                if (nullMarker != 1) {
                    int code = lastCode;
                    int xor = code & ~0x2b | ~code & 0x2b;
                    int carry = (code & 0x2b) << 1;
                    int total = (xor & carry) + (carry | xor);
                    stateFlag = total % 128;
                    int totalParity = total % 2;
                    boolean same;
                    try {
                        Object[] args = {otherPreview};
                        same = (Boolean) Object.class
                                .getMethod(decodeString(decodeChars(new char[]{}).intern()).intern(), Object.class)
                                .invoke(ownPreview, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int differs;
                    if (!same) {
                        differs = 1;
                    } else {
                        int next = seqIndex + 115;
                        sequence = next % 128;
                        int nextParity = next % 2;
                        differs = 0;
                    }
                    if (differs == 0) {
                        break previewEqual;
                    }
                } else {
                    int current = stateFlag;
                    int xor = current ^ 0x69;
                    int total = ((current & 0x69 | xor) << 1) - xor;
                    lastCode = total % 128;
                    int totalParity = total % 2;
                    if (otherPreview == null) {
                        break previewEqual;
                    }
                    int code = lastCode;
                    int masked = code & 0x67;
                    int doubledSum = (code ^ 0x67 | masked) << 1;
                    int negatedSum = -((code | 0x67) & ~masked);
                    int result = (doubledSum & negatedSum) + (negatedSum | doubledSum);
                    stateFlag = result % 128;
                    int resultParity = result % 2;
                }
                int current = stateFlag;
                int masked = current & 0x13;
                int total = ((current | 0x13) & ~masked) - ~-(-(masked << 1)) - 1;
                lastCode = total % 128;
                int totalParity = total % 2;
                return false;
            }
            int code = lastCode;
            int total = ((code | 0x31) << 1) - (code ^ 0x31);
            stateFlag = total % 128;
            int totalParity = total % 2;
            return true;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public int hashCode() {
        try {
            int next = sequence + 79;
            seqIndex = next % 128;
            int nextParity = next % 2;
            int state = stateFlag;
            int sum = ((state | 0x7d) << 1) - (~state & 0x7d | state & ~0x7d);
            lastCode = sum % 128;
            if (sum % 2 != 0) {
                int step = sequence + 51;
                seqIndex = step % 128;
                int stepParity = step % 2;
            }
            JsonPayload3 json = getContent();
            int nullHash = 43;
            int contentHash;
            if ((json == null ? 73 : 94) != 94) {
                int step = lastCode + 20 - 1;
                stateFlag = step % 128;
                int stepParity = step % 2;
                int current = stateFlag;
                int added = (current & 0x2e) + (current | 0x2e);
                int adjusted = ((added | 0xffffffff) << 1) - ~added;
                lastCode = adjusted % 128;
                if (adjusted % 2 == 0) {
                    int more = sequence + 97;
                    seqIndex = more % 128;
                    int moreParity = more % 2;
                }
                contentHash = 43;
            } else {
                int current = stateFlag;
                int added = (current & 0x1d) + (current | 0x1d);
                lastCode = added % 128;
                int addedParity = added % 2;
                int step = lastCode + 13;
                stateFlag = step % 128;
                int marker = step % 2 == 0 ? 41 : 37;
                try {
                    if (marker != 37) {
                        contentHash = (Integer) Object.class
                                .getMethod(decodeString(decodeChars(new char[]{}).intern()).intern(), (Class<?>[]) null)
                                .invoke(json, (Object[]) null);
                        int length = ((Object[]) null).length;
                    } else {
                        contentHash = (Integer) Object.class
                                .getMethod(decodeString(decodeChars(new char[]{}).intern()).intern(), (Class<?>[]) null)
                                .invoke(json, (Object[]) null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int more = lastCode + 19 - 1 - 1;
                stateFlag = more % 128;
                if (more % 2 == 0) {
                    int extra = sequence + 69;
                    seqIndex = extra % 128;
                    if (extra % 2 != 0) {
                    }
                }
            }
            int positive = -(-contentHash);
            int seeded = (0x3b & positive) + (positive | 0x3b);
            String preview = getPreview();
            int scaled = seeded * 59;
            int previewHash;
            if ((preview == null ? 46 : 43) != 46) {
                int current = stateFlag;
                int added = (current & 0x52) + (current | 0x52) - 1;
                lastCode = added % 128;
                if (added % 2 == 0) {
                    int more = seqIndex + 67;
                    sequence = more % 128;
                    int moreParity = more % 2;
                }
                try {
                    previewHash = (Integer) Object.class
                            .getMethod(decodeString(decodeChars(new char[]{}).intern()).intern(), (Class<?>[]) null)
                            .invoke(preview, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    int more = sequence + 89;
                    seqIndex = more % 128;
                    if ((more % 2 != 0 ? 33 : 32) != 33) {
                        throw e;
                    }
                    int trap = 90 / 0;
                    throw e;
                }
                int more = seqIndex + 29;
                sequence = more % 128;
                if (more % 2 == 0) {
                    int code = lastCode;
                    int product = (code ^ 0x7f) * (code & 0x7f);
                    stateFlag = product << 8071;
                    int shifted = product << 5;
                } else {
                    int code = lastCode;
                    int total = (code & 7) + (code | 7);
                    stateFlag = total % 128;
                    int totalParity = total % 2;
                }
            } else {
                int code = lastCode;
                int added = (code & 0x60) + (code | 0x60);
                int adjusted = (added & ~0) + (added | 0xffffffff);
                stateFlag = adjusted % 128;
                int marker;
                if (adjusted % 2 == 0) {
                    int more = seqIndex + 65;
                    sequence = more % 128;
                    marker = more % 2 == 0 ? 74 : 88;
                } else {
                    marker = 45;
                }
                previewHash = marker == 88 ? 27 : nullHash;
            }
            int combined = scaled - (~previewHash & ~0 | previewHash & 0);
            int hash = (combined & ~0) + (combined | 0xffffffff);
            int code = lastCode;
            int added = (code & 0x37) + (code | 0x37);
            stateFlag = added % 128;
            int marker;
            if (added % 2 == 0) {
                marker = 28;
            } else {
                int more = sequence + 115;
                seqIndex = more % 128;
                marker = more % 2 != 0 ? 0 : 38;
            }
            if (marker != 38) {
                int more = seqIndex + 103;
                sequence = more % 128;
                int moreParity = more % 2;
                try {
                    if (moreParity == 0) {
                        ((Integer) Object.class.getMethod(decodeBytes((byte) 1, (byte) 1, (byte) 1), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                        return hash;
                    }
                    ((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    return hash;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return hash;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean canEqual(final Object other) {
        try {
            int state = stateFlag;
            int sum = (state & 0x61) + (state | 0x61);
            lastCode = sum % 128;
            int parity = sum % 2;
            int trapMarker;
            if (parity != 0) {
                int next = seqIndex + 27;
                sequence = next % 128;
                int nextParity = next % 2;
                trapMarker = 1;
            } else {
                int next = sequence + 113;
                seqIndex = next % 128;
                int nextParity = next % 2;
                trapMarker = 0;
            }
            boolean result;
            if (trapMarker != 0) {
                result = other instanceof EntryRequest;
                int next = sequence + 79;
                seqIndex = next % 128;
                int oddMarker = next % 2 != 0 ? 1 : 0;
                try {
                    if (oddMarker != 1) {
                        ((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                    } else {
                        ((Integer) Object.class.getMethod(decodeBytes((byte) 1, (byte) 1, (byte) 1), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                result = other instanceof EntryRequest;
            }
            int current = stateFlag + 18;
            int adjusted = ((current | 0xffffffff) << 1) - ~current;
            lastCode = adjusted % 128;
            int adjustedParity = adjusted % 2;
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** The card's risk settings (retry limit, active flag). */
    public Card.Settings getSettings() {
        return getContent().getModel().getPayload().getSettings();
    }

    public JsonPayload3 getContent() {
        try {
            int next = seqIndex + 73;
            sequence = next % 128;
            int nextParity = next % 2;
            int state = stateFlag;
            int safeMarker = 1;
            int sum = ((state | 0x4b) << 1) - (state ^ 0x4b);
            lastCode = sum % 128;
            if (sum % 2 != 0) {
                int step = seqIndex + 91;
                sequence = step % 128;
                int stepParity = step % 2;
                safeMarker = 0;
            } else {
                int step = seqIndex + 107;
                sequence = step % 128;
                int stepParity = step % 2;
            }
            JsonPayload3 json;
            if (safeMarker != 0) {
                json = this.content;
            } else {
                json = this.content;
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
            int step = sequence + 125;
            seqIndex = step % 128;
            int stepParity = step % 2;
            return json;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String getPreview() {
        int next = sequence + 49;
        seqIndex = next % 128;
        int nextParity = next % 2;
        int step = seqIndex + 41;
        sequence = step % 128;
        int stepParity = step % 2;
        int state = stateFlag;
        int masked = state & 0x37;
        int safeMarker = 1;
        int doubled = (state ^ 0x37 | masked) << 1;
        int negated = -((state | 0x37) & ~masked);
        int sum = (doubled & negated) + (negated | doubled);
        lastCode = sum % 128;
        if (sum % 2 != 0) {
            safeMarker = 0;
        } else {
            int more = sequence + 31;
            seqIndex = more % 128;
            int moreParity = more % 2;
        }
        String preview = label3;
        if (safeMarker == 0) {
            int length = ((Object[]) null).length;
        }
        return preview;
    }

    @Override
    public Transaction3 parseFields(JSONObject jsonObject) throws JSONException {
        try {
            int next = sequence + 85;
            seqIndex = next % 128;
            int nextParity = next % 2;
            int state = stateFlag;
            int sum = (state ^ 0xd) + ((state & 0xd) << 1);
            lastCode = sum % 128;
            if (sum % 2 != 0) {
                int step = sequence + 15;
                seqIndex = step % 128;
                int stepParity = step % 2;
            }
            super.parseFields(jsonObject);
            setCount(1);
            this.content = getObject(typeName, true, JsonPayload3.class);
            holder = getObject(decodeString(decodeChars(new char[]{}).intern()).intern(), false, AppException.class);
            if (ArrayHelper.anyNull(new Object[]{holder})) {
                holder = new AppException();
                int current = stateFlag;
                int masked = current & 0x4d;
                int merged = -(-(current ^ 0x4d | masked));
                int total = (masked ^ merged) + ((merged & masked) << 1);
                lastCode = total % 128;
                if (total % 2 != 0) {
                    int more = seqIndex + 95;
                    sequence = more % 128;
                    if ((more % 2 == 0 ? 95 : 99) != 95) {
                    }
                }
            }
            int current = stateFlag;
            int masked = current & 0x17;
            int total = ((current ^ 0x17 | masked) << 1) - ((0x17 | current) & ~masked);
            lastCode = total % 128;
            int trapMarker;
            if (total % 2 == 0) {
                int more = seqIndex + 107;
                sequence = more % 128;
                if ((more % 2 == 0 ? 63 : 22) == 22) {
                    trapMarker = 0;
                } else {
                    trapMarker = 1;
                }
            } else {
                trapMarker = 1;
            }
            if (trapMarker != 1) {
                return this;
            }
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
            int more = sequence + 119;
            seqIndex = more % 128;
            int moreParity = more % 2;
            return this;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean isReady() {
        try {
            int next = seqIndex + 27;
            sequence = next % 128;
            int nextParity = next % 2;
            int step = sequence + 87;
            seqIndex = step % 128;
            int mixed;
            int code;
            if ((step % 2 != 0 ? 47 : 17) != 17) {
                mixed = stateFlag * 96;
                code = mixed << 30621;
            } else {
                mixed = stateFlag + 109;
                code = mixed % 128;
            }
            lastCode = code;
            int mixedParity = mixed % 2;
            byte[] extraBytes = getContent().getModel().getPayload().getBlock().getExtraBytes();
            boolean noted = hasNote();
            boolean ready = true;
            int unnotedMarker = noted ? 0 : 1;
            checked: {
                if (unnotedMarker == 0) {
                    int current = lastCode + 120;
                    int adjusted = (current & ~0) + (current | 0xffffffff);
                    stateFlag = adjusted % 128;
                    int adjustedParity = adjusted % 2;
                    if ((extraBytes != null ? 1 : 0) == 0) {
                        int more = sequence + 123;
                        seqIndex = more % 128;
                        if (more % 2 != 0) {
                            int shifted = lastCode >> -1 >> 0;
                            int product = (shifted | 0xffffffff) * (shifted & ~0);
                            stateFlag = product >> 26591;
                            int reduced = product >> 4;
                        } else {
                            int shifted = lastCode + 107 - 1;
                            int reduced = (shifted & ~0) + (shifted | 0xffffffff);
                            stateFlag = reduced % 128;
                            int reducedParity = reduced % 2;
                        }
                        ready = false;
                        break checked;
                    }
                }
                int more = sequence + 31;
                seqIndex = more % 128;
                if ((more % 2 != 0 ? 0 : 80) != 80) {
                    int shifted = lastCode * -23 << 0;
                    int product = (shifted | 0xffffffff) * ~shifted;
                    stateFlag = product + 15042;
                    int reduced = product >> 5;
                } else {
                    int shifted = lastCode + 59 - 1;
                    int adjusted = (shifted & ~0) + (shifted | 0xffffffff);
                    stateFlag = adjusted % 128;
                    int adjustedParity = adjusted % 2;
                }
            }
            int last = lastCode + 73;
            stateFlag = last % 128;
            if (last % 2 == 0) {
                int more = sequence + 65;
                seqIndex = more % 128;
                int moreParity = more % 2;
            }
            return ready;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public List<byte[]> getChunks() {
        int next = sequence + 99;
        seqIndex = next % 128;
        int nextParity = next % 2;
        int step = lastCode + 74 - 0 - 1;
        stateFlag = step % 128;
        if (step % 2 == 0) {
            int more = seqIndex + 123;
            sequence = more % 128;
            int moreParity = more % 2;
            int again = seqIndex + 37;
            sequence = again % 128;
            int againParity = again % 2;
        }
        List<byte[]> chunks = Arrays.asList(new byte[][]{content.getModel().getPayload().getBlock().getBytes()});
        int more = seqIndex + 15;
        sequence = more % 128;
        int moreParity = more % 2;
        int state = stateFlag;
        int sum = ((state ^ 0x21 | state & 0x21) << 1) - (~state & 0x21 | state & ~0x21);
        lastCode = sum % 128;
        int sumParity = sum % 2;
        int last = sequence + 25;
        seqIndex = last % 128;
        if ((last % 2 != 0 ? 60 : 9) != 60) {
            return chunks;
        }
        int trap = 21 / 0;
        return chunks;
    }

    @Override
    public CardScheme getStatus() {
        int next = seqIndex + 33;
        sequence = next % 128;
        int nextParity = next % 2;
        int state = stateFlag;
        int flipped = state ^ 0x41;
        int carry = -(-((state & 0x41) << 1));
        int sum = (flipped & carry) + (carry | flipped);
        lastCode = sum % 128;
        int parity = sum % 2;
        int marker;
        if (parity != 0) {
            int step = seqIndex + 111;
            sequence = step % 128;
            marker = (step % 2 == 0 ? 1 : 0) != 1 ? 63 : 39;
        } else {
            marker = 21;
        }
        CardScheme scheme;
        if (marker != 63) {
            scheme = CardScheme.PURE;
        } else {
            scheme = CardScheme.PURE;
            int trap = 79 / 0;
        }
        return scheme;
    }

    public void release() throws JSONException {
        try {
            int code = lastCode;
            int sum = ((code ^ 0x7b | code & 0x7b) << 1) - (~code & 0x7b | code & ~0x7b);
            stateFlag = sum % 128;
            int trapMarker;
            if (sum % 2 == 0) {
                trapMarker = 1;
            } else {
                int next = seqIndex + 99;
                sequence = next % 128;
                if (next % 2 == 0) {
                }
                trapMarker = 0;
            }
            if (trapMarker != 1) {
                holder.validate();
                content.flushModel();
            } else {
                holder.validate();
                content.flushModel();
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
                int next = sequence + 47;
                seqIndex = next % 128;
                int nextParity = next % 2;
            }
            int step = stateFlag + 121 - 1;
            int adjusted = (step & ~0) + (step | 0xffffffff);
            lastCode = adjusted % 128;
            int adjustedParity = adjusted % 2;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes a masked string; the first four characters act as the key prefix.
    private static String decodeString(String encoded) {
        try {
            Object source = encoded;
            int next = sequence + 49;
            seqIndex = next % 128;
            int nextParity = next % 2;
            int trapMarker = 1;
            if ((encoded != null ? 0 : 1) == 0) {
                int step = stateFlag + 69;
                lastCode = step % 128;
                int stepParity = step % 2;
                source = encoded.toCharArray();
            }
            char[] chars = CharDecoder.decode(maskKeyB, (char[]) source);
            int index = 4;
            while (index < chars.length) {
                int step = lastCode + 23;
                stateFlag = step % 128;
                int stepParity = step % 2;
                long mixed = chars[index] ^ chars[index % 4];
                long offset = index - 4;
                chars[index] = (char) (int) (mixed ^ offset * maskKeyB);
                index++;
            }
            String decoded = new String(chars, 4, chars.length - 4);
            int step = seqIndex + 37;
            sequence = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                int more = stateFlag + 45;
                lastCode = more % 128;
                if (more % 2 == 0) {
                    return decoded;
                }
            } else {
                int shifted = stateFlag << 27;
                lastCode = shifted - 3847;
                if (shifted / 4 == 0) {
                    return decoded;
                }
            }
            int last = seqIndex + 27;
            sequence = last % 128;
            int lastMarker = last % 2 == 0 ? 0 : trapMarker;
            if (lastMarker != 0) {
                int trap = 37 / 0;
                return decoded;
            }
            return decoded;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static String decodeChars(char[] encoded) {
        int next = seqIndex + 57;
        sequence = next % 128;
        int nextParity = next % 2;
        char seed = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        int index = 1;
        while (index < encoded.length) {
            int target = index - 1;
            long mixed = encoded[index] ^ index * seed;
            decoded[target] = (char) (int) (mixed ^ maskKeyA);
            index++;
            int step = sequence + 13;
            seqIndex = step % 128;
            int stepParity = step % 2;
        }
        String result = new String(decoded);
        int last = seqIndex + 65;
        sequence = last % 128;
        int lastParity = last % 2;
        return result;
    }

    static void initKeyA() {
        maskKeyA = 3492009796863086033L;
    }

    static void initKeyB() {
        int next = sequence + 7;
        seqIndex = next % 128;
        int nextParity = next % 2;
        maskKeyB = 3704575639894721379L;
        int step = seqIndex + 67;
        sequence = step % 128;
        int marker = step % 2 == 0 ? 52 : 43;
        if (marker != 43) {
            int length = ((Object[]) null).length;
        }
    }

    @SuppressWarnings("deprecation")
    private static String decodeBytes(byte first, byte second, byte third) {
        int value = first * 3 + 104;
        byte[] data = encodedData;
        int offset = second * 3 + 4;
        int length = third * 2 + 8;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        if ((data == null ? 1 : 0) != 1) {
            position = 0;
        } else {
            int next = sequence + 39;
            seqIndex = next % 128;
            int nextParity = next % 2;
            position = 0;
            value = offset + -last + 3;
            offset++;
        }
        while (true) {
            out[position] = (byte) value;
            int following = position + 1;
            if (position == last) {
                return new String(out, 0);
            }
            byte delta = data[offset];
            int step = seqIndex + 35;
            sequence = step % 128;
            int stepParity = step % 2;
            position = following;
            value = value + -delta + 3;
            offset++;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
