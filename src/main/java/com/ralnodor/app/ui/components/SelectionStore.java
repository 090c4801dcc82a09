package com.ralnodor.app.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.TuplesKt;

public abstract class SelectionStore {
   public static int nextId = 0;
   public static final MutableState<kotlin.Pair<Integer, androidx.compose.ui.geometry.Rect>> selection = androidx.compose.runtime.c_2.C(null);

   // Publishes the bounds paired with a new sequence number; null is ignored.
   public static void select(androidx.compose.ui.geometry.Rect bounds) {
      if (bounds != null) {
         // The counter rises even when bounds equal the previous ones, so each call publishes a
         // distinct pair. Past Integer.MAX_VALUE the id wraps to negative.
         int id = nextId + 1;
         nextId = id;
         selection.setValue(TuplesKt.to(id, bounds));
      }
   }
}
