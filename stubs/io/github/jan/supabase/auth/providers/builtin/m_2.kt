// Stands for supabase-kt's IDToken.Config (minified name m_2).
package io.github.jan.supabase.auth.providers.builtin

typealias m_2 = IDToken.Config
