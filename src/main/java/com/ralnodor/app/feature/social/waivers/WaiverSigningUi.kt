/*
 * Renders a gym waiver-signing screen and produces the PDFs behind it. The screen has a member
 * step, followed by a parent or guardian step when document.needsGuardian(age) is true. The
 * SigningForm is never changed in place: every edit goes up through onChange as a copy transform,
 * and the caller owns and applies it. The two SignatureStrokes objects are separate and are
 * mutated directly by the signature pad, so going back a step keeps each drawing. On the PDF side,
 * signature images and a label are stamped onto rotated pages, whole documents are flattened into
 * page images, and bytes are hashed to hex.
 */
package com.ralnodor.app.feature.social.waivers

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.r
import com.tom_roush.pdfbox.pdmodel.s
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.util.Matrix
import com.ralnodor.app.feature.social.ui.SectionCard
import com.ralnodor.app.ui.components.AppComponents
import pdf.PdfImages
import theme.CardShape
import app.theme.Dimens
import theme.LocalAppColor
import app.theme.TypeScale
import theme.withWeight
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.sqrt

@Composable
fun agreementSection(
    document: WaiverDocument,
    form: SigningForm,
    onChange: (SigningForm.() -> SigningForm) -> Unit,
    onOpenPdf: () -> Unit,
) {
    val colors = LocalAppColor.current
    // The flag is chosen per step, so the guardian must confirm reading separately even after the
    // member has done so.
    val hasVerifiedReading = when (form.step) {
        SigningStep.Member -> if (document.isPdf) form.hasOpenedPdf else form.hasReadToEnd
        SigningStep.Guardian -> form.guardianHasRead
    }

    SectionCard(
        title = "The Agreement",
        body = when {
            document.isPdf -> if (hasVerifiedReading) {
                "Signatures are added where your gym placed them on this form."
            } else {
                "Open and read it before signing."
            }
            !hasVerifiedReading -> "Scroll to the end to continue."
            else -> null
        },
    ) {
        if (document.isPdf) {
            TextButton(onClick = onOpenPdf) {
                Text(
                    if (hasVerifiedReading) "Open the waiver again" else "Open the waiver",
                    color = colors.accent,
                )
            }
        } else {
            Column(Modifier.fillMaxWidth()) {
                Text(
                    form.documentContent.orEmpty(),
                    color = colors.labelText,
                    style = TypeScale.bodyMedium,
                )
                // The button disappears once the flag is set, so it cannot be tapped a second
                // time.
                if (!hasVerifiedReading) {
                    TextButton(
                        onClick = {
                            onChange {
                                // Here step is the receiver of the transform, meaning the form the
                                // caller applies it to, not the captured form parameter.
                                if (step == SigningStep.Member) {
                                    copy(hasReadToEnd = true)
                                } else {
                                    copy(guardianHasRead = true)
                                }
                            }
                        },
                    ) {
                        Text("I've read to the end", color = colors.accent)
                    }
                }
            }
        }
    }
}

/**
 * Builds a labelled input row in which the label keeps a fixed 96 dp width and the text field
 * takes all remaining width through weight(1f). Stacked fields therefore line up on one column.
 */
@Composable
fun field(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    val colors = LocalAppColor.current
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = Dimens.screenPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            label,
            Modifier.width(96.dp),
            color = colors.labelText,
            style = TypeScale.bodyMedium.withWeight(FontWeight.SemiBold),
        )
        AppComponents.textField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            keyboardType = keyboardType,
            accentColor = colors.accent,
        )
    }
}

/**
 * Lays out the full signing screen for whichever step form.step names. It builds a list of missing
 * items, which gates the primary button and writes the "Still to do" line. The button calls
 * onContinue to move from member to guardian, or onSubmit on the final step. The caller must
 * handle the step change in onContinue, because this code only moves backwards itself, through the
 * Back button.
 */
