/*
 * Builds two string constants at interface initialization from an encoded byte table instead of
 * from literals. Each constant's initializer derives five seeds from fixed numbers and Android
 * framework values, then calls decodeString. decodeString reads decodeTable backwards and forms
 * each character as a running sum of transformed bytes. Interface fields initialize in declaration
 * order, so keyBase, keyIndex and keyMask are already set when the string constants are computed.
 */
package com.pelvinex.vac.tc.emvconverter.Exception;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.DecoderState;
import com.pelvinex.vac.tc.emvconverter.model.ALMessageCDO;
import com.pelvinex.vac.tc.emvconverter.model.TransactionCompletion;

public interface TCErrorTypes {
  
    int keyBase = initKeyBase();
    
    private static int initKeyBase()
    {
        return -1733297919;
    }
    
    int keyIndex = initKeyIndex();
    
    private static int initKeyIndex()
    {
        return 24600469;
    }

    short[] decodeBuffer = null;
    
    int keyMask = initKeyMask();
    
    private static int initKeyMask()
    {
        return 1655571934;
    }
    
    /**
     * Source bytes for both constants; decodeString indexes into it with positions computed from
     * the seeds and walks downward, so each computed index must stay inside the array.
     */
    byte[] decodeTable = {67,100,106,-118,101,106,-108,-70,-65,46,103,-101,-68,-77,105,82,98,-111,-102,117,101,-50,55,-98,-102,-43,78,-100,106,67,-104,102,-101,-106,-34,41,108,-109,-102,-104,102,-126,-82,105,82,98,-111,-102,117,101,-50,55,-98,-102,-43,78,-100,106};
    
    String HOOK_DETECTED = initHookDetected();
    
    private static String initHookDetected()
    {
        // Each seed is a fixed number adjusted by a framework value, either shifted bits of a
        // ViewConfiguration size or a float's sign mapped to -1, 0 or 1, so the decoded text
        // depends on those runtime results.
        byte xorKey = (byte) (ViewConfiguration.getEdgeSlop() >> 16);
        float minVolume = AudioTrack.getMinVolume();
        int indexSeed = -1675188750 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1));
        int lengthSeed = -71 - TextUtils.lastIndexOf("", '0', 0, 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int charSeed = (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)) + 100533176;
        short byteOffset = (short) View.MeasureSpec.getSize(0);
        Object[] result = new Object[1];
        decodeString(xorKey, indexSeed, lengthSeed, charSeed, byteOffset, result);
        // Interning lets the constant be compared by reference with any other interned copy of the
        // same text.
        return ((String)result[0]).intern();
    }

    String SUPER_USER_PERMISSION_DETECTED = initSuperUserPermissionDetected();
    
    private static String initSuperUserPermissionDetected()
    {
        byte xorKey = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
        int indexSeed = -1675188721 - ExpandableListView.getPackedPositionGroup(0L);
        int lengthSeed = -70 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        long l = ExpandableListView.getPackedPositionForChild(0, 0);
        int charSeed = 100533178 + (l < 0L ? -1 : (l == 0L ? 0 : 1));
        short byteOffset = (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] result = new Object[1];
        decodeString(xorKey, indexSeed, lengthSeed, charSeed, byteOffset, result);
        return ((String)result[0]).intern();
    }

    // Rebuilds an encoded string from the tables and stores it in result[0].
    private static void decodeString(byte xorKey, int indexSeed, int lengthSeed, int charSeed, short byteOffset, Object[] result)
    {
        DecoderState state = new DecoderState(0);
        StringBuilder builder = new StringBuilder();
        // A result of -1 from combine switches to reading the length from the table itself and
        // shifts the start position by one.
        int textSize = TransactionCompletion.combine(lengthSeed, keyMask);
        int textStart;
        if (textSize == -1) {
            textStart = 1;
        } else {
            textStart = 0;
        }
        if (textStart != 0) {
            byte[] decodedText = decodeTable;
            if (decodedText != null) {
                int length = decodedText.length;
                byte[] decodedTable = new byte[length];
                for (int i = 0; i < length; i++) {
                    decodedTable[i] = ODAException.decodeByte(decodedText[i]);
                }
                decodedText = decodedTable;
            }
            if (decodedText != null) {
                // Only the low byte of the long constant survives the casts, and the sum is
                // truncated to a signed byte, so a length of zero or below leaves the builder
                // empty and the result is an empty string.
                textSize = (byte) ((byte) (int) (decodeTable[TransactionCompletion.combine(indexSeed, keyIndex)]
                        ^ 0xd01eb6c062ae059bL) + (int) (keyMask ^ 0xd01eb6c062ae059bL));
            } else {
                textSize = (short) ((short) (int) (decodeBuffer[(int) (keyIndex ^ 0xd01eb6c062ae059bL) + indexSeed]
                        ^ 0xd01eb6c062ae059bL) + (int) (keyMask ^ 0xd01eb6c062ae059bL));
            }
        }
        if (textSize > 0) {
            // Counts back from the end of the text, since the loop reads decodeTable[position] and
            // then decrements; a length of 3 reads two bytes, at position and position-1, after
            // the first character.
            state.position = indexSeed + textSize - 2 + (int) (keyIndex ^ 0xd01eb6c062ae059bL) + textStart;
            ((StringBuilder) ALMessageCDO.startDecoding(state, charSeed, keyBase, builder)).append(state.current);
            state.previous = state.current;
            byte[] textData = decodeTable;
            if (textData != null) {
                int length = textData.length;
                byte[] xoredTable = new byte[length];
                for (int i = 0; i < length; i++) {
                    xoredTable[i] = (byte) (int) (textData[i] ^ 0xd01eb6c062ae059bL);
                }
                textData = xoredTable;
            }
            boolean hasData = textData != null;
            // The count starts at 1 because one character is already in the builder, so the loop
            // appends textSize - 1 more.
            state.count = 1;
            while (state.count < textSize) {
                if (hasData) {
                    byte textByte = (byte) (int) (decodeTable[state.position--] ^ 0xd01eb6c062ae059bL);
                    // Each character is the previous one plus the table byte after adding
                    // byteOffset and XOR with xorKey, so changing one table byte shifts every
                    // later character.
                    state.current = (char) (state.previous + ((byte) (textByte + byteOffset) ^ xorKey));
                } else {
                    short textByte = (short) (int) (decodeBuffer[state.position--] ^ 0xd01eb6c062ae059bL);
                    state.current = (char) (state.previous + ((short) (textByte + byteOffset) ^ xorKey));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        result[0] = builder.toString();
    }

}
