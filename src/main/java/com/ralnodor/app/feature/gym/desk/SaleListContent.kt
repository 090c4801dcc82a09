/*
 * Renders the editable list of cart lines and the discount field as a three-argument function
 * whose role is picked by kind. Any non-zero kind acts as a lazy list item that wraps a
 * GymSection, and that section's content is a second SaleListContent with kind 0 built from the
 * same sales, discount, cart, currency and styles. Kind 0 walks sales by index and pairs each
 * CartLine with the amount at the same index in cart.lines. For each line it draws the name, a
 * detail caption, the line total and the controls. Edits flow back through callback objects built
 * over sales and the index, and through a FieldUpdater over the shared discount state.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.ralnodor.app.feature.calendar.CalendarText
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.ModifierUtils
import shared.ComposeHelpers
import app.theme.AppColors
import theme.AppTypography
import theme.TextStyleUtils
import app.util2.AppUtils

/**
 * Holds the state shared by both roles. The controls act on sales, cart supplies the computed
 * per-line amounts, discount backs the text field, and currency and styles feed only money
 * formatting and colours. kind selects the role in invoke, so callers must pass a receiver type
 * that matches it.
 */
class SaleListContent(
    val sales: SnapshotStateList<CartLine>,
    val discount: MutableState<String>,
    val cart: Totals,
    val currency: String,
    val styles: AppColors,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The casts of stored callbacks to function types, and of discount to MutableState<Any?>,
     * cannot be checked at run time because generic types are erased; this annotation silences
     * those warnings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        // Kind 0 expects a ColumnScope receiver. Every other value, not just 1, takes the lazy
        // item branch.
        when (this.kind) {
            0 -> {
                // The cast only asserts the receiver type: a receiver that does not match this
                // kind throws ClassCastException before anything is drawn.
                p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i
                val dirty = (p3 as Number).toInt()
                // With 0x11 masked, the result equals 16 only when bit 0x10 is set and bit 0x01 is
                // clear, for example dirty 0x10 or 0x12. If impl.D() also returns true, only
                // impl.Q() runs and no line is drawn on this pass.
                if ((dirty and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(1571663723)
                    // Composer.Empty marks a remembered slot that has no value yet, so each
                    // callback below is built on first use even when no input check reports a
                    // change.
                    val empty = androidx.compose.runtime.Composer.Empty
                    // Lines are addressed by position rather than by an identity key, so each row
                    // is tied to the same index in both sales and cart.lines.
                    sales.forEachIndexed { index, line ->
                        impl.W(1571663385)
                        // Dividers go only between lines. Three lines give two dividers, one line
                        // gives none, and an empty list draws no rows at all.
                        if (index > 0) {
                            GymUiComponents.GymDivider(0f, impl, 0, 1)
                        }
                        impl.q(false)
                        // cart.lines is read by position and may be shorter than sales. A missing
                        // entry yields null, which empties the price suffix and shows a total of
                        // 0. For example, with three sales and two cart lines, the third row's
                        // caption holds only its kind label.
                        val amount = cart.lines.getOrNull(index)
                        val modifier = androidx.compose.ui.m_2.a

                        // Column holding one cart line
                        val columnModifier = androidx.compose.foundation.layout.c_2.s(
                            androidx.compose.foundation.layout.m0_2.f(modifier, 1f),
                            GymUiComponents.rowPadding,
                        )
                        val spacing = androidx.compose.foundation.layout.h.g(6f)
                        val start = androidx.compose.ui.Alignment.Start
                        val columnPolicy = androidx.compose.foundation.layout.q_2.a(spacing, start, impl, 6)
                        // Each of the four nested layouts in a line (this column, the header row,
                        // the details column and the controls row) repeats the same sequence. It
                        // captures impl.P and impl.n(), runs a_2.d on the layout's modifier, then
                        // hands policy, locals, hash and modifier to the g_2 setters in that
                        // order.
                        val columnHash = impl.P
                        val columnLocals = impl.n()
                        val columnMaterialized = androidx.compose.ui.a_2.d(impl, columnModifier)
                        val constructor = androidx.compose.ui.node.g_2.b
                        impl.a0()
                        if (impl.O) {
                            impl.m(constructor)
                        } else {
                            impl.j0()
                        }
                        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                        androidx.compose.runtime.c_2.O(impl, columnPolicy, setMeasurePolicy)
                        val setLocals = androidx.compose.ui.node.g_2.e
                        androidx.compose.runtime.c_2.O(impl, columnLocals, setLocals)
                        val setHash = androidx.compose.ui.node.g_2.g
                        if (impl.O || impl.M() != columnHash) {
                            ComposeHelpers.updateCompoundKeyHash(columnHash, impl, columnHash, setHash)
                        }
                        val setModifier = androidx.compose.ui.node.g_2.d
                        androidx.compose.runtime.c_2.O(impl, columnMaterialized, setModifier)

                        // Row with the product details and the line total
                        val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                        val rowStart = androidx.compose.foundation.layout.h.a
                        val rowPolicy = androidx.compose.foundation.layout.h0_2.b(rowStart, centerVertically, impl, 48)
                        val rowHash = impl.P
                        val rowLocals = impl.n()
                        val rowMaterialized = androidx.compose.ui.a_2.d(impl, modifier)
                        impl.a0()
                        if (impl.O) {
                            impl.m(constructor)
                        } else {
                            impl.j0()
                        }
                        androidx.compose.runtime.c_2.O(impl, rowPolicy, setMeasurePolicy)
                        androidx.compose.runtime.c_2.O(impl, rowLocals, setLocals)
                        if (impl.O || impl.M() != rowHash) {
                            ComposeHelpers.updateCompoundKeyHash(rowHash, impl, rowHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(impl, rowMaterialized, setModifier)
                        val rowScope = androidx.compose.foundation.layout.k0_2.a

                        // Weighted column with the product name and its kind and unit price
                        val detailsModifier = rowScope.a(modifier, true)
                        val detailsPolicy = androidx.compose.foundation.layout.q_2.a(
                            androidx.compose.foundation.layout.h.c,
                            start,
                            impl,
                            0,
                        )
                        val detailsHash = impl.P
                        val detailsLocals = impl.n()
                        val detailsMaterialized = androidx.compose.ui.a_2.d(impl, detailsModifier)
                        impl.a0()
                        if (impl.O) {
                            impl.m(constructor)
                        } else {
                            impl.j0()
                        }
                        androidx.compose.runtime.c_2.O(impl, detailsPolicy, setMeasurePolicy)
                        androidx.compose.runtime.c_2.O(impl, detailsLocals, setLocals)
                        if (impl.O || impl.M() != detailsHash) {
                            ComposeHelpers.updateCompoundKeyHash(detailsHash, impl, detailsHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(impl, detailsMaterialized, setModifier)
                        val name = line.product.name
                        val bodyStyle = AppTypography.body
                        val bold = androidx.compose.ui.text.font.FontWeight.W600
                        // The name and the line total share the body style at weight W600, while
                        // the caption uses the caption style in the secondary colour.
                        val nameStyle = TextStyleUtils.withWeight(bodyStyle, bold)
                        androidx.compose.material3.O0_2.b(
                            name, null, styles.textPrimary, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, nameStyle, impl, 0, 0, 65530,
                        )
                        val product = line.product
                        // A product kind with no entry in ReceiptFormat.itemLabels gives an empty
                        // label rather than failing.
                        val kindLabel = ReceiptFormat.itemLabels[product.kind] ?: ""
                        // The unit price is appended only when an amount exists for this index,
                        // and it uses the same currency as the line total.
                        val priceSuffix = amount?.let {
                            CalendarText.concat(" · ", ReceiptFormat.formatMoney(it.unit, currency))
                        } ?: ""
                        // The detail is the label followed by the CalendarText.concat result of
                        // the separator and the formatted unit price. With no label and no amount
                        // the caption is an empty string, but it is still drawn.
                        val detail = kindLabel + priceSuffix
                        val captionStyle = AppTypography.caption
                        androidx.compose.material3.O0_2.b(
                            detail, null, styles.textSecondary, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, captionStyle, impl, 0, 0, 65530,
                        )
                        impl.q(true)
                        // Falls back to 0 when cart.lines has no entry, so the row always shows a
                        // formatted amount rather than a blank.
                        val lineTotal = amount?.total ?: 0
                        val lineTotalText = ReceiptFormat.formatMoney(lineTotal, currency)
                        val lineTotalStyle = TextStyleUtils.withWeight(bodyStyle, bold)
                        androidx.compose.material3.O0_2.b(
                            lineTotalText, null, styles.textPrimary, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, lineTotalStyle, impl, 0, 0, 65530,
                        )
                        impl.q(true)

                        // Row with the quantity or remove control and the proration option
                        val controlsPolicy = androidx.compose.foundation.layout.h0_2.b(rowStart, centerVertically, impl, 48)
                        val controlsHash = impl.P
                        val controlsLocals = impl.n()
                        val controlsMaterialized = androidx.compose.ui.a_2.d(impl, modifier)
                        impl.a0()
                        if (impl.O) {
                            impl.m(constructor)
                        } else {
                            impl.j0()
                        }
                        androidx.compose.runtime.c_2.O(impl, controlsPolicy, setMeasurePolicy)
                        androidx.compose.runtime.c_2.O(impl, controlsLocals, setLocals)
                        if (impl.O || impl.M() != controlsHash) {
                            ComposeHelpers.updateCompoundKeyHash(controlsHash, impl, controlsHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(impl, controlsMaterialized, setModifier)
                        // partMonth picks the control. Lines without it get a quantity stepper,
                        // while part-month lines offer only Remove, so a part-month line's
                        // quantity cannot be stepped here.
                        if (!line.partMonth) {
                            impl.W(-550727056)
                            impl.W(-1126141977)
                            // The checks are joined with Kotlin's non-short-circuit or, so impl.g
                            // and impl.e run for sales, index and line on every pass, even after
                            // one of them is already true.
                            val invalid = impl.g(sales) or impl.e(index) or impl.g(line)
                            var onQuantityChange = impl.M()
                            // A new CartLineQuantityChange is stored only when an input check
                            // flags a change or the slot still holds Composer.Empty. Otherwise the
                            // stored instance is reused.
                            if (invalid || onQuantityChange === empty) {
                                onQuantityChange = CartLineQuantityChange(sales, index, 0, line)
                                impl.g0(onQuantityChange)
                            }
                            impl.q(false)
                            // The stepper shows line.quantity from the CartLine, not a value from
                            // the cart amounts.
                            AppUtils.QuantityStepper(
                                line.quantity,
                                onQuantityChange as (Any?) -> Unit,
                                0,
                                0,
                                impl,
                                0,
                                12,
                            )
                            impl.q(false)
                        } else {
                            impl.W(-550537801)
                            val removeStyle = TextStyleUtils.withWeight(AppTypography.small, bold)
                            impl.W(-1126132817)
                            // Unlike the other two callbacks, removal is checked only against
                            // sales and index, since CartLineRemove is not given the line.
                            val invalid = impl.g(sales) or impl.e(index)
                            var onRemove = impl.M()
                            if (invalid || onRemove === empty) {
                                onRemove = CartLineRemove(sales, index)
                                impl.g0(onRemove)
                            }
                            impl.q(false)
                            // Remove is plain text made clickable, drawn in the accent colour with
                            // the small style at weight W600.
                            androidx.compose.material3.O0_2.b(
                                "Remove",
                                androidx.compose.foundation.layout.c_2.t(
                                    ModifierUtils.clickable(modifier, onRemove as () -> Unit, false, 7),
                                    8f,
                                ),
                                styles.accent, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, removeStyle, impl, 6, 0, 65528,
                            )
                            impl.q(false)
                        }
                        androidx.compose.foundation.layout.c_2.e(impl, rowScope.a(modifier, true))
                        impl.W(-1126127049)
                        // Only membership products get the proration checkbox. It sits in the same
                        // row as whichever control partMonth selected, so toggling it swaps the
                        // stepper and Remove.
                        if (product.isMembership) {
                            impl.W(-1126123523)
                            val invalid = impl.g(sales) or impl.e(index) or impl.g(line)
                            var onProrateToggle = impl.M()
                            if (invalid || onProrateToggle === empty) {
                                onProrateToggle = CartLineProrateToggle(sales, index, line)
                                impl.g0(onProrateToggle)
                            }
                            impl.q(false)
                            // The checkbox state is line.partMonth. The toggle goes through a
                            // CartLineProrateToggle that is rebuilt under the same sales, index
                            // and line checks as the stepper callback.
                            AppUtils.CheckboxRow(
                                6,
                                24,
                                impl,
                                null,
                                "Only the days left this month",
                                onProrateToggle as () -> Unit,
                                line.partMonth,
                                false,
                            )
                        }
                        androidx.compose.foundation.layout.e0_2.x(impl, false, true, true)
                    }
                    impl.q(false)
                    // This divider is drawn once after the loop, even when sales is empty, and
                    // separates the lines from the discount field.
                    GymUiComponents.GymDivider(0f, impl, 0, 1)
                    // discount is shown as the raw String typed, and this class never parses it
                    // into a number.
                    val discountText = discount.value
                    impl.W(1571734067)
                    val invalid = impl.g(discount)
                    var onDiscountChange = impl.M()
                    if (invalid || onDiscountChange === empty) {
                        // The updater is built over the same discount state that supplies the
                        // field's text. It is rebuilt only when the discount check flags a change
                        // or the slot is still empty.
                        onDiscountChange = FieldUpdater(discount as MutableState<Any?>, 6)
                        impl.g0(onDiscountChange)
                    }
                    impl.q(false)
                    AppUtils.LabeledTextField(
                        "Discount %",
                        discountText,
                        onDiscountChange as (Any?) -> Unit,
                        "0",
                        0,
                        impl,
                        3078,
                        16,
                    )
                }
            }
            else -> {
                // The lazy item role draws no rows itself. It wraps the kind 0 content in a
                // GymSection with the "Sale" text.
                p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val dirty = (p3 as Number).toInt()
                // Uses the same skip rule as kind 0: dirty masked with 0x11 equal to 16, together
                // with impl.D() returning true, leaves only impl.Q() to run.
                if ((dirty and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The nested content is a fresh SaleListContent with kind 0 over the same
                    // state objects, so its controls act on the same sales list and discount state
                    // this item holds.
                    GymUiComponents.GymSection(
                        null,
                        "Sale",
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            581121331,
                            SaleListContent(sales, discount, cart, currency, styles, 0),
                            composer,
                        ),
                        composer,
                        1572912,
                        61,
                    )
                }
            }
        }
    }
}
