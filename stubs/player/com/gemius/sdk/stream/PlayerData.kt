// Stand-in for the Gemius stream SDK (not served by a registry): the player's own data, given when
// a measured player session is made.
package com.gemius.sdk.stream

class PlayerData {
    val customParameters = mutableMapOf<String, String>()

    fun addCustomParameter(key: String, value: String) {
        customParameters[key] = value
    }
}
