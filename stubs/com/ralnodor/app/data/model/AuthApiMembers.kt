// Members R8 renamed on supabase-kt's AuthenticatedSupabaseApi that the request callbacks of this
// package read: the default request block (m), the one its config carries.
@file:JvmName("AuthApiMembers")
@file:OptIn(io.github.jan.supabase.annotations.SupabaseInternal::class)
package com.ralnodor.app.data.model

import io.github.jan.supabase.auth.api.AuthenticatedSupabaseApi
import io.ktor.client.request.HttpRequestBuilder

internal val AuthenticatedSupabaseApi.m: (HttpRequestBuilder.() -> Unit)? get() = config.request.defaultRequest
