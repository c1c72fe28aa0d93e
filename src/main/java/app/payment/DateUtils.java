package app.payment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Provides methods for date validation and conversions
 */
public final class DateUtils {
    /** Control-flow state; it only steers the consistency checks in the methods below. */
    private static int stateCounter = 1;
    private static int recentState;

    /**
     * Number of days after the reference date that still count as valid
     */
    private final static int DAYS_AHEAD = 3;

    public static final String defaultLabel = null;
    public static final String fallbackLabel = null;
    
    static {
        // This must stay the first static block. The formatters initializer further down calls
        // decodeString, which reads the tables that initTables fills.
        initTables();
    }
    /**
     * These fields have no initializers on purpose. An initializer here would run after initTables
     * and overwrite its values.
     */
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    private static int indexOffset;
    private static int baseIndex;
    private static int charKey;
    private DateUtils() {
        // The class holds only static helpers, so instantiation is refused.
        throw new UnsupportedOperationException(decodeString(-49,(byte)-124,-632556672,(short)0,1221548650).intern());
    }

    /**
     * Method returns current date
     *
     * @return the current date
     */


    public static Date now(){
        int state=recentState+103;
        stateCounter=state%128;
        Date date=Calendar.getInstance().getTime();
        if(state%2==0){
            ((DateUtils)null).hashCode();
        }
        recentState=(stateCounter+61)%128;
        return date;
    }

    /**
     * Utility method wraps common date operations
     * <p>
     * The entry date is valid if it is not later than {@value #DAYS_AHEAD} days after the given date.
     *
     * @param now       the now
     * @param entryDate the given entry date
     * @return whether the entry date is at most {@value #DAYS_AHEAD} days after {@code now}
     */


    public static boolean isWithinThreeDays(Date now, Date entryDate){
        recentState=(stateCounter+11)%128;
        Calendar c = Calendar.getInstance();
        Date date = now;

        c.setTime(date);
        // Adding to DAY_OF_MONTH rolls over month ends. For example, Jan 30 10:00 plus 3 days
        // gives a limit of Feb 2 10:00.
        c.add(Calendar.DAY_OF_MONTH, DAYS_AHEAD);

        boolean valid;
        // An entry exactly at the limit counts as valid. There is no lower bound, so any earlier
        // date is also valid.
        if (!entryDate.after(c.getTime())){
            stateCounter=(recentState+77)%128;
            valid=true;
        }else{
            stateCounter=(recentState+111)%128;
            valid=false;
        }
        int state=stateCounter+35;
        recentState=state%128;
        if(state%2!=0){
            ((DateUtils)null).hashCode();
        }
        return valid;
    }

    /** Used formatters, order is important: they are tried in this order **/
    private static final List<SimpleDateFormat> formatters =
            Arrays.asList(
                    new SimpleDateFormat(decodeString(-80,(byte)-87,-632556623,(short)0,1221548687).intern()),
                    new SimpleDateFormat(decodeString(-71,(byte)34,-632556605,(short)0,1221548687).intern()),
                    new SimpleDateFormat(decodeString(-93,(byte)-84,-632556578,(short)0,1221548687).intern()),
                    new SimpleDateFormat(decodeString(-94,(byte)55,-632556573,(short)0,1221548643).intern())
            );

    /***
     * Formats seconds as date expressed as string, using the first formatter
     *
     * @param seconds - seconds to be formatted
     * @return - the formatted date
     */


    public static String formatSeconds(Long seconds) throws  ParseException {
        stateCounter=(recentState+45)%128;
        for (DateFormat format : formatters) {
            // A null seconds throws NullPointerException on unboxing. For example, 86400 seconds
            // becomes 86,400,000 ms, one day after the epoch.
            String date=format.format(new Date(seconds * millisPerSecond));
            recentState=(stateCounter+69)%128;
            return date;
        }

        // This is reachable only with an empty formatter list, and the list always holds four
        // entries.
        throw new ParseException(decodeString(-87,(byte)84,-632556692,(short)0,1221548633).intern()+seconds+
                                 decodeString(-89,(byte)127,-632556681,(short)0,1221548598).intern(), 0);


    }

    /***
     * Parses date string using {@code formatter}'s, falling back to the current date
     *
     * @param string - date string to be parsed
     * @return - the parsed date, or the current date if none of the formatters matched
     */

    
    public static Date parseDate(String string) {
        recentState=(stateCounter+37)%128;
        // A null or unparseable string gives the current time, never an exception.
        if (string!=null) {
            Date converted=toDate(string);
            if (converted!=null) {
                return converted;
            }
        }
        Date date=now();
        recentState=(stateCounter+121)%128;
        return date;
    }

