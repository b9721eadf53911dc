package be.pellatix.lfvp.profile.domain

import android.content.SharedPreferences
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags

/**
 * The player compatibility modes a tester may choose from, the one in use, and the preferences the
 * chosen one is kept in.
 */
internal class CompatibilityModeRepository(
    val availableModes: List<ProfileCompatibilityMode>,
    val preferences: SharedPreferences,
) {
    fun currentMode(): ProfileCompatibilityMode =
        PopcornFeatureFlags.compatibilityMode.let { ProfileCompatibilityMode(it.name, it.description) }
}

internal class DetermineNextCompatibilityModeInteractor(val compatibilityModeRepository: CompatibilityModeRepository)

/**
 * What cycling the compatibility mode needs: the next mode, where it is kept and the resources of
 * its message.
 */
internal class CycleCompatibilityModeInteractor(
    val determineNextCompatibilityMode: DetermineNextCompatibilityModeInteractor,
    val compatibilityModeRepository: CompatibilityModeRepository,
    val resourceProvider: VtmGoProfileResourceProvider,
) {
    data class NewCompatibilityModeConfig(val newCompatibilityMode: ProfileCompatibilityMode, val message: String)
}
