/*
 * A DeskMarker variant with a nullable clientSecret and paymentIntent, plus a test flag.
 */
package com.ralnodor.app.feature.gym.desk

data class Waiting(val clientSecret: String?, val paymentIntent: String?, val test: Boolean) : DeskMarker
