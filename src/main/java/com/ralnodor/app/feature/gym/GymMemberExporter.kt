/*
 * Builds a per-gym member roster export from Supabase tables, writes it as an .xlsx or CSV file in
 * the app cache, and can hand that file to a share chooser. buildMemberExport reads the saved
 * column and include choice (stored by saveExportChoice, read back by loadExportChoice). It then
 * pages through members, waiver signatures, group memberships and dues with PagedSelect, fetches
 * profiles and groups, and joins everything on lowercased user ids into one display row per
 * member. Each row has a fixed canonical column order plus one column per dues month. The key
 * list, the ColumnSpec list and each cell list must stay index-aligned so that filtering by chosen
 * keys keeps matching headers and values.
 */
package com.ralnodor.app.feature.gym

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.excel.Xlsx
import com.ralnodor.app.feature.gym.model.GymDuesRecord
import com.ralnodor.app.feature.gym.model.GymDuesStatus
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymMembershipEndedBy
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.gym.model.GymWaiverDocument
import com.ralnodor.app.feature.gym.model.GymWaiverSignature
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.ralnodor.app.excel.ColumnSpec
import app.support.AppHelpers
import app.util.AppHelpers as TimeUtils
import app.excel.Sheet
import app.excel.SheetColumn
import app.excel.XlsxWriter
import com.ralnodor.app.AppContainer
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.query.filter.PostgrestFilterBuilder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

object GymMemberExporter {

    /** Stable keys + human labels for the selectable member-export columns. */
    val columnLabels: List<Pair<String, String>> = listOf(
        "first_name" to "First Name",
        "last_name" to "Last Name",
        "email" to "Email",
        "phone" to "Phone",
        "age" to "Age",
        "age_recorded" to "Age Recorded",
        "role" to "Role",
        "status" to "Status",
        "joined" to "Joined",
        "ended" to "Ended",
        "groups" to "Groups",
        "waivers_signed" to "Waivers Signed",
        "waivers_outstanding" to "Waivers Outstanding",
        "guardian_name" to "Guardian Name",
        "guardian_relationship" to "Guardian Relationship",
        "guardian_phone" to "Guardian Phone",
        "guardian_email" to "Guardian Email",
        "dues_total" to "Dues Paid Total",
        "dues_months" to "Dues by month",
    )
    /**
     * Canonical key order for the export. buildMemberExport drops the last key and adds one
     * "dues_months" key per month, so "dues_months" must stay the final entry.
     */
    val headerKeys: List<String> = columnLabels.map { it.first }

    /**
     * Key/label pairs for who an export covers; the keys are plain strings, separate from the
     * column keys above.
     */
    val exportChoices: List<Pair<String, String>> = listOf(
        "all" to "Everyone",
        "active" to "Active members",
        "past" to "Past members",
    )

    /**
     * CSV field escaping: fields containing a comma, quote or line break are wrapped
     * in double quotes with inner quotes doubled. Plus a formula-injection guard:
     * prefix "'" to fields starting with = + - or @ (but leave pure phone numbers alone).
     */
    fun escapeCsv(s: String): String {
        // Worked cases: "=SUM(A1)" becomes "'=SUM(A1)"; "+1 (555) 123-4567" and "-12.50" match the
        // phone pattern and stay unprefixed; a,b becomes "a,b" in quotes; say "hi" becomes a
        // quoted field with each inner quote doubled.
        var out = s
        // Leading = + - @  => formula. Phone numbers are exempt.
        val isPhone = Regex("^\\+?[0-9 ().\\-]+\$").matches(out)
        // The prefix is added before the quoting check, so a field that gets the prefix can still
        // be quoted afterwards.
        if (out.isNotEmpty() && out[0] in "=+-@" && !isPhone) out = "'$out"

        val needsQuoting = out.any { it == ',' || it == '"' || it == '\n' || it == '\r' }
        if (needsQuoting) {
            out = "\"" + out.replace("\"", "\"\"") + "\""
        }
        return out
    }

    /**
     * Looks up the Postgrest plugin from the shared Backend client on every call; nothing is
     * cached here.
     */
    fun supabaseClient(): Postgrest =
        Backend.client.postgrest

    /**
     * Splits whole cents into dollars and a two-digit remainder for non-negative input, e.g. 1234
     * gives "$12.34" and 5 gives "$0.05".
     */
    fun formatCents(cents: Int): String =
        String.format(Locale.US, "\$%d.%02d", cents / 100, cents % 100)