    /***
     * Converts date string using multiple pre-defined formatter's
     *
     * @param date - date string to be converted
     * @return - successful conversion from given string, or null if no formatter matched
     */

    
    private static Date toDate(String date){
        recentState=(stateCounter+79)%128;
        stateCounter=(recentState+71)%128;
        // The first formatter that parses wins. SimpleDateFormat.parse can succeed without
        // consuming the whole string, so an earlier, shorter pattern can match input meant for a
        // later one.
        for (DateFormat format : formatters) {
            stateCounter=(recentState+111)%128;
            Date convertedDate;
            try {
                convertedDate=format.parse(date);
            } catch (ParseException e) {
                // try the next formatter
                continue;
            }
            int state=recentState+45;
            stateCounter=state%128;
            if(state%2==0){
                ((DateUtils)null).hashCode();
            }
            return convertedDate;
        }

        // Null tells parseDate to fall back to the current time.
        return null;
    }

    private static final long millisPerSecond = TimeUnit.SECONDS.toMillis(1L);

    static {
        int state=recentState+49;
        stateCounter=state%128;
        if(state%2==0){
            ((DateUtils)null).hashCode();
        }
    }

    private static String decodeString(int charPos, byte soleKey, int arrayLenHint, short keyNoise, int nullPosition){
        StringBuilder stringBuilder = new StringBuilder();
        int arrayIndex = charPos + indexOffset;
        int pos = 1;
        boolean lengthFromTable;
        // A computed length of -1 means the real length is read from the table at baseIndex plus
        // arrayLenHint.
        if(arrayIndex == -1){
            stateCounter=(recentState+81)%128;
            lengthFromTable=true;
        } else {
            lengthFromTable=false;
        }
        // A length of -1 means the real length is read from the table
        if(lengthFromTable){
            stateCounter=(recentState+97)%128;
            if(encodedBytes!=null){
                // The cast wraps the sum into the byte range of -128 to 127.
                arrayIndex=(byte)(encodedBytes[baseIndex+arrayLenHint]+indexOffset);
            }else{
                arrayIndex=(short)(encodedShorts[baseIndex+arrayLenHint]+indexOffset);
            }
        }
        // A length of zero or less yields an empty string.
        if(arrayIndex>0){
            stateCounter=(recentState+115)%128;
            int i=arrayLenHint+arrayIndex-2+baseIndex+(lengthFromTable?1:0);
            // The first character comes from the arguments, not the table. Each later character is
            // built from the one before it, so one wrong table entry changes every character after
            // it.
            char c=(char)(nullPosition+charKey);
            stringBuilder.append(c);
            for(;pos<arrayIndex;pos++){
                if(encodedBytes!=null){
                    // The decoding step taken here depends on the parity of stateCounter, so the
                    // counter updates in the other methods also affect the decoded text.
                    int arrSize2 = stateCounter + 119;
                    recentState=arrSize2%128;
                    if((arrSize2)%2!=0){
                        c=(char)(c-((byte)(encodedBytes[i]/keyNoise)|soleKey));
                        i+=87;
                    }else{
                        c=(char)(c+((byte)(encodedBytes[i]+keyNoise)^soleKey));
                        i--;
                    }
                }else{
                    c=(char)(c+((short)(encodedShorts[i]+keyNoise)^soleKey));
                    i--;
                }

                stringBuilder.append(c);
            }
        }

        return stringBuilder.toString();
    }

    static void initTables(){
        // These values pair with the numeric arguments at every decodeString call. Changing any of
        // them changes every decoded string.
        indexOffset=0x63;
        encodedBytes=new byte[] {-17,-90,85,69,-91,4,-8,25,-19,89,74,-114,108,-126,59,-50,-124,121,122,54,
                123,117,-105,124,113,-126,-119,105,-123,-127,-127,-51,63,-121,-58,40,-127,-123,-124,
                -119,122,-57,56,114,-119,-59,41,-124,-106,113,-115,-57,35,-127,-113,121,-121,113,123,
                -47,59,-59,41,-114,-51,41,-114,-123,-112,-87,-112,100,-87,-102,91,-87,-127,21,-87,-100,
                75,-87,-73,31,-87,-87,-87,-17,17,-10,34,34,7,-103,34,27,-17,34,17,-48,34,3,-15,
                15,-31,34,21,-62,34,2,-106,34,34,34,-84,-69,-84,120,
                -84,55,125,-43,55,0,0,0,0,0,0,0};
        baseIndex=632556692;
        charKey=-1221548566;
    }
}
