package com.ralnodor.app.nav;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class NavSelectionFlows {
   /**
    * Starts as null. Expose pendingSelectionFlow to readers so they cannot write.
    */
   public static final MutableStateFlow pendingSelection = StateFlowKt.MutableStateFlow((Object)null);
   public static final StateFlow pendingSelectionFlow;

   static {
      pendingSelectionFlow = FlowKt.asStateFlow(pendingSelection);
   }
}