    // ─── persist the chosen export for this gym (next export starts from it) ─────

    suspend fun saveExportChoice(gymId: String, choice: GymMemberExport.ExportChoice) {
        // Checks the cleaned choice rather than the raw one, and throws before any network call if
        // no column survives cleaning.
        val c = choice.cleaned()
        if (c.columns.isEmpty()) throw IllegalArgumentException("Pick at least one column.")
        val account = GymAccount.instance
        // Stored through the save_export_choice RPC under export "members", the same key that
        // loadExportChoice filters on.
        supabaseClient().rpc("save_export_choice", buildJsonObject {
            put("p_gym_id", gymId)
            put("p_export", "members")
            put("p_columns", JsonArray(c.columns.map { JsonPrimitive(it) }))
            put("p_include", c.include)
        })
    }

    // ─── build the per-member export (all waivers signed + outstanding + dues) ───

    suspend fun buildMemberExport(
        info: GymInfo,
        activeDocuments: ArrayList<GymWaiverDocument>,
        includeAll: Boolean,
    ): File {
        // A failed or missing choice must not block the export, so ordinary errors fall back to a
        // default ExportChoice. Coroutine cancellation is rethrown, both direct and when
        // AppHelpers finds it in the cause chain, so a cancelled job does not keep running with
        // defaults.
        val choice = try {
            loadExportChoice(info.id)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val cause = e.cause
            if (cause != null && cause !== e && AppHelpers.isCancellationChain(cause)) throw e
            GymMemberExport.ExportChoice()
        }

        // 1) members + profiles
        val memberRows = GymPagingUtil.fetchAll<GymMemberExport.MemberRow> { from, to ->
            buildMembers(info).range(from, to)
        }
        val profiles = GymPagingUtil.fetchAllFor<GymProfile>(memberRows.map { it.userId }) { chunk ->
            buildProfiles(chunk)
        }
        // Profiles are keyed by lowercased user id so the lookup matches member ids regardless of
        // letter case; the other joins below lowercase the same way.
        val profileByUser = profiles.associateBy { it.userId.lowercase() }

        // 2) all waiver signatures (history, for signed+outstanding)
        val signatures = GymPagingUtil.fetchAll<GymWaiverSignature> { from, to ->
            buildSignatures(info).range(from, to)
        }

        // 3) groups + which group each member belongs to
        val groupsResult = supabaseClient().from("gym_groups")
            .select(Columns.raw("id, gym_id, name")) { filter { eq("gym_id", info.id) } }
        // Groups are read in one unpaged select. Group membership is fetched only when at least
        // one group exists, so the isIn filter never gets an empty id list.
        val groups = GymSerialization.json.decodeFromString<List<GymGroup>>(groupsResult.data)
        val groupMembers: List<GymMemberExport.GroupMemberRow> =
            if (groups.isEmpty()) emptyList() else GymPagingUtil.fetchAll { from, to ->
                buildGroupMembers(groups).range(from, to)
            }

        // 4) dues records
        val dues = GymPagingUtil.fetchAll<GymDuesRecord> { from, to ->
            buildDues(info).range(from, to)
        }

        // A membership whose group id has no name maps to null, and those nulls are then dropped,
        // leaving only resolvable group names per user.
        val groupNameById = groups.associate { it.id.lowercase() to it.name }
        val groupsByUser = groupMembers
            .groupBy({ it.userId.lowercase() }, { groupNameById[it.groupId.lowercase()] })
            .mapValues { (_, names) -> names.filterNotNull() }

        // members narrowed by toggle, shaped into display rows.
        val members = memberRows.map { m ->
            val key = m.userId.lowercase()
            val endedBy = m.endedBy
            val reason = m.removalReason
            // Only removed members get an ended summary. No endedBy gives "Declined"; self-ended
            // with no reason gives "Withdrew"; self-ended with a reason gives "Left · <short
            // label>"; any other ender gives "Removed · <short label>", or "Removed" when there is
            // no reason. Every other status yields null, later written as "".
            val ended = if (m.status == GymMemberStatus.Removed) {
                when {
                    endedBy == null -> "Declined"
                    endedBy == GymMembershipEndedBy.Self && reason == null -> "Withdrew"
                    endedBy == GymMembershipEndedBy.Self -> "Left · ${reason!!.shortLabel}"
                    reason != null -> "Removed · ${reason.shortLabel}"
                    else -> "Removed"
                }
            } else null
            // The include filter runs after shaping, on each member's status.
            Member(
                userId = key, role = m.role, status = m.status,
                joinedAt = TimeUtils.parseInstant(m.joinedAt),
                endedSummary = ended, profile = profileByUser[key],
            )
        }.filter { choice.includes(it.status) }

        // 5) shape rows
        val titleFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
        // Signatures without a user id are dropped before grouping, which makes the !! on the next
        // line hold.
        val sigsByUser = signatures
            .filter { it.userId != null }
            .groupBy { it.userId!!.lowercase() }
        val duesByUser = dues.groupBy { it.userId.lowercase() }
        // Months appear in the order they first occur in the fetched dues list; they are not
        // sorted here.
        val allMonths = dues.map { it.period }.distinct()

        // 6) shape into a generic tagged GymTable, filtered to chosen columns
        val base = listOf(
            ColumnSpec("First Name", Xlsx.Type.Text), ColumnSpec("Last Name", Xlsx.Type.Text),
            ColumnSpec("Email", Xlsx.Type.Text), ColumnSpec("Phone", Xlsx.Type.Text),
            ColumnSpec("Age", Xlsx.Type.Number), ColumnSpec("Age Recorded", Xlsx.Type.Date),
            ColumnSpec("Role", Xlsx.Type.Text), ColumnSpec("Status", Xlsx.Type.Text),
            ColumnSpec("Joined", Xlsx.Type.Date), ColumnSpec("Ended", Xlsx.Type.Text),
            ColumnSpec("Groups", Xlsx.Type.Text), ColumnSpec("Waivers Signed", Xlsx.Type.Text),
            ColumnSpec("Waivers Outstanding", Xlsx.Type.Text), ColumnSpec("Guardian Name", Xlsx.Type.Text),
            ColumnSpec("Guardian Relationship", Xlsx.Type.Text), ColumnSpec("Guardian Phone", Xlsx.Type.Text),
            ColumnSpec("Guardian Email", Xlsx.Type.Text), ColumnSpec("Dues Paid Total", Xlsx.Type.Money),
        )
        // The 18 base specs line up with the first 18 header keys. With 3 dues months, for
        // example, there are 21 columns.
        val columns = base + allMonths.map { ColumnSpec("Dues $it", Xlsx.Type.Text) }
        // one "dues_months" key per month column, in place of the single summary key
        val fullHeaderKeys = headerKeys.dropLast(1) + allMonths.map { "dues_months" }
        // Rows are ordered by role's natural ordering, then status label text, then join time. A
        // missing join time counts as EPOCH, so unknown joins sort first among ties.
        val sorted = members.sortedWith(
            compareBy({ it.role }, { it.status.label }, { it.joinedAt ?: Instant.EPOCH }),
        )

        // signed → all sigs (newest-first) "title — date";
        // outstanding → active docs with no matching sig.
        val cellRows: List<List<Any?>> = sorted.map { m ->
            val sigsAllSorted = (sigsByUser[m.userId] ?: emptyList())
                .sortedWith(compareByDescending<GymWaiverSignature> { it.signedAt }) // newest-first
            // Keys come from the member's whole signature history, so a document signed at any
            // time is not listed as outstanding.
            val sigKeys = sigsAllSorted.map { it.signatureKey }.toSet()

            // Only active, non-owner members can have outstanding waivers, counted against the
            // activeDocuments passed in by the caller.
            val outDocs = if (m.role != GymRole.Owner && m.status == GymMemberStatus.Active)
                activeDocuments.filter { it.signatureKey !in sigKeys }
            else emptyList()

            // All four guardian fields come from this single newest signature that has a guardian
            // name, so they never mix values from different signatures.
            val gs = sigsAllSorted.firstOrNull { !it.guardianSignedName.isNullOrEmpty() }
            // associateBy keeps the last record when one user has two records for the same period.
            val userDues = (duesByUser[m.userId] ?: emptyList()).associateBy { it.period }

            var totalPaidCents = 0
            // Only Paid records count, and a missing amount adds 0. A total of 0 becomes a null
            // cell so the money column stays blank.
            userDues.values.filter { it.status == GymDuesStatus.Paid }.forEach { totalPaidCents += (it.amountCents ?: 0) }

            // The order of these values must match the base ColumnSpec list exactly. Money stays
            // as Int cents and dates as LocalDate in the device's zone, so the writers can format
            // them by column type.
            val cells = mutableListOf<Any?>(
                m.profile?.firstName ?: "", m.profile?.lastName ?: "", m.profile?.email ?: "",
                m.profile?.phone ?: "", m.profile?.age,
                m.profile?.ageRecordedAt?.atZone(ZoneId.systemDefault())?.toLocalDate(),
                m.role.label, m.status.label,
                m.joinedAt?.atZone(ZoneId.systemDefault())?.toLocalDate(), m.endedSummary ?: "",
                (groupsByUser[m.userId] ?: emptyList()).sorted().joinToString("; "),
                sigsAllSorted.joinToString("; ") { s ->
                    "${s.documentTitle} — " + (s.signedAtRaw.let { TimeUtils.parseInstant(it) }
                        ?.atZone(ZoneId.systemDefault())?.format(titleFmt) ?: "")
                },
                outDocs.joinToString("; ") { it.title },
                gs?.guardianSignedName ?: "",
                gs?.guardianRelationship ?: "",
                gs?.guardianPhone ?: "",
                gs?.guardianEmail ?: "",
                if (totalPaidCents > 0) totalPaidCents else null,
            )
            // month period → cell value ("Paid $x.xx"/"Paid"/"Unpaid"/"Unsure"/"Free month"/"")
            cells.addAll(allMonths.map { mo ->
                val r = userDues[mo]
                // For example, Paid with 2500 cents gives "Paid $25.00", Paid with no amount gives
                // "Paid", Passed gives "Free month", and a month with no record for this user
                // gives "".
                if (r == null) "" else when (r.status) {
                    GymDuesStatus.Paid -> r.amountCents?.let { "Paid ${formatCents(it)}" } ?: "Paid"
                    GymDuesStatus.Unpaid -> "Unpaid"
                    GymDuesStatus.Unsure -> "Unsure"
                    GymDuesStatus.Passed -> "Free month"
                }
            })
            cells
        }

        // filter columns by the stored choice (keep canonical order, drop unchecked)
        val keep = fullHeaderKeys.indices.filter { fullHeaderKeys[it] in choice.columns }
        // Columns, row cells and keys are all picked with the same index list, which keeps them
        // aligned; getOrNull yields null for any index past a row's end.
        val table = Table(
            columns = keep.map { columns[it] },
            rows = ArrayList(cellRows.map { full -> keep.map { full.getOrNull(it) } }),
            keys = keep.map { fullHeaderKeys[it] },
        )

        // Strips characters that are reserved in file names from the gym name before it is used in
        // the file name.
        val safeName = info.name.filter { it !in "/\\:?%*|\"<>" }
        val stamp = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
        // includeAll is passed as the excel flag, so true produces .xlsx and false produces CSV;
        // the file write runs on the IO dispatcher.
        return withContext(Dispatchers.IO) { writeExportFile(includeAll, safeName, stamp, table) }
    }

