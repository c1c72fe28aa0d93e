package app.payment;

import java.io.UnsupportedEncodingException;

public class BlockPadder {
   private static final int BLOCK_SIZE = 16;
   private static final Unpadder unpadder = new TrimmingUnpadder();

   // appends a 0x80 marker and zero fill up to the next block boundary, except to whole blocks that removePadding keeps whole
   public byte[] addPadding(byte[] data) {
      int length = data.length;
      if(length % 16 == 0 && removePadding(data) == data) {
         return data;
      }

      byte[] padded = new byte[(length / 16 + 1) * 16 - length + length];
      System.arraycopy(data, 0, padded, 0, length);
      padded[length] = -128;
      return padded;
   }

   // strips trailing zeros and the 0x80 marker within the last block
   public byte[] removePadding(byte[] data) {
      int index = data.length - 1;
      while(data[index] == 0) {
         if(index <= data.length - 16) {
            break;
         }

         --index;
      }

      return data[index] == -128 && index >= data.length - 16 ? unpadder.slice(data, 0, index) : data;
   }

   public String decodeString(String text) throws UnsupportedEncodingException {
      return ByteCodec.bytesToString(removePadding(ByteCodec.textToBytesChecked(text)));
   }
}
