/*
 * Reads and writes a gym's waiver data through Supabase: the member roster with signatures,
 * published agreements, the signed-in user's profile and signatures, and the publish and delete
 * calls. Signing builds the signed PDF on the device, either by laying the agreement text out onto
 * Letter pages or by stamping signatures onto the gym's downloaded source PDF after checking its
 * SHA-256 hash. It then uploads the signature images and the PDF before inserting the waivers row.
 * Publishing uploads the source PDF to the waiver-documents bucket before calling
 * publish_waiver_document, and delete removes the stored file whose path that RPC returns.
 */
package com.ralnodor.app.feature.social.waivers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.social.data.JsonSupport
import com.ralnodor.app.feature.social.data.MemberRow
import com.ralnodor.app.feature.social.data.ProfileRow
import com.ralnodor.app.feature.social.data.SupabaseQueries
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.storage.storage
import io.ktor.http.ContentType
import java.io.ByteArrayOutputStream
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object WaiverApi {

    // Gym roster with each member's profile details, plus the gym's signatures.
    suspend fun rosterWithSignatures(gymId: String): Pair<List<WaiverRosterEntry>, List<WaiverSignature>> {
        // Three separate queries (members, their profiles, signatures) are joined here in memory
        // rather than by the database.
        val members = SupabaseQueries.fetchAll {
            val result = SupabaseQueries.db().from("gym_members").select(Columns.raw("user_id, role, status")) {
                filter { eq("gym_id", gymId) }
            }
            SupabaseQueries.decodeRows(result.data, MemberRow.serializer())
        }
        // Profiles are keyed by the lowercased user id, and the lookup below lowercases too, so
        // ids that differ only in letter case still match.
        val profileMap = SupabaseQueries.forIds(members.map { it.userId }) { ids ->
            val result = SupabaseQueries.db().from("profiles")
                .select(Columns.raw("user_id, first_name, last_name, email, phone")) {
                    filter { isIn("user_id", ids) }
                }
            SupabaseQueries.decodeRows(result.data, ProfileRow.serializer())
        }.associateBy { it.userId.lowercase() }
        val signatures = SupabaseQueries.fetchAll {
            val result = SupabaseQueries.db().from("waivers").select(Columns.raw("*")) {
                filter { eq("gym_id", gymId) }
            }
            SupabaseQueries.decodeRows(result.data, WaiverSignature.serializer())
        }

        // A member with no profile row still gets an entry, with hasProfile false and empty
        // contact fields.
        val entries = members.map { member ->
            val profile = profileMap[member.userId.lowercase()]
            // Missing parts become empty strings before trimming, so firstName "Ana" with no last
            // name gives "Ana"; with neither name the text is empty and falls back to the
            // placeholder.
            val name = "${profile?.firstName ?: ""} ${profile?.lastName ?: ""}"
                .trim()
                .ifEmpty { "Details not filled in" }
            WaiverRosterEntry(
                userId = member.userId.lowercase(),
                role = member.role,
                status = member.status,
                name = name,
                hasProfile = profile != null,
                lastName = profile?.lastName ?: "",
                email = profile?.email,
                phone = profile?.phone
            )
        }
        return entries to signatures
    }

    // Every agreement this gym has published.
    suspend fun documents(gymId: String): List<WaiverDocument> {
        // gymId is passed as given, not lowercased, so it must already match the stored case.
        val built = SupabaseQueries.db().from("gym_waiver_documents").select(
            Columns.raw("id, gym_id, title, body, version, needs_initials, sort_order, source_pdf_path, source_pdf_hash, signature_page, signature_rect, requires_guardian, guardian_signature_page, guardian_signature_rect, is_active")
        ) {
            filter { eq("gym_id", gymId) }
        }
        return SupabaseQueries.decodeRows(built.data, WaiverDocument.serializer())
    }

    // The signed-in user's own profile row, or null when nobody is signed in.
    suspend fun myProfile(): MyProfile? {
        // The value of Backend.accessToken is used directly as the user_id filter; with no value
        // the function returns null without querying.
        val userId = Backend.accessToken ?: return null
        val built = SupabaseQueries.db().from("profiles").select(Columns.raw("*")) {
            filter { eq("user_id", userId) }
        }
        return SupabaseQueries.decodeRows(built.data, MyProfile.serializer()).firstOrNull()
    }

    // This member's signatures for a gym.
    suspend fun mySignatures(gymId: String): List<WaiverSignature> {
        // Without a value from Backend.accessToken this returns an empty list rather than
        // throwing.
        val userId = Backend.accessToken ?: return emptyList()
        val built = SupabaseQueries.db().from("waivers").select(
            Columns.raw("id, gym_id, document_id, document_title, document_version, signed_name, signed_at, pdf_path")
        ) {
            filter {
                eq("user_id", userId)
                eq("gym_id", gymId)
            }
        }
        return SupabaseQueries.decodeRows(built.data, WaiverSignature.serializer())
    }

    // A signature placement as the jsonb object publish_waiver_document expects.
    fun rectToJson(rect: SignatureRect): JsonObject = buildJsonObject {
        put("x", rect.x)
        put("y", rect.y)
        put("w", rect.w)
        put("h", rect.h)
    }

    // The RPC returns the document's source_pdf_path so the stored PDF can be removed too.
    // RPC failures surface; storage failures are ignored.
    suspend fun delete(documentId: String) {
        val built = SupabaseQueries.rpc(
            "delete_waiver_document",
            buildJsonObject { put("p_document_id", documentId.lowercase()) }
        )
        // The RPC result is read as a single JSON primitive; any parse failure becomes null and
        // skips the storage delete.
        val path = runCatching {
            JsonSupport.json.parseToJsonElement(built).jsonPrimitive.content
        }.getOrNull()
        // A JSON null parses to the content "null", which this check also treats as no file to
        // remove.
        if (!path.isNullOrBlank() && path != "null") {
            runCatching {
                Backend.client.storage.from("waiver-documents").delete(path)
            }
        }
    }

    // Fetches a published source PDF's raw bytes from the waiver-documents bucket, or null on
    // any failure.
    suspend fun downloadDocument(path: String): ByteArray? {
        return try {
            // Catching Throwable means cancellation is also turned into null here.
            Backend.client.storage.from("waiver-documents").downloadAuthenticated(path)
        } catch (_: Throwable) {
            null
        }
    }

    // Builds the signed PDF on the device, uploads the signature images and the PDF to the
    // `waivers` bucket and records the signature row. Any failure throws, so nothing is recorded.
    suspend fun sign(
        context: Context,
        document: WaiverDocument,
        gymName: String,
        signedName: String,
        age: Int?,
        signature: Bitmap,
        guardian: GuardianSignature?,
        appVersion: String?
    ) {
        // Both precondition checks run before any bitmap work or upload, so a rejected call leaves
        // nothing behind.
        val userId = Backend.accessToken ?: throw SignFailure("Sign in to sign a waiver.")
        if (document.needsGuardian(age) && guardian == null) {
            throw SignFailure("This waiver needs a parent or guardian to sign it too.")
        }
        // The signer's bitmap is encoded here as PNG, a lossless format, whereas the guardian's
        // image is uploaded from its existing signaturePng bytes.
        val signaturePng = ByteArrayOutputStream().also {
            signature.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // One random id serves as the row id and as the file-name prefix, tying the row to its
        // three files in the signer's gym/user folder.
        val stamp = UUID.randomUUID().toString().lowercase()
        val folder = "${document.gymId.lowercase()}/${userId.lowercase()}"
        val signaturePath = "$folder/$stamp-signature.png"
        val guardianSignaturePath = if (guardian != null) "$folder/$stamp-guardian-signature.png" else null
        val pdfPath = "$folder/$stamp.pdf"
        val signedAt = Date()
        var sourceHash: String? = null
        val sourcePdfPath = document.sourcePdfPath
        val signaturePage = document.signaturePage
        val signatureRect = document.signatureRect

        val pdfBytes: ByteArray
        // A text receipt is built unless the document has a source path, a signature page and a
        // signature rect; if any one is missing, the text path is used.
        if (sourcePdfPath == null || signaturePage == null || signatureRect == null) {
            // No placed source PDF: draw the agreement text and a signing page instead
            // (US Letter in points, 54pt margins).
            val receipt = PdfDocument()
            val text = SpannableStringBuilder()
            WaiverPdfDrawer.appendStyledText(text, "$gymName\n", 16, bold = true)
            WaiverPdfDrawer.appendStyledText(text, "${document.title}\n", 13, bold = true)
            WaiverPdfDrawer.appendStyledText(text, "Version ${document.version}\n\n", 10, colored = true)
            WaiverPdfDrawer.appendStyledText(text, document.body ?: "", 11)
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.BLACK
            paint.textSize = 11f
            // 504 is the Letter width of 612 points minus two 54-point margins.
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, 504)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(2f, 1f)
                .build()
            var line = 0
            var pageNumber = 1
            // Each outer pass emits one page; line is that page's first line when the pass starts.
            while (line < layout.lineCount) {
                val top = layout.getLineTop(line)
                var next: Int
                // Take as many lines as fit in the 684pt text area.
                while (true) {
                    next = line + 1
                    if (next >= layout.lineCount || layout.getLineBottom(next) - top > 684f) {
                        break
                    }
                    line = next
                }
                val page = receipt.startPage(PdfDocument.PageInfo.Builder(612, 792, pageNumber).create())
                val canvas = page.canvas
                canvas.save()
                // Shifting by 54 - top puts this page's first line at the top margin, and the clip
                // hides lines belonging to other pages while the whole layout is drawn.
                canvas.translate(54f, 54f - top)
                canvas.clipRect(0f, top.toFloat(), 504f, layout.getLineBottom(line).toFloat())
                layout.draw(canvas)
                canvas.restore()
                receipt.finishPage(page)
                // next is the first line that did not fit, so the following page starts there.
                line = next
                pageNumber++
            }
            // The signing page is always added after the text pages, even when the body is empty.
            val page = receipt.startPage(PdfDocument.PageInfo.Builder(612, 792, pageNumber).create())
            val canvas = page.canvas
            // A mutable float box lets the drawer calls share one vertical position; the gaps
            // added here (18, 24 and 10 points) separate the blocks.
            val y = Ref.FloatRef()
            y.element = 54f
            WaiverPdfDrawer.drawTextLine(canvas, y, "Signed", 14f, true, 14f)
            WaiverPdfDrawer.drawTextLine(canvas, y, "Name: $signedName")
            if (age != null) {
                WaiverPdfDrawer.drawTextLine(canvas, y, "Age at signing: $age")
            }
            WaiverPdfDrawer.drawTextLine(
                canvas, y,
                "Date: ${DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.getDefault()).format(signedAt)}"
            )
            WaiverPdfDrawer.drawTextLine(canvas, y, "Document: ${document.title} (version ${document.version})")
            val bodyHash = document.bodyHash
            if (bodyHash != null) {
                WaiverPdfDrawer.drawTextLine(canvas, y, "Text fingerprint: $bodyHash", 8f)
            }
            if (appVersion != null) {
                WaiverPdfDrawer.drawTextLine(canvas, y, "Signed using GymLedger $appVersion", 8f)
            }
            y.element += 18f
            WaiverPdfDrawer.drawSignatureImage(canvas, y, signature)
            if (guardian != null) {
                y.element += 24f
                WaiverPdfDrawer.drawTextLine(canvas, y, "Parent or guardian", 14f, true, 14f)
                WaiverPdfDrawer.drawTextLine(canvas, y, "Name: ${guardian.name}")
                WaiverPdfDrawer.drawTextLine(canvas, y, "Relationship: ${guardian.relationship.label}")
                y.element += 10f
                WaiverPdfDrawer.drawSignatureImage(canvas, y, guardian.signature)
            }
            receipt.finishPage(page)
            val out = ByteArrayOutputStream()
            receipt.writeTo(out)
            receipt.close()
            pdfBytes = out.toByteArray()
        } else {
            // Unlike the text path, this path cannot fall back: a failed download aborts the
            // signing.
            val source = downloadDocument(sourcePdfPath) ?: throw SignFailure(
                "Couldn't load your gym's waiver. Check your connection and try again."
            )
            val hash = sha256Hex(source)

            // The downloaded bytes must be the ones the gym published.
            if (document.sourcePdfHash != null && document.sourcePdfHash != hash) {
                throw SignFailure("This waiver changed after your gym published it. Ask them to publish it again.")
            }

            val signatures = mutableListOf(
                SignatureStamp(
                    page = signaturePage,
                    rect = signatureRect,
                    signature = signature,
                    label = signedName
                )
            )
            // A guardian signature on a source-PDF waiver needs its own page and rect; the
            // signer's placement is never reused for it.
            if (guardian != null) {
                val guardianPage = document.guardianSignaturePage
                val guardianRect = document.guardianSignatureRect
                if (guardianPage == null || guardianRect == null) {
                    throw SignFailure("Your gym's waiver has no place for a parent or guardian to sign. Let them know.")
                }
                signatures.add(
                    SignatureStamp(
                        page = guardianPage,
                        rect = guardianRect,
                        signature = guardian.signature,
                        label = "${guardian.name} (${guardian.relationship.label})"
                    )
                )
            }

            // Stamp every signature onto the source PDF; an empty or unreadable PDF yields null.
            val version = document.version
            // Any PDFBox error, and the zero-page case, ends as null and is turned into a
            // SignFailure.
            pdfBytes = runCatching {
                PDFBoxResourceLoader.init(context)
                PDDocument.load(source).use { pdf ->
                    val pageCount = pdf.numberOfPages
                    if (pageCount == 0) return@use null
                    for (mark in signatures) {
                        // Page indexes are clamped to the document, so page 7 on a three-page PDF
                        // stamps the last page (index 2) and a negative page stamps the first.
                        val page = pdf.getPage(mark.page.coerceIn(0, pageCount - 1))
                        pdfxSignatureStamp(pdf, page, mark, signedAt, version)
                    }
                    val out = ByteArrayOutputStream()
                    pdf.save(out)
                    out.toByteArray()
                }
            }.getOrNull() ?: throw SignFailure("Couldn't add your signature to the waiver. Try again.")
            // sourceHash is set only on this path, so text receipts record no source_pdf_hash.
            sourceHash = hash
        }

        // The row is inserted only after every upload returns, so a failed upload leaves no
        // waivers row.
        val archive = Backend.client.storage.from("waivers")
        archive.upload(signaturePath, signaturePng) { contentType = ContentType.Image.PNG }
        if (guardian != null && guardianSignaturePath != null) {
            archive.upload(guardianSignaturePath, guardian.signaturePng) { contentType = ContentType.Image.PNG }
        }
        archive.upload(pdfPath, pdfBytes) { contentType = ContentType.Application.Pdf }

        val payload = buildJsonObject {
            put("id", stamp)
            put("gym_id", document.gymId.lowercase())
            put("user_id", userId.lowercase())
            put("document_id", document.id.lowercase())
            put("document_title", document.title)
            put("document_version", document.version)
            JsonSupport.putOptionalString(this, "document_text", document.body)
            // A document without bodyHash records the hash of zero bytes.
            put("document_text_hash", document.bodyHash ?: sha256Hex(ByteArray(0)))
            JsonSupport.putOptionalString(this, "source_pdf_hash", sourceHash)
            put("signed_name", signedName)
            // age_at_signing is always present in the payload, as an explicit JSON null when no
            // age was given.
            if (age != null) put("age_at_signing", age) else put("age_at_signing", JsonNull)
            put("signature_path", signaturePath)
            put("pdf_path", pdfPath)
            JsonSupport.putOptionalString(this, "app_version", appVersion)
            // Guardian fields are added only when a guardian signed, so they are absent from the
            // payload otherwise.
            if (guardian != null) {
                put("guardian_signed_name", guardian.name)
                put("guardian_relationship", guardian.relationship.label)
                JsonSupport.putOptionalString(this, "guardian_signature_path", guardianSignaturePath)
                put("guardian_phone", guardian.phone)
                put("guardian_email", guardian.email)
            }
        }
        Backend.client.postgrest.from("waivers").insert(listOf(payload))
    }

    // Uploads the source PDF, then publishes it with its signature placements.
    suspend fun publishPdf(
        gymId: String,
        title: String,
        version: String,
        pdf: ByteArray,
        signaturePage: Int,
        signatureRect: SignatureRect,
        guardian: Pair<Int, SignatureRect>?,
        body: String?
    ) {
        // A fresh random file name per publish means a re-published version never overwrites an
        // earlier PDF.
        val sourcePdfPath = "${gymId.lowercase()}/${UUID.randomUUID().toString().lowercase()}.pdf"
        // This hash is what sign later compares the downloaded bytes against.
        val sourcePdfHash = sha256Hex(pdf)
        // The upload comes first; if the RPC then fails, the uploaded file stays in the bucket
        // with no document pointing to it.
        Backend.client.storage.from("waiver-documents").upload(sourcePdfPath, pdf) {
            contentType = ContentType.Application.Pdf
        }
        val payload = buildJsonObject {
            put("p_gym_id", gymId.lowercase())
            put("p_title", title)
            put("p_version", version)
            JsonSupport.putOptionalString(this, "p_body", body)
            put("p_source_pdf_path", sourcePdfPath)
            put("p_source_pdf_hash", sourcePdfHash)
            put("p_signature_page", signaturePage)
            put("p_signature_rect", rectToJson(signatureRect))
            // Whether a guardian is required follows only from whether a guardian placement was
            // passed.
            put("p_requires_guardian", guardian != null)
            // The pair's first value is the page and its second the rect; both are sent as JSON
            // null when no guardian placement is given.
            put("p_guardian_signature_page", guardian?.first?.let(::JsonPrimitive) ?: JsonNull)
            put("p_guardian_signature_rect", guardian?.let { rectToJson(it.second) } ?: JsonNull)
        }
        SupabaseQueries.rpc("publish_waiver_document", payload)
    }

    /** A signing step that failed; its message is the sentence shown to the signer. */
    class SignFailure(message: String) : Exception(message)
}