@Composable
fun WaiverSigningContent(
    document: WaiverDocument,
    gymName: String,
    age: Int?,
    form: SigningForm,
    memberSignature: SignatureStrokes,
    guardianSignature: SignatureStrokes,
    onChange: (SigningForm.() -> SigningForm) -> Unit,
    onOpenPdf: () -> Unit,
    onCancel: () -> Unit,
    onContinue: () -> Unit,
    onSubmit: () -> Unit,
) {
    val colors = LocalAppColor.current
    val needsGuardian = document.needsGuardian(age)
    // This is true when the current step is the last one. A minor on the member step gets false,
    // so the button reads "Continue to Parent or Guardian" and calls onContinue; an adult member
    // gets true and submits directly.
    val isForGuardian = form.step == SigningStep.Guardian || !needsGuardian
    // The pad and section below show only the current step's strokes, while the other signer's
    // strokes stay untouched in their own object.
    val signature = if (form.step == SigningStep.Member) memberSignature else guardianSignature

    // The list order is the order the items appear in the status sentence.
    val missingItems = buildList {
        when (form.step) {
            SigningStep.Member -> {
                if (if (document.isPdf) !form.hasOpenedPdf else !form.hasReadToEnd) {
                    add(
                        if (document.isPdf) {
                            "open and read the waiver"
                        } else {
                            "scroll to the end of the waiver"
                        },
                    )
                }
                if (form.typedName.isBlank()) add("type your full name")
                if (memberSignature.isBlank) add("draw your signature")
                if (!form.agreed) add("tick the box to agree")
            }
            SigningStep.Guardian -> {
                if (!form.guardianHasRead) {
                    add(
                        if (document.isPdf) {
                            "open and read the waiver"
                        } else {
                            "scroll to the end of the waiver"
                        },
                    )
                }
                if (form.guardianName.isBlank()) add("type your full name")
                // Only digits are counted, so "(555) 123-4567" counts as 10 digits and passes,
                // while "555-12" counts as 5 and fails.
                if (form.guardianPhone.trim().count { it in '0'..'9' } < 7) add("add your phone number")
                if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(form.guardianEmail.trim())) {
                    add("add your email")
                }
                if (guardianSignature.isBlank) add("draw your signature")
                if (!form.guardianAgreed) add("tick the box to agree")
            }
        }
    }

    // A busy form disables the button even when nothing is missing, which blocks a double submit.
    val canSubmit = missingItems.isEmpty() && !form.busy
    val actionTitle = if (isForGuardian) "Sign & Submit" else "Continue to Parent or Guardian"

    val formScroll = rememberScrollState()
    // This runs on first composition and again on every step change, so each step starts scrolled
    // to the top.
    LaunchedEffect(form.step) {
        formScroll.scrollTo(0)
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(colors.background),
    ) {
        AppComponents.card(
            title = "Waiver",
            titleAction = {
                if (form.step == SigningStep.Guardian) {
                    // Only the step is changed, so the guardian's typed fields and strokes survive
                    // a trip back to the member step.
                    TextButton(onClick = { onChange { copy(step = SigningStep.Member) } }) { Text("Back") }
                } else {
                    TextButton(onClick = onCancel) { Text("Cancel") }
                }
            },
        )

        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(formScroll)
                .padding(Dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.sectionGap),
        ) {
            // The "Step n of 2" line appears only when a guardian is required, because a
            // single-step flow has no second step.
            SectionCard {
                Text(gymName, color = colors.labelText, style = TypeScale.labelLarge)
                if (needsGuardian) {
                    Text(
                        if (form.step == SigningStep.Member) "Step 1 of 2" else "Step 2 of 2",
                        color = colors.mutedText,
                        style = TypeScale.labelLarge,
                    )
                }
            }
            if (form.step == SigningStep.Guardian) {
                SectionCard {
                    Text(
                        "${form.memberDisplayName()} has signed. A parent or guardian signs next.",
                        color = colors.mutedText,
                        style = TypeScale.labelLarge,
                    )
                }
            }
            agreementSection(
                document = document,
                form = form,
                onChange = onChange,
                onOpenPdf = onOpenPdf,
            )

            when (form.step) {
                SigningStep.Member -> {
                    SectionCard(
                        title = "Your Legal Name",
                        body = "Type it as it appears on your ID.",
                    ) {
                        field(
                            label = "Full name",
                            value = form.typedName,
                            onValueChange = { value -> onChange { copy(typedName = value) } },
                        )
                    }
                    signatureSection(signature)
                    SectionCard {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(
                                checked = form.agreed,
                                onCheckedChange = { value -> onChange { copy(agreed = value) } },
                            )
                            Text(
                                "I have read and agree to this waiver.",
                                color = colors.labelText,
                                style = TypeScale.labelLarge,
                            )
                        }
                    }
                }
                SigningStep.Guardian -> {
                    SectionCard(
                        title = "Parent or Guardian",
                        body = "Your own legal name, as it appears on your ID.",
                    ) {
                        field(
                            label = "Full name",
                            value = form.guardianName,
                            onValueChange = { value -> onChange { copy(guardianName = value) } },
                        )
                    }
                    SectionCard(
                        title = "How the Gym Reaches You",
                        body = "Only the gym owner sees these, on " + form.memberDisplayName() + "'s member page.",
                    ) {
                        field(
                            label = "Phone",
                            value = form.guardianPhone,
                            onValueChange = { value -> onChange { copy(guardianPhone = value) } },
                            keyboardType = KeyboardType.Phone,
                        )
                        Spacer(Modifier.height(8.dp))
                        field(
                            label = "Email",
                            value = form.guardianEmail,
                            onValueChange = { value -> onChange { copy(guardianEmail = value) } },
                            keyboardType = KeyboardType.Email,
                        )
                    }
                    signatureSection(signature)
                    SectionCard {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(
                                checked = form.guardianAgreed,
                                onCheckedChange = { value -> onChange { copy(guardianAgreed = value) } },
                            )
                            Text(
                                "I agree to this waiver on behalf of ${form.memberDisplayName()}.",
                                color = colors.labelText,
                                style = TypeScale.labelLarge,
                            )
                        }
                    }
                }
            }

            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                val problem = form.problem
                if (problem != null) {
                    Text(
                        problem,
                        color = colors.error,
                        style = TypeScale.labelLarge,
                    )
                }

                AppComponents.primaryButton(
                    title = actionTitle,
                    action = {
                        if (isForGuardian) {
                            onSubmit()
                        } else {
                            onContinue()
                        }
                    },
                    enabled = canSubmit,
                    busy = form.busy,
                )

                // The first branch covers every disabled, not-busy state, in which missingItems is
                // non-empty. Three items ["a","b","c"] read "Still to do: a, b and c."
                val statusText = when {
                    !canSubmit && !form.busy -> {
                        val list = when (missingItems.size) {
                            0 -> ""
                            1 -> missingItems[0]
                            else -> missingItems.dropLast(1).joinToString(", ") + " and " + missingItems.last()
                        }
                        "Still to do: $list."
                    }
                    isForGuardian -> "You can open and save your copy afterwards."
                    else -> "Nothing is submitted until your parent or guardian signs too."
                }

                // This uses the same condition as the first status branch, so the warning colour
                // appears exactly when the text lists missing items.
                val statusColor = if (!canSubmit && !form.busy) {
                    colors.warning
                } else {
                    colors.mutedText
                }

                Text(
                    statusText,
                    Modifier.padding(horizontal = Dimens.screenPadding),
                    color = statusColor,
                    style = TypeScale.labelLarge,
                )
            }
        }
    }
}

