/*
 * A marker interface that declares no methods for implementers to provide.
 */
package com.ralnodor.app.feature.prs.data;

public interface PrDataSource {}
