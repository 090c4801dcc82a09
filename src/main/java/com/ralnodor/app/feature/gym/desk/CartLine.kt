/*
 * A cart entry: a product, a quantity that defaults to 1, and a partMonth flag.
 */
package com.ralnodor.app.feature.gym.desk

data class CartLine(val product: DeskProduct, val quantity: Int = 1, val partMonth: Boolean = false)
