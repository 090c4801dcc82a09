/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralnodor.app.feature.program.plans;

public final class PlanHelper {
}
