/*
 * Holds the arguments of one composable call so that the call can be made again with a new
 * composer. lambdaKind selects which of seven targets invoke calls: kinds 0 to 5 each have their
 * own branch, and any other value falls through to the last branch. Each constructor stores its
 * arguments in the shared first, second, third, action and modifier fields. invoke casts these
 * fields back to the types the chosen target expects, so the constructor used and the kind must
 * agree. flags usually carries the caller's changed mask, except for ButtonRow.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material.Strings
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.leanback.transition.`SlideKitkat$2`
import androidx.room.util.StringUtil
import androidx.work.Data
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneBranding
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import kotlin.text.UStringsKt

/**
 * Restart callback shared by several composables; [lambdaKind] selects which composable is
 * invoked again with the captured arguments.
 */
class `AddProfileKt$$ExternalSyntheticLambda0` : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Kinds 0, 1, 2 and 4 are fixed by their constructors; the
     * generic constructor takes any kind from the caller.
     */
    @JvmField val lambdaKind: Int
    /**
     * first, second and third are positional slots whose types depend on lambdaKind. They are cast
     * without checks in invoke, so a mismatch fails with a ClassCastException when the call is
     * made.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val action: Function0<*>
    @JvmField val third: Any?
    @JvmField val modifier: Modifier
    /**
     * For most kinds this is the changed mask, but for kind 1 it is the defaults mask.
     */
    @JvmField val flags: Int

    /**
     * Builds kind 4 for LargeSwimlaneBranding, storing the content lambda in third.
     */
    constructor(
        title: Swimlane.Title,
        branding: SwimlaneBranding.Large,
        action: Function0<*>,
        content: ComposableLambdaImpl,
        modifier: Modifier,
        changed: Int,
    ) {
        this.lambdaKind = 4
        this.first = title
        this.second = branding
        this.action = action
        this.third = content
        this.modifier = modifier
        this.flags = changed
    }

    /**
     * Generic constructor used for kinds that have no dedicated constructor, such as 3, 5 and the
     * fallback. The caller must pass argument types that match that kind's casts in invoke.
     */
    constructor(
        first: Any?,
        second: Any?,
        action: Function0<*>,
        modifier: Modifier,
        third: Any?,
        changed: Int,
        kind: Int,
    ) {
        this.lambdaKind = kind
        this.first = first
        this.second = second
        this.action = action
        this.modifier = modifier
        this.third = third
        this.flags = changed
    }

    /**
     * Builds kind 0 for AddProfile, with the interaction source in third and onClick in action.
     */
    constructor(
        label: String,
        size: AddProfileSize,
        interactionSource: MutableInteractionSourceImpl,
        modifier: Modifier,
        onClick: Function0<*>,
        changed: Int,
    ) {
        this.lambdaKind = 0
        this.first = label
        this.second = size
        this.third = interactionSource
        this.modifier = modifier
        this.action = onClick
        this.flags = changed
    }

    constructor(
        text: String,
        secondText: String,
        action: Function0<*>,
        modifier: Modifier,
        secondAction: Function0<*>,
        changed: Int,
        defaults: Int,
    ) {
        this.lambdaKind = 1
        this.first = text
        this.second = secondText
        this.action = action
        this.modifier = modifier
        this.third = secondAction
        // Only the defaults mask is kept; ButtonRow is restarted with fixed changed flags.
        this.flags = defaults
    }

    /**
     * Builds kind 2 for TvSelectionDialog. Only Modifier.Companion is accepted, which matches the
     * cast in the kind 2 branch.
     */
    constructor(
        options: List<*>,
        action: Function0<*>,
        onSelect: Function1<*, *>,
        content: Function2<*, *, *>,
        companion: Modifier.Companion,
        changed: Int,
    ) {
        this.lambdaKind = 2
        this.first = options
        this.action = action
        this.second = onSelect
        this.third = content
        this.modifier = companion
        this.flags = changed
    }

    /**
     * Calls the target composable again with the composer it is given and returns Unit. The
     * incoming changed argument is ignored, and flags are rebuilt from the stored value instead.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (lambdaKind) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // Sets the lowest bit of the stored mask before it is passed through
                // updateChangedFlags, a step every branch except kind 1 repeats.
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                StringUtil.AddProfile(
                    first as String,
                    second as AddProfileSize,
                    third as MutableInteractionSourceImpl,
                    modifier,
                    action,
                    composerImpl,
                    updateChangedFlags
                )
            }
            1 -> {
                val composerImpl = composer as ComposerImpl
                // Kind 1 builds its changed value from the constant 1 alone and passes the stored
                // defaults mask as a separate last argument.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                StringUtil.ButtonRow(
                    first as String,
                    second as String,
                    action,
                    modifier,
                    third as Function0<*>,
                    composerImpl,
                    updateChangedFlags,
                    flags
                )
            }
            2 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                Data.Companion.TvSelectionDialog(
                    first as List<*>,
                    action,
                    second as Function1<*, *>,
                    third as Function2<*, *, *>,
                    modifier as Modifier.Companion,
                    composerImpl,
                    updateChangedFlags
                )
            }
            3 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                `SlideKitkat$2`.MyListTabContainer(
                    first as MyListStorefrontViewModel.ViewState,
                    second as Function1<*, *>,
                    action,
                    modifier,
                    third as FocusRequester,
                    composerImpl,
                    updateChangedFlags
                )
            }
            4 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                UStringsKt.LargeSwimlaneBranding(
                    first as Swimlane.Title,
                    second as SwimlaneBranding.Large,
                    action,
                    third as ComposableLambdaImpl,
                    modifier,
                    composerImpl,
                    updateChangedFlags
                )
            }
            5 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                Strings.ComingSoonLandscapeWithOverlay(
                    first as LazyGridScopeImpl,
                    second as TeaserViewState.ComingSoon,
                    action,
                    modifier,
                    third as Function0<*>,
                    composerImpl,
                    updateChangedFlags
                )
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                // The fallback target takes the updated flags first and the composer third, unlike
                // the other branches, so the argument order here must follow that signature.
                Data.Companion.ComingSoonLandscapeTeaser(
                    updateChangedFlags,
                    first as LazyItemScopeImpl,
                    composerImpl,
                    modifier,
                    second as TeaserViewState.ComingSoon,
                    action,
                    third as Function0<*>
                )
            }
        }
        return Unit
    }
}
