/*
 * A Function3 used as composable content, called with a receiver scope, a composer and a changed
 * bitmask, with two behaviours selected by classId. Mode 0 runs inside AnimatedVisibility. It
 * resolves a tile height from three remembered providers, makes the tile clickable, and reports
 * the tile's global position while the tiny player is visible. It then draws a 16:9 Tile. Mode 1
 * runs inside a Box: it draws a TeaserImage for a TeaserViewState.MyList and places a centred
 * button over it, which fades and scales in or out as isTinyPlayerVisible changes. All fields are
 * fixed at construction, and the field onPositioned holds different types in each mode.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.viewbinding.ViewBindings

import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.`QRCodeKt$QRCode$1`
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.`MuteButtonKt$MuteButton$1`
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

import coil3.compose.`LocalAsyncImagePreviewHandlerKt$$ExternalSyntheticLambda0`

import kotlin.reflect.jvm.internal.impl.resolve.`OverridingUtil$3`

/**
 * Shared content lambda: classId 0 renders the tiny player target tile,
 * classId 1 renders the my-list teaser tile with its animated overlay button.
 */
class TinyPlayerTargetLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 when built by the first constructor, 1 when built by the second; any other value would be
     * handled by the else branch in invoke.
     */
    private val classId: Int
    val interactionSource: MutableInteractionSourceImpl
    val onClicked: () -> Unit
    val isTinyPlayerVisible: Boolean
    /**
     * Holds a Function2 in mode 0 and a TeaserViewState.MyList in mode 1, so it is typed Any and
     * cast in invoke; each cast only holds while classId matches the constructor that filled it.
     */
    val onPositioned: Any

    constructor(
        interactionSource: MutableInteractionSourceImpl,
        onClicked: () -> Unit,
        isTinyPlayerVisible: Boolean,
        onPositioned: Function2<*, *, *>,
    ) {
        classId = 0
        this.interactionSource = interactionSource
        this.onClicked = onClicked
        this.isTinyPlayerVisible = isTinyPlayerVisible
        this.onPositioned = onPositioned
    }

    /**
     * The MyList is stored in onPositioned, so no separate field is needed for it.
     */
    constructor(
        list: TeaserViewState.MyList,
        interactionSource: MutableInteractionSourceImpl,
        isTinyPlayerVisible: Boolean,
        onClicked: () -> Unit,
    ) {
        classId = 1
        this.onPositioned = list
        this.interactionSource = interactionSource
        this.isTinyPlayerVisible = isTinyPlayerVisible
        this.onClicked = onClicked
    }

    /**
     * Always returns Unit; the receiver must be an AnimatedVisibilityScope in mode 0 and a
     * BoxScope in mode 1, or the casts throw.
     */
    override fun invoke(
        receiver: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        when (classId) {
            0 -> {
                val animatedContent = receiver as AnimatedVisibilityScope
                val composer = composerArg as ComposerImpl
                if (`CursorUtil$$ExternalSyntheticOutline0`.m(changedArg as Number, animatedContent, "\$this\$AnimatedVisibility")) {
                    Updater.traceEventStart("be.pellatix.lfvp.videoplayer.recommendations.view.TinyPlayerTarget.<anonymous> (recommendations.kt:323)")
                }
                // This group holds three remembered height providers, and it is closed by the end
                // call after the third one; each provider is created only once, when its slot
                // still holds Composer.Empty, and is reused on later recompositions.
                composer.startReplaceGroup(386728900)
                var rememberedCompact = composer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedCompact === empty) {
                    rememberedCompact = `LocalAsyncImagePreviewHandlerKt$$ExternalSyntheticLambda0`(12)
                    composer.updateRememberedValue(rememberedCompact)
                }
                val compactHeight = rememberedCompact as Function0<*>
                var rememberedMedium = `CursorUtil$$ExternalSyntheticOutline0`.m(386729572, composer, false)
                if (rememberedMedium === empty) {
                    rememberedMedium = `LocalAsyncImagePreviewHandlerKt$$ExternalSyntheticLambda0`(13)
                    composer.updateRememberedValue(rememberedMedium)
                }
                val mediumHeight = rememberedMedium as Function0<*>
                var rememberedLarge = `CursorUtil$$ExternalSyntheticOutline0`.m(386730116, composer, false)
                if (rememberedLarge === empty) {
                    rememberedLarge = `LocalAsyncImagePreviewHandlerKt$$ExternalSyntheticLambda0`(14)
                    composer.updateRememberedValue(rememberedLarge)
                }
                val largeHeight = rememberedLarge as Function0<*>
                composer.end(false)
                // GapKt.resolve is given the compact, medium and large providers; its Dp result is
                // unwrapped to a float here and wrapped again as the tile height when the Tile is
                // drawn.
                val tileHeight = (GapKt.resolve(compactHeight, mediumHeight, null, largeHeight, composer, 4) as Dp).value

                // The indication comes from LocalIndication, and the same interactionSource is
                // passed both to clickable and to the Tile, so both see the same interactions.
                val showRipple = composer.consume(LocalIndication) as Indication

                var modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = showRipple,
                        onClick = onClicked,
                    )
                // The outer group is started and ended whether or not the tiny player is visible,
                // so the group structure stays the same in both cases; only the inner groups
                // depend on isTinyPlayerVisible.
                composer.startReplaceGroup(1725382887)
                if (isTinyPlayerVisible) {
                    composer.startReplaceGroup(1418601676)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.videoplayer.recommendations.view.TinyPlayerTarget.<anonymous>.<anonymous> (recommendations.kt:328)")
                    }
                    composer.startReplaceGroup(-1790200967)
                    val positionedCallback = onPositioned as Function2<*, *, *>
                    // The wrapper is rebuilt when the composer reports a different callback or
                    // when the slot is empty; without the changed check, the earlier wrapper
                    // holding the old callback would keep being used.
                    val callbackChanged = composer.changed(positionedCallback)
                    var rememberedOnPositioned = composer.rememberedValue()
                    if (callbackChanged || rememberedOnPositioned === empty) {
                        rememberedOnPositioned = `OverridingUtil$3`(positionedCallback, 11)
                        composer.updateRememberedValue(rememberedOnPositioned)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onTilePositioned = rememberedOnPositioned as (LayoutCoordinates) -> Unit
                    composer.end(false)
                    // Position reporting is attached only while the tiny player is visible, so no
                    // callbacks fire while it is hidden.
                    modifier = modifier.onGloballyPositioned(onTilePositioned)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                    composer.end(false)
                }
                composer.end(false)

                // The height is set first and the width follows from the 16:9 ratio; for example,
                // a height of 180 dp gives a width of 180 × 1.7777778 = 320 dp.
                GapKt.Tile(
                    modifier.height(Dp(tileHeight)).aspectRatio(1.7777778f),
                    null,
                    interactionSource,
                    null,
                    null,
                    null,
                    composer,
                    0,
                    58,
                )
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                return Unit
            }
            else -> {
                val scope = receiver as BoxScope
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                // If bits 6 of changed are clear, the scope is compared here: a change adds 4, no
                // change adds 2. For example, changed 0 with an unchanged scope gives dirty 2,
                // while changed 16 gives 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Skipping happens only when dirty masked with 0x13 (19) equals 18, meaning bits
                // 16 and 2 are set and bit 1 is clear, and the composer allows skipping; for
                // example, dirty 2 gives 2 and is recomposed, while dirty 18 gives 18 and can
                // skip.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.MyListTeaser.<anonymous> (MyListTeaser.kt:51)")
                    }
                    // Valid only in mode 1, where the second constructor stored the MyList in
                    // onPositioned.
                    val list = onPositioned as TeaserViewState.MyList
                    val title = list.title
                    // The fixed key keeps one composable lambda instance for this call site across
                    // recompositions.
                    val imageContent = ThreadMap_jvmKt.rememberComposableLambda(
                        1728019892,
                        `QRCodeKt$QRCode$1`(list, 8),
                        composer,
                    )
                    // The image shares interactionSource with the surrounding teaser and takes its
                    // title, image URL and overlay URL from the MyList.
                    ViewBindings.TeaserImage(
                        title,
                        list.imageUrl,
                        null,
                        list.overlayImageUrl,
                        null,
                        interactionSource,
                        imageContent,
                        composer,
                        1769472,
                        20,
                    )
                    // Center alignment is only available inside BoxScope, which is why the
                    // receiver is used here; it puts the button in the middle of the image.
                    val modifier = with(scope) { Modifier.align(Alignment.Center) }
                    // The fade and the scale run together on enter, and the exit reverses both.
                    val enter = fadeIn() + scaleIn()
                    val exit = fadeOut() + scaleOut()
                    val buttonContent = ThreadMap_jvmKt.rememberComposableLambda(
                        1402358665,
                        `MuteButtonKt$MuteButton$1`(3, onClicked),
                        composer,
                    )
                    // The button, built around onClicked, is shown only while isTinyPlayerVisible
                    // is true; since the flag is fixed per instance, a new instance is needed to
                    // change it.
                    CrossfadeKt.AnimatedVisibility(
                        isTinyPlayerVisible,
                        modifier,
                        enter,
                        exit,
                        null,
                        buttonContent,
                        composer,
                        200064,
                        16,
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
