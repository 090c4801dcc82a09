package com.ralnodor.app.ui.components;

import androidx.compose.ui.platform.E0_2;
import androidx.compose.ui.platform.a0_2;

/**
 * Nested-scroll hook that only reports a fling to the callback and never takes any of the scroll.
 */
public final class FlingDismissConnection implements androidx.compose.ui.input.nestedscroll.a_2 {
   public final E0_2 callback;

   public FlingDismissConnection(E0_2 callback) {
      this.callback = callback;
   }

   // Invokes the callback when a scroll of source type 1 moves along the offset's second axis; consumes nothing.
   @Override
   public final long L(int source, long available) {
      if (androidx.compose.ui.input.nestedscroll.c_2.a(source, 1) && G.c_2.f(available) != 0.0F) {
         E0_2 controller = this.callback;
         // A null callback turns the hook into a no-op. A non-null callback that is not an a0_2
         // throws ClassCastException here.
         if (controller != null) {
            ((a0_2)controller).a();
         }
      }

      return 0L;
   }
}
