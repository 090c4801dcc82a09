/*
 * Draws one of two parts of the gym desk from shared Compose state, chosen by the kind each
 * constructor fixes. Kind 0 builds a loader and an action handler for the guests screen and hands
 * both to GymUiComponents.CollapsibleSection. Kind 1 lays out the product grid: category tabs, an
 * optional empty hint and product cards. Both branches use the same five MutableState holders, and
 * navState holds whatever the matching constructor stored: a NavHostController for kind 0, or a
 * SnapshotStateList used as the cart for kind 1. In the grid, categories come from the product
 * list, and tabs appear only when there are two or more.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import support.Outlined
import app.theme.AppColors
import theme.AppType

/**
 * Implements Function3 so an instance can stand in for a content lambda that takes a scope, the
 * composer and an Int of change flags; neither branch reads the scope argument.
 */
class DeskLambda : Function3<Any, androidx.compose.runtime.i, Int, Unit> {
    // 0: content of the gym screen, 1: product grid of the desk.
    val kind: Int
    val userId: String
    /**
     * Typed Any because it holds a NavHostController in kind 0 and a SnapshotStateList in kind 1;
     * each branch casts it to the type its own constructor stored.
     */
    val navState: Any
    val colors: AppColors
    /**
     * Read by the grid as a List<DeskProduct>; kind 0 hands the same holder to its loader and
     * action handler.
     */
    val productsState: androidx.compose.runtime.MutableState<*>
    /**
     * Holds the picked category as String?; the grid tolerates null or a name that is no longer
     * among the products.
     */
    val categoryState: androidx.compose.runtime.MutableState<*>
    /**
     * Cast to a non-null Boolean by the grid, where it gates the empty-products text.
     */
    val emptyHintState: androidx.compose.runtime.MutableState<*>
    /**
     * Like pendingState, passed unread into the action objects of both branches.
     */
    val selectedState: androidx.compose.runtime.MutableState<*>
    val pendingState: androidx.compose.runtime.MutableState<*>

    /**
     * Guests-screen constructor: sets kind 0 and stores the NavHostController in navState.
     */
    constructor(
        productsState: androidx.compose.runtime.MutableState<*>,
        categoryState: androidx.compose.runtime.MutableState<*>,
        emptyHintState: androidx.compose.runtime.MutableState<*>,
        selectedState: androidx.compose.runtime.MutableState<*>,
        pendingState: androidx.compose.runtime.MutableState<*>,
        navState: androidx.navigation.NavHostController,
        userId: String,
        colors: AppColors,
    ) {
        kind = 0
        this.userId = userId
        this.navState = navState
        this.colors = colors
        this.productsState = productsState
        this.categoryState = categoryState
        this.emptyHintState = emptyHintState
        this.selectedState = selectedState
        this.pendingState = pendingState
    }

