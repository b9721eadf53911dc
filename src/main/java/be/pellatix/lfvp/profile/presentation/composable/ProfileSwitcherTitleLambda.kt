/*
 * Stores the arguments of one composable call and calls that composable again with them when the
 * composer restarts its scope. The kind fixed at construction picks which of the two targets runs.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.material.Strings
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.work.impl.Api21Impl

/**
 * Restart lambda shared by two composables: kind 0 redraws the profile switcher title,
 * kind 1 redraws a toggle item of a popup menu.
 */
class ProfileSwitcherTitleLambda private constructor(
    private val kind: Int,
    private val label: String,
    private val selected: Boolean,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
) : Function2<Composer, Int, Unit> {
  /**
   * Parameter order alone picks the kind: putting modifier before onClick builds kind 0, the
   * title.
   */
  constructor(label: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) :
      this(0, label, selected, modifier, onClick)

  /**
   * Putting onClick ahead of modifier gives a distinct signature, and that signature builds kind
   * 1, the toggle menu item.
   */
  constructor(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier) :
      this(1, label, selected, modifier, onClick)

  /**
   * The incoming changed value is not read. Each target gets a fixed flag value passed through
   * updateChangedFlags.
   */
  override operator fun invoke(composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    when (kind) {
      0 -> Api21Impl.ProfileSwitcherTitle(Updater.updateChangedFlags(385), impl, modifier, label,
          onClick, selected)
      else -> Strings.TogglePopupMenuItem(Updater.updateChangedFlags(1), impl, modifier, label,
          onClick, selected)
    }
  }
}
