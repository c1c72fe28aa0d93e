/*
 * Builds and sends tracing records for payment events through a fluent builder.
 * RequestFactory.create makes a RequestBuilder whose constructor opens a tracing event from
 * SdkConfig and puts the event, the level's ordinal and an action text into it; each setter then
 * writes one more value into that event and returns the same builder. A record is finished by
 * execute, close or runAsync, which sign it from the identity token and device details, put either
 * the params map or the event type, and init the channel; close and runAsync also flush it. Four
 * static counters, shared by every builder, are advanced by the calls and pick between pairs of
 * branches, mostly by their parity.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.security.NoSuchAlgorithmException;
import java.util.Map;

import vm.CharCipher2;

import org.json.JSONObject;

public class RequestFactory {

    private static final String SUCCESS = "success";
    private static final String FAILURE = "failure";
    /**
     * Written only by create, as (seed + 41) % 128; seed is private and only read here, so it
     * stays at 1 and counter becomes 42.
     */
    private static int counter;
    private static int seed = 1;

    /**
     * Returns a builder for the event at the given level whose channel already holds the event,
     * the ordinal and the action text, because the private constructor puts all three.
     */
    public static RequestBuilder create(Enum<?> event, LogLevel level) {
        RequestBuilder builder = new RequestBuilder(event, level);
        int i = seed;
        // (seed & 0x2a) + (seed | 0x2a) equals seed + 42, so i2 is seed + 41; with seed at 1 that
        // is 42, which is even, and the builder is returned from the first return.
        int i2 = (i & 0x2a) + (i | 0x2a) - 1;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            return builder;
        }
        int trap = 60 / 0;
        return builder;
    }

    /** Starts an analytics event; same as {@link Analytics#create(Enum, Enum)}. */
    public static Analytics.RequestBuilder create(Enum<?> category, Action action) {
        // Hands straight to Analytics.create, so this overload returns Analytics' builder type
        // rather than the RequestBuilder defined below.
        return Analytics.create(category, action);
    }

    /** A request once started: its result is what it carries, its parameters. */
    public interface Request {
        /**
         * RequestBuilder implements this by returning the channel's extras map.
         */
        Object result();
    }

    /**
     * Wraps one TracingEventBuilder held in channel: every setter writes into it and returns this
     * for chaining, while payload, params and type are also kept in fields. params and type are
     * read only by checkState when the record is started, so they must be set before execute,
     * close or runAsync to have any effect.
     */
    public static class RequestBuilder implements Request {
        // Rolling counters updated by every call; they select the guard branches below.
        static int cursor;
        /**
         * Like the other counters, mostly updated as (x + constant) % 128, so each value depends
         * on every earlier call in the process, across all instances and the background tasks.
         */
        static int flags;
        static int index;
        static int mode;
        /**
         * Set to 11 by initStatics and passed as the last argument to every CharCipher2 call in
         * unscramble.
         */
        private static char separator;
        /**
         * Set by initStatics; unscramble takes each decoded pair of output chars from this table
         * by index.
         */
        private static char[] table;
        /**
         * XOR operand in decryptString; only its low 16 bits reach each char, because the result
         * is cast to char.
         */
        private static long key;

        /**
         * Set by setParams, setEndpoint and reset; checkState sends it as extras whenever it is
         * not null, in preference to type.
         */
        private Map<String, String> params;
        /**
         * Last text given to setPayload or one of its aliases; read back by getPayload.
         */
        private String payload;
        /**
         * Event name set by setType, putKey or setLabel; checkState uses it only when params is
         * null.
         */
        private String type;
        /**
         * Assigned in the private constructor only; the public no-argument constructor leaves it
         * null, so every method that writes to the channel needs an instance made by create.
         */
        TracingEventBuilder channel;

        static {
            index = 1;
            // Runs before any decoding can happen, since unscramble reads table and separator,
            // which initStatics sets.
            initStatics();
            mode = 0;
            flags = 1;
            key = -5891775254657482440L;
            // cursor still holds its default of 0 here, so i is 27 and index becomes 27; 27 is
            // odd, so the call inside the if is skipped.
            int i = cursor + 27;
            index = i % 128;
            if (i % 2 == 0) {
                ((RequestBuilder) null).superHashCode();
            }
        }

        /**
         * Leaves channel, payload, params and type unset.
         */
        public RequestBuilder() {
        }

        /**
         * Opens the tracing event, stores the event under KEY_OBJECT and the level's ordinal under
         * KEY_ORDINAL, then calls checkStateChain to put the action text; that call writes to
         * channel, so it must come after channel is assigned.
         */
        private RequestBuilder(Enum<?> event, LogLevel level) {
            this.channel = SdkConfig.newTracingEvent();
            this.channel.putObject(ParamKey.KEY_OBJECT, event);
            this.channel.putInt(ParamKey.KEY_ORDINAL, level.ordinal());
            checkStateChain();
        }

        /**
         * Keeps the text in payload for getPayload and puts it under KEY_STRING_A as well; both
         * arms of the branch below perform these same two writes.
         */
        public RequestBuilder setPayload(String payload) {
            cursor = (index + 47) % 128;
            index = (cursor + 41) % 128;
            int i = flags;
            int i2 = i & 0x47;
            // ~-(-x) is ~x, so i2 - ~x - 1 is i2 + x, and x is flags | 0x47; the sum (flags &
            // 0x47) + (flags | 0x47) is flags + 71. With flags at 1 that gives 72, even, so the
            // first arm runs and mode becomes 72.
            int i3 = i2 - ~-(-(i ^ 0x47 | i2)) - 1;
            mode = i3 % 128;
            if (i3 % 2 == 0) {
                this.payload = payload;
                this.channel.putString(ParamKey.KEY_STRING_A, payload);
            } else {
                this.payload = payload;
                this.channel.putString(ParamKey.KEY_STRING_A, payload);
                int length = ((Object[]) null).length;
            }
            cursor = (index + 3) % 128;
            return this;
        }

        /**
         * Puts the JSON object's string form as the session id; json must be non-null, since
         * toString is called on it in either arm.
         */
        public RequestBuilder setJson(JSONObject json) {
            index = (cursor + 87) % 128;
            int i = flags;
            int i2 = i ^ 0x25;
            int i3 = (i & 0x25 | i2) << 1;
            int i4 = -i2;
            // i3 is twice (flags | 0x25) and i4 is minus (flags ^ 0x25), and ((a | b) << 1) - (a ^
            // b) is a + b, so i5 is flags + 37. With flags at 1 that is 38, even, so the second
            // arm sets branch to 98.
            int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
            mode = i5 % 128;
            int branch;
            if (i5 % 2 != 0) {
                int i6 = cursor + 119;
                index = i6 % 128;
                // An even i6 gives 95 and then 73; an odd one gives 85 and then 30.
                branch = (i6 % 2 == 0 ? 95 : 85) != 95 ? 30 : 73;
            } else {
                cursor = (index + 41) % 128;
                branch = 98;
            }
            if (branch != 30) {
                this.channel.setSessionId(json.toString());
            } else {
                this.channel.setSessionId(json.toString());
                int trap = 53 / 0;
            }
            return this;
        }

        /**
         * Resets the channel's flag; around that call flags becomes (mode + 121) % 128 and then
         * mode becomes flags + 1, mod 128.
         */
        public RequestBuilder send() {
            index = (cursor + 9) % 128;
            int i = mode + 122 - 1;
            flags = i % 128;
            boolean safe;
            if (i % 2 == 0) {
                safe = false;
            } else {
                cursor = (index + 49) % 128;
                cursor = (index + 115) % 128;
                safe = true;
            }
            if (!safe) {
                this.channel.resetFlag();
                int length = ((Object[]) null).length;
            } else {
                this.channel.resetFlag();
            }
            int i2 = flags;
            int i3 = i2 & 1;
            int i4 = -(-(i2 | 1));
            // i3 + i4 here is (flags & 1) + (flags | 1), which is flags + 1.
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            mode = i5 % 128;
            return this;
        }

        /**
         * Turns on sending for the channel. Both bit sums in this method reduce to mode plus the
         * mask, so flags becomes mode + 19 and afterwards mode + 27, each mod 128.
         */
        public RequestBuilder finish() {
            cursor = (index + 105) % 128;
            cursor = (index + 7) % 128;
            int i = mode;
            int i2 = i & 0x13;
            int i3 = i2 + (i ^ 0x13 | i2);
            flags = i3 % 128;
            if (i3 % 2 == 0) {
                index = (cursor + 45) % 128;
            } else {
                cursor = (index + 111) % 128;
            }
            this.channel.enableSending();
            cursor = (index + 85) % 128;
            int i4 = mode;
            int i5 = i4 & 0x1b;
            int i6 = i4 ^ 0x1b | i5;
            int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
            flags = i7 % 128;
            return this;
        }

        /**
         * Formats the status name and its numeric value into one text and puts it under
         * KEY_STATUS; setFrom forwards here. Both arms write the same key and the same text, so
         * the branch changes only the counters.
         */
        public RequestBuilder setMpaStatus(MpaStatus status) {
            int i = index + 75;
            cursor = i % 128;
            int branch;
            l1: {
                if (i % 2 != 0) {
                    int i2 = flags;
                    int i3 = (i2 | 0x6d) << 1;
                    int i4 = -(i2 & 0x6d);
                    int i5 = (i3 ^ i4) / 1 + (i4 & i3);
                    mode = i5 / 8573;
                    if (i5 * 5 == 0) {
                        branch = 0;
                        break l1;
                    }
                } else {
                    int i2 = flags;
                    int i3 = (i2 | 0x3b) << 1;
                    int i4 = -(i2 ^ 0x3b);
                    // i3 is twice (flags | 0x3b) and i4 is minus (flags ^ 0x3b), so i5 is flags +
                    // 59. With flags at 4, for example, 2 * 63 - 63 = 63, odd, so control falls
                    // through to the test of cursor + 27.
                    int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
                    mode = i5 % 128;
                    if (i5 % 2 == 0) {
                        branch = 0;
                        break l1;
                    }
                }
                int i2 = cursor + 27;
                index = i2 % 128;
                branch = i2 % 2 != 0 ? 1 : 0;
            }
            if (branch != 0) {
                // status must be non-null, since name() and getValue() are called on it.
                this.channel.putString(ParamKey.KEY_STATUS, String.format(decryptString(unscramble((byte) 36, 6, new char[]{}).intern()).intern(), status.name(), Integer.valueOf(status.getValue())));
            } else {
                this.channel.putString(ParamKey.KEY_STATUS, String.format(decryptString(unscramble((byte) 36, 6, new char[]{}).intern()).intern(), status.name(), Integer.valueOf(status.getValue())));
                index = (cursor + 41) % 128;
            }
            return this;
        }

        /**
         * Puts a card status under KEY_STATUS as name-and-value text, in the same key that
         * setMpaStatus uses; putAt forwards here.
         */
        public RequestBuilder putCardStatus(CardStatus status) {
            cursor = (index + 73) % 128;
            index = (cursor + 93) % 128;
            int i = mode;
            int i2 = i & 0x3b;
            int i3 = i ^ 0x3b | i2;
            // i4 is mode + 59 by the (a ^ b) + ((a & b) << 1) = a + b rule; an even result takes
            // the four-slot argument array.
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            flags = i4 % 128;
            boolean padded;
            if (i4 % 2 == 0) {
                cursor = (index + 55) % 128;
                padded = true;
            } else {
                padded = false;
            }
            String value;
            if (padded) {
                String format = decryptString(unscramble((byte) 36, 6, new char[]{}).intern()).intern();
                // The two slots past the name and value stay null; String.format ignores surplus
                // arguments, so they change the text only if the format refers to a third or
                // fourth argument.
                Object[] args = new Object[4];
                args[0] = status.name();
                args[1] = status.getValue();
                value = String.format(format, args);
            } else {
                value = String.format(decryptString(unscramble((byte) 36, 6, new char[]{}).intern()).intern(), status.name(), Integer.valueOf(status.getValue()));
            }
            this.channel.putString(ParamKey.KEY_STATUS, value);
            int i5 = flags;
            int i6 = i5 & ~0x3b | ~i5 & 0x3b;
            int i7 = (i5 & 0x3b) << 1;
            // i6 is flags ^ 0x3b and i7 is twice (flags & 0x3b), so i8 is their sum, flags + 59,
            // and mode ends at that value mod 128.
            int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
            mode = i8 % 128;
            return this;
        }

        /**
         * Puts the formatted status under KEY_STATUS_EXTRA rather than KEY_STATUS; setTo forwards
         * here, while setFrom goes to setMpaStatus.
         */
        public RequestBuilder putMpaStatus(MpaStatus status) {
            index = (cursor + 27) % 128;
            index = (cursor + 121) % 128;
            int i = flags;
            // (a & b) - ~(a | b) - 1 equals (a & b) + (a | b), so mode becomes flags + 53, mod
            // 128.
            int i2 = (i & 0x35) - ~(i | 0x35) - 1;
            mode = i2 % 128;
            this.channel.putString(ParamKey.KEY_STATUS_EXTRA, String.format(decryptString(unscramble((byte) 36, 6, new char[]{}).intern()).intern(), status.name(), Integer.valueOf(status.getValue())));
            index = (cursor + 105) % 128;
            int i3 = index + 125;
            cursor = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = flags;
                int i5 = i4 & 1;
                int i6 = (i5 ^ i5) * 1 >> ((i4 | 1) & (i5 | 0xffffffff));
                mode = i6 * 2968;
            } else {
                int i4 = flags;
                int i5 = i4 & 1;
                // 2 * (flags | 1) - (flags ^ 1) equals flags + 1.
                int i6 = ((i4 ^ 1 | i5) << 1) - ((i4 | 1) & ~i5);
                mode = i6 % 128;
            }
            int i7 = index + 51;
            cursor = i7 % 128;
            if (i7 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return this;
        }

        /**
         * Puts a card status under KEY_STATUS_EXTRA; flags becomes mode + 7 here, and its parity
         * chooses the argument layout used for the text.
         */
        public RequestBuilder setCardStatus(CardStatus status) {
            int i = mode;
            int i2 = (i & 8) + (i | 8) - 0 - 1;
            flags = i2 % 128;
            boolean swapped;
            if (i2 % 2 == 0) {
                index = (cursor + 53) % 128;
                cursor = (index + 57) % 128;
                swapped = true;
            } else {
                index = (cursor + 85) % 128;
                swapped = false;
            }
            String value;
            if (!swapped) {
                value = String.format(decryptString(unscramble((byte) 36, 6, new char[]{}).intern()).intern(), status.name(), Integer.valueOf(status.getValue()));
            } else {
                String format = decryptString(unscramble((byte) 36, 6, new char[]{}).intern()).intern();
                // In this arm the numeric value is the first argument and the name the second, the
                // reverse of the other arm, so a format that uses them in order yields them in the
                // opposite order.
                Object[] args = new Object[2];
                args[1] = status.name();
                args[0] = status.getValue();
                value = String.format(format, args);
            }
            this.channel.putString(ParamKey.KEY_STATUS_EXTRA, value);
            return this;
        }

        /**
         * Puts the screen's enum name under KEY_DATA; flags becomes mode + 35 and mode then
         * becomes flags + 91. withScreen and setCard forward here.
         */
        public RequestBuilder setResponse(CardScreen response) {
            cursor = (index + 125) % 128;
            int i = mode + 35;
            flags = i % 128;
            if (i % 2 == 0) {
                cursor = (index + 101) % 128;
            }
            this.channel.putString(ParamKey.KEY_DATA, response.name());
            index = (cursor + 29) % 128;
            mode = (flags + 91) % 128;
            return this;
        }

        /**
         * Calls setResponse for each screen in array order, so every screen is written under
         * KEY_DATA in turn. A null array fails at responses.length with a NullPointerException; an
         * empty one skips the loop and only moves the counters.
         */
        public RequestBuilder setResponses(CardScreen[] responses) {
            index = (cursor + 69) % 128;
            int i = cursor + 77;
            index = i % 128;
            if (i % 2 != 0) {
                int i2 = mode;
                int i3 = i2 & 0x4d;
                // i4 is (mode & 0x4d) + (mode | 0x4d), which is mode + 77.
                int i4 = i3 + (i2 ^ 0x4d | i3);
                flags = i4 % 128;
                if (i4 % 2 == 0) {
                    index = (cursor + 47) % 128;
                }
            } else {
                int i2 = mode;
                int i3 = i2 & 0x64;
                int i4 = i3 / (i2 ^ 0x64 ^ i3);
                flags = i4 >> 31852;
                if (i4 - 4 == 0) {
                    index = (cursor + 47) % 128;
                }
            }
            int length = responses.length;
            int i5 = cursor + 83;
            index = i5 % 128;
            l1: {
                if (i5 % 2 == 0) {
                    int i6 = mode;
                    int i7 = (~(i6 & 0x14) & (i6 ^ 0x14)) - ((i6 | 0x14) >>> 1);
                    flags = i7 / 52;
                    if (i7 >>> 4 != 0) {
                        index = (cursor + 47) % 128;
                        break l1;
                    }
                } else {
                    int i6 = mode;
                    int i7 = i6 & 0x25;
                    // i8 is (mode ^ 0x25) + 2 * (mode & 0x25), which is mode + 37.
                    int i8 = ((i6 | 0x25) & ~i7) + (i7 << 1);
                    flags = i8 % 128;
                    if (i8 % 2 != 0) {
                        index = (cursor + 47) % 128;
                        break l1;
                    }
                }
                index = (cursor + 29) % 128;
            }
            int position = 0;
            while (position < length) {
                int i6 = flags;
                // i7 is flags + 58 - 1, so mode becomes flags + 57 before each screen is written.
                int i7 = (i6 & 0x3a) + (i6 | 0x3a) - 1;
                mode = i7 % 128;
                if (i7 % 2 != 0) {
                    cursor = (index + 47) % 128;
                }
                CardScreen response = responses[position];
                setResponse(response);
                // Advances position by one.
                int i8 = position & 0x77 | ~position & ~0x77;
                int i9 = -(-((position & ~0x77) << 1));
                int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
                int i11 = i10 & ~0x79 | ~i10 & 0x79;
                int i12 = -(-((0x79 & i10) << 1));
                position = ((i12 & i11) << 1) + (i11 ^ i12);
                // i13 is mode + 37, which becomes flags after each screen.
                int i13 = mode + 39 - 1 - 1;
                flags = i13 % 128;
                if (i13 % 2 != 0) {
                    cursor = (index + 109) % 128;
                }
            }
            int i14 = flags;
            int i15 = i14 & 0x7b;
            int i16 = (i14 ^ 0x7b | i15) << 1;
            int i17 = -((i14 | 0x7b) & ~i15);
            int i18 = (i16 ^ i17) + ((i17 & i16) << 1);
            mode = i18 % 128;
            return this;
        }

        /**
         * Adds the priority to the channel through addEnum before any of the parity tests, so the
         * add does not depend on the counters; withPriority, addPriority and put(EventPriority)
         * forward here.
         */
        public RequestBuilder setHeaders(EventPriority priority) {
            index = (cursor + 31) % 128;
            int i = mode + 125 - 1;
            // (i | -1) is -1, so i2 is -2 - ~i, which is i - 1; flags thus becomes mode + 123, mod
            // 128.
            int i2 = ((i | 0xffffffff) << 1) - ~i;
            flags = i2 % 128;
            this.channel.addEnum(priority);
            l1: {
                l2: {
                    int i3 = index + 123;
                    cursor = i3 % 128;
                    if (i3 % 2 == 0) {
                        break l2;
                    }
                    int i4 = mode ^ 0x39;
                    int i5 = (i4 | i4) % 0 * (-(i4 ^ i4 & ~0) | 0xffffffff) >> 1;
                    flags = i5 << 11036;
                    break l1;
                }
                int i4 = mode;
                int i5 = i4 & 0x59;
                int i6 = ((i4 ^ 0x59 | i5) << 1) - ~-((i4 | 0x59) & ~i5) - 1;
                flags = i6 % 128;
            }
            int i7 = cursor + 123;
            index = i7 % 128;
            if (i7 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return this;
        }

        /**
         * Puts the action text decoded from its own arguments under KEY_ACTION; the constructor
         * and entry both call it.
         */
        public RequestBuilder checkStateChain() {
            cursor = (index + 81) % 128;
            int i = mode;
            int i2 = i & 0x1b;
            // i2 - ~x - 1 is i2 + x, so flags becomes (mode & 0x1b) + (mode | 0x1b), that is mode
            // + 27.
            int i3 = i2 - ~(i ^ 0x1b | i2) - 1;
            flags = i3 % 128;
            this.channel.putString(ParamKey.KEY_ACTION, decryptString(unscramble((byte) 94, 8, new char[]{}).intern()).intern());
            index = (cursor + 49) % 128;
            int i4 = mode;
            int i5 = i4 | 0x2b;
            int i6 = i5 << 1;
            int i7 = -(~(i4 & 0x2b) & i5);
            // i6 is twice (mode | 0x2b) and i7 is minus (mode ^ 0x2b), so i8 is mode + 43. From
            // mode 0 that is 43, odd, so the second arm runs.
            int i8 = (i6 & i7) + (i7 | i6);
            flags = i8 % 128;
            int branch;
            if (i8 % 2 == 0) {
                branch = 93;
            } else {
                int i9 = index + 27;
                cursor = i9 % 128;
                // Both outcomes of this arm, 83 and 28, differ from 93, so it always returns at
                // the next test.
                branch = (i9 % 2 != 0 ? 0 : 1) != 0 ? 83 : 28;
            }
            if (branch != 93) {
                return this;
            }
            int trap = 97 / 0;
            return this;
        }

        /**
         * Marks the record as a failure: puts its own action text under KEY_ACTION, the failure's
         * type name, and the failure's JSON form as the session id. Every failure alias below
         * lands here, and failure must be non-null.
         */
        public RequestBuilder setAction(Failure failure) {
            index = (cursor + 49) % 128;
            index = (cursor + 75) % 128;
            int i = flags;
            // (flags & 0x3f) + (flags | 0x3f) is flags + 63, so mode becomes that value mod 128.
            mode = ((i & 0x3f) + (i | 0x3f)) % 128;
            this.channel.putString(ParamKey.KEY_ACTION, decryptString(unscramble((byte) 92, 8, new char[]{}).intern()).intern());
            this.channel.putEnumName(failure.type);
            this.channel.setSessionId(failure.getJsonFormat().toString());
            int i2 = mode;
            int i3 = (i2 & 0x13) + (i2 | 0x13);
            flags = i3 % 128;
            if (i3 % 2 == 0) {
                cursor = (index + 93) % 128;
            }
            return this;
        }

        /**
         * Puts the result code's enum name; mode becomes flags + 29, and its parity chooses the
         * arm, both of which write the name.
         */
        public RequestBuilder setResultCode(ResultCode resultCode) {
            int i = flags + 30 - 0 - 1;
            mode = i % 128;
            boolean safe;
            if (i % 2 != 0) {
                index = (cursor + 57) % 128;
                safe = false;
            } else {
                index = (cursor + 35) % 128;
                cursor = (index + 113) % 128;
                safe = true;
            }
            if (!safe) {
                this.channel.putEnumName(resultCode);
                int trap = 30 / 0;
            } else {
                this.channel.putEnumName(resultCode);
            }
            return this;
        }

        /**
         * Writes one string under the given key; withParam, param and put(ParamKey, String) all
         * forward here.
         */
        public RequestBuilder putString(ParamKey key, String value) {
            index = (cursor + 9) % 128;
            int i = mode;
            // ((mode | 7) << 1) - (mode ^ 7) is mode + 7.
            int i2 = ((i | 7) << 1) - (i ^ 7);
            flags = i2 % 128;
            int branch;
            if (i2 % 2 == 0) {
                int i3 = cursor + 91;
                index = i3 % 128;
                // An even i3 gives 42 and then 49; an odd one gives 11 and then 8.
                branch = (i3 % 2 == 0 ? 42 : 11) != 42 ? 8 : 49;
            } else {
                branch = 45;
            }
            if (branch != 8) {
                this.channel.putString(key, value);
            } else {
                this.channel.putString(key, value);
                int trap = 66 / 0;
            }
            return this;
        }

        /**
         * Stores an object under an enum key; put(ParamKey, Object) forwards here.
         */
        public RequestBuilder putObject(Enum<?> key, Object value) {
            index = (cursor + 17) % 128;
            int i = mode;
            int i2 = i & ~0x73 | ~i & 0x73;
            int i3 = -(-((i & 0x73) << 1));
            // i2 is mode ^ 0x73 and i3 is twice (mode & 0x73), so i4 is mode + 115.
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            flags = i4 % 128;
            boolean safe;
            if (i4 % 2 == 0) {
                safe = false;
            } else {
                cursor = (index + 37) % 128;
                safe = true;
            }
            if (!safe) {
                this.channel.putObject(key, value);
                ((RequestBuilder) null).superHashCode();
            } else {
                this.channel.putObject(key, value);
            }
            return this;
        }

        /**
         * Writes a boolean under the key; the last update sets flags to (mode + 31) % 128.
         */
        public RequestBuilder putFlag(ParamKey key, boolean flag) {
            int i = cursor + 85;
            index = i % 128;
            l1: {
                l2: {
                    if (i % 2 != 0) {
                        break l2;
                    }
                    int i2 = mode | 0x6d;
                    int i3 = i2 ^ i2;
                    int i4 = i3 / (i3 >>> 0);
                    flags = i4 / 13848;
                    break l1;
                }
                int i2 = mode;
                int i3 = i2 & 0x49;
                int i4 = i2 | 0x49;
                // (a ^ b) + ((a & b) << 1) with a = mode & 0x49 and b = mode | 0x49 is their sum,
                // mode + 73.
                int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                flags = i5 % 128;
            }
            this.channel.putBoolean(key, flag);
            cursor = (index + 33) % 128;
            flags = (mode + 32 - 1) % 128;
            return this;
        }

        /**
         * Puts raw bytes under the key; a null array is replaced by an empty one before the write,
         * so the channel gets a zero-length value instead of null.
         */
        public RequestBuilder putBytes(ParamKey key, byte[] bytes) {
            index = (cursor + 35) % 128;
            int i = cursor + 73;
            index = i % 128;
            if (i % 2 != 0) {
                int i2 = flags;
                int i3 = ((i2 | 0x19) << 1) - (i2 ^ 0x19);
                mode = i3 % 128;
            } else {
                int i2 = flags | 0x69;
                int i3 = (i2 - 1) % i2;
                mode = i3 + 3294;
            }
            TracingEventBuilder track = this.channel;
            if (bytes != null) {
                int i2 = mode;
                int i3 = i2 & 5;
                int i4 = -(-(i2 ^ 5 | i3));
                // i3 is mode & 5 and i4 is mode | 5, so i5 is mode + 5.
                int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
                flags = i5 % 128;
                if (i5 % 2 == 0) {
                    cursor = (index + 103) % 128;
                    int trap = 77 / 0;
                }
            } else {
                bytes = new byte[0];
                int i2 = cursor + 31;
                index = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = ((flags >>> -102) + 0) / 1;
                    mode = i3 + 13760;
                } else {
                    int i3 = flags + 101 - 1 - 1;
                    mode = i3 % 128;
                }
            }
            track.putBytes(key, bytes);
            index = (cursor + 91) % 128;
            cursor = (index + 71) % 128;
            int i6 = mode;
            // 2 * (mode | 0x6b) - (mode ^ 0x6b) is mode + 107, which becomes flags.
            int i7 = ((i6 | 0x6b) << 1) - (i6 ^ 0x6b);
            flags = i7 % 128;
            cursor = (index + 57) % 128;
            return this;
        }

        @Override
        public Object result() {
            return getParams();
        }

        /**
         * Starts the record without flushing it: signs it, puts params or type, then inits the
         * channel. signRequest and checkState write into channel, so their values are in place
         * when init runs; start and withContext forward here.
         */
        public RequestBuilder execute() {
            index = (cursor + 5) % 128;
            int i = flags;
            // (flags ^ 0x68) + ((flags & 0x68) << 1) is flags + 0x68, so mode becomes flags + 103,
            // mod 128.
            mode = ((i ^ 0x68) + ((i & 0x68) << 1) - 1) % 128;
            signRequest();
            checkState();
            this.channel.init();
            int i2 = mode;
            int i3 = i2 & 0x53;
            int i4 = (i2 ^ 0x53 | i3) << 1;
            int i5 = -((i2 | 0x53) & ~i3);
            // i4 is twice (mode | 0x53) and i5 is minus (mode ^ 0x53), so i6 is mode + 83.
            int i6 = (i4 & i5) + (i5 | i4);
            flags = i6 % 128;
            if (i6 % 2 != 0) {
                cursor = (index + 5) % 128;
                return this;
            }
            ((RequestBuilder) null).superHashCode();
            return this;
        }

        /**
         * Flushes the channel on the calling thread; it neither signs nor inits the record, which
         * execute or close do.
         */
        public void flush() {
            int i = flags;
            int i2 = ((i | 0x44) << 1) - (i ^ 0x44);
            // (i2 & ~0) is i2 and (i2 | -1) is -1, so i3 is flags + 68 - 1, that is flags + 67.
            int i3 = (i2 & ~0) + (i2 | 0xffffffff);
            mode = i3 % 128;
            boolean trapped = false;
            if (i3 % 2 != 0) {
                int i4 = index + 61;
                cursor = i4 % 128;
                if (i4 % 2 == 0) {
                    trapped = true;
                }
            }
            if (!trapped) {
                this.channel.flush();
            } else {
                this.channel.flush();
                ((RequestBuilder) null).superHashCode();
                index = (cursor + 45) % 128;
            }
            int i5 = mode;
            int i6 = i5 & 0x2b;
            int i7 = i6 + (i5 ^ 0x2b | i6);
            flags = i7 % 128;
        }

        /**
         * Hands only the flush to ThreadHelper's background task; the counter updates after it run
         * on the calling thread without waiting for the flush.
         */
        public void flushAsync() {
            cursor = (index + 39) % 128;
            ThreadHelper.runAsyncTask(new Runnable() {
                @Override
                public void run() {
                    // The task reads channel through the enclosing builder when it runs, so it
                    // flushes whatever channel holds at that moment.
                    RequestBuilder.this.channel.flush();
                }
            });
            cursor = (index + 81) % 128;
            int i = mode;
            // (mode ^ 0x79) + ((mode & 0x79) << 1) is mode + 121, which becomes flags.
            int i2 = (i ^ 0x79) + ((i & 0x79) << 1);
            flags = i2 % 128;
            if (i2 % 2 != 0) {
                return;
            }
            cursor = (index + 61) % 128;
            int length = ((Object[]) null).length;
        }

        /**
         * Runs the same steps as close on a background task, in the same order: sign, put params
         * or type, init and flush. The calling thread returns after only moving the counters.
         */
        public void runAsync() {
            index = (cursor + 37) % 128;
            Runnable asyncCall = new Runnable() {
                private static int guardCounter;
                private static int guardSeed = 1;

                @Override
                public void run() {
                    int i = guardSeed;
                    int i2 = i & 0x37;
                    int i3 = i ^ 0x37 | i2;
                    // i4 is (guardSeed & 0x37) + (guardSeed | 0x37), that is guardSeed + 55; with
                    // guardSeed at 1 it is 56, even, so the second arm runs.
                    int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                    guardCounter = i4 % 128;
                    if (i4 % 2 != 0) {
                        RequestBuilder.this.signRequest();
                        RequestBuilder.this.checkState();
                        RequestBuilder.this.channel.init();
                        RequestBuilder.this.channel.flush();
                        int length = ((Object[]) null).length;
                    } else {
                        RequestBuilder.this.signRequest();
                        RequestBuilder.this.checkState();
                        RequestBuilder.this.channel.init();
                        RequestBuilder.this.channel.flush();
                    }
                }
            };
            ThreadHelper.runAsyncTask(asyncCall);
            int i = index + 71;
            cursor = i % 128;
            boolean done;
            l1: {
                if (i % 2 == 0) {
                    int i2 = mode + 22;
                    // ~i2 + (i2 << 1) is i2 - 1, so flags becomes mode + 21.
                    int i3 = ~i2 + ((i2 & ~0) << 1);
                    flags = i3 % 128;
                    if (i3 % 2 != 0) {
                        done = true;
                        break l1;
                    }
                } else {
                    int i2 = mode >> 0 | 0xffffffff;
                    int i3 = i2 % (i2 << 1);
                    flags = i3 >>> 25354;
                    if (i3 % 5 != 0) {
                        done = true;
                        break l1;
                    }
                }
                cursor = (index + 67) % 128;
                done = false;
            }
            if (done) {
                return;
            }
            ((RequestBuilder) null).superHashCode();
        }

        /**
         * Signs, puts params or type, inits and flushes on the calling thread; commit, log and
         * post all call it.
         */
        public void close() {
            cursor = (index + 69) % 128;
            int i = mode + 11;
            flags = i % 128;
            if (i % 2 == 0) {
                cursor = (index + 5) % 128;
            }
            signRequest();
            checkState();
            this.channel.init();
            this.channel.flush();
            int i2 = flags;
            int i3 = i2 & 0x39;
            // i3 - ~x - 1 is i3 + x, that is (flags & 0x39) + (flags | 0x39), so mode becomes
            // flags + 57.
            int i4 = i3 - ~(i2 ^ 0x39 | i3) - 1;
            mode = i4 % 128;
            if (i4 % 2 == 0) {
                cursor = (index + 117) % 128;
            }
        }

        // Each char after the first is XORed with its position times the first char and the key.
        private static String decryptString(String str) {
            Object value = str;
            index = (cursor + 43) % 128;
            int i = cursor + 23;
            index = i % 128;
            if (i % 2 == 0) {
                int i2 = flags * 54;
                mode = i2 / 233;
                if (i2 / 4 == 0) {
                    cursor = (index + 25) % 128;
                }
            } else {
                // mode becomes flags + 51 on this arm.
                int i2 = flags + 51;
                mode = i2 % 128;
                if (i2 % 2 == 0) {
                    cursor = (index + 25) % 128;
                }
            }
            if (str != null) {
                int i3 = mode + 5;
                flags = i3 % 128;
                if (i3 % 2 != 0) {
                    index = (cursor + 39) % 128;
                    value = str.toCharArray();
                } else {
                    value = str.toCharArray();
                    int length = ((Object[]) null).length;
                }
            }
            char[] chars = (char[]) value;
            char first = chars[0];
            // The first char serves only as the multiplier, so the result is one char shorter than
            // the input; a one-char input yields an empty string.
            char[] tempChars = new char[chars.length - 1];
            for (int i4 = 1; i4 < chars.length; i4++) {
                cursor = (index + 55) % 128;
                // The XOR is done in long because key is a long, and the cast keeps the low 16
                // bits; at position 2, for example, the char is XORed with twice the first char
                // and with key.
                tempChars[i4 - 1] = (char) (int) (chars[i4] ^ i4 * first ^ key);
            }
            return new String(tempChars);
        }

        // Decodes the input pairwise through the lookup table; an odd trailing char is only shifted.
        private static String unscramble(byte shift, int length, char[] input) {
            cursor = (index + 123) % 128;
            char[] lookupTable = table;
            char lookupKey = separator;
            char[] output = new char[length];
            // An odd length decodes its last char first, by subtracting shift, and shrinks length
            // so the pair loop sees an even count; for length 7, position 6 is shifted and pairs
            // 0-1, 2-3 and 4-5 go through the loop.
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                index = (cursor + 53) % 128;
                cursor = (index + 55) % 128;
                for (int offset = 0; offset < length; offset += 2) {
                    char first = input[offset];
                    int next = offset + 1;
                    char second = input[next];
                    // Two equal chars are both shifted down by shift, with no table lookup.
                    if (first == second) {
                        cursor = (index + 87) % 128;
                        output[offset] = (char) (first - shift);
                        output[next] = (char) (second - shift);
                    } else {
                        int row1 = CharCipher2.rowOf(first, lookupKey);
                        int col1 = CharCipher2.colOf(first, lookupKey);
                        int row2 = CharCipher2.rowOf(second, lookupKey);
                        int col2 = CharCipher2.colOf(second, lookupKey);
                        int idx1;
                        int idx2;
                        // Different columns in the same row each get their column passed through
                        // swapCol; different rows and columns trade columns with each other before
                        // the lookup.
                        if (col1 != col2) {
                            if (row1 == row2) {
                                index = (cursor + 109) % 128;
                                int swapped = CharCipher2.swapCol(col1, lookupKey);
                                int swapped2 = CharCipher2.swapCol(col2, lookupKey);
                                idx1 = CharCipher2.lookup(row1, swapped, lookupKey);
                                idx2 = CharCipher2.lookup(row2, swapped2, lookupKey);
                            } else {
                                idx1 = CharCipher2.lookup(row1, col2, lookupKey);
                                idx2 = CharCipher2.lookup(row2, col1, lookupKey);
                            }
                        } else {
                            cursor = (index + 41) % 128;
                            // Same column: each row is passed through swapCol and looked up with
                            // its own column.
                            int swapped = CharCipher2.swapCol(row1, lookupKey);
                            int swapped2 = CharCipher2.swapCol(row2, lookupKey);
                            idx1 = CharCipher2.lookup(swapped, col1, lookupKey);
                            idx2 = CharCipher2.lookup(swapped2, col2, lookupKey);
                        }
                        // The two lookups give indexes into table, whose chars become the output
                        // pair at the same positions as the input pair.
                        output[offset] = lookupTable[idx1];
                        output[next] = lookupTable[idx2];
                    }
                }
            }
            return new String(output);
        }

        /**
         * Puts the signing values: the token's bytes run through an algorithm object obtained by
         * reflection and hex-encoded under KEY_TOKEN, plus the device id, a client text, the
         * package token and the device info. Any throwable not handled inside leaves through
         * rethrow, unchecked.
         */
        private void signRequest() {
            try {
                cursor = (index + 41) % 128;
                int i = flags;
                int i2 = (i ^ 0x3c) + ((i & 0x3c) << 1);
                // i2 is flags + 60, and ~i2 + (i2 << 1) is i2 - 1, so mode becomes flags + 59.
                int i3 = ~i2 + ((i2 & ~0) << 1);
                mode = i3 % 128;
                int branch;
                if (i3 % 2 != 0) {
                    branch = 83;
                } else {
                    int i4 = index + 7;
                    cursor = i4 % 128;
                    branch = i4 % 2 != 0 ? 107 : 89;
                }
                String token;
                String deviceId;
                l1: {
                    // Both arms fetch the token and the device id the same way; they differ only
                    // in which counter they touch.
                    if (branch != 89) {
                        token = ServiceLocator.loadIdentity().getToken();
                        deviceId = ServiceLocator.loadDeviceStore().getDeviceId();
                        if (ArrayHelper.anyNull(new Object[]{deviceId})) {
                            cursor = (index + 47) % 128;
                            deviceId = null;
                            break l1;
                        }
                    } else {
                        token = ServiceLocator.loadIdentity().getToken();
                        deviceId = ServiceLocator.loadDeviceStore().getDeviceId();
                        if (!ArrayHelper.anyNull(new Object[]{deviceId})) {
                            cursor = (index + 27) % 128;
                        } else {
                            deviceId = null;
                            break l1;
                        }
                    }
                    int i4 = mode;
                    int i5 = ((i4 ^ 0x43 | i4 & 0x43) << 1) - ~-(i4 & ~0x43 | ~i4 & 0x43) - 1;
                    flags = i5 % 128;
                    int i6 = index + 101;
                    cursor = i6 % 128;
                    if (i6 % 2 != 0) {
                        int i7 = flags ^ 1;
                        int i8 = i7 * 0 * i7 - 0;
                        mode = i8 << 24986;
                    } else {
                        int i7 = flags;
                        int i8 = ((i7 | 0x12) << 1) - (i7 ^ 0x12) - 1;
                        mode = i8 % 128;
                    }
                }
                boolean fallback;
                // When the device id is still missing, the parity of index + 43 decides whether
                // fetchKey is asked for a substitute; on an odd value deviceId stays null and is
                // put that way.
                if (ArrayHelper.anyNull(new Object[]{deviceId})) {
                    int i4 = index + 43;
                    cursor = i4 % 128;
                    fallback = i4 % 2 == 0;
                } else {
                    fallback = false;
                }
                if (fallback) {
                    flags = (mode + 80 - 1) % 128;
                    deviceId = ServiceLocator.loadDeviceStore().fetchKey();
                    int i4 = mode;
                    int i5 = i4 & 0x27;
                    int i6 = ~i5 & (i4 | 0x27);
                    int i7 = -(-(i5 << 1));
                    int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
                    flags = i8 % 128;
                }
                String algorithmName = decryptString(unscramble((byte) 70, 8, new char[]{}).intern()).intern();
                flags = (mode + 15) % 128;
                int i9 = flags;
                int i10 = i9 & 0x33;
                int i11 = i9 ^ 0x33 | i10;
                int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
                mode = i12 % 128;
                // The algorithm instance is obtained and applied through reflection.
                Object algorithm;
                try {
                    // Finds a class and a static method taking the algorithm name by reflection,
                    // and calls it with a null receiver to get the algorithm object.
                    algorithm = Class.forName(decryptString(unscramble((byte) 3, 28, new char[]{}).intern()).intern())
                            .getMethod(decryptString(unscramble((byte) 117, 12, new char[]{}).intern()).intern(), String.class)
                            .invoke(null, new Object[]{algorithmName});
                } catch (Throwable e) {
                    try {
                        // Method.invoke wraps an exception thrown by the target in
                        // InvocationTargetException, so the cause is unwrapped; a
                        // NoSuchAlgorithmException makes signRequest return with none of the
                        // signing keys put, while any other cause propagates.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                    } catch (NoSuchAlgorithmException missing) {
                        return;
                    }
                    int i13 = index + 31;
                    cursor = i13 % 128;
                    if (i13 % 2 != 0) {
                        int trap = 20 / 0;
                    }
                    throw e;
                }
                int i14 = flags;
                mode = (((i14 | 0x79) << 1) - (i14 ^ 0x79)) % 128;
                int i15 = flags;
                mode = (((i15 | 0x3a) << 1) - (i15 ^ 0x3a) - 1) % 128;
                // getBytes uses the platform default charset, so the bytes fed to the algorithm
                // depend on it; a null token fails here.
                byte[] bytes = token.getBytes();
                int i16 = mode;
                int i17 = i16 & 0x4f;
                int i18 = ((i16 ^ 0x4f | i17) << 1) - ~-((i16 | 0x4f) & ~i17) - 1;
                flags = i18 % 128;
                int i19 = flags;
                int i20 = (i19 ^ 0x43 | i19 & 0x43) << 1;
                int i21 = -(i19 & ~0x43 | ~i19 & 0x43);
                int i22 = ((i20 | i21) << 1) - (i21 ^ i20);
                mode = i22 % 128;
                byte[] result;
                try {
                    // The same class is looked up again and a method taking one byte array is
                    // invoked on the algorithm object; its byte array result is what gets
                    // hex-encoded.
                    result = (byte[]) Class.forName(decryptString(unscramble((byte) 3, 28, new char[]{}).intern()).intern())
                            .getMethod(decryptString(unscramble((byte) 40, 7, new char[]{}).intern()).intern(), byte[].class)
                            .invoke(algorithm, new Object[]{bytes});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The keys are written only after the result exists, so an exception above leaves
                // the record without any of them.
                this.channel.putString(ParamKey.KEY_HASH, decryptString(unscramble((byte) 119, 4, new char[]{}).intern()).intern());
                this.channel.putString(ParamKey.KEY_TOKEN, HexCodec.encode(result));
                this.channel.putString(ParamKey.KEY_DEVICE_ID, deviceId);
                this.channel.putString(ParamKey.KEY_CLIENT, decryptString(unscramble((byte) 76, 20, new char[]{}).intern()).intern());
                this.channel.putString(ParamKey.KEY_OS, Device.getInstance().getPackageToken());
                this.channel.putString(ParamKey.KEY_DEVICE_INFO, Device.getInstance().getDeviceInfo().toString());
                int i23 = flags;
                int i24 = i23 & 0x41;
                int i25 = (i23 ^ 0x41 | i24) << 1;
                int i26 = -((i23 | 0x41) & ~i24);
                int i27 = (i25 ^ i26) + ((i26 & i25) << 1);
                mode = i27 % 128;
                if (i27 % 2 != 0) {
                    ((RequestBuilder) null).superHashCode();
                }
            } catch (Throwable undeclared) {
                // rethrow lets a checked throwable leave this method even though it declares none.
                throw rethrow(undeclared);
            }
        }

        // Sends the params map when present, otherwise the event type.
        private void checkState() {
            int i = flags;
            int i2 = i ^ 0x6b;
            int i3 = -(-((i & 0x6b) << 1));
            // i2 is flags ^ 0x6b and i3 is twice (flags & 0x6b), so i4 is flags + 107; an odd
            // value combined with an odd cursor + 31 takes the alternate arm, which only changes
            // which counters move.
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            mode = i4 % 128;
            boolean alternate;
            if (i4 % 2 != 0) {
                int i5 = cursor + 31;
                index = i5 % 128;
                alternate = i5 % 2 != 0;
            } else {
                alternate = false;
            }
            l1: {
                l2: {
                    if (!alternate) {
                        if (!ArrayHelper.anyNull(new Object[]{this.params})) {
                            cursor = (index + 55) % 128;
                            break l2;
                        }
                    } else {
                        if (!ArrayHelper.anyNull(new Object[]{this.params})) {
                            break l2;
                        }
                        index = (cursor + 25) % 128;
                        cursor = (index + 55) % 128;
                    }
                    boolean named;
                    // If type is null as well, the parity of cursor + 69 decides whether
                    // setEventName is still called, with a null name.
                    if (ArrayHelper.anyNull(new Object[]{this.type})) {
                        int i5 = cursor + 69;
                        index = i5 % 128;
                        named = i5 % 2 == 0;
                    } else {
                        named = true;
                    }
                    if (named) {
                        int i5 = flags;
                        int i6 = i5 & 0x77;
                        int i7 = -(-(i5 | 0x77));
                        int i8 = (i6 & i7) + (i7 | i6);
                        mode = i8 % 128;
                        this.channel.setEventName(this.type);
                        int i9 = index + 49;
                        cursor = i9 % 128;
                        if (i9 % 2 == 0) {
                            int i10 = mode;
                            int i11 = ((i10 | 0x3c) << 1) - (i10 ^ 0x3c) - 1;
                            flags = i11 % 128;
                            if (i11 % 2 == 0) {
                                break l1;
                            }
                        } else {
                            int i10 = mode;
                            int i11 = ((i10 | 0xffffffd7) >> 1) % (i10 & ~0x28) >> 0;
                            flags = i11 << 23780;
                            if (i11 >>> 3 == 0) {
                                break l1;
                            }
                        }
                        index = (cursor + 45) % 128;
                    }
                    break l1;
                }
                int i5 = mode;
                int i6 = i5 & 0x33;
                int i7 = -(-(i5 | 0x33));
                int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
                flags = i8 % 128;
                // The whole params map goes in as extras, and type is not sent on this path even
                // when it is set.
                this.channel.setExtras(this.params);
                int i9 = flags;
                int i10 = (i9 ^ 0x57 | i9 & 0x57) << 1;
                int i11 = -(~i9 & 0x57 | i9 & ~0x57);
                int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
                mode = i12 % 128;
            }
            int i13 = index + 85;
            cursor = i13 % 128;
            if (i13 % 2 != 0) {
                int i14 = mode;
                int i15 = i14 & 0x38;
                int i16 = (i15 & i15) / 1;
                int i17 = i14 | 0x38;
                int i18 = i16 << (-(i17 | (i17 | 0xffffffff)) | 0xffffffff) >> 0;
                flags = i18 % 27944;
            } else {
                int i14 = mode;
                int i15 = i14 & 0x6f;
                int i16 = ((i14 ^ 0x6f | i15) << 1) - ~-((i14 | 0x6f) & ~i15) - 1;
                flags = i16 % 128;
            }
        }

        /**
         * Returns the channel's extras, not the params field; mode becomes flags + 65, whose
         * parity picks the arm.
         */
        public Map<String, String> getParams() {
            index = (cursor + 15) % 128;
            int i = flags;
            int i2 = (i ^ 0x41 | i & 0x41) << 1;
            int i3 = -(~i & 0x41 | i & ~0x41);
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            mode = i4 % 128;
            boolean trapped;
            if (i4 % 2 != 0) {
                index = (cursor + 123) % 128;
                cursor = (index + 27) % 128;
                trapped = true;
            } else {
                index = (cursor + 73) % 128;
                index = (cursor + 63) % 128;
                trapped = false;
            }
            Map<String, String> extras;
            if (!trapped) {
                extras = this.channel.getExtras();
            } else {
                extras = this.channel.getExtras();
                int trap = 74 / 0;
            }
            return extras;
        }

        /**
         * Throws the given throwable as the inferred T; the cast is erased, so a checked exception
         * escapes unchanged. The RuntimeException return type lets callers write throw rethrow(e),
         * though the method never returns.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable hiddenException) throws T {
            throw (T) hiddenException;
        }

        /**
         * Stores the map for checkState to send as extras; this method keeps the reference it is
         * given and does not copy it. setParameters, withAttributes, setHeaders(Map) and
         * withDefaults forward here.
         */
        public RequestBuilder setParams(Map<String, String> params) {
            index = (cursor + 125) % 128;
            int i = mode;
            int i2 = i & ~0x1d | ~i & 0x1d;
            int i3 = -(-((i & 0x1d) << 1));
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            flags = i4 % 128;
            this.params = params;
            index = (cursor + 105) % 128;
            int i5 = flags;
            int i6 = i5 ^ 0x65;
            // i7 is 2 * (flags | 0x65) - (flags ^ 0x65), that is flags + 101.
            int i7 = ((i5 & 0x65 | i6) << 1) - i6;
            mode = i7 % 128;
            int branch;
            if (i7 % 2 != 0) {
                branch = 91;
            } else {
                int i8 = cursor + 13;
                index = i8 % 128;
                branch = (i8 % 2 == 0 ? 59 : 14) != 14 ? 98 : 57;
            }
            if (branch != 57) {
                int trap = 21 / 0;
            }
            return this;
        }

        /**
         * Stores the event name that checkState uses when params is null; putKey forwards here.
         */
        public RequestBuilder setType(String type) {
            cursor = (index + 91) % 128;
            int i = index + 1;
            cursor = i % 128;
            if (i % 2 == 0) {
                int i2 = flags;
                // mode becomes (flags & 0x1f) + (flags | 0x1f), which is flags + 31, mod 128.
                mode = ((i2 & 0x1f) + (i2 | 0x1f)) % 128;
            } else {
                int i2 = flags;
                int i3 = (i2 | 6) >>> (i2 ^ 6);
                mode = i3 - 12694;
            }
            this.type = type;
            int i4 = mode;
            int i5 = (i4 ^ 0x47) + ((i4 & 0x47) << 1);
            flags = i5 % 128;
            if (i5 % 2 == 0) {
                return this;
            }
            index = (cursor + 119) % 128;
            return this;
        }

        /**
         * Replaces params with what the event catalog returns for the endpoint, dropping any map
         * set before.
         */
        public RequestBuilder setEndpoint(String endpoint) {
            int i = mode;
            int i2 = i & ~0x7d | ~i & 0x7d;
            int i3 = -(-((i & 0x7d) << 1));
            // i2 is mode ^ 0x7d and i3 is twice (mode & 0x7d), so i4 is mode + 125.
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            flags = i4 % 128;
            int branch;
            if (i4 % 2 == 0) {
                int i5 = cursor + 47;
                index = i5 % 128;
                branch = i5 % 2 == 0 ? 94 : 29;
            } else {
                int i5 = cursor + 39;
                index = i5 % 128;
                branch = (i5 % 2 == 0 ? 89 : 68) != 68 ? 4 : 82;
            }
            if (branch != 29) {
                this.params = ServiceLocator.loadEventCatalog().fetchParams(endpoint);
            } else {
                this.params = ServiceLocator.loadEventCatalog().fetchParams(endpoint);
                ((RequestBuilder) null).superHashCode();
            }
            int i6 = flags;
            int i7 = ((i6 | 8) << 1) - (i6 ^ 8) - 1;
            mode = i7 % 128;
            if (i7 % 2 != 0) {
                cursor = (index + 107) % 128;
                return this;
            }
            cursor = (index + 41) % 128;
            return this;
        }

        /**
         * Resolves the label through the event catalog and stores the resolved name as type.
         */
        public RequestBuilder setLabel(String eventTypeValue) {
            index = (cursor + 77) % 128;
            int i = index + 113;
            cursor = i % 128;
            boolean trapped;
            if (i % 2 != 0) {
                int i2 = flags;
                int i3 = (i2 & 0x2a ^ (i2 ^ 0x2a)) - 1 >> (-(i2 | 0x2a) | 0xffffffff) >> 0;
                mode = i3 % 18367;
                trapped = i3 % 4 != 0;
            } else {
                int i2 = flags;
                int i3 = i2 ^ 0x31;
                // ~-i3 is i3 - 1, so i4 is 2 * (flags | 0x31) - (flags ^ 0x31), that is flags +
                // 49.
                int i4 = ((i2 & 0x31 | i3) << 1) - ~-i3 - 1;
                mode = i4 % 128;
                trapped = i4 % 2 != 0;
            }
            if (trapped) {
                this.type = ServiceLocator.loadEventCatalog().resolveType(eventTypeValue);
                int trap = 40 / 0;
            } else {
                this.type = ServiceLocator.loadEventCatalog().resolveType(eventTypeValue);
            }
            index = (cursor + 1) % 128;
            return this;
        }

        public RequestBuilder reset() {
            index = (cursor + 73) % 128;
            int i = mode + 91;
            flags = i % 128;
            if (i % 2 == 0) {
                cursor = (index + 123) % 128;
            }
            // Passes an empty endpoint to setEndpoint, so params becomes whatever the catalog
            // returns for it; the builder returned is this one.
            RequestBuilder setEndpoint = setEndpoint("");
            int i2 = index + 61;
            cursor = i2 % 128;
            boolean safe;
            l1: {
                if (i2 % 2 != 0) {
                    int i3 = flags & 0x3c;
                    int i4 = -(i3 ^ ~i3) & i3 + 0;
                    int i5 = i4 % 1 + i4;
                    mode = i5 << 11693;
                    if (i5 % 3 == 0) {
                        safe = true;
                        break l1;
                    }
                } else {
                    int i3 = flags;
                    int i4 = i3 | 0x25;
                    int i5 = i4 << 1;
                    int i6 = -(~(i3 & 0x25) & i4);
                    int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                    mode = i7 % 128;
                    if (i7 % 2 == 0) {
                        safe = true;
                        break l1;
                    }
                }
                index = (cursor + 41) % 128;
                safe = false;
            }
            if (!safe) {
                int length = ((Object[]) null).length;
            }
            return setEndpoint;
        }

        // The callers' names for the steps above: each one hands on to the step of the same
        // meaning (a failure, a keyed value, a screen, a status, a priority or a single text).

        public RequestBuilder withFailure(Failure failure) {
            return setAction(failure);
        }

        public RequestBuilder setFailure(Failure failure) {
            return setAction(failure);
        }

        public RequestBuilder failure(Failure failure) {
            return setAction(failure);
        }

        public RequestBuilder fail(Failure failure) {
            return setAction(failure);
        }

        public RequestBuilder reportFailure(Failure failure) {
            return setAction(failure);
        }

        public RequestBuilder withError(Failure failure) {
            return setAction(failure);
        }

        public RequestBuilder put(Failure failure) {
            return setAction(failure);
        }

        public RequestBuilder withParam(ParamKey key, String value) {
            return putString(key, value);
        }

        public RequestBuilder param(ParamKey key, String value) {
            return putString(key, value);
        }

        public RequestBuilder put(ParamKey key, String value) {
            return putString(key, value);
        }

        public RequestBuilder put(ParamKey key, Object value) {
            return putObject(key, value);
        }

        /**
         * Writes the boolean straight to the channel instead of going through putFlag, so no
         * counter moves.
         */
        public RequestBuilder put(Enum<?> key, boolean flag) {
            this.channel.putBoolean(key, flag);
            return this;
        }

        public RequestBuilder setParameters(Map<String, String> params) {
            return setParams(params);
        }

        public RequestBuilder withScreen(CardScreen screen) {
            return setResponse(screen);
        }

        public RequestBuilder setCard(CardScreen screen) {
            return setResponse(screen);
        }

        public RequestBuilder withAttributes(Map<String, String> attributes) {
            return setParams(attributes);
        }

        /**
         * The map is stored as params, the same as setParams, not written to the channel here.
         */
        public RequestBuilder setHeaders(Map<String, String> headers) {
            return setParams(headers);
        }

        /** The default params, as a flow's screen log starts with (see PaymentFlowBase). */
        public RequestBuilder withDefaults() {
            // Takes the default map from ServiceRegistry.loadAch() and stores it as params,
            // replacing any map set before.
            return setParams(ServiceRegistry.loadAch().getDefaults());
        }

        public RequestBuilder withPriority(EventPriority priority) {
            return setHeaders(priority);
        }

        public RequestBuilder addPriority(EventPriority priority) {
            return setHeaders(priority);
        }

        public RequestBuilder put(EventPriority priority) {
            return setHeaders(priority);
        }

        public RequestBuilder setFrom(MpaStatus status) {
            return setMpaStatus(status);
        }

        public RequestBuilder setTo(MpaStatus status) {
            return putMpaStatus(status);
        }

        public RequestBuilder putAt(CardStatus status) {
            return putCardStatus(status);
        }

        public RequestBuilder withValue(String value) {
            return setPayload(value);
        }

        /**
         * Writes the number under ParamKey.TYPE directly; unlike withValue(String) it leaves
         * payload and the counters untouched.
         */
        public RequestBuilder withValue(int value) {
            this.channel.putInt(ParamKey.TYPE, value);
            return this;
        }

        public RequestBuilder withCode(String value) {
            return setPayload(value);
        }

        public RequestBuilder withRef(String value) {
            return setPayload(value);
        }

        public RequestBuilder id(String value) {
            return setPayload(value);
        }

        public RequestBuilder withAppId(String value) {
            return setPayload(value);
        }

        public RequestBuilder tag(String value) {
            return setPayload(value);
        }

        public RequestBuilder withMessage(String value) {
            return setPayload(value);
        }

        public RequestBuilder value(String value) {
            return setPayload(value);
        }

        public RequestBuilder setText(String value) {
            return setPayload(value);
        }

        public RequestBuilder put(String value) {
            return setPayload(value);
        }

        public RequestBuilder putKey(String type) {
            return setType(type);
        }

        public String getPayload() {
            return this.payload;
        }

        /** Marks the record's action again, as the constructor does. */
        public RequestBuilder entry() {
            return checkStateChain();
        }

        /** Ends the chain; the record starts with {@link #start()}. */
        public RequestBuilder build() {
            return this;
        }

        public RequestBuilder start() {
            return execute();
        }

        /** Starts the record; the context is the one that the service locator already holds. */
        public RequestBuilder withContext(android.content.Context context) {
            return execute();
        }

        // A record that was built but not started is signed, started and sent at once.

        public void commit() {
            close();
        }

        public void log() {
            close();
        }

        public void post() {
            close();
        }

        /**
         * Called from the static initializer before any decoding; it sets the separator passed to
         * CharCipher2 and the table that unscramble reads from.
         */
        static void initStatics() {
            separator = 11;
            table = new char[0];
        }

        private int superHashCode() {
            // Calls Object.hashCode on this builder.
            return super.hashCode();
        }
    }
}
