/*
 * Collects byte arrays as a list of chunks plus a running total of their lengths, and joins them
 * into one array only when toByteArray is called. Every append overload except the builder merge
 * funnels into append(byte[]), where a null argument adds nothing. Chunks are held by reference,
 * so changing an appended array before toByteArray changes the joined result.
 */
package com.s.buffer;

import com.s.codec.ByteSource;
import com.s.codec.Clearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ByteArrayBuilder implements Clearable {
    private final List<byte[]> chunks = new ArrayList<>();
    /**
     * Sum of the lengths of all chunks; toByteArray sizes its result from this, so it must change
     * together with every change to chunks.
     */
    private int size;

    @NotNull
    public final ByteArrayBuilder append(@Nullable Byte b) {
        // A non-null Byte becomes its own one-element chunk; null returns the builder unchanged.
        return b != null ? append(new byte[]{b.byteValue()}) : this;
    }

    @NotNull
    public final ByteArrayBuilder appendAll(@NotNull List<? extends ByteSource> list) {
        Iterator<? extends ByteSource> it = list.iterator();
        while (it.hasNext()) {
            // Sources are converted once each, in list order; a null element throws
            // NullPointerException here.
            append(it.next().toByteArray());
        }
        return this;
    }

    @NotNull
    public final ByteArrayBuilder append(@Nullable ByteSource byteSource) {
        return append(byteSource != null ? byteSource.toByteArray() : null);
    }

    @NotNull
    public final ByteArrayBuilder append(@Nullable byte[] bytes) {
        if (bytes != null) {
            // The caller's array is kept as is, not copied.
            this.chunks.add(bytes);
            this.size += bytes.length;
        }
        return this;
    }

    @NotNull
    public final ByteArrayBuilder append(@NotNull ByteArrayBuilder other) {
        // Takes over other's chunk arrays and size; clearing other afterwards empties only its own
        // list, not this one.
        this.chunks.addAll(other.chunks);
        this.size += other.size;
        return this;
    }

    @NotNull
    public final byte[] toByteArray() {
        // The result is exactly size bytes, and is empty when nothing was appended; chunks of 2
        // and 3 bytes give 5 bytes, copied at offsets 0 and 2.
        byte[] result = new byte[this.size];
        int offset = 0;
        for (byte[] chunk : this.chunks) {
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }

    @Override
    public final void clear() {
        this.chunks.clear();
        this.size = 0;
    }
}
