/*
 * Holds a private copy of card data bytes and reads them as a run of BER-TLV objects, each built
 * by SessionFactory.create from its tag number and value bytes. validate runs the same parse and
 * keeps nothing, so its only effect is to throw on malformed data. fromInt gives the shortest
 * big-endian form of an int through Numbers.toBytes.
 */
package com.s.util;

import com.gardatia.tags.SessionFactory;
import com.s.parsing.TlvException;
import com.s.tags.Tlv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bytes of card data. parse reads them as BER-TLV data objects, one after the other; validate
 * checks that they are well formed.
 */
public final class ByteString {
    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString wrap(byte[] bytes) {
        return new ByteString(bytes.clone());
    }

    /** The unsigned value in as few big-endian bytes as it takes, at least one. */
    public static ByteString fromInt(int value) {
        int length = 1;
        // For example, for 0x1234, value>>>8 is 0x12, which is nonzero, so length becomes 2; then
        // value>>>16 is 0 and the loop stops. Zero keeps length 1.
        while (length < 4 && (value >>> (8 * length)) != 0) {
            length++;
        }
        return new ByteString(Numbers.toBytes(value, length));
    }

    public byte[] toBytes() {
        return bytes.clone();
    }

    public void validate() {
        parse();
    }

    /** Throws TlvException where a tag or length runs past the end. */
    public List<Tlv> parse() {
        List<Tlv> result = new ArrayList<>();
        int pos = 0;
        while (pos < bytes.length) {
            int tag = bytes[pos] & 0xFF;
            pos++;
            // Low five bits all set mean more tag bytes follow, and each next byte is appended
            // while the previous one has its high bit set; for example, 9F 1A gives 0x9F1A.
            if ((tag & 0x1F) == 0x1F) {
                do {
                    if (pos >= bytes.length) {
                        throw new TlvException("tag runs past the end");
                    }
                    tag = (tag << 8) | (bytes[pos] & 0xFF);
                    pos++;
                } while ((bytes[pos - 1] & 0x80) != 0);
            }
            if (pos >= bytes.length) {
                throw new TlvException("missing length");
            }
            int length = bytes[pos] & 0xFF;
            pos++;
            // A length byte above 0x80 gives the count of length bytes that follow, at most three;
            // for example, 82 01 00 gives 256. Bytes up to 0x7F are the length itself.
            if (length > 0x80) {
                int count = length & 0x7F;
                if (count > 3 || pos + count > bytes.length) {
                    throw new TlvException("bad length");
                }
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | (bytes[pos] & 0xFF);
                    pos++;
                }
            } else if (length == 0x80) {
                throw new TlvException("indefinite length");
            }
            // Each value must fit within the bytes that remain; a zero length passes this check.
            if (pos + length > bytes.length) {
                throw new TlvException("value runs past the end");
            }
            result.add(SessionFactory.create(tag, Arrays.copyOfRange(bytes, pos, pos + length)));
            pos += length;
        }
        return result;
    }
}
