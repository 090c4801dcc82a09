/*
 * Common supertype for tutorial steps, declaring no methods of its own.
 */
package com.ralnodor.app.feature.tutorial;

public interface TutorialStep {
}
