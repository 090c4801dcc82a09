package query

/** A query on one table: supabase-kt's PostgrestQueryBuilder. */
typealias TableQuery = io.github.jan.supabase.postgrest.query.PostgrestQueryBuilder
