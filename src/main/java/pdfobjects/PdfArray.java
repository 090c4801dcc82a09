package pdfobjects;

import java.util.ArrayList;
import java.util.List;

/**
 * A PDF array, written as [a b c].
 */
public class PdfArray extends PdfObject {
    public final List<PdfObject> items = new ArrayList<>();

    public void add(PdfObject item) {
        items.add(item);
    }

    /** The numbers of the array; an item that is not a number gives 0. */
    public float[] toFloatArray() {
        float[] result = new float[items.size()];
        for (int i = 0; i < result.length; i++) {
            PdfObject item = items.get(i);
            result[i] = item instanceof PdfNumber ? ((PdfNumber) item).value : 0f;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(items.get(i));
        }
        return sb.append(']').toString();
    }
}
