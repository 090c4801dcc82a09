package com.ralnodor.app.feature.tools.access

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

/**
 * The hand-called form of [ToolGate], as decompiled sheet content calls it: [content] is the
 * compiled composable lambda it shows once the tools are unlocked.
 */
@Suppress("UNCHECKED_CAST")
fun ToolAccessGate(tool: LiftTool, onClose: () -> Unit, content: Any?, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { ToolGate(tool, onClose, content as @Composable () -> Unit) }
