package app.payment;

/**
 * Holds four byte arrays. Setters store the caller's array and getters return the stored one, so
 * neither side gets a copy.
 */
public class KeyBuffers {

    /**
     * Both counters are static, so every instance shares them. Each call on any instance changes
     * what the next call on another instance computes.
     */
    private static int sequence = 0;
    private static int seed = 1;
    private byte[] firstBuffer;
    private byte[] secondBuffer;
    private byte[] thirdBuffer;
    private byte[] fourthBuffer;

    /**
     * Stores the reference as given, so later changes the caller makes to the array show through
     * getFourthBuffer.
     */
    public void setFourthBuffer(byte[] buffer) {
        int current = seed + 55;
        sequence = current % 128;
        int flag = current % 2;
        this.fourthBuffer = buffer;
        int value = seed;
        int v1 = value & 1;
        int v2 = ((value |  1) & ~v1) ;
        int v3 = -(-(v1 << 1));
        // (a & b) + (a | b) equals a + b, so combined is seed + 1. For seed 1, v2 is 0, v3 is 2
        // and combined is 2.
        int combined = (v2 & v3) + (v2 | v3);
        sequence = combined % 128;
        int remainder = combined % 2;
    }

    public void setSecondBuffer(byte[] newBuffer) {
        int first = sequence;
        int andVal = first & 13;
        int orVal = (first ^ 13) | andVal;
        int product = orVal << 1;
        int xorVal = ~first & 13 | (first & ~13);
        // 2 * (a | b) - (a ^ b) equals a + b, so diff is sequence + 13. For sequence 0, this is 26
        // - 13 = 13.
        int diff = product - xorVal;
        seed = diff % 128;
        int mod = diff % 2;
        int branch = mod == 0 ? 58 : 74;
        int A = 0;
        secondBuffer = newBuffer;

        if (branch != 74) {
            int second = 17 / A;
        } else {
            int y = sequence;
            int andY = y & 37;
            int sub = ((y | 37) & ~andY) - ~-(-(andY << 1)) - 1;
            seed = sub % 128;
            int finalMod = sub % 2;
            int I = finalMod != 0 ? 1 : A;
            if (I != 1) {
                ((KeyBuffers) null).hashCode();
            }
        }
    }

    public void setThirdBuffer(byte[] newBuffer) {
        int s = sequence;
        int alpha = 104;
        int and1 = (s & alpha);
        int or1 = s | alpha;
        int total = and1 + or1;
        int not1 = ~total;
        int and2 = total & (~0);
        int shift = and2 << 1;
        // ~total + 2 * total equals total - 1, so div is sequence + 103. For sequence 0, div is
        // 103.
        int div = not1 + shift;
        seed = div % 128;
        int mod = div % 2;
        thirdBuffer = newBuffer;
        int result = seed + 117 - 1 + 0 - 1;
        sequence = result % 128;
        int remainder = result % 2;
        int choice = (remainder != 0) ? 41 : 16;
        if (choice == 41) {
            ((KeyBuffers) null).hashCode();
        }
    }

    public void setFirstBuffer(byte[] newBuffer) {
        int val = seed;

        int and1 = val & 11;
        int or1 = val ^ 11;
        int combined = (or1 | and1) << 1;
        int not1 = ~val;
        int and2 = not1 & 11;
        int finalCombined = and2 | (val & ~11);
        // This is the same identity as in setSecondBuffer, so diff is seed + 11. For seed 1, this
        // is 22 - 10 = 12.
        int diff = combined - finalCombined;

        sequence = diff % 128;
        int check = diff % 2;
        firstBuffer = newBuffer;
        int update = seed + 92 - 1;
        sequence = update % 128;
        int remainder = update % 2;
        int branch = (remainder != 0) ? 14 : 79;

        if (branch != 79) {
            int q = 24;
            int e = q / 0;
        }
    }


    public byte[] getThirdBuffer() {

        int input = sequence;
        int step1 = input ^ 27;
        int step2 = input & 27;
        int step3 = step2 | step1;
        int step4 = step3 << 1;
        int step5 = -step1;
        int step6 = ~step5;
        int step7 = step4 - step6;
        // step7 works out to input + 28, so step8 is sequence + 27.
        int step8 = step7 - 1;
        seed = step8 % 128;
        int checkVal = step8 % 2;
        byte[] buffer = thirdBuffer;
        int updateStep = seed + 121;
        sequence = updateStep % 128;
        int moduloStep = updateStep % 2;
        String result = (moduloStep != 0) ? "ResultA" : "ResultB";

        if (result.equals("ResultA")) {
            ((KeyBuffers) null).hashCode();
        }

        return buffer;
    }


