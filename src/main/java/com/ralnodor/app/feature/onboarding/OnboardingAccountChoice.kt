/*
 * Enumerates the six account-related choices onboarding can record.
 */
package com.ralnodor.app.feature.onboarding

enum class OnboardingAccountChoice { None, SignUp, SignIn, Tools, Plans, HostGym }
