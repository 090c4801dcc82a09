package config

/** The Ktor client's configuration block, as the client-setup lambdas receive it. */
typealias ConfigBuilder = io.ktor.client.HttpClientConfig<*>
