/*
 * Empty final class with no fields, constructors or methods.
 */
package com.ralnodor.app.ui.components;

public final class ComponentsPlaceholder {
}
