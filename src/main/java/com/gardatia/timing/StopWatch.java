package com.gardatia.timing;

/**
 * A stop watch in milliseconds: the time between start and stop adds to the elapsed time, which
 * reset sets back to zero. While running, the elapsed time counts up to now.
 */
public final class StopWatch implements Clock {
    private long elapsedNanos;
    private long startedAt;
    private boolean running;

    public void start() {
        if (!running) {
            startedAt = System.nanoTime();
            running = true;
        }
    }

    public void stop() {
        if (running) {
            elapsedNanos += System.nanoTime() - startedAt;
            running = false;
        }
    }

    public void reset() {
        elapsedNanos = 0L;
        running = false;
    }

    @Override
    public long getElapsed() {
        long nanos = elapsedNanos;
        if (running) {
            nanos += System.nanoTime() - startedAt;
        }
        return nanos / 1000000L;
    }
}
