/*
 * An empty marker interface: implementers supply no methods and share only the type.
 */
package com.ralnodor.app.nav;

public interface NavDestination {
}
