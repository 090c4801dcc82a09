/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package com.ralnodor.app.backend;

public final class EmptyBackendMarkerA {
}
