package com.ralnodor.app.nav;

import androidx.compose.runtime.o0_2;

/**
 * Each holder is built once at class load from null and shared process-wide.
 */
public abstract class NavTabStates {
   public static final o0_2 tabState = androidx.compose.runtime.c_2.C((Object)null);
   public static final o0_2 selectionState = androidx.compose.runtime.c_2.C((Object)null);
   public static final o0_2 visibilityState = androidx.compose.runtime.c_2.C((Object)null);
}
