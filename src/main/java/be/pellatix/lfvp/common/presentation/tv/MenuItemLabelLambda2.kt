/*
 * Supplies the body of two composable slots, picked by size. With 0, p1 is an
 * AnimatedVisibilityScope and label is a Text drawn in the side-navigation text colors. With any
 * other value, label is an IconAndLabel item whose icon is drawn inside a clipped circle. Both
 * branches read colors and styles from getLfvpStyleDictionary with the current composer and hand
 * interactionSource to the color or indication helper. selected picks which dictionary colors are
 * used.
 */
package be.pellatix.lfvp.common.presentation.tv

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.work.`backgroundIndication$default`

import be.pellatix.lfvp.common.HashUtilsLambda0
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.Text__4IGK_g
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.resolveColorVariant_zf8z9n0

import kotlin.text.painterResource

/**
 * Composable content of a menu item: [size] 0 draws the animated label text,
 * any other value the round icon of an icon-and-label item.
 */
class MenuItemLabelLambda2(
    val size: Int,
    val interactionSource: MutableInteractionSourceImpl,
    val label: Any,
    val selected: Boolean,
) : Function3<Any, ComposerImpl, Int, Unit> {
    /**
     * p1 is the slot's receiver, p2 the composer and p3 the flags. The casts of p1 and label throw
     * ClassCastException when size does not match the kind of value the caller stored.
     */
    override fun invoke(
        p1: Any,
        p2: ComposerImpl,
        p3: Int,
    ) {
        when (size) {
            0 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2
                if (`CursorUtil$$ExternalSyntheticOutline0`.m(p3, scope, "\$this\$AnimatedVisibility")) {
                    Updater.traceEventStart("be.pellatix.lfvp.common.presentation.tv.MenuItemLabel.<anonymous> (menuItems.kt:285)")
                }
                // The semantics lambda is kept in a remembered slot inside this replace group. It
                // is built only when the slot is still Composer.Empty, and the same instance is
                // reused afterwards, so labelModifier stays equal across recompositions.
                composer.startReplaceGroup(2044981237)
                var semanticsBlock = composer.rememberedValue()
                if (semanticsBlock === Composer.Empty) {
                    semanticsBlock = HashUtilsLambda0(5)
                    composer.updateRememberedValue(semanticsBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val properties = semanticsBlock as (SemanticsPropertyReceiver) -> Unit
                // Closes the group opened above. Every startReplaceGroup here needs a matching
                // end(false), or the composer's group structure gets out of step.
                composer.end(false)
                val labelModifier = Modifier.semantics(false, properties)
                // Each branch opens its own replace group with a distinct key, so flipping
                // selected swaps the group instead of reusing its slots. The single end below
                // closes whichever group was opened.
                val defaultTextColor =
                    if (selected) {
                        composer.startReplaceGroup(2044986885)
                        getColor(getLfvpStyleDictionary(composer).tvSideNavigationItemActiveTextColor)
                    } else {
                        composer.startReplaceGroup(2044989093)
                        getColor(getLfvpStyleDictionary(composer).tvSideNavigationItemInactiveTextColor)
                    }
                composer.end(false)
                // The second color handed to the resolver is always the active text color,
                // whatever selected is. For example, an unselected item passes the inactive color
                // as default and the active color as the other.
                val focusedTextColor = getColor(getLfvpStyleDictionary(composer).tvSideNavigationItemActiveTextColor)
                // The resolver's result is read through its value and cast to Color before the raw
                // color value is taken for Text__4IGK_g.
                val resolvedTextColor =
                    (
                        resolveColorVariant_zf8z9n0(
                            interactionSource,
                            defaultTextColor,
                            focusedTextColor,
                            0L,
                            0L,
                            composer,
                            0,
                            12,
                        ).value as Color
                    ).value
                val labelStyle = getLfvpStyleDictionary(composer).tvNavigationItemText
                Text__4IGK_g(
                    label as Text,
                    labelModifier,
                    resolvedTextColor,
                    0L,
                    0L,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    labelStyle,
                    composer,
                    0,
                    3120,
                    55288,
                )
                // Ends the trace only while one is in progress, matching the conditional start at
                // the top of this branch.
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }

            else -> {
                val composer = p2
                // Skips the whole body when p3's 0x11 bits read exactly 16 and the composer allows
                // skipping. For example, p3 = 16 skips, while p3 = 17 or p3 = 0 runs the body.
                if ((p3 and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.common.presentation.tv.IconAndLabelMenuItem.<anonymous> (menuItems.kt:249)")
                    }
                    // Clipping comes first in the chain, so the background indication added next
                    // is drawn inside the circle.
                    val iconShape = Modifier.clip(CircleShape)
                    composer.startReplaceGroup(-415412544)
                    // Unselected icons get a transparent background and selected ones the active
                    // background color. The choice sits in its own replace group, closed right
                    // after.
                    val background =
                        if (selected) {
                            getColor(getLfvpStyleDictionary(composer).tvSideNavigationItemActiveBackgroundColor)
                        } else {
                            Color.Transparent
                        }
                    composer.end(false)
                    // The indication pairs the chosen background with the primary base color and
                    // is passed with interactionSource to backgroundIndication$default.
                    val indication =
                        ColorInteractionState(
                            background,
                            getColor(getLfvpStyleDictionary(composer).baseColorPrimaryDefault),
                            12,
                        )
                    // Padding 8 comes before size 16, so the 16-unit image sits inside 8 units of
                    // padding on each side, 32 across in all.
                    val iconModifier =
                        `backgroundIndication$default`(iconShape, interactionSource, indication, null, 4)
                            .padding_3ABfNKs(8)
                            .size_3ABfNKs(16)
                    // label must be an IconAndLabel here. Its icon resource is turned into a
                    // painter, and the content description argument is null.
                    Image(
                        painterResource((label as TvMenuView.MenuItem.IconAndLabel).icon, composer, 0),
                        null,
                        iconModifier,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        48,
                        120,
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
    }
}
