/*
 * Builds a fixed table during class initialization that maps integer tag numbers to EmvTag
 * records, and answers lookups from it through getTag. Each record pairs a tag number with a
 * display name, a list of related tag numbers, a Source of CARD or TERMINAL and a list of Category
 * values. Most keys follow EMV's packing of a one- to three-byte tag into an int; a separate run
 * of negative keys holds entries with upper-case names. The static initializer has to set
 * decodeKey before its single decodeString call, which supplies one entry's name. Two static
 * counters are stepped once by the initializer and again on every getTag call, and their parity
 * decides whether a throwing branch runs.
 */
package com.gardatia.tags;

import android.view.ViewConfiguration;

import com.gardatia.common.DecodeState;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Holds only static state and static methods. The private constructor keeps the class from being
 * instantiated, so callers reach the table only through getTag.
 */
public class EmvTagTable {

    /**
     * Maps each tag number, boxed as Integer, to its EmvTag. It is filled only in the static
     * initializer and afterwards only read, by getTag, and no lock guards it. Class initialization
     * completes before any thread can call getTag, so every thread sees the filled map. The raw
     * HashMap constructor means the compiler does not check the element types here. Because put
     * replaces an existing mapping, registering the same number twice would keep only the later
     * record.
     */
    private static HashMap<Integer, EmvTag> tagMap = new HashMap();
    /**
     * Mixed into every output character by decodeString. It holds no meaningful key until
     * initDecodeKey assigns it, which is why that call opens the static initializer.
     */
    private static long decodeKey;
    /**
     * The field initializer gives 1, but the static initializer overwrites it with 25 before any
     * lookup can happen. From then on every value written to it is odd, and getTag's parity test
     * depends on that rule.
     */
    private static int buildCounter = 1;
    /**
     * Starts at 0 and is written only by getTag, as (buildCounter + 65) % 128. With buildCounter
     * odd, the sum is even. Reducing an even non-negative number modulo 128 leaves it even, so
     * this field is even at every point.
     */
    private static int previousCounter = 0;

    // XOR-decodes an obfuscated string and stores the result in holder[0].
    private static void decodeString(String encoded, int index, Object[] holder) {
        // Turns the input into UTF-16 code units. The loop below transforms them one unit at a
        // time, so the output always has exactly as many units as the input.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The loop keeps its position and multiplier in static fields of DecodeState rather than
        // in locals. Holding this lock makes storing the multiplier, resetting the position,
        // running the loop and building the string one unit of work. Without it, two threads
        // decoding at once could overwrite each other's position partway through and skip or
        // repeat characters.
        synchronized (DecodeState.lock) {
            // The caller's index becomes the per-position multiplier. Character k is XORed with
            // index times k, so position 0 is affected by decodeKey alone, and each later position
            // also gets a term that grows with k.
            DecodeState.multiplier = index;
            char[] out = new char[chars.length];
            // Reset on every call, because the shared field still holds the length left behind by
            // the previous decode.
            DecodeState.index = 0;
            while (DecodeState.index < chars.length) {
                // The char, the product and the long key are widened to long before the XORs. The
                // cast back to char keeps only the low 16 bits, so only the low 16 bits of
                // decodeKey and of the product reach the output. For example, at position 3 with
                // multiplier 41221 the product is 123663, or 0x1E30F, and only 0xE30F takes part
                // in that character.
                out[DecodeState.index] = (char) (chars[DecodeState.index] ^ (DecodeState.multiplier * DecodeState.index) ^ decodeKey);
                DecodeState.index = DecodeState.index + 1;
            }
            // The string is built while the lock is still held, after every position has been
            // written, so it reflects one complete pass with one multiplier.
            result = new String(out);
        }
        // The result leaves through the one-element holder instead of a return value. The caller
        // must pass an array of length at least 1, or this store throws
        // ArrayIndexOutOfBoundsException.
        holder[0] = result;
    }

    /**
     * Public and callable again at any time. Each call stores the same constant, so repeating it
     * leaves decodeKey unchanged, and names decoded earlier are not touched either way.
     */
    public static void initDecodeKey() {
        decodeKey = -7181432231926524575L;
    }

