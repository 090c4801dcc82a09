package pdfcommon;

import pdfobjects.PdfArray;
import pdfobjects.PdfDictionary;
import pdfobjects.PdfName;
import pdfobjects.PdfObject;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list over a dictionary entry that holds one object where an array may stand: it starts with
 * that object, and once changed the entry becomes an array of the list's objects.
 */
public final class ReferenceList<E> extends AbstractList<E> {
    private final List<E> items = new ArrayList<>();
    private final PdfDictionary dictionary;
    private final PdfName key;

    public ReferenceList(E actual, PdfObject item, PdfDictionary dictionary, PdfName key) {
        items.add(actual);
        this.dictionary = dictionary;
        this.key = key;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        items.add(index, element);
        writeBack();
    }

    @Override
    public E set(int index, E element) {
        E old = items.set(index, element);
        writeBack();
        return old;
    }

    @Override
    public E remove(int index) {
        E old = items.remove(index);
        writeBack();
        return old;
    }

    private void writeBack() {
        PdfArray array = new PdfArray();
        for (E element : items) {
            array.add(element instanceof PdfSerializable ? ((PdfSerializable) element).toPdfObject() : (PdfObject) element);
        }
        dictionary.put(key, array);
    }
}