/**
 * Draws a white pad that records finger strokes into state and renders each stroke as a smoothed
 * black path. Stroke width is written into state on every composition as 3 dp in pixels, for
 * example 6 px at density 2.0. The same value is read back when drawing.
 */
@Composable
fun SignaturePad(
    state: SignatureStrokes,
    modifier: Modifier = Modifier,
    height: Dp = 150.dp,
) {
    state.strokeWidth = with(LocalDensity.current) { 3.dp.toPx() }
    val colors = LocalAppColor.current

    // The border is added only in light mode, where a white pad would otherwise blend into the
    // background.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .clip(CardShape.Field)
            .background(Color.White)
            .then(
                if (colors.isDark) {
                    Modifier
                } else {
                    Modifier.border(1.dp, colors.border, CardShape.Field)
                },
            ),
    ) {
        // pointerInput is keyed on state, so passing a different SignatureStrokes restarts gesture
        // detection against that object. This matters on the guardian step.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(state) {
                    // Each drag start opens a new stroke and each move appends a point. Consuming
                    // the change keeps the enclosing verticalScroll from scrolling the form while
                    // the user signs.
                    detectDragGestures(
                        onDragStart = { offset -> state.startStroke(offset) },
                        onDrag = { change, _ ->
                            change.consume()
                            state.addPoint(change.position)
                        },
                    )
                },
        ) {
            state.strokes.forEach { stroke ->
                drawPath(
                    path = smoothPath(stroke as List<Offset>),
                    color = Color.Black,
                    style = Stroke(
                        width = state.strokeWidth,
                        cap = StrokeCap.Round,
                        join = StrokeJoin.Round,
                    ),
                )
            }
        }

        // The placeholder hides as soon as the strokes are no longer blank.
        if (state.isBlank) {
            Text(
                "Sign here with your finger",
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(8.dp),
                color = Color(0xFFAEAEB2),
                style = TypeScale.labelLarge,
            )
        }
    }
}