    suspend fun loadExportChoice(gymId: String): GymMemberExport.ExportChoice {
        // Reads the stored choice for this gym's "members" export and uses the first matching row.
        val account = GymAccount.instance
        val result = supabaseClient().from("gym_export_choices")
            .select(Columns.raw("columns, include")) {
                filter {
                    eq("gym_id", gymId)
                    eq("export", "members")
                }
            }
        // No row, or a row whose cleaned column list is empty, falls back to a default
        // ExportChoice so an export always has columns.
        val row = GymSerialization.json.decodeFromString<List<GymMemberExport.ExportChoice>>(result.data).firstOrNull()
        val c = row?.cleaned()
        return if (c == null || c.columns.isEmpty()) GymMemberExport.ExportChoice() else c
    }

    /** One paged select of [table] for the export: [range] reads rows from..to (inclusive). */
    private class PagedSelect<T>(
        private val table: String,
        private val orderBy: String,
        private val serializer: KSerializer<T>,
        private val where: PostgrestFilterBuilder.() -> Unit,
    ) {
        /**
         * Both ends are inclusive, so from=0, to=999 asks for up to 1000 rows; the where builder
         * is applied inside the filter block before ordering.
         */
        suspend fun range(from: Long, to: Long): List<T> {
            val result = supabaseClient().from(table).select {
                filter(where)
                // A fixed order keeps offset pages from overlapping or skipping rows.
                order(orderBy, Order.ASCENDING)
                range(from..to)
            }
            // Decodes through the serializer given at construction, since T is not reified in this
            // class.
            return GymSerialization.json.decodeFromString(ListSerializer(serializer), result.data)
        }
    }

