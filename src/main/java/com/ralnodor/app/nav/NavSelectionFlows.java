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
   /** The workout another tab asks the Workout tab to show; the navigator's own request flow. */
   public static final MutableStateFlow pendingWorkoutId = TabNavigator.INSTANCE.getPendingWorkoutId();

   /** Drops the pending selection if it is still [value]. */
   public static void clear(Object value) {
      pendingSelection.compareAndSet(value, null);
   }

   static {
      pendingSelectionFlow = FlowKt.asStateFlow(pendingSelection);
   }
}