    /**
     * Product-grid constructor: sets kind 1 and stores the cart list in navState. Its parameter
     * order differs from the first constructor's, so a call to one can't be reused for the other
     * by position.
     */
    constructor(
        productsState: androidx.compose.runtime.MutableState<*>,
        categoryState: androidx.compose.runtime.MutableState<*>,
        colors: AppColors,
        emptyHintState: androidx.compose.runtime.MutableState<*>,
        userId: String,
        selectedState: androidx.compose.runtime.MutableState<*>,
        pendingState: androidx.compose.runtime.MutableState<*>,
        navState: androidx.compose.runtime.snapshots.SnapshotStateList<*>,
    ) {
        kind = 1
        this.productsState = productsState
        this.categoryState = categoryState
        this.colors = colors
        this.emptyHintState = emptyHintState
        this.userId = userId
        this.selectedState = selectedState
        this.pendingState = pendingState
        this.navState = navState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, composer: androidx.compose.runtime.i, changed: Int) {
        // The constructors only ever set 0 or 1, and every non-zero kind takes the grid branch.
        when (kind) {
            0 -> {
                // When the masked flags equal 16 and D() returns true, only Q() is called and
                // nothing is built; otherwise the branch builds its content.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // In both branches each W call is matched later by a q(false), and each block
                    // starting at a0() by a q(true), closing in reverse order; new code between
                    // them must keep that nesting.
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-1066302539)
                    val userId = this.userId
                    val userIdChanged = composerImpl.g(userId)
                    var loadGuests = composerImpl.M()
                    val emptySlot = androidx.compose.runtime.Composer.Empty
                    val productsState = this.productsState
                    // A new loader is built only when the check on userId returns true or the
                    // value read back is Composer.Empty, and it is then passed to g0; otherwise
                    // the earlier loader is reused with what it captured. It captures userId, the
                    // products, category and empty-hint holders, and null.
                    if (userIdChanged || loadGuests === emptySlot) {
                        loadGuests = `DeskScreensKt$GuestsScreen$4$1$1`(userId, productsState, categoryState, emptyHintState, null)
                        composerImpl.g0(loadGuests)
                    }
                    val onLoad = loadGuests as suspend () -> Unit
                    composerImpl.q(false)
                    composerImpl.W(-1066300116)
                    val navChanged = composerImpl.i(navState as androidx.navigation.NavHostController)
                    // userId, the controller and colors are joined with or, so all three checks
                    // run; the other four holders are fields of this object and go into
                    // GuestsActionLambda without a check.
                    val invalid = composerImpl.g(userId) or navChanged or composerImpl.g(colors)
                    var onAction = composerImpl.M()
                    if (invalid || onAction === emptySlot) {
                        onAction = GuestsActionLambda(
                            selectedState,
                            emptyHintState,
                            categoryState,
                            productsState,
                            pendingState,
                            navState as androidx.navigation.NavHostController,
                            userId,
                            colors,
                        )
                        composerImpl.g0(onAction)
                    }
                    val onActionFunction = onAction as Function1<Any?, Unit>
                    composerImpl.q(false)
                    // onLoad goes in the second slot and onActionFunction in the fifth; the
                    // remaining object slots are null.
                    GymUiComponents.CollapsibleSection(null, onLoad, null, null, onActionFunction, composerImpl, 0, 13)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val productsState = this.productsState
                    // Null categories count as "Other", and distinct keeps first-seen order:
                    // categories Drinks, null, Drinks, Snacks give [Drinks, Other, Snacks], and if
                    // categoryState holds "Gear", selected becomes Drinks.
                    val categories = (productsState.value as List<DeskProduct>)
                        .map { it.category ?: "Other" }
                        .distinct()
                    val categoryState = this.categoryState
                    // Falls back to the first category when none is picked or the picked one is gone.
                    val selected = (categoryState.value as String?)?.takeIf { categories.contains(it) }
                        ?: categories.firstOrNull()
                    val modifier = androidx.compose.ui.m_2.a
                    val padded = androidx.compose.foundation.layout.c_2.x(modifier, 0.0f, 8f, 0.0f, 0.0f, 13)
                    val spacing = 10f
                    // The column gets h.g(10) spacing and Alignment.Start, and the a0() block
                    // below passes it on with the locals and the padded modifier; the same block
                    // repeats for each row.
                    val column = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(spacing),
                        androidx.compose.ui.Alignment.Start,
                        composer,
                        6,
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val locals = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, padded)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, column, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        Outlined.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    composerImpl.W(1571591554)
                    val size = categories.size
                    val emptySlot = androidx.compose.runtime.Composer.Empty
                    // Tabs are drawn only for two or more categories; with exactly one, selected
                    // is that category and its products show with no tab row.
                    if (size > 1) {
                        val current = selected ?: ""
                        composerImpl.W(1571593290)
                        val categoryChanged = composerImpl.g(categoryState)
                        var onSelect = composerImpl.M()
                        if (categoryChanged || onSelect === emptySlot) {
                            // Uses the same rebuild rule as the loader above, keyed on
                            // categoryState; the handler is DeskStateLambda(categoryState, 5).
                            onSelect = DeskStateLambda(categoryState, 5)
                            composerImpl.g0(onSelect)
                        }
                        val onSelectFunction = onSelect as Function1<String, Unit>
                        composerImpl.q(false)
                        DeskProductViews.CategoryTabs(0, composer, current, categories, onSelectFunction)
                    }
                    // The text needs both an empty list and a true emptyHintState. The list is
                    // read through CalendarUtils.rememberStateValue, and the flag is cast to
                    // Boolean, so a null flag would throw.
                    if ((CalendarUtils.rememberStateValue(composerImpl, false, 1571594556, productsState) as List<*>).isEmpty()
                        && emptyHintState.value as Boolean
                    ) {
                        val style = AppType.bodyMedium
                        val color = colors.muted
                        androidx.compose.material3.O0_2.b(
                            "No products yet. Add them on boxhub.example under Products.",
                            androidx.compose.foundation.layout.c_2.v(modifier, 20f, 0.0f, 2),
                            color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                            composer, 54, 0, 65528,
                        )
                    }
                    // Filtering repeats the null-to-"Other" mapping, so products fall under the
                    // same names the tabs show; with no products, selected is null and nothing
                    // matches.
                    val inCategory = (CalendarUtils.rememberStateValue(composerImpl, false, 1571605048, productsState) as List<DeskProduct>)
                        .filter { (it.category ?: "Other") == selected }
                    // Products of the selected category, two per row.
                    for (rowProducts in inCategory.chunked(2)) {
                        // Five products in the picked category give rows of 2, 2 and 1, and each
                        // row is its own a0() block with h.g(10) spacing and Alignment.Top.
                        val row = androidx.compose.foundation.layout.h0_2.b(
                            androidx.compose.foundation.layout.h.g(spacing),
                            androidx.compose.ui.Alignment.Top,
                            composer,
                            6,
                        )
                        val rowKeyHash = composerImpl.P
                        val rowLocals = composerImpl.n()
                        val rowModifier = androidx.compose.ui.a_2.d(composer, modifier)
                        val rowFactory = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(rowFactory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composer, row, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composer, rowLocals, androidx.compose.ui.node.g_2.e)
                        val setRowKeyHash = androidx.compose.ui.node.g_2.g
                        if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                            Outlined.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setRowKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composer, rowModifier, androidx.compose.ui.node.g_2.d)
                        val rowScope = androidx.compose.foundation.layout.k0_2.a
                        composerImpl.W(963091828)
                        for (product in rowProducts) {
                            // Every card in a row, and the filler after a lone card, get the same
                            // rowScope.a(modifier, true) modifier.
                            val weighted = rowScope.a(modifier, true)
                            composerImpl.W(-1126236101)
                            val selectedState = this.selectedState
                            val selectedChanged = composerImpl.g(selectedState)
                            val pendingState = this.pendingState
                            val statesChanged = selectedChanged or composerImpl.g(pendingState)
                            val cart = navState as androidx.compose.runtime.snapshots.SnapshotStateList<*>
                            // The click handler is rebuilt when the check on the selected or
                            // pending holder, the cart list or this product returns true. It
                            // captures the product, so each card needs its own handler.
                            val invalid = statesChanged or composerImpl.g(cart) or composerImpl.g(product)
                            var onClick = composerImpl.M()
                            if (invalid || onClick === emptySlot) {
                                // pendingState is cast to MutableState<Any?> for AddProductAction,
                                // which also gets the cart, this product, selectedState and 1.
                                onClick = AddProductAction(cart, product, selectedState, pendingState as androidx.compose.runtime.MutableState<Any?>, 1)
                                composerImpl.g0(onClick)
                            }
                            val onClickFunction = onClick as Function0<Unit>
                            composerImpl.q(false)
                            DeskProductViews.ProductCard(product, userId, weighted, onClickFunction, composer, 0)
                        }
                        composerImpl.q(false)
                        composerImpl.W(963109419)
                        // Keeps a lone product at half width.
                        if (rowProducts.size == 1) {
                            // Only the last row can hold a single product, for example the third
                            // row when there are five products.
                            androidx.compose.foundation.layout.c_2.e(composer, rowScope.a(modifier, true))
                        }
                        composerImpl.q(false)
                        // Matches this row's a0() block; the column's block is matched after the
                        // loop.
                        composerImpl.q(true)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
            }
        }
    }
}
