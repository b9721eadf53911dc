/*
 * Selects the init-config endpoint for each environment; the fetch code posts to this URL.
 */
package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.DocumentedCode
import be.pellatix.tracking.base.annotation.InDocumentation

@InDocumentation(DocumentedCode.CLASS_NAME, DocumentedCode.ENUM_CONSTANTS)
enum class Environment {

    PRODUCTION,

    ACCEPTANCE;

    /**
     * Inserts the platform's profileName as a path segment, so every platform gets its own
     * endpoint in each environment.
     */
    fun host(platform: Platform): String = when (this) {
        PRODUCTION -> "https://tracking-module.api.example/mobile/${platform.profileName}/trackingsdk/init"
        ACCEPTANCE ->
            "https://tracking-module-nonprod.api.example/mobile/${platform.profileName}/trackingsdk/init"
    }
}
