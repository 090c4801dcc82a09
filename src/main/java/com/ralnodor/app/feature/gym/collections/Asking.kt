package com.ralnodor.app.feature.gym.collections

/**
 * What the collection screen is asking about; null while no dialog is open.
 */
internal enum class Asking { Retry, Fee, Cash, WriteOff, Date }
