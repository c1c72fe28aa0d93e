package app.payment;

import java.util.Arrays;

/**
 * Shared instance from getInstance; verify checks the held credentials against reference
 * credentials and reports through a session-verify request.
 */
public final class AuthSession extends BaseProvider {
    private static final byte[] cipherTable = {27, -14, 9, -72, -10, 15, -14, -40, 41, -14, -2};
    private static int keySize = 200;
    private static AuthSession instance;
    private String alias;
    private ResultCode status;
    private Credentials credentials;
    // Control-flow counters: slot stays even and generation odd, so the branches that fail on purpose are never taken.
    private static int slot = 0;
    private static int generation = 1;

    @Override
    public Object execute() {
        try {
            // slot is even, so g and g2 are odd: the else branch runs and the method returns
            // getStatus().
            int g = slot + 85;
            generation = g % 128;
            ResultCode result;
            if (g % 2 == 0) {
                result = this.getStatus();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                result = this.getStatus();
            }
            int g2 = slot + 31;
            generation = g2 % 128;
            if (g2 % 2 != 0) {
                return result;
            }
            try {
                Class<Object> target = Object.class;
                byte start = (byte) (cipherTable[10] + 1);
                byte next = (byte) (start + 1);
                ((Integer) target.getMethod(decodeText(start, next, next), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return result;
            } catch (Throwable e) {
                try {
                    // Reflection wraps the target's failure; rethrowing the cause surfaces the
                    // original exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow never returns; this throw only satisfies the compiler.
            throw sneakyThrow(undeclared);
        }
    }

    public static AuthSession getInstance(Credentials credentials, byte[] key, String alias) {
        try {
            int g2 = generation + 57;
            slot = g2 % 128;
            ready: {
                // generation is odd, so g2 is even: only the else-if path runs, reusing an
                // existing instance.
                if (g2 % 2 != 0) {
                    AuthSession current = instance;
                    try {
                        Class<Object> target = Object.class;
                        byte start = (byte) (cipherTable[10] + 1);
                        byte next = (byte) (start + 1);
                        ((Integer) target.getMethod(decodeText(start, next, next), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    if (current != null) {
                        break ready;
                    }
                } else if (instance != null) {
                    break ready;
                }
                instance = new AuthSession();
                generation = (slot + 79) % 128;
            }
            // Runs on every call, so later calls re-key the shared instance and replace its alias
            // and credentials.
            instance.initKey(key);
            AuthSession session = instance;
            session.alias = alias;
            session.setCredentials(credentials);
            return instance;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean verify() {
        try {
            boolean valid = false;
            int g = slot + 9;
            generation = g % 128;
            checked: {
                if (g % 2 == 0) {
                    status = null;
                    Credentials current = credentials;
                    try {
                        Class<Object> target = Object.class;
                        byte start = (byte) (cipherTable[10] + 1);
                        byte next = (byte) (start + 1);
                        ((Integer) target.getMethod(decodeText(start, next, next), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    if (current == null) {
                        break checked;
                    }
                } else {
                    status = null;
                    // With no credentials, status stays null and verify returns true.
                    if (credentials == null) {
                        break checked;
                    }
                }
                int g2 = generation + 25;
                slot = g2 % 128;
                // If matchesEmptyKey() is true, nothing is compared or sent and verify returns
                // true.
                if (!credentials.matchesEmptyKey()) {
                    Credentials reference = KeyFactory2.getInstance(keySize, Algorithm.DEFAULT).getCredentials();
                    // A mismatch in either the tertiary or the primary bytes marks the session
                    // INVALID; Arrays.equals treats two nulls as equal.
                    if (!Arrays.equals(credentials.getTertiaryBytes(), reference.getTertiaryBytes()) ||
                            !Arrays.equals(credentials.getPrimaryBytes(), reference.getPrimaryBytes())) {
                        status = ResultCode.INVALID;
                    }
                    RequestBuilder.Request requestBuilder = RequestBuilder.create(EventCategory.SESSION, Action.VERIFY);
                    if (status != null) {
                        slot = (generation + 51) % 128;
                        requestBuilder.setHandler(status);
                    }
                    // Nothing from this request is read back, so it never changes the return
                    // value; the payload is the shared instance's alias.
                    requestBuilder.setPayload(instance.alias).runAsync();
                }
            }
            if (status == null) {
                int g2 = slot + 59;
                generation = g2 % 128;
                valid = true;
            } else {
                slot = (generation + 51) % 128;
            }
            return valid;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns INVALID whenever it returns; the status field set by verify is not read here.
     */
    public ResultCode getStatus() {
        int g = generation + 89;
        slot = g % 128;
        ResultCode status1 = ResultCode.INVALID;
        int g2 = slot + 119;
        generation = g2 % 128;
        if (g2 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return status1;
            } catch (Throwable e) {
                throw e;
            }
        }
        return status1;
    }

    public void setCredentials(Credentials credentials) {
        slot = (generation + 23) % 128;
        this.credentials = credentials;
        int g2 = generation + 25;
        slot = g2 % 128;
        // g2 is even, so the ternary yields '\r' (13), not 15, and the method returns here.
        if ((g2 % 2 != 0 ? 15 : '\r') != 15) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static String decodeText(short s, short start, short end) {
        // Length is 8 - 3 * start: start = 1 gives 5 characters; start = 3 gives -1 and
        // NegativeArraySizeException.
        int length = 8 - start * 3;
        int k = s + 4;
        int start1 = end * 3 + 104;
        byte[] table = cipherTable;
        byte[] out = new byte[length];
        int i1 = -1;
        int i = length - 1;
        if (table == null) {
            start1 = i + start1 + 3;
        }
        while (true) {
            // The first character is end * 3 + 104; each later one adds table[k] + 3 to the
            // previous value, reading from index s + 5.
            k++;
            i1++;
            out[i1] = (byte) start1;
            if (i1 == i) {
                // Each byte becomes a char with high byte 0, so negative bytes map to 128 to 255.
                return new String(out, 0);
            }
            start1 = start1 + table[k] + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
