/*
 * An empty final class with no fields or methods.
 */
package com.ralnodor.app.feature.tutorial;

public final class TutorialHelpers {
}
