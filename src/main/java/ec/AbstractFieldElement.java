package ec;

import app.FieldElement;

/**
 * Base of the curve field elements; kind tells the element classes apart.
 */
public abstract class AbstractFieldElement extends FieldElement {
    public final int kind;

    public AbstractFieldElement(int kind) {
        this.kind = kind;
    }
}
