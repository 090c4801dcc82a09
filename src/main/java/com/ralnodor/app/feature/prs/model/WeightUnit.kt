/*
 * Pounds and kilograms, each paired with its raw lowercase unit string.
 */
package com.ralnodor.app.feature.prs.model

enum class WeightUnit(val raw: String) {
  Lb("lb"), Kg("kg");
}