    /**
     * Members are paged in user_id order, the fixed order that range paging relies on.
     */
    private fun buildMembers(info: GymInfo) =
        PagedSelect("gym_members", "user_id", GymMemberExport.MemberRow.serializer()) { eq("gym_id", info.id) }

    /**
     * Runs one isIn query per id list it receives; how the ids are split into lists is left to the
     * caller's fetchAllFor.
     */
    private suspend fun buildProfiles(ids: List<String>): List<GymProfile> {
        val result = supabaseClient().from("profiles").select { filter { isIn("user_id", ids) } }
        return GymSerialization.json.decodeFromString<List<GymProfile>>(result.data)
    }

    private fun buildSignatures(info: GymInfo) =
        PagedSelect("waivers", "id", GymWaiverSignature.serializer()) { eq("gym_id", info.id) }

    /**
     * Filters on the ids of all the gym's groups, so only callers with a non-empty group list
     * should use it.
     */
    private fun buildGroupMembers(groups: List<GymGroup>) =
        PagedSelect("gym_group_members", "group_id", GymMemberExport.GroupMemberRow.serializer()) {
            isIn("group_id", groups.map { it.id })
        }

    private fun buildDues(info: GymInfo) =
        PagedSelect("gym_dues", "id", GymDuesRecord.serializer()) { eq("gym_id", info.id) }

