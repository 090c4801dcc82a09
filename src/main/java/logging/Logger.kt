package logging

/** The Supabase client's tagged logger: a level (null for the default) and a tag. */
typealias Logger = io.github.jan.supabase.logging.KermitSupabaseLogger
