package app.payment;

public class LabelFormatter extends SessionInfo {
    private static int state = 1;
    private static int cursor = 0;

    private static long keyMultiplier = -8956570923099863094L; 
    private static char[] key = {};

    @Override
    public String toString(){ 
        int lt;

        int a = cursor | 1;
        int b = cursor & 1;
        lt = (a & ~b) + (b << 1);  // cursor + 1
        state = lt % 128;

        if(lt % 2 != 0){
            return String.format(decrypt(0, (char) 0, 27).intern());
        } else {
            Object[] args = new Object[1];
            return String
                .format(decrypt(1, (char) 0, 95)
                .intern(), args);
        } 
    }

    private static String decrypt(int off, char ko, int len){ int pt;
        char[] buf = new char[len];
        for(int i = 0; i < len;){
            pt = state + 7;
            cursor = pt % 128;
            int m = pt % 2;

            buf[i] = (char)(key[off + i] ^ (i * keyMultiplier) ^ ko);
            i++;
        } String text = new String(buf);
        
        pt = cursor + 115;
        state = pt % 128;
        int m = pt % 2;

        return text;
    }
}
