/*
 * Lazily creates one AppSingleton, and with it the four-thread ExecutorHolder pool, by
 * double-checked locking on the volatile instance field.
 */
package app.executor;

import app.data2.AppHooks;
import app.shared.ModeHandler;

public final class AppSingleton extends AppHooks {

  public static final ModeHandler guard = new ModeHandler(1);
  public static volatile AppSingleton instance;
  public final ExecutorHolder executorHolder;

  public AppSingleton() {
    this.executorHolder = new ExecutorHolder();
  }

  public static AppSingleton getInstance() {
    if (instance != null) return instance;
    synchronized (AppSingleton.class) {
      // The check is repeated under the lock, so racing callers get a single instance.
      if (instance == null) {
        instance = new AppSingleton();
      }
    }
    return instance;
  }
}
