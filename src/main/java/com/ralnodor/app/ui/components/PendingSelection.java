package com.ralnodor.app.ui.components;

public final class PendingSelection {
   /**
    * Public and mutable. It reads null until assigned.
    */
   public G.d_2 item;
}
