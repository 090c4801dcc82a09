package com.ralnodor.app.feature.gym.collections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.theme.Dimens
import com.ralnodor.app.feature.gym.desk.EmailReceiptSendLambda
import com.ralnodor.app.feature.gym.desk.Sale
import com.ralnodor.app.feature.program.plans.Member
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.ui.components.AppComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppType

/**
 * Scoped content (scope, composer, changed) shared by several sheets; the constructor used sets
 * [kind], which picks what is drawn from the captured values:
 * 0 the NSF fee form of a collection item: the member's name, the amount field (its text in
 * amountText; typing clears the error) and the error, when there is one;
 * 1 the members of the plan send sheet, filtered by the search text, each ticked when selected;
 * 2 the Send action of the email-receipt sheet;
 * 13 a connected TV's card row: its name and group, Edit (Done while it is being edited) and Settings.
 */
class GymCollectionsLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /** The NSF fee form (kind 0); feeCents is the amount as typed, null while it does not parse. */
    constructor(
        feeCents: Long?,
        item: CollectionItem,
        colors: AppColors,
        errorState: MutableState<String?>,
        collections: GymCollections,
        amountText: MutableState<String?>,
    ) : this(0, feeCents, item, colors, errorState, collections, amountText)

    /** The members of the plan send sheet (kind 1); the ticked ids are a Set<String> in selectedMember. */
    constructor(
        members: List<Member>,
        memberFilter: MutableState<Any?>,
        colors: AppColors,
        searchText: MutableState<Any?>,
        selectedMember: MutableState<Any?>,
        memberSearch: MutableState<Any?>,
    ) : this(1, members, memberFilter, colors, searchText, selectedMember, memberSearch)

    /** The email-receipt Send action (kind 2) and the TV card row (kind 13), with the kind the caller gives. */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, kind: Int) :
        this(kind, first, second, third, fourth, fifth, sixth)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Unit = drawComposable(composer as Composer, (changed as Number).toInt()) {
        when (kind) {
            1 -> {
                val members = first as List<Member>
                val colors = third as AppColors
                val query = ((fourth as MutableState<Any?>).value as String).trim()
                val selected = fifth as MutableState<Any?>
                val ids = selected.value as? Set<String> ?: emptySet()
                for (member in members.filter { query.isEmpty() || it.displayName.contains(query, ignoreCase = true) }) {
                    val ticked = member.userId in ids
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable { selected.value = if (ticked) ids - member.userId else ids + member.userId }
                            .padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingSmall),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(member.displayName, Modifier.weight(1f), color = colors.textPrimary, style = AppType.body)
                        if (ticked) Text("✓", color = colors.accent, style = AppType.body)
                    }
                }
            }
            2 -> {
                val sale = first as Sale
                val sendScope = second as CoroutineScope
                val onDone = third as (Any?) -> Unit
                val busy = fourth as MutableState<Boolean>
                val email = fifth as MutableState<String>
                val problem = sixth as MutableState<String?>
                AppComponents.PrimaryButton("Send", {
                    busy.value = true
                    sendScope.launch { EmailReceiptSendLambda(sale, onDone, email, problem, busy).run() }
                }, Modifier.fillMaxWidth(), enabled = !busy.value && email.value.isNotBlank(), loading = busy.value)
            }
            13 -> {
                val tv = first as ConnectedTV
                val editing = second as String? == tv.id
                val onTvAction = third as (Any?) -> Unit
                val onTvSettings = fifth as (Any?) -> Unit
                val colors = sixth as AppColors
                with(scope as RowScope) {
                    Column(Modifier.weight(1f)) {
                        Text(tv.name ?: "TV", color = colors.textPrimary, style = AppType.body)
                        Text(if (tv.groupGone) "Group deleted" else tv.groupName, color = colors.textSecondary, style = AppType.caption)
                    }
                    TextButton(onClick = { onTvAction(tv) }) { Text(if (editing) "Done" else "Edit", color = colors.accent) }
                    TextButton(onClick = { onTvSettings(tv) }) { Text("Settings", color = colors.accent) }
                }
            }
            else -> {
                val item = second as CollectionItem
                val colors = third as AppColors
                val error = fourth as MutableState<String?>
                val amountText = sixth as MutableState<String?>
                Column(Modifier.fillMaxWidth()) {
                    Text(item.name, color = colors.textSecondary, style = AppType.caption)
                    OutlinedTextField(
                        value = amountText.value.orEmpty(),
                        onValueChange = {
                            amountText.value = it
                            error.value = ""
                        },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )
                    val problem = error.value
                    if (!problem.isNullOrBlank()) {
                        Text(problem, color = colors.danger, style = AppType.caption)
                    }
                }
            }
        }
    }
}
