/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.ralnodor.app.feature.gym;

public interface GymMarker {

}
