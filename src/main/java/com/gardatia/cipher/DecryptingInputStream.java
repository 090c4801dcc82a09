/*
 * Decodes a stream of fixed-size blocks, unmasking them with key material derived from the
 * constructor's integers and salts, and serves the result byte by byte. Every read path goes
 * through refill, which loads a whole block once the previous one is used up. It keeps one byte of
 * lookahead so it can tell the final block and strip that block's padding. The counter, key index
 * and mask arrays are advanced once per block, so blocks must be decoded strictly in stream order.
 */
package com.gardatia.cipher;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {
    private short keyIndex;
    private int counter;
    private int position;
    private int limit;
    private final int blockSize;
    private byte[] buffer;
    private long[] maskA;
    private long[] maskB;
    
    /**
     * Integer.MAX_VALUE means no lookahead byte has been read yet; after that it holds the first
     * byte of the next block, or -1 at end of stream.
     */
    private int headerByte = Integer.MAX_VALUE;
    private final int period;
    private final int maxCounter;


    public DecryptingInputStream(InputStream in, int a, int b, short len, int salt1, int salt2) throws IOException {
        this(in, a, b, len, salt1, salt2, 100, 100);
    }


    @Override
    public int read() throws IOException {
        this.refill();
        return this.position < this.limit ? this.buffer[this.position++] & 255 : -1;
    }


    public DecryptingInputStream(InputStream in, int a, int b, short len, int salt1, int salt2, int period, int max) throws IOException {
        super(new BufferedInputStream(in, 4096));
        this.counter = 1;
        // The block length is clamped to 4..8, so a len of 2 gives 4 and a len of 12 gives 8.
        this.blockSize = Math.min(Math.max(len, 4), 8);
        this.buffer = new byte[this.blockSize];
        this.maskA = new long[4];
        this.maskB = new long[4];
        this.position = this.blockSize;
        this.limit = this.blockSize;
        int b0 = salt1 ^ salt2;
        int b1 = this.blockSize ^ salt2;
        int a2 = b ^ salt2;
        this.maskA = KeySchedule.expand(a ^ salt2, b1);
        this.maskB = KeySchedule.expand(a2, b0);
        this.headerByte = Integer.MAX_VALUE;
        this.period = period;
        this.maxCounter = max;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int end = off + len;
        for(int i = off; i < end; ++i) {
            this.refill();
            if (this.position >= this.limit) {
                // This equals i - off: with off 0 and len 10, input that ends after 6 bytes
                // returns 6; -1 comes back only when nothing was copied.
                return i == off ? -1 : len - (end - i);
            }

            b[i] = this.buffer[this.position++];
        }

        return len;
    }

    private int refill() throws IOException {
        if (this.headerByte == Integer.MAX_VALUE) {
            // An empty underlying stream leaves this at -1, so the first refill throws instead of
            // reporting end of stream.
            this.headerByte = this.in.read();
        }

        if (this.position == this.blockSize) {
            this.buffer[0] = (byte)this.headerByte;
            if (this.headerByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            int off = 1;

            int n;
            do {
                if ((n = this.in.read(this.buffer, off, this.blockSize - off)) <= 0) {
                    break;
                }

                off += n;
            } while(off < this.blockSize);

            // A block cut short by end of stream is rejected rather than returned in part.
            if (off < this.blockSize) {
                throw new IllegalStateException("unexpected block size");
            }

            // Blocks are unmasked only for the first 'period' positions of each counter cycle
            if (this.period == this.maxCounter) {
                this.advanceKey();
            } else {
                // With period 2 and max 3 the counter runs 1,2,3,1, so blocks 1, 2, 4 and 5 are
                // unmasked and block 3 passes through unchanged; the defaults of 100 and 100 take
                // the other branch and unmask every block.
                if (this.counter <= this.period) {
                    this.advanceKey();
                }
                this.advanceCounter();
            }

            // Reading one byte ahead is how the code learns that the block just loaded is the last
            // one.
            this.headerByte = this.in.read();
            this.position = 0;
            // The last block carries its padding length in its final byte
            this.limit = this.headerByte < 0 ? this.blockSize - (this.buffer[this.blockSize - 1] & 255) : this.blockSize;
        }

        return this.limit;
    }

    private void advanceKey() {
        KeySchedule.mix(this.maskA, this.maskB, this.keyIndex);

        for(int b = 0; b < this.blockSize; ++b) {
            // Byte b is XORed with bits 8b to 8b+7 of the current mask word, lowest byte first.
            this.buffer[b] = (byte)((int)((long)this.buffer[b] ^ this.maskA[this.keyIndex] >> b * 8 & 255L));
        }

        this.keyIndex = (short)((this.keyIndex + 1) % 4);
    }

    private void advanceCounter() {
        if (this.counter < this.maxCounter) {
            ++this.counter;
        } else {
            this.counter = 1;
        }

    }


    @Override
    public int available() throws IOException {
        // This may block or throw while loading a block, and it counts only the bytes left in the
        // current block.
        this.refill();
        return this.limit - this.position;
    }


    @Override
    public boolean markSupported() {
        return false;
    }


    @Override
    public long skip(long n) throws IOException {
        long c = 0;

        while(c < n && this.read() != -1) {
            ++c;
        }

        return c;
    }
}
