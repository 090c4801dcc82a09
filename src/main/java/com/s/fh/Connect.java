/*
 * Builds seven interned strings and seven Billing objects, each from its own offset and mask run
 * through the private decode routine, and hands out the Billing objects through getters. Both the
 * constructor and the getters touch static state: decode holds Terminal.lock while it steps
 * Terminal.position, and every getter reads and rewrites the shared counters flowState and
 * flowCheck. Whether a getter returns or throws depends on those counters, so the order of getter
 * calls across all instances matters.
 */
package com.s.fh;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.e.Terminal;

public final class Connect {
    // Key parts mixed into every decoded character
    private static long cipherKey = 5894745060545289072L;
    // Counters for the opaque checks in the getters
    private static int flowState = 1;
    private static char cipherMask;
    private static int flowCheck;
    private static int cipherSalt;

    /**
     * Assigned once in the constructor from decode output and interned; no shown method reads
     * these.
     */
    private final String firstKey;
    private final String secondKey;
    private final String thirdKey;
    private final String fourthKey;
    private final String fifthKey;
    private final String sixthKey;
    private final String seventhKey;

    /**
     * Each is built with com.s.gr.Build.instance() and a decoded string, and is returned by the
     * getter of the same ordinal.
     */
    private com.s.gr.Billing firstBilling;
    private com.s.gr.Billing secondBilling;
    private com.s.gr.Billing thirdBilling;
    private com.s.gr.Billing fourthBilling;
    private com.s.gr.Billing fifthBilling;
    private com.s.gr.Billing sixthBilling;
    private com.s.gr.Billing seventhBilling;

    public final com.s.gr.Billing getThirdBilling() {
        // With flowState at its initial 1, next is 72 and even, so no throw. flowCheck becomes 72,
        // and flowState becomes (72 + 119) % 128 = 63.
        int next = flowState + 71;
        int nextCheck = next % 128;
        flowCheck = nextCheck;
        if (next % 2 != 0) {
            // Throwing null raises a NullPointerException whenever next is odd.
            throw null;
        }
        com.s.gr.Billing billing = thirdBilling;
        nextCheck += 119;
        flowState = nextCheck % 128;
        return billing;
    }

    // Decodes an obfuscated string into out[0] using a rolling four-slot state
    private static void decode(String initialState, String initialCarry, int offset, String data, char mask, Object[] out) {
        // The ternaries give null for a null argument, so a null seed reaches the clone calls
        // below and fails there.
        char[] input = (char[]) (data != null ? data.toCharArray() : data);
        char[] carrySeed = (char[]) (initialCarry != null ? initialCarry.toCharArray() : initialCarry);
        char[] stateSeed = (char[]) (initialState != null ? initialState.toCharArray() : initialState);
        String decoded;
        // Terminal.position and Terminal.lastChar are static fields shared by every caller, so the
        // whole loop runs under Terminal.lock to stop two decodes interleaving their positions.
        synchronized (Terminal.lock) {
            // The cloned state and carry arrays are changed in place on every step, which keeps
            // the seed arrays untouched.
            char[] state = (char[]) stateSeed.clone();
            char[] carry = (char[]) carrySeed.clone();
            state[0] = (char) (mask ^ state[0]);
            carry[2] += (char) offset;
            int length = input.length;
            char[] output = new char[length];
            Terminal.position = 0;
            while (true) {
                int index = Terminal.position;
                if (index >= length) {
                    break;
                }
                // Each step reads state[i % 4] and carry[(i + 2) % 4], then rewrites slot (i + 3)
                // % 4. At i = 0 it reads state[0] and carry[2], which are the two entries adjusted
                // by mask and offset, and writes slot 3.
                int carryIndex = (index + 2) % 4;
                int slot = (index + 3) % 4;
                int product = state[index % 4] * 32718;
                char carried = carry[carryIndex];
                char next = (char) ((product + carried) % 65535);
                Terminal.lastChar = next;
                // The carry into the rewritten slot is the integer quotient of its product plus
                // carried by 65535, while next above is the remainder of state[i % 4]'s product
                // plus carried.
                carry[slot] = (char) ((state[slot] * 32718 + carried) / 65535);
                state[slot] = next;
                int current = Terminal.position;
                // The cast to char keeps only the low 16 bits of the XOR, so only the low 16 bits
                // of cipherKey affect each character.
                output[current] = (char) (int) (next ^ input[current] ^ cipherKey ^ cipherSalt ^ cipherMask);
                Terminal.position = current + 1;
            }
            decoded = new String(output);
        }
        out[0] = decoded;
    }

