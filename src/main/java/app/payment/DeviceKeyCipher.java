/*
 * A singleton that checks the lengths of a key, an IV and an input and passes them to
 * GacProcessor, and that hashes the device's identity fields into a Base64 string. The hash step
 * finds its digest class and methods by reflection, using names built at run time by decodeString
 * and decodeChars. Both of those read shared static state: the lookup table, the shift and flags,
 * and xorKey, which the static initializer sets before any call.
 */
package app.payment;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;

public final class DeviceKeyCipher {
   private static final int KEY_SIZE = 32;
   private static final int IV_SIZE = 32;
   private static final int HASH_SIZE = 32;
   private static DeviceKeyCipher instance;
   private static long xorKey;
   private static int shift = 214;
   /**
    * With useBytes true, decodeString always takes its byte branch, so this flag and the codes
    * branch are only reached if useBytes is turned off.
    */
   private static boolean useChars = true;
   private static boolean useBytes = true;
   private static char[] table = new char[]{};

   static {
      initKey();
   }

   private DeviceKeyCipher() {
   }

   /**
    * The instance is created on the first call, and each later call returns that same object.
    */
   public static DeviceKeyCipher getInstance() {
      if(instance == null) {
         instance = new DeviceKeyCipher();
      }

      return instance;
   }

   public byte[] encrypt(byte[] key, byte[] iv, byte[] input) throws InvalidParameterException {
      // all three inputs must carry at least 32 bytes
      if(key.length >= 32 && iv.length >= 32 && input.length >= 32) {
         try {
            // Any failure inside the processor call turns into an InvalidParameterException with
            // no cause, the same exception that too-short arrays get below.
            return GacProcessor.getInstance().decryptVarargs(TransformProvider.ProviderInput.DEFAULT, ArrayHelper.encode(key, 32), ArrayHelper.encode(iv, 32), ArrayHelper.encode(input, 32));
         } catch (Exception e) {
            throw new InvalidParameterException();
         }
      }

      throw new InvalidParameterException();
   }

   public int getKeyLength() {
      return KEY_SIZE;
   }

   /**
    * The result is null only when the digest algorithm is reported as unavailable; any other
    * failure is rethrown unchanged.
    */
   public String computeDeviceHash() {
      DeviceDescription info = ServiceLocator.loadDeviceInfoSource().getDeviceInfo();

      try {
         String algorithm = decodeString((String)null, decodeChars(new char[]{}).intern(), (int[])null, 127).intern();
         Object digest;
         try {
            digest = Class.forName(decodeString((String)null, decodeChars(new char[]{}).intern(), (int[])null, 127).intern())
                  .getMethod(decodeString((String)null, decodeChars(new char[]{}).intern(), (int[])null, 127).intern(), String.class)
                  .invoke(null, new Object[]{algorithm});
         } catch (Throwable e) {
            // Reflection wraps the target's exception, so unwrapping lets a
            // NoSuchAlgorithmException reach the catch that returns null.
            throw unwrap(e);
         }

         // The order of the concatenated fields determines the hash. A null from any of these
         // seven getters fails with NullPointerException; only the serial falls back to an empty
         // string.
         String fields = info.getManufacturer().concat(info.getModel()).concat(info.getBrand()).concat(info.getDevice()).concat(info.getProduct()).concat(info.getHardware()).concat(info.getBoard());
         String serial;
         if(info.getSerial() != null) {
            serial = info.getSerial();
         } else {
            serial = "";
         }

         // getBytes() uses the platform default charset, so non-ASCII fields hash differently
         // under another default.
         byte[] bytes = fields.concat(serial).getBytes();
         try {
            Class.forName(decodeString((String)null, decodeChars(new char[]{}).intern(), (int[])null, 127).intern())
                  .getMethod(decodeString((String)null, decodeChars(new char[]{}).intern(), (int[])null, 127).intern(), byte[].class)
                  .invoke(digest, new Object[]{bytes});
         } catch (Throwable e) {
            throw unwrap(e);
         }

         byte[] hash;
         try {
            hash = (byte[])Class.forName(decodeString((String)null, decodeChars(new char[]{}).intern(), (int[])null, 127).intern())
                  .getMethod(decodeString((String)null, decodeChars(new char[]{}).intern(), (int[])null, 127).intern())
                  .invoke(digest);
         } catch (Throwable e) {
            throw unwrap(e);
         }

         // Flag 0 is Base64.DEFAULT.
         return Base64.encodeToString(hash, 0);
      } catch (NoSuchAlgorithmException e) {
         return null;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // reflective calls report the real failure as their cause
   private static Throwable unwrap(Throwable error) {
      Throwable cause = error.getCause();
      return cause != null ? cause : error;
   }

   /**
    * Only the byte branch runs while useBytes is true. It walks the bytes from last to first and
    * maps each one through table at byte + offset, then subtracts delta. With offset 127, bytes
    * from -128 to 127 index 0 to 254; for example, a final byte 1 reads lookup[128] - 214 into
    * out[0].
    */
   private static String decodeString(String text, String encoded, int[] codes, int offset) {
      byte[] bytes;
      try {
         bytes = encoded != null ? encoded.getBytes(decodeChars(new char[]{}).intern()) : null;
      } catch (UnsupportedEncodingException e) {
         throw sneakyThrow(e);
      }

      char[] chars = text != null ? text.toCharArray() : null;
      char[] lookup = table;
      int delta = shift;
      if(useBytes) {
         int length = bytes.length;
         char[] out = new char[length];
         for(int n = 0; n < length; n++) {
            out[n] = (char)(lookup[bytes[length - 1 - n] + offset] - delta);
         }

         return new String(out);
      }

      if(useChars) {
         int length = chars.length;
         char[] out = new char[length];
         for(int n = 0; n < length; n++) {
            out[n] = (char)(lookup[chars[length - 1 - n] - offset] - delta);
         }

         return new String(out);
      }

      int length = codes.length;
      char[] out = new char[length];
      for(int n = 0; n < length; n++) {
         out[n] = (char)(lookup[codes[length - 1 - n] - offset] - delta);
      }

      return new String(out);
   }

   /**
    * The first char is a seed. Each later char at position n is XORed with n * seed and with
    * xorKey, then cut to 16 bits, so the output is one char shorter than the input.
    */
   private static String decodeChars(char[] encoded) {
      char seed = encoded[0];
      char[] out = new char[encoded.length - 1];

      for(int n = 1; n < encoded.length; n++) {
         out[n - 1] = (char)(int)(encoded[n] ^ n * seed ^ xorKey);
      }

      return new String(out);
   }

   /**
    * This runs from the static initializer, so decodeChars always sees this key.
    */
   static void initKey() {
      xorKey = 3821726229383223598L;
   }

   // throws a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
