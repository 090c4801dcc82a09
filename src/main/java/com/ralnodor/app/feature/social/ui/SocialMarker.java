package com.ralnodor.app.feature.social.ui;

/** Marker interface. */
public interface SocialMarker {
}