    public Connect() {
        // Offsets and masks are derived from platform calls with fixed results
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // The ternary is the sign of the nanosecond count (-1, 0 or 1), and the same sign idiom
        // appears in several of the masks and offsets below.
        int firstKeyOffset = -664587216 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        char firstKeyMask = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 23361);
        Object[] firstKeyOut = new Object[1];
        decode("", "", firstKeyOffset, "", firstKeyMask, firstKeyOut);
        // The decode result in out[0] is interned, so equal strings share one instance.
        firstKey = ((String) firstKeyOut[0]).intern();

        int secondKeyOffset = -951951051 - TextUtils.lastIndexOf("", '0', 0, 0);
        char secondKeyMask = (char) (64478 - ImageFormat.getBitsPerPixel(0));
        Object[] secondKeyOut = new Object[1];
        decode("", "", secondKeyOffset, "", secondKeyMask, secondKeyOut);
        secondKey = ((String) secondKeyOut[0]).intern();

        // makeMeasureSpec(0, 0) packs a size of 0 with mode 0, which gives an offset of 0.
        int thirdKeyOffset = View.MeasureSpec.makeMeasureSpec(0, 0);
        char thirdKeyMask = (char) (AndroidCharacter.getMirror('0') + 12915);
        Object[] thirdKeyOut = new Object[1];
        decode("", "", thirdKeyOffset, "", thirdKeyMask, thirdKeyOut);
        thirdKey = ((String) thirdKeyOut[0]).intern();

