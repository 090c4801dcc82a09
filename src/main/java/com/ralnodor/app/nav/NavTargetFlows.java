/*
 * Holds one pending target in a static MutableStateFlow that starts at null; pendingTargetFlow is
 * its read-only view, so only code holding pendingTarget can set it.
 */
package com.ralnodor.app.nav;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class NavTargetFlows {
   public static final MutableStateFlow pendingTarget = StateFlowKt.MutableStateFlow((Object)null);
   public static final StateFlow pendingTargetFlow;

   static {
      pendingTargetFlow = FlowKt.asStateFlow(pendingTarget);
   }
}
