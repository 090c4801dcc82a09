package com.ralnodor.app.ui.components;

public final class PendingSelection {
   /**
    * Public and mutable. It reads null until assigned.
    */
   public androidx.compose.ui.geometry.Rect item;

   // Stores the element's latest bounds in the window.
   public final void update(androidx.compose.ui.geometry.Rect bounds) {
      this.item = bounds;
   }
}
