/*
 * Exception subclass that only forwards its message and adds nothing else.
 */
package com.ralnodor.app.feature.gym.collections

class CollectionFailure(message: String) : Exception(message)
