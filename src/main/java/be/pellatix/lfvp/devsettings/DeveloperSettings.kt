package be.pellatix.lfvp.devsettings

import androidx.core.content.edit
import be.pellatix.lfvp.common.ServerEnv
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.devsettings.api.DevEnvSwitcher
import be.pellatix.vtmgo.features.devsettings.VtmGoDevEnvSwitcher
import be.pellatix.vtmgo.popcornConfig
import be.pellatix.vtmgo.lfvpApiUrl
import be.pellatix.vtmgo.urlForConfig

class DeveloperSettings(private val devEnvSwitcher: VtmGoDevEnvSwitcher) {

    val environments = ArrayList(ServerEnv.entries.map { it.name })
    val currentEnv: DevEnvSwitcher.CurrentEnv
        get() {
            val repo = devEnvSwitcher.serverEnvRepo
            val popconf = popcornConfig(repo)
            // Requires serviceProvider to be a ServerEnvRepo, otherwise ClassCastException.
            return DevEnvSwitcher.CurrentEnv(
                (devEnvSwitcher.serviceProvider as ServerEnvRepo).env.name,
                lfvpApiUrl(repo),
                urlForConfig(repo),
                popconf.butterHost
            )
        }

    fun updateEnv(environmentName: String) {
        // valueOf throws IllegalArgumentException for names outside ServerEnv; pass only entries
        // from environments.
        val env = ServerEnv.valueOf(environmentName)
        (devEnvSwitcher.serviceProvider as ServerEnvRepo).prefs.edit {
            // edit applies asynchronously by default, so an immediate read may see the old value.
            putString("server_env", env.name)
        }
    }
}
