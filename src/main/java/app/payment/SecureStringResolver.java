package app.payment;

import java.lang.reflect.Method;

public class SecureStringResolver extends DefaultEngine {
    private static boolean useCharSource;
    private static final int BLOCK_SIZE = 8;
    private static int charOffset;
    private static int shiftKey;
    private static char[] charTable;
    private static boolean useByteSource;
    private static int tempIndex;
    private static final byte[] dataTable;
    private static int seedValue;
    private static int index;
    private static int counter;
    private static final CipherAlgorithm errorTemplate;
    private static int position;

    static {
        position = 1;
        initStatics();
        dataTable = new byte[]{};
        seedValue = 161;
        index = 0;
        counter = 1;
        initCounters();
        errorTemplate = CipherAlgorithm.DEFAULT;
        int step;
        int _temp1;
        int _temp2;
        step = counter + 51;
        index = step % 128;
        if (step % 2 != 0) {
            _temp1 = tempIndex + 21;
        } else {
            _temp1 = tempIndex + 29;
        }
        _temp2 = _temp1 % 128;
        position = _temp2;
        if (_temp1 % 2 != 0) {
            // do nothing
        }

    }

    public SecureStringResolver() {
        this.iv = new byte[BLOCK_SIZE];
    }

    @Override
    public String throwEncryptError(String arg0, String arg1) throws CipherException {
        int _t1; int _t2;
        _t1 = position + 125;

        tempIndex = _t1 % 128;

        if (_t1 % 2 != 0) {
            // do nothing
        }

        _t2 = position + 119;

        tempIndex = _t2 % 128;

        if (_t2 % 2 != 0) {
            // do nothing
        }

        throw new CipherException(decodeString(109, 47, decodeChars(127, new byte[]{}, null, null).intern(), 53, false).intern() + SecureStringResolver.errorTemplate.describe());
    }

    @Override
    public String throwDecryptError(String arg0, String arg1) throws CipherException {
        int _t1; int _t2;
        _t1 = SecureStringResolver.tempIndex + 83;

        position = _t1 % 128;

        if (_t1 % 2 != 0) {
            // do nothing
        }

        _t2 = SecureStringResolver.tempIndex + 69;

        position = _t2 % 128;

        if (_t2 % 2 != 0) {
            // do nothing
        }

        throw new CipherException(decodeString(109, 47, decodeChars(127, new byte[]{}, null, null).intern(), 53, false).intern() + SecureStringResolver.errorTemplate.describe());
    }

    @Override
    public String encrypt(String arg0) throws CipherException {
        int _t1 = SecureStringResolver.tempIndex + 15;
        SecureStringResolver.position = _t1 % 128;

        if (_t1 % 2 != 0) {
            // do nothing
        }

        int _t2 = SecureStringResolver.index + 123;
        SecureStringResolver.counter = _t2 % 128;

        if (_t2 % 2 == 0) {
            // do nothing
        }

        preparePlaintext(arg0, SecureStringResolver.errorTemplate);
        String result = ByteCodec.bytesToHexText(this.iv);

        int _o3 = SecureStringResolver.index + 33;
        SecureStringResolver.counter = _o3 % 128;

        boolean _cond;

        if (_o3 % 2 == 0) {
            int _o4 = SecureStringResolver.position + 21;
            SecureStringResolver.tempIndex = _o4 % 128;
            _cond = true;
        } else {
            try {
                int _o5 = SecureStringResolver.tempIndex + 21;
                SecureStringResolver.position = _o5 % 128;
                _cond = false;
            } catch (Exception ex) {
                throw ex;
            }
        }

        if (!_cond) {
            return result;
        }

        try {
            int _o6 = 59 / 0;
        } catch (Throwable _t) {
            throw _t;
        }

        int _u7 = SecureStringResolver.tempIndex + 65;
        SecureStringResolver.position = _u7 % 128;

        if (_u7 % 2 != 0) {
            // do nothing
        }

        return result;
    }

