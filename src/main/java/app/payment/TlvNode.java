package app.payment;

import java.util.LinkedHashMap;
import java.util.Map;

public class TlvNode {


   private BerTag tag;

   private int length;

   private byte value[];

   private TlvNode parent;

   private Map<BerTag, TlvNode> children;


   public TlvNode() {
      tag = new BerTag(0, (byte) 0, false);
      length = 0;
      value = null;
      parent = null;
      children = null;
   }

   public TlvNode(BerTag tag, int value) {
      this.tag = new BerTag(tag);
      if (value < 256)
         this.value = new byte[1];
      else if (value < 65536)
         this.value = new byte[2];
      else if (value < 16777216)
         this.value = new byte[3];
      else
         this.value = new byte[4];
      for (int i = this.value.length - 1; i >= 0; --i) {
         this.value[i] = (byte)(value % 256);
         value /= 256;
      }
      length = this.value.length;
      children = null;
      parent = null;
   }

   public TlvNode(BerTag tag, TlvNode child) {
      this.tag = new BerTag(tag);
      this.tag.setConstructed(true);
      value = null;
      parent = null;
      if (child != null) {
         length = child.tag.encodedLength() + child.lengthFieldSize() + child.length;
         if (children == null)
            children = new LinkedHashMap<>();
         children.put(child.getTag(), child);
      } else
         length = 0;
   }

   public TlvNode(byte[] data) {
      tag = new BerTag(0, (byte) 0, false);
      length = 0;
      value = null;
      parent = null;
      children = null;
      parse(data, new int[] { 0 }, null);
   }

   public TlvNode(byte[] data, int[] offset) {
      tag = new BerTag(0, (byte) 0, false);
      length = 0;
      value = null;
      parent = null;
      children = null;
      parse(data, offset, null);
   }

   public TlvNode(byte[] data, int[] offset, TlvNode parent) {
      tag = new BerTag(0, (byte) 0, false);
      length = 0;
      value = null;
      this.parent = parent;
      parse(data, offset, parent);
   }

   public TlvNode addChild(TlvNode child) {
      if (tag.isConstructed()) {
         int lengthDiff = 0;
         TlvNode currentParent = this;
         child.parent = this;
         if (children == null)
            children = new LinkedHashMap<>();
         children.put(child.getTag(), child);
         while (currentParent != null) {
            int oldParentLenSize = currentParent.lengthFieldSize();
            currentParent.length += child.length + child.tag.encodedLength() + child.lengthFieldSize() + lengthDiff;
            int newParentLenSize = currentParent.lengthFieldSize();
            lengthDiff += newParentLenSize - oldParentLenSize;
            currentParent = currentParent.parent;
         }
         return this;
      } else
         return null;
   }

   public final void parse(byte[] bytes, int[] offset, TlvNode parent) throws TlvParseException {
      // Save initial offset
      int initialOffset = offset[0];

      // Load tag
      tag.decode(bytes, offset);

      // Load length
      length = 0;
      if ((bytes[offset[0]] & 0xff) <= 0x80)
         length =(bytes[offset[0]] & 0xff);
      else {
         int lc = bytes[offset[0]] & 0x7f;
         while (lc > 0) {
            offset[0]++;
            length += (bytes[offset[0]] & 0xff);
            if (lc > 1)
               length *= 256;
            lc--;
         }
      }
      offset[0]++;

      // Load value
      if (tag.isConstructed()) { // constructed tag
         value = null;
         if (length > 0)
            while (offset[0] <= initialOffset + length) {
               TlvNode child = new TlvNode(bytes, offset, this);
               if (children == null)
                  children = new LinkedHashMap<>();
               children.put(child.getTag(), child);
            }
      } else {
         value = new byte[length];
         System.arraycopy(bytes, offset[0], value, 0, length);
         offset[0] += length;
      }
      this.parent = parent;
   }

   private int lengthFieldSize() {
      if (length < 128)
         return 1;
      else if (length < 256)
         return 2;
      else if (length < 65536)
         return 3;
      else if (length < 16777216)
         return 4;
      else
         return 5;
   }

   public BerTag getTag() {
      return tag;
   }

   public int getLength() {
      return length;
   }

   public void setValue(byte[] value) {
      int lengthDiff = 0;
      int oldLengthSize = lengthFieldSize();
      int oldLength = length;
      TlvNode currentNode = parent;
      if (value != null) {
         this.value = value.clone();
         length = this.value.length;
      } else
         length = 0;
      lengthDiff = lengthFieldSize() - oldLengthSize;
      while (currentNode != null) {
         int oldNodeLengthSize = currentNode.lengthFieldSize();
         currentNode.length += length - oldLength + lengthDiff;
         int newNodeLengthSize = currentNode.lengthFieldSize();
         lengthDiff += newNodeLengthSize - oldNodeLengthSize;
         currentNode = currentNode.parent;
      }
   }

   public int getValueAsInt() {
      int res = 0;
      for (int i = 0; i < value.length; ++i) {
         res *= 256;
         int digit = value[i];
         if (digit < 0)
            digit = 256 + digit;
         res += digit;
      }
      return res;
   }

   public byte[] getValue() {
      return value;
   }

   private void encodeLength(byte[] bytes, int[] offset) {
      if (length < 128)
         bytes[offset[0]] = (byte)length;
      else if (length < 256) {
         bytes[offset[0]] = (byte)0x81;
         offset[0]++;
         bytes[offset[0]] = (byte)length;
      } else if (length < 65536) {
         bytes[offset[0]] = (byte)0x82;
         offset[0]++;
         bytes[offset[0]] = (byte)(length / 256);
         offset[0]++;
         bytes[offset[0]] = (byte)(length % 256);
      } else if (length < 16777216) {
         bytes[offset[0]] = (byte)0x83;
         offset[0]++;
         bytes[offset[0]] = (byte)(length / 65536);
         offset[0]++;
         bytes[offset[0]] = (byte)(length / 256);
         offset[0]++;
         bytes[offset[0]] = (byte)(length % 256);
      }
      offset[0]++;
   }

   public Map<BerTag, TlvNode> getChildren() {
      return children;
   }

   public void setChildren(Map<BerTag, TlvNode> children) {
      this.children = children;
   }

   public TlvNode getParent() {
      return parent;
   }

   public void setParent(TlvNode parent) {
      this.parent = parent;
   }

   /**
    * Compute length of length field when encoding tlv length
    *
    * @param length
    * @return length in byte
    */
   public static int lengthSizeOf(int length) {
      if (length < 128)
         return 1;
      else if (length < 256)
         return 2;
      else if (length < 65536)
         return 3;
      else if (length < 16777216)
         return 4;
      else
         return 5;
   }

}
