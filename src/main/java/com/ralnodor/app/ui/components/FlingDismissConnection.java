package com.ralnodor.app.ui.components;

import androidx.compose.ui.platform.SoftwareKeyboardController;

/**
 * Nested-scroll hook that only reports a fling to the callback and never takes any of the scroll.
 */
public final class FlingDismissConnection {
   public final SoftwareKeyboardController callback;

   public FlingDismissConnection(SoftwareKeyboardController callback) {
      this.callback = callback;
   }

   // Invokes the callback when a scroll of source type 1 moves along the offset's second axis; consumes nothing.
   public final long L(int source, long available) {
      if (source == 1 && Float.intBitsToFloat((int) available) != 0.0F) {
         SoftwareKeyboardController controller = this.callback;
         // A null callback turns the hook into a no-op.
         if (controller != null) {
            controller.hide();
         }
      }

      return 0L;
   }
}
