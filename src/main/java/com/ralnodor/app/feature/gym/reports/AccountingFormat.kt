package com.ralnodor.app.feature.gym.reports

/** An accounting program the payments report can be exported for, with the file extension it imports. */
internal enum class AccountingFormat(val id: String, val label: String, val detail: String, val ext: String) {
    /**
     * The ext value also picks the shared MIME type: csv gives text/csv, anything else text/plain.
     */
    Qbo("qbo", "QuickBooks Online", "A journal entries file. In QuickBooks: Settings, Import data, Journal entries.", "csv"),
    Qbd("qbd", "QuickBooks Desktop", "An IIF file. In QuickBooks: File, Utilities, Import, IIF Files.", "iif"),
    Xero("xero", "Xero", "A manual journals file. In Xero: Accounting, Manual journals, Import.", "csv"),
    Sage50("sage50", "Sage 50", "A general journal file. In Sage 50: File, Import/Export, Import General Journal Entries.", "txt"),
    /**
     * Plain CSV has the same extension as Qbo and Xero, so only id tells them apart.
     */
    Csv("csv", "Plain CSV", "One line per payment and refund, for any other program or a spreadsheet.", "csv");

    companion object
}
