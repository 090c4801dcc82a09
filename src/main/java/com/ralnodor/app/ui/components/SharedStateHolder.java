/*
 * Two static holders shared across the process: a MutableState made by c_2.C from null, and a
 * SnapshotStateList that starts empty.
 */
package com.ralnodor.app.ui.components;

import androidx.compose.runtime.MutableState;

public abstract class SharedStateHolder {
   public static final MutableState current = androidx.compose.runtime.c_2.C((Object)null);
   public static final androidx.compose.runtime.snapshots.SnapshotStateList snapshot = new androidx.compose.runtime.snapshots.SnapshotStateList();
}
