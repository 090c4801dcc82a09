/*
 * Holds a PDF line dash pattern, made of a float array of dash and gap lengths and an integer
 * phase, and writes it back out as a PDF array.
 */
package pdf.content;

import pdfobjects.PdfArray;
import pdfobjects.PdfFactory;
import pdfobjects.PdfNumber;
import pdfobjects.PdfObject;

import pdfcommon.PdfSerializable;

import androidx.compose.foundation.layout.e0_2;

import java.util.Arrays;

public final class LineDashPattern implements PdfSerializable {
    public final int phase;
    public final float[] dashArray;

    public LineDashPattern(PdfArray array, int phase) {
        this.dashArray = array.toFloatArray();
        this.phase = phase;
    }

    @Override
    public final PdfObject toPdfObject() {
        // Produces the nested form [dashes phase]; for example, dashes {3, 2} with phase 1 give an
        // outer array holding a two-number array followed by 1.
        PdfArray array = new PdfArray();
        PdfArray dashes = new PdfArray();
        dashes.items.clear();
        for (float f : this.dashArray) {
            dashes.add(new PdfNumber(f));
        }
        array.add(dashes);
        array.add(PdfFactory.fromInt(this.phase));
        return array;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PDLineDashPattern{array=");
        sb.append(Arrays.toString(this.dashArray));
        sb.append(", phase=");
        return e0_2.k(sb, this.phase, "}");
    }
}
