/*
 * Builds byte sequences of tag, length and value records and wraps the result for output. A
 * TlvBuilder grows its buffer by reallocating it on each append call, copying the earlier bytes
 * first and then writing the tag, an optional long-length marker, one length byte and the value.
 * toDataBuffer or create then wraps that buffer's array in a DataBuffer, which can be concatenated
 * with others, copied out or printed as hex. The label-based appends pick a one-byte or multi-byte
 * tag from the length of the Secret's label, and reject other label lengths with an exception
 * whose text comes from the builder's private string routines.
 */
package app.payment;

import vm.CharCipher;

import java.nio.ByteBuffer;

/**
 * Обёртка над {@link ByteBuffer} с удобными операциями сериализации
 * в формат {@code tag + length + value}.
 */
public final class DataBuffer {

    /** Порог длины, начиная с которого под длину отводится 2 байта. */
    public static final int LONG_LENGTH_LIMIT = 128;
    /** Признак расширенной длины (значение 129 = 128 | 0x01). */
    public static final int LONG_LENGTH_FLAG = 129;
    /** Размер служебной области: 1 байт тэга + 2 байта длины. */
    public static final int PREFIX_SIZE = 3;

    public static final int BLOCK_SIZE  = 16;
    public static final int WORD_SIZE   = 4;
    public static final int LENGTH_INT  = 4;
    public static final int LENGTH_SHORT = 2;
    public static final int ONE_BYTE    = 1;
    /** Размер служебной области: 1 байт тэга + 1 байт длины. */
    public static final int SHORT_PREFIX_SIZE = 2;

    protected ByteBuffer buffer = ByteBuffer.allocate(0);
    protected Payload source;

    /**
     * Wraps the builder's backing array without copying it, so this view shares bytes with the
     * builder until append replaces the buffer. The cast requires source to be a TlvBuilder, which
     * toDataBuffer always passes.
     */
    private DataBuffer(Payload source) {
        this.source = source;
        this.buffer = ByteBuffer.wrap(((TlvBuilder) source).buffer.array());
    }

    public byte[] toByteArray() {

        // Returns a copy, so callers cannot alter the backing array through the result.
        return (byte[])this.getBuffer().array().clone();
    }

    public Payload getSource() {

         return this.source;
    }

    public ByteBuffer getBuffer() {

        return this.buffer;
    }

    /**
     * Copies this buffer's whole capacity and then other's into a new buffer. Both are rewound
     * first, so every byte from index 0 is copied whatever their earlier positions were.
     * Afterwards this holds a fresh array, no longer shared with the builder, and its position
     * sits at the end.
     */
    public DataBuffer append(DataBuffer other) {

        ByteBuffer current = this.getBuffer();
        current.rewind();
        other.getBuffer().rewind();
        this.buffer = ByteBuffer.allocate(current.capacity() + other.getBuffer().capacity());
        this.buffer.put(current);
        this.buffer.put(other.getBuffer());
        return this;
    }

    @Override
    public String toString() {

            return ByteCodec.bytesToHexText(this.getBuffer().array());

    }

    /** What a builder makes when asked. */
    public interface Payload {
        Object create();
    }

    public static class TlvBuilder implements Payload {
        private static int xorKey;
        private static long seedKey;
        ByteBuffer scratchBuffer;
        ByteBuffer buffer = ByteBuffer.allocate(0);

        static {
            // The static block sets xorKey and seedKey when the class initializes, before decode
            // or count can run.
            initKey();
            seedKey = -6630578824110583138L;
        }

        @Override
        public Object create() {
            return this.toDataBuffer();
        }

        /**
         * Rewinding and duplicating gives a view from index 0 to the limit. After a full write the
         * limit equals the capacity, so the append methods copy all earlier bytes. The duplicate
         * shares the array, so the old content is read without an extra copy.
         */
        protected ByteBuffer snapshot() {
            this.buffer.rewind();
            this.scratchBuffer = this.buffer.duplicate();
            return this.scratchBuffer;
        }

        public DataBuffer.TlvBuilder appendTagged(byte tag, byte[] value) {
            byte[] data;
            if(value == null) {
                data = new byte[0];
            } else {
                data = (byte[])value.clone();
            }

            ByteBuffer previous = this.snapshot();
            int capacity = previous.capacity();
            // тэг и байт длины, для длинных значений ещё признак расширенной длины
            int prefix = data.length >= 128 ? 3 : 2;
            // For a 10-byte value on an empty builder this allocates 12 bytes: tag, 0x0A, value.
            // For 200 bytes it allocates 203: tag, 0x81, 0xC8, value.
            this.buffer = ByteBuffer.allocate(capacity + prefix + data.length);
            this.buffer.put(previous);
            previous.rewind();
            this.buffer.put(tag);
            if(data.length >= 128) {
                // (byte)-127 is 0x81, which is 129 unsigned, the same as LONG_LENGTH_FLAG; it
                // marks that a length byte follows.
                this.buffer.put((byte)-127);
            }

            // Only the low byte of the length is written.
            this.buffer.put((byte)data.length);
            this.buffer.put(data);
            return this;
        }

        /**
         * Appends raw bytes with no tag or length; a null value adds nothing.
         */
        public DataBuffer.TlvBuilder appendBytes(byte[] value) {
            byte[] data;
            if(value == null) {
                data = new byte[0];
            } else {
                data = (byte[])value.clone();
            }

            ByteBuffer previous = this.snapshot();
            this.buffer = ByteBuffer.allocate(previous.capacity() + data.length);
            this.buffer.put(previous);
            previous.rewind();
            this.buffer.put(data);
            return this;
        }

