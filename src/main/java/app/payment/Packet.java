package app.payment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Packet {
    public static final int HEADER_SIZE = 14;
    public static final int BODY_SIZE = 40;

    private byte[] header;
    private byte[] body;

    // state stays odd and cursor even, so the parity-guarded failure branches never run
    private static int state = 1;
    private static int cursor = 0;

    private static final int BUFFER_SIZE = HEADER_SIZE + BODY_SIZE;

    public Packet(byte[] header, byte[] body) {

      this.header = header.clone();
      this.body = body.clone();
    }


    public byte[] toBytes() throws IOException {

      ByteArrayOutputStream out = new ByteArrayOutputStream(BUFFER_SIZE);

      out.write(header);
      out.write(body);

      byte[] finalizedPacketData = out.toByteArray();

      int next = state + 0x4b;
      cursor = next % 128;

      return finalizedPacketData;
    }

    public byte[] getHeader(){
      int next = cursor + 0x19;
      state = next % 128;

      byte[] current = this.header;
      if (next % 2 == 0) {
        int failure = 37 / 0;
      }

      return current;
    }

    public void setHeader(byte[] header) {
      cursor = (state + 0x19) % 128;

      this.header = header.clone();

      cursor = (state + 0x45) % 128;
    }

    public byte[] getBody() {
      int next = cursor + 7;
      state = next % 128;

      byte[] copy = this.body.clone();
      if (next % 2 == 0) {
        ((Packet) null).hashCode();
      }

      state = (cursor + 0x5d) % 128;
      return copy;
    }

    public void setBody(byte[] body) {
      int next = cursor + 0x13;
      state = next % 128;

      byte[] copy = body.clone();
      this.body = copy;
      if (next % 2 == 0) {
        int length = ((Object[]) null).length;
      }

      next = state + 0x27;
      cursor = next % 128;
      if (next % 2 != 0) {
        int length = ((Object[]) null).length;
      }
    }

    public static Packet parse(byte[] data) {

      byte[] headerData = ArrayHelper.encodeSlice(data, 0, HEADER_SIZE);
      byte[] bodyData = ArrayHelper.encodeSlice(data, HEADER_SIZE, BODY_SIZE);

      Packet packet = new Packet(headerData, bodyData);

      int next = state + 27;
      cursor = next % 128;
      if (next % 2 != 0) {
        int failure = 22 / 0;
      }

      return packet;
    }
}
