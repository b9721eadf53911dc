package be.pellatix.lfvp.errorhandling.utils

/**
 * The callbacks a screen gives for the buttons of an error it showed. Reload is always handled;
 * switching profile and feature-specific buttons are optional.
 */
class ErrorCallbackConfig(
    val onReload: () -> Unit,
    val switchProfile: (() -> Unit)?,
    val onFeatureSpecific: ((String) -> Unit)?,
)

class ErrorCallbackConfigBuilder(private val onReload: () -> Unit) {
    var switchProfile: (() -> Unit)? = null
    var onFeatureSpecific: ((String) -> Unit)? = null

    fun build() = ErrorCallbackConfig(onReload, switchProfile, onFeatureSpecific)
}
