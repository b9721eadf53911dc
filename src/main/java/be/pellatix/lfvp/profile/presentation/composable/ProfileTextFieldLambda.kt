/*
 * Holds the arguments of one ProfileTextField call so that the composer can run it again when its
 * scope restarts. invoke passes every stored argument back in the same order.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.room.util.StringUtil

class ProfileTextFieldLambda(
    private val label: String?,
    private val modifier: Modifier,
    private val value: String?,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val keyboardActions: KeyboardActions,
    private val keyboardOptions: KeyboardOptions,
    private val interactionSource: MutableInteractionSourceImpl,
    private val onValueChange: (String) -> Unit,
    private val `$changed`: Int,
    private val `$changed1`: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * The incoming changed value is not read. The stored `$changed` gets its lowest bit set before
   * updateChangedFlags, and `$changed1` is passed as captured.
   */
  override operator fun invoke(composer: Composer, changed: Int) {
    StringUtil.ProfileTextField(label, modifier, value, enabled, readOnly, keyboardActions,
        keyboardOptions, interactionSource, onValueChange, composer as ComposerImpl,
        Updater.updateChangedFlags(`$changed` or 1), `$changed1`)
  }
}