    @Override
    public String decrypt(String arg0) throws CipherException {
        int _t1 = SecureStringResolver.index + 107;
        SecureStringResolver.counter = _t1 % 128;

        boolean _cond;

        if (_t1 % 2 == 0) {
            int _v2 = SecureStringResolver.position + 43;
            SecureStringResolver.tempIndex = _v2 % 128;

            if (_v2 % 2 == 0) {
                // do nothing
            }

            _cond = false;
        } else {
            _cond = true;
        }

        if (_cond) {
            try {
                this.iv = ByteCodec.textToBytes(arg0);
            } catch (Exception _e) {
                throw new CipherException(_e);
            }
        } else {
            try {
                this.iv = ByteCodec.textToBytes(arg0);
            } catch (Exception _e) {
                throw new CipherException(_e);
            }
            try {
                int _v3 = 73 / 0;
            } catch (Exception _ex) {
                throw new CipherException(_ex);
            }
        }

        try {
            int _v4 = SecureStringResolver.tempIndex + 1;
            SecureStringResolver.position = _v4 % 128;

            if (_v4 % 2 == 0) {
                // do nothing
            }
        } catch (Exception _e) {
            throw _e;
        }

        int _w5 = SecureStringResolver.index + 123;
        SecureStringResolver.counter = _w5 % 128;

        if (_w5 % 2 != 0) {
            // do nothing
        }

        String result = toPlainString(this.iv);

        int _guard = SecureStringResolver.tempIndex + 117;
        SecureStringResolver.position = _guard % 128;

        boolean _flag = !(_guard % 2 == 0);

        if (_flag) {
            // do nothing
        } else {
            try {
                int _x = 29 / 0;
            } catch (Throwable _tt) {
                throw _tt;
            }
        }

        return result;
    }

    @Override
    public String encryptAndEncode(String arg0) throws CipherException {
        int _t1 = SecureStringResolver.tempIndex + 105;
        SecureStringResolver.position = _t1 % 128;

        if (_t1 % 2 != 0) {
            // do nothing
        }

        int _t2 = position + 27;
        SecureStringResolver.tempIndex = _t2 % 128;

        if (_t2 % 2 != 0) {
            // do nothing
        }

        throw new CipherException(decodeString(109, 14, decodeChars(127, new byte[]{}, null, null).intern(), 52, false).intern() + SecureStringResolver.errorTemplate.describe());
    }

