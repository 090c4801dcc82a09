/*
 * Pairs a semantics node with its full and visible bounds.
 */
package com.ralnodor.app.feature.tutorial

import geometry.Bounds
import androidx.compose.ui.semantics.SemanticsNode

class TutorialTarget(val node: SemanticsNode, val bounds: Bounds, val visible: Bounds)
