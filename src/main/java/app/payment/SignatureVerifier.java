/*
 * Checks the app's own first signing certificate using reflection, with class and method names
 * read from a char table by decodeString. The result is true unless the converted certificate data
 * matches a stored string. The two static counters are updated after nearly every step and decide
 * which of two table slices is read for one string. Failures inside the check count as a missing
 * signature, except for thrown causes that are not Exceptions, which propagate.
 */
package app.payment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SignatureVerifier
{
	private static int guardA;
	private static int guardB = 1;
	private static final String placeholder = null;
	private static char[] stringTable;
	private static long xorSeed;
	protected SignatureVerifier()
	{
	}

	/**
	 * Returns false only when the digest of the first signing certificate matches the expected value;
	 * a mismatch, a missing signature or any failure yields true.
	 */
	protected static boolean verifySignature(Context context)
	{
		try {
			int counter = guardA + 0x69;
			guardB = counter % 128;

			// compared is set only after the final string comparison, so every early exit leaves
			// it false and leads to a true result.
			boolean compared = false;
			boolean mismatch = false;
			try {
				ClassLoaderHelper.setValue(decodeString(0, (char) 0x0, 6).intern());
				counter = guardB + 0x6d;
				guardA = counter % 128;
				counter = guardA + 0x1f;
				guardB = counter % 128;

				// Loads a class and a no-argument method by name, then calls that method on the
				// given context to get an object used for the next lookup.
				Class<?> contextClass = Class.forName(decodeString(6, (char) 0x4d96, 23).intern());
				Method providerGetter = contextClass.getMethod(decodeString(29, (char) 0x9d05, 17).intern());
				Object infoProvider = providerGetter.invoke(context);
				String packageName = context.getPackageName();
				counter = guardB + 3;
				guardA = counter % 128;

				Class<?> providerClass = Class.forName(decodeString(46, (char) 0x0, 33).intern());
				// Looks up a method taking a String and an int and calls it with this app's
				// package name and the value 64; the result is cast to PackageInfo.
				Method infoGetter = providerClass.getMethod(decodeString(79, (char) 0x0, 14).intern(), 
						new Class[]{String.class, int.class});
				Object infoObject = infoGetter.invoke(infoProvider, new Object[] {packageName, Integer.valueOf(64)});
				PackageInfo packageInfo = (PackageInfo) infoObject;
				Signature[] signatures = packageInfo.signatures;
				// When there are no signatures, compared stays false and the method returns true.
				if ((signatures.length > 0)) {
					counter = guardA + 0x63;
					guardB = counter % 128;
					Signature signature;
					String certText;
					// The parity of the shared counter decides which table slice becomes the
					// string passed to the wrapper's factory.
					if ((counter % 2 != 0)) {
						signature = signatures[0];
						certText = decodeString(93, (char) 0x3887, 3);
					}
					else {
						signature = signatures[0];
						certText = decodeString(1, (char) 0x3887, 4);
					}

					String sigWrapperString = certText.intern();
					counter = guardB + 0x3f;
					guardA = counter % 128;

					Class<?> wrapperClass = Class.forName(decodeString(96, (char) 0x0, 27).intern());
					Method wrapperFactory = wrapperClass.getMethod(decodeString(123, (char) 0x9e70, 11).intern(), 
							new Class[]{String.class});
					// Null is the invocation target because the factory is called as a static
					// method.
					Object sigWrapper = wrapperFactory.invoke(null, new Object[] {sigWrapperString});
					counter = guardB + 0x35;
					guardA = counter % 128;
					counter = guardA + 0x1d;
					guardB = counter % 128;

					Class<?> signatureClass = Class.forName(decodeString(134, (char) 0x6960, 28).intern());
					Method signatureGetter = signatureClass.getMethod(decodeString(162, (char) 0x8901, 11).intern());
					// Reads data from the first Signature through a no-argument method, and this
					// data is then passed to the wrapper's single byte[] method.
					Object signatureData = signatureGetter.invoke(signature);
					counter = guardB + 71;
					guardA = counter % 128;
					counter = guardA + 0x35;
					guardB = counter % 128;

					Method wrapperInput = wrapperClass.getMethod(decodeString(173, (char) 0xba89, 6).intern(), 
							new Class[]{byte[].class});
					wrapperInput.invoke(sigWrapper, new Object[] {signatureData});
					counter = guardA + 0x39;
					guardB = counter % 128;
					counter = guardB + 0x21;
					guardA = counter % 128;

					Method wrapperOutput = wrapperClass.getMethod(decodeString(179, (char) 0x71ff, 6).intern());
					Object sigObject = wrapperOutput.invoke(sigWrapper);
					String wrappedString = ByteCodec.bytesToText((byte[]) sigObject);
					// Bytes from the wrapper's output method are turned into text and compared to
					// a 40-char string from the table; any difference sets mismatch.
					mismatch = !decodeString(185, (char) 0x0, 40).intern().equals(wrappedString);
					compared = true;
				}
				else {
					counter = guardB + 107;
					guardA = counter % 128;
				}
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				// Checked and runtime exceptions from the invoked method are swallowed like a
				// missing signature, but an Error or other non-Exception cause is thrown again.
				if (cause != null && !(cause instanceof Exception)) {
					throw cause;
				}
			} catch (java.lang.Exception e) {
				// any failure is treated like a missing signature
			}

			if (compared) {
				if (mismatch) {
					counter = guardB + 0x69;
				}
				else {
					counter = guardB + 0x4b;
				}
				guardA = counter % 128;
				counter = guardA + 3;
				guardB = counter % 128;
				if ((counter % 2 == 0)) {
					int trap = 39 / 0;
				}

				return mismatch;
			}

			// Reached on an empty signature list or a swallowed failure.
			counter = guardA + 0x41;
			guardB = counter % 128;
			return true;
		} catch(java.lang.Throwable thrown) {
			// Any throwable from the check is passed on unchanged, including checked ones.
			throw rethrowUnchecked(thrown);
		}
	}

	static {
		// Both values must be set before decodeString is called, because each decoded char depends
		// on the table and the seed.
		xorSeed = -5644049181558580232L;
		stringTable = new char[] {};
	}
  

	/**
	 * T is erased, so the cast does no checking and a checked exception leaves without being
	 * declared; the RuntimeException return type only lets callers write throw in front of the
	 * call.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static String decodeString(int offset, char key, int length) {
			int counter = guardA + 49; guardB = counter % 128;
			char[] out = new char[length];
			for (int index = 0; (index < length ? 1 : 0) == 1 ; index++) {
					// Each char is the table char XORed with index times the seed and with the
					// key, then cut to 16 bits; at index 0 with key 0 the table char comes back
					// unchanged.
					out[index] = (char) (stringTable[offset + index] ^ (index * xorSeed) ^ key);
			}

			counter = guardB + 61; guardA = counter % 128;
			return new String(out);
	}
}
