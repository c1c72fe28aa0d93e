/*
 * Rebuilds Items for Android's Parcelable mechanism: createFromParcel and newArray only delegate
 * to readCard, which calls Item's Parcel constructor, and createCardArray, which allocates the
 * array.
 */
package app.payment2;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemCreator implements Parcelable.Creator<Item>
{
  public Item readCard(Parcel parcel)
  {
    try
    {
      Item item = new Item(parcel);
      return item;
    }
    catch(NumberFormatException e)
    {
      throw e;
    }
  }

  public Item[] createCardArray(int size)
  {
    try
    {
      // Every slot starts null; a negative size throws NegativeArraySizeException.
      Item[] arr = new Item[size];
      return arr;
    }
    catch(NullPointerException e)
    {
      throw e;
    }
  }

  @Override
  public Item createFromParcel(Parcel parcel)
  {
    try
    {
      return this.readCard(parcel);
    }
    catch(UnsupportedOperationException e)
    {
      throw e;
    }
  }

  @Override
  public Item[] newArray(int size)
  {
    try
    {
      return this.createCardArray(size);
    }
    catch(IndexOutOfBoundsException e)
    {
      throw e;
    }
  }
}
