package app.payment;

import vm.CharArrayShuffler;

public final class Strings {

  private Strings() {
    throw new UnsupportedOperationException(
      unscramble(assemble(1570686023,
      new char[]{}, new char[]{}, '\0', new char[]{})
      .intern()).intern()
    );
  }

  private static long longKeyA;
  public static final Object LOCK;
  private static int offsetA;
  private static long longKeyB;
  private static char charKey;

  // slotA stays even and slotB odd, so the parity-guarded failure branches never run
  private static int 
  slotA = 0, slotB = 1, slotC, slotD = 1;

  private static void initLongKey() { 
    slotC = (slotD + 63) % 128; 
    longKeyA = -7214493173666604712L; 
    slotC = (slotD + 33) % 128; 
  }
  private static void initDefaults() { offsetA = 0; charKey = '\u3ccf'; longKeyB = 0L; }

  static {
    
    initDefaults();
    
    initLongKey();

    LOCK = new Object();

    slotC = (slotD + 35) % 128;

    int next;
    try {
        next = slotB + 81;
        slotA = next % 128;
    } catch(Exception e){ throw e; }

    if (next % 2 != 0) {
        next = slotC + 107;
        slotD = next % 128;
        if (next % 2 != 0) {
            int failure = 67 / 0;
        }
    }
}

  private static String unscramble(String scrambled) {
    slotC = (slotD + 67) % 128;

    char[] arr = null;
    if(scrambled != null){
      arr = scrambled.toCharArray();
      int next = slotA + 47;
      slotB = next % 128;
      if (next % 2 == 0) {
        slotD = (slotC + 95) % 128;
      } else {
        slotC = (slotD + 33) % 128;
      }
    }

    char key = arr[0];
    char[] out = new char[arr.length - 1];

    int i = 1;

    while(true){
      if(!(i < arr.length)) break;
      slotD = (slotC + 85) % 128;

      int next = slotB + 123;
      slotA = next % 128;

      if(next % 2 != 0){
        long decoded = arr[i] ^ i - key;
        try{ out[i] = (char) (decoded ^ longKeyA); }
        catch(Exception ex){ throw ex; }

        i += 7;
        continue;
      }

      long decoded = arr[i] ^ i * key ^ longKeyA;
      out[i - 1] = (char) decoded;
      ++i;
    }

    return new String(out);
  }

  private static String assemble(int salt,
                                char[] d1,
                                char[] d2,
                                char init,
                                char[] state) {

    slotD = (slotC + 77) % 128;

    char[] keys = state.clone();
    char[] derived = d2.clone();

    keys[0] ^= init;
    derived[2] += (char) salt;
    char[] result = new char[d1.length];

    for (int i = 0; i < result.length; ++i) {
        slotC = (slotD + 17) % 128;

        try{
          CharArrayShuffler.shuffle(keys, derived, i);
        }
        catch(Exception e){ throw e; }

        result[i] = (char) (
        d1[i] 
        ^ keys[(i + 3) % 4] 
        ^ longKeyB 
        ^ offsetA 
        ^ charKey);
    }
    return new String(result);
}
}
