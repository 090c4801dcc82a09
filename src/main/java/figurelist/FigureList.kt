package figurelist

/** A figure list message; its fields are skipped when read, so it carries nothing. */
class FigureList
