// Stand-in for the Gemius stream SDK (not served by a registry): what a measured program is (its
// name, duration in seconds or -1 for live, type and custom parameters).
package com.gemius.sdk.stream

class ProgramData {
    enum class ProgramType { VIDEO, AUDIO }

    var duration: Int? = null
    var name: String? = null
    var programType: ProgramType? = null
        private set
    val customParameters = mutableMapOf<String, String?>()

    fun setProgramType(type: ProgramType) {
        programType = type
    }

    fun addCustomParameter(key: String, value: String?) {
        customParameters[key] = value
    }
}
