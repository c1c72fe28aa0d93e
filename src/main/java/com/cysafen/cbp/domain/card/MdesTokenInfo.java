/*
 * Holds summary details of a token (two PAN suffixes, an expiry, a boolean flag and an assurance
 * level), filled by the constructor, the setters, or parse reading a JSON object through inherited
 * JsonModel helpers. equals and hashCode cover all five fields and call each field's own
 * comparison or hash method reflectively, by a method name that decodeChars builds from charTable.
 * toString joins labels from decodeChars with the field values. Checked exceptions from the
 * reflective calls leave these methods unchecked through rethrow.
 */
package com.cysafen.cbp.domain.card;

import app.payment.JsonModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MdesTokenInfo extends JsonModel implements Serializable {
	/**
	 * Part of the Java serialized form; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -4096952806248810717L;

	// Summary information about the token.
	private String tokenPanSuffix;
	private String accountPanSuffix;
	private String tokenExpiry;
	/**
	 * Boxed types let a field be null; equals treats two nulls as equal, and hashCode gives a null
	 * field the fixed hash 43.
	 */
	private Boolean dsrpCapable;
	private Integer tokenAssuranceLevel;

	/**
	 * Create an instance of the token details
	 * @param tokenPanSuffix  The suffix of the token PAN
	 * @param accountPanSuffix The suffix of the account PAN
	 * @param tokenExpiry The token expiry
	 * @param dsrpCapable Whether this token is DSRP-capable.
	 * @param tokenAssuranceLevel The level of assurance associated with this token.
	 */
	public MdesTokenInfo(String tokenPanSuffix, String accountPanSuffix, String tokenExpiry, Boolean dsrpCapable,
			Integer tokenAssuranceLevel) {
		super();
		this.tokenPanSuffix = tokenPanSuffix;
		this.accountPanSuffix = accountPanSuffix;
		this.tokenExpiry = tokenExpiry;
		this.dsrpCapable = dsrpCapable;
		this.tokenAssuranceLevel = tokenAssuranceLevel;
	}

	/**
	 * Leaves every field null until the setters or parse assign them.
	 */
	public MdesTokenInfo() {
		super();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		try {
			// The per-field hash method is looked up by its encoded name and called reflectively.
			String $hashName = decodeChars(8, '\udae9', 178).intern();
			// Each field folds in as result = result * 59 + fieldHash. With all five fields null:
			// 1*59+43=102, then 6061, 357642, 21100921, and finally 1244954382, which still fits
			// in an int.
			final int PRIME = 59;
			int result = 1;
			final Object $tokenPanSuffix = getTokenPanSuffix();
			int tokenPanSuffixHash = 43;
			if ($tokenPanSuffix != null) {
				try {
					tokenPanSuffixHash = (Integer) Object.class.getMethod($hashName).invoke($tokenPanSuffix);
				} catch (Throwable e) {
					// Method.invoke wraps an exception thrown by the target in an
					// InvocationTargetException, so the cause is rethrown first and the caller
					// sees the target's own exception; reflection errors with no cause propagate
					// as they are.
					Throwable cause = e.getCause();
					if (cause != null)
						throw cause;
					throw e;
				}
			}
			result = result * PRIME + tokenPanSuffixHash;
			final Object $accountPanSuffix = getAccountPanSuffix();
			int accountPanSuffixHash = 43;
			if ($accountPanSuffix != null) {
				try {
					accountPanSuffixHash = (Integer) Object.class.getMethod($hashName).invoke($accountPanSuffix);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null)
						throw cause;
					throw e;
				}
			}
			result = result * PRIME + accountPanSuffixHash;
			final Object $tokenExpiry = getTokenExpiry();
			int tokenExpiryHash = 43;
			if ($tokenExpiry != null) {
				try {
					tokenExpiryHash = (Integer) Object.class.getMethod($hashName).invoke($tokenExpiry);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null)
						throw cause;
					throw e;
				}
			}
			result = result * PRIME + tokenExpiryHash;
			final Object $dsrpCapable = getDsrpCapable();
			int dsrpCapableHash = 43;
			if ($dsrpCapable != null) {
				try {
					dsrpCapableHash = (Integer) Object.class.getMethod($hashName).invoke($dsrpCapable);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null)
						throw cause;
					throw e;
				}
			}
			result = result * PRIME + dsrpCapableHash;
			final Object $tokenAssuranceLevel = getTokenAssuranceLevel();
			int tokenAssuranceLevelHash = 43;
			if ($tokenAssuranceLevel != null) {
				try {
					tokenAssuranceLevelHash = (Integer) Object.class.getMethod($hashName).invoke($tokenAssuranceLevel);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null)
						throw cause;
					throw e;
				}
			}
			result = result * PRIME + tokenAssuranceLevelHash;
			return result;
		} catch (Throwable throwable) {
			// rethrow never returns; the leading throw only satisfies the compiler's flow
			// analysis, since the method has to end in a return or a throw.
			throw rethrow(throwable);
		}
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		try {
			// The per-field comparison method is looked up by its encoded name and called reflectively.
			String $Object = decodeChars(6, '\0', 172).intern();
			if (o == this)
				return true;
			if (!(o instanceof MdesTokenInfo))
				return false;
			MdesTokenInfo other = (MdesTokenInfo) o;
			// Asking the other object's canEqual keeps equality symmetric: a subclass that
			// overrides canEqual can refuse to equal a plain MdesTokenInfo even though the
			// instanceof test above passed.
			if (!other.canEqual(this))
				return false;
			String this$tokenPanSuffix = getTokenPanSuffix(), other$tokenPanSuffix = other.getTokenPanSuffix();
			if (this$tokenPanSuffix == null) {
				if (other$tokenPanSuffix != null)
					return false;
			} else {
				boolean same;
				try {
					// Looks up a one-argument method taking Object and calls it on this side's
					// value with the other side's value, which may be null.
					same = ((Boolean) Object.class.getMethod($Object, new Class[] { Object.class })
							.invoke(this$tokenPanSuffix, new Object[] { other$tokenPanSuffix })).booleanValue();
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null)
						throw cause;
					throw e;
				}
				if (!same)
					return false;
			}
			String this$accountPanSuffix = getAccountPanSuffix(), other$accountPanSuffix = other.getAccountPanSuffix();
			if (this$accountPanSuffix == null) {
				if (other$accountPanSuffix != null)
					return false;
			} else {
				boolean same;
				try {
					same = ((Boolean) Object.class.getMethod($Object, new Class[] { Object.class })
							.invoke(this$accountPanSuffix, new Object[] { other$accountPanSuffix })).booleanValue();
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null)
						throw cause;
					throw e;
				}
				if (!same)
					return false;
			}
			String this$tokenExpiry = getTokenExpiry(), other$tokenExpiry = other.getTokenExpiry();
			if (this$tokenExpiry == null) {
				if (other$tokenExpiry != null)
					return false;
			} else {
				boolean same;
				try {
					same = ((Boolean) Object.class.getMethod($Object, new Class[] { Object.class })
							.invoke(this$tokenExpiry, new Object[] { other$tokenExpiry })).booleanValue();
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null)
						throw cause;
					throw e;
				}
				if (!same)
					return false;
			}
			Boolean this$dsrpCapable = getDsrpCapable(), other$dsrpCapable = other.getDsrpCapable();
			if (this$dsrpCapable == null) {
				if (other$dsrpCapable != null)
					return false;
			} else {
				boolean same;
				try {
					same = ((Boolean) Object.class.getMethod($Object, new Class[] { Object.class })
							.invoke(this$dsrpCapable, new Object[] { other$dsrpCapable })).booleanValue();
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null)
						throw cause;
					throw e;
				}
				if (!same)
					return false;
			}
			Integer this$tokenAssuranceLevel = getTokenAssuranceLevel(), other$tokenAssuranceLevel = other.getTokenAssuranceLevel();
			// For the last field the comparison result is returned directly, because no later
			// field is left to check.
			if (this$tokenAssuranceLevel == null)
				return other$tokenAssuranceLevel == null;
			try {
				return ((Boolean) Object.class.getMethod($Object, new Class[] { Object.class })
						.invoke(this$tokenAssuranceLevel, new Object[] { other$tokenAssuranceLevel })).booleanValue();
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null)
					throw cause;
				throw e;
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Overridable hook used by equals; a subclass that adds state should override it together with
	 * equals and hashCode.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof MdesTokenInfo;
	}

	/**
	 * @return the tokenPanSuffix
	 */
	public String getTokenPanSuffix() {
		
		return this.tokenPanSuffix;
		
	}

	/**
	 * @return the accountPanSuffix
	 */
	public String getAccountPanSuffix() {
		
		return this.accountPanSuffix;
		
	}

	/**
	 * @return the tokenExpiry
	 */
	public String getTokenExpiry() {
		
		return this.tokenExpiry;
		
	}

	/**
	 * @return the dsrpCapable
	 */
	public Boolean getDsrpCapable() {
		
		return this.dsrpCapable;
		
	}

	/**
	 * @return the tokenAssuranceLevel
	 */
	public Integer getTokenAssuranceLevel() {
		
		return this.tokenAssuranceLevel;
		
	}

	/**
	 * @param tokenPanSuffix the tokenPanSuffix to set
	 */
	public void setTokenPanSuffix(String tokenPanSuffix) {
		
		this.tokenPanSuffix = tokenPanSuffix;
		
	}

	/**
	 * @param accountPanSuffix the accountPanSuffix to set
	 */
	public void setAccountPanSuffix(String accountPanSuffix) {
		
		this.accountPanSuffix = accountPanSuffix;
		
	}

	/**
	 * @param tokenExpiry the tokenExpiry to set
	 */
	public void setTokenExpiry(String tokenExpiry) {
		
		this.tokenExpiry = tokenExpiry;
		
	}

	/**
	 * @param dsrpCapable the dsrpCapable to set
	 */
	public void setDsrpCapable(Boolean dsrpCapable) {
		
		this.dsrpCapable = dsrpCapable;
		
	}

	/**
	 * @param tokenAssuranceLevel the tokenAssuranceLevel to set
	 */
	public void setTokenAssuranceLevel(Integer tokenAssuranceLevel) {
		
		this.tokenAssuranceLevel = tokenAssuranceLevel;
		
	}

	@Override
	public JsonModel fromJson(JSONObject json) throws JSONException {

		// Delegates to parse, which fills and returns this same instance rather than a new object.
		return this.parse(json);
		
	}

	public MdesTokenInfo parse(JSONObject json) throws JSONException {

		// The inherited opt/get helpers below take only a key and no JSON object, so the base
		// class must be handed the object first for them to read from it.
		super.fromJson(json);		
		
		// The three string fields fall back to an empty string when the key is missing. Key
		// offsets run 0, 14, 30, 41, 52, each being the previous offset plus its length, so the
		// keys lie back to back in charTable.
		this.tokenPanSuffix = this.optStringWithDefault(decodeChars(14, '\ub219', 0).intern(), false, "");
		this.accountPanSuffix = this.optStringWithDefault(decodeChars(16, '\ub17b', 14).intern(), false, "");
		this.tokenExpiry = this.optStringWithDefault(decodeChars(11, '\u2908', 30).intern(), false, "");

		// Unlike the string fields, these two reads pass no default value.
		this.dsrpCapable = this.getBoolean(decodeChars(11, '\ub2c8', 41).intern(), false);		
		this.tokenAssuranceLevel = this.getInt(decodeChars(19, '\0', 52).intern(), false);

		return this;		
		
	}
	
	@Override
	public String toString() {
		
		// Only the three string values are followed by a quote; the boolean and the integer are
		// appended bare, and null fields print as "null". Label offsets continue the run from 71
		// up to 150 plus 22, which is 172, where the equals name starts.
		return decodeChars(30, '\0', 71).intern() + this.tokenPanSuffix + '\'' +
				decodeChars(20, '\0', 101).intern() + this.accountPanSuffix + '\'' +
				decodeChars(15, '\0', 121).intern() + this.tokenExpiry + '\'' +
				decodeChars(14, '\u78f7', 136).intern() + this.dsrpCapable + 
				decodeChars(22, '\u7356', 150).intern() + this.tokenAssuranceLevel + '}';
		
	}		

	/**
	 * Shared source table for every string decodeChars produces; callers address slices of it by
	 * offset and length.
	 */
	private static char[] charTable = {};

	/**
	 * Mixed into every decoded character together with the position index; any change alters all
	 * decoded strings.
	 */
	private static long mixKey = -5175479637167423882L;

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		// The cast to T is unchecked and erased at runtime, so the original throwable is thrown
		// unchanged while no checked exception has to be declared.
		throw (T) throwable;
	}

	// Decodes a string of the given length from charTable, starting at offset.
	private static String decodeChars(int length, char mask, int offset) {
		char[] cs = new char[length];
		int i = 0;
		while (i < length) {
			// Each character is the table entry XOR (i * mixKey) XOR mask, cut to the low 16 bits
			// by the char cast. At i = 0 the product is zero, so the first character is just the
			// table entry XOR mask, and a mask of '\0' leaves it unchanged.
			cs[i] = (char) (int) (charTable[offset + i] ^ i * mixKey ^ mask);
			i++;
		}
		return new String(cs);
	}
}
