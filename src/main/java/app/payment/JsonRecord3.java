/*
 * Holds a record of name, address, city, year, email, phone and notes, and converts it to and from
 * a JSONObject under keys built by decodeString. equals and hashCode walk the same seven values in
 * the same order. For each string field they invoke a method that is looked up on Object by a name
 * from decodeString. Any failure in that reflection is unwrapped and rethrown unchecked through
 * rethrow. toJson and fromJson pass identical offset, key and length arguments, so each field is
 * written and read under the same key.
 */
package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecord3 extends JsonModel implements Serializable {
  private static final long serialVersionUID = -7069889804944244761L;
  private String name;
  private String address;
  private String city;
  private int year;
  private String email;
  private String phone;
  private String notes;
  public void setName(String name) { this.name = name; }
  public void setAddress(String address) { this.address = address; }
  public void setCity(String city) { this.city = city; }
  public void setYear(int year) { this.year = year; }
  public void setEmail(String email) { this.email = email; }
  public void setPhone(String phone) { this.phone = phone; }
  public void setNotes(String notes) { this.notes = notes; }
  
  /**
   * Leaves every string null and year zero, ready for fromJson or the setters to fill.
   */
  public JsonRecord3() {}
  
  public JsonRecord3(String name, String address, String city, int year, String email, String phone, String notes)
  {
    this.name = name;
    this.address = address;
    this.city = city;
    this.year = year;
    this.email = email;
    this.phone = phone;
    this.notes = notes;
  }
  
  @Override
  public boolean equals(Object o)
  {
    try {
      // Field comparison goes through reflection with a runtime-decoded method name
      String methodName = decodeString(68, '\u4f6b', 6).intern();
      if (o == this) return true;
      if (!(o instanceof JsonRecord3)) return false;
      JsonRecord3 other = (JsonRecord3)o;
      // Asking the other object's canEqual keeps equality symmetric if a subclass overrides
      // canEqual to refuse plain JsonRecord3 instances.
      if (!other.canEqual(this)) return false;
      String this$name = getName();
      String other$name = other.getName();
      // Two nulls count as equal and a null on one side only as unequal. Otherwise the looked-up
      // method runs on this side's value with the other's value as argument, and its Boolean
      // result decides.
      if (this$name == null ? other$name != null : !((Boolean)Object.class.getMethod(methodName, new Class[] { Object.class }).invoke(this$name, new Object[] { other$name })).booleanValue()) return false;
      String this$address = getAddress();
      String other$address = other.getAddress();
      if (this$address == null ? other$address != null : !((Boolean)Object.class.getMethod(methodName, new Class[] { Object.class }).invoke(this$address, new Object[] { other$address })).booleanValue()) return false;
      String this$city = getCity();
      String other$city = other.getCity();
      if (this$city == null ? other$city != null : !((Boolean)Object.class.getMethod(methodName, new Class[] { Object.class }).invoke(this$city, new Object[] { other$city })).booleanValue()) return false;
      if (getYear() != other.getYear()) return false;
      String this$email = getEmail();
      String other$email = other.getEmail();
      if (this$email == null ? other$email != null : !((Boolean)Object.class.getMethod(methodName, new Class[] { Object.class }).invoke(this$email, new Object[] { other$email })).booleanValue()) return false;
      // The phone field is read through initKeys, which returns phone.
      String this$phone = initKeys();
      String other$phone = other.initKeys();
      if (this$phone == null ? other$phone != null : !((Boolean)Object.class.getMethod(methodName, new Class[] { Object.class }).invoke(this$phone, new Object[] { other$phone })).booleanValue()) return false;
      String this$notes = getNotes();String other$notes = other.getNotes();return this$notes == null ? other$notes == null : ((Boolean)Object.class.getMethod(methodName, new Class[] { Object.class }).invoke(this$notes, new Object[] { other$notes })).booleanValue();
    } catch (Throwable e) {
      // Method.invoke wraps exceptions thrown inside the invoked method, so taking getCause
      // rethrows the underlying exception rather than the wrapper.
      Throwable cause = e.getCause();
      throw rethrow(cause != null ? cause : e);
    }
  }
  


  protected boolean canEqual(Object other) { return other instanceof JsonRecord3; }
  
  @Override
  public int hashCode() {
    try {
      String methodName = decodeString(74, '\udda6', 8).intern();
      // A null field adds 43 and each step multiplies by 59. With name and address null, this
      // gives 59 + 43 = 102, then 102 * 59 + 43 = 6061; later steps may overflow and wrap as plain
      // int arithmetic.
      int result = 59 + (getName() == null ? 43 : ((Integer)Object.class.getMethod(methodName, new Class[0]).invoke(getName(), new Object[0])).intValue());
      result = result * 59 + (getAddress() == null ? 43 : ((Integer)Object.class.getMethod(methodName, new Class[0]).invoke(getAddress(), new Object[0])).intValue());
      result = result * 59 + (getCity() == null ? 43 : ((Integer)Object.class.getMethod(methodName, new Class[0]).invoke(getCity(), new Object[0])).intValue());
      // year is an int, so it is added directly without reflection.
      result = result * 59 + getYear();
      result = result * 59 + (getEmail() == null ? 43 : ((Integer)Object.class.getMethod(methodName, new Class[0]).invoke(getEmail(), new Object[0])).intValue());
      result = result * 59 + (initKeys() == null ? 43 : ((Integer)Object.class.getMethod(methodName, new Class[0]).invoke(initKeys(), new Object[0])).intValue());
      result = result * 59 + (getNotes() == null ? 43 : ((Integer)Object.class.getMethod(methodName, new Class[0]).invoke(getNotes(), new Object[0])).intValue());
      return result;
    } catch (Throwable e) {
      Throwable cause = e.getCause();
      throw rethrow(cause != null ? cause : e);
    }
  }
  
  public String getName() {
    return name;
  }
  
  public String getAddress() {
    return address;
  }
  
  public String getCity() {
    return city;
  }
  
  public int getYear() {
    return year;
  }
  
  public String getEmail() {
    return email;
  }
  
  public String initKeys() {
    return phone;
  }
  
  public String getNotes() {
    return notes;
  }
  
  /**
   * Converts name on every call through ByteCodec.textToBytes rather than caching the bytes.
   */
  public byte[] getNameBytes() {
    return ByteCodec.textToBytes(name);
  }
  
  @Override
  public JSONObject toJson() throws JSONException
  {
    // year is stored as a JSON number. org.json's put drops a key whose value is null, so null
    // string fields are left out of the output.
    return new JSONObject().put(decodeString(0, '\u9cf1', 3).intern(), name).put(decodeString(3, '\u5b5a', 16).intern(), address).put(decodeString(19, '\uab4f', 3).intern(), city).put(decodeString(22, '\000', 8).intern(), year).put(decodeString(30, '\u3667', 10).intern(), email).put(decodeString(40, '\000', 3).intern(), phone).put(decodeString(43, '\uF0F7', 11).intern(), notes);
  }
  


  @Override
  public JsonModel fromJson(JSONObject json) throws JSONException
  {
    super.fromJson(json);
    // Runs after super.fromJson, so the inherited getString, getInt and optStringWithDefault
    // helpers read from the object the superclass has just processed.
    name = getString(decodeString(0, '\u9cf1', 3).intern());
    address = getString(decodeString(3, '\u5b5a', 16).intern());
    city = getString(decodeString(19, '\uab4f', 3).intern());
    year = getInt(decodeString(22, '\000', 8).intern(), false);
    // email and phone fall back to an empty string when optStringWithDefault gives no value. notes
    // instead uses a one-character string built by decodeString.
    email = optStringWithDefault(decodeString(30, '\u3667', 10).intern(), false, "");
    phone = optStringWithDefault(decodeString(40, '\000', 3).intern(), false, "");
    notes = optStringWithDefault(decodeString(43, '\uF0F7', 11).intern(), false, decodeString(54, '\000', 1).intern());
    return this;
  }
  
  @Override
  public String toString()
  {
    // Prints only name, between decoded leading text and a closing quote and brace.
    return decodeString(55, '\uAE9C', 13).intern() + name + "'}";
  }
  
  /**
   * decodeString reads positions offset to offset + length - 1 of this array. The calls in this
   * class reach up to position 81, so the array must be at least 82 long.
   */
  private static char[] keyChars = {};
  private static long keyLong = -5177213280057433524L;
  

  // Decodes a string stored in keyChars by XOR with the position-scaled key and the given char
  private static String decodeString(int offset, char key, int length)
  {
    char[] chars = new char[length];
    for (int index = 0; index < length; index++) {
      // Each stored char is XORed with index times keyLong and with key. The cast keeps only the
      // low 16 bits, so only those bits of each product affect the result.
      chars[index] = ((char)(int)(keyChars[(offset + index)] ^ index * keyLong ^ key));
    }
    return new String(chars);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to the erased type parameter is unchecked, so checked throwables leave without a
    // throws clause. The RuntimeException return type lets callers write throw rethrow(...) so the
    // compiler treats the branch as ending.
    throw (T) thrown;
  }
}
