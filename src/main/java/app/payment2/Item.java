/*
 * Holds one payment card's five text fields, which Gson fills by their serialized names and the
 * constructors or a Parcel can also set. writeToParcel and the Parcel constructor move the fields
 * in one fixed order, and ItemCreator, exposed as CREATOR, calls that constructor to rebuild an
 * Item. Sorting goes from compareTo to compareByFields, which orders cards by product label
 * followed by getPan's result. getPan and toString take their literal text from decryptString,
 * whose tables the static block fills first.
 */
package app.payment2;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysafen.lclpaiementmobile.R;
import com.cysafen.lclpaiementmobile.app.App;

import java.util.Arrays;
import java.util.List;

/**
 * Implements raw Comparable, so compareTo receives Object and casts it; comparing against a
 * non-Item throws ClassCastException.
 */
public class Item implements Parcelable, Comparable
{
  @SerializedName("contractCard")
  private String contractCard;

  @SerializedName("expiryDate")
  private String expiryDate;

  @SerializedName("pan")
  private String pan;

  @SerializedName("dcId")
  private String dcId;

  @SerializedName("productLabel")
  private String productLabel;
  public static final Parcelable.Creator<Item> CREATOR;
  private static final String  logTag;
  /**
   * Offset subtracted from every table character in decryptString; set only by initDecodeTables.
   */
  private static int cipherShift;
  /**
   * decryptString tests decodeEnabled first (byte-array input), then decodeReady (char-array
   * input), and otherwise reads the int array.
   */
  private static boolean decodeEnabled;
  private static boolean decodeReady;
  private static char[] charTable;

  static
  {
    try
    {
      // Must run before decryptString is used, since it sets the table, offset and flags that
      // method reads.
      initDecodeTables();
      logTag = LogHelper.tagFor(Item.class);
      CREATOR = new ItemCreator();
    }
    catch(RuntimeException e)
    {
      throw e;
    }
  }

