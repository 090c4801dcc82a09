/*
 * An empty final class with no fields or methods, so it has no state or behaviour.
 */
package com.ralnodor.app.feature.onboarding;

public final class OnboardingPlaceholder {
}
