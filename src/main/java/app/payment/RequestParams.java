/*
 * Holds one payment request: five text fields, an ActionType, and, through RequestContext, a
 * parameter map, a name and a finished flag. Each constructor fills only its own subset, and every
 * field it skips stays null. The setters and getters store or return their field unchanged. Around
 * that, each one also advances the static counters LIB and VERSION, which every instance shares,
 * so a call on one object changes what the next call on any other computes. getKey, getSettings
 * and getData are aliases for getLabel and getParameters.
 */
package app.payment;

import java.util.Map;

public class RequestParams extends RequestContext {
  /**
   * Returned by getLabel and, through it, by getKey.
   */
  String   label;
  String   value;
  String   type;
  String   extra;
  
  /**
   * Set only by the five-argument constructor and setNote; the four-argument constructor leaves it
   * null.
   */
  String   note;

  // Call counters; their parity decides whether a call throws.
  private static int LIB = 1;
  private static int VERSION = 0;

/**
 * Assigns extra; the arithmetic around the assignment never touches the field. Worked from the
 * starting LIB of 1: b = 1 & 33 = 1, c = (1 ^ 33) | 1 = 33, d = 34, so VERSION becomes 34.
 */
public void setExtra(String var) {
    int a = LIB;
    int b = a & 33;
    int c = (a ^ 33) | b;
    int d = b + c;
    VERSION = d % 128;
    int e = d % 2;
  this.extra = var;
    int f = VERSION;
    int g = f & 55;
    int h = (f | 55) & (~g);
    int i = g << 1;
    int j = -(-i);
    int k = (h | j) << 1;
    int l = h ^ j;
    int m = k - l;
    LIB = m % 128;
    int n = m % 2;
}
/**
 * Reads VERSION, not LIB, and writes the result into LIB.
 */
public void setType(String var) {
    int a0 = VERSION;
    int b0 = a0 & -124;
    int c0 = b0 | ((~a0) & 123);
    int d0 = a0 & 123;
    int e0 = -(-(d0 << 1));
    int f0 = (c0 | e0)  << 1;
    int g0 = f0 - (c0 ^ e0);
    int h0 = g0 ;
    LIB = h0 % 128;
    boolean i0 = h0 % 2 == 0;
  this.type = var;
  if(i0) {
    ((RequestParams) null).superHashCode();
  }
}


public void setNote(String var) {
    int a1 = LIB;
    int b1 = (a1 | 83) << 1;
    int c1 = a1 ^ 83;
    int d1 = b1 - c1 ;
    VERSION = d1 % 128;
    int e1 = d1 % 2;

    this.note = var;
  if(e1 != 0) {
       int length = ((Object[]) null).length;
   }
    int f1 = VERSION;
    int g1 = f1 & 99;
    int h1 = (f1 ^ 99) | g1;
    int i1 = (g1 & h1) + (h1 | g1) ;
    LIB = i1 % 128;
    boolean j1 = i1 % 2 != 0;
  if(!j1) {
       int k1 = 35/0;
   }
}


public void setValue(String var) {
    int a2 = LIB + 46 - 1;
    VERSION = a2 % 128;
    boolean b2 = a2 % 2 != 0;
  this.value = var;
  if(b2) {
     int length = ((Object[]) null).length;
  }
    int d2 = LIB;
    int e2 = d2 ^ 63;
    int f2 = (d2 & 63 | e2) << 1;
    int g2 = -(~d2 & 63 | (d2 & (~63)));
    int h2 = f2 ^ g2;
    int i2 = ((g2 & f2) << 1) + h2 ;
    VERSION = i2 % 128;
    int j2 = i2 % 2;
    if (j2 != 0) {
       int k2 = 35/0;
   }
}


  /**
   * With LIB at 1: (1 | 39) << 1 = 78, and ~(1 & 39) & 39 = 38, so b = 40 and VERSION becomes 40.
   */
  public void setLabel(String var) {
    int a = LIB;
    int b = ((a | 39) << 1) - (~(a & 39) & (a | 39));
    VERSION = b % 128;
    int c = b % 2;
    this.label = var;
    int d = LIB;
    int e = (d & (~51) | (~d) & 51) + ((d & 51) << 1);
    VERSION = e % 128;
    int f = e % 2;
  }

  /**
   * Sets all five strings; params and the inherited state are left untouched.
   */
  public RequestParams(String label, String value, String type, String extra, String note) {
    this.label = label;
    this.value = value;
    this.type = type;
    this.extra = extra;

    this.note = note;
  }

  /** The key of the pair that the request carries (its label), as the token registration sends it. */
  public String getKey() {
    // Goes through getLabel, so reading the key also advances both counters.
    return getLabel();
  }
  
