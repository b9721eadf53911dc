/*
 * Draws the avatar's letter by emitting a layout node by hand. It opens a reusable node, creates
 * it or reuses the existing one, writes the measure policy, composition locals, key hash and
 * modifier into it, emits the Text as its child and then closes the node. The letter is
 * item.firstLetter upper-cased with the root locale and styled from the dictionary's title
 * typography with an added shadow. Tracing brackets the body only while a trace is in progress.
 */
package be.pellatix.lfvp.common.presentation.tv

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.FillWholeMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import be.pellatix.lfvp.common.HashUtilsLambda0
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.Text__4IGK_g
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary

import coil3.size.Offset

import java.util.Locale

/**
 * Content of the colored avatar circle: the profile's first letter, centered and upper-cased.
 */
class ProfileAvatarMenuItemContent(
    val item: TvMenuView.MenuItem.ProfileAvatar,
) : Function3<BoxScope, ComposerImpl, Int, Unit> {
    override fun invoke(
        p1: BoxScope,
        p2: ComposerImpl,
        p3: Int,
    ) {
        val composer = p2
        // With p3's 0x11 bits equal to 16 and skipping allowed, nothing below runs and the node
        // from the previous composition stays as it was. For example, p3 = 17 always recomposes.
        if ((p3 and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.common.presentation.tv.ProfileAvatarMenuItem.<anonymous>.<anonymous>.<anonymous> (menuItems.kt:214)")
            }
            // Centered box layout node filling the whole circle
            val boxFill = FillWholeMaxSize
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
            val localMap = composer.currentCompositionLocalScope()
            val boxModifier = composer.materializeModifier(boxFill)
            val constructor = ComposeUiNode.Constructor_2
            // startReusableNode must be paired with the end(true) further down. createNode runs
            // only while inserting; on recomposition, useNode moves to the existing node instead.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // The Updater set calls write each value into the node through the given setter. The
            // measure policy and locals are applied before the modifier, in the same order on
            // every pass.
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion or when the remembered value differs, so a node
            // whose position hash changed gets it refreshed.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl(composer, boxModifier, ComposeUiNode.SetModifier)
            // The root locale keeps the case mapping independent of the device language. For
            // example, 'm' becomes 'M' whatever the default locale is.
            val text = item.firstLetter.uppercase(Locale.ROOT)
            // Copies the title-level typography from the dictionary and adds a shadow offset by 0
            // horizontally and 1 vertically.
            val avatarStyle =
                TextStyle.`copy_p1EtxEg$default`(
                    getLfvpStyleDictionary(composer).baseTypographyTitleLevel12,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    Shadow(Offset(0.0f, 1.0f), 1),
                    null,
                    0,
                    0L,
                    null,
                    null,
                    16769023,
                )
            // The Text spans the full width of the box rather than wrapping its letter.
            val textModifier = Modifier.fillMaxWidth(1.0f)
            // The semantics lambda is remembered once in this replace group and reused afterwards,
            // so the Text's semantics modifier stays equal across recompositions.
            composer.startReplaceGroup(440263172)
            var semanticsBlock = composer.rememberedValue()
            if (semanticsBlock === Composer.Empty) {
                semanticsBlock = HashUtilsLambda0(7)
                composer.updateRememberedValue(semanticsBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val properties = semanticsBlock as (SemanticsPropertyReceiver) -> Unit
            composer.end(false)
            Text__4IGK_g(
                Text.Str(text),
                textModifier.semantics(false, properties),
                0L,
                0L,
                0L,
                TextAlign(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                avatarStyle,
                composer,
                0,
                0,
                65020,
            )
            // end(true) closes the node opened by startReusableNode. It must come after the Text
            // so the Text is emitted as this node's child.
            composer.end(true)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }
}
