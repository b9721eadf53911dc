/*
 * Switches the developer server environment. It lists the environment names, reports the active
 * environment's name and endpoints, and saves a newly chosen name. Reads and writes both go
 * through the switcher's server environment repository and its preferences.
 */
package be.pellatix.lfvp.devsettings

import androidx.core.content.edit
import be.pellatix.lfvp.common.ServerEnv
import be.pellatix.lfvp.devsettings.api.CurrentEnv
import be.pellatix.vtmgo.features.devsettings.VtmGoDevEnvSwitcher
import be.pellatix.vtmgo.popcornConfig
import be.pellatix.vtmgo.lfvpApiUrl
import be.pellatix.vtmgo.urlForConfig

class DeveloperSettings(private val devEnvSwitcher: VtmGoDevEnvSwitcher) {

    /**
     * Enum names in declaration order, which are the exact strings updateEnv accepts.
     */
    val environments = ArrayList(ServerEnv.entries.map { it.name })
    val currentEnv: CurrentEnv
        get() {
            // Recomputed on every read, so it reflects whatever environment the repository holds
            // now.
            val repo = devEnvSwitcher.serverEnvRepo
            val popconf = popcornConfig(repo)
            return CurrentEnv(
                devEnvSwitcher.serverEnvRepo.env.name,
                lfvpApiUrl(repo),
                urlForConfig(repo),
                popconf.butterHost
            )
        }

    fun updateEnv(environmentName: String) {
        // Throws IllegalArgumentException for any name not in environments, before anything is
        // written.
        val env = ServerEnv.valueOf(environmentName)
        devEnvSwitcher.serverEnvRepo.prefs.edit(commit = true) {
            // Written at once: the app's process ends right after the choice.
            putString("server_env", env.name)
        }
    }
}
