package com.ralnodor.app.feature.gym.collections

/**
 * Private to this file; nothing outside it can name these values.
 */
private enum class Asking { Retry, Fee, Cash, WriteOff, Date }