/**
 * Wraps a signature pad in a titled card. The Clear button is offered only while something is
 * drawn, and it empties the same strokes object the pad records into.
 */
@Composable
fun signatureSection(
    strokes: SignatureStrokes,
) {
    val colors = LocalAppColor.current
    SectionCard(
        title = "Signature",
    ) {
        SignaturePad(strokes)
        if (!strokes.isBlank) {
            TextButton(onClick = { strokes.clear() }) {
                Text("Clear", color = colors.labelText)
            }
        }
    }
}

/**
 * Draws a signature bitmap, and a label when space allows, into the stamp's rectangle on a PDF
 * page. The rectangle is laid out in upright display space, as the page appears after its rotation
 * is applied. A matrix then maps that space onto the page's media box, inside a saved graphics
 * state, so existing and later content is not affected.
 */
@Throws(IOException::class)
fun pdfxSignatureStamp(
    pdf: PDDocument,
    page: PDPage,
    stamp: SignatureStamp,
    date: Date,
    version: String,
) {
    val box = page.mediaBox
    // Negative rotations are normalised first. For example, -90 gives (-90 + 360) % 360 = 270.
    val rotation = ((page.rotation % 360) + 360) % 360
    // At 90 or 270 degrees the visible width is the media box's height. A 612 x 792 box rotated 90
    // is laid out as 792 wide and 612 tall.
    val displayWidth = if (rotation == 90 || rotation == 270) {
        box.upperRightY - box.lowerLeftY
    } else {
        box.upperRightX - box.lowerLeftX
    }
    val displayHeight = if (rotation == 90 || rotation == 270) {
        box.upperRightX - box.lowerLeftX
    } else {
        box.upperRightY - box.lowerLeftY
    }

    // The stamp's rectangle is resolved against the upright display size, not the raw media-box
    // axes.
    val displayRect = stamp.rect.pdfRect(displayWidth, displayHeight)
    val width = box.upperRightX - box.lowerLeftX
    val height = box.upperRightY - box.lowerLeftY

    // Maps the upright display space onto the rotated page
    val transform = when (rotation) {
        // At 90 degrees, display point (x, y) lands on page point (lowerLeftX + width - y,
        // lowerLeftY + x). With a 612 x 792 box at the origin, display (0, 0) maps to (612, 0).
        90 -> Matrix(0f, 1f, -1f, 0f, box.lowerLeftX + width, box.lowerLeftY)
        180 -> Matrix(-1f, 0f, 0f, -1f, box.lowerLeftX + width, box.lowerLeftY + height)
        270 -> Matrix(0f, -1f, 1f, 0f, box.lowerLeftX, box.lowerLeftY + height)
        else -> Matrix(1f, 0f, 0f, 1f, box.lowerLeftX, box.lowerLeftY)
    }

    // APPEND keeps the page's existing content and draws the stamp on top of it.
    PDPageContentStream(
        pdf,
        page,
        PDPageContentStream.AppendMode.APPEND,
        true,
    ).use { contentWriter ->
        contentWriter.saveGraphicsState()
        // The transform is set after saving state and undone by restoreGraphicsState at the end,
        // so it applies only to the stamp.
        contentWriter.transform(transform)

        val image = stamp.signature
        // A rectangle 44 units tall or less gets no label band, and the image may use its full
        // height. A 40-tall rectangle has labelHeight 0.
        val labelHeight = if (displayRect.height() > 44f) 12f else 0f
        // The scale fits both sides, less the label band, and keeps the aspect ratio. A 400 x 100
        // image in a 200 x 60 rectangle gets scale min(0.5, 0.48) = 0.48, or 192 x 48.
        val scale = minOf(
            displayRect.width() / image.width,
            (displayRect.height() - labelHeight) / image.height,
        )

        val drawWidth = image.width * scale
        // The height is also capped to leave room for the label band. In the example above,
        // min(48, 60 - 12) = 48 and the width is 192.
        val drawHeight = minOf(image.height * scale, displayRect.height() - labelHeight)
        val objectImage = PdfImages.fromBitmap(pdf, image)

        // The image is drawn from the rectangle's left edge at top + labelHeight and is not
        // centred, so a narrower image leaves space on the right.
        contentWriter.drawImage(
            objectImage,
            displayRect.left,
            displayRect.top + labelHeight,
            drawWidth,
            drawHeight,
        )

        if (labelHeight > 0f) {
            // The date uses the device's default locale, so the same moment can be printed
            // differently on different devices.
            val dateFormat = DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM,
                DateFormat.SHORT,
                Locale.getDefault(),
            )
            val timestamp = dateFormat.format(date)
            val label = "${stamp.label} · $timestamp · v$version"

            contentWriter.beginText()
            contentWriter.r(Q3.v.u)
            contentWriter.s()
            // The text starts at the rectangle's left edge, 2 units from its top value, which sits
            // within the 12-unit band kept clear of the image.
            contentWriter.newLineAtOffset(displayRect.left, displayRect.top + 2f)

            // Replaces characters outside the printable Latin-1 range
            val safeLabel = label.map { ch ->
                when {
                    // The space check runs first, so a no-break space (U+00A0) becomes a plain
                    // space instead of passing through the Latin-1 branch. The "·" separator
                    // (U+00B7) falls within 00A0..00FF and is kept unchanged.
                    Character.isSpaceChar(ch) || ch == '\t' -> ' '
                    ch in '\u2018'..'\u2019' || ch == '\u201A' || ch == '\u2032' -> '\''
                    ch in '\u201C'..'\u201D' || ch == '\u201E' || ch == '\u2033' -> '"'
                    ch in '\u2010'..'\u2014' || ch == '\u2212' -> '-'
                    ch in ' '..'\u007E' || ch in '\u00A0'..'\u00FF' -> ch
                    else -> '?'
                }
            }.joinToString("")
            contentWriter.showText(safeLabel)
            contentWriter.endText()
        }

        contentWriter.restoreGraphicsState()
    }
}