  public Item(String contractCard, String expiryDate, String pan, String dcId, String productLabel)
  {
    try
    {
      this.contractCard = contractCard;
      this.expiryDate = expiryDate;
      this.pan = pan;
      this.dcId = dcId;
      this.productLabel = productLabel;
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  /**
   * Reads the fields in the order writeToParcel writes them; any mismatch would put values into
   * the wrong fields.
   */
  public Item(Parcel source)
  {
    try
    {
      this.contractCard = source.readString();
      this.expiryDate = source.readString();
      this.pan = source.readString();
      this.dcId = source.readString();
      this.productLabel = source.readString();
    }
    catch(NullPointerException e)
    {
      throw e;
    }
  }

  @Override
  public int compareTo(Object other)
  {
    try
    {
      int result = compareByFields((Item) other);
      return result;
    }
    catch(NumberFormatException e)
    {
      throw e;
    }
  }

  public String getContractCard()
  {
    try
    {
      String str = contractCard;
      return str;
    }
    catch(NumberFormatException e)
    {
      throw e;
    }
  }

  public String getExpiryDate()
  {
    try
    {
      return expiryDate;
    }
    catch(UnsupportedOperationException e)
    {
      throw e;
    }
  }

  public String getPan()
  {
    try
    {
      // Replaces every regex match of the first decoded string with the second; a null pan throws
      // NullPointerException here.
      String str = pan.replaceAll(decryptString(127, new byte[0], null, null).intern(), decryptString(127, new byte[0], null, null).intern());
        return str;
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  public String getDcId()
  {
    try
    {
      String str = dcId;
      return str;
    }
    catch(NullPointerException e)
    {
      throw e;
    }
  }

  // The card database's columns (TransactionDaoImpl), in the constructor's order: the contract
  // card is the row's key.
  public String getId()
  {
    return contractCard;
  }

  public String getName()
  {
    return expiryDate;
  }

  public String getAmount()
  {
    return pan;
  }

  public String getBalance()
  {
    return dcId;
  }

  public String getPhoneNumber()
  {
    return productLabel;
  }

  public void setContractCard(String contractCard)
  {
    this.contractCard = contractCard;
  }

  public void setDcId(String dcId)
  {
    this.dcId = dcId;
  }

  public String getProductLabel()
  {
    try
    {
      String str = productLabel;
      return str;
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  public int indexOfProductLabel()
  {
    try
    {
      // Matches the label with String.equals against the card_name_array resource, reached through
      // the application context; indexOf gives -1 when the label is absent.
      List<String> list = Arrays.asList(App.getAppContext().getResources().getStringArray(R.array.card_name_array));
      int index = list.indexOf(productLabel);
      return index;
    }
    catch(RuntimeException e)
    {
      throw e;
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    try
    {
      // This write order is what the Parcel constructor reads back, so adding or reordering fields
      // means changing both places.
      dest.writeString(contractCard);
      dest.writeString(expiryDate);
      dest.writeString(pan);
      dest.writeString(dcId);
      dest.writeString(productLabel);
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  @Override
  public String toString()
  {
    try
    {
      StringBuilder sb = new StringBuilder();
      // A decoded literal precedes each field and one more closes the text; the card number
      // appears as getPan returns it, not as stored.
      String s = decryptString(127, new byte[0], null, null).intern();
      sb.append(s);
      sb.append(getContractCard());
      sb.append(decryptString(127, new byte[0], null, null).intern());
      sb.append(getExpiryDate());

      sb.append(decryptString(127, new byte[0], null, null).intern());
      sb.append(getPan());

      sb.append(decryptString(127, new byte[0], null, null).intern());
      String dcIdText = getDcId();
      sb.append(dcIdText);

      sb.append(decryptString(127, new byte[0], null, null).intern());
      sb.append(getProductLabel());
      String str = decryptString(127, new byte[0], null, null).intern();
      return sb.append(str).toString();
    }
    catch(Throwable th)
    {
      throw rethrow(th);
    }
  }

  public int compareByFields(Item another)
  {
    try
    {
      StringBuilder sb = new StringBuilder();
      // The keys are label plus card number compared as text, not numbers: with equal labels
      // "Visa", numbers "123" and "45" give "Visa123" and "Visa45", and '1' < '4' puts 123 first.
      // A null label is appended as "null".
      sb.append(getProductLabel());
      sb.append(getPan());
      String s1 = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(another.getProductLabel());
        sb2.append(another.getPan());
      String s2 = sb2.toString();
        return s1.compareTo(s2);
    }
    catch(Throwable th)
    {
      throw rethrow(th);
    }
  }

  // Decodes an obfuscated string constant from the character table.
  private static String decryptString(int shift, byte[] data, int[] data2, char[] data3)
  {
    try
    {
      // Every branch walks its input back to front, offsets each element by shift (added here,
      // subtracted in the others), looks that index up in charTable and subtracts cipherShift; for
      // input {a, b}, output char 0 comes from b.
      if ((decodeEnabled)) {
        final int i2 = data.length;
        final char[] decode = new char[i2];
        for (int i1 = 0; i1 < i2; i1++) {
          decode[i1] = (char) (charTable[(data[(i2 - 1 - i1)] + shift)] - cipherShift);
        }
        return new String(decode);
      }

      if ((decodeReady))
      {
        final int i4 = data3.length;
        final char[] chars = new char[i4];
        for (int i5 = 0; i5 < i4; i5++)
        {
          chars[i5] = (char) ((charTable[(data3[(i4 - 1 - i5)] - shift)]) - cipherShift);
        }

        String str = new String(chars);
        return str;
      }

      final int i3 = data2.length;
      final char[] result = new char[i3];
      for (int i = 0; i < i3; i++)
      {
        result[i] = (char) (charTable[(data2[(i3 - 1 - i)] - shift)] - cipherShift);
      }

      String str2 = new String(result);
      return str2;
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  static void initDecodeTables()
  {
    // Because decodeEnabled is set true and is tested first, decryptString takes its byte-array
    // branch.
    cipherShift = 94;
    decodeReady = true;
    decodeEnabled = true;
    charTable = new char[]{
    };
  }

  /**
   * Throws th unchanged; T is inferred as unchecked, so checked throwables need no throws clause,
   * and the return type lets callers write throw rethrow(th).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T
  {
    throw (T) th;
  }
}
