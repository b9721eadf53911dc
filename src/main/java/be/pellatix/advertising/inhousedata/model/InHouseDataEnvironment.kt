package be.pellatix.advertising.inhousedata.model

/**
 * Where the dmoi service of each environment of the SDK's init config stands.
 */
enum class InHouseDataEnvironment(private val host: String) {
    PRODUCTION("https://advertising-module.api.publisher.example"),
    ACCEPTANCE("https://advertising-module-nonprod.api.publisher.example");

    fun host(): String = host

    companion object {
        fun from(environment: String): InHouseDataEnvironment = valueOf(environment.uppercase())
    }
}