    public byte[] getFourthBuffer() {
        int state = seed;
        int overlap = state & 89;
        // ~-x equals x - 1, so adjusted reduces to seed + 89. For seed 1, it is 90.
        int adjusted = ((state ^ 89 | overlap) << 1) - ~-((state | 89) & ~overlap) - 1;

        sequence = adjusted % 128;
        int parity = adjusted % 2;

        byte[] buffer = fourthBuffer;
        int nextSeed = seed + 105;
        sequence = nextSeed % 128;
        int finalCheck = nextSeed % 2;

        return buffer;
    }

    public byte[] getSecondBuffer() {

        int input = sequence;
        int mask1 = input | 99;
        int mask2 = ~(input & 99);
        int intermediate = mask1 << 1;

        // mask2 & mask1 equals input ^ 99, so combined is sequence + 99.
        int combined = intermediate - ~-(mask2 & mask1) - 1;
        seed = combined % 128;
        int staticCondition = combined % 2;
        int staticValue = staticCondition == 0 ? 35 : 7;

        byte[] resultBuffer = secondBuffer;
        if (staticValue != 7) {
            Object[] o = null;
            int b = o.length;
        }

        int di = sequence;
        int id = di & 65;
        int idid = id;
        int did = di | 65;
        int midval = did;
        // (di & 65) + (di | 65) equals di + 65.
        int mdi = midval + idid;
        seed = mdi % 128;
        int parity = mdi % 2;
        return resultBuffer;
    }

        public byte[] getFirstBuffer() {
            int updatedSeed = sequence + 125;
            seed = updatedSeed % 128;
            int parityCheck = updatedSeed % 2;
            byte[] result;

            if (parityCheck != 0) {
                result = firstBuffer;
            } else {
                result = firstBuffer;
                int divide = 18 / 0;
            }

            int newSeed = sequence + 42 - 1;
            seed = newSeed % 128;
            int verify = newSeed % 2;

            if (verify == 0) {
                Object[] arr = null;
                int sizeCheck = arr.length;
            }

            return result;
        }


    /**
     * Argument order does not follow field order. buffer1 goes to thirdBuffer, buffer2 to
     * fourthBuffer and buffer3 to secondBuffer, and firstBuffer stays null.
     */
    public KeyBuffers(byte[] buffer1, byte[] buffer2, byte[] buffer3) {
        this.thirdBuffer = buffer1;
        this.fourthBuffer = buffer2;
        this.secondBuffer = buffer3;
    }

    /**
     * Only first and second are set here. getThirdBuffer and getFourthBuffer return null until
     * their setters run.
     */
    public KeyBuffers(byte[] buffer1, byte[] buffer2) {

        this.firstBuffer = buffer1;
        this.secondBuffer = buffer2;
    }


    /**
     * The wipes act on the very arrays that callers passed in or received from getters, because
     * nothing is copied.
     */
    public void clearBuffers() {

        int input = seed;
        int tempVar1 = input & 49;
        int tempVar2 = (input | 49) & ~tempVar1;
        int tempVar3 = tempVar1 << 1;
        int tempVar4 = -(-tempVar3);
        int tempVar5 = tempVar2 & tempVar4;
        int tempVar6 = tempVar2 | tempVar4;
        // tempVar7 is seed + 49, because the xor part plus twice the and part equals the sum.
        int tempVar7 = -(-(tempVar5 + tempVar6));
        sequence = tempVar7 % 128;
        int tempVar8 = tempVar7 % 2;
        ArrayHelper.wipe(firstBuffer);
        ArrayHelper.wipe(thirdBuffer);
        ArrayHelper.wipe(fourthBuffer);
        ArrayHelper.wipe(secondBuffer);
        int otherSeed = seed;
        int otherCondition = ((otherSeed ^ 44) + ((otherSeed & 44) << 1));
        // otherCondition is seed + 44 and ~x + 2x equals x - 1, so finalCondition is seed + 43.
        int finalCondition = ~otherCondition + ((otherCondition & ~0) << 1);
        sequence = finalCondition % 128;
        int finalCheck = finalCondition % 2;
        boolean isEven = finalCheck == 0;

        if (!isEven) {
            ((KeyBuffers) null).hashCode();
        }
    }
}
