package app.payment;

import java.util.Locale;

public class TextNormalizer extends BaseDecoder {
	private static             long   key     = 2488140289159231081L;
	private static             char[] charTable= {};
	private static             int    counter = 0;
	private static             int    index   = 1;
	private final static String PLACEHOLDER = "111111";

	@Override
	public String normalize(String value) {
		int step = counter + 77;
		index = step % 128;
		String fallback = decodeLiteral('\u0000', 196, 1).intern();
		if (value == null || value.length() == 0) {
			String empty = decodeLiteral('\u9dc9', 0, 6).intern();
			int next = index + 39;
			counter = next % 128;
			return empty;
		}
		value = value.toLowerCase(Locale.ENGLISH);
		String normalized = value
				.replaceAll(decodeLiteral('\u622f', 6, 6).intern(), "").replaceAll(decodeLiteral('\u0000', 12, 6).intern(), decodeLiteral('\u074e', 18, 5).intern())
				.replaceAll(decodeLiteral('\u0000', 23, 6).intern(), decodeLiteral('\u9638', 29, 5).intern()).replaceAll(decodeLiteral('\u0000', 34, 6).intern(), decodeLiteral('\u9d52', 40, 5).intern())
				.replaceAll(decodeLiteral('\u0000', 45, 7).intern(), decodeLiteral('\u7d55', 52, 6).intern()).replaceAll(decodeLiteral('\u0000', 58, 3).intern(), decodeLiteral('\u0000', 61, 2).intern())
				.replaceAll(decodeLiteral('\u0000', 63, 3).intern(), decodeLiteral('\ud307', 66, 2).intern()).replaceAll(decodeLiteral('\u0000', 68, 2).intern(), decodeLiteral('\u0647', 70, 2).intern())
				.replaceAll(decodeLiteral('\ue577', 72, 2).intern(), decodeLiteral('\u230c', 74, 2).intern()).replaceAll(decodeLiteral('\u0000', 76, 2).intern(), decodeLiteral('\u078e', 78, 2).intern())
				.replaceAll(decodeLiteral('\u534c', 80, 2).intern(), decodeLiteral('\u2e9c', 82, 2).intern()).replaceAll(decodeLiteral('\u0000', 84, 3).intern(), decodeLiteral('\u1fa9', 87, 3).intern())
				.replaceAll(decodeLiteral('\u1ef2', 90, 1).intern(), decodeLiteral('\u0000', 91, 1).intern()).replaceAll(decodeLiteral('\u187a', 92, 1).intern(), decodeLiteral('\u0000', 91, 1).intern())
				.replaceAll(decodeLiteral('\u24ec', 93, 1).intern(), decodeLiteral('\u0000', 91, 1).intern()).replaceAll(decodeLiteral('\u0000', 94, 1).intern(), decodeLiteral('\u0000', 95, 1).intern())
				.replaceAll(decodeLiteral('\ued37', 96, 2).intern(), decodeLiteral('\u0000', 98, 2).intern()).replaceAll(decodeLiteral('\uc658', 100, 3).intern(), decodeLiteral('\u3ffd', 103, 3).intern())
				.replaceAll(decodeLiteral('\ua94d', 106, 3).intern(), decodeLiteral('\u0000', 109, 3).intern()).replaceAll("", decodeLiteral('\u0000', 112, 1).intern())
				.replaceAll(decodeLiteral('\u0000', 113, 2).intern(), decodeLiteral('\u0000', 115, 2).intern()).replaceAll("", decodeLiteral('\u4136', 117, 1).intern())
				.replaceAll(decodeLiteral('\ufd4a', 118, 2).intern(), decodeLiteral('\u0000', 120, 2).intern()).replaceAll(decodeLiteral('\u0000', 122, 1).intern(), decodeLiteral('\u0000', 123, 1).intern())
				.replaceAll(decodeLiteral('\u7344', 124, 8).intern(), decodeLiteral('\u0000', 132, 1).intern()).replaceAll(decodeLiteral('\u0000', 133, 7).intern(), decodeLiteral('\u5e0a', 140, 1).intern())
				.replaceAll(decodeLiteral('\u0000', 141, 4).intern(), decodeLiteral('\u0000', 145, 4).intern()).replaceAll(decodeLiteral('\u0000', 149, 2).intern(), decodeLiteral('\u0000', 151, 2).intern())
				.replaceAll(decodeLiteral('\u38c5', 153, 1).intern(), decodeLiteral('\u0000', 91, 1).intern()).replaceAll(decodeLiteral('\u0000', 154, 2).intern(), decodeLiteral('\u0000', 156, 1).intern())
				.replaceAll(decodeLiteral('\ucc3d', 157, 2).intern(), decodeLiteral('\u0000', 159, 1).intern()).replaceAll(decodeLiteral('\uca60', 160, 2).intern(), decodeLiteral('\u0000', 162, 1).intern())
				.replaceAll(decodeLiteral('\u0000', 163, 2).intern(), decodeLiteral('\u0000', 165, 1).intern()).replaceAll(decodeLiteral('\u6e73', 166, 2).intern(), decodeLiteral('\u0000', 168, 1).intern())
				.replaceAll(decodeLiteral('\u0000', 169, 2).intern(), decodeLiteral('\u32a0', 171, 1).intern()).replaceAll(decodeLiteral('\ue92a', 172, 2).intern(), decodeLiteral('\u0000', 174, 1).intern())
				.replaceAll(decodeLiteral('\u0000', 175, 2).intern(), decodeLiteral('\u0000', 177, 2).intern()).replaceAll(decodeLiteral('\u0000', 179, 2).intern(), decodeLiteral('\u2968', 181, 2).intern())
				.replaceAll(decodeLiteral('\uedec', 183, 3).intern(), decodeLiteral('\u228e', 186, 3).intern()).replaceAll(decodeLiteral('\u0000', 189, 3).intern(), decodeLiteral('\u0000', 192, 3).intern())
				.replaceAll(decodeLiteral('\ufe4f', 195, 1).intern(), fallback).replaceAll(decodeLiteral('\u1795', 197, 2).intern(), decodeLiteral('\u0000', 132, 1).intern())
				.replaceAll(decodeLiteral('\u59f9', 199, 1).intern(), fallback).replaceAll(decodeLiteral('\u6f47', 200, 2).intern(), decodeLiteral('\u0b50', 202, 2).intern())
				.replaceAll(decodeLiteral('\u0000', 204, 2).intern(), decodeLiteral('\ue48c', 206, 2).intern()).replaceAll(decodeLiteral('\ub3d0', 208, 1).intern(), fallback)
				.replaceAll(decodeLiteral('\uc98f', 209, 2).intern(), decodeLiteral('\u0000', 211, 2).intern()).replaceAll(decodeLiteral('\ud2b5', 213, 2).intern(), decodeLiteral('\u7ead', 215, 2).intern())
				.replaceAll(decodeLiteral('\u0000', 217, 1).intern(), fallback).replaceAll(decodeLiteral('\u0000', 218, 1).intern(), decodeLiteral('\u0000', 219, 1).intern())
				.replaceAll(decodeLiteral('\u0000', 220, 2).intern(), decodeLiteral('\u0000', 222, 2).intern()).replaceAll(decodeLiteral('\u0000', 219, 1).intern(), fallback)
				.replaceAll(fallback, "")
				.replaceAll(decodeLiteral('\u5e0a', 140, 1).intern(), "");
		return (normalized + decodeLiteral('\u9dc9', 0, 6).intern()).substring(0, decodeLiteral('\u9dc9', 0, 6).intern().length());
	}

	private static String decodeLiteral(char xorMask, int offset, int length) {
		int step = index + 47;
		counter = step % 128;
		char[] buffer = new char[length];
		for (int i = 0; i < length; i++) {
			int inner = counter + 17;
			index = inner % 128;
			buffer[i] = (char) (int) (charTable[offset + i] ^ ((long) i * key) ^ (long) xorMask);
		}
		String result = new String(buffer);
		int next = counter + 55;
		index = next % 128;
		return result;
	}

}
