package sqlstatement

/** The statement an update adapter binds an entity's columns to. */
typealias BindableStatement = androidx.sqlite.db.SupportSQLiteStatement