    // Shifts each char, rotates the result by arg1 and optionally reverses it
    private static String decodeString(int arg0, int arg1, String arg2, int arg3, boolean arg4) {
        try {
            char[] chunk = null;

            boolean _chk;
            try {
                int _v = SecureStringResolver.index + 121;
                SecureStringResolver.counter = _v % 128;
                _chk = (_v % 2 == 0) ? true : false;
            } catch (Exception _e) {
                throw _e;
            }

            if (_chk) {
                try {
                    Class<Object> _h = Object.class;
                    byte _n = (byte) 0;
                    String _m = buildName(_n, _n, (byte) _n);
                    Method _md = _h.getMethod(_m);
                    ((Integer) _md.invoke(null)).intValue();
                } catch (Throwable _ex) {
                    try {
                        Throwable _c = _ex.getCause();
                        if (_c != null) {
                            throw _c;
                        } else {
                            throw _ex;
                        }
                    } catch (Throwable _tt) {
                        throw _tt;
                    }
                }

                boolean _cond;

                if (arg2 != null) {
                    try {
                        int _a = SecureStringResolver.position + 59;
                        SecureStringResolver.tempIndex = _a % 128;
                        _cond = true;
                    } catch (Exception _e) {
                        throw _e;
                    }
                } else {
                    try {
                        int _b = SecureStringResolver.tempIndex + 115;
                        SecureStringResolver.position = _b % 128;
                        _cond = false;
                    } catch (Exception _e) {
                        throw _e;
                    }
                }

                if (_cond) {
                    chunk = arg2.toCharArray();
                }
            } else {
                if (arg2 != null) {
                    chunk = arg2.toCharArray();
                }
            }

            char[] _buf = new char[arg3];
            for (int _i = 0; _i < arg3; _i++) {
                _buf[_i] = (char) (chunk[_i] + arg0);
                _buf[_i] -= charOffset;
            }

            int _r = SecureStringResolver.tempIndex + 97;
            SecureStringResolver.position = _r % 128;

            if (_r % 2 != 0) {
                if (arg1 > 0) {
                    char[] _z = new char[arg3];
                    System.arraycopy(_buf, 0, _z, 0, arg3);
                    int _p = arg3 - arg1;
                    System.arraycopy(_z, 0, _buf, _p, arg1);
                    System.arraycopy(_z, arg1, _buf, 0, arg3 - arg1);
                }
            } else {
                ((SecureStringResolver) null).hashCode();
                if (arg1 > 0) {
                    char[] _s = new char[arg3];
                    System.arraycopy(_buf, 0, _s, 0, arg3);
                    int _o = arg3 - arg1;
                    System.arraycopy(_s, 0, _buf, _o, arg1);
                    System.arraycopy(_s, arg1, _buf, 0, arg3 - arg1);
                }
            }

            boolean _mode;

            if (arg4) {
                _mode = true;
            } else {
                _mode = false;
            }

            if (_mode) {
                char[] _tmp = new char[arg3];
                for (int _k = 0; _k < arg3; _k++) {
                    _tmp[_k] = _buf[arg3 - _k - 1];
                    int _aa = SecureStringResolver.position + 83;
                    SecureStringResolver.tempIndex = _aa % 128;
                    if (_aa % 2 != 0) {
                        // do nothing
                    }
                }

                try {
                    int _bb = SecureStringResolver.position + 29;
                    SecureStringResolver.tempIndex = _bb % 128;

                    if (_bb % 2 == 0) {
                        // do nothing
                    }
                } catch (Exception _e) {
                    throw _e;
                }

                int _cc = tempIndex + 47;
                SecureStringResolver.position = _cc % 128;

                boolean _odd = !(_cc % 2 == 0);

                if (_odd) {
                    int _dd = SecureStringResolver.counter + 41;
                    SecureStringResolver.index = _dd % 128;

                    if (_dd % 2 != 0) {
                        // do nothing
                    }
                } else {
                    int _ee = counter << 76;
                    SecureStringResolver.index = _ee / 21708;

                    if (_ee / 3 != 0) {
                        // do nothing
                    }
                }

                _buf = _tmp;
                return new String(_buf);
            } else {
                return new String(_buf);
            }
        } catch (Throwable _eee) {
            throw sneakyThrow(_eee);
        }
    }

    // Maps reversed indices through the character table
    private static String decodeChars(int arg0, byte[] arg1, int[] arg2, char[] arg3) {
        boolean _pred;

        int _p = SecureStringResolver.position + 73;
        SecureStringResolver.tempIndex = _p % 128;

        if (_p % 2 != 0) {
            // do nothing
        }

        char[] _lookup = SecureStringResolver.charTable;
        int _key = SecureStringResolver.shiftKey;
        _pred = SecureStringResolver.useByteSource;

        if (_pred) {
            int _q = SecureStringResolver.position + 109;
            SecureStringResolver.tempIndex = _q % 128;

            int _len;
            char[] _buf;

            if (_q % 2 != 0) {
                _len = arg1.length;
                _buf = new char[_len];
                for (int _z = 1; _z < _len; _z++) {
                    _buf[_z] = (char) (_lookup[arg1[_len - 1 - _z] + arg0] - _key);
                }
            } else {
                _len = arg1.length;
                _buf = new char[_len];
                for (int _zz = 0; _zz < _len; _zz++) {
                    _buf[_zz] = (char) (_lookup[arg1[_len - 1 - _zz] + arg0] - _key);
                }
            }

            return new String(_buf);
        } else {
            boolean _flag = SecureStringResolver.useCharSource;
            if (_flag) {
                int _r = SecureStringResolver.position + 69;
                SecureStringResolver.tempIndex = _r % 128;

                if (_r % 2 != 0) {
                    // do nothing
                }

                int _len = arg3.length;
                char[] _buf = new char[_len];
                for (int i = 0; i < _len; i++) {
                    _buf[i] = (char) (_lookup[arg3[_len - 1 - i] - arg0] - _key);
                }

                return new String(_buf);
            } else {
                int _len = arg2.length;
                char[] _buf = new char[_len];
                for (int k = 0; k < _len; k++) {
                    _buf[k] = (char) (_lookup[arg2[_len - 1 - k] - arg0] - _key);
                }

                return new String(_buf);
            }
        }
    }

