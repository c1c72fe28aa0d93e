/*
 * Interprets single opcodes for a small stack machine: a caller sets operand or objectValue, calls
 * execute with an opcode, then reads intValue or objectResult. Int and object values live in
 * parallel arrays indexed by one shared stackPointer, so a slot holds either kind, and a pop
 * through the object array also drops an int. Most opcodes are fixed sequences of pushes, binary
 * ops, negation and JVM-style dup2 and dup_x2 shuffles. Opcode 2 cuts the stack and starts
 * readIndex at the cut, after which opcodes 3 and 14 read those slots in order.
 */
package vm;

@SuppressWarnings("OverlyComplexMethod")
public class StackMachine2 {

	public long longField;
	public double doubleField; 
	public float floatField;
	/**
	 * Pushed by opcode 1, and by opcode 55 after it clears the object stack, so set it before
	 * either call.
	 */
	public Object objectValue;

	public long longRegister; 
	public double doubleRegister;
	/**
	 * Receives the object taken by opcode 31 (top slot) or opcode 3 (slot at readIndex); each
	 * nulls the slot it reads.
	 */
	public Object objectResult;

	/**
	 * Read by opcode 4 as the value to push and by opcode 2 as the number of slots to cut.
	 */
	public int operand;
	/**
	 * Set by opcodes 27, 14, 37 and 17; 37 maps any nonzero popped value to 1 and 17 inverts that,
	 * so a popped -5 gives 1 and 0 respectively.
	 */
	public int intValue;
	public float floatRegister;
	
	/**
	 * Index of the next free slot in every typed array; the top of stack is stackPointer - 1. No
	 * opcode checks bounds, so overflow or underflow throws ArrayIndexOutOfBoundsException.
	 */
	private int stackPointer;
	/**
	 * Stays -1 until opcode 2 runs, so opcodes 3 and 14 need opcode 2 first or they index -1 and
	 * throw.
	 */
	private int readIndex;

	/**
	 * Nine slots in all; the other arrays take this length so a slot index is valid in each of
	 * them.
	 */
	private final int[] intStack = new int[9];

	private final long[] longStack = new long[intStack.length];
	private final float[] floatStack = new float[intStack.length];    
	private final double[] doubleStack = new double[intStack.length]; 
  
	/**
	 * Holds references for the object opcodes; slots 7 and 8 also keep the constructor arguments
	 * that opcodes 56, 87 and 86 push.
	 */
	private final Object[] objectStack = new Object[intStack.length];

	public StackMachine2() {
		stackPointer=0;
		readIndex = -1;
	}
	
	public StackMachine2(Object first) {
		super();
		// The first argument goes to slot 7, where opcodes 56 and 86 copy it from; the stack
		// itself starts empty.
		objectStack[7] = first;
		stackPointer = 0;
		readIndex = -1;
	}

	public StackMachine2(Object first, Object second) {
		super();
		// Slot 7 takes first and slot 8 takes second, the order opcode 86 pushes them in.
		objectStack[7] = first;
		objectStack[8] = second;
		stackPointer = 0;
		readIndex = -1;
	}

