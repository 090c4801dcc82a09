/*
 * Has no members, so implementing it adds a type but no methods.
 */
package com.ralnodor.app.feature.gym.schedule;

public interface ScheduleTag {
}
