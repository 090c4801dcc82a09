/*
 * Draws the notification settings section inside a column. While prefs is null it shows a loading
 * indicator in a centered Box; otherwise it lists NotificationPrefs.rows through
 * SocialComposablesKt.SectionList, building each row from prefs, content and extra. The two
 * branches sit in separate replace groups, so when prefs switches between null and loaded, the old
 * branch's content is replaced rather than reused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.ralnodor.app.feature.social.data.NotificationPrefs
import com.ralnodor.app.ui.components.AppComponents
import app.theme.AppColors

class NotificationSectionContent(
    val prefs: NotificationPrefs?,
    val content: Function2<Any?, Any?, Unit>,
    val extra: AppColors,
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skips only when the changed bits under mask 17 equal 16 and the composer is skipping;
        // the fields are not compared here.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val prefs = this.prefs
        // The loading branch returns after closing its group, so the SectionList group never
        // starts in the same pass.
        if (prefs == null) {
            // prefs not loaded yet: centered loading indicator in a full-width box
            composer.startReplaceGroup(763137742)
            val modifier: Modifier = androidx.compose.foundation.layout.m0_2.j(
                androidx.compose.foundation.layout.m0_2.f(Modifier, 1f),
                52f,
                0f,
                2,
            )
            // Alignment.Center places the indicator in the middle of the box, and false keeps
            // minimum constraints from reaching the child.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = materializeModifier(composer, modifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            AppComponents.LoadingIndicator(0, 1, composer, null)
            // endNode must come before endReplaceGroup, since the node was opened inside the
            // group.
            composer.endNode()
            composer.endReplaceGroup()
            return
        }
        composer.startReplaceGroup(763283070)
        // Here prefs is known to be non-null, so each row is built from loaded preferences.
        SocialComposablesKt.SectionList(
            NotificationPrefs.rows,
            androidx.compose.runtime.internal.f_2.c(
                1199165788,
                NotificationRowContent(prefs, this.content, this.extra, 2),
                composer,
            ),
            composer,
            48,
        )
        composer.endReplaceGroup()
    }
}
