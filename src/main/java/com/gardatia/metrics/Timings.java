package com.gardatia.metrics;

/**
 * The times a session measured, in milliseconds: how long the connection to the reader has
 * lasted and how long the reader spent executing. getSnapshot gives them as they stand.
 */
public final class Timings {
    private long connectionTime;
    private long executionTime;

    public void setConnectionTime(long connectionTime) {
        this.connectionTime = connectionTime;
    }

    public void setExecutionTime(long executionTime) {
        this.executionTime = executionTime;
    }

    public Snapshot getSnapshot() {
        return new Snapshot(connectionTime, executionTime);
    }

    public static final class Snapshot {
        private final long connectionTime;
        private final long executionTime;

        public Snapshot(long connectionTime, long executionTime) {
            this.connectionTime = connectionTime;
            this.executionTime = executionTime;
        }

        public long getConnectionTime() {
            return connectionTime;
        }

        public long getExecutionTime() {
            return executionTime;
        }
    }
}
