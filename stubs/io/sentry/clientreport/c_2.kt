// Stands for Sentry's ClientReportKey (minified io.sentry.clientreport.c_2), which the library keeps
// package-private: the discard reason and data category that a client report count is kept under.
package io.sentry.clientreport

data class c_2(val reason: String, val category: String)
