package app.payment;

public class CapabilityChecker extends CheckStep {
    // Control-flow counters: flowCounter/flowState and branchCounter/branchState update each other.
    private static int flowCounter = 1;
    private static CapabilityChecker instance;
    private static char[] charTable;
    private static long charKey;
    private static final byte[] byteTable;
    private static int seedValue;
    private static int branchCounter;
    private static int branchState;
    private static int stringMask;
    private static char stringCharMask;
    private static long stringKey;
    private static int flowState;
    private EntryRequest credentials;
    private ResultCode handler;

    @Override
    public String toString() {
        int i = flowCounter + 125;
        flowState = i % 128;
        int i1 = i % 2;
        String str = decodeString(decodeChars('\u4223', 0, 4).intern(), -1291725245, decodeChars('\0', 4, 51).intern(), '\0',
                decodeChars('\0', 55, 4).intern()).intern() + getCredentials() + decodeString(decodeChars('\u719a', 59, 4).intern(), 0,
                decodeChars('\u53f0', 63, 10).intern(), '\0', decodeChars('\0', 55, 4).intern()).intern() + getHandler()
                + decodeString(decodeChars('\0', 73, 4).intern(), -456751897, decodeChars('\u5672', 77, 1).intern(), '\ub98a',
                decodeChars('\0', 55, 4).intern()).intern();
        int i2 = flowState + 111;
        flowCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 8 : 23) != 23) {
            int i3 = branchCounter + 54;
            int i4 = i3 % 1495;
            branchState = i4;
            if (i3 >> 2 != 0) {
                return str;
            }
        } else {
            int i3 = branchCounter + 9;
            branchState = i3 % 128;
            if (i3 % 2 != 0) {
                return str;
            }
        }
        int i3 = flowState + 49;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public void setHandler(ResultCode resultCode) {
        int i = branchState + 125;
        branchCounter = i % 128;
        int i1;
        if (i % 2 != 0) {
            int i2 = flowState + 55;
            flowCounter = i2 % 128;
            i1 = (i2 % 2 == 0 ? 1 : 0) != 0 ? 91 : 78;
        } else {
            int i2 = flowState + 35;
            flowCounter = i2 % 128;
            i1 = (i2 % 2 == 0 ? 43 : 2) != 2 ? 60 : 34;
            int i3 = flowState + 21;
            flowCounter = i3 % 128;
            int i4 = i3 % 2;
        }
        if (i1 != 78) {
            this.handler = resultCode;
        } else {
            this.handler = resultCode;
            int length = ((Object[]) null).length;
        }
        int i2 = branchState + 31;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public Object run() {
        int i = flowCounter + 37;
        flowState = i % 128;
        l1:
        {
            if ((i % 2 != 0 ? 0 : 1) != 0) {
                int i1 = branchCounter + 31;
                branchState = i1 % 128;
                if (i1 % 2 != 0) {
                    break l1;
                }
            } else {
                int i1 = branchCounter << 58;
                branchState = i1 - 28015;
                if (i1 % 5 != 0) {
                    break l1;
                }
            }
            int i1 = flowCounter + 61;
            flowState = i1 % 128;
            int i2 = i1 % 2;
        }
        ResultCode handler = getHandler();
        int i1 = flowCounter + 101;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        int i3 = branchState + 99;
        branchCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = flowCounter + 25;
            flowState = i4 % 128;
            int i5 = i4 % 2;
        }
        int i4 = flowState + 79;
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        return handler;
    }

    public void setCredentials(EntryRequest entryRequest) {
        int i = flowState + 109;
        flowCounter = i % 128;
        int i1 = i % 2;
        int i2 = flowState + 99;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        int i4 = branchState + 109;
        branchCounter = i4 % 128;
        if ((i4 % 2 != 0 ? 12 : 74) != 74) {
            this.credentials = entryRequest;
            int i5 = 75 / 0;
        } else {
            this.credentials = entryRequest;
        }
        int i5 = branchState + 49;
        branchCounter = i5 % 128;
        int i6;
        if (i5 % 2 != 0) {
            int i7 = flowCounter + 31;
            flowState = i7 % 128;
            i6 = (i7 % 2 != 0 ? 1 : 0) != 0 ? 17 : 35;
        } else {
            i6 = 79;
        }
        if (i6 != 35) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            int i = flowState + 87;
            flowCounter = i % 128;
            if ((i % 2 == 0 ? 3 : 39) != 3) {
                int i1 = branchState + 51;
                branchCounter = i1 % 128;
                int i2 = i1 % 2;
            } else {
                int i1 = branchState << 59;
                branchCounter = i1 % 27211;
                int i2 = i1 * 5;
            }
            int i1;
            if (obj == this) {
                int i2 = flowState + 97;
                flowCounter = i2 % 128;
                int i3 = i2 % 2;
                i1 = 61;
            } else {
                i1 = 69;
            }
            if (i1 != 61) {
                int i2;
                if (!(obj instanceof CapabilityChecker)) {
                    i2 = 0;
                } else {
                    int i3 = flowState + 109;
                    flowCounter = i3 % 128;
                    int i4 = i3 % 2;
                    i2 = 1;
                }
                if (i2 != 0) {
                    CapabilityChecker capabilityChecker = (CapabilityChecker) obj;
                    if ((!capabilityChecker.canEqual(this) ? 0 : 1) != 1) {
                        return false;
                    }
                    EntryRequest credentials = getCredentials();
                    EntryRequest credentials2 = capabilityChecker.getCredentials();
                    if (credentials == null) {
                        if (credentials2 != null) {
                            int i3 = branchCounter + 123;
                            branchState = i3 % 128;
                            int i4 = i3 % 2;
                            return false;
                        }
                    } else {
                        int i4 = flowCounter + 93;
                        flowState = i4 % 128;
                        int i5 = i4 % 2;
                        int i6 = flowCounter + 21;
                        flowState = i6 % 128;
                        int i7 = i6 % 2;
                        boolean booleanValue;
                        try {
                            Object[] args = {credentials2};
                            booleanValue = (Boolean) Object.class.getMethod(decodeString(decodeChars('\ucdbc', 78, 4).intern(), 0,
                                    decodeChars('\0', 82, 6).intern(), '\u915e', decodeChars('\0', 55, 4).intern()).intern(),
                                    Object.class).invoke(credentials, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        if (!booleanValue) {
                            int i3 = branchCounter + 123;
                            branchState = i3 % 128;
                            int i8 = i3 % 2;
                            return false;
                        }
                    }
                    ResultCode handler = getHandler();
                    ResultCode handler2 = capabilityChecker.getHandler();
                    if ((handler == null ? 0 : 1) != 0) {
                        boolean booleanValue;
                        try {
                            Object[] args = {handler2};
                            booleanValue = (Boolean) Object.class.getMethod(decodeString(decodeChars('\ucdbc', 78, 4).intern(), 0,
                                    decodeChars('\0', 82, 6).intern(), '\u915e', decodeChars('\0', 55, 4).intern()).intern(),
                                    Object.class).invoke(handler, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause == null) {
                                throw th;
                            }
                            int i4 = flowState + 49;
                            flowCounter = i4 % 128;
                            if (i4 % 2 != 0) {
                                throw cause;
                            }
                            int i5 = 53 / 0;
                            throw cause;
                        }
                        if (booleanValue) {
                            return true;
                        }
                    } else {
                        int i4 = branchCounter + 25;
                        branchState = i4 % 128;
                        int i5 = i4 % 2;
                        if (handler2 == null) {
                            return true;
                        }
                    }
                    return false;
                }
                int i3 = branchCounter + 43;
                branchState = i3 % 128;
                int i4 = i3 % 2;
                return false;
            }
            return true;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public int hashCode() {
        try {
            int i = flowState + 105;
            flowCounter = i % 128;
            int i1 = i % 2;
            int i2 = branchState + 39;
            branchCounter = i2 % 128;
            int i3;
            if (i2 % 2 == 0) {
                int i4 = flowState + 17;
                flowCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    i3 = 0;
                } else {
                    i3 = 1;
                }
            } else {
                i3 = 1;
            }
            int seed;
            int credentialsHash;
            l1:
            {
                EntryRequest credentials;
                l2:
                {
                    if (i3 != 0) {
                        credentials = getCredentials();
                        if (credentials != null) {
                            seed = 0;
                            break l2;
                        }
                        seed = 0;
                    } else {
                        credentials = getCredentials();
                        if (credentials != null) {
                            seed = 59;
                            break l2;
                        }
                        seed = 59;
                    }
                    int i4 = flowCounter + 121;
                    flowState = i4 % 128;
                    if (i4 % 2 != 0) {
                        int i5 = branchCounter + 1;
                        int i6 = i5 + 2738;
                        branchState = i6;
                        int i7 = i5 * 3;
                    } else {
                        int i5 = branchCounter + 89;
                        branchState = i5 % 128;
                        int i6 = i5 % 2;
                    }
                    credentialsHash = 43;
                    break l1;
                }
                int i4 = branchCounter + 93;
                branchState = i4 % 128;
                int i5 = i4 % 2;
                int i6 = flowCounter + 83;
                flowState = i6 % 128;
                int i7 = i6 % 2;
                try {
                    credentialsHash = (Integer) Object.class.getMethod(decodeString(decodeChars('\u1161', 88, 4).intern(), 0,
                            decodeChars('\ub721', 92, 8).intern(), '\0', decodeChars('\0', 55, 4).intern()).intern(), null)
                            .invoke(credentials, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        int i8 = flowState + 61;
                        flowCounter = i8 % 128;
                        int i9 = i8 % 2;
                        throw cause;
                    }
                    throw th;
                }
            }
            int i4 = seed + credentialsHash;
            ResultCode handler = getHandler();
            int i5 = i4 * 59;
            int i6;
            if (handler == null) {
                int i7 = flowState + 27;
                flowCounter = i7 % 128;
                int i8 = i7 % 2;
                i6 = 1;
            } else {
                int i7 = flowState + 87;
                flowCounter = i7 % 128;
                int i8 = i7 % 2;
                i6 = 0;
            }
            int handlerHash;
            if (i6 != 0) {
                int i8 = flowState + 15;
                flowCounter = i8 % 128;
                int i9 = i8 % 2;
                int i10 = branchState + 107;
                branchCounter = i10 % 128;
                if (i10 % 2 != 0) {
                    int i11 = flowState + 67;
                    flowCounter = i11 % 128;
                    int i12 = i11 % 2;
                } else {
                    int i11 = flowCounter + 31;
                    flowState = i11 % 128;
                    int i12 = i11 % 2;
                }
                handlerHash = 43;
            } else {
                try {
                    handlerHash = (Integer) Object.class.getMethod(decodeString(decodeChars('\u1161', 88, 4).intern(), 0,
                            decodeChars('\ub721', 92, 8).intern(), '\0', decodeChars('\0', 55, 4).intern()).intern(), null)
                            .invoke(handler, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            return i5 + handlerHash;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    protected boolean canEqual(Object obj) {
        int i = branchCounter + 11;
        branchState = i % 128;
        int i1 = i % 2;
        boolean z = obj instanceof CapabilityChecker;
        int i2 = flowCounter + 21;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        int i4 = branchCounter + 29;
        branchState = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = flowState + 95;
            flowCounter = i5 % 128;
            int i6 = i5 % 2;
        }
        return z;
    }

    public EntryRequest getCredentials() {
        int i = branchCounter + 45;
        branchState = i % 128;
        if (i % 2 != 0) {
            int i1 = flowCounter + 77;
            flowState = i1 % 128;
            int i2 = i1 % 2;
        } else {
            int i1 = flowCounter + 55;
            flowState = i1 % 128;
            int i2 = i1 % 2;
        }
        EntryRequest entryRequest = this.credentials;
        int i1 = branchCounter + 103;
        branchState = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = flowCounter + 67;
            flowState = i2 % 128;
            int i3 = i2 % 2;
        }
        return entryRequest;
    }

    public ResultCode getHandler() {
        int i = flowCounter + 93;
        flowState = i % 128;
        int i1 = i % 2;
        int i2 = flowCounter + 57;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        int i4;
        l1:
        {
            l2:
            {
                l3:
                {
                    if ((i3 != 0 ? 85 : 25) != 25) {
                        int i5 = branchState / 96;
                        branchCounter = i5 / 17329;
                        if (i5 - 3 != 0) {
                            break l3;
                        }
                        break l2;
                    }
                    int i5 = branchState + 35;
                    branchCounter = i5 % 128;
                    if (i5 % 2 == 0) {
                        break l2;
                    }
                }
                i4 = 83;
                int i5 = flowState + 31;
                flowCounter = i5 % 128;
                int i6 = i5 % 2;
                break l1;
            }
            int i5 = flowCounter + 109;
            flowState = i5 % 128;
            int i6 = i5 % 2;
            i4 = 9;
        }
        ResultCode resultCode;
        if (i4 != 9) {
            resultCode = this.handler;
            int length = ((Object[]) null).length;
        } else {
            resultCode = this.handler;
        }
        return resultCode;
    }

    @Override
    public boolean process() {
        try {
            int i = branchCounter + 15;
            branchState = i % 128;
            int i1 = i % 2;
            boolean z = false;
            int i2;
            if (i1 == 0) {
                int i3 = flowState + 27;
                flowCounter = i3 % 128;
                int i4 = i3 % 2;
                i2 = 0;
            } else {
                int i3 = flowCounter + 5;
                flowState = i3 % 128;
                int i4 = i3 % 2;
                i2 = 1;
            }
            l1:
            {
                byte[] bytes;
                if (i2 != 1) {
                    bytes = this.credentials.getContent().getModel().getPayload().getBlock().getBytes();
                    boolean isFingerprintCvm = TerminalContext.isFingerprintCvm();
                    try {
                        ((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (short) 0), null).invoke(null, null)).intValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    if (!isFingerprintCvm) {
                        break l1;
                    }
                } else {
                    JsonPayload3 content = this.credentials.getContent();
                    bytes = content.getModel().getPayload().getBlock().getBytes();
                    boolean isFingerprintCvm = TerminalContext.isFingerprintCvm();
                    int i3;
                    if (isFingerprintCvm) {
                        int i4 = flowState + 87;
                        flowCounter = i4 % 128;
                        int i5 = i4 % 2;
                        i3 = 24;
                    } else {
                        int i4 = flowState + 19;
                        flowCounter = i4 % 128;
                        i3 = (i4 % 2 == 0 ? 0 : 1) != 1 ? 20 : 73;
                    }
                    if (i3 != 24) {
                        break l1;
                    }
                }
                if ((bytes[3] & 0x20) != 0) {
                    int i3 = branchState + 5;
                    branchCounter = i3 % 128;
                    if (i3 % 2 != 0) {
                        int i4 = flowState + 93;
                        flowCounter = i4 % 128;
                        int i5 = i4 % 2;
                        return z;
                    }
                    return true;
                }
            }
            int i3 = flowState + 115;
            flowCounter = i3 % 128;
            int i4 = i3 % 2;
            int i5 = branchState + 19;
            branchCounter = i5 % 128;
            int i6 = i5 % 2;
            return z;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static {
        initTables();
        byteTable = new byte[]{};
        seedValue = 224;
        branchCounter = 0;
        branchState = 1;
        stringMask = 0;
        stringCharMask = '\0';
        stringKey = -5416940849663947278L;
        int i = flowCounter + 115;
        flowState = i % 128;
        int i1 = i % 2;
    }

    public static CapabilityChecker getInstance(EntryRequest entryRequest) {
        int i = flowState + 27;
        flowCounter = i % 128;
        int i1 = i % 2;
        int i2 = flowState + 37;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        int i4 = branchState + 27;
        branchCounter = i4 % 128;
        int i5 = i4 % 2;
        if (instance == null) {
            instance = new CapabilityChecker();
            int i6 = flowCounter + 99;
            flowState = i6 % 128;
            int i7 = i6 % 2;
            int i8 = branchCounter + 73;
            branchState = i8 % 128;
            if (i8 % 2 == 0) {
                int i9 = flowCounter + 31;
                flowState = i9 % 128;
                int i10 = i9 % 2;
            }
        }
        instance.setCredentials(entryRequest);
        return instance;
    }

    // Decodes a string using the key stream seeded by the given key and mask strings.
    private static String decodeString(String s, int i, String s1, char c, String s2) {
        Object o = s2;
        Object o1 = s1;
        Object o2 = s;
        int i1 = flowState + 41;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        int i3;
        if (s2 != null) {
            i3 = 72;
        } else {
            int i4 = flowCounter + 77;
            flowState = i4 % 128;
            i3 = i4 % 2 != 0 ? 87 : 49;
        }
        if (i3 != 49) {
            int i4 = branchState + 97;
            branchCounter = i4 % 128;
            int i5 = i4 % 2;
            o = s2.toCharArray();
        }
        char[] cs = (char[]) o;
        if ((s1 != null ? 0 : 1) == 0) {
            int i4 = branchState + 15;
            branchCounter = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = flowCounter + 49;
                flowState = i5 % 128;
                int i6 = i5 % 2;
                o1 = s1.toCharArray();
                if (i6 != 0) {
                    int length = ((Object[]) null).length;
                }
            } else {
                int i5 = flowCounter + 37;
                flowState = i5 % 128;
                if (i5 % 2 != 0) {
                    o1 = s1.toCharArray();
                } else {
                    o1 = s1.toCharArray();
                    int i6 = 62 / 0;
                }
            }
        }
        char[] cs1 = (char[]) o1;
        if (s != null) {
            int i4 = flowCounter + 1;
            flowState = i4 % 128;
            if ((i4 % 2 != 0 ? 56 : 74) != 74) {
                int i5 = branchCounter + 11;
                branchState = i5 >>> 27784;
                int i6 = i5 + 3;
            } else {
                int i5 = branchCounter + 3;
                branchState = i5 % 128;
                int i6 = i5 % 2;
            }
            o2 = s.toCharArray();
        }
        char[] cs2 = ((char[]) o2).clone();
        char[] cs3 = cs.clone();
        cs2[0] = (char) (c ^ cs2[0]);
        cs3[2] += (char) i;
        int length = cs1.length;
        char[] cs4 = new char[length];
        int i4 = 0;
        while (true) {
            int i5;
            if (i4 < length) {
                i5 = 25;
            } else {
                int i6 = flowState + 49;
                flowCounter = i6 % 128;
                i5 = (i6 % 2 == 0 ? 1 : 0) != 0 ? 38 : 49;
            }
            if (i5 == 49) {
                return new String(cs4);
            }
            int i6 = branchCounter + 5;
            branchState = i6 % 128;
            int i7 = i6 % 2;
            KeyStream.advance(cs2, cs3, i4);
            cs4[i4] = (char) (int) (cs1[i4] ^ cs2[(i4 + 3) % 4] ^ stringKey ^ stringMask ^ stringCharMask);
            i4++;
        }
    }

    // Decodes a string of the given length from the char table at the given offset.
    private static String decodeChars(char c, int i, int i1) {
        int i2 = flowCounter + 77;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        char[] cs = new char[i1];
        int i4 = 0;
        while (true) {
            if ((i4 < i1 ? 1 : 0) != 1) {
                String s = new String(cs);
                int i5 = flowCounter + 119;
                flowState = i5 % 128;
                if ((i5 % 2 != 0 ? 25 : 91) != 91) {
                    int length = ((Object[]) null).length;
                }
                return s;
            }
            int i5 = flowState + 93;
            flowCounter = i5 % 128;
            int i6 = i5 % 2;
            cs[i4] = (char) (int) (charTable[i + i4] ^ i4 * charKey ^ c);
            i4++;
        }
    }

    // Decodes a string from the byte table.
    private static String decodeBytes(byte b, int i, short s) {
        byte[] bs = byteTable;
        int i1 = 3 - i * 3;
        int i2 = b * 3 + 8;
        int i3 = 104 - s * 4;
        byte[] bs1 = new byte[i2];
        int i4 = i2 - 1;
        int i5;
        if ((bs == null ? 7 : 64) != 64) {
            int i6 = flowState + 67;
            flowCounter = i6 % 128;
            if ((i6 % 2 == 0 ? 1 : 0) != 0) {
                int length = ((Object[]) null).length;
            }
            i3 = i1 + -i4 + 3;
            int i7 = flowState + 7;
            flowCounter = i7 % 128;
            int i8 = i7 % 2;
            i5 = 0;
        } else {
            i5 = 0;
        }
        while (true) {
            i1++;
            bs1[i5] = (byte) i3;
            if (i5 == i4) {
                return new String(bs1, 0);
            }
            byte b1 = bs[i1];
            i5++;
            int i6 = flowCounter + 101;
            flowState = i6 % 128;
            int i7 = i6 % 2;
            i3 = i3 + -b1 + 3;
            int i8 = flowState + 7;
            flowCounter = i8 % 128;
            int i9 = i8 % 2;
        }
    }

    static void initTables() {
        charTable = new char[]{};
        charKey = -2798031695867993413L;
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
