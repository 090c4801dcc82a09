// Stands for a Sentry callback interface under the minified name io.sentry.x1_2 that the R8-merged
// callback classes implement; none of its own methods is called or overridden here.
package io.sentry

interface x1_2
