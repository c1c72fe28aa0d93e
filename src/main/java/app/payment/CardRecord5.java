package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

import java.util.Map;

/**
 * Request context holding the status of a wallet card.
 */
public class CardRecord5 
    extends RequestContext    
{
	private CardStatus status2;

    private static char[] encodedChars;

    // Constants mixed into every character decoded by resolveName
    private static long xorSeed = 0L;

    private static int xorKey = 1870775443;

    private static char xorChar = '\0';

    static
    {
        initChars();
    }
   
  //---------------------------------------------------------------------
	
    static void initChars() 
    {
    	String encodedString ="";
     	encodedChars = encodedString.toCharArray();
    }
  //---------------------------------------------------------------------

	
	/**
	 * Constructor
	 * 
	 * @param t context passed to the superclass
	 * @param status status of the card
	 */
	public CardRecord5(Transaction3 t, CardStatus status) 
	{    
		super(t);
		this.status2 = status;
	}


    /*************************************************************/
    /**
     * Return True if specified object is equal to this one
     * 
     * @return True if the other object is of a compatible type and has
     *         an equal card status, False otherwise
     */
    @Override
    public boolean equals(Object o) 
    {
    	if(o == this ) {
    		return true;
    	}
    	
		// Test class type
        if( !( o instanceof CardRecord5 ) ) {
        	return false;
        }

        CardRecord5 that = (CardRecord5) o;
        if( !that.isSameType(this) ) {
        	return false;
        }

        CardStatus thisStatus = getStatus2();
        CardStatus thatStatus = that.getStatus2();
        if (thisStatus == null) {
        	return thatStatus == null;
        }

        // The status comparison is resolved by reflection
        try {
        	Object[] args = {thatStatus};
        	return ((Boolean) Object.class
        			.getMethod(resolveName(decodeText(new byte[]{}, new int[]{}, false)
        			.intern(), 0,
        			decodeText(new byte[]{}, new int[]{}, true).intern(),
        			'\uf206', decodeText(new byte[]{}, new int[]{}, true).intern())
        			.intern(), Object.class).invoke(thisStatus, args)).booleanValue();
        } catch (Throwable e) {
        	Throwable cause = e.getCause();
        	if (cause != null) {
        		throw sneakyThrow(cause);
        	}
        	throw sneakyThrow(e);
        }
    }


    /**
     * Builds a hash code for this object.
     * 
     * @return A hash code for this object
     */
	@Override  
    public int hashCode() 
    {
		CardStatus status = getStatus2();
		int statusHash;
		if (status == null) {
			statusHash = 43;
		} else {
			// The status hash code is resolved by reflection
			try {
				statusHash = ((Integer) Object.class
						.getMethod(resolveName(decodeText(new byte[]{}, new int[]{}, true).intern(), 0,
						decodeText(new byte[]{}, new int[]{}, false).intern(), '\0',
						decodeText(new byte[]{}, new int[]{}, true).intern()).intern(), null)
						.invoke(status, null)).intValue();
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw sneakyThrow(cause);
				}
				throw sneakyThrow(e);
			}
		}
	    return 59 + statusHash;
    }       

	/*
	 * Return True if specified object is the same type
	 * 
	 * @see (Overridable by derivated classes !)
	 * @return True if specified object is same type, False otherwise.
	 */  
	protected boolean isSameType(Object o) 
	{
    	  return o instanceof CardRecord5;
	}

    /*
     * Return the status of referenced card
     * 
     * @return status of the card
     */
	public CardStatus getStatus2() 
	{
        return  this.status2;
	}

    /*************************************************************/
    /**
     * Constructor that also stores the given parameters
     * 
     * @param params to be stored
     */
    public CardRecord5(Transaction3 t, CardStatus status, Map<String,String> params ) 
	{    
        super(t);
        this.status2 = status;
		setParameters( params );
    }
    
    
    // ======================================================================================
    
    private static String resolveName(String prettyFunction, int j , String in , char salt1, String out)
    {
    	char[] outChars = (out != null) ? out.toCharArray() : null;
        char[] inChars = (in != null) ? in.toCharArray() : null;
    	char[] prettyFunctionDashes = (prettyFunction != null) ? prettyFunction.toCharArray() : null;

        char[] c1 = prettyFunctionDashes.clone();
        char[] c2 = outChars.clone();
        
        c1[0] = (char) (salt1 ^ c1[0]);
		
        c2[2] += (char) j;
        
        int length = inChars.length;
        char[] curChar = new char[length];

        for(int i = 0; i < length; i++)
        {
    		KeyStream.advance(c1, c2, i);
			curChar[i] = (char) (inChars[i] ^ c1[(i + 3) % 4] ^ xorSeed ^ xorKey ^ xorChar);
		}
        return new String(curChar);
    }
    
    // *********************************************************************************

	private static String decodeText(byte []  mask_b, int[] data, boolean flag) {	
		int start = data[0];
		
		int size =  data[1];        
		int offset = data[2];  
		int mod = data[3];  

		char encodedChars0[]= encodedChars; 

	    char [] chars = new char[size];
  		System.arraycopy(encodedChars0, start, chars, 0, size);
	         		
   		if (mask_b!=null ) {

 	   		char mask[] = new char[size];
 	   		char prev = 0;
             for(int i=0 ; i<size; i++) {
              	if (mask_b[i]==1) {
       		   		mask[i] =  (char)  ( (chars[i] << 1) + 1 - prev  );
    		   	}
           		else {
           			mask[i] =   (char)  ( (chars[i] << 1) -  prev  );
           		}
                prev=mask[i];
      		}
             
			chars = mask;
   		}
    

  		if  (mod>0) {   		
          		char mask[] = new char[size];
          		System.arraycopy(chars, 0, mask, 0, size);

			     // rotate left by mod characters
				 System.arraycopy(mask, 0 , chars, (size-mod), mod);
				 System.arraycopy(mask, (mod ), chars, 0, (size-mod));
  		}


  		if (flag) {
    		char mask[] = new char[size];

    		for(int i=0 ; i<size; i++) {
    			mask[i ]= chars[ ( size - i -1  ) ];
    		}

    		chars = mask; 
    	}

    	if  ( offset > 0) {
    		for(int i=0 ; i<size; i++) {
    			chars[i] -= data[2];
    		}
    	}

    	return  new String(chars);
    }

    // ===========================================================================

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
    	throw (T) thrown;
    }
}
//================================================================
