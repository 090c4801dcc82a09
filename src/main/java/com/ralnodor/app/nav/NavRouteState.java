package com.ralnodor.app.nav;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class NavRouteState {
   /**
    * Starts as null. Readers should observe pendingRouteFlow; only code holding this mutable flow
    * can write.
    */
   public static final MutableStateFlow pendingRoute = StateFlowKt.MutableStateFlow(null);
   public static final StateFlow pendingRouteFlow;
   public static final MutableStateFlow navVisible;
   public static final StateFlow navVisibleFlow;

   static {
      pendingRouteFlow = FlowKt.asStateFlow(pendingRoute);
      // The navigation starts hidden until something sets navVisible to true.
      Boolean initialVisibility = false;
      navVisible = StateFlowKt.MutableStateFlow(initialVisibility);
      navVisibleFlow = FlowKt.asStateFlow(navVisible);
   }

   /**
    * Called by the gym's root effects with each pending route. Routes are strings a tab claims by
    * prefix (the PRs tab takes "prs-" routes and clears them itself); anything else belongs to no
    * tab and is dropped, so it can't block later routes.
    */
   public static void consume(Object route) {
      if (route != null && !(route instanceof String)) pendingRoute.setValue(null);
   }
}
