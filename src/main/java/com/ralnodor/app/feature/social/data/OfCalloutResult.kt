/*
 * Wraps a CalloutResult so it can be passed as a WrappedResult.
 */
package com.ralnodor.app.feature.social.data

data class OfCalloutResult(val result: CalloutResult) : WrappedResult
