/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.ralnodor.app.feature.social.data;

public final class SocialDataStub {
}
