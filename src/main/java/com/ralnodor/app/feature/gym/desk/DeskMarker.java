/*
 * An empty marker interface that declares no members.
 */
package com.ralnodor.app.feature.gym.desk;

public interface DeskMarker {}
