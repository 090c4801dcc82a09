package pdfobjects;

/**
 * A PDF object; toString writes it in PDF syntax.
 */
public abstract class PdfObject {
}