    /**
     * Writes [table] under cacheDir/shared as an .xlsx workbook when [excel], else as CSV (every
     * field through [escapeCsv]; money cells as dollars, dates as yyyy-MM-dd).
     */
    private fun writeExportFile(excel: Boolean, safeName: String, stamp: String, table: Table): File {
        // Files go under cacheDir/shared; mkdirs makes the folder on first use, and a file with
        // the same name and date is overwritten.
        val dir = File(AppContainer.context.cacheDir, "shared").apply { mkdirs() }
        // The name is built from the cleaned gym name, "members" and the date stamp, e.g. "My Gym
        // members 2024-05-01.csv" for a gym called My Gym.
        val file = File(dir, "$safeName members $stamp." + if (excel) "xlsx" else "csv")
        if (excel) {
            // Column types are handed to the sheet so Money, Date and Number cells keep their
            // types in the workbook; the totals row is turned off.
            val sheet = Sheet(
                name = "Members",
                columns = table.columns.map { SheetColumn(it.title, it.type, null) },
                rows = table.rows,
                total = false,
            )
            file.writeBytes(XlsxWriter.write(null, listOf(sheet)))
        } else {
            // The header row comes first. Int cells in Money columns become dollars, a LocalDate
            // prints as yyyy-MM-dd through toString, and null becomes an empty field.
            val lines = listOf(table.columns.map { it.title }) + table.rows.map { row ->
                row.mapIndexed { i, v ->
                    if (v is Int && table.columns[i].type == Xlsx.Type.Money) formatCents(v) else v?.toString() ?: ""
                }
            }
            // Rows are joined with CRLF and no trailing line break, and every field, header titles
            // included, goes through escapeCsv.
            file.writeText(lines.joinToString("\r\n") { cells -> cells.joinToString(",") { escapeCsv(it) } })
        }
        return file
    }

    // ─── share / open ────────────────────────────────────────────────────────

    /** Launch a share sheet (chooser) for [file]. */
    fun shareFile(context: Context, file: File, mime: String, subject: String?) {
        // The authority is the package name plus ".files", which must match the FileProvider
        // declared for the app. getUriForFile throws when the file lies outside the provider's
        // configured paths.
        val uri = FileProvider.getUriForFile(
            context, "${context.packageName}.files", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mime
            putExtra(Intent.EXTRA_STREAM, uri)
            if (subject != null) putExtra(Intent.EXTRA_SUBJECT, subject)
            // Grants the receiving app read access to the content URI only, not the file path.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // NEW_TASK lets this start from a non-Activity context; passing a null title leaves the
        // chooser title to the system.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
