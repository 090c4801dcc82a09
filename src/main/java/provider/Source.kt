package provider

/** A source of configuration properties. */
interface Source
