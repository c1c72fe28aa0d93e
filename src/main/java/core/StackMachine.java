/*
 * Runs five public operations as small programs: each method builds an Interpreter around this
 * instance, walks its own int array by passing each element to vm.execute, and lets the returned
 * code pick a host action such as a jump, a branch on intRegister, a reflective call, a return or
 * a throw. Values cross between host and Interpreter only through intOperand and objectOperand
 * going in and intRegister and objectRegister coming out. Class and method names for the
 * reflective calls are rebuilt at run time by buildString from the static delta table. The static
 * stateA and stateB are read and rewritten by all five loops, and dispatch runs process on a
 * StackMachine taken from its Interpreter. A throwable raised inside a step is matched against
 * per-method bytecode ranges; a match hands it to the Interpreter and resumes at a handler index,
 * otherwise it leaves the method unchanged through rethrow.
 */
package core;

import java.util.Stack;

import vm.Interpreter;

/**
 * Only the stack field belongs to an instance; every other field is static, so separate
 * StackMachine objects share stateA, stateB and the delta table, and runs on different threads can
 * change each other's state values. Several steps cast objectRegister to StackMachine, so they
 * expect the Interpreter to hold a StackMachine there at that moment; any other value raises
 * ClassCastException, which then goes through the running method's handler routing like any other
 * failure.
 */
public class StackMachine {

    /**
     * Delta table for buildString: each entry read adds the entry plus 4 to the running byte
     * value. Call sites also read single entries by index to form buildString's length, seed and
     * start arguments, so inserting, removing or reordering any entry shifts every string rebuilt
     * after that point as well as the keys taken from it. Every start index passed to buildString
     * must leave room for the length of the string it builds, or the read runs past the end of
     * this array.
     */
    private static final byte[] encodedBytes = {26, -34, 108, 29, -13, 15, -8, -13, 17, -25, -55, 67, -5, -15, -1, -66,
            23, 39, -19, 9, -21, 15, -9, -1, 1, 2, -34, 7, 7, 5, -20, -25, 7, 5, -20, -26, 19, -11, 14, -41, 19, 15, -8,
            -13, 17, -25, -55, 58, -15, 9, -11, -61, 23, 33, 2, -19, -2, -6, 9, -13, 17, -25, -55, 67, -5, -15, -1, -66,
            33, 29, -23, -2, 4, 1, -6, -15, 4, -1, 0, 1, -5, -3, 7, -19, 9, -21, 15, -9, -1, -14, 13, -25, -13, 17, -25,
            -55, 58, -15, 9, -11, -61, 16, 41, -4, -7, -11, -8, 9, -13, 17, -25, -55, 58, -15, 9, -11, -61, 29, 15, 4,
            -9, -6, 13, -9, -32, 29, -6, -13, 1, -11, -13, 17, -25, -55, 58, -15, 9, -11, -61, 33, 29, -6, -13, 1, -11,
            -41, 47, -16, -1, -12, -3, 9, -13, 17, -25, -55, 58, -15, 9, -11, -61, 33, 29, -6, -13, 1, -11, 11, -4, -15,
            5, -14};

    private static int spare = 57;

    /**
     * Static int handed to the Interpreter through intOperand and opcode 9 by one code in every
     * loop, and overwritten with intRegister after opcodes 3 and 17 by a code in interpret,
     * dispatch and evaluate. Static initialization sets it to 100 and then to 2, so 2 is what the
     * first read sees in a fresh JVM unless an earlier run has already replaced it.
     */
    private static int stateA;
    /**
     * Starts at 1 and keeps that value through static initialization, where it feeds both
     * computations of stateA. Each of the five loops stores intRegister into it after opcodes 3
     * and 17, and interpret, dispatch and evaluate also hand its current value to the Interpreter
     * through opcode 9.
     */
    private static int stateB;
    /**
     * Receives whatever ClassNames.tagFor returns for StackMachine.class, assigned once during
     * static initialization after the first stateA computation.
     */
    private static String className;

    /**
     * The one per-instance value; code in this class never calls push or pop on it by name but
     * hands the Stack object itself to the Interpreter as objectOperand, so any change to its
     * contents happens through that reference.
     */
    private final Stack<Integer> stack;

    static {
        // stateB is fixed at 1 here and every later value in this block derives from it, so the
        // result is the same on every class load: stateA becomes 100 and then 2.
        stateA = 0;
        stateB = 1;
        // The tag is fetched before stateA and className are assigned, so an exception from
        // ClassNames.tagFor aborts class initialization, and later uses of StackMachine then fail
        // with NoClassDefFoundError.
        String tag = ClassNames.tagFor(StackMachine.class);
        int current = stateB;
        // With stateB at 1, sum is 1 + 100 - 1 = 100, so stateA is set to 100 % 128 = 100.
        int sum = current + 100 - 1;
        stateA = sum % 128;
        className = tag;
        // The body runs only for an odd sum; 100 is even, so initialization moves straight on to
        // the second computation.
        if (sum % 2 != 0) {
            // Always fails with a NullPointerException
            ((StackMachine) null).superHashCode();
        }
        int after = stateB;
        // after is 1, so lowBit = 1 & 1 = 1.
        int lowBit = after & 1;
        // ^ binds tighter than |, so this reads -(-((after ^ 1) | lowBit)); the two negations
        // cancel, and with after = 1 the value is (0 | 1) = 1.
        int merged = -(-(after ^ 1 | lowBit));
        // (a ^ b) + ((a & b) << 1) equals a + b, built from the bitwise sum and the carry; here (1
        // ^ 1) + ((1 & 1) << 1) = 0 + 2 = 2.
        int total = (lowBit ^ merged) + ((merged & lowBit) << 1);
        // stateA leaves initialization at 2 % 128 = 2, replacing the 100 stored above.
        stateA = total % 128;
        // total is 2, which is even, so this body is skipped too and class initialization
        // completes.
        if (total % 2 != 0) {
            ((StackMachine) null).superHashCode();
        }
    }

    /**
     * Each instance starts with its own empty stack; nothing else is set per instance, since the
     * remaining fields are static and already initialized.
     */
    public StackMachine() {
        stack = new Stack<>();
    }

    // Decodes a string from the encoded byte table
    private static String buildString(short lengthOffset, int seed, short start) {
        // Output length is 23 minus lengthOffset, so an offset of 20 gives three bytes and 22
        // gives one. An offset of 23 gives a zero-length array whose first write throws
        // ArrayIndexOutOfBoundsException, and anything larger makes the allocation throw
        // NegativeArraySizeException.
        int length = 23 - lengthOffset;
        // The first output byte is seed + 97 truncated to eight bits, so seed 0 gives 97 and seed
        // 1 gives 98; every later byte is built from this running value.
        int value = seed + 97;
        byte[] table = encodedBytes;
        // Table reads begin at index start + 4, so start 126 first reads index 130; a string of
        // length n reads n - 1 entries, from start + 4 through start + n + 2, all of which must
        // lie inside encodedBytes.
        int position = start + 4;
        byte[] out = new byte[length];
        int count;
        if (table == null) {
            count = 0;
            value = position++ + length + 4;
        } else {
            count = 0;
        }
        // Each pass stores the current value, then returns once the last slot is filled, so no
        // table entry is read after the final byte; with length 3 and start 126 the loop writes
        // out[0], reads index 130, writes out[1], reads index 131, writes out[2] and returns.
        while (true) {
            int nextCount = count + 1;
            out[count] = (byte) value;
            if (nextCount == length) {
                // The String(byte[], int hibyte) constructor makes each char (hibyte << 8) | (b &
                // 0xff); with hibyte 0 every byte maps to one char from 0 to 255, so negative
                // bytes become chars 128 to 255 instead of going through a charset decoder.
                return new String(out, 0);
            }
            byte delta = table[position];
            position++;
            count = nextCount;
            // value is an int and can drift outside the byte range as deltas accumulate; only its
            // low eight bits reach the output through the (byte) cast on the next store.
            value = value + delta + 4;
        }
    }

