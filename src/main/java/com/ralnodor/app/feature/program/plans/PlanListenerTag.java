/*
 * Declares an interface with no methods or constants for types to implement.
 */
package com.ralnodor.app.feature.program.plans;

public interface PlanListenerTag {
}