/**
 * The id is lowercased with Locale.ROOT so the key does not depend on the device language. An id
 * of "ABC" at version 3 gives "abc|3".
 */
fun WaiverDocument.waiverKey(): String = "${id.lowercase(Locale.ROOT)}|$version"

/**
 * Rasterizes every page of a PDF and builds a new document in which each page is a single image at
 * the original point size. It returns the saved bytes, or null when WaiverPdfLoader.openPdf
 * returns null. Both the renderer and the new document are closed by use.
 */
@Throws(IOException::class)
fun Context.flattenPdf(bytes: ByteArray): ByteArray? {
    // This is called before any document is opened or built.
    AssetLoader.initialize(this)

    return WaiverPdfLoader.openPdf(this, bytes)?.use { renderer ->
        PDDocument().use { doc ->
            val dpi = 150f

            for (i in 0 until renderer.pageSizes.size) {
                // Each page size is read as a pair of numbers in points, where 72 points make an
                // inch.
                val size = renderer.pageSizes[i] as Pair<*, *>
                val pageW = (size.first as Number).toFloat()
                val pageH = (size.second as Number).toFloat()
                // A 612 x 792 page at 150 dpi is 1275 x 1650, or about 2.1 million pixels, which
                // is under the cap and rendered at full size. A 1224 x 1584 page would be 2550 x
                // 3300, or 8.4 million pixels, so shrink is sqrt(4.5 / 8.415), about 0.731. That
                // renders 1865 x 2413, close to the cap.
                val estPixels = pageW * dpi / 72f * (pageH * dpi / 72f)
                // Large pages are scaled down to stay near this pixel count
                val cap = 4_500_000f
                val shrink = if (estPixels > cap) {
                    sqrt((cap / estPixels).toDouble()).toFloat()
                } else {
                    1f
                }

                val bitmap = renderer.renderPage(
                    i,
                    (pageW * dpi / 72f * shrink).roundToInt(),
                    (pageH * dpi / 72f * shrink).roundToInt(),
                )

                // The page keeps its size in points while the bitmap's pixel size varies, and
                // drawImage below stretches the image to fill the page exactly.
                val pdfPage = PDPage(PDRectangle(pageW, pageH))
                doc.addPage(pdfPage)

                val image = io.sentry.config.a_2.t(doc, bitmap)

                // OVERWRITE gives the new page one content stream, holding just the full-page
                // image.
                PDPageContentStream(
                    doc,
                    pdfPage,
                    PDPageContentStream.AppendMode.OVERWRITE,
                    false,
                ).use { contentWriter ->
                    contentWriter.drawImage(image, 0f, 0f, pageW, pageH)
                }

                // The bitmap is released only after the image has been built from it and the
                // content stream has closed.
                bitmap.recycle()
            }

            // The document is saved inside its use block, because the bytes must be written before
            // the document is closed.
            val out = ByteArrayOutputStream()
            doc.save(out)
            out.toByteArray()
        }
    }
}

