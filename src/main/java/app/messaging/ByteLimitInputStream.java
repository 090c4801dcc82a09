/*
 * Wraps an input stream and stops all reads and skips once a byte budget is spent; from then on
 * reads report end of stream with -1 even if the wrapped stream has more. mark and reset save and
 * restore the budget alongside the wrapped stream's position, so bytes read again after a reset
 * are not charged twice.
 */
package app.messaging;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ByteLimitInputStream extends FilterInputStream {

    /**
     * Stays -1 until mark is called, and reset refuses to rewind while it is -1.
     */
    public long markedRemaining = -1;

    /**
     * Keeps track of how many bytes are left before the limit is reached.
     */
    public long remaining = 1024 * 1024 + 1;

    @Override
    public final int read() throws IOException {
        if (this.remaining == 0) {
            return -1;
        }

        int temp = in.read();

        if (temp != -1) {
            remaining -= 1;
        }

        return temp;
    }

    public ByteLimitInputStream(InputStream wrapped) {
        super(wrapped);
    }

    @Override
    public final int read(byte[] buf, int byteOffset, int byteCount) throws IOException {
        if (remaining == 0) {
            return -1;
        }
        // Caps the request at the budget: byteCount 4096 with remaining 100 asks the wrapped
        // stream for at most 100 bytes. The int cast cannot overflow because the minimum never
        // exceeds byteCount.
        int maxBytesToRead = (int) Math.min(byteCount, remaining);
        int length = in.read(buf, byteOffset, maxBytesToRead);
        if (length != -1) {
            remaining -= length;
        }
        return length;
    }

    @Override
    public final int available() throws IOException {
        return (int) Math.min(in.available(), remaining);
    }

    @Override
    public final synchronized void mark(int readlimit) {
        in.mark(readlimit);
        markedRemaining = remaining;
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (!in.markSupported()) {
            throw new IOException("Mark not supported");
        }
        if (markedRemaining == -1) {
            throw new IOException("Mark not set");
        }
        in.reset();
        remaining = markedRemaining;
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        // Skips are bounded the same way, so with the budget at 0 nothing is skipped.
        long maxBytesToSkip = Math.min(byteCount, remaining);
        long skipped = in.skip(maxBytesToSkip);
        remaining -= skipped;
        return skipped;
    }
}
