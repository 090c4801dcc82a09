// Stands for supabase-kt's Postgrest implementation (minified name g_2); e(table) starts a query on
// the table, as from(table) does.
@file:JvmName("MinifiedPostgrestImplKt")
package io.github.jan.supabase.postgrest

import io.github.jan.supabase.postgrest.query.PostgrestQueryBuilder

typealias g_2 = Postgrest

fun Postgrest.e(table: String): PostgrestQueryBuilder = from(table)
