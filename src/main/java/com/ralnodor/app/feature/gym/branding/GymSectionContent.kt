/*
 * Lays out one branding section made of a text field from BrandFieldLambda and a preview from
 * BrandPreviewLambda, each wrapped with f_2.c under a fixed key. When expanded is true, the field,
 * a spaced element and the preview share a container aligned CenterVertically. Otherwise the field
 * takes full width with the preview after it, aligned End. expanded also becomes the field's
 * enabled flag.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.ui.GymComponents
import outline.ComposeOutlines
import palette.GymColors

/**
 * For the field, title becomes its text, maxLines its textAlign, hint its label, subtitle its
 * textStyle and expanded its enabled flag.
 */
class GymSectionContent(val expanded: Boolean, val title: String, val maxLines: Int, val theme: GymColors, val onChange: Function1<*, *>, val hint: String, val subtitle: String) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val collapsedHeader = p1 as androidx.compose.foundation.layout.ColumnScope
        val attrs = p2 as androidx.compose.runtime.i
        val span = (p3 as Number).toInt()

        // When bits 0x11 of the flags equal 16 and D() holds, only Q() runs and nothing is laid
        // out.
        if ((span and 0x11) == 16 && (attrs as androidx.compose.runtime.m_2).D()) {
            attrs.Q()
            return Unit
        }
        // The preview gets title, maxLines and theme with kind 0. The field below uses the kind 0
        // constructor of BrandFieldLambda.
        val collapsedHeader2 = androidx.compose.runtime.internal.f_2.c(-1650520933,
            BrandPreviewLambda(title, maxLines, theme, 0), attrs)
        val sectionContent = androidx.compose.runtime.internal.f_2.c(1362563028,
            BrandFieldLambda(title, onChange, maxLines, hint, subtitle, expanded), attrs)
        val modifier = androidx.compose.ui.m_2.a
        val changed = attrs as androidx.compose.runtime.m_2
        // Wide layout puts the field and the preview side by side, otherwise they are stacked
        if (expanded) {
            // Each branch opens its own group with a distinct key, builds one container node, and
            // closes with q(true) and then q(false).
            changed.W(-1926842022)
            val modifier2 = androidx.compose.foundation.layout.c_2.v(androidx.compose.foundation.layout.c_2.s(androidx.compose.foundation.layout.m0_2.f(modifier,
                1.0f), GymComponents.SectionPadding), 0.0f, 4, 1)
            val newRule = androidx.compose.ui.Alignment.CenterVertically
            val measurePolicy = androidx.compose.foundation.layout.h0_2.b(androidx.compose.foundation.layout.h.a,
                newRule, changed, 48)
            val compositeKeyHash = changed.P
            val localMap = changed.n()
            val modifier3 = androidx.compose.ui.a_2.d(changed, modifier2)
            val factory = androidx.compose.ui.node.g_2.b
            changed.a0()
            if (changed.O) changed.m(factory) else changed.j0()
            androidx.compose.runtime.c_2.O(changed, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(changed, localMap, androidx.compose.ui.node.g_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
            if (changed.O || changed.M() != compositeKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, changed, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.O(changed, modifier3, androidx.compose.ui.node.g_2.d)
            // Here the field's modifier comes from k0_2.a.a(modifier, true) with flags 48. c_2.e
            // then takes m0_2.s(modifier, 10) before the preview is drawn.
            sectionContent.invoke(androidx.compose.foundation.layout.k0_2.a.a(modifier, true), changed, 48)
            androidx.compose.foundation.layout.c_2.e(changed, androidx.compose.foundation.layout.m0_2.s(modifier, 10))
            collapsedHeader2.invoke(changed, 6)
            changed.q(true)
            changed.q(false)
        } else {
            changed.W(-1926561379)
            val modifier2 = androidx.compose.foundation.layout.c_2.v(androidx.compose.foundation.layout.c_2.s(androidx.compose.foundation.layout.m0_2.f(modifier,
                1.0f), GymComponents.SectionPadding), 0.0f, 4, 1)
            val newRule = androidx.compose.ui.Alignment.End
            val measurePolicy = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.c,
                newRule, changed, 48)
            val compositeKeyHash = changed.P
            val localMap = changed.n()
            val modifier3 = androidx.compose.ui.a_2.d(changed, modifier2)
            val factory = androidx.compose.ui.node.g_2.b
            changed.a0()
            if (changed.O) changed.m(factory) else changed.j0()
            androidx.compose.runtime.c_2.O(changed, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(changed, localMap, androidx.compose.ui.node.g_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
            if (changed.O || changed.M() != compositeKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, changed, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.O(changed, modifier3, androidx.compose.ui.node.g_2.d)
            // In the stacked branch the field's modifier comes from m0_2.f(modifier, 1.0f) and its
            // flags are 54 instead of 48.
            sectionContent.invoke(androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f), changed, 54)
            collapsedHeader2.invoke(changed, 6)
            changed.q(true)
            changed.q(false)
        }
        return Unit
    }
}
