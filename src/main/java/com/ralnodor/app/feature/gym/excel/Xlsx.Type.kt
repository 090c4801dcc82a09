/*
 * Declares five value kinds, Text, Date, Month, Money and Number, nested inside the Xlsx object.
 */
package com.ralnodor.app.feature.gym.excel

object Xlsx {
enum class Type {
    Text,
    Date,
    Month,
    Money,
    Number
}
}