    /**
     * Runs its int array through the Interpreter until code -24 returns the String left in
     * objectRegister after opcode 27. Each element is passed to vm.execute and the returned code
     * picks the host action; unlisted codes simply advance pc. Failures inside a step are matched
     * to a handler index by bytecode range, given to the Interpreter through opcode 58, and
     * resumed there; anything unmatched escapes through rethrow with its original type.
     */
    public String interpret() {
        // The outer catch takes every throwable, including checked ones from reflection and
        // objects thrown on purpose by code -16, and passes it to rethrow, so the method needs no
        // throws clause yet callers still see the original exception.
        try {
            // A new Interpreter is created per call, so its registers start fresh each time; only
            // stateA, stateB and objects reached through references carry over between calls.
            Interpreter vm = new Interpreter(this);

            // Bytecode for the method body
            int[] bytecode = {-1, 59, -2, 60, -3, 1, -4, -5, -6, 7, 61, 62, 7, -7, -8, 63, -9, -10, 64, 65, 66, 67, 14,
                    46, -11, 42, -12, -13, -14, -15, -16, -17, 69, -18, -19, -20, -21, -22, -16, 19, 42, 7, -23, 70, -3,
                    8, -24, -16, -25, 71, -26, -27, -28, 72, 54, -23, -14, -29, 73, 74, 75, 30, 7, 76, 7, 36, 77, 78,
                    79, 80, 16, 81, 21, -30, 42, -31, -32, -33, -29, 82, 39, 33, 15, 40, 31, 7, 39, 32, 12, 30, 35, 83,
                    36, 33, 84, 85, 16, 18, -30, 42, -34, -35, -17, -29, 86, 44, 39, 36, 65, 87, 32, 31, 7, 88, 65, 89,
                    90, 18, -30, 42, -36, -37, -38, 6, -39, -40, 15, -4, 69, -41, -42, 91, -43, 92, 54, -23, -5, -6, 7,
                    -7, 19, 42, 7, -44, -10, 93, 74, 94, 30, 30, 7, 32, 31, 7, 95, 31, 7, 96, 57, 21, -11, 19, 21, -45,
                    -46, -47, 97, -2, -47};

            // Interpretive loop
            int pc = 0;
            // The loop ends only through the return in code -24 or a throwable that no handler
            // range covers; every other path sets pc and comes back here.
            while (true) {
                // nextPc is fixed before the instruction runs because the handler ranges below are
                // written in terms of pc + 1; a range 10–14 therefore covers failures at pc 9
                // through 13.
                int nextPc = pc + 1;
                // The nested labeled blocks work as forward jumps: breaking a label resumes right
                // after that block. Breaking step ends the instruction normally and sets pc to
                // nextPc; breaking invokeNamed, jump144 or invokeOther runs that block's tail;
                // breaking pushResult runs opcode 5; breaking callFailed, switchFailed or failed
                // leads to the exception routing.
                step: {
                    Throwable error;
                    failed: {
                        switchFailed: {
                            pushResult: {
                                callFailed: {
                                    invokeOther: {
                                        jump144: {
                                            invokeNamed: {
                                                try {
                                                    // vm.execute returns a code for the host: the
                                                    // negative codes listed below perform jumps,
                                                    // branches, reflective calls, a throw or the return,
                                                    // while any other value reaches default and only
                                                    // advances pc.
                                                    switch (vm.execute(bytecode[pc])) {
                                                        // Cases that just assign pc and continue are
                                                        // unconditional jumps; continue skips the pc =
                                                        // nextPc at the bottom of the loop, so the assigned
                                                        // index is the next element read.
                                                        case -47:
                                                            pc = 45;
                                                            continue;
                                                        case -46:
                                                            pc = 168;
                                                            continue;
                                                        // Conditional branch: opcode 68 leaves a value in
                                                        // intRegister; 0 jumps to 165, any other value falls
                                                        // through to the next element.
                                                        case -45: {
                                                            vm.execute(68);
                                                            if (vm.intRegister == 0) {
                                                                pc = 165;
                                                                continue;
                                                            }
                                                            break step;
                                                        }
                                                        case -44:
                                                            pc = 48;
                                                            continue;
                                                        case -43:
                                                            pc = 57;
                                                            continue;
                                                        case -42: {
                                                            // intOperand is set to 1 before opcodes 3 and 4, and
                                                            // the value then in objectRegister is given back
                                                            // through pushResult; opcode 5 there runs outside
                                                            // this try, so a failure in it is caught by the
                                                            // separate handler after pushResult.
                                                            vm.intOperand = 1;
                                                            vm.execute(3);
                                                            vm.execute(4);
                                                            vm.objectOperand = vm.objectRegister;
                                                            break pushResult;
                                                        }
                                                        // These three codes leave the switch through their
                                                        // labels, so the work they select sits in the tails
                                                        // after the invokeNamed, jump144 and invokeOther
                                                        // blocks.
                                                        case -41:
                                                            break invokeOther;
                                                        case -40:
                                                            break jump144;
                                                        case -39:
                                                            break invokeNamed;
                                                        case -38:
                                                            pc = 5;
                                                            continue;
                                                        case -37:
                                                            pc = 126;
                                                            continue;
                                                        // Same branch shape as -45 but driven by opcode 20:
                                                        // intRegister 0 jumps to 122, anything else
                                                        // advances.
                                                        case -36: {
                                                            vm.execute(20);
                                                            if (vm.intRegister == 0) {
                                                                pc = 122;
                                                                continue;
                                                            }
                                                            break step;
                                                        }
                                                        case -35:
                                                            pc = 31;
                                                            continue;
                                                        // Opcode 20 branch: 0 jumps to 102, any other value
                                                        // advances.
                                                        case -34: {
                                                            vm.execute(20);
                                                            if (vm.intRegister == 0) {
                                                                pc = 102;
                                                                continue;
                                                            }
                                                            break step;
                                                        }
                                                        case -33:
                                                            pc = 3;
                                                            continue;
                                                        case -32:
                                                            pc = 43;
                                                            continue;
                                                        // Opcode 20 branch: 0 jumps to 77, any other value
                                                        // advances.
                                                        case -31: {
                                                            vm.execute(20);
                                                            if (vm.intRegister == 0) {
                                                                pc = 77;
                                                                continue;
                                                            }
                                                            break step;
                                                        }
                                                        // After intOperand 1 and opcodes 3 and 17 the result
                                                        // in intRegister is stored into the static stateB,
                                                        // where every later step that reads stateB sees it,
                                                        // in this call and in later calls on any instance.
                                                        case -30: {
                                                            vm.intOperand = 1;
                                                            vm.execute(3);
                                                            vm.execute(17);
                                                            stateB = vm.intRegister;
                                                            break step;
                                                        }
                                                        // Hands the current static stateA to the Interpreter
                                                        // by setting intOperand and running opcode 9.
                                                        case -29: {
                                                            vm.intOperand = stateA;
                                                            vm.execute(9);
                                                            break step;
                                                        }
                                                        // register != 45 && register == 62 is true only for
                                                        // 62, which jumps to 78; every other value, 45
                                                        // included, jumps to 123.
                                                        case -28: {
                                                            vm.execute(24);
                                                            int register = vm.intRegister;
                                                            if (register != 45 && register == 62) {
                                                                pc = 78;
                                                                continue;
                                                            }
                                                            pc = 123;
                                                            continue;
                                                        }
                                                        case -27:
                                                            pc = 17;
                                                            continue;
                                                        // The cast requires a StackMachine in
                                                        // objectRegister; on success the Stack object
                                                        // itself, not a copy, goes out through the switch
                                                        // break and opcode 5 at the end of the try.
                                                        case -26: {
                                                            vm.intOperand = 1;
                                                            vm.execute(3);
                                                            vm.execute(4);
                                                            vm.objectOperand = ((StackMachine) vm.objectRegister).stack;
                                                            break;
                                                        }
                                                        // Loads a class by a rebuilt name and creates it
                                                        // through its no-argument constructor; a null
                                                        // parameterTypes array is treated as empty and a
                                                        // null argument array is accepted for zero
                                                        // parameters. The same key triple appears in -6 and
                                                        // in the invokeNamed tail, so all three rebuild the
                                                        // same name.
                                                        case -25: {
                                                            Object instance;
                                                            try {
                                                                instance = Class.forName(buildString((byte) encodedBytes[78],
                                                                        (byte) encodedBytes[19], (short) 126))
                                                                        .getDeclaredConstructor(null).newInstance(null);
                                                            } catch (Throwable caught) {
                                                                // Constructor and method failures arrive wrapped in
                                                                // InvocationTargetException, so a non-null cause
                                                                // replaces the caught throwable; this lets the
                                                                // routing test the real exception type. Only one
                                                                // level is unwrapped, and a throwable with no cause
                                                                // is rethrown as caught.
                                                                Throwable cause = caught.getCause();
                                                                if (cause != null) {
                                                                    throw cause;
                                                                }
                                                                throw caught;
                                                            }
                                                            vm.objectOperand = instance;
                                                            break;
                                                        }
                                                        // The only return from interpret: opcode 27 fills
                                                        // objectRegister and its value is cast to String; a
                                                        // non-String value throws ClassCastException inside
                                                        // the try and is routed by its pc like any other
                                                        // failure.
                                                        case -24: {
                                                            vm.execute(27);
                                                            return (String) vm.objectRegister;
                                                        }
                                                        case -23:
                                                            pc = 32;
                                                            continue;
                                                        // Only intRegister 9 jumps to 7; every other value
                                                        // after opcode 24 jumps to 136.
                                                        case -22: {
                                                            vm.execute(24);
                                                            if (vm.intRegister != 9) {
                                                                pc = 136;
                                                                continue;
                                                            }
                                                            pc = 7;
                                                            continue;
                                                        }
                                                        case -21:
                                                            pc = 166;
                                                            continue;
                                                        case -20:
                                                            pc = 1;
                                                            continue;
                                                        // Opcode 68 branch: intRegister 0 jumps to 36,
                                                        // anything else advances.
                                                        case -19: {
                                                            vm.execute(68);
                                                            if (vm.intRegister == 0) {
                                                                pc = 36;
                                                                continue;
                                                            }
                                                            break step;
                                                        }
                                                        // Calls a rebuilt no-argument method on the object
                                                        // from objectRegister and turns its Boolean result
                                                        // into 1 or 0 for opcode 9. A null result fails
                                                        // during unboxing and a non-Boolean result fails the
                                                        // cast; both happen inside this try and are rethrown
                                                        // unchanged because they carry no cause.
                                                        case -18: {
                                                            vm.intOperand = 1;
                                                            vm.execute(3);
                                                            vm.execute(4);
                                                            Object target = vm.objectRegister;
                                                            int booleanValue;
                                                            try {
                                                                booleanValue = ((Boolean) Class.forName(buildString(
                                                                        (byte) encodedBytes[29], (byte) encodedBytes[19],
                                                                        (short) -encodedBytes[81]))
                                                                        .getMethod(buildString((byte) encodedBytes[101],
                                                                                (byte) encodedBytes[27],
                                                                                (short) encodedBytes[53]), null)
                                                                        .invoke(target, null)).booleanValue() ? 1 : 0;
                                                            } catch (Throwable caught) {
                                                                Throwable cause = caught.getCause();
                                                                if (cause != null) {
                                                                    throw cause;
                                                                }
                                                                throw caught;
                                                            }
                                                            vm.intOperand = booleanValue;
                                                            vm.execute(9);
                                                            break step;
                                                        }
                                                        case -17:
                                                            pc = 128;
                                                            continue;
                                                        // Throws whatever opcode 27 leaves in
                                                        // objectRegister; the throw stays inside this try,
                                                        // so it reaches the routing below and is handled by
                                                        // range like a failure of the step. A non-Throwable
                                                        // value throws ClassCastException instead.
                                                        case -16: {
                                                            vm.execute(27);
                                                            throw (Throwable) vm.objectRegister;
                                                        }
                                                        // register != 0 && register == 1 is true only for 1,
                                                        // which jumps to 53; every other value jumps to 39.
                                                        case -15: {
                                                            vm.execute(24);
                                                            int register = vm.intRegister;
                                                            if (register != 0 && register == 1) {
                                                                pc = 53;
                                                                continue;
                                                            }
                                                            pc = 39;
                                                            continue;
                                                        }
                                                        case -14:
                                                            pc = 14;
                                                            continue;
                                                        case -13:
                                                            pc = 56;
                                                            continue;
                                                        // Opcode 68 branch: intRegister 0 jumps to 28, any
                                                        // other value advances.
                                                        case -12: {
                                                            vm.execute(68);
                                                            if (vm.intRegister == 0) {
                                                                pc = 28;
                                                                continue;
                                                            }
                                                            break step;
                                                        }
                                                        // Same shape as -30, but the intRegister left by
                                                        // opcode 17 replaces the static stateA.
                                                        case -11: {
                                                            vm.intOperand = 1;
                                                            vm.execute(3);
                                                            vm.execute(17);
                                                            stateA = vm.intRegister;
                                                            break step;
                                                        }
                                                        // Hands the current static stateB to the Interpreter
                                                        // through intOperand and opcode 9.
                                                        case -10: {
                                                            vm.intOperand = stateB;
                                                            vm.execute(9);
                                                            break step;
                                                        }
                                                        case -9:
                                                            pc = 103;
                                                            continue;
                                                        // Calls a no-argument method by rebuilt class and
                                                        // method names on the object from objectRegister,
                                                        // then sends the result out through the switch break
                                                        // and opcode 5. The start key is seedKey | 0x46, so
                                                        // the table entry used as seed also decides where
                                                        // the method-name read begins.
                                                        case -8: {
                                                            vm.intOperand = 1;
                                                            vm.execute(3);
                                                            vm.execute(4);
                                                            Object target = vm.objectRegister;
                                                            Object result;
                                                            try {
                                                                Class<?> type = Class.forName(buildString(
                                                                        (byte) -encodedBytes[6], (byte) encodedBytes[19],
                                                                        (short) -encodedBytes[10]));
                                                                byte lengthKey = (byte) encodedBytes[5];
                                                                byte seedKey = (byte) -encodedBytes[6];
                                                                result = type.getMethod(buildString(lengthKey, seedKey,
                                                                        (short) (seedKey | 0x46)), null).invoke(target, null);
                                                            } catch (Throwable caught) {
                                                                Throwable cause = caught.getCause();
                                                                if (cause != null) {
                                                                    throw cause;
                                                                }
                                                                throw caught;
                                                            }
                                                            vm.objectOperand = result;
                                                            break;
                                                        }
                                                        case -7:
                                                            pc = 133;
                                                            continue;
                                                        // intOperand 2 before opcode 3, then two opcode 4
                                                        // runs: the first objectRegister value becomes the
                                                        // call target and the second the String argument, so
                                                        // the Interpreter has to supply them in that order.
                                                        // The cast to String throws ClassCastException if
                                                        // the second value has another type.
                                                        case -6: {
                                                            vm.intOperand = 2;
                                                            vm.execute(3);
                                                            vm.execute(4);
                                                            Object target = vm.objectRegister;
                                                            vm.execute(4);
                                                            String name = (String) vm.objectRegister;
                                                            Object result;
                                                            try {
                                                                Object[] args = {name};
                                                                // Three names are rebuilt here: the class, the
                                                                // method and the one parameter type given to
                                                                // getMethod, so that lookup chooses the
                                                                // single-argument overload whose parameter is that
                                                                // type.
                                                                Class<?> type = Class.forName(buildString(
                                                                        (byte) encodedBytes[78], (byte) encodedBytes[19],
                                                                        (short) 126));
                                                                byte lengthKey = (byte) encodedBytes[8];
                                                                byte seedKey = (byte) encodedBytes[78];
                                                                result = type.getMethod(buildString(lengthKey, seedKey,
                                                                        (short) (seedKey | 0xa3)),
                                                                        Class.forName(buildString((byte) encodedBytes[27],
                                                                                (byte) encodedBytes[19], (short) 148)))
                                                                        .invoke(target, args);
                                                            } catch (Throwable caught) {
                                                                Throwable cause = caught.getCause();
                                                                if (cause != null) {
                                                                    throw cause;
                                                                }
                                                                throw caught;
                                                            }
                                                            vm.objectOperand = result;
                                                            break;
                                                        }
                                                        // Same shape as -8 but with a different rebuilt
                                                        // class and method; the method keys
                                                        // (encodedBytes[5], encodedBytes[36], seedKey |
                                                        // 0x64) match those in the invokeNamed tail, so both
                                                        // resolve the same method name on different classes.
                                                        case -5: {
                                                            vm.intOperand = 1;
                                                            vm.execute(3);
                                                            vm.execute(4);
                                                            Object target = vm.objectRegister;
                                                            Object result;
                                                            try {
                                                                Class<?> type = Class.forName(buildString(
                                                                        (byte) -encodedBytes[57], (byte) encodedBytes[19],
                                                                        (short) encodedBytes[17]));
                                                                byte lengthKey = (byte) encodedBytes[5];
                                                                byte seedKey = (byte) encodedBytes[36];
                                                                result = type.getMethod(buildString(lengthKey, seedKey,
                                                                        (short) (seedKey | 0x64)), null).invoke(target, null);
                                                            } catch (Throwable caught) {
                                                                Throwable cause = caught.getCause();
                                                                if (cause != null) {
                                                                    throw cause;
                                                                }
                                                                throw caught;
                                                            }
                                                            vm.objectOperand = result;
                                                            break;
                                                        }
                                                        case -4:
                                                            pc = 29;
                                                            continue;
                                                        case -3:
                                                            pc = 37;
                                                            continue;
                                                        case -2:
                                                            pc = 52;
                                                            continue;
                                                        case -1:
                                                            pc = 140;
                                                            continue;
                                                        // Any code not listed finishes the step and advances
                                                        // pc without touching the registers.
                                                        default:
                                                            break step;
                                                    }
                                                    // Reached only by cases that break out of the switch
                                                    // with objectOperand already set; opcode 5 receives
                                                    // that value before pc advances.
                                                    vm.execute(5);
                                                    break step;
                                                } catch (Throwable caught) {
                                                    // Every throwable from the switch, including those
                                                    // thrown on purpose by code -16, is sent to the
                                                    // routing below with the current nextPc.
                                                    error = caught;
                                                    break switchFailed;
                                                }
                                            }
                                            // Tail of invokeNamed (code -39): takes a target from
                                            // the Interpreter, calls a rebuilt no-argument method
                                            // on it and sends the result through opcode 5, each
                                            // stage in its own try so that a failure can be
                                            // routed.
                                            Object target;
                                            try {
                                                vm.intOperand = 1;
                                                vm.execute(3);
                                                vm.execute(4);
                                                target = vm.objectRegister;
                                            } catch (Throwable caught) {
                                                // A failure while fetching the target skips the call
                                                // and goes straight to the routing.
                                                error = caught;
                                                break failed;
                                            }
                                            Object result;
                                            try {
                                                Class<?> type = Class.forName(buildString((byte) encodedBytes[78],
                                                        (byte) encodedBytes[19], (short) 126));
                                                byte lengthKey = (byte) encodedBytes[5];
                                                byte seedKey = (byte) encodedBytes[36];
                                                result = type.getMethod(buildString(lengthKey, seedKey, (short) (seedKey | 0x64)),
                                                        null).invoke(target, null);
                                            } catch (Throwable caught) {
                                                // The nested try rethrows the unwrapped cause and
                                                // catches it at once, so error holds the cause when
                                                // one exists and the caught throwable otherwise.
                                                try {
                                                    Throwable cause = caught.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw caught;
                                                } catch (Throwable inner) {
                                                    error = inner;
                                                    break callFailed;
                                                }
                                            }
                                            // Success ends the step normally; only a failure
                                            // inside opcode 5 takes the catch.
                                            try {
                                                vm.objectOperand = result;
                                                vm.execute(5);
                                                break step;
                                            } catch (Throwable caught) {
                                                error = caught;
                                                break callFailed;
                                            }
                                        }
                                        // Tail of jump144 (code -40): moves pc to 144. The
                                        // surrounding try never catches anything, since these two
                                        // statements cannot throw.
                                        try {
                                            pc = 144;
                                            continue;
                                        } catch (Throwable caught) {
                                            error = caught;
                                            break callFailed;
                                        }
                                    }
                                    // Tail of invokeOther (code -41): takes a target from the
                                    // Interpreter, calls a rebuilt no-argument method on it and
                                    // hands the result to the shared pushResult tail for opcode 5.
                                    Object target;
                                    try {
                                        vm.intOperand = 1;
                                        vm.execute(3);
                                        vm.execute(4);
                                        target = vm.objectRegister;
                                    } catch (Throwable caught) {
                                        error = caught;
                                        break callFailed;
                                    }
                                    Object result;
                                    try {
                                        // The class keys here match those in -18, so both calls
                                        // look up methods on the same rebuilt class name; the
                                        // method keys differ, so a different method is called.
                                        result = Class.forName(buildString((byte) encodedBytes[29], (byte) encodedBytes[19],
                                                (short) -encodedBytes[81]))
                                                .getMethod(buildString((byte) encodedBytes[36], (byte) encodedBytes[90],
                                                        (short) encodedBytes[78]), null)
                                                .invoke(target, null);
                                    } catch (Throwable caught) {
                                        try {
                                            Throwable cause = caught.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw caught;
                                        } catch (Throwable inner) {
                                            error = inner;
                                            break switchFailed;
                                        }
                                    }
                                    try {
                                        vm.objectOperand = result;
                                        // break pushResult leaves this block and runs opcode 5 in
                                        // the shared tail below.
                                        break pushResult;
                                    } catch (Throwable caught) {
                                        error = caught;
                                    }
                                }
                                // Failures that broke out of callFailed continue from here into
                                // the routing.
                                break failed;
                            }
                            // Shared tail for codes -42 and -41: objectOperand is already set,
                            // opcode 5 receives it and the step ends; a failure here is also
                            // routed.
                            try {
                                vm.execute(5);
                                break step;
                            } catch (Throwable caught) {
                                error = caught;
                            }
                        }
                    }
                    // Route the exception to the handler covering this instruction
                    if (nextPc >= 10 && nextPc <= 14) {
                        pc = 47;
                    } else if (!(error instanceof IndexOutOfBoundsException) || nextPc < 7 || nextPc > 8) {
                        boolean unsupported = error instanceof UnsupportedOperationException;
                        // UnsupportedOperationException with nextPc 8–9 resumes at 30; at 8 an
                        // IndexOutOfBoundsException would already have matched the previous range.
                        if (!unsupported || nextPc < 8 || nextPc > 9) {
                            boolean classCast = error instanceof ClassCastException;
                            // ClassCastException with nextPc 14–15 or 50–52 resumes at 38.
                            if (classCast && nextPc >= 14 && nextPc <= 15 || classCast && nextPc >= 50 && nextPc <= 52) {
                                pc = 38;
                            } else if (!unsupported || nextPc < 57 || nextPc > 58) {
                                // Any RuntimeException at 73–74, UnsupportedOperationException at
                                // 103–104 or 118–123, or NumberFormatException at 144–145 also
                                // resumes at 38; UnsupportedOperationException at 57–58 was sent
                                // to 30 one test earlier.
                                if (error instanceof RuntimeException && nextPc >= 73 && nextPc <= 74
                                        || unsupported && nextPc >= 103 && nextPc <= 104
                                        || unsupported && nextPc >= 118 && nextPc <= 123
                                        || error instanceof NumberFormatException && nextPc >= 144 && nextPc <= 145) {
                                    pc = 38;
                                } else {
                                    // The last range sends ClassCastException at 160–161 to 30;
                                    // everything else leaves the loop.
                                    if (!classCast || nextPc < 160 || nextPc > 161) {
                                        // An unmatched throwable reaches the outer catch and
                                        // leaves interpret unchanged through rethrow.
                                        throw error;
                                    }
                                    pc = 30;
                                }
                            } else {
                                pc = 30;
                            }
                        } else {
                            pc = 30;
                        }
                    } else {
                        pc = 38;
                    }
                    // The throwable goes to the Interpreter as objectOperand through opcode 58
                    // before running resumes at the chosen handler index, so handler code can read
                    // it.
                    vm.objectOperand = error;
                    vm.execute(58);
                    continue;
                }
                // Normal completion of a step; jumps and the handler path skip this through
                // continue.
                pc = nextPc;
            }
        } catch (Throwable undeclared) {
            // rethrow always throws, so this throw is never reached; it only satisfies the
            // compiler that the catch ends the method.
            throw rethrow(undeclared);
        }
    }