        public DataBuffer.TlvBuilder appendShortTagged(short tag, byte[] value) {
            byte[] data;
            if(value == null) {
                data = new byte[0];
            } else {
                data = (byte[])value.clone();
            }

            ByteBuffer previous = this.snapshot();
            int capacity = previous.capacity();
            // два байта тэга и байт длины, для длинных значений ещё признак расширенной длины
            int prefix = data.length >= 128 ? 4 : 3;
            this.buffer = ByteBuffer.allocate(capacity + prefix + data.length);
            this.buffer.put(previous);
            previous.rewind();
            // putShort writes the tag high byte first, because a newly allocated ByteBuffer uses
            // big-endian order.
            this.buffer.putShort(tag);
            if(data.length >= 128) {
                this.buffer.put((byte)-127);
            }

            this.buffer.put((byte)data.length);
            this.buffer.put(data);
            return this;
        }

        public DataBuffer.TlvBuilder appendPair(byte[] tag, byte[] value) {
            byte[] data;
            if(value == null) {
                data = new byte[0];
            } else {
                data = (byte[])value.clone();
            }

            ByteBuffer previous = this.snapshot();
            int capacity = previous.capacity();
            // байт длины, для длинных значений ещё признак расширенной длины
            int prefix = data.length >= 128 ? 2 : 1;
            // The tag array is copied whole, so tags of any length fit in the allocation.
            this.buffer = ByteBuffer.allocate(capacity + tag.length + prefix + data.length);
            this.buffer.put(previous);
            previous.rewind();
            this.buffer.put(tag);
            if(data.length >= 128) {
                this.buffer.put((byte)-127);
            }

            this.buffer.put((byte)data.length);
            this.buffer.put(data);
            return this;
        }

        public DataBuffer.TlvBuilder appendToken(Secret command, byte[] value) {
            // Only labels of 2 or 4 characters are accepted. The check runs before the value is
            // examined, so a bad label throws even when the value is empty.
            if(command.getLabel().length() != 2 && command.getLabel().length() != 4) {
                throw new IllegalArgumentException(decode(count(53, new char[]{}, true, 55, 33114).intern()).intern());
            }

            // Null or empty values add nothing, not even the tag.
            if(value != null && value.length > 0) {
                if(command.getLabel().length() == 2) {
                    // A 2-character label uses only the first data byte as the tag. A 4-character
                    // label sends the whole data array through appendPair as the tag.
                    this.appendTagged(command.getData()[0], value);
                } else {
                    this.appendPair(command.getData(), value);
                }
            }

            return this;
        }

        public DataBuffer.TlvBuilder appendString(Secret command, String text) {
            if(command.getLabel().length() != 2 && command.getLabel().length() != 4) {
                throw new IllegalArgumentException(decode(count(53, new char[]{}, true, 55, 33114).intern()).intern());
            }

            // Null or empty text adds nothing. Otherwise the text is converted with
            // ByteCodec.textToBytes and stored the same way as in appendToken.
            if(text != null && !text.isEmpty()) {
                if(command.getLabel().length() == 2) {
                    this.appendTagged(command.getData()[0], ByteCodec.textToBytes(text));
                } else {
                    this.appendPair(command.getData(), ByteCodec.textToBytes(text));
                }
            }

            return this;
        }

        public DataBuffer toDataBuffer() {
            return new DataBuffer(this);
        }

        /** Восстанавливает строку, зашифрованную при сборке. */
        private static String decode(String text) {
            char[] chars = text != null ? text.toCharArray() : null;
            char[] decoded = CharCipher.apply(seedKey, chars);
            // After CharCipher.apply with seedKey, each char from index 4 on is XORed with one of
            // the first four chars (index i % 4) and with (i - 4) times seedKey, then truncated to
            // a char. The first four chars serve only as this key and are left out of the returned
            // string.
            for(int i = 4; i < decoded.length; ++i) {
                long mixed = decoded[i] ^ decoded[i % 4];
                long offset = i - 4;
                decoded[i] = (char)(int)(mixed ^ offset * seedKey);
            }

            return new String(decoded, 4, decoded.length - 4);
        }

        /** Сдвигает символы, циклически поворачивает и при необходимости разворачивает результат. */
        private static String count(int shift, char[] source, boolean reverse, int length, int offset) {
            char[] result = new char[length];
            for(int i = 0; i < length; ++i) {
                // Each char is moved by offset minus xorKey, so xorKey must already be set;
                // initKey in the static block does this.
                result[i] = (char)(source[i] + offset);
                result[i] -= xorKey;
            }

            // Rotates left by shift. With length 5 and shift 2, abcde becomes cdeab: the first
            // shift chars go to the tail and the rest move to the front.
            if(shift > 0) {
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int tail = length - shift;
                System.arraycopy(copy, 0, result, tail, shift);
                System.arraycopy(copy, shift, result, 0, tail);
            }

            if(reverse) {
                char[] reversed = new char[length];
                for(int i = 0; i < length; ++i) {
                    reversed[i] = result[length - i - 1];
                }

                result = reversed;
            }

            return new String(result);
        }

        static void initKey() {
            xorKey = 115;
        }
    }
}
