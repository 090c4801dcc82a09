/*
 * Wraps one message string as a PrDataSource; as a data class, two instances are equal when their
 * messages match.
 */
package com.ralnodor.app.feature.prs.data

data class Unexplained(val message: String) : PrDataSource
