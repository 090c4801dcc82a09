/*
 * Declares an empty marker interface; implementing it adds no methods.
 */
package com.ralnodor.app.feature.gym.shifts;

public interface ShiftsRowItem {}
