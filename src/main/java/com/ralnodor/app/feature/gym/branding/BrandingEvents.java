package com.ralnodor.app.feature.gym.branding;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface BrandingEvents {}
