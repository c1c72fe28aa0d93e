/*
 * Exception holding a detail string whose message is built on demand from a decoded prefix, the
 * runtime class name of this instance, a decoded separator and the detail.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

public class MessageException extends ModelException {
  private final String detail;
  
  public MessageException(String paramString) {
    this.detail = paramString;
  }
  
  public String getMessage() {
    try {
      StringBuilder builder = (new StringBuilder()).append(decodeString(8, '\u4827', 0).intern());
      Class<?> clazz;
      // Obtains a Class reflectively through an encoded method name
      try {
        clazz = (Class<?>) Object.class.getMethod(decodeString(8, '\000', 8).intern(), (Class[]) null).invoke(this, (Object[]) null);
      } catch (Throwable throwable) {
        Throwable cause = throwable.getCause();
        if (cause != null)
          throw cause; 
        throw throwable;
      } 
      return builder.append(clazz.getName()).append(decodeString(17, '\000', 16).intern()).append(this.detail).toString();
    } catch (Throwable throwable) {
      // sneakyThrow rethrows any throwable, checked or not, without declaring it, so getMessage
      // keeps its plain signature.
      throw sneakyThrow(throwable);
    } 
  }
  
  // Decodes a slice of encodedChars, xoring each char with its position times xorKey and the given char
  private static String decodeString(int paramInt, char paramChar1, int paramInt1) {
    char[] arrayOfChar = new char[paramInt];
    for (int i = 0; i < paramInt; i++)
      arrayOfChar[i] = (char)(int)(encodedChars[paramInt1 + i] ^ i * xorKey ^ paramChar1); 
    return new String(arrayOfChar);
  }
  
  /**
   * The three slices start at offsets 0, 8 and 16 with lengths 8, 8 and 17, covering all 33
   * entries.
   */
  private static char[] encodedChars = new char[] { '\u486a', '\u5c92', '\u61ec', '\u76c0', '\u1b3e', '\u2005', '\u3568', '\uda03', 'g', '\u14b9', '\u29cc', '\u3ed7', '\u531c', '\u682d', '\u7d5b', '\u9277', ' ', '\u14b3', '\u29db', '\u3ef7', '\u5305', '\u683e', '\u7d5a', '\u9261', '\ua684', '\ubb9c', '\ud0fe', '\ue51b', '\ufa22', '\u0f0c', '\u2461', '\u3880', '\u4de0' };
  
  private static long xorKey = -5070942618323577636L;
  
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T {
    throw (T)paramThrowable;
  }
}
