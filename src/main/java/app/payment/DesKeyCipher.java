/*
 * Sets up a triple-DES (DESede) service on top of AbstractCryptoService, which owns the shared
 * CIPHER_CACHE, keyFactories, provider and defaultKey. The constructor fills the cache with one
 * cipher object per mode (ECB, CBC, CFB, OFB) and registers a secret-key factory. setKey later
 * stores the working key, and doCipher builds a key from the caller's bytes, initialises the
 * cached cipher for the requested mode and runs the data through it. Class and method names used
 * by reflection come from decodeString, which depends on keyTable being filled by the static
 * initialiser first.
 */
package app.payment;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesKeyCipher
  extends AbstractCryptoService
{
  public interface Constants
  {
    String ALGORITHM = "DESede";
    byte[] ZERO_KEY = new byte[24];
    /**
     * Eight bytes matches the DESede block size, so it serves as the fallback IV for the chained
     * modes in doCipher.
     */
    IvParameterSpec IV = new IvParameterSpec(new byte[8]);
    
    /**
     * Returned by defaultSpec, so callers that name no spec get ECB.
     */
    CipherSpec KEY_SPEC = MacAlgorithm.CipherModes.ECB;
  }
  
  private static final Logger logger = Logger.getGlobal();
  private static int[] keyTable;
  private static int initCounter = 1;
  private static int opCounter;
  
  /**
   * Runs before any constructor, so keyTable is ready before the constructor's first decodeString
   * call.
   */
  static
  {
    initKeyTable();
    opCounter = ((initCounter + 75) % 128);
  }
  
  static void initKeyTable()
  {
    keyTable = new int[] { -2009710674, 303603813, 1011243288, 1883918251, -167648802, 1750522444, 564054365, 1973165998, 1854793422, 1743697293, -1847152774, -633148314, -1954168173, -2121063260, 592419581, -1431787614, -1703977875, -1512027667 };
  }
  
  /**
   * Each mode's creation step unwraps the reflection wrapper and rethrows its cause, so a
   * NoSuchAlgorithmException or NoSuchPaddingException reaches the multi-catch below and is only
   * logged. If one mode fails, the modes after it and the key factory are never registered, but
   * defaultKey is still set.
   */
  public DesKeyCipher()
  {
    try
    {
      try
      {
        Object ecbCipher;
        try
        {
          // Invokes a static method taking (String, Provider) with the mode name and the inherited
          // provider, and casts the result to javax.crypto.Cipher for the cache.
          ecbCipher = Class.forName(decodeString(new int[] { -90824102, 228940573, -292142466, 1157228332, -327790346, -904410185, 299021409, 1145972453, -434709887, 837880637 }, 19).intern()).getMethod(decodeString(new int[] { -34011698, 424505508, -309254237, -1633167216, 173099437, 1401472960 }, 11).intern(), new Class[] { String.class, Provider.class }).invoke(null, new Object[] { MacAlgorithm.CipherModes.ECB.getName(), provider });
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        CIPHER_CACHE.put(MacAlgorithm.CipherModes.ECB.getName(), (javax.crypto.Cipher) ecbCipher);
        
        Object cbcCipher;
        try
        {
          cbcCipher = Class.forName(decodeString(new int[] { -90824102, 228940573, -292142466, 1157228332, -327790346, -904410185, 299021409, 1145972453, -434709887, 837880637 }, 19).intern()).getMethod(decodeString(new int[] { -34011698, 424505508, -309254237, -1633167216, 173099437, 1401472960 }, 11).intern(), new Class[] { String.class, Provider.class }).invoke(null, new Object[] { MacAlgorithm.CipherModes.CBC.getName(), provider });
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        CIPHER_CACHE.put(MacAlgorithm.CipherModes.CBC.getName(), (javax.crypto.Cipher) cbcCipher);
        
        Object cfbCipher;
        try
        {
          cfbCipher = Class.forName(decodeString(new int[] { -90824102, 228940573, -292142466, 1157228332, -327790346, -904410185, 299021409, 1145972453, -434709887, 837880637 }, 19).intern()).getMethod(decodeString(new int[] { -34011698, 424505508, -309254237, -1633167216, 173099437, 1401472960 }, 11).intern(), new Class[] { String.class, Provider.class }).invoke(null, new Object[] { MacAlgorithm.CipherModes.CFB.getName(), provider });
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        CIPHER_CACHE.put(MacAlgorithm.CipherModes.CFB.getName(), (javax.crypto.Cipher) cfbCipher);
        
        Object ofbCipher;
        try
        {
          ofbCipher = Class.forName(decodeString(new int[] { -90824102, 228940573, -292142466, 1157228332, -327790346, -904410185, 299021409, 1145972453, -434709887, 837880637 }, 19).intern()).getMethod(decodeString(new int[] { -34011698, 424505508, -309254237, -1633167216, 173099437, 1401472960 }, 11).intern(), new Class[] { String.class, Provider.class }).invoke(null, new Object[] { MacAlgorithm.CipherModes.OFB.getName(), provider });
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        CIPHER_CACHE.put(MacAlgorithm.CipherModes.OFB.getName(), (javax.crypto.Cipher) ofbCipher);
        
        // The same decoded name is both the map key and the factory algorithm, and doCipher looks
        // the factory up under that name.
        keyFactories.put(decodeString(new int[] { 1491269935, 1967528358, -2042386052, 1929569233 }, 6).intern(), SecretKeyFactory.getInstance(decodeString(new int[] { 1491269935, 1967528358, -2042386052, 1929569233 }, 6).intern()));
      }
      catch (NoSuchAlgorithmException|NoSuchPaddingException e)
      {
        logger.log(Level.WARNING, e.getMessage(), e);
      }
      defaultKey = Constants.ZERO_KEY;
    }
    catch (Throwable t)
    {
      // Any other failure escapes as-is without a throws clause.
      throw sneakyThrow(t);
    }
  }
  
  /**
   * Throws NullPointerException on a null array. Keys of any length other than 16 are stored by
   * reference and are not checked here.
   */
  @Override
  public void setKey(byte[] keyBytes)
  {
    opCounter = ((initCounter + 31) % 128);
    if (((keyBytes.length == 16 ? 1 : 0) | (0x0 & 0x0)) != 0)
    {
      // A two-key (16-byte) key is expanded to the 24-byte form K1|K2|K1
      defaultKey = new byte[24];
      
      System.arraycopy(keyBytes, 0, defaultKey, 0, 16);
      // Example: bytes 0-15 go to positions 0-15, then bytes 0-7 again go to 16-23.
      System.arraycopy(keyBytes, 0, defaultKey, 16, 8);
      opCounter = ((initCounter + 91) % 128);
    }
    else
    {
      defaultKey = keyBytes;
    }
  }
  
  /**
   * The forEncryption int is passed straight through as the cipher's operation mode, and the
   * returned bytes are the output in either direction.
   */
  @Override
  protected byte[] doCipher(byte[] inData, byte[] key, String cipherMode, int forEncryption, byte[] iv)
    throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException
  {
    try
    {
      // The cached cipher objects are shared and hold state between init and the final call, so
      // the whole init-then-process sequence runs under one lock.
      synchronized (CIPHER_CACHE)
      {
        // The lookup uses the exact cipherMode string, while the IV checks below ignore case.
        Object cipher = CIPHER_CACHE.get(cipherMode);
        // DESedeKeySpec reads the first 24 bytes of key and rejects shorter arrays with
        // InvalidKeyException.
        SecretKey pbeKey = keyFactories.get(decodeString(new int[] { 1491269935, 1967528358, -2042386052, 1929569233 }, 6).intern()).generateSecret(new DESedeKeySpec(key));
        
        if ((iv == null) && ((cipherMode.equalsIgnoreCase(MacAlgorithm.CipherModes.CBC.getName())) || (cipherMode.equalsIgnoreCase(MacAlgorithm.CipherModes.CFB.getName())) || (cipherMode.equalsIgnoreCase(MacAlgorithm.CipherModes.OFB.getName()))))
        {
          // A chained mode given no IV falls back to the 8-byte IV in Constants.
          iv = Constants.IV.getIV();
        }
        // An IV is only applied for CBC, CFB and OFB. With ECB or any other mode, a supplied IV is
        // ignored and the else branch initialises with the key alone.
        if ((iv != null) && ((cipherMode.equalsIgnoreCase(MacAlgorithm.CipherModes.CBC.getName())) || (cipherMode.equalsIgnoreCase(MacAlgorithm.CipherModes.CFB.getName())) || (cipherMode.equalsIgnoreCase(MacAlgorithm.CipherModes.OFB.getName()))))
        {
          AlgorithmParameterSpec aps = new IvParameterSpec(iv);
          
          try
          {
            // Reflectively calls a method taking (int, Key, AlgorithmParameterSpec) on the cached
            // cipher.
            Class.forName(decodeString(new int[] { -90824102, 228940573, -292142466, 1157228332, -327790346, -904410185, 299021409, 1145972453, -434709887, 837880637 }, 19).intern()).getMethod(decodeString(new int[] { -521242971, 2047398403 }, 4).intern(), new Class[] { Integer.TYPE, Key.class, AlgorithmParameterSpec.class }).invoke(cipher, new Object[] { Integer.valueOf(forEncryption), pbeKey, aps });
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        }
        else
        {
          try
          {
            Class.forName(decodeString(new int[] { -90824102, 228940573, -292142466, 1157228332, -327790346, -904410185, 299021409, 1145972453, -434709887, 837880637 }, 19).intern()).getMethod(decodeString(new int[] { -521242971, 2047398403 }, 4).intern(), new Class[] { Integer.TYPE, Key.class }).invoke(cipher, new Object[] { Integer.valueOf(forEncryption), pbeKey });
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        }
        byte[] plainText;
        try
        {
          // Reflectively calls a method taking byte[] and returning byte[] on the now-initialised
          // cipher.
          plainText = (byte[])Class.forName(decodeString(new int[] { -90824102, 228940573, -292142466, 1157228332, -327790346, -904410185, 299021409, 1145972453, -434709887, 837880637 }, 19).intern()).getMethod(decodeString(new int[] { -1263006068, -990932590, 1044356243, -1587297233 }, 7).intern(), new Class[] { byte[].class }).invoke(cipher, new Object[] { inData });
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        return plainText;
      }
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }
  
  @Override
  protected CipherSpec defaultSpec()
  {
    opCounter = ((initCounter + 41) % 128);
    // Always hands back the ECB spec from Constants.
    CipherSpec reference = Constants.KEY_SPEC;
    
    opCounter = ((initCounter + 109) % 128);
    
    return reference;
  }
  
  // Decodes an obfuscated string constant
  private static String decodeString(int[] values, int length)
  {
    opCounter = ((initCounter + 21) % 128);
    char[] resultBytes = new char[4];
    char[] output = new char[values.length << 1];
    int[] tmp = keyTable.clone();
    for (int i = 0; (i < values.length ? 1 : 0) != 0; i += 2)
    {
      opCounter = ((initCounter + 57) % 128);
      resultBytes[0] = ((char)(values[i] >> 16));
      resultBytes[1] = ((char)values[i]);
      resultBytes[2] = ((char)(values[(i + 1)] >> 16));
      resultBytes[3] = ((char)values[(i + 1)]);
      CharBlockCipher.transform(resultBytes, tmp, false);
      output[(i << 1)] = resultBytes[0];
      output[((i << 1) + 1)] = resultBytes[1];
      output[((i << 1) + 2)] = resultBytes[2];
      output[((i << 1) + 3)] = resultBytes[3];
    }
    return new String(output, 0, length);
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
