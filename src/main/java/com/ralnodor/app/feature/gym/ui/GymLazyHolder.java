/*
 * Holds a Lazy whose value DefaultValueProvider(9) computes on first access and then reuses.
 */
package com.ralnodor.app.feature.gym.ui;

import com.ralnodor.app.feature.gym.desk.DefaultValueProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class GymLazyHolder {
    public static final Lazy lazyValue = LazyKt.lazy(new DefaultValueProvider(9));
}
