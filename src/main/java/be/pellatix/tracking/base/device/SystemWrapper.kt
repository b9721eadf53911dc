package be.pellatix.tracking.base.device

/**
 * Wraps the static [System] properties.
 */
internal class SystemWrapper {
    fun getUserAgent(): String? = System.getProperty("http.agent")
}
