/*
 * Memberless type implemented by MakingVideoState and VideoResultState.
 */
package com.ralnodor.app.feature.share;

public interface ShareVideoState {}
