package com.gardatia.timing;

/**
 * Measures elapsed time in milliseconds.
 */
public interface Clock {
    long getElapsed();
}
