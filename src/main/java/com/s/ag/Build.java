/*
 * Holds static tables and cursor pairs that the class initializer fills in a fixed order, plus a
 * helper that rebuilds a string from a start value and a run of byte deltas. The static block
 * first assigns the blank finals, then resets each cursor pair both through its init method and
 * directly, then loads keyChars, seed, the two flags and chunkTable. decodeString reads
 * encodedBytesC and turns its three arguments into a length, a start value and a start index. Each
 * instance carries only the mode value set by the constructor.
 */
package com.s.ag;
import com.s.dt.Connect;

/**
 * Declared final, so the class cannot be subclassed.
 */
public final class Build implements Connect {
    /**
     * Final and initialised to null, so it stays null for the life of the class.
     */
    private final static byte[] encodedBytesA = null;
    private final static int keyIndexB;
    /**
     * Blank final assigned once in the static block; decodeString reads it as its delta source.
     */
    private final static byte[] encodedBytesC;

    private final static int keyIndexD = 0;

    /**
     * Reset to 0 and 1 by initTablesB and again by the direct assignments that follow it in the
     * static block.
     */
    private static int innerCursor, innerNextIndex;

    /**
     * Reset to 0 and 1 by initTablesA and again directly right after that call.
     */
    private static int cursor, nextIndex;

    /**
     * Filled with 35 chars in the static block.
     */
    private static char[] keyChars;

    private static int seed;

    /**
     * Both flags are set true in the static block.
     */
    private static boolean ready, useChunks;

    private static char[] chunkTable;

    /**
     * Set to 4 by the only constructor and fixed from then on.
     */
    private final int mode;

    static {
        // A blank static final must be assigned exactly once before the initializer ends, so both
        // assignments are needed for the class to compile.
        keyIndexB = 0;
        encodedBytesC = null;
        // Each pair ends at 0 and 1 whichever of the reset call or the direct assignments runs
        // last.
        initTablesB();
        innerCursor = 0;
        innerNextIndex = 1;
        initTablesA();
        cursor = 0;
        nextIndex = 1;
        keyChars = new char[]{'\u2bbd', '\u2bb0', '\u2bf1', '\u2bab', '\u2ba2', '\u2baf', '\u2bb8', '\u2bae', '\u2bb1',
                '\u2bac', '\u2bbe', '\u2bf0', '\u2bbf', '\u2baa', '\u2bb7', '\u2bb4', '\u2bf6', '\u2bad', '\u2ba8',
                '\u2ba0', '\u2bba', '\u2bbc', '\u2bb6', '\u2bb3', '\u2bb2', '\u2bfc', '\u2b85', '\u2ba9', '\u2bbb',
                '\u2bb9', '\u2ba4', '\u2bf3', '\u2bfa', '\u2ba6', '\u2bf4'};
        seed = -1603065341;
        ready = true;
        useChunks = true;
        chunkTable = new char[]{'\u5110', '\u5146', '\u514b', '\u514e', '\u5148', '\u5144', '\u514e', '\u514d', '\u511a',
                '\u5151', '\u5148', '\u5148', '\u5150', '\u5157', '\u5148', '\u5141', '\u5140', '\u514e', '\u5152',
                '\u5144', '\u5144', '\u516e', '\u5172', '\u5148', '\u514f', '\u514f', '\u514a', '\u5153', '\u5152',
                '\u516c', '\u516d', '\u5134', '\u516d', '\u5153', '\u5151', '\u5148', '\u5148', '\u5150', '\u5157',
                '\u5148', '\u5141', '\u5140', '\u514e', '\u5152', '\u5144', '\u5144', '\u516e', '\u516e', '\u514a',
                '\u514f', '\u5150', '\u5155', '\u5155', '\u5173', '\u5172', '\u5148', '\u514f', '\u514f', '\u514a',
                '\u5153', '\u5152', '\u5172', '\u511b', '\u515a', '\u51a2', '\u515f', '\u5158', '\u5159', '\u5118',
                '\u5157', '\u5148', '\u514f', '\u5149', '\u5140', '\u5146', '\u514f', '\u5148', '\u51a6', '\u5024',
                '\u502a', '\u502b', '\u502b', '\u5028', '\u5117', '\u514f', '\u5149', '\u5148', '\u514f', '\u516f',
                '\u5118', '\u5153', '\u5164', '\u51a6', '\u515c', '\u51a3', '\u5147', '\u5148', '\u51a6', '\u51a1',
                '\u51ab', '\u51a5', '\u511e', '\u51a3', '\u51a4', '\u51ab', '\u51a7', '\u51a0', '\u515d', '\u51a3',
                '\u51a8', '\u503d', '\u503e', '\u5035', '\u5039', '\u503d', '\u503c', '\u5038', '\u5035', '\u503f',
                '\u5001', '\u5000', '\u511b', '\u514d', '\u5153', '\u5148', '\u5148', '\u5148', '\u5147', '\u514b',
                '\u514f', '\u514e', '\u514a', '\u5147', '\u5149', '\u5153', '\u5119', '\u5157', '\u5119', '\u5150',
                '\u514a', '\u5141', '\u5147', '\u5149', '\u514b', '\u5149', '\u514d', '\u516c', '\u5110', '\u514d',
                '\u5155', '\u5157', '\u5151', '\u514e', '\u5145', '\u5147', '\u5148', '\u5156', '\u5174', '\u51a8',
                '\u5031', '\u5031', '\u5030', '\u502f', '\u502a', '\u5032', '\u5030', '\u503b', '\u5039', '\u503a',
                '\u51bc', '\u5186', '\u51bd', '\u518f', '\u514b', '\u51bf', '\u518b', '\u5188', '\u518a', '\u514b',
                '\u518f', '\u518d', '\u518e', '\u51b9', '\u518e', '\u518f', '\u514b', '\u5134', '\u5172', '\u5155',
                '\u5155', '\u5150', '\u514f', '\u514a', '\u516d', '\u516b', '\u5146', '\u5148', '\u517a', '\u51f7',
                '\u51da', '\u51da', '\u51d5', '\u51cc', '\u51cf', '\u51f2', '\u51f5', '\u51d3', '\u51cb', '\u51cd',
                '\u5150', '\u502a', '\u5007', '\u5003', '\u5003', '\u5003', '\u5004', '\u5024', '\u51dc', '\u503f',
                '\u5001', '\u5117', '\u5168', '\u516a', '\u514b', '\u5149', '\u514c', '\u5148', '\u516b', '\u516d',
                '\u5153', '\u5150', '\u5150', '\u5152', '\u514b', '\u51e8', '\u51e6', '\u51f3', '\u51ec', '\u51ea',
                '\u51f3', '\u51ee', '\u51eb', '\u51e8', '\u51ec', '\u5169', '\u51b4', '\u51b4', '\u51b9', '\u515e',
                '\u515f', '\u5183', '\u51bb', '\u5157', '\u515f', '\u5183', '\u51b5', '\u51ae', '\u51ad', '\u51ac',
                '\u51b6', '\u51b9', '\u51b9', '\u511a', '\u5150', '\u5152', '\u514d', '\u5148', '\u5148', '\u5149',
                '\u5111', '\u515c', '\u51bb', '\u5183', '\u5183', '\u515d', '\u51a0', '\u5180', '\u51bc', '\u51bb',
                '\u51bf', '\u51a0', '\u51aa', '\u5180', '\u51b8', '\u5182', '\u51a7', '\u5134', '\u5172', '\u5155',
                '\u514d', '\u516a', '\u510d', '\u516d', '\u5148', '\u5146', '\u516b', '\u516d', '\u514a', '\u514f',
                '\u5150', '\u5155', '\u5155', '\u5172', '\u5114', '\u516d', '\u510c', '\u5172', '\u5155', '\u5155',
                '\u5150', '\u514f', '\u514a', '\u516d', '\u5170', '\u514e', '\u5146', '\u5114', '\u516d', '\u510c',
                '\u5171', '\u5157', '\u5151', '\u5173', '\u516b', '\u5146', '\u5134', '\u516a', '\u514a', '\u5153',
                '\u5152', '\u516c', '\u511f', '\u514d', '\u5145', '\u5149', '\u514e', '\u514c', '\u516c', '\u5170',
                '\u5155', '\u5152', '\u5148', '\u5149', '\u514b', '\u514f', '\u5172', '\u5172', '\u514f', '\u5169',
                '\u5172', '\u5155', '\u5155', '\u5172', '\u514d', '\u51fb', '\u51fd', '\u51fd', '\u5199', '\u51e3',
                '\u51fa', '\u51f9', '\u51fe', '\u519e', '\u5197', '\u51f2', '\u51c3', '\u51fd', '\u51f5', '\u51f6'};
    }