    /**
     * Same host loop as interpret, but the Interpreter also receives the Integer argument, and the
     * method ends only through code -7 or an unmatched throwable. Every failure path assigns pc =
     * 53 before reaching the routing, so 53 is the default handler index: the routing assigns 51
     * for some ranges, keeps 53 for the others and rethrows anything left over. The tails of the
     * labeled blocks hold the reflective calls and opcode branches selected by the codes that
     * break out to them.
     */
    public void interpretWith(Integer state) {
        try {
            // The two-argument constructor gives the Interpreter this instance and the caller's
            // Integer; what the Interpreter does with the Integer is up to it.
            Interpreter vm = new Interpreter(this, state);

            // Bytecode for the method body
            int[] bytecode = {-1, -2, 1, -3, 2, -4, 6, -5, 7, -6, 8, -7, -8, -9, 10, 11, 12, 13, 14, 15, 16, 18, -10,
                    19, 21, -11, -12, -2, -13, 22, -14, -15, 23, -14, -16, -17, 6, -18, -19, -20, -21, 15, -3, 2, -4,
                    -22, -23, -18, -24, -25, -26, -27, -28, -27, -9, 28, 29, 30, 31, 7, 32, 33, 34, 35, 36, 37, 35, 33,
                    38, 39, 30, 35, 32, 15, 40, 41, 18, -10, 42, -29, -30, -15, -9, 43, 44, 33, 15, 40, 31, 7, 45, 46,
                    -10, 19, 21, -31, -32, -13, -9, 47, 44, 29, 12, 48, 7, 49, 32, 33, 31, 7, 44, 50, 51, 52, 53, 46,
                    -10, 42, -33, -34, -16, -35, 19, 19, 54, -36, 55, 7, -37, -9, 56, 57, 21, -10, 19, 21, -38, -39,
                    -8};

            // Interpretive loop
            int pc = 0;
            // Leaves only through the return in code -7 or a throwable that no range covers.
            while (true) {
                // As in interpret, handler ranges are written in terms of nextPc, so a range 13–14
                // covers failures at pc 12 and 13.
                int nextPc = pc + 1;
                // Breaking a label resumes after that block: test40, test50, test81, test97,
                // test120 and test138 run an opcode and branch on intRegister 0; callCount and
                // callIntGetter call a rebuilt Integer getter; pushShared sends SharedState.value;
                // rethrowTop throws objectRegister; compareFlag and jump52 lead to pc 52 or 13;
                // pushFailed, failedCall and failedLate route failures.
                step: {
                    Throwable error;
                    failed: {
                        failedLate: {
                            test138: {
                                jump52: {
                                    compareFlag: {
                                        test120: {
                                            test97: {
                                                test81: {
                                                    rethrowTop: {
                                                        test50: {
                                                            pushShared: {
                                                                failedCall: {
                                                                    callIntGetter: {
                                                                        test40: {
                                                                            callCount: {
                                                                                pushFailed: {
                                                                                    pushResult: {
                                                                                        // Assigned only by code -5, the only case that
                                                                                        // leaves the switch with a plain break, so the call
                                                                                        // below always has both values from the same
                                                                                        // instruction.
                                                                                        Object target;
                                                                                        Object argument;
                                                                                        try {
                                                                                            // Codes that break a label jump to that label's
                                                                                            // tail; the ones that assign pc are plain jumps;
                                                                                            // default finishes the step and advances.
                                                                                            switch (vm.execute(bytecode[pc])) {
                                                                                                case -39:
                                                                                                    pc = 12;
                                                                                                    continue;
                                                                                                case -38:
                                                                                                    break test138;
                                                                                                case -37:
                                                                                                    pc = 52;
                                                                                                    continue;
                                                                                                case -36:
                                                                                                    pc = 82;
                                                                                                    continue;
                                                                                                case -35:
                                                                                                    break compareFlag;
                                                                                                case -34:
                                                                                                    pc = 34;
                                                                                                    continue;
                                                                                                case -33:
                                                                                                    break test120;
                                                                                                case -32:
                                                                                                    pc = 28;
                                                                                                    continue;
                                                                                                case -31:
                                                                                                    break test97;
                                                                                                case -30:
                                                                                                    pc = 31;
                                                                                                    continue;
                                                                                                case -29:
                                                                                                    break test81;
                                                                                                case -28:
                                                                                                    pc = 98;
                                                                                                    continue;
                                                                                                case -27:
                                                                                                    break rethrowTop;
                                                                                                case -26:
                                                                                                    pc = 41;
                                                                                                    continue;
                                                                                                case -25:
                                                                                                    pc = 2;
                                                                                                    continue;
                                                                                                case -24:
                                                                                                    break test50;
                                                                                                case -23:
                                                                                                    break pushShared;
                                                                                                case -22:
                                                                                                    break callIntGetter;
                                                                                                case -21:
                                                                                                    pc = 29;
                                                                                                    continue;
                                                                                                case -20:
                                                                                                    pc = 32;
                                                                                                    continue;
                                                                                                case -19:
                                                                                                    break test40;
                                                                                                case -18:
                                                                                                    break callCount;
                                                                                                // register != 53 && register == 54 holds only for
                                                                                                // 54, which breaks jump52 and resumes at pc 52;
                                                                                                // every other value jumps to 54.
                                                                                                case -17: {
                                                                                                    vm.execute(24);
                                                                                                    int register = vm.intRegister;
                                                                                                    if (register != 53 && register == 54) {
                                                                                                        break jump52;
                                                                                                    }
                                                                                                    pc = 54;
                                                                                                    continue;
                                                                                                }
                                                                                                case -16:
                                                                                                    pc = 10;
                                                                                                    continue;
                                                                                                case -15:
                                                                                                    pc = 43;
                                                                                                    continue;
                                                                                                case -14:
                                                                                                    pc = 35;
                                                                                                    continue;
                                                                                                case -13:
                                                                                                    pc = 36;
                                                                                                    continue;
                                                                                                case -12:
                                                                                                    pc = 1;
                                                                                                    continue;
                                                                                                // Opcode 20 branch: intRegister 0 jumps to 27, any
                                                                                                // other value advances.
                                                                                                case -11: {
                                                                                                    vm.execute(20);
                                                                                                    if (vm.intRegister == 0) {
                                                                                                        pc = 27;
                                                                                                        continue;
                                                                                                    }
                                                                                                    break step;
                                                                                                }
                                                                                                // After intOperand 1 and opcodes 3 and 17 the
                                                                                                // intRegister value replaces the static stateB,
                                                                                                // shared with every other loop and instance.
                                                                                                case -10: {
                                                                                                    vm.intOperand = 1;
                                                                                                    vm.execute(3);
                                                                                                    vm.execute(17);
                                                                                                    stateB = vm.intRegister;
                                                                                                    break step;
                                                                                                }
                                                                                                // Hands the current static stateA to the Interpreter
                                                                                                // through intOperand and opcode 9.
                                                                                                case -9: {
                                                                                                    vm.intOperand = stateA;
                                                                                                    vm.execute(9);
                                                                                                    break step;
                                                                                                }
                                                                                                case -8:
                                                                                                    pc = 126;
                                                                                                    continue;
                                                                                                // The only normal exit; the method returns nothing,
                                                                                                // so any result lives in the Interpreter, the stack
                                                                                                // or the static fields.
                                                                                                case -7:
                                                                                                    return;
                                                                                                case -6:
                                                                                                    pc = 129;
                                                                                                    continue;
                                                                                                // intOperand 2 then opcode 3, then two opcode 4 runs
                                                                                                // supply the target first and the argument second;
                                                                                                // the plain break leads to the one-argument
                                                                                                // reflective call after the switch.
                                                                                                case -5: {
                                                                                                    vm.intOperand = 2;
                                                                                                    vm.execute(3);
                                                                                                    vm.execute(4);
                                                                                                    target = vm.objectRegister;
                                                                                                    vm.execute(4);
                                                                                                    argument = vm.objectRegister;
                                                                                                    break;
                                                                                                }
                                                                                                // The cast needs a StackMachine in objectRegister;
                                                                                                // the Stack object goes to opcode 5 through
                                                                                                // pushResult, skipping the reflective call.
                                                                                                case -4: {
                                                                                                    vm.intOperand = 1;
                                                                                                    vm.execute(3);
                                                                                                    vm.execute(4);
                                                                                                    vm.objectOperand = ((StackMachine) vm.objectRegister).stack;
                                                                                                    break pushResult;
                                                                                                }
                                                                                                case -3:
                                                                                                    pc = 121;
                                                                                                    continue;
                                                                                                case -2:
                                                                                                    pc = 4;
                                                                                                    continue;
                                                                                                case -1:
                                                                                                    pc = 122;
                                                                                                    continue;
                                                                                                default:
                                                                                                    break step;
                                                                                            }
                                                                                        } catch (Throwable caught) {
                                                                                            // A failure in the switch, including a thrown
                                                                                            // ClassCastException from a cast, leaves through
                                                                                            // pushFailed, whose tail presets pc to 53 before
                                                                                            // routing.
                                                                                            error = caught;
                                                                                            break pushFailed;
                                                                                        }
                                                                                        // Reached only from code -5; calls a one-parameter
                                                                                        // method found by rebuilt class, method and
                                                                                        // parameter-type names, passing the argument taken
                                                                                        // from the Interpreter.
                                                                                        Object result;
                                                                                        try {
                                                                                            // The class keys match those of code -8 in interpret
                                                                                            // and of callIntGetter below, so these calls all use
                                                                                            // the same rebuilt class name.
                                                                                            Object[] args = {argument};
                                                                                            result = Class.forName(buildString((byte) -encodedBytes[6],
                                                                                                    (byte) encodedBytes[19], (short) -encodedBytes[10]))
                                                                                                    .getMethod(buildString((byte) encodedBytes[36],
                                                                                                            (byte) encodedBytes[5], (short) 69),
                                                                                                            Class.forName(buildString((byte) encodedBytes[27],
                                                                                                                    (byte) encodedBytes[19], (short) 104)))
                                                                                                    .invoke(target, args);
                                                                                        } catch (Throwable caught) {
                                                                                            try {
                                                                                                Throwable cause = caught.getCause();
                                                                                                if (cause != null) {
                                                                                                    throw cause;
                                                                                                }
                                                                                                throw caught;
                                                                                            } catch (Throwable inner) {
                                                                                                error = inner;
                                                                                                break pushFailed;
                                                                                            }
                                                                                        }
                                                                                        try {
                                                                                            vm.objectOperand = result;
                                                                                        } catch (Throwable caught) {
                                                                                            error = caught;
                                                                                            break pushFailed;
                                                                                        }
                                                                                    }
                                                                                    // Shared tail for codes -5 and -4: opcode 5 receives
                                                                                    // objectOperand and the step ends normally.
                                                                                    try {
                                                                                        vm.execute(5);
                                                                                        break step;
                                                                                    } catch (Throwable caught) {
                                                                                        error = caught;
                                                                                    }
                                                                                }
                                                                                // Preset handler index: the routing below assigns a
                                                                                // pc only for a few ranges and otherwise resumes
                                                                                // wherever pc already points, so this 53 becomes the
                                                                                // default handler.
                                                                                pc = 53;
                                                                                break failed;
                                                                            }
                                                                            // Tail of callCount (code -18). pc is set to 53
                                                                            // before the work, which only matters if the work
                                                                            // fails; on success break step still moves pc to
                                                                            // nextPc, captured before the instruction.
                                                                            pc = 53;
                                                                            Object receiver;
                                                                            try {
                                                                                vm.intOperand = 1;
                                                                                vm.execute(3);
                                                                                vm.execute(4);
                                                                                receiver = vm.objectRegister;
                                                                            } catch (Throwable caught) {
                                                                                error = caught;
                                                                                break failedCall;
                                                                            }
                                                                            // The getter's result is cast to Integer and
                                                                            // unboxed; a null result throws NullPointerException
                                                                            // inside this try and is routed as error. The key
                                                                            // triple matches dispatch -11 and evaluate -14, so
                                                                            // all three call the same rebuilt method.
                                                                            int intValue;
                                                                            try {
                                                                                intValue = (Integer) Class.forName(buildString((byte) -encodedBytes[57],
                                                                                        (byte) encodedBytes[19], (short) encodedBytes[17]))
                                                                                        .getMethod(buildString((byte) encodedBytes[5],
                                                                                                (byte) -encodedBytes[6], (short) -encodedBytes[30]), null)
                                                                                        .invoke(receiver, null);
                                                                            } catch (Throwable caught) {
                                                                                try {
                                                                                    Throwable cause = caught.getCause();
                                                                                    if (cause != null) {
                                                                                        throw cause;
                                                                                    }
                                                                                    throw caught;
                                                                                } catch (Throwable inner) {
                                                                                    error = inner;
                                                                                    break failedCall;
                                                                                }
                                                                            }
                                                                            try {
                                                                                vm.intOperand = intValue;
                                                                                vm.execute(9);
                                                                                break step;
                                                                            } catch (Throwable caught) {
                                                                                error = caught;
                                                                                break failedCall;
                                                                            }
                                                                        }
                                                                        // Tail of test40 (code -19): opcode 25 branch,
                                                                        // intRegister 0 jumps to 40, anything else advances.
                                                                        pc = 53;
                                                                        try {
                                                                            vm.execute(25);
                                                                            if (vm.intRegister == 0) {
                                                                                pc = 40;
                                                                                continue;
                                                                            }
                                                                            break step;
                                                                        } catch (Throwable caught) {
                                                                            error = caught;
                                                                            break failedCall;
                                                                        }
                                                                    }
                                                                    // Tail of callIntGetter (code -22): same pattern as
                                                                    // callCount, with a method name whose seed is the
                                                                    // length key minus 1; the same call appears in
                                                                    // evaluate -12.
                                                                    pc = 53;
                                                                    Object receiver;
                                                                    try {
                                                                        vm.intOperand = 1;
                                                                        vm.execute(3);
                                                                        vm.execute(4);
                                                                        receiver = vm.objectRegister;
                                                                    } catch (Throwable caught) {
                                                                        error = caught;
                                                                        break failedCall;
                                                                    }
                                                                    int intValue;
                                                                    try {
                                                                        Class<?> type = Class.forName(buildString((byte) -encodedBytes[6],
                                                                                (byte) encodedBytes[19], (short) -encodedBytes[10]));
                                                                        byte lengthKey = (byte) encodedBytes[36];
                                                                        intValue = (Integer) type.getMethod(buildString(lengthKey,
                                                                                (byte) (lengthKey - 1), (short) 85), null)
                                                                                .invoke(receiver, null);
                                                                    } catch (Throwable caught) {
                                                                        try {
                                                                            Throwable cause = caught.getCause();
                                                                            if (cause != null) {
                                                                                throw cause;
                                                                            }
                                                                            throw caught;
                                                                        } catch (Throwable inner) {
                                                                            error = inner;
                                                                            // Failures from this call go to failedLate, while
                                                                            // failures of the target fetch went to failedCall;
                                                                            // both reach the routing with pc already 53.
                                                                            break failedLate;
                                                                        }
                                                                    }
                                                                    try {
                                                                        vm.intOperand = intValue;
                                                                        vm.execute(9);
                                                                        break step;
                                                                    } catch (Throwable caught) {
                                                                        error = caught;
                                                                    }
                                                                }
                                                                // Failures that broke out of failedCall join the
                                                                // routing from here.
                                                                break failed;
                                                            }
                                                            // Tail of pushShared (code -23): sends
                                                            // SharedState.value to opcode 5, read at the moment
                                                            // the step runs.
                                                            pc = 53;
                                                            try {
                                                                vm.objectOperand = SharedState.value;
                                                                vm.execute(5);
                                                                break step;
                                                            } catch (Throwable caught) {
                                                                error = caught;
                                                                break failedLate;
                                                            }
                                                        }
                                                        // Tail of test50 (code -24): opcode 26 branch,
                                                        // intRegister 0 jumps to 50, anything else advances.
                                                        pc = 53;
                                                        try {
                                                            vm.execute(26);
                                                            if (vm.intRegister == 0) {
                                                                pc = 50;
                                                                continue;
                                                            }
                                                            break step;
                                                        } catch (Throwable caught) {
                                                            error = caught;
                                                            break failedLate;
                                                        }
                                                    }
                                                    // Tail of rethrowTop (code -27): throws what opcode
                                                    // 27 leaves in objectRegister; the catch just below
                                                    // turns it into a routed failure with pc preset to
                                                    // 53, so a handler range can resume the program.
                                                    pc = 53;
                                                    try {
                                                        vm.execute(27);
                                                        throw (Throwable) vm.objectRegister;
                                                    } catch (Throwable caught) {
                                                        error = caught;
                                                        break failedLate;
                                                    }
                                                }
                                                // Tails of test81, test97 and test120 (codes -29,
                                                // -31, -33): each runs opcode 20, and intRegister 0
                                                // jumps to 81, 97 or 120 respectively.
                                                pc = 53;
                                                try {
                                                    vm.execute(20);
                                                    if (vm.intRegister == 0) {
                                                        pc = 81;
                                                        continue;
                                                    }
                                                    break step;
                                                } catch (Throwable caught) {
                                                    error = caught;
                                                    break failedLate;
                                                }
                                            }
                                            pc = 53;
                                            try {
                                                vm.execute(20);
                                                if (vm.intRegister == 0) {
                                                    pc = 97;
                                                    continue;
                                                }
                                                break step;
                                            } catch (Throwable caught) {
                                                error = caught;
                                                break failedLate;
                                            }
                                        }
                                        pc = 53;
                                        try {
                                            vm.execute(20);
                                            if (vm.intRegister == 0) {
                                                pc = 120;
                                                continue;
                                            }
                                            break step;
                                        } catch (Throwable caught) {
                                            error = caught;
                                            break failedLate;
                                        }
                                    }
                                    // Tail of compareFlag (code -35): after opcode 24, register ==
                                    // 0 || register != 1 holds for every value except 1, which
                                    // jumps to 13; only 1 falls out to the jump52 tail and resumes
                                    // at 52.
                                    pc = 53;
                                    try {
                                        vm.execute(24);
                                        int register = vm.intRegister;
                                        if (register == 0 || register != 1) {
                                            pc = 13;
                                            continue;
                                        }
                                    } catch (Throwable caught) {
                                        error = caught;
                                        break failedLate;
                                    }
                                }
                                // Tail of jump52, reached from code -17 with 54 or from
                                // compareFlag with 1.
                                pc = 52;
                                continue;
                            }
                            // Tail of test138 (code -38): opcode 20 branch, intRegister 0 jumps to
                            // 138, anything else advances.
                            pc = 53;
                            try {
                                vm.execute(20);
                                if (vm.intRegister == 0) {
                                    pc = 138;
                                    continue;
                                }
                                break step;
                            } catch (Throwable caught) {
                                error = caught;
                            }
                        }
                    }
                    // Route the exception to the handler covering this instruction
                    boolean outOfBounds = error instanceof IndexOutOfBoundsException;
                    // Ranges that keep the preset pc of 53: IndexOutOfBoundsException at 13–14,
                    // 22–23 or 45–51, and NullPointerException at 44–45. A match skips the inner
                    // tests and goes straight to opcode 58.
                    if ((!outOfBounds || nextPc < 13 || nextPc > 14) && (!outOfBounds || nextPc < 22 || nextPc > 23)
                            && (!(error instanceof NullPointerException) || nextPc < 44 || nextPc > 45)
                            && (!outOfBounds || nextPc < 45 || nextPc > 51) && (!outOfBounds || nextPc < 46 || nextPc > 51)) {
                        boolean illegalState = error instanceof IllegalStateException;
                        // IllegalStateException at 47–51 resumes at 51.
                        if (illegalState && nextPc >= 47 && nextPc <= 51) {
                            pc = 51;
                        } else if ((!(error instanceof RuntimeException) || nextPc < 82 || nextPc > 83)
                                && (!(error instanceof Exception) || nextPc < 92 || nextPc > 98)) {
                            // UnsupportedOperationException at 98–99 or IllegalStateException at
                            // 116–121 resumes at 51; an UnsupportedOperationException at 98 is
                            // already covered by the Exception 92–98 range and keeps 53.
                            if ((!(error instanceof UnsupportedOperationException) || nextPc < 98 || nextPc > 99)
                                    && (!illegalState || nextPc < 116 || nextPc > 121)) {
                                // Unmatched throwables leave interpretWith through the outer catch
                                // and rethrow, keeping their original type.
                                throw error;
                            }
                            pc = 51;
                        }
                    }
                    // The throwable is handed to the Interpreter through opcode 58, and the loop
                    // resumes at the pc chosen above.
                    vm.objectOperand = error;
                    vm.execute(58);
                    continue;
                }
                // Normal completion of a step; jumps and the handler path skip this through
                // continue.
                pc = nextPc;
            }
        } catch (Throwable undeclared) {
            // rethrow always throws; this throw only closes the method for the compiler.
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs another program on the same loop pattern, with a single advance label: code -28 takes a
     * target, calls a rebuilt no-argument method on it and sends the result through opcode 5;
     * every other non-jump code ends its step at advance. dispatch invokes this method through its
     * code -2 on a StackMachine taken from its own Interpreter, so a run of process can be nested
     * inside a run of dispatch. Unmatched failures escape through rethrow.
     */
    public void process() {
        try {
            // Each call, nested ones included, gets its own Interpreter, so a nested run does not
            // share registers with the run that started it.
            Interpreter vm = new Interpreter(this);

            // Bytecode for the method body
            int[] bytecode = {-1, -2, 98, 75, 99, 100, 12, 30, 32, 101, 102, 103, 32, 15, 104, 105, 31, 106, 53, 11, 18,
                    -3, 19, 21, -4, -5, -6, -7, 107, -8, 108, -8, 55, 7, -9, -2, 109, 31, 7, 32, 34, 53, 11, 81, 21, -3,
                    19, 21, -10, -11, -12, -13, -2, 93, 110, 15, 40, 31, 111, 112, 113, 34, 53, 46, -3, 19, 21, -14, -15,
                    -16, -17, -18, -2, 114, 95, 35, 32, 33, 84, 115, 116, 35, 117, 15, 118, 46, -3, 19, 21, -19, -20,
                    -21, 1, -22, 2, -23, -24, -25, -26, -27, 2, -23, -28, 7, -29, 8, 119, 120, 7, -30, 8, -30, 121, -31,
                    -32, -12, 15, -22, -13, 19, 122, -33, -13, -6, 123, 39, 75, 124, 35, 39, 30, 31, 7, 96, 39, 30, 31,
                    7, 50, 118, 7, -9, 125, -31};

            // Interpretive loop
            int pc = 0;
            // Leaves only through code -30 or an unmatched throwable; after routing the body ends
            // and the loop restarts at the handler pc.
            while (true) {
                int nextPc = pc + 1;
                // Assigned by every catch before it reaches the routing, so it is set whenever the
                // routing runs.
                Throwable error;
                // Breaking advance finishes the step and moves pc to nextPc; breaking failed skips
                // that and enters the routing.
                failed: {
                    advance: {
                        Object target;
                        try {
                            // Only code -28 leaves the switch with a plain break, so the
                            // reflective call after the switch always uses the target it fetched.
                            switch (vm.execute(bytecode[pc])) {
                                case -33:
                                    pc = 1;
                                    continue;
                                // register != 61 && register == 83 holds only for 83, which jumps
                                // to 124; any other value after opcode 24 jumps to 32.
                                case -32: {
                                    vm.execute(24);
                                    int register = vm.intRegister;
                                    if (register != 61 && register == 83) {
                                        pc = 124;
                                        continue;
                                    }
                                    pc = 32;
                                    continue;
                                }
                                case -31:
                                    pc = 27;
                                    continue;
                                // The only normal exit from process.
                                case -30:
                                    return;
                                case -29:
                                    pc = 52;
                                    continue;
                                // intOperand 1, opcodes 3 and 4, then the objectRegister value
                                // becomes the target for the call after the switch.
                                case -28: {
                                    vm.intOperand = 1;
                                    vm.execute(3);
                                    vm.execute(4);
                                    target = vm.objectRegister;
                                    break;
                                }
                                case -27:
                                    pc = 142;
                                    continue;
                                case -26:
                                    pc = 112;
                                    continue;
                                // Opcode 20 branch: intRegister 0 jumps to 99, anything else
                                // advances.
                                case -25: {
                                    vm.execute(20);
                                    if (vm.intRegister == 0) {
                                        pc = 99;
                                        continue;
                                    }
                                    break advance;
                                }
                                // Calls a rebuilt no-argument method and reduces its Boolean
                                // result to 1 or 0 for opcode 9. The method's length key is
                                // encodedBytes[36] - 1, one less than in the Integer getter that
                                // uses encodedBytes[36], so its name is one byte longer.
                                case -24: {
                                    vm.intOperand = 1;
                                    vm.execute(3);
                                    vm.execute(4);
                                    Object receiver = vm.objectRegister;
                                    int booleanValue;
                                    try {
                                        booleanValue = ((Boolean) Class.forName(buildString((byte) -encodedBytes[6],
                                                (byte) encodedBytes[19], (short) -encodedBytes[10]))
                                                .getMethod(buildString((byte) (encodedBytes[36] - 1), (byte) encodedBytes[72],
                                                        (short) 72), null)
                                                .invoke(receiver, null)).booleanValue() ? 1 : 0;
                                    } catch (Throwable caught) {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    }
                                    vm.intOperand = booleanValue;
                                    vm.execute(9);
                                    break advance;
                                }
                                // The cast needs a StackMachine in objectRegister; its Stack
                                // object goes to opcode 5 within this case before the step ends.
                                case -23: {
                                    vm.intOperand = 1;
                                    vm.execute(3);
                                    vm.execute(4);
                                    vm.objectOperand = ((StackMachine) vm.objectRegister).stack;
                                    vm.execute(5);
                                    break advance;
                                }
                                case -22:
                                    pc = 71;
                                    continue;
                                case -21:
                                    pc = 116;
                                    continue;
                                case -20:
                                    pc = 92;
                                    continue;
                                case -19: {
                                    vm.execute(20);
                                    if (vm.intRegister == 0) {
                                        pc = 91;
                                        continue;
                                    }
                                    break advance;
                                }
                                // register != 0 && register == 1 holds only for 1, which jumps to
                                // 110; any other value jumps to 105.
                                case -18: {
                                    vm.execute(24);
                                    int register = vm.intRegister;
                                    if (register != 0 && register == 1) {
                                        pc = 110;
                                        continue;
                                    }
                                    pc = 105;
                                    continue;
                                }
                                case -17:
                                    pc = 72;
                                    continue;
                                case -16:
                                    pc = 30;
                                    continue;
                                case -15:
                                    pc = 28;
                                    continue;
                                case -14: {
                                    vm.execute(20);
                                    if (vm.intRegister == 0) {
                                        pc = 69;
                                        continue;
                                    }
                                    break advance;
                                }
                                // Throws what opcode 27 leaves in objectRegister; the switch's
                                // catch sends it to the routing with the current nextPc.
                                case -13: {
                                    vm.execute(27);
                                    throw (Throwable) vm.objectRegister;
                                }
                                case -12:
                                    pc = 100;
                                    continue;
                                case -11:
                                    pc = 115;
                                    continue;
                                case -10: {
                                    vm.execute(20);
                                    if (vm.intRegister == 0) {
                                        pc = 50;
                                        continue;
                                    }
                                    break advance;
                                }
                                case -9:
                                    pc = 70;
                                    continue;
                                case -8:
                                    pc = 114;
                                    continue;
                                // Only intRegister 48 jumps to 35; any other value after opcode 24
                                // jumps to 70.
                                case -7: {
                                    vm.execute(24);
                                    if (vm.intRegister != 48) {
                                        pc = 70;
                                        continue;
                                    }
                                    pc = 35;
                                    continue;
                                }
                                case -6:
                                    pc = 94;
                                    continue;
                                case -5:
                                    pc = 123;
                                    continue;
                                case -4: {
                                    vm.execute(20);
                                    if (vm.intRegister == 0) {
                                        pc = 26;
                                        continue;
                                    }
                                    break advance;
                                }
                                // Stores the intRegister left by opcodes 3 and 17 into the static
                                // stateB after intOperand 1.
                                case -3: {
                                    vm.intOperand = 1;
                                    vm.execute(3);
                                    vm.execute(17);
                                    stateB = vm.intRegister;
                                    break advance;
                                }
                                // Hands the current static stateA to the Interpreter through
                                // intOperand and opcode 9.
                                case -2: {
                                    vm.intOperand = stateA;
                                    vm.execute(9);
                                    break advance;
                                }
                                case -1:
                                    pc = 119;
                                    continue;
                                // Unlisted codes end the step at advance and pc moves to nextPc.
                                default:
                                    break advance;
                            }
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                        // Reached only from code -28: calls a no-argument method found by rebuilt
                        // names on the fetched target; its class keys match -24 in this loop.
                        Object result;
                        try {
                            result = Class.forName(buildString((byte) -encodedBytes[6], (byte) encodedBytes[19],
                                    (short) -encodedBytes[10]))
                                    .getMethod(buildString((byte) -encodedBytes[30], (byte) encodedBytes[5], (short) 76), null)
                                    .invoke(target, null);
                        } catch (Throwable caught) {
                            // Nesting the unwrap in a try makes error hold the cause when one
                            // exists, and the caught throwable otherwise.
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Throwable inner) {
                                error = inner;
                                break failed;
                            }
                        }
                        // On success control falls out of advance to the pc = nextPc below.
                        try {
                            vm.objectOperand = result;
                            vm.execute(5);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    // The try around the pc update cannot catch anything, since these statements
                    // do not throw.
                    try {
                        pc = nextPc;
                        continue;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                }
                // Route the exception to the handler covering this instruction
                boolean arrayStore = error instanceof ArrayStoreException;
                // 118 is the default handler index here; the tests below replace it for some
                // ranges and leave it for others.
                pc = 118;
                // ArrayStoreException at 1–2 resumes at 122, and ClassCastException at 21–22 keeps
                // 118.
                if (!arrayStore || nextPc < 1 || nextPc > 2) {
                    if (!(error instanceof ClassCastException) || nextPc < 21 || nextPc > 22) {
                        boolean exception = error instanceof Exception;
                        // Any Exception with nextPc 35–51 resumes at 122; the 45–46 range is
                        // already inside 35–51.
                        if ((!exception || nextPc < 35 || nextPc > 51) && (!exception || nextPc < 45 || nextPc > 46)) {
                            boolean outOfBounds = error instanceof IndexOutOfBoundsException;
                            // IndexOutOfBoundsException at 52–70 resumes at 122; being tested
                            // first, it wins over the ranges that follow.
                            if (outOfBounds && nextPc >= 52 && nextPc <= 70) {
                                pc = 122;
                            } else if ((!arrayStore || nextPc < 64 || nextPc > 70)
                                    && (!(error instanceof NullPointerException) || nextPc < 72 || nextPc > 92)
                                    && (!(error instanceof IllegalStateException) || nextPc < 86 || nextPc > 92)
                                    && (!outOfBounds || nextPc < 101 || nextPc > 105)
                                    && (!exception || nextPc < 102 || nextPc > 105)) {
                                // Any throwable not matched yet but with nextPc 106–110, Errors
                                // included, resumes at 51; everything else escapes through
                                // rethrow.
                                if (nextPc < 106 || nextPc > 110) {
                                    throw error;
                                }
                                pc = 51;
                            }
                        } else {
                            pc = 122;
                        }
                    }
                } else {
                    pc = 122;
                }
                // The throwable reaches the Interpreter through opcode 58, and the next loop pass
                // starts at the pc chosen above.
                vm.objectOperand = error;
                vm.execute(58);
            }
        } catch (Throwable undeclared) {
            // rethrow always throws; this throw only closes the method for the compiler.
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs its program with a simpler step shape: every step sits in one try, plain breaks advance
     * pc, and the catch routes failures to handler index 74 or 132. Code -2 runs process on the
     * StackMachine taken from the Interpreter, so that nested run finishes, or throws, inside one
     * dispatch step. Code -25 is the only normal exit, and unmatched failures escape through
     * rethrow.
     */
    public void dispatch() {
        try {
            // This Interpreter is separate from the one process creates for its own run.
            Interpreter vm = new Interpreter(this);

            // Bytecode for the method body
            int[] bytecode = {-1, 2, -2, 126, 127, 11, 79, 80, 128, 44, 12, 30, 89, 129, 130, -3, 15, -4, -5, 131, 39,
                    65, 32, 132, 12, 133, 134, 39, 33, 84, 7, 30, 67, 105, 35, 44, 33, 53, 46, -6, 42, -7, -8, -9, 126,
                    -10, -11, -12, -13, -14, 135, -15, -16, 136, 36, 36, 137, 7, 32, 33, 34, 31, 138, 139, 77, 33, 140,
                    18, -17, 19, 21, -18, -19, -20, -21, 141, -22, 19, 19, 54, -23, 2, -2, 142, 39, 12, 30, 30, 7, 99,
                    33, 143, 100, 80, 144, -3, 1, 130, -24, 145, -15, 146, 147, 7, -23, 8, -25, -20, -5, 148, 81, 21,
                    -6, 19, 21, -26, -27, -28, 149, -22, -29, -16, 150, 151, 21, -17, 19, 21, -30, -31, -32, -33, -21,
                    -34, 1, -4, -9, 19, 19, 54, -35, 92, 54, -23, -36};

            // Interpretive loop
            int pc = 0;
            // Leaves only through code -25 or a throwable no range covers; after routing the body
            // ends and the loop restarts at the handler pc.
            while (true) {
                int nextPc = pc + 1;
                // Each step is wrapped on its own, so a throwable from any case, the nested
                // process call included, is routed with this step's nextPc.
                try {
                    // Codes that break the switch advance pc; those that assign pc and continue
                    // are jumps; -21 throws and -25 returns.
                    switch (vm.execute(bytecode[pc])) {
                        case -36:
                            pc = 52;
                            continue;
                        case -35:
                            pc = 18;
                            continue;
                        // register != 0 && register == 1 holds only for 1, which jumps to 101; any
                        // other value jumps to 77.
                        case -34: {
                            vm.execute(24);
                            int register = vm.intRegister;
                            if (register != 0 && register == 1) {
                                pc = 101;
                                continue;
                            }
                            pc = 77;
                            continue;
                        }
                        // Only intRegister 49 jumps to 144; any other value after opcode 24 jumps
                        // to 121.
                        case -33: {
                            vm.execute(24);
                            if (vm.intRegister != 49) {
                                pc = 121;
                                continue;
                            }
                            pc = 144;
                            continue;
                        }
                        case -32:
                            pc = 50;
                            continue;
                        // Opcode 20 branch: 0 jumps to 130, any other value advances.
                        case -31:
                            pc = 99;
                            continue;
                        case -30: {
                            vm.execute(20);
                            if (vm.intRegister == 0) {
                                pc = 130;
                                continue;
                            }
                            break;
                        }
                        // register != 22 && register == 86 holds only for 86, which jumps back to
                        // 1; any other value jumps to 81.
                        case -29: {
                            vm.execute(24);
                            int register = vm.intRegister;
                            if (register != 22 && register == 86) {
                                pc = 1;
                                continue;
                            }
                            pc = 81;
                            continue;
                        }
                        case -28:
                            pc = 134;
                            continue;
                        case -27:
                            pc = 16;
                            continue;
                        // Opcode 68 branch: intRegister 0 jumps to 117, anything else advances.
                        case -26: {
                            vm.execute(68);
                            if (vm.intRegister == 0) {
                                pc = 117;
                                continue;
                            }
                            break;
                        }
                        case -25:
                            return;
                        case -24:
                            pc = 108;
                            continue;
                        case -23:
                            pc = 44;
                            continue;
                        case -22:
                            pc = 131;
                            continue;
                        // Throws what opcode 27 leaves in objectRegister; the catch below routes
                        // it by this step's nextPc.
                        case -21: {
                            vm.execute(27);
                            throw (Throwable) vm.objectRegister;
                        }
                        case -20:
                            pc = 105;
                            continue;
                        case -19:
                            pc = 107;
                            continue;
                        case -18: {
                            vm.execute(20);
                            if (vm.intRegister == 0) {
                                pc = 73;
                                continue;
                            }
                            break;
                        }
                        // Stores intRegister from opcodes 3 and 17 into the static stateB after
                        // intOperand 1.
                        case -17: {
                            vm.intOperand = 1;
                            vm.execute(3);
                            vm.execute(17);
                            stateB = vm.intRegister;
                            break;
                        }
                        // Hands the current static stateA to the Interpreter through intOperand
                        // and opcode 9.
                        case -16: {
                            vm.intOperand = stateA;
                            vm.execute(9);
                            break;
                        }
                        case -15:
                            pc = 120;
                            continue;
                        case -14:
                            pc = 118;
                            continue;
                        case -13:
                            pc = 75;
                            continue;
                        // Opcode 26 branch: intRegister 0 jumps to 49, anything else advances.
                        case -12: {
                            vm.execute(26);
                            if (vm.intRegister == 0) {
                                pc = 49;
                                continue;
                            }
                            break;
                        }
                        // Calls the rebuilt Integer getter also used in interpretWith's callCount
                        // tail and evaluate -14, then hands the unboxed value to opcode 9; a null
                        // result fails while unboxing and is routed.
                        case -11: {
                            vm.intOperand = 1;
                            vm.execute(3);
                            vm.execute(4);
                            Object receiver = vm.objectRegister;
                            int intValue;
                            try {
                                intValue = (Integer) Class.forName(buildString((byte) -encodedBytes[57],
                                        (byte) encodedBytes[19], (short) encodedBytes[17]))
                                        .getMethod(buildString((byte) encodedBytes[5], (byte) -encodedBytes[6],
                                                (short) -encodedBytes[30]), null)
                                        .invoke(receiver, null);
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            vm.intOperand = intValue;
                            vm.execute(9);
                            break;
                        }
                        // SharedState.value is read when this step runs and handed to opcode 5.
                        case -10: {
                            vm.objectOperand = SharedState.value;
                            vm.execute(5);
                            break;
                        }
                        case -9:
                            pc = 96;
                            continue;
                        case -8:
                            pc = 136;
                            continue;
                        // Opcode 68 branch: intRegister 0 jumps to 43, anything else advances.
                        case -7: {
                            vm.execute(68);
                            if (vm.intRegister == 0) {
                                pc = 43;
                                continue;
                            }
                            break;
                        }
                        // Stores intRegister from opcodes 3 and 17 into the static stateA, which
                        // the other loops read through their stateA codes.
                        case -6: {
                            vm.intOperand = 1;
                            vm.execute(3);
                            vm.execute(17);
                            stateA = vm.intRegister;
                            break;
                        }
                        // Hands the current static stateB to the Interpreter through intOperand
                        // and opcode 9.
                        case -5: {
                            vm.intOperand = stateB;
                            vm.execute(9);
                            break;
                        }
                        case -4:
                            pc = 133;
                            continue;
                        case -3:
                            pc = 141;
                            continue;
                        // The cast needs a StackMachine in objectRegister; process then runs to
                        // completion with its own Interpreter before this step advances, and
                        // anything it throws out is routed here by dispatch's ranges.
                        case -2: {
                            vm.intOperand = 1;
                            vm.execute(3);
                            vm.execute(4);
                            ((StackMachine) vm.objectRegister).process();
                            break;
                        }
                        case -1:
                            pc = 137;
                            continue;
                        default:
                            break;
                    }
                    // Reached by every case that breaks out of the switch.
                    pc = nextPc;
                } catch (Throwable error) {
                    // Route the exception to the handler covering this instruction
                    boolean arrayStore = error instanceof ArrayStoreException;
                    // 74 is the default handler index; ArrayStoreException at 2–3 resumes at 132
                    // instead.
                    pc = 74;
                    if (arrayStore && nextPc >= 2 && nextPc <= 3) {
                        pc = 132;
                    } else if ((!(error instanceof UnsupportedOperationException) || nextPc < 18 || nextPc > 19)
                            && (!(error instanceof IllegalArgumentException) || nextPc < 39 || nextPc > 40)) {
                        boolean exception = error instanceof Exception;
                        // Any Exception with nextPc 52–74 keeps 74; being tested first, this
                        // covers every Exception subtype in that range.
                        if (!exception || nextPc < 52 || nextPc > 74) {
                            boolean numberFormat = error instanceof NumberFormatException;
                            if (numberFormat && nextPc >= 68 && nextPc <= 69) {
                                pc = 132;
                            } else if (!(error instanceof ClassCastException) || nextPc < 82 || nextPc > 96) {
                                // NumberFormatException at 108–118 resumes at 132; it is tested
                                // before the RuntimeException range 112–118, so a
                                // NumberFormatException at 112 goes to 132, not 74.
                                if (!numberFormat || nextPc < 108 || nextPc > 118) {
                                    // Any other RuntimeException at 112–118 or ArrayStoreException
                                    // at 121–122 keeps 74.
                                    if ((!(error instanceof RuntimeException) || nextPc < 112 || nextPc > 118)
                                            && (!arrayStore || nextPc < 121 || nextPc > 122)) {
                                        // Any Exception at 125–131 resumes at 132; everything
                                        // left, Errors included, escapes through rethrow.
                                        if (!exception || nextPc < 125 || nextPc > 131) {
                                            throw error;
                                        }
                                        pc = 132;
                                    }
                                } else {
                                    pc = 132;
                                }
                            }
                        }
                    }
                    // The throwable reaches the Interpreter through opcode 58, and the loop
                    // resumes at the pc chosen above.
                    vm.objectOperand = error;
                    vm.execute(58);
                }
            }
        } catch (Throwable undeclared) {
            // rethrow always throws; this throw only closes the method for the compiler.
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs its program until code -9 returns the Boolean that opcode 27 leaves in objectRegister.
     * Code -37 derives a boolean from intRegister and boxes it through a rebuilt static method
     * before opcode 5 receives it; code -8 passes this object's identity hash to the Interpreter.
     * Failures go to handler index 101 by default, with ranges that select 113, 56 or 25;
     * unmatched failures escape through rethrow.
     */
    public Boolean evaluate() {
        try {
            Interpreter vm = new Interpreter(this);

            // Bytecode for the method body
            int[] bytecode = {-1, -2, 97, -3, 55, 7, -4, 15, -5, -6, -7, 8, 119, -8, 7, -9, -10, 2, -11, -12, -13, -14,
                    -15, -16, -17, -18, 15, -19, 2, -11, -12, -13, -14, 10, 153, 7, -20, -21, -22, -23, 154, 29, 65, 30,
                    155, 106, 57, 21, -24, 19, 21, -25, -26, -27, 1, -19, -18, 15, -28, -29, 156, 112, 35, 50, 118, 11,
                    81, 21, -30, 42, -31, -32, -33, -34, -29, 157, 158, 113, 33, 34, 31, 7, 30, 39, 44, 137, 159, 15, 40,
                    57, 21, -30, 42, -35, -36, -7, 160, -3, 1, -37, -38, -18, 15, -37, -39, 1, -28, 8, -9, 1, -5, 8, -9,
                    -18};

            // Interpretive loop
            int pc = 0;
            while (true) {
                int nextPc = pc + 1;
                // Reset on every pass, so a handler choice never carries over from an earlier
                // failure.
                int handlerPc = 101;
                Throwable error;
                failed: {
                    advance: {
                        // Assigned only by code -37, the only case that leaves the switch with a
                        // plain break, so the boxing call always sees a value from the current
                        // step.
                        boolean flag;
                        try {
                            switch (vm.execute(bytecode[pc])) {
                                case -39:
                                    pc = 74;
                                    continue;
                                case -38:
                                    pc = 39;
                                    continue;
                                // After intOperand 1 and opcodes 3 and 17, any nonzero intRegister
                                // gives true and 0 gives false; the break leads to the boxing call
                                // after the switch.
                                case -37: {
                                    vm.intOperand = 1;
                                    vm.execute(3);
                                    vm.execute(17);
                                    flag = vm.intRegister != 0;
                                    break;
                                }
                                case -36:
                                    pc = 10;
                                    continue;
                                // Opcode 68 branch: intRegister 0 jumps to 95, any other value
                                // continues at nextPc.
                                case -35: {
                                    vm.execute(68);
                                    if (vm.intRegister == 0) {
                                        pc = 95;
                                        continue;
                                    }
                                    pc = nextPc;
                                    continue;
                                }
                                // register != 0 && register == 1 holds only for 1, which jumps to
                                // 111; any other value jumps to 11.
                                case -34: {
                                    vm.execute(24);
                                    int register = vm.intRegister;
                                    if (register != 0 && register == 1) {
                                        pc = 111;
                                        continue;
                                    }
                                    pc = 11;
                                    continue;
                                }
                                case -33:
                                    pc = 2;
                                    continue;
                                case -32:
                                    pc = 96;
                                    continue;
                                // Opcode 68 branch: intRegister 0 jumps to 72, anything else
                                // continues at nextPc.
                                case -31: {
                                    vm.execute(68);
                                    if (vm.intRegister == 0) {
                                        pc = 72;
                                        continue;
                                    }
                                    pc = nextPc;
                                    continue;
                                }
                                // Stores intRegister from opcodes 3 and 17 into the static stateA.
                                case -30: {
                                    vm.intOperand = 1;
                                    vm.execute(3);
                                    vm.execute(17);
                                    stateA = vm.intRegister;
                                    break advance;
                                }
                                // Hands the current static stateB to the Interpreter through
                                // intOperand and opcode 9.
                                case -29: {
                                    vm.intOperand = stateB;
                                    vm.execute(9);
                                    break advance;
                                }
                                case -28:
                                    pc = 16;
                                    continue;
                                case -27:
                                    pc = 26;
                                    continue;
                                case -26:
                                    pc = 54;
                                    continue;
                                // Opcode 20 branch: intRegister 0 jumps to 53, anything else
                                // continues at nextPc.
                                case -25: {
                                    vm.execute(20);
                                    if (vm.intRegister == 0) {
                                        pc = 53;
                                        continue;
                                    }
                                    pc = nextPc;
                                    continue;
                                }
                                // Stores intRegister from opcodes 3 and 17 into the static stateB.
                                case -24: {
                                    vm.intOperand = 1;
                                    vm.execute(3);
                                    vm.execute(17);
                                    stateB = vm.intRegister;
                                    break advance;
                                }
                                // Hands the current static stateA to the Interpreter through
                                // intOperand and opcode 9.
                                case -23: {
                                    vm.intOperand = stateA;
                                    vm.execute(9);
                                    break advance;
                                }
                                case -22:
                                    pc = 7;
                                    continue;
                                case -21:
                                    pc = 109;
                                    continue;
                                // Opcode 152 branch: intRegister 0 jumps to 38, anything else
                                // continues at nextPc.
                                case -20: {
                                    vm.execute(152);
                                    if (vm.intRegister == 0) {
                                        pc = 38;
                                        continue;
                                    }
                                    pc = nextPc;
                                    continue;
                                }
                                case -19:
                                    pc = 73;
                                    continue;
                                // Throws what opcode 27 leaves in objectRegister; the switch's
                                // catch routes it by this step's nextPc.
                                case -18: {
                                    vm.execute(27);
                                    throw (Throwable) vm.objectRegister;
                                }
                                case -17:
                                    pc = 105;
                                    continue;
                                case -16:
                                    pc = 57;
                                    continue;
                                // Opcode 152 branch: intRegister 0 jumps to 24, anything else
                                // continues at nextPc.
                                case -15: {
                                    vm.execute(152);
                                    if (vm.intRegister == 0) {
                                        pc = 24;
                                        continue;
                                    }
                                    pc = nextPc;
                                    continue;
                                }
                                // Same rebuilt Integer getter as dispatch -11; the unboxed value
                                // goes to opcode 9, and a null result fails while unboxing and is
                                // routed.
                                case -14: {
                                    vm.intOperand = 1;
                                    vm.execute(3);
                                    vm.execute(4);
                                    Object receiver = vm.objectRegister;
                                    int intValue;
                                    try {
                                        intValue = (Integer) Class.forName(buildString((byte) -encodedBytes[57],
                                                (byte) encodedBytes[19], (short) encodedBytes[17]))
                                                .getMethod(buildString((byte) encodedBytes[5], (byte) -encodedBytes[6],
                                                        (short) -encodedBytes[30]), null)
                                                .invoke(receiver, null);
                                    } catch (Throwable caught) {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    }
                                    vm.intOperand = intValue;
                                    vm.execute(9);
                                    break advance;
                                }
                                // SharedState.value is read when this step runs and handed to
                                // opcode 5.
                                case -13: {
                                    vm.objectOperand = SharedState.value;
                                    vm.execute(5);
                                    break advance;
                                }
                                // Same rebuilt Integer getter as interpretWith's callIntGetter
                                // tail, with the seed one below the length key.
                                case -12: {
                                    vm.intOperand = 1;
                                    vm.execute(3);
                                    vm.execute(4);
                                    Object receiver = vm.objectRegister;
                                    int intValue;
                                    try {
                                        Class<?> type = Class.forName(buildString((byte) -encodedBytes[6],
                                                (byte) encodedBytes[19], (short) -encodedBytes[10]));
                                        byte lengthKey = (byte) encodedBytes[36];
                                        intValue = (Integer) type.getMethod(buildString(lengthKey, (byte) (lengthKey - 1),
                                                (short) 85), null).invoke(receiver, null);
                                    } catch (Throwable caught) {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    }
                                    vm.intOperand = intValue;
                                    vm.execute(9);
                                    break advance;
                                }
                                // The cast needs a StackMachine in objectRegister; its Stack
                                // object goes to opcode 5 within this case.
                                case -11: {
                                    vm.intOperand = 1;
                                    vm.execute(3);
                                    vm.execute(4);
                                    vm.objectOperand = ((StackMachine) vm.objectRegister).stack;
                                    vm.execute(5);
                                    break advance;
                                }
                                // register != 0 && register == 1 holds only for 1, which jumps to
                                // 102; any other value jumps to 98. Code -6 is the mirror image,
                                // sending 1 to 98 and the rest to 102.
                                case -10: {
                                    vm.execute(24);
                                    int register = vm.intRegister;
                                    if (register != 0 && register == 1) {
                                        pc = 102;
                                        continue;
                                    }
                                    pc = 98;
                                    continue;
                                }
                                // The only normal exit: the value left by opcode 27 is cast to
                                // Boolean, and a value of another type throws ClassCastException
                                // inside the try and is routed.
                                case -9: {
                                    vm.execute(27);
                                    return (Boolean) vm.objectRegister;
                                }
                                // Passes superHashCode of the StackMachine in objectRegister, the
                                // Object identity hash, to the Interpreter through opcode 9; the
                                // cast fails if objectRegister holds another type.
                                case -8: {
                                    vm.intOperand = 1;
                                    vm.execute(3);
                                    vm.execute(4);
                                    vm.intOperand = ((StackMachine) vm.objectRegister).superHashCode();
                                    vm.execute(9);
                                    break advance;
                                }
                                case -7:
                                    pc = 107;
                                    continue;
                                case -6: {
                                    vm.execute(24);
                                    int register = vm.intRegister;
                                    if (register != 0 && register == 1) {
                                        pc = 98;
                                        continue;
                                    }
                                    pc = 102;
                                    continue;
                                }
                                case -5:
                                    pc = 9;
                                    continue;
                                case -4:
                                    pc = 59;
                                    continue;
                                case -3:
                                    pc = 1;
                                    continue;
                                // Only intRegister 14 jumps to 28; any other value after opcode 24
                                // jumps to 17.
                                case -2: {
                                    vm.execute(24);
                                    if (vm.intRegister != 14) {
                                        pc = 17;
                                        continue;
                                    }
                                    pc = 28;
                                    continue;
                                }
                                case -1:
                                    pc = 4;
                                    continue;
                                default:
                                    break advance;
                            }
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                        // Reached only from code -37: a static method taking one primitive boolean
                        // is found by rebuilt class and method names and called with a null
                        // target, so its return value is what opcode 5 receives.
                        Object boxed;
                        try {
                            // flag is autoboxed into the argument array, and reflection unboxes it
                            // again to match the boolean.class parameter.
                            Object[] args = {flag};
                            boxed = Class.forName(buildString((byte) -encodedBytes[57], (byte) encodedBytes[19], (short) 88))
                                    .getMethod(buildString((byte) encodedBytes[101], (byte) -encodedBytes[20],
                                            (short) (encodedBytes[0] + 1)), boolean.class)
                                    .invoke(null, args);
                        } catch (Throwable caught) {
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Throwable inner) {
                                error = inner;
                                break failed;
                            }
                        }
                        try {
                            vm.objectOperand = boxed;
                            vm.execute(5);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    try {
                        pc = nextPc;
                        continue;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                }
                // Route the exception to the handler covering this instruction
                if (nextPc >= 12 && nextPc <= 16) {
                    handlerPc = 113;
                } else {
                    // RuntimeException at 18–25 keeps 101; tested first, it also covers the
                    // IllegalArgumentException range 19–25 that follows.
                    boolean runtime = error instanceof RuntimeException;
                    if (!runtime || nextPc < 18 || nextPc > 25) {
                        if (!(error instanceof IllegalArgumentException) || nextPc < 19 || nextPc > 25) {
                            // RuntimeException at 20–25 or any Exception at 21–22 keeps 101.
                            if ((!runtime || nextPc < 20 || nextPc > 25)
                                    && (!(error instanceof Exception) || nextPc < 21 || nextPc > 22)) {
                                // Any throwable with nextPc 33–39 resumes at 56, which includes a
                                // NullPointerException at 39.
                                if (nextPc >= 33 && nextPc <= 39) {
                                    handlerPc = 56;
                                } else {
                                    boolean nullPointer = error instanceof NullPointerException;
                                    // NullPointerException at 40 resumes at 25;
                                    // UnsupportedOperationException at 48–49, ClassCastException
                                    // at 59–60 and NullPointerException at 68–69 keep 101.
                                    if (!nullPointer || nextPc < 39 || nextPc > 40) {
                                        if ((!(error instanceof UnsupportedOperationException) || nextPc < 48 || nextPc > 49)
                                                && (!(error instanceof ClassCastException) || nextPc < 59 || nextPc > 60)
                                                && (!nullPointer || nextPc < 68 || nextPc > 69)) {
                                            // NumberFormatException at 74–75 resumes at 25;
                                            // IndexOutOfBoundsException at 91–96 keeps 101.
                                            if (!(error instanceof NumberFormatException) || nextPc < 74 || nextPc > 75) {
                                                if (!(error instanceof IndexOutOfBoundsException) || nextPc < 91
                                                        || nextPc > 96) {
                                                    // An unmatched throwable escapes through the outer
                                                    // catch and rethrow with its original type.
                                                    throw error;
                                                }
                                            } else {
                                                handlerPc = 25;
                                            }
                                        }
                                    } else {
                                        handlerPc = 25;
                                    }
                                }
                            }
                        } else {
                            handlerPc = 25;
                        }
                    }
                }
                // The throwable reaches the Interpreter through opcode 58 before running resumes
                // at handlerPc.
                vm.objectOperand = error;
                vm.execute(58);
                pc = handlerPc;
            }
        } catch (Throwable undeclared) {
            // rethrow always throws; this throw only closes the method for the compiler.
            throw rethrow(undeclared);
        }
    }

    /**
     * Throws its argument unchanged: the cast to T is erased at run time, so a checked throwable
     * passes without wrapping and callers need no throws clause. The RuntimeException return type
     * lets callers write throw rethrow(e), which satisfies the compiler's flow checks even though
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * StackMachine extends Object directly, so this returns Object's identity-based hashCode for
     * the instance; evaluate's code -8 passes it to the Interpreter.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
