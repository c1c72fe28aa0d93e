/*
 * Runs a small stack machine one opcode per `execute` call, over fixed ten-slot arrays that share
 * a single stack pointer, so an int and an object at index n sit at the same stack position.
 * Callers set the public operand fields before a call and read the public result fields after it.
 * Opcode 8 drops a block of entries and parks a read cursor at its base, which opcodes 9 and 28
 * then walk upward. Many opcodes chain primitive steps such as dup, dup2, swap, rotation and
 * binary arithmetic into one call, and unknown opcodes are returned to the caller unhandled.
 */
package vm;

/**
 * Small stack machine that executes single opcodes against an int stack and an object stack.
 */
public class StackInterpreter2 {

  /**
   * Holds int entries; with only ten slots, pushing at index 10 or reading below index 0 throws
   * ArrayIndexOutOfBoundsException, since no case checks bounds.
   */
  private final int[] intStack;
  private final long[] longStack;
  private final float[] floatStack;
  private final double[] doubleStack;
  /**
   * Holds object entries on the same indices as intStack; slots 8 and 9 double as argument slots
   * filled by the constructors and read by opcodes 55 and 90, so they keep those arguments only
   * while pushes stay below them.
   */
  private final Object[] objectStack;
  /**
   * Index of the next free slot, shared by every array; the top entry is at stackPointer - 1.
   */
  private int stackPointer;
  /**
   * Read cursor for opcodes 9 and 28; it starts at -1, so either opcode used before opcode 8 reads
   * index -1 and throws ArrayIndexOutOfBoundsException.
   */
  private int readIndex;

  /**
   * Input for opcode 10, which pushes it, and opcode 8, which subtracts it from the stack pointer.
   */
  public int operand;
  public long longOperand;
  public float floatOperand;
  public double doubleOperand;
  /**
   * Input for opcode 4, which pushes it, and opcode 54, which makes it the sole entry after
   * clearing the object stack.
   */
  public Object objectOperand;

  /**
   * Set by opcodes 12 and 28 to a raw int, and by opcodes 30 and 52 to a 0 or 1 truth value.
   */
  public int intResult;
  public long longResult;
  public float floatResult;
  public double doubleResult;
  /**
   * Set by opcodes 1 and 9, each of which also clears the slot it read so the array no longer
   * holds that reference.
   */
  public Object objectResult;

  /**
   * Starts with an empty stack (pointer 0) and no read cursor (-1); Java zero-fills the arrays, so
   * every int slot reads 0 and every object slot null.
   */
  public StackInterpreter2() {
    intStack = new int[10];
    longStack = new long[10];
    floatStack = new float[10];
    doubleStack = new double[10];
    objectStack = new Object[10];
    stackPointer = 0;
    readIndex = -1;
  }

  /**
   * Places the argument in object slot 8, from where opcode 55 pushes it.
   */
  public StackInterpreter2(Object arg) {
    this();
    objectStack[8] = arg;
  }

  /**
   * Places the two arguments in object slots 8 and 9, read back by opcodes 55 and 90 respectively.
   */
  public StackInterpreter2(Object arg1, Object arg2) {
    this();
    objectStack[8] = arg1;
    objectStack[9] = arg2;
  }

