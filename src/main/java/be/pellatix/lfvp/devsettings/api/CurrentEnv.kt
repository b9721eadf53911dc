/*
 * Holds an environment's name and endpoint strings plus a fixed popcornKey, and the hand-written
 * hashCode and toString overrides both include that key.
 */
package be.pellatix.lfvp.devsettings.api

data class CurrentEnv(
    val envName: String,
    val lfvpApi: String,
    val configUrl: String,
    val butterHost: String
) {
    /**
     * This is declared in the class body rather than the constructor, so the generated equals,
     * copy and componentN functions ignore it.
     */
    val popcornKey: String = "POPCORN_API_KEY_PLACEHOLDER"

    override fun hashCode(): Int {
        var result = envName.hashCode()
        result = result * 31 + popcornKey.hashCode()
        result = result * 31 + lfvpApi.hashCode()
        result = result * 31 + configUrl.hashCode()
        return result * 31 + butterHost.hashCode()
    }

    override fun toString(): String =
        "CurrentEnv(envName=$envName, popcornKey=$popcornKey, lfvpApi=$lfvpApi, configUrl=$configUrl, butterHost=$butterHost)"
}
