package com.gardatia.runner;

import com.s.runner.StepContext;

/**
 * Builds the data a run of steps works on, from the context that starts them.
 */
public interface ComponentRef<T> {
    T create(StepContext context);
}
