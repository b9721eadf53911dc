package be.pellatix.lfvp.common.presentation.startupaction

import be.pellatix.lfvp.cast.LfvpCastSender
import be.pellatix.lfvp.cast.PopcornLfvpCastSender
import be.pellatix.lfvp.common.SharedPrefManager

import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.player.featureflags.CompatibilityMode
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags

/**
 * The constructor used fixes kind: 0 for an LfvpCastSender, 1 for the SharedPrefManager that holds
 * the compatibility mode. castSender is later cast to match.
 */
class PopcornCastStartupAction : PopcornInitCallback {
    // The kind selects which initialization this instance performs
    private val kind: Int
    private val castSender: Any

    constructor(castSender: LfvpCastSender) {
        kind = 0
        this.castSender = castSender
    }

    constructor(castSender: SharedPrefManager) {
        kind = 1
        this.castSender = castSender
    }

    override fun onPopcornInitialized(popcorn: Popcorn) {
        when (kind) {
            // Needs a PopcornLfvpCastSender, not just any LfvpCastSender, or the cast throws.
            0 -> (castSender as PopcornLfvpCastSender).init()
            else -> {
                // With no saved value the current flag's name is used, so the mode stays
                // unchanged.
                val savedCompatibilityMode =
                    (castSender as SharedPrefManager)
                        .prefs.getString("COMPATIBILITY_MODE", null)
                        ?: PopcornFeatureFlags.compatibilityMode.name
                // first throws NoSuchElementException if the saved name matches no
                // CompatibilityMode entry.
                PopcornFeatureFlags.compatibilityMode =
                    CompatibilityMode.entries.first { mode ->
                        mode.name == savedCompatibilityMode
                    }
            }
        }
    }
}
