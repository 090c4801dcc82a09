/*
 * Tutorial step identified by item ID; toString labels it SetEditor.
 */
package com.ralnodor.app.feature.tutorial

data class TutorialItemKey(val itemId: String) : TutorialStep {
    override fun toString(): String = "SetEditor(itemId=$itemId)"
}