  public String getLabel() {
    int a = LIB;
    int b = (a & (~69)) | ((~a) & 69);
    int c = (a & 69) << 1;
    int d = -(-c);
    int e = (b & d) + (b | d) ;
    VERSION = e % 128;
    boolean f = e % 2 != 0;
      // The label is read before the second counter step, and that copy is the value returned.
      String v1 = this.label;
      if(f) {
          int length = ((Object[]) null).length;
      }
      int h = LIB;
      int i = h ^ 43;
      int j = ((h & 43) | i) << 1;
      int k = (--i);
      int l = j - k - 1;
      VERSION = l % 128;
      int m = l % 2;
      if(m != 0) {
          int length = ((Object[]) null).length;
      }
      return v1;
  }
  /**
   * Reads VERSION into LIB, then LIB back into VERSION, so one call updates both counters.
   */
  public String getValue() {
    int a = VERSION;
    int b = (a & (~79)) | ((~a) & 79);
    int c = b + ((a & 79) << 1);
    LIB = c % 128;
    int d = c % 2;

    String v2 = this.value;
    int e = LIB;
    int f = e & 39;
    int g = (e | 39) & (~f);
    int h = f << 1;
    int i = -(-h);
    int j = g ^ i;
    int k = (i & g) << 1;
    int l = j + k ;
    VERSION = l % 128;
    int m = l % 2;
    return v2;
  }

  public String getType() {
    int a = LIB;
    int b = (a & 60) + (a | 60) ;
    int c = b | (-1);
    int d = (c << 1) - (~b);
    VERSION = d % 128;
    int e = d % 2;
    String v2 = this.type;
    int f = LIB;
    int g = f & 77;
    int h = (f ^ 77) | g;
    int i = (h + g) ;
    VERSION = i % 128;
    int j = i % 2;
    return v2;
  }

  public String getExtra() {
    int a = LIB + 116 - 1;
    VERSION = a % 128;
    int b = a % 2;

    String v2 = this.extra;
    int d = LIB;
    int e = (d ^ 117) + ((d & 117) << 1);
    VERSION = e % 128;
    int f = e % 2;

    return v2;
  }
  
  public String getNote() {
    int a = VERSION;
    int b = a & 123;
    int c = (a | 123) & ~b;
    int d = -(-(b << 1));
    int e = ((c | d) << 1) - (c ^ d);
    LIB = e % 128;
    int f = e % 2;
    String v2 = this.note;
    int g = VERSION;
    int h = ((g ^ 29) | (~g & 29)) + ((g & 29) << 1);
    LIB = h % 128;
    int i = h % 2;
    return v2;
  }

  /**
   * Leaves note null, unlike the five-argument form.
   */
  public RequestParams(String label, String value, String type, String extra) {
    this.label = label;
    this.value = value;
    this.type = type;
    this.extra = extra;
  }

    /**
     * Set only by the constructors that take an ActionType; every other constructor leaves it
     * null.
     */
    private ActionType params;
    /**
     * A counter pair kept apart from LIB and VERSION and read only by getParams.
     */
    private static int stateSlot, stateIndex = 1;

    /**
     * stateIndex is never written in this class, so next is 1 + 13 = 14 (even), the else branch
     * returns params, and stateSlot ends at 46.
     */
    public ActionType getParams() {
        int next = stateIndex + 13;
        stateSlot = next % 128;
        ActionType action;
        if (next % 2 != 0) {
            action = this.params;
            // Integrity trap: only taken when the counter parity is odd
            int fault = 30 / 0;
        } else {
            action = this.params;
        }
        stateSlot = (stateIndex + 45) % 128;
        return action;
    }

    public RequestParams(final ActionType params) {
        this.params = params;
    }

    public RequestParams(final ActionType params, final Map<String, String> cardActionParams) {
        // Delegates first so that params is set before the parameter map is stored.
        this(params);

        setParameters(cardActionParams);
    }

    /** The request of that request type (its type) under the given name. */
    public RequestParams(final RequestType requestType, final String name) {
        // Stores the enum constant's name, so type holds the same text as RequestType.name() for
        // that constant.
        this.type = requestType.name();

        setName(name);
    }

    /** The request of that type under the given name. */
    public RequestParams(final ActionType params, final String name) {
        this(params);

        setName(name);
    }

    /**
     * Sets the finished flag without delegating, so the name and parameters stay at their
     * inherited defaults.
     */
    public RequestParams(final ActionType params, final boolean isFinal) {
        setFinished(isFinal);

        this.params = params;
    }

  /** The settings that the request hands on to each card (its parameters). */
  public Map<String, String> getSettings() {
    // Returns the same getParameters() result as getData.
    return getParameters();
  }

  /** The request's data: the parameters it carries. */
  public Map<String, String> getData() {
    return getParameters();
  }

  /**
   * Gives RequestContext's hashCode, whatever RequestParams itself would report.
   */
  private int superHashCode() {
    return super.hashCode();
  }
}