        // Color.argb(0, 0, 0, 0) is 0, so the offset is -1864744394. The global action key timeout
        // is positive, so its sign is 1 and the mask is 35078.
        int fourthKeyOffset = Color.argb(0, 0, 0, 0) - 1864744394;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        char fourthKeyMask = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 35077);
        Object[] fourthKeyOut = new Object[1];
        decode("", "", fourthKeyOffset, "", fourthKeyMask, fourthKeyOut);
        fourthKey = ((String) fourthKeyOut[0]).intern();

        int fifthKeyOffset = (ViewConfiguration.getTouchSlop() >> 8) - 266509;
        // The Process.getGidForName result is subtracted from -1 and then cast to char.
        char fifthKeyMask = (char) (-1 - android.os.Process.getGidForName(""));
        Object[] fifthKeyOut = new Object[1];
        decode("", "", fifthKeyOffset, "", fifthKeyMask, fifthKeyOut);
        fifthKey = ((String) fifthKeyOut[0]).intern();

        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The thread CPU time is compared against -1 rather than 0, so any time of 0 or more gives
        // 1 and the offset is 1757261879.
        int sixthKeyOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1757261878;
        char sixthKeyMask = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 48364);
        Object[] sixthKeyOut = new Object[1];
        decode("", "", sixthKeyOffset, "", sixthKeyMask, sixthKeyOut);
        sixthKey = ((String) sixthKeyOut[0]).intern();

        int seventhKeyOffset = (ViewConfiguration.getEdgeSlop() >> 16) - 1769302960;
        long threadTimeMillis = SystemClock.currentThreadTimeMillis();
        char seventhKeyMask = (char) ((threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1) + 33890);
        Object[] seventhKeyOut = new Object[1];
        decode("", "", seventhKeyOffset, "", seventhKeyMask, seventhKeyOut);
        seventhKey = ((String) seventhKeyOut[0]).intern();

        // Each Billing object is built the same way as the key of the same ordinal: its own offset
        // and mask go through decode, the result is interned, and it is passed to the Billing
        // constructor.
        int firstBillingOffset = -664587217 - View.resolveSizeAndState(0, 0, 0);
        char firstBillingMask = (char) (23360 - (KeyEvent.getMaxKeyCode() >> 16));
        Object[] firstBillingOut = new Object[1];
        decode("", "", firstBillingOffset, "", firstBillingMask, firstBillingOut);
        String firstBillingKey = ((String) firstBillingOut[0]).intern();
        firstBilling = new com.s.gr.Billing(com.s.gr.Build.instance(), firstBillingKey);

        int secondBillingOffset = (ViewConfiguration.getTapTimeout() >> 16) - 951951050;
        char secondBillingMask = (char) (64479 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
        Object[] secondBillingOut = new Object[1];
        decode("", "", secondBillingOffset, "", secondBillingMask, secondBillingOut);
        String secondBillingKey = ((String) secondBillingOut[0]).intern();
        secondBilling = new com.s.gr.Billing(com.s.gr.Build.instance(), secondBillingKey);

        int thirdBillingOffset = Color.argb(0, 0, 0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        char thirdBillingMask = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 12962);
        Object[] thirdBillingOut = new Object[1];
        decode("", "", thirdBillingOffset, "", thirdBillingMask, thirdBillingOut);
        String thirdBillingKey = ((String) thirdBillingOut[0]).intern();
        thirdBilling = new com.s.gr.Billing(com.s.gr.Build.instance(), thirdBillingKey);

        // For 0L, getPackedPositionType gives the group type 0, so this offset equals
        // fourthKeyOffset. TextUtils.indexOf finds no '0' in an empty string and returns -1, so
        // the mask is 35078, the same as fourthKeyMask.
        int fourthBillingOffset = -1864744394 - ExpandableListView.getPackedPositionType(0L);
        char fourthBillingMask = (char) (TextUtils.indexOf("", '0', 0) + 35079);
        Object[] fourthBillingOut = new Object[1];
        decode("", "", fourthBillingOffset, "", fourthBillingMask, fourthBillingOut);
        String fourthBillingKey = ((String) fourthBillingOut[0]).intern();
        fourthBilling = new com.s.gr.Billing(com.s.gr.Build.instance(), fourthBillingKey);

        int fifthBillingOffset = -266509 - Color.argb(0, 0, 0, 0);
        char fifthBillingMask = (char) KeyEvent.keyCodeFromString("");
        Object[] fifthBillingOut = new Object[1];
        decode("", "", fifthBillingOffset, "", fifthBillingMask, fifthBillingOut);
        String fifthBillingKey = ((String) fifthBillingOut[0]).intern();
        fifthBilling = new com.s.gr.Billing(com.s.gr.Build.instance(), fifthBillingKey);

        // getThreadPriority(0) reads the calling thread's priority, and adding 20 before the shift
        // by 6 makes the shift yield 0 for priorities in the usual -20 to 19 range.
        int sixthBillingOffset = 1757261879 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        char sixthBillingMask = (char) (ImageFormat.getBitsPerPixel(0) + 48365);
        Object[] sixthBillingOut = new Object[1];
        decode("", "", sixthBillingOffset, "", sixthBillingMask, sixthBillingOut);
        String sixthBillingKey = ((String) sixthBillingOut[0]).intern();
        sixthBilling = new com.s.gr.Billing(com.s.gr.Build.instance(), sixthBillingKey);

        int seventhBillingOffset = -1769302960 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        char seventhBillingMask = (char) (33891 - KeyEvent.normalizeMetaState(0));
        Object[] seventhBillingOut = new Object[1];
        decode("", "", seventhBillingOffset, "", seventhBillingMask, seventhBillingOut);
        String seventhBillingKey = ((String) seventhBillingOut[0]).intern();
        seventhBilling = new com.s.gr.Billing(com.s.gr.Build.instance(), seventhBillingKey);
    }

    public final com.s.gr.Billing getFirstBilling() {
        // flowState is read before the check, so the result depends on earlier getter calls. From
        // the initial 1, next is 120, which is even, so it returns.
        int state = flowState;
        com.s.gr.Billing billing = firstBilling;
        int next = state + 119;
        flowCheck = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return billing;
    }

    public final com.s.gr.Billing getSecondBilling() {
        // From the initial flowState of 1, next is 44, which is even, so the field is returned.
        // Only flowCheck is rewritten; flowState is left as it was.
        int next = flowState + 43;
        flowCheck = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return secondBilling;
    }

    public final com.s.gr.Billing getFifthBilling() {
        // From flowState 1, next is 106, which is even, so fifthBilling is returned.
        int next = flowState + 105;
        flowCheck = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return fifthBilling;
    }

    public final com.s.gr.Billing getFourthBilling() {
        // From flowState 1, next is 28, which is even, so it returns without throwing.
        int next = flowState + 27;
        flowCheck = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return fourthBilling;
    }

    public final com.s.gr.Billing getSixthBilling() {
        // The roles are reversed here: flowCheck is read and flowState is written, and the throw
        // comes on an even value. From flowCheck 0, next is 27, which is odd, so sixthBilling is
        // returned.
        int next = flowCheck + 27;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return sixthBilling;
    }

    public final com.s.gr.Billing getSeventhBilling() {
        // From flowCheck 0, next is 113, which is odd, so it returns. flowState becomes 113, and
        // flowCheck becomes (113 + 23) % 128 = 8.
        int next = flowCheck + 113;
        int nextState = next % 128;
        flowState = nextState;
        if (next % 2 == 0) {
            throw null;
        }
        com.s.gr.Billing billing = this.seventhBilling;
        nextState += 23;
        flowCheck = nextState % 128;
        return billing;
    }
}
