package app.payment;

public class ModeSupportChecker extends BaseProvider {
    private static final byte encodedNames[] ={};

    private static int seed=87;
    private static int flowIndex=0;
    private static int flowState=1;
    private static ModeSupportChecker instance;
    private ResultCode value;
    public ResultCode getValue(){
        try {
            int step = flowIndex + 69;
            flowState = step % 128;

            ResultCode var = this.value;
            int step2 = flowIndex + 83;
            flowState = step2 % 128;
            if (step2 % 2 != 0) {
                return var;
            }
            try {
                Class[]klazz=new Class[0];

                Object[]objectsArray;

                objectsArray=new Object[0];

                // Reflective lookup of an encoded method name on Object
                int fieldParam=Integer.class.cast(Object.class.getMethod(decodeName((byte)0,(byte)0,(byte)0),klazz).invoke(null,objectsArray)).intValue();
                return var;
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
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    private byte tag;

    public static ModeSupportChecker getInstance(byte tagName) {
        int step = flowIndex + 79;
        flowState = step % 128;
        if (instance == null) {
            instance = new ModeSupportChecker();
            int step2 = flowIndex + 35;
            flowState = step2 % 128;
        }
        instance.setData(new byte[]{tagName});
        return instance;
    }

    @Override
    public boolean process() {
        int step = flowIndex + 23;
        flowState = step % 128;

        if(step%2==0) {
            if ((this.data[1] & 4270) != 27596) return false;
        } else {
            if ((this.data[0] & 240) != 160) return false;
        }
        int step2 = flowState + 51;
        flowIndex = step2 % 128;
        return true;
    }

    @Override
    public Object run() {
        int step = flowState + 13;
        flowIndex = step % 128;

        ResultCode result;
        if(step%2!=0){
            result = this.getValue();
            // Deliberately fails on this path
            try {
                int trap = 49 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = this.getValue();
        }
        return result;
    }

    private static String decodeName(short base, byte start, short size) {
        int step = base * 3 + 104;
        byte[] names = encodedNames;
        int acc = start * 2 + 4;
        int length = 8 - size * 4;
        byte[] bs = new byte[length];
        decode: {
            int pos;
            int cursor;
            if (names == null) {
                pos = 0;
                cursor = acc;
            } else {
                int first = 0;
                pos = first + 1;
                bs[first] = (byte) step;
                if (pos == length) {
                    break decode;
                }
                byte next = names[acc];
                cursor = acc;
                acc = step;
                step = next;
            }
            while (true) {
                int at = pos;
                cursor++;
                acc = acc + -step + 3;
                pos = at + 1;
                bs[at] = (byte) acc;
                if (pos == length) {
                    break;
                }
                step = names[cursor];
            }
        }
        return new String(bs, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
