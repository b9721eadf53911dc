/*
 * Forwards one composition of a menu item to the composable picked by variant. It passes on the
 * stored key, modifier, enabled, selected, interactionSource and onClick along with the composer
 * it is invoked with. The constructor taking HtmlUtils always sets variant 2, while the one taking
 * a MenuItem keeps the caller's variant. key is cast per branch, so a variant that does not match
 * the key's type throws ClassCastException.
 */
package be.pellatix.lfvp.common.presentation.tv

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.core.os.ExecutorCompat
import androidx.media3.ui.HtmlUtils

/**
 * Recomposition body shared by the menu items: [variant] 0 draws an icon-and-label item,
 * 1 a profile avatar item and any other value a selectable button.
 */
class MenuItemsLambda0 private constructor(
    val variant: Int,
    val key: Any,
    val modifier: Modifier,
    val enabled: Boolean,
    val selected: Boolean,
    val interactionSource: MutableInteractionSourceImpl,
    val onClick: () -> Unit,
    val size: Int,
) : Function2<ComposerImpl, Int, Unit> {
    constructor(
        utils: HtmlUtils,
        enabled: Boolean,
        modifier: Modifier,
        selected: Boolean,
        interactionSource: MutableInteractionSourceImpl,
        onClick: () -> Unit,
        changed: Int,
        size: Int,
    ) : this(2, utils, modifier, enabled, selected, interactionSource, onClick, size)

    constructor(
        item: TvMenuView.MenuItem,
        modifier: Modifier,
        enabled: Boolean,
        selected: Boolean,
        interactionSource: MutableInteractionSourceImpl,
        onClick: () -> Unit,
        size: Int,
        variant: Int,
    ) : this(variant, item, modifier, enabled, selected, interactionSource, onClick, size)

    override fun invoke(
        p1: ComposerImpl,
        p2: Int,
    ) {
        // The two item kinds fold size into their flags, while the button branch passes 1 as the
        // flags and size as its own last argument.
        when (variant) {
            // The stored size gets its lowest bit set before the flag update. For example, size 4
            // becomes 5 and size 5 stays 5.
            0 ->
                IconAndLabelMenuItem(
                    key as TvMenuView.MenuItem.IconAndLabel,
                    modifier,
                    enabled,
                    selected,
                    interactionSource,
                    onClick,
                    p1,
                    Updater.updateChangedFlags(size or 1),
                )
            1 ->
                ProfileAvatarMenuItem(
                    key as TvMenuView.MenuItem.ProfileAvatar,
                    modifier,
                    enabled,
                    selected,
                    interactionSource,
                    onClick,
                    p1,
                    Updater.updateChangedFlags(size or 1),
                )
            else ->
                ExecutorCompat.SelectableButton(
                    key as HtmlUtils,
                    enabled,
                    modifier,
                    selected,
                    interactionSource,
                    onClick,
                    p1,
                    Updater.updateChangedFlags(1),
                    size,
                )
        }
    }
}
