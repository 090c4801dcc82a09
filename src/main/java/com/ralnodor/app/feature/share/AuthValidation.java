/*
 * Declares an empty final class with no fields and no written constructors or methods.
 */
package com.ralnodor.app.feature.share;

public final class AuthValidation {
}
