/*
 * Lays out the sell-plan contact form as titled groups and two field sets that edit one PlanPitch
 * held in a MutableState. Each edit copies the current pitch with one property changed and writes
 * the copy back. The pitch is never changed in place, and every field is redrawn from form.value.
 * Weeks and days a week are stored as Int, with 0 standing for an empty field.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import com.ralnodor.app.ui.components.AppComponents
import theme.AppType
import theme.LocalAppColors
import theme.Spacing
import theme.withWeight

/** A titled group of the sell-plan form's fields. */
@Composable
fun FormSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    // The content lambda runs inside this Column, so the caller's fields are stacked with small
    // spacing under the bold title.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        Text(title, color = LocalAppColors.current.textPrimary, style = AppType.title.withWeight(FontWeight.Bold))
        content()
    }
}

/** One labelled text field of the form; each edit replaces the pitch with an updated copy. */
@Composable
private fun PitchField(label: String, value: String, keyboardType: KeyboardType = KeyboardType.Text, onChange: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        Text(label, color = LocalAppColors.current.textSecondary, style = AppType.caption)
        // keyboardType only chooses the on-screen keyboard. Any text typed is still passed to
        // onChange unchecked.
        AppComponents.textField(value, onChange, Modifier.fillMaxWidth(), keyboardType = keyboardType)
    }
}

/** Name, reply address, what they coach and where to see their work. */
@Composable
fun AboutYouFields(form: MutableState<PlanPitch>) {
    // p supplies only the shown values. Each callback reads form.value again when it fires, so it
    // builds on the latest pitch rather than the one from this composition.
    val p = form.value
    PitchField("Name", p.name) { form.value = form.value.copy(name = it) }
    PitchField("Email", p.email, KeyboardType.Email) { form.value = form.value.copy(email = it) }
    PitchField("What you coach", p.coaching) { form.value = form.value.copy(coaching = it) }
    PitchField("Instagram or website", p.link, KeyboardType.Uri) { form.value = form.value.copy(link = it) }
}

/**
 * The plan itself. Weeks and days a week are numbers; text that isn't one counts as 0, which shows
 * as an empty field.
 */
@Composable
fun AboutPlanFields(form: MutableState<PlanPitch>) {
    val p = form.value
    PitchField("Plan name", p.planName) { form.value = form.value.copy(planName = it) }
    PitchField("What it trains", p.trains) { form.value = form.value.copy(trains = it) }
    // A stored 0 is shown as an empty field, so typing "0" stores 0 and the field clears.
    PitchField("Weeks", if (p.weeks == 0) "" else p.weeks.toString(), KeyboardType.Number) {
        // The text is trimmed before parsing: "4 " gives 4, while "four", an empty field or a
        // number too large for Int all give 0. A negative such as "-2" is kept as -2.
        form.value = form.value.copy(weeks = it.trim().toIntOrNull() ?: 0)
    }
    // Days a week follow the same rule as weeks: trimmed, parsed, and 0 shown as an empty field.
    PitchField("Days a week", if (p.daysPerWeek == 0) "" else p.daysPerWeek.toString(), KeyboardType.Number) {
        form.value = form.value.copy(daysPerWeek = it.trim().toIntOrNull() ?: 0)
    }
    PitchField("Equipment", p.equipment) { form.value = form.value.copy(equipment = it) }
    PitchField("Who it's for", p.audience) { form.value = form.value.copy(audience = it) }
    PitchField("Written yet", p.written) { form.value = form.value.copy(written = it) }
    PitchField("Price in mind", p.price) { form.value = form.value.copy(price = it) }
    PitchField("Anything else", p.more) { form.value = form.value.copy(more = it) }
}