    static {
        // Must come before the decodeString call further down this block, because that call reads
        // decodeKey while it transforms each character.
        initDecodeKey();
        // Each two-byte EMV tag is written in decimal: 40705 is 0x9F01, that is 0x9F times 256
        // plus 0x01. An empty related list means no related tags are recorded. Terminal-sourced
        // entries in this table carry either GENERAL alone or GENERAL together with
        // TRANSACTION_PARAMS and DATA_EXCHANGE, as the two Amount entries that follow do.
        tagMap.put(40705, new EmvTag(40705, "Acquirer Identifier", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(40706, new EmvTag(40706, "Amount, Authorized (Numeric)", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40707, new EmvTag(40707, "Amount, Other (Numeric)", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        // Card-sourced entries usually carry related tag numbers. Every number that appears in any
        // related list of this table is itself a key registered here. This entry uses 112, READ
        // RECORD Response Message Template, and 119, Response Message Template Format 2. Most
        // card-sourced entries have the categories GENERAL and CARD_RESPONSE.
        tagMap.put(40711, new EmvTag(40711, "Application Usage Control", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40712, new EmvTag(40712, "Application Version Number (Card)", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40713, new EmvTag(40713, "Application Version Number (Reader)", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // 48908 is 0xBF0C. The same number also appears in the related lists of later entries,
        // among them Log Entry, Application Capabilities Information and Third Party Data.
        tagMap.put(48908, new EmvTag(48908, "File Control Information Issuer Discretionary Data", "", Arrays.asList(new Integer[]{165}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40717, new EmvTag(40717, "Issuer Action Code - Default", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40718, new EmvTag(40718, "Issuer Action Code - Denial", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40719, new EmvTag(40719, "Issuer Action Code - Online", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        // Unlike the entries just above, this one lists only 119 as a related tag, not 112 and
        // 119. The related list varies from tag to tag and is not fixed by Source.
        tagMap.put(40720, new EmvTag(40720, "Issuer Application Data", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40721, new EmvTag(40721, "Issuer Code Table Index", "", Arrays.asList(new Integer[]{165}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40722, new EmvTag(40722, "Application Preferred Name", "", Arrays.asList(new Integer[]{165}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40725, new EmvTag(40725, "Merchant Category Code", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(40726, new EmvTag(40726, "Merchant Identifier", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(40730, new EmvTag(40730, "Terminal Country Code", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(40732, new EmvTag(40732, "Terminal Identification", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(40733, new EmvTag(40733, "Terminal Risk Management Data", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(40734, new EmvTag(40734, "Interface Device Serial Number", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(40735, new EmvTag(40735, "Track 1 Discretionary Data", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40736, new EmvTag(40736, "Track 2 Discretionary Data", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40737, new EmvTag(40737, "Transaction Time", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        // Keys are not registered in numeric order: 24356 is 0x5F24, placed between 0x9Fxx
        // entries. A HashMap lookup does not depend on the order of insertion, so entries may be
        // added anywhere in this block.
        tagMap.put(24356, new EmvTag(24356, "Application Expiration Date", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40740, new EmvTag(40740, "Payment Account Reference", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(24357, new EmvTag(24357, "Application Effective Date", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40742, new EmvTag(40742, "Application Cryptogram", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40743, new EmvTag(40743, "Cryptogram Information Data", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(24360, new EmvTag(24360, "Issuer Country Code", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(24362, new EmvTag(24362, "Transaction Currency Code", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(24365, new EmvTag(24365, "Language Preference", "", Arrays.asList(new Integer[]{165}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(24368, new EmvTag(24368, "Service Code", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40754, new EmvTag(40754, "Issuer Public Key Exponent", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40755, new EmvTag(40755, "Terminal Capabilities", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(40756, new EmvTag(40756, "CVM Results", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(24372, new EmvTag(24372, "Application PAN Sequence Number", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40757, new EmvTag(40757, "Terminal Type", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(24374, new EmvTag(24374, "Transaction Currency Exponent", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40758, new EmvTag(40758, "Application Transaction Counter", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40759, new EmvTag(40759, "Unpredictable Number", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // 40760 is 0x9F38. Its only related tag is 165, the File Control Information Proprietary
        // Template registered further down.
        tagMap.put(40760, new EmvTag(40760, "PDOL", "", Arrays.asList(new Integer[]{165}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40768, new EmvTag(40768, "Additional Terminal Capabilities", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(40770, new EmvTag(40770, "Application Currency Code", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40772, new EmvTag(40772, "Application Currency Exponent", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40774, new EmvTag(40774, "ICC Public Key Certificate", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40775, new EmvTag(40775, "ICC Public Key Exponent", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40776, new EmvTag(40776, "ICC Public Key Remainder", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40778, new EmvTag(40778, "Static Data Authentication Tag List", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        // 57163 is 0xDF4B, a two-byte key outside the 0x9F and 0x5F ranges of its neighbours.
        tagMap.put(57163, new EmvTag(57163, "POS Cardholder Interaction Information", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40779, new EmvTag(40779, "Signed Dynamic Application Data", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40780, new EmvTag(40780, "ICC Dynamic Number", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        // 40781 is 0x9F4D and lists 48908 (0xBF0C), whose own related tag is 165, which lists 111
        // in turn. Following related numbers through getTag walks up this chain one lookup at a
        // time.
        tagMap.put(40781, new EmvTag(40781, "Log Entry", "", Arrays.asList(new Integer[]{48908}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40782, new EmvTag(40782, "Merchant Name and Location", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // Single-byte tags appear as small keys: 80 is 0x50. Its related numbers are 165 and 97,
        // and both are keys registered later in this block.
        tagMap.put(80, new EmvTag(80, "Application Label", "", Arrays.asList(new Integer[]{165, 97}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40784, new EmvTag(40784, "Offline Accumulator Balance", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40787, new EmvTag(40787, "Transaction Category Code", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40788, new EmvTag(40788, "", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        // 86 is 0x56 and lists only 112 as its related tag. The neighbouring Track 2 Equivalent
        // Data entry, 87 (0x57), lists both 112 and 119.
        tagMap.put(86, new EmvTag(86, "Track 1 Data", "", Arrays.asList(new Integer[]{112}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(24407, new EmvTag(24407, "Account Type", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(87, new EmvTag(87, "Track 2 Equivalent Data", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(90, new EmvTag(90, "Application PAN", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40795, new EmvTag(40795, "DSDOL", "", Arrays.asList(new Integer[]{112}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40796, new EmvTag(40796, "DS Requested Operator ID", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40797, new EmvTag(40797, "Application Capabilities Information", "", Arrays.asList(new Integer[]{48908}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40798, new EmvTag(40798, "", "", Arrays.asList(new Integer[]{48908}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40799, new EmvTag(40799, "DS Slot Availability", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40800, new EmvTag(40800, "CVC3 (Track1)", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(57184, new EmvTag(57184, "DS Input (Card)", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40801, new EmvTag(40801, "CVC3 (Track2)", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(57185, new EmvTag(57185, "DS Digest H", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(40802, new EmvTag(40802, "", "", Arrays.asList(new Integer[]{112}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(57186, new EmvTag(57186, "", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40803, new EmvTag(40803, "PUNATC(Track1)", "", Arrays.asList(new Integer[]{112}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(57187, new EmvTag(57187, "", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40804, new EmvTag(40804, "NATC(Track1)", "", Arrays.asList(new Integer[]{112}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40805, new EmvTag(40805, "", "", Arrays.asList(new Integer[]{112}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40806, new EmvTag(40806, "PUNATC(Track2)", "", Arrays.asList(new Integer[]{112}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40807, new EmvTag(40807, "NATC(Track2)", "", Arrays.asList(new Integer[]{112}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40809, new EmvTag(40809, "UDOL", "", Arrays.asList(new Integer[]{112}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40810, new EmvTag(40810, "Unpredictable Number (Numeric)", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(40811, new EmvTag(40811, "Track 2 Data", "", Arrays.asList(new Integer[]{112}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40813, new EmvTag(40813, "Mag-stripe Application Version Number (Reader)", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // 40814 is 0x9F6E. It is the only entry here with three related tags, 48908, 97 and 112,
        // each of which is a key in this table.
        tagMap.put(40814, new EmvTag(40814, "Third Party Data", "", Arrays.asList(new Integer[]{48908, 97, 112}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        // 111 is 0x6F. It records no related tags itself, but it is the related tag of DF Name
        // (132) and of the proprietary template 165.
        tagMap.put(111, new EmvTag(111, "File Control Information Template", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40815, new EmvTag(40815, "DS Slot Management Control", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        // The protected and unprotected data envelope entries, 40816 to 40825 with some gaps, are
        // card-sourced but also carry TRANSACTION_PARAMS and DATA_EXCHANGE, with CARD_RESPONSE
        // written first in their category lists.
        tagMap.put(40816, new EmvTag(40816, "Protected Data Envelope 1", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.CARD_RESPONSE, EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        // 112 is 0x70. It has no related tags of its own, yet many card-sourced entries list it.
        tagMap.put(112, new EmvTag(112, "READ RECORD Response Message Template", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40817, new EmvTag(40817, "Protected Data Envelope 2", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.CARD_RESPONSE, EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40818, new EmvTag(40818, "Protected Data Envelope 3", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.CARD_RESPONSE, EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40819, new EmvTag(40819, "Protected Data Envelope 4", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.CARD_RESPONSE, EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40820, new EmvTag(40820, "Protected Data Envelope 5", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.CARD_RESPONSE, EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40821, new EmvTag(40821, "Unprotected Data Envelope 1", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.CARD_RESPONSE, EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40822, new EmvTag(40822, "Unprotected Data Envelope 2", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.CARD_RESPONSE, EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        // 119 is 0x77, the other template that many card-sourced entries list, often together with
        // 112.
        tagMap.put(119, new EmvTag(119, "Response Message Template Format 2", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40823, new EmvTag(40823, "Unprotected Data Envelope 3", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.CARD_RESPONSE, EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40824, new EmvTag(40824, "Unprotected Data Envelope 4", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.CARD_RESPONSE, EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40825, new EmvTag(40825, "Unprotected Data Envelope 5", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.CARD_RESPONSE, EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40828, new EmvTag(40828, "Merchant Custom Data", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(40829, new EmvTag(40829, "DS Summary 1", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(40830, new EmvTag(40830, "Mobile Support Indicator", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(40831, new EmvTag(40831, "DS Unpredictable Number", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        // 128 is 0x80, a single-byte key registered among two-byte ones. Its value also lies above
        // 127, so it cannot be a signed byte.
        tagMap.put(128, new EmvTag(128, "Response Message Template Format 1", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(130, new EmvTag(130, "Application Interchange Profile", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        // 132 is 0x84, and its related tag is 111. Together with 165, these are the entries whose
        // related list points at 111.
        tagMap.put(132, new EmvTag(132, "DF Name", "", Arrays.asList(new Integer[]{111}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(135, new EmvTag(135, "Application Priority Indicator", "", Arrays.asList(new Integer[]{165, 97}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(140, new EmvTag(140, "CDOL1", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(142, new EmvTag(142, "", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(143, new EmvTag(143, "CA Public Key Index (Card)", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(144, new EmvTag(144, "Issuer Public Key Certificate", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(146, new EmvTag(146, "Issuer Public Key Remainder", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(148, new EmvTag(148, "Application File Locator", "", Arrays.asList(new Integer[]{119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        // 149 is 0x95. Like the other terminal-sourced entries in this stretch, it has no related
        // tags and only the GENERAL category.
        tagMap.put(149, new EmvTag(149, "Terminal Verification Results", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(40729, new EmvTag(40729, "Token Requestor ID", "", Arrays.asList(new Integer[]{112, 119}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(154, new EmvTag(154, "Transaction Date", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(156, new EmvTag(156, "Transaction Type", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        // 165 is 0xA5 and lists 111 as its related tag. Entries such as Language Preference,
        // Application Label and PDOL list 165 in turn.
        tagMap.put(165, new EmvTag(165, "File Control Information Proprietary Template", "", Arrays.asList(new Integer[]{111}), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        // Three-byte tags start here: 14647583 is 0xDF811F, that is 0xDF times 65536 plus 0x81
        // times 256 plus 0x1F. The values mostly count down through 0xDF81xx with gaps, and
        // nothing in the lookups depends on that order.
        tagMap.put(14647583, new EmvTag(14647583, "Security Capability", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647582, new EmvTag(14647582, "Mag-stripe CVM Capability - CVM Required", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647579, new EmvTag(14647579, "Kernel Configuration", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647578, new EmvTag(14647578, "Default UDOL", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647577, new EmvTag(14647577, "CVM Capability - No CVM Required", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647576, new EmvTag(14647576, "CVM Capability - CVM Required", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647575, new EmvTag(14647575, "Card Data Input Capability", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647574, new EmvTag(14647574, "User Interface Request Data", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647573, new EmvTag(14647573, "Error Indication", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647572, new EmvTag(14647572, "Reference Control Parameter", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647570, new EmvTag(14647570, "Tags To Read", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        // 14647569 is 0xDF8111. The terminal-sourced three-byte entries alternate between GENERAL
        // alone and the three-category set, so each entry's category list has to be read as
        // written.
        tagMap.put(14647569, new EmvTag(14647569, "PDOL Related Data", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647568, new EmvTag(14647568, "Proceed To First Write Flag", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(14647567, new EmvTag(14647567, "Pre-Gen AC Put Data Status", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647566, new EmvTag(14647566, "Post-Gen AC Put Data Status", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647565, new EmvTag(14647565, "", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647564, new EmvTag(14647564, "Kernel ID", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647563, new EmvTag(14647563, "DS Summary Status", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647562, new EmvTag(14647562, "DS ODS Info For Reader", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(14647561, new EmvTag(14647561, "DS Input (Term)", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(14647560, new EmvTag(14647560, "", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        // 14648071 is 0xDF8307. The 0xDF83xx keys are mixed in among the 0xDF81xx ones.
        tagMap.put(14648071, new EmvTag(14648071, "RRP Counter", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647559, new EmvTag(14647559, "CDOL1 Related Data", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647558, new EmvTag(14647558, "Data Needed", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14648070, new EmvTag(14648070, "Measured Relay Resistance Processing Time", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // Among the 0xDF83xx keys, 0xDF8302 to 0xDF8305 are registered with Source CARD, while
        // 0xDF8301, 0xDF8306 and 0xDF8307 are TERMINAL. This one, 14648069, is 0xDF8305.
        tagMap.put(14648069, new EmvTag(14648069, "Device Estimated Transmission Time For Relay Resistance R-APDU", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(14648068, new EmvTag(14648068, "Max Time For Processing Relay Resistance APDU", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(14648067, new EmvTag(14648067, "Min Time For Processing Relay Resistance APDU", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(14648066, new EmvTag(14648066, "Device Relay Resistance Entropy", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        // 14647554 is 0xDF8102. It and 0xDF8101 below are the only card-sourced keys in the
        // 0xDF81xx range; every other key there is TERMINAL.
        tagMap.put(14647554, new EmvTag(14647554, "DS Summary 3", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(14648065, new EmvTag(14648065, "Terminal Relay Resistance Entropy", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647553, new EmvTag(14647553, "DS Summary 2", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.CARD_RESPONSE})));
        tagMap.put(14647607, new EmvTag(14647607, "Relay Resistance Transmission Time Mismatch Threshold", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647606, new EmvTag(14647606, "Relay Resistance Accuracy Threshold", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647605, new EmvTag(14647605, "Terminal Expected Transmission Time For Relay Resistance R-APDU", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647604, new EmvTag(14647604, "Terminal Expected Transmission Time For Relay Resistance C-APDU", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647603, new EmvTag(14647603, "Maximum Relay Resistance Grace Period", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647602, new EmvTag(14647602, "Minimum Relay Resistance Grace Period", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647601, new EmvTag(14647601, "Phone Message Table", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647600, new EmvTag(14647600, "Hold Time Value", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647597, new EmvTag(14647597, "Message Hold Time", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647596, new EmvTag(14647596, "Mag-stripe CVM Capability - No CVM Required", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647595, new EmvTag(14647595, "DD Card (Track2)", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647594, new EmvTag(14647594, "DD Card (Track1)", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647593, new EmvTag(14647593, "Outcome Parameter Set", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647592, new EmvTag(14647592, "IDS Status", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647591, new EmvTag(14647591, "Time Out Value", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647590, new EmvTag(14647590, "Reader CVM Required Limit", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // 16744710 is 0xFF8106. The 0xFF81xx keys, from 0xFF8102 to 0xFF8106, are mixed in with
        // the descending 0xDF81xx run.
        tagMap.put(16744710, new EmvTag(16744710, "Discretionary Data", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647589, new EmvTag(14647589, "Reader Contactless Transaction Limit (On-device CVM)", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(16744709, new EmvTag(16744709, "Data Record", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647588, new EmvTag(14647588, "Reader Contactless Transaction Limit (No On-device CVM)", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(16744708, new EmvTag(16744708, "Data To Send", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647587, new EmvTag(14647587, "Reader Contactless Floor Limit", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // 16744707 is 0xFF8103. This entry and 0xFF8102, the two with write lists in their names,
        // carry the three-category set, while the other 0xFF81xx entries carry GENERAL alone.
        tagMap.put(16744707, new EmvTag(16744707, "Tags To Write After Gen AC", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(14647586, new EmvTag(14647586, "Terminal Action Code - Online", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(16744706, new EmvTag(16744706, "Tags To Write Before Gen AC", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS, EmvTag.Category.DATA_EXCHANGE})));
        tagMap.put(14647585, new EmvTag(14647585, "Terminal Action Code - Denial", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(14647584, new EmvTag(14647584, "Terminal Action Code - Default", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // The negative keys count up by one from -16777215, whose 32-bit pattern is 0xFF000001.
        // Every key from the one- to three-byte tags is non-negative, so none of them can collide
        // with this run.
        tagMap.put(-16777215, new EmvTag(-16777215, "BRAND_IDENTIFIER", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777214, new EmvTag(-16777214, "READER_CONTACTLESS_TRANSACTION_LIMIT", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777213, new EmvTag(-16777213, "RELAY_RESISTANCE_SUPPORTED", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // 131 is the single-byte 0x83. It is registered among the negative keys, which again has
        // no effect on lookup.
        tagMap.put(131, new EmvTag(131, "GPO_TEMPLATE", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777212, new EmvTag(-16777212, "MAGSTRIPE_SUPPORTED", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777211, new EmvTag(-16777211, "CDCVM_SUPPORTED", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // The only entry among the negative keys registered with Source CARD. Unlike the other
        // card-sourced entries, it carries GENERAL alone and no CARD_RESPONSE.
        tagMap.put(-16777210, new EmvTag(-16777210, "SELECT_FIRST", "", Collections.emptyList(), EmvTag.Source.CARD, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777209, new EmvTag(-16777209, "", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777208, new EmvTag(-16777208, "DIRECTORY_NAME", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // One-element holder that receives decodeString's output for the entry registered two
        // lines below.
        Object[] objArr = new Object[1];
        // The shift keeps only the bits of the minimum fling velocity above bit 15, so for any
        // velocity from 0 to 65535 the multiplier passed is exactly 41221. This call runs during
        // class initialization, so the class can only initialize where
        // android.view.ViewConfiguration is available.
        decodeString("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 41221, objArr);
        // The decoded text is interned, so the name stored is the pooled canonical String
        // instance. This is the only entry that carries TRANSACTION_PARAMS without DATA_EXCHANGE;
        // every other entry with TRANSACTION_PARAMS has both.
        tagMap.put(-16777207, new EmvTag(-16777207, ((String) objArr[0]).intern(), "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL, EmvTag.Category.TRANSACTION_PARAMS})));
        // 40714 is 0x9F0A, a positive two-byte key registered among the negative ones.
        tagMap.put(40714, new EmvTag(40714, "APP_SELECTION_REGISTERED_PROPRIETARY_DATA", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // The negative keys keep counting up by one, here 0xFF00000A, so a new internal entry
        // would take the next free value after the highest one registered.
        tagMap.put(-16777206, new EmvTag(-16777206, "TASK_STATUS", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777205, new EmvTag(-16777205, "POWER_ON_RESPONSE", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777204, new EmvTag(-16777204, "AC_TYPE", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777203, new EmvTag(-16777203, "ACTIVE_AFL", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777202, new EmvTag(-16777202, "TERMINAL_PROVIDED_DATA", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(79, new EmvTag(79, "", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777201, new EmvTag(-16777201, "ACTIVE_TAG", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777200, new EmvTag(-16777200, "", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777199, new EmvTag(-16777199, "NEXT_CMD", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777198, new EmvTag(-16777198, "", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777197, new EmvTag(-16777197, "ODA_STATUS", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // -16777196 is 0xFF000013. All entries in this negative run are terminal-sourced with
        // GENERAL alone, apart from the card-sourced one and the decoded-name one noted above.
        tagMap.put(-16777196, new EmvTag(-16777196, "PDOL_VALUES", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777195, new EmvTag(-16777195, "STATIC_DATA_TO_BE_AUTHENTICATED", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777194, new EmvTag(-16777194, "TAGS_TO_READ_YET", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777193, new EmvTag(-16777193, "TAGS_TO_WRITE_YET_AFTER_GEN_AC", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777192, new EmvTag(-16777192, "TAGS_TO_WRITE_YET_BEFORE_GEN_AC", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777191, new EmvTag(-16777191, "", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777190, new EmvTag(-16777190, "RECORD_NUMBER", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777189, new EmvTag(-16777189, "RANDOM_NUMBER", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777188, new EmvTag(-16777188, "IS_ISSUER_CERT_REVOKED", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        tagMap.put(-16777187, new EmvTag(-16777187, "IS_CA_PUBLIC_KEY_PRESENT", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // 97 is 0x61, the last entry registered. It is the related tag of Application Label,
        // Application Priority Indicator and Third Party Data.
        tagMap.put(97, new EmvTag(97, "DIRECTORY_ENTRY", "", Collections.emptyList(), EmvTag.Source.TERMINAL, Arrays.asList(new EmvTag.Category[]{EmvTag.Category.GENERAL})));
        // This runs after every put, and previousCounter is still 0 at this point, so i is 0 + 25
        // = 25. buildCounter becomes 25 % 128 = 25, which starts the odd parity that getTag keeps.
        int i = previousCounter + 25;
        buildCounter = i % 128;
        // With i equal to 25, the remainder is 1 and this branch is skipped. If the offset added
        // above were even, every class load would end here with a NullPointerException wrapped in
        // ExceptionInInitializerError, and EmvTagTable would be unusable.
        if (i % 2 == 0) {
            throw null;
        }
    }

    private EmvTagTable() {
    }

    // Looks up the tag definition registered for the given tag number.
    public static EmvTag getTag(int i) {
        // Steps the counter pair on every lookup. With buildCounter at 25, previousCounter becomes
        // (25 + 65) % 128 = 90, which is even. These statics are written without synchronization,
        // but every value written keeps its parity, so concurrent calls still leave
        // previousCounter even and buildCounter odd.
        previousCounter = (buildCounter + 65) % 128;
        // Boxes the argument and asks the map. A number with no registered entry yields null,
        // which is passed back unchanged, so callers must handle a null result for unknown tags.
        EmvTag emvTag = tagMap.get(Integer.valueOf(i));
        // Continuing the trace, 90 + 55 gives i2 = 145, and buildCounter becomes 17. The next call
        // gives previousCounter 82, i2 137 and buildCounter 9. An even number plus 55 is always
        // odd, so i2 is odd on every call.
        int i2 = previousCounter + 55;
        buildCounter = i2 % 128;
        // The branch runs only for an even i2, which the parity rule above excludes. If it were
        // entered, the integer division by zero would throw ArithmeticException before the lookup
        // result could be returned.
        if (i2 % 2 == 0) {
            int i3 = 45 / 0;
        }
        // Returns the EmvTag reference held in the map, so every caller asking for the same number
        // receives the same object.
        return emvTag;
    }
}
