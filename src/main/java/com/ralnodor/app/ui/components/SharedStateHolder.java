package com.ralnodor.app.ui.components;

import androidx.compose.runtime.o0_2;

/**
 * Both fields are created once at class load and shared process-wide.
 */
public abstract class SharedStateHolder {
   public static final o0_2 current = androidx.compose.runtime.c_2.C((Object)null);
   public static final androidx.compose.runtime.snapshots.q_2 snapshot = new androidx.compose.runtime.snapshots.q_2();
}