/**
 * Hashes the bytes with SHA-256 and writes each digest byte as two lowercase hex digits, so the
 * result is always 64 characters. A negative byte such as -1 formats as "ff".
 */
fun sha256Hex(bytes: ByteArray): String {
    val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
    return digest.joinToString("") { "%02x".format(it) }
}

// Draws quadratic curves through the midpoints of consecutive points
fun smoothPath(points: List<Offset>): Path {
    val path = Path()
    // An empty stroke gives an empty path, so nothing is drawn for it.
    if (points.isEmpty()) return path

    path.moveTo(points[0].x, points[0].y)
    if (points.size == 1) {
        // A single point still leaves a visible dot
        path.lineTo(points[0].x + 0.1f, points[0].y + 0.1f)
        return path
    }

    // Each input point serves as the control point and each curve ends at the next midpoint. For
    // (0,0), (10,0), (10,10), the path runs to (5,0) controlled by (0,0), then to (10,5)
    // controlled by (10,0).
    for (i in 1 until points.size) {
        val previous = points[i - 1]
        val current = points[i]
        val mid = Offset((previous.x + current.x) / 2, (previous.y + current.y) / 2)
        path.quadraticBezierTo(previous.x, previous.y, mid.x, mid.y)
    }

    // The midpoints stop short of the final point, so a straight segment finishes the path there.
    // In the example above, that segment runs from (10,5) to (10,10).
    val last = points.last()
    path.lineTo(last.x, last.y)
    return path
}
