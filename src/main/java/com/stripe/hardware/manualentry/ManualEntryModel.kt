package com.stripe.hardware.manualentry

/**
 * Base of the models of the manual card entry screens.
 */
internal abstract class ManualEntryModel
