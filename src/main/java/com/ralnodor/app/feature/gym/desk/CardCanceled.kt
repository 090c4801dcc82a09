package com.ralnodor.app.feature.gym.desk

/** Desk marker for a card payment the customer or the desk canceled. */
object CardCanceled : DeskMarker
