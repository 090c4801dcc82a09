package com.ralnodor.app.feature.gym.desk

/** A reader state that names what it is connected to. */
interface RecipientResolver : DeskMarker