    // Builds a name from running sums over the data table
    private static String buildName(int arg0, int arg1, byte arg2) {
        int i0;
        byte[] arr = null;

        int _t = SecureStringResolver.position + 55;
        SecureStringResolver.tempIndex = _t % 128;

        int _hi = -1;
        byte[] _arr2;
        int _acc;
        int _sum;

        boolean _cond;
        if (_t % 2 != 0) {
            _cond = true;
        } else {
            _cond = false;
        }

        if (_cond) {
            int _l = 3 >>> arg1;
            int _len = _l + 43;

            arr = dataTable;

            _acc = arg0 * 5 + 7;
            _sum = 96 >>> 5 % arg2;
            _arr2 = new byte[_len];
            int i2 = _len + 46;
            if (arr == null) {
                _hi = -1;
                _acc++;
                _sum = _sum + i2 + 3;
            }
            i0 = i2;
        } else {
            int _len = arg1 * 4 + 8;

            arr = dataTable;

            _acc = arg0 * 4 + 4;
            _sum = 96 + 8 - arg2 * 4;
            _arr2 = new byte[_len];
            i0 = _len - 1;
            if (arr == null) {
                _hi = -1;
                _acc++;
                _sum = _sum + i0 + 3;
            }
        }

        while (true) {
            _hi = _hi + 1;
            _arr2[_hi] = (byte) _sum;

            if (_hi == i0) {
                String _res = new String(_arr2, 0);

                int _fin = SecureStringResolver.tempIndex + 7;
                SecureStringResolver.position = _fin % 128;

                if (_fin % 2 != 0) {
                    // do nothing
                } else {
                    // do nothing
                }

                return _res;
            }

            byte _b = arr[_acc];

            int _ttt = SecureStringResolver.position + 37;
            SecureStringResolver.tempIndex = _ttt % 128;

            boolean _dummy = (_ttt % 2 != 0);

            _acc++;
            _sum = _sum + _b + 3;
        }
    }

    static void initStatics() {
        shiftKey = 15;
        useCharSource = true;
        useByteSource = true;
        charTable = new char[]{};
    }

    static void initCounters() {
        try {
            int t0, t1, t2, t3, t4, t5;
            boolean guard;

            t0 = SecureStringResolver.tempIndex;
            try {
                t1 = t0 + 77;
                t2 = t1 % 128;
                try {
                    SecureStringResolver.position = t2;
                } catch (Exception e) {
                    throw e;
                }

                guard = (t1 % 2 != 0) ? !false : false;
                if (guard) {
                    // do nothing
                } else {
                    // do nothing
                }
                charOffset = 20;
            } catch (Exception e) {
                throw e;
            }

            try {
                t3 = SecureStringResolver.position;
                t4 = t3 + 121;
                t5 = t4 % 128;
                try {
                    SecureStringResolver.tempIndex = t5;
                } catch (Exception e) {
                    throw e;
                }
                guard = (t4 % 2 != 0) ? true : false;
                if (guard) {
                    // do nothing
                } else {
                    // do nothing
                }
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
