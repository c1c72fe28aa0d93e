package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@SuppressWarnings({ "unused", "unchecked", "rawtypes", "varargs" })
@NoArgsConstructor()
@EqualsAndHashCode(callSuper = false)
public class JsonRecord6 extends JsonModel implements Serializable {
	
// Changing this makes previously serialized instances fail to deserialize.
private static final long serialVersionUID = -8143986720362915018L;

private static final String PLACEHOLDER_A = null;
private static final String PLACEHOLDER_B = null;


private static final byte[] decodeTable = new byte[]{115,75,-51,115,10,-15,14,40,-41,14,2};


private static int seedInt = 2;
private static int stateIndex12 = 0;
private static int tempIndex = 1;


private static char[] charTable = new char[]{'\ub8e2','\uabc0','\u9ea5','\u4397','\u50ba','\u65cc','\u1499','\u07a8','\u32c3','\u2df2','\u5804','\u4b36','\u0068','\u1344','\u2639','\u3907','\u4cd7','\u5fd6','\u72ba','\u8666',};
private static long seedLong = 347904276457067301L;

    /**
     * Json names and descriptions
     */
    private String name, description;

	
	@Override
	public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
		// Fills and returns this same instance rather than a new one.
		return parseFields(jsonObject);
	}
	
	@Override
	public JSONObject toJson() throws JSONException {
		// Both keys come from the same decodeString calls as parseFields, so output written here
		// reads back into the same fields; change the two together.
		return new JSONObject()
				.put(decodeString(0,(char)0xB883,3).intern(),name)
			    .put(decodeString(3,(char)0x43F6,3).intern(),description);
	}

	
    /**
     * Read the json name and description values
     * 
     * @param jsonObject
     *            -- Json object to read the values from
     * @return -- This object, filled from the json object
     */
	public JsonRecord6 parseFields(JSONObject jsonObject) throws JSONException {
		// The superclass is given jsonObject before the two fields are read.
		super.fromJson(jsonObject);
		name = getString(decodeString(0,(char)0xB883,3).intern());
		description = getString(decodeString(3,(char)0x43F6,3).intern());
		return this;
	}
	




    /************************* Getters/Setters ***************************/

   /**
    * Set the name of this JsonRecord
    * @param newName Name of this JsonRecord
    */
    public void setName(String newName) { 
    	name = newName; }
    
   /**
    * Get name string of this JsonRecord
    * @return String name of this JsonRecord
    */
    public String getName() { 
    	return name; }
    
   /**
    * Get description string of this JsonRecord
    * @return description of this jsonRecord
    */
    public String getDescription() {
    		return description;
    }
    
    /**
     * Set the description of this Jsonrecord
     * @param newDescription The description of this JsonRecord
     */
     public void setDescription(String newDescription) { 
    	 description = newDescription; }



	// Decodes a string from the character table
	private static String decodeString(int offset,char key,int length) {
		char [] charBuffer = new char[length];
		
		
		for (int charIndex = 0; charIndex < length; charIndex++) {
			// The long product may wrap, and the char cast keeps only its low 16 bits; at index 0
			// it is 0, so the first char is charTable[offset] ^ key.
			long j = charIndex * seedLong;
			// offset + length must stay within the 20 entries of charTable.
			char charInput = charTable[(offset+charIndex)];
			charInput = (char)(charInput ^ j);
			charInput = (char)(charInput ^ key);
			charBuffer[charIndex] = charInput;
		}
		
		String bufferContentsStr = new String(charBuffer);
				
		return bufferContentsStr;
	}
	
	// Decodes a string from the byte table
	private static String decodeBytes (final byte base, final short offset, final int count) {
		final byte[] table = decodeTable;
		final int length = count * 2 + 8;
		int value = base * 2 + 104;
		int tableIndex = 3 - offset * 3;
		final byte[] buffer = new byte[length];
		final int endAt = length - 1;
		int position;
		if (table == null) {
			value = endAt + -tableIndex + 3;
			position = 0;
		} else {
			position = 0;
		}
		while (true) {
			tableIndex++;
			buffer[position] = (byte)value;
			if (position == endAt) {
				return new String(buffer, 0);
			}
			position++;
			value = value + -table[tableIndex] + 3;
		}
	}


}
