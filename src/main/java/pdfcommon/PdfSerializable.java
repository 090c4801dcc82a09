package pdfcommon;

import pdfobjects.PdfObject;

/**
 * Something written to a PDF as an object.
 */
public interface PdfSerializable {
    PdfObject toPdfObject();
}
