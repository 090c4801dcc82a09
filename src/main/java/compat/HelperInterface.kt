package compat

/** Marker for the R8-merged helper classes. */
interface HelperInterface
