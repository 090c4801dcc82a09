/*
 * An exception whose message openSharedWorkout shows directly as the share error.
 */
package com.ralnodor.app.feature.share

class LinkException(message: String) : Exception(message)
