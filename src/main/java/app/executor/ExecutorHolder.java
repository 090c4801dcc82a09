/*
 * Owns a fixed pool of four threads made by PoolThreadFactory; with Executors.newFixedThreadPool,
 * extra tasks wait in an unbounded queue.
 */
package app.executor;

import app.data2.AppHooks;
import app.threads.PoolThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder extends AppHooks {
  public Object attachment;
  public final ExecutorService executor;

  public ExecutorHolder() {
    this.executor =
        Executors.newFixedThreadPool(
            4,
            new PoolThreadFactory());
  }
}
