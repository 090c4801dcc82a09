package pdfmarkedcontent;

import pdf.content.PdfXObject;

import pdfcommon.ObjectWrapper;

import pdfobjects.PdfName;

/**
 * An XObject of the given subtype kept as its dictionary only.
 */
public final class PdfMarkedContent extends PdfXObject {
    public PdfMarkedContent(ObjectWrapper wrapper, PdfName subtype) {
        super(wrapper, subtype);
    }
}