  /**
   * Executes a single opcode. Returns 0 when the opcode was handled, otherwise the opcode itself.
   */
  public int execute(int op) {
    // Each case works in place on the shared pointer and assumes enough entries below the top; an
    // empty or full stack makes the array access throw instead of returning a code.
    switch (op) {
      case 1:
        // Takes the top object without moving the stack pointer.
        objectResult = objectStack[stackPointer - 1];
        objectStack[stackPointer - 1] = null;
        break;
      case 2:
        // Pushes the constant 2 twice; the loop runs exactly two times.
        for (int i = 0; i < 2; i++) {
          intStack[stackPointer++] = 2;
        }
        break;
      case 3:
        // Pops c, stores b % c where b was, then pops that remainder too and clears its object
        // slot, so from [a, b, c] only a remains; c equal to 0 throws ArithmeticException with the
        // pointer already lowered by one.
        stackPointer--;
        intStack[stackPointer - 1] %= intStack[stackPointer];
        --stackPointer;
        objectStack[stackPointer] = null;
        break;
      case 4:
        objectStack[stackPointer++] = objectOperand;
        break;
      case 5:
        // Pushes 2 twice and folds them with the remainder step, so the net effect is one pushed 0
        // (2 % 2).
        for (int i = 0; i < 2; i++) {
          intStack[stackPointer++] = 2;
        }
        --stackPointer;
        intStack[stackPointer - 1] %= intStack[stackPointer];
        break;
      case 6:
        // Pops one entry, clearing its object slot.
        objectStack[--stackPointer] = null;
        break;
      case 7:
        // Handled as a no-op, so it still returns 0.
        break;
      case 8:
        // Drops operand entries and points the read cursor at the lowest dropped one; with pointer
        // 5 and operand 2 the pointer becomes 3 and opcodes 9 and 28 read slot 3, then 4. A
        // negative operand raises the pointer instead.
        stackPointer -= operand;
        readIndex = stackPointer;
        break;
      case 9:
        // Reads the object under the cursor and advances it; the slot is cleared through readIndex
        // - 1 because the cursor has already moved.
        objectResult = objectStack[readIndex++];
        objectStack[readIndex - 1] = null;
        break;
      case 10:
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = operand;
        }
        break;
      case 11:
        objectStack[stackPointer++] = null;
        break;
      case 12:
        // Pops the top int into intResult.
        intResult = intStack[--stackPointer];
        break;
      case 13:
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 0;
        }
        break;
      case 14:
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 85;
        }
        break;
      case 15:
        // Duplicates the top: the left index is evaluated with the old pointer before ++ runs, so
        // the slot at the old pointer gets a copy of the old top, e.g. [4, 9] becomes [4, 9, 9].
        intStack[stackPointer] = intStack[++stackPointer - 2];
        break;
      case 16:
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = -1;
        }
        break;
      case 17:
        // Copies the top pair: [a, b] becomes [a, b, a, b]; two entries must already be present.
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        break;
      case 18:
        // [x, a, b] ends as [x & (a ^ b)].
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer] & intStack[stackPointer - 1];
        break;
      case 19:
        // The first four lines copy the top and rotate it under the two below, [a, b, c] to [c, a,
        // b, c]; the following pop drops the extra copy, so the net effect rotates the top three
        // to [c, a, b].
        intStack[stackPointer] = intStack[++stackPointer - 2];
        intStack[stackPointer - 2] = intStack[stackPointer - 3];
        intStack[stackPointer - 3] = intStack[stackPointer - 4];
        intStack[stackPointer - 4] = intStack[stackPointer - 1];
        stackPointer--;
        objectStack[stackPointer] = null;
        break;
      case 20: {
        // Swap the two top values.
        int top = intStack[stackPointer - 1];
        intStack[stackPointer - 1] = intStack[stackPointer - 2];
        intStack[stackPointer - 2] = top;
        // Pushing -1 and XORing it into the new top gives its bitwise complement, so [a, b] ends
        // as [b, ~a]; a = 5 yields -6.
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = -1;
        }
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer] ^ intStack[stackPointer - 1];
        break;
      }
      case 21: {
        // [w, x, a, b] first becomes [w, x | (a & b)], then the swap leaves [x | (a & b), w].
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] & intStack[stackPointer];
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
        // Swap the two top values.
        int top = intStack[stackPointer - 1];
        intStack[stackPointer - 1] = intStack[stackPointer - 2];
        intStack[stackPointer - 2] = top;
        break;
      }
      case 22:
        // Drops c from [a, b, c] with its object slot cleared, replaces a and b by a - b, then
        // moves the pointer back up and writes 1 above it, ending as [a - b, 1].
        stackPointer--;
        objectStack[stackPointer] = null;
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] - intStack[stackPointer];
        ++stackPointer;
        intStack[stackPointer - 1] = 1;
        break;
      case 23:
        // The index --stackPointer is evaluated before the right side, so the right side reads the
        // lowered pointer and the popped value is negated in place; [a, b] becomes [a | -b], then
        // 1 is written above it, giving [a | -b, 1].
        intStack[--stackPointer] = -intStack[stackPointer];
        intStack[stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
        ++stackPointer;
        intStack[stackPointer - 1] = 1;
        break;
      case 24:
        // Java masks an int shift count to its low five bits, so 1 << 33 yields 2; the lines after
        // the shift rotate the result under two entries and leave a copy on top, [y, z, r] to [r,
        // y, z, r].
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
        intStack[stackPointer] = intStack[++stackPointer - 2];
        intStack[stackPointer - 2] = intStack[stackPointer - 3];
        intStack[stackPointer - 3] = intStack[stackPointer - 4];
        intStack[stackPointer - 4] = intStack[stackPointer - 1];
        break;
      case 25:
        // [a, b] ends as [-b ^ a], using the same in-place negation order as opcode 23.
        intStack[--stackPointer] = -intStack[stackPointer];
        intStack[stackPointer - 1] = intStack[stackPointer] ^ intStack[stackPointer - 1];
        break;
      case 26:
        // [a, b] ends as [a - b, a - b, 128].
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] - intStack[stackPointer];
        intStack[stackPointer] = intStack[++stackPointer - 2];
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 128;
        }
        break;
      case 27:
        stackPointer--;
        // The remainder keeps the sign of the dividend, so -7 % 3 is -1; a zero divisor throws
        // ArithmeticException.
        intStack[stackPointer - 1] %= intStack[stackPointer];
        break;
      case 28:
        // Reads the int under the cursor and advances it; unlike opcode 9 nothing is cleared and
        // the stack pointer stays put.
        intResult = intStack[readIndex++];
        break;
      case 29:
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 2;
        }
        break;
      case 30:
        // Pops the top and reports 1 for any nonzero value, 0 otherwise; opcode 52 gives the
        // inverse.
        intResult = (intStack[--stackPointer]) != 0 ? 1 : 0;
        break;
      case 31:
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 1;
        }
        break;
      case 32:
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 39;
        }
        break;
      case 33:
        // Negates the top, copies the top pair, then negates the new top, so [3, 5] becomes [3,
        // -5, 3, 5].
        intStack[stackPointer - 1] = -intStack[stackPointer - 1];
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        intStack[stackPointer - 1] = -intStack[stackPointer - 1];
        break;
      case 34:
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
        break;
      case 35:
        // Rotates the top three as in opcode 19, then ANDs the top two: [a, b, c] ends as [c, a &
        // b].
        intStack[stackPointer] = intStack[++stackPointer - 2];
        intStack[stackPointer - 2] = intStack[stackPointer - 3];
        intStack[stackPointer - 3] = intStack[stackPointer - 4];
        intStack[stackPointer - 4] = intStack[stackPointer - 1];
        stackPointer--;
        objectStack[stackPointer] = null;
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer] & intStack[stackPointer - 1];
        break;
      case 36:
        // [a, b] ends as [a | b, 1]; the 1 goes into the slot b occupied.
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
        ++stackPointer;
        intStack[stackPointer - 1] = 1;
        break;
      case 37:
        // Shifts, rotates the result under two entries with a copy on top, then pops that copy:
        // [y, z, a, b] ends as [a << b, y, z].
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
        intStack[stackPointer] = intStack[++stackPointer - 2];
        intStack[stackPointer - 2] = intStack[stackPointer - 3];
        intStack[stackPointer - 3] = intStack[stackPointer - 4];
        intStack[stackPointer - 4] = intStack[stackPointer - 1];
        objectStack[--stackPointer] = null;
        break;
      case 38:
        intStack[stackPointer - 1] = -intStack[stackPointer - 1];
        break;
      case 39:
        // Copies the top pair and ANDs the copies: [a, b] ends as [a, b, a & b].
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer] & intStack[stackPointer - 1];
        break;
      case 40:
        // The copy of the top goes under the two entries below while the original stays on top,
        // e.g. [1, 2, 3] becomes [3, 1, 2, 3]; three entries are needed.
        intStack[stackPointer] = intStack[++stackPointer - 2];
        intStack[stackPointer - 2] = intStack[stackPointer - 3];
        intStack[stackPointer - 3] = intStack[stackPointer - 4];
        intStack[stackPointer - 4] = intStack[stackPointer - 1];
        break;
      case 41:
        // [x, a, b] ends as [x & (a | b)].
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer] & intStack[stackPointer - 1];
        break;
      case 42:
        // Discards b from [x, a, b], clearing its object slot, and ORs the next two into [x | a].
        stackPointer--;
        objectStack[stackPointer] = null;
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer] | intStack[stackPointer - 1];
        break;
      case 43:
        stackPointer--;
        // int addition wraps on overflow, so Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
        intStack[stackPointer - 1] = intStack[stackPointer] + intStack[stackPointer - 1];
        break;
      case 44:
        // Duplicates the top and replaces the copy by its remainder modulo 128: [a] becomes [a, a
        // % 128]; 300 gives [300, 44] and -5 gives [-5, -5].
        intStack[stackPointer] = intStack[++stackPointer - 2];
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 128;
        }
        --stackPointer;
        intStack[stackPointer - 1] %= intStack[stackPointer];
        break;
      case 45:
        // Duplicates the top object with the same index order as opcode 15, then pushes int 0 at
        // the next index, so the copy and the 0 sit in consecutive slots.
        objectStack[stackPointer] = objectStack[++stackPointer - 2];
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 0;
        }
        break;
      case 46: {
        // Stores an object into an array: array, index and value are popped together.
        stackPointer -= 3;
        Object target = objectStack[stackPointer];
        objectStack[stackPointer] = null;
        // The cast throws ClassCastException unless the base slot holds an Object[]; the store can
        // throw ArrayIndexOutOfBoundsException for a bad index or ArrayStoreException for a value
        // the array's component type rejects, with the pointer already lowered by three.
        Object[] array = (Object[]) target;
        // The index comes from the int side of the middle slot, while the array and value come
        // from the object side of the slots around it.
        int index = intStack[stackPointer + 1];
        Object value = objectStack[stackPointer + 2];
        objectStack[stackPointer + 2] = null;
        array[index] = value;
        break;
      }
      case 47:
        // Pushes 91, negates it and duplicates it, leaving two copies of -91.
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 91;
        }
        intStack[stackPointer - 1] = -intStack[stackPointer - 1];
        intStack[stackPointer] = intStack[++stackPointer - 2];
        break;
      case 48: {
        // Swap the two top values.
        int top = intStack[stackPointer - 1];
        intStack[stackPointer - 1] = intStack[stackPointer - 2];
        intStack[stackPointer - 2] = top;
        // After the swap, the pop discards what was the second entry, so [a, b] ends as [b].
        objectStack[--stackPointer] = null;
        break;
      }
      case 49:
        // [a, b] ends as [a, -b, a ^ -b].
        intStack[stackPointer - 1] = -intStack[stackPointer - 1];
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer] ^ intStack[stackPointer - 1];
        break;
      case 50:
        // [a, b] ends as [(a & b) << 1]; 6 and 3 give 4.
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] & intStack[stackPointer];
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 1;
        }
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
        break;
      case 51:
        // [a, b] ends as [a + b, 1].
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 1;
        }
        break;
      case 52:
        // Logical negation: pops the top and reports 1 only when it was 0.
        intResult = (intStack[--stackPointer]) != 0 ? 0 : 1;
        break;
      case 53:
        // [a] ends as [a % 2], so odd negatives give -1; -3 yields -1.
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 2;
        }
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
        break;
      case 54:
        // Clears object slots from the old top down to 0, resets the pointer and pushes
        // objectOperand as the sole entry; int slots keep old values, and slot 8 or 9 is cleared
        // as well when the old pointer was above it.
        for (int i = stackPointer - 1; i >= 0; i--) {
          objectStack[i] = null;
        }
        stackPointer = 0;
        objectStack[stackPointer++] = objectOperand;
        break;
      case 55:
        // Pushes the object in slot 8, which a constructor fills; pushes that reach slot 8 replace
        // it.
        objectStack[stackPointer++] = objectStack[8];
        break;
      case 56:
        // Pushes -117 and copies the top pair, so [x] becomes [x, -117, x, -117]; one entry must
        // be present below.
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 117;
        }
        intStack[stackPointer - 1] = -intStack[stackPointer - 1];
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        break;
      case 57:
        // Copies the top pair and complements the new top: [a, b] ends as [a, b, a, ~b].
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = -1;
        }
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer] ^ intStack[stackPointer - 1];
        break;
      case 58:
        // XORs the top two, then pops that result and clears its object slot, so [x, a, b] ends as
        // [x].
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
        --stackPointer;
        objectStack[stackPointer] = null;
        break;
      case 59:
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer] & intStack[stackPointer - 1];
        break;
      case 60:
        // [a, b, c] ends as [c, a, -b]: the rotation of opcode 19 followed by negating the new
        // top.
        intStack[stackPointer] = intStack[++stackPointer - 2];
        intStack[stackPointer - 2] = intStack[stackPointer - 3];
        intStack[stackPointer - 3] = intStack[stackPointer - 4];
        intStack[stackPointer - 4] = intStack[stackPointer - 1];
        objectStack[--stackPointer] = null;
        intStack[stackPointer - 1] = -intStack[stackPointer - 1];
        break;
      case 61:
        // [a, b] ends as [a ^ b, a, b, a ^ b]: copy the pair, XOR the copies, then rotate a copy
        // under the pair.
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
        intStack[stackPointer] = intStack[++stackPointer - 2];
        intStack[stackPointer - 2] = intStack[stackPointer - 3];
        intStack[stackPointer - 3] = intStack[stackPointer - 4];
        intStack[stackPointer - 4] = intStack[stackPointer - 1];
        break;
      case 62:
        // [x, a, b] ends as [x & a], with b's object slot cleared.
        stackPointer--;
        objectStack[stackPointer] = null;
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer] & intStack[stackPointer - 1];
        break;
      case 63:
        // [a, b, c] ends as [a, b | c, a & (b | c)].
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer] & intStack[stackPointer - 1];
        break;
      case 64:
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer] | intStack[stackPointer - 1];
        break;
      case 65:
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 128;
        }
        break;
      case 66:
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 91;
        }
        break;
      case 67:
        // Pushes -81 and copies the top pair: [x] becomes [x, -81, x, -81].
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 81;
        }
        intStack[stackPointer - 1] = -intStack[stackPointer - 1];
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        break;
      case 68:
        // [a, b] ends as [-b | a], with the same in-place negation order as opcode 23.
        intStack[--stackPointer] = -intStack[stackPointer];
        intStack[stackPointer - 1] = intStack[stackPointer] | intStack[stackPointer - 1];
        break;
      case 69:
        // Shifts the top left by one, then rotates a copy under two entries: [y, z, a] ends as [a
        // << 1, y, z, a << 1].
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 1;
        }
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
        intStack[stackPointer] = intStack[++stackPointer - 2];
        intStack[stackPointer - 2] = intStack[stackPointer - 3];
        intStack[stackPointer - 3] = intStack[stackPointer - 4];
        intStack[stackPointer - 4] = intStack[stackPointer - 1];
        break;
      case 70:
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] - intStack[stackPointer];
        break;
      case 71:
        // Pushes 30 and then 0, adding two entries.
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 30;
        }
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 0;
        }
        break;
      case 72:
        stackPointer--;
        // Division truncates toward zero (-7 / 2 is -3), a zero divisor throws
        // ArithmeticException, and Integer.MIN_VALUE / -1 overflows back to Integer.MIN_VALUE.
        intStack[stackPointer - 1] = intStack[stackPointer - 1] / intStack[stackPointer];
        break;
      case 73:
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 85;
        }
        intStack[stackPointer - 1] = -intStack[stackPointer - 1];
        break;
      case 74:
        // [a, b] ends as [a, b, a, -b].
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        intStack[stackPointer - 1] = -intStack[stackPointer - 1];
        break;
      case 75:
        // [a, b] ends as [a, -b, a, -b, -1].
        intStack[stackPointer - 1] = -intStack[stackPointer - 1];
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = -1;
        }
        break;
      case 76:
        // [a] ends as [a << 1]; 5 gives 10.
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 1;
        }
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
        break;
      case 77:
        // Pushes 59 and copies the top pair twice: [x] becomes [x, 59, x, 59, x, 59], five new
        // entries in all, so five free slots are needed.
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 59;
        }
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        break;
      case 78:
        // [x, a, b] ends as [x ^ a ^ b].
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer] ^ intStack[stackPointer -1];
        break;
      case 79:
        // [y, z, a, b] ends as [a ^ b, y, z, a ^ b].
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] ^ intStack[stackPointer];
        intStack[stackPointer] = intStack[++stackPointer - 2];
        intStack[stackPointer - 2] = intStack[stackPointer - 3];
        intStack[stackPointer - 3] = intStack[stackPointer - 4];
        intStack[stackPointer - 4] = intStack[stackPointer - 1];
        break;
      case 80:
        // [a, b] ends as [a & b, a, b, a & b].
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] & intStack[stackPointer];
        intStack[stackPointer] = intStack[++stackPointer - 2];
        intStack[stackPointer - 2] = intStack[stackPointer - 3];
        intStack[stackPointer - 3] = intStack[stackPointer - 4];
        intStack[stackPointer - 4] = intStack[stackPointer - 1];
        break;
      case 81:
        // Drops the top with its object slot cleared, then ORs and adds: [w, x, a, b] ends as [w +
        // (x | a)].
        stackPointer--;
        objectStack[stackPointer] = null;
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] | intStack[stackPointer];
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
        break;
      case 82:
        // [a] ends as [a, a, 128].
        intStack[stackPointer] = intStack[++stackPointer - 2];
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 128;
        }
        break;
      case 83:
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 69;
        }
        break;
      case 84:
        // Pushing -1 and XORing leaves the complement of the top; 0 becomes -1 and 7 becomes -8.
        intStack[stackPointer++] = -1;
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer] ^ intStack[stackPointer - 1];
        break;
      case 85:
        // [x, a, b] ends as [x, -a, x, -a]; b is dropped first, with its object slot cleared.
        stackPointer--;
        objectStack[stackPointer] = null;
        intStack[stackPointer - 1] = -intStack[stackPointer - 1];
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        break;
      case 86:
        // [x, a, b] ends as [x, a << b, x, a << b].
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
        stackPointer += 2;
        intStack[stackPointer - 1] = intStack[stackPointer - 3];
        intStack[stackPointer - 2] = intStack[stackPointer - 4];
        break;
      case 87:
        // [x, a, b] ends as [x & a, 1]; b is dropped with its object slot cleared.
        stackPointer--;
        objectStack[stackPointer] = null;
        --stackPointer;
        intStack[stackPointer - 1] = intStack[stackPointer] & intStack[stackPointer - 1];
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 1;
        }
        break;
      case 88:
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] << intStack[stackPointer];
        break;
      case 89:
        // [a, b] ends as [a + b, a + b, 128].
        stackPointer--;
        intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
        intStack[stackPointer] = intStack[++stackPointer - 2];
        for (int i = 0; i < 1; i++) {
          intStack[stackPointer++] = 128;
        }
        break;
      case 90:
        // Pushes the object in slot 9, where the two-argument constructor puts its second
        // argument.
        objectStack[stackPointer++] = objectStack[9];
        break;
      default:
        // Unknown opcodes come back unchanged and leave the stack untouched.
        return op;
    }
    return 0;
  }
}