	// Runs one opcode against the int and object stacks; unknown opcodes are returned unchanged.
	public int execute(int state) {

        // Binary-op lines rely on Java evaluating the left-hand index first: in
        // intStack[--stackPointer - 1] = intStack[stackPointer - 1] op intStack[stackPointer], the
        // pointer drops before the right side reads, so with 5 under 3 on top, << leaves 5 << 3 =
        // 40 in the lower slot and the stack shrinks by one.
        switch (state) {
			case 95:
				// Case 95: a b c becomes a + (b << c), duplicated; 1, 2, 3 gives 17 twice.
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
				intStack[stackPointer++] = intStack[stackPointer - 2];
				return 0;
			case 94:
				// Case 94 is dup2 followed by XOR with -1, a bitwise NOT of the copied top: a b
				// becomes a b a ~b, so b = 5 yields -6.
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				intStack[stackPointer++] = -1;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
				return 0;
			case 93:
				// Case 93 computes c & d from a b c d, then the dup_x2 shuffle and the object-slot
				// pop move the result under a and b, leaving (c & d) a b.
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] & intStack[stackPointer];
				intStack[stackPointer++] = intStack[stackPointer - 2];
				intStack[stackPointer-2]=intStack[stackPointer-3];
				intStack[stackPointer-3]=intStack[stackPointer-4];
				intStack[stackPointer-4]=intStack[stackPointer - 1];
				objectStack[--stackPointer] = null;
				return 0;
			case 92:
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
				return 0;
			case 91:
				// Same sequence as case 93 with XOR in place of AND.
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
				intStack[stackPointer++] = intStack[stackPointer - 2];
				intStack[stackPointer-2]=intStack[stackPointer-3];
				intStack[stackPointer-3]=intStack[stackPointer-4];
				intStack[stackPointer-4]=intStack[stackPointer - 1];
				objectStack[--stackPointer] = null;
				return 0;
			case 90:
				intStack[stackPointer++] = -1;
				return 0;
			case 89:
				// Case 89 runs dup2 twice: a b becomes a b a b a b, needing four free slots above
				// the top.
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				return 0;
			case 88:
				intStack[stackPointer++] = 31;
				return 0;
			case 87:
				// Pushes the second constructor argument; opcode 56 pushes the first and 86 pushes
				// both, first then second.
				objectStack[stackPointer++] = objectStack[8];
				return 0;
			case 86:
				objectStack[stackPointer++] = objectStack[7];
				objectStack[stackPointer++] = objectStack[8];
				return 0;
			case 85:
				intStack[stackPointer++] = 51;
				return 0;
			case 84:
				// Case 84: (a | b) << 1, so 4 and 1 give 10.
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
				intStack[stackPointer++] = 1;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
				return 0;
			case 83:
				// Case 83 shifts, then dup2 copies the result together with the slot beneath it.
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				return 0;
			case 82:
				// Case 82 drops the top slot, ANDs the next two and pushes 1: a b c d becomes a (b
				// & c) 1.
				objectStack[--stackPointer] = null;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] & intStack[stackPointer];
				intStack[stackPointer++] = 1;
				return 0;
			case 81:
				// Case 81 folds three values into a ^ b ^ c.
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
				return 0;
			case 80:
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				intStack[stackPointer++] = -1;
				return 0;
			case 79:
				// Case 79: a b becomes a b (a ^ b), keeping both inputs.
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
				return 0;
			case 78:
				intStack[stackPointer++] = 57;
				return 0;
			case 77:
				// Case 77 shifts the top left by one and adds: a b becomes a + 2b, wrapping on
				// overflow as Java int arithmetic does.
				intStack[stackPointer++] = 1;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
				return 0;
			case 76:
				// Case 76 XORs the top two, then dup_x2 puts the result beneath the two slots
				// below it with a copy on top: a b c d becomes (c ^ d) a b (c ^ d).
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
				intStack[stackPointer++] = intStack[stackPointer - 2];
				intStack[stackPointer-2]=intStack[stackPointer-3];
				intStack[stackPointer-3]=intStack[stackPointer-4];
				intStack[stackPointer-4]=intStack[stackPointer - 1];
				return 0;
			case 75:
				// Case 75 is dup2: it writes the copies just past the top and then moves the
				// pointer by two, so a b becomes a b a b.
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				return 0;
			case 74:
				// Case 74: a | (b & c).
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] & intStack[stackPointer];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
				return 0;
			case 73:
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] & intStack[stackPointer];
				intStack[stackPointer++] = intStack[stackPointer - 2];
				intStack[stackPointer-2]=intStack[stackPointer-3];
				intStack[stackPointer-3]=intStack[stackPointer-4];
				intStack[stackPointer-4]=intStack[stackPointer - 1];
				return 0;
			case 72:
				intStack[stackPointer++] = 39;
				return 0;
			case 71:
				intStack[stackPointer++] = 48;
				return 0;
			case 70:
				// Case 70 pushes 2 and 2 and takes the remainder, a net push of 0.
				intStack[stackPointer++] = 2;
				intStack[stackPointer++] = 2;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
				return 0;
			case 69: {
				// Case 69 swaps the int[] on top for its length in the same slot and nulls the
				// reference; a non-int[] throws ClassCastException and null throws
				// NullPointerException.
				Object array = objectStack[stackPointer - 1];
				objectStack[stackPointer - 1] = null;
				intStack[stackPointer - 1] = ((int[]) array).length;
				return 0;
			}
			case 68:
				objectStack[stackPointer++] = null;
				return 0;
			case 67:
				intStack[stackPointer++] = 2;
				intStack[stackPointer++] = 2;
				return 0;
			case 66:
				intStack[stackPointer++] = 2;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
				return 0;
			case 65:
				// Case 65: a b c d becomes a - (b ^ c); the top is discarded first.
				objectStack[--stackPointer] = null;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] - intStack[stackPointer];
				return 0;
			case 64:
				// Case 64 doubles the top by shifting, then applies dup_x2: a b c becomes 2c a b
				// 2c.
				intStack[stackPointer++] = 1;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];

				intStack[stackPointer++] = intStack[stackPointer - 2];
				intStack[stackPointer-2]=intStack[stackPointer-3];
				intStack[stackPointer-3]=intStack[stackPointer-4];
				intStack[stackPointer-4]=intStack[stackPointer - 1];
				return 0;
			case 63:
				// Case 63: a b becomes a b (a | b).
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
				return 0;
			case 62:
				intStack[stackPointer++] = 91;
				return 0;
			case 61:
				// Case 61 duplicates the top and pushes 128 but leaves the remainder step to a
				// later opcode such as 16.
				intStack[stackPointer++] = intStack[stackPointer - 2];
				intStack[stackPointer++] = 128;
				return 0;
			case 60:
				// Case 60: a + (b << c). Java masks an int shift count to its low five bits, so a
				// count of 33 shifts by 1.
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
				return 0;
			case 59:
				// Negating Integer.MIN_VALUE wraps back to itself.
				intStack[stackPointer - 1] = -intStack[stackPointer - 1];
				return 0;
			case 58:
				// Case 58 negates the top, runs dup2, then negates the new top: a b becomes a -b a
				// b.
				intStack[stackPointer - 1] = -intStack[stackPointer - 1];
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				intStack[stackPointer - 1] = -intStack[stackPointer - 1];
				return 0;
			case 57:
				intStack[stackPointer++] = 109;
				return 0;
			case 56:
				objectStack[stackPointer++] = objectStack[7];
				return 0;
			case 55:
				// Case 55 nulls every object slot from the top down, resets the stack to empty and
				// pushes objectValue as the only entry; int values above the new top stay in place
				// until overwritten.
				for (int i = stackPointer - 1; i >= 0; i--) {
					objectStack[i] = null;
				}
				stackPointer = 0;
				objectStack[stackPointer++] = objectValue;
				return 0;
			case 54:
				intStack[stackPointer++] = 96;
				return 0;
			case 53:
				intStack[stackPointer++] = 88;
				return 0;
			case 52:
				intStack[stackPointer++] = 4;
				return 0;
			case 51:
				intStack[stackPointer++] = 12;
				return 0;
			case 50:
				intStack[stackPointer++] = 18;
				return 0;
			case 49:
				intStack[stackPointer++] = 128;
				return 0;
			case 48:
				// Cases 48, 47, 45 and 44 are plain binary ops on the top two slots: add, shift
				// left, AND and XOR.
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
				return 0;
			case 47:
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
				return 0;
			case 46:
				intStack[stackPointer++] = 1;
				return 0;
			case 45:
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] & intStack[stackPointer];
				return 0;
			case 44:
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
				return 0;
			case 43:
				// Case 43 ORs then runs dup2: a b c becomes a (b | c) a (b | c).
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				return 0;
			case 42:
				// Case 42 rotates a b c to c a b, then ANDs, leaving c (a & b).
				intStack[stackPointer++] = intStack[stackPointer - 2];
				intStack[stackPointer-2]=intStack[stackPointer-3];
				intStack[stackPointer-3]=intStack[stackPointer-4];
				intStack[stackPointer-4]=intStack[stackPointer - 1];
				objectStack[--stackPointer] = null;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] & intStack[stackPointer];
				return 0;
			case 41:
				// Case 41: a b becomes a -b (a ^ -b).
				intStack[stackPointer - 1] = -intStack[stackPointer - 1];
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
				return 0;
			case 40:
				// Case 40 ANDs with the negated top: with 12 under 8, -8 keeps the bits from 8 up,
				// so 12 & -8 = 8.
				intStack[stackPointer - 1] = -intStack[stackPointer - 1];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] & intStack[stackPointer];
				return 0;
			case 39:
				intStack[stackPointer - 1] = -intStack[stackPointer - 1];
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				return 0;
			case 38:
				intStack[stackPointer++] = 17;
				return 0;
			case 37:
				stackPointer--;
				intValue = intStack[stackPointer] == 0 ? 0 : 1;
				return 0;
			case 36: {
				// store an object into an object array: array, index, value
				stackPointer -= 3;
				Object target = objectStack[stackPointer];
				objectStack[stackPointer] = null;
				Object[] array = (Object[]) target;
				// The index comes from the middle slot's int, while array and value come from the
				// object slots on either side; an out-of-range index throws
				// ArrayIndexOutOfBoundsException and a value of the wrong type throws
				// ArrayStoreException.
				int index = intStack[stackPointer + 1];
				Object value = objectStack[stackPointer + 2];
				objectStack[stackPointer + 2] = null;
				array[index] = value;
				return 0;
			}
			case 35:
				// Case 35 duplicates the top object reference; the int slot at the new top is left
				// untouched.
				objectStack[stackPointer] = objectStack[stackPointer - 1];
				stackPointer++;
				return 0;
			case 34:
				intStack[stackPointer++] = 0;
				return 0;
			case 33:
				// Case 33 drops two slots overall: the remainder lands in a slot that the
				// following pop releases, so a b c leaves a, though a zero divisor still throws
				// ArithmeticException.
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
				
				objectStack[--stackPointer] = null;
				return 0;
			case 32:
				intStack[stackPointer++] = 92;
				return 0;
			case 31:
				// Case 31 takes the top object without moving stackPointer, so the slot stays
				// counted but now holds null.
				objectResult = objectStack[stackPointer - 1];
				objectStack[stackPointer - 1] = null;
				return 0;
			case 30:
				intStack[stackPointer++] = 63;
				intStack[stackPointer++] = 0;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] / intStack[stackPointer];
				return 0;
			case 29:
				return 0;
			case 28:
				intStack[stackPointer++] = 93;
				return 0;
			case 27:
				intValue = intStack[--stackPointer];
				return 0;
			case 26:
				// Case 26: Java's remainder keeps the dividend's sign, so -130 gives -2, not 126.
				intStack[stackPointer++] = 128;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
				return 0;
			case 25:
				// Case 25 duplicates the top int: the left index is taken before the increment,
				// and the right side reads stackPointer - 2 after it, which is the old top.
				intStack[stackPointer++] = intStack[stackPointer - 2];
				return 0;
			case 24:
				// Case 24: a b c becomes a - (b ^ -c).
				intStack[stackPointer - 1] = -intStack[stackPointer - 1];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] - intStack[stackPointer];
				return 0;
			case 23:
				// duplicate the top value below the third entry
				intStack[stackPointer++] = intStack[stackPointer - 2];
				intStack[stackPointer-2]=intStack[stackPointer-3];
				intStack[stackPointer-3]=intStack[stackPointer-4];
				intStack[stackPointer-4]=intStack[stackPointer - 1];
				return 0;
			case 22:
				// Case 22 doubles the top by shifting left one bit.
				intStack[stackPointer++] = 1;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
				return 0;
			case 21:
				intStack[stackPointer - 1] = -intStack[stackPointer - 1];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
				return 0;
			case 20:
				// Case 20: a b c becomes a -(b | c) a -(b | c).
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
				intStack[stackPointer - 1] = -intStack[stackPointer - 1];
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				return 0;

			case 19:
				intStack[stackPointer++] = 99;
				return 0;
			case 18:
				// Case 18 takes the top modulo 2 and the pop then discards it, so only the stack
				// depth changes.
				intStack[stackPointer++] = 2;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
				objectStack[--stackPointer] = null;
				return 0;
			case 17:
				// Case 17 is the inverse test of 37: a popped zero gives 1.
				stackPointer--;
				intValue = intStack[stackPointer] != 0 ? 0 : 1;
				return 0;
			case 16:
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];			
						
				return 0;
			case 15:
				intStack[stackPointer++] = 2;
				return 0;
			case 14:
				// Case 14 reads the int at readIndex and advances it, without clearing the slot or
				// moving stackPointer.
				intValue = intStack[readIndex++];
				return 0;
			case 13:
				// Case 13: a becomes a (a % 128).
				intStack[stackPointer++] = intStack[stackPointer - 2];
				intStack[stackPointer++] = 128;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
						
				return 0;
			case 12:
				// Case 12: a b c becomes a + (b | -c).
				intStack[stackPointer - 1] = -intStack[stackPointer - 1];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
				return 0;
			case 11:
				// Case 11 is dup_x2 followed by a pop, which rotates the top three: a b c becomes
				// c a b.
				intStack[stackPointer++] = intStack[stackPointer - 2];
				intStack[stackPointer-2]=intStack[stackPointer-3];
				intStack[stackPointer-3]=intStack[stackPointer-4];
				intStack[stackPointer-4]=intStack[stackPointer - 1];
				objectStack[--stackPointer] = null;
				return 0;
			case 10:
				// Case 10: a b becomes a b (a & -b).
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				intStack[stackPointer - 1] = -intStack[stackPointer - 1];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] & intStack[stackPointer];
				return 0;
			case 9:
				// Case 9: a b c becomes -(a | (b & c)).
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] & intStack[stackPointer];
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
				intStack[stackPointer - 1] = -intStack[stackPointer - 1];
				return 0;
			case 8:
				// Case 8: a b becomes (a ^ b) a b (a ^ b).
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
				intStack[stackPointer++] = intStack[stackPointer - 2];
				intStack[stackPointer-2]=intStack[stackPointer-3];
				intStack[stackPointer-3]=intStack[stackPointer-4];
				intStack[stackPointer-4]=intStack[stackPointer - 1];
				return 0;
			case 7:
				// Popping clears only the object reference; the int left in that slot is
				// overwritten by the next push.
				objectStack[--stackPointer] = null;
				return 0;
			case 6:
				// Case 6 matches case 8 with AND in place of XOR.
				intStack[stackPointer + 1] = intStack[stackPointer - 1];
				intStack[stackPointer] = intStack[stackPointer - 2];
				stackPointer += 2;
				intStack[--stackPointer - 1] = intStack[stackPointer - 1] & intStack[stackPointer];
				intStack[stackPointer++] = intStack[stackPointer - 2];
				intStack[stackPointer-2]=intStack[stackPointer-3];
				intStack[stackPointer-3]=intStack[stackPointer-4];
				intStack[stackPointer-4]=intStack[stackPointer - 1];
				
				return 0;
			case 5:
				intStack[stackPointer++] = 11;
				return 0;
			case 4:
				// Pushes the caller-set operand.
				intStack[stackPointer++] = operand;
				return 0;
			case 3:
				 // Case 3 hands out the object at readIndex, nulls it and advances, so successive
				 // calls walk upward through the slots cut by opcode 2.
				 objectResult = objectStack[readIndex];
				 objectStack[readIndex++] = null;
				return 0;
			case 2:
				// Case 2 removes operand slots at once and points readIndex at the lowest of them;
				// with four slots and operand 3, stackPointer becomes 1 and reads start at slot 1.
				// The removed slots keep their values until read or overwritten.
				stackPointer = stackPointer - operand;
				 readIndex = stackPointer;
				return 0;
			case 1:
				// Pushes objectValue without clearing anything, unlike case 55.
				objectStack[stackPointer++] = objectValue;
				return 0;
			default:
				// Every handled opcode returns 0, so a nonzero result means the opcode had no
				// case; opcode 0 also lands here and returns 0.
				return state;
		}
	}
}
