/*
 * Produces the fixed help blocks of the plan-selling screens. The int index selects the block to
 * draw. Indexes 0 and 3 and the fallback draw a single text. Index 1 builds a column of six
 * numbered steps, and index 2 builds a column of payout texts around a fee breakdown. Every branch
 * runs the same skip check first, and callers use the five shared instances in the companion
 * instead of constructing new ones.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.*
import com.ralnodor.app.feature.program.ui.HeaderText
import app.theme.Dimens
import util.Outlines

/**
 * Example: index 0 gives the weight hint, 1 the steps, 2 the payout terms and 3 the ownership
 * terms. Every other index, including 4 and negative values, draws the requirements text.
 */
class PlanHelpContent(val index: Int) : Function2<androidx.compose.runtime.i, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.i, changed: Int) {
        // Both column branches use these two values: one is passed to the measure policy, the
        // other is materialized as the column's modifier.
        val alignClipToBounds = androidx.compose.ui.Alignment.Start
        val clickableEx = androidx.compose.ui.m_2.a
        when (index) {
            0 -> {
                // When the low two bits of changed equal 0x2 and D() is true, only Q() runs and no
                // text is drawn. All five branches repeat this check.
                if (changed and 0x3 == 0x2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val text = "Not sure? Go a little low. Too light is safer than too heavy. Saved to your PRs tab."
                    HeaderText(6, 2, 0L, composer, text)
                }
            }

            1 -> {
                if (changed and 0x3 == 0x2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The gaps here use Dimens.spacing, and branch 2 uses Dimens.denseSpacing.
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(Dimens.spacing),
                        alignClipToBounds,
                        composer,
                        0,
                    )
                    // Column layout node, emitted by hand.
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materializedModifier = androidx.compose.ui.a_2.d(composer, clickableEx)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        Outlines.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
                    // The numbers 1 to 6 are passed explicitly, so reordering these calls needs
                    // the numbers updated to keep the steps in sequence.
                    run {
                        SellPlanComposables.CountWithLabel(1, 54, composer, "Tell me about you and your plan. The form takes about five minutes.")
                        SellPlanComposables.CountWithLabel(2, 54, composer, "I read every one and reply by email within a week.")
                        SellPlanComposables.CountWithLabel(3, 54, composer, "If it's a fit, you get a link to set up your seller account on ironpot.example: accept the agreement and connect where you get paid.")
                        SellPlanComposables.CountWithLabel(4, 54, composer, "You build the plan on ironpot.example, session by session, and send it in.")
                        SellPlanComposables.CountWithLabel(5, 54, composer, "I check every session and send it back with notes if anything needs work.")
                        SellPlanComposables.CountWithLabel(6, 54, composer, "It goes on sale in the Ironpot app, with your name on it and the price you chose.")
                    }
                    // Matches the a0() above, and both branches that build a column end this way.
                    composerImpl.q(true)
                }
            }

            2 -> {
                if (changed and 0x3 == 0x2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(Dimens.denseSpacing),
                        alignClipToBounds,
                        composer,
                        0,
                    )
                    // Column layout node, emitted by hand.
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materializedModifier = androidx.compose.ui.a_2.d(composer, clickableEx)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        Outlines.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
                    run {
                        // Worked from the text: on a 10.00 sale with no tax, the 15% store fee
                        // leaves 8.50. The seller gets 60%, which is 5.10, and the platform keeps
                        // 40%, which is 3.40.
                        SellPlanComposables.EmphasisText("You get 60% of what Ironpot receives for every sale of your plan. Ironpot keeps 40%.", composer, 0)
                        SellPlanComposables.EmphasisText("The store takes its 15% fee first, along with any sales tax. The split is on what's left.", composer, 0)
                        // FeeBreakdown sits between the split rules and the payout timing text, so
                        // it appears in the middle of this column.
                        SellPlanComposables.FeeBreakdown(composer, 0)
                        // This last text passes 6 where the two before it pass 0, as in the
                        // single-text branches 3 and else.
                        SellPlanComposables.EmphasisText("There's no fee to list a plan. You're paid monthly through Stripe, once the stores have paid Ironpot for that month, about 45 days after it ends. If a store refunds a buyer, that sale comes off your next payment.", composer, 6)
                    }
                    composerImpl.q(true)
                }
            }

            3 -> {
                if (changed and 0x3 == 0x2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // Only index 3 shows this text; no other index reaches it.
                    val text = "You own your plan and can sell it anywhere else. You can take it off Ironpot with 30 days' notice. People who already bought it keep it."
                    SellPlanComposables.EmphasisText(text, composer, 6)
                }
            }

            else -> {
                if (changed and 0x3 == 0x2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // Reached by requirementsInfo (index 4) and by any index not matched above.
                    SellPlanComposables.EmphasisText("A plan that's written or close to it, 4 to 12 weeks long, for a clear kind of athlete. It has to be your own work.", composer, 6)
                }
            }
        }
    }

    /**
     * These instances are declared in a different order from their indexes. Their names, not their
     * positions here, map them to content.
     */
    companion object {
        @JvmField
        val howItWorks: PlanHelpContent = PlanHelpContent(1)

        @JvmField
        val notSureHint: PlanHelpContent = PlanHelpContent(0)

        @JvmField
        val ownershipInfo: PlanHelpContent = PlanHelpContent(3)

        @JvmField
        val payoutInfo: PlanHelpContent = PlanHelpContent(2)

        @JvmField
        val requirementsInfo: PlanHelpContent = PlanHelpContent(4)
    }
}
