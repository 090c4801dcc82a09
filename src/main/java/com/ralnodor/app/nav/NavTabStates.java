/*
 * Three static MutableState holders, each made by c_2.C from null, shared by every reader and
 * writer in the process.
 */
package com.ralnodor.app.nav;

import androidx.compose.runtime.MutableState;

public abstract class NavTabStates {
   public static final MutableState tabState = androidx.compose.runtime.c_2.C((Object)null);
   public static final MutableState selectionState = androidx.compose.runtime.c_2.C((Object)null);
   public static final MutableState visibilityState = androidx.compose.runtime.c_2.C((Object)null);
}
