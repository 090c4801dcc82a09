/*
 * Wraps a PDF dictionary as an XObject whose subtype is set from the given name.
 */
package pdf.content;

import pdfobjects.PdfDictionary;
import pdfobjects.PdfName;

public final class FormXObject extends PdfXObject {
    public FormXObject(PdfDictionary dictionary, PdfName name) {
        super(dictionary, name);
    }
}