    // Sets the inner cursor pair to its starting place.
    private static void initTablesB() {
        innerCursor = 0;
        innerNextIndex = 1;
    }

    // Sets the cursor pair to its starting place.
    private static void initTablesA() {
        cursor = 0;
        nextIndex = 1;
    }

    // Builds a string by accumulating byte deltas from encodedBytesC.
    private static String decodeString(int i, short s, short s1) {
        byte[] source = encodedBytesC;
        // s1 = 0 gives length 1 and s1 = -2 gives 5; s1 of 1 or more makes length negative, so new
        // byte[] throws NegativeArraySizeException.
        int length = 1 - s1 * 2;
        int value = 67 - s * 3;
        // Each step of i moves the start index back by three: i = 0 gives 3, i = 1 gives 0.
        int index = 3 - i * 3;
        byte[] out = new byte[length];
        int pos;
        if (source == null) {
            pos = 0;
            // With no source the start index is added into the first value: for i = 0 and s = 0,
            // value becomes 67 + 3 = 70.
            value = index + value;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            // Stores the value cast to a byte, so values outside -128 to 127 wrap around.
            out[pos] = (byte) value;
            index++;
            // The length check sits after the store and before the read, so a one-byte result
            // never reads source.
            if (next == length) {
                // The String(byte[], int) constructor with high byte 0 gives one char per byte,
                // each with that byte's low eight bits, in the range 0 to 255.
                return new String(out, 0);
            }
            // Each later byte is the previous value plus source[index], with index advanced by one
            // per stored byte.
            byte delta = source[index];
            pos = next;
            value += delta;
        }
    }

    public Build() {
        mode = 4;
    }
}
