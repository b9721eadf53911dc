/*
 * Holds the arguments of one of several composable calls and replays that call when invoked with a
 * composer and a changed value, acting as a restart block for it. Each constructor fixes or
 * accepts a classId and spreads its arguments over the shared untyped slots value, size and
 * function0, plus modifier and flags. invoke switches on classId and casts those slots back to the
 * types the chosen branch needs. The meaning of each slot differs per classId, so the constructor
 * used and the branch taken must agree, or the casts in invoke throw ClassCastException.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material.Strings
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.core.math.MathUtils
import androidx.core.os.ExecutorCompat
import androidx.core.widget.EdgeEffectCompat
import androidx.leanback.transition.`SlideKitkat$2`
import androidx.room.GenreFilterItem
import androidx.room.util.StringUtil
import androidx.work.Data
import androidx.work.Operation
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ControlMode
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SelectableItem
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontVideoPlayerController
import be.pellatix.lfvp.storefront.presentation.composables.TopNavigationItem
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneBranding
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import java.util.Calendar
import kotlin.text.LargeBrandingHeader
import kotlin.collections.StorefrontTrailer
import kotlin.uuid.UpsellScreen

class ModalsContentLambda : Function2<Any?, Any?, Any?> {
	/**
	 * Chooses the branch in invoke: 0 to 12 each have their own branch, and any other value falls
	 * through to the UpsellScreen branch.
	 */
	val classId: Int
	/**
	 * size, function0 and value are untyped slots whose contents depend on classId; for example,
	 * size holds the genre state for classId 4 but the click callback for classId 9.
	 */
	val size: Any?
	val function0: Any?
	val value: Any?
	val modifier: Modifier
	/**
	 * For most branches this is combined with 1 and passed through Updater.updateChangedFlags; for
	 * classId 1, 2 and 8 it is passed unchanged as a separate argument instead.
	 */
	val flags: Int

	/**
	 * Takes classId from the caller; branch 0 reads value as a Function0, size as a Function1 and
	 * function0 as a ModalStyle, so arguments must be placed to match.
	 */
	constructor(flags: Int, classId: Int, modifier: Modifier, size: Any?, function0: Any?, value: Function0<*>) {
		this.classId = classId
		this.size = size
		this.function0 = function0
		this.value = value
		this.modifier = modifier
		this.flags = flags
	}

	/**
	 * Fixes classId 3; the first callback goes into value and the second into function0, and
	 * branch 3 passes them in that same order after the modifier.
	 */
	constructor(
		state: DownloadSection.ThumbnailButtonState,
		modifier: Modifier,
		function: Function0<*>,
		function1: Function0<*>,
		flags: Int
	) {
		classId = 3
		size = state
		this.modifier = modifier
		value = function
		function0 = function1
		this.flags = flags
	}

	/**
	 * Fixes classId 4, keeping the interaction source in function0 and the callback in value,
	 * which branch 4 passes after the modifier.
	 */
	constructor(
		state: ExploreItemViewState.GenreViewState,
		modifier: Modifier,
		interactionSource: MutableInteractionSourceImpl,
		function: Function0<*>,
		flags: Int
	) {
		classId = 4
		size = state
		this.modifier = modifier
		function0 = interactionSource
		value = function
		this.flags = flags
	}

	/**
	 * Fixes classId 9; unlike most constructors, the item goes into value and the Function1
	 * callback into size.
	 */
	constructor(
		item: StorefrontContainerViewState.MultiPage.TopNavigation.Item,
		modifier: Modifier,
		interactionSource: MutableInteractionSourceImpl,
		function: Function1<*, *>,
		flags: Int
	) {
		classId = 9
		value = item
		this.modifier = modifier
		function0 = interactionSource
		size = function
		this.flags = flags
	}

	/**
	 * Generic forms for ids such as 5, 6, 7, 10 to 12 and the fallback; the two differ only in
	 * parameter order, and the caller must put each argument in the slot that the target branch
	 * casts.
	 */
	constructor(value: Any?, size: Any?, modifier: Modifier, function0: Any?, flags: Int, classId: Int) {
		this.classId = classId
		this.value = value
		this.size = size
		this.modifier = modifier
		this.function0 = function0
		this.flags = flags
	}

	constructor(value: Any?, size: Any?, function0: Any?, modifier: Modifier, flags: Int, classId: Int) {
		this.classId = classId
		this.value = value
		this.size = size
		this.function0 = function0
		this.modifier = modifier
		this.flags = flags
	}

	/**
	 * Fixes classId 1; flags here becomes the trailing argument of LargeAddProfile rather than
	 * being merged into the changed value.
	 */
	constructor(
		text: String,
		modifier: Modifier,
		interactionSource: MutableInteractionSourceImpl,
		function: Function0<*>,
		changed: Int,
		flags: Int
	) {
		classId = 1
		size = text
		this.modifier = modifier
		function0 = interactionSource
		value = function
		this.flags = flags
	}

	/**
	 * Fixes classId 2; because only Modifier.Companion is accepted, branch 2 can cast modifier
	 * back to that type.
	 */
	constructor(
		text: String,
		secondText: String,
		companion: Modifier.Companion,
		function: Function0<*>,
		changed: Int,
		flags: Int
	) {
		classId = 2
		size = text
		function0 = secondText
		modifier = companion
		value = function
		this.flags = flags
	}

	/**
	 * Fixes classId 8; the nullable Int is kept in function0, and branch 8 casts it back as Int?,
	 * so null passes through.
	 */
	constructor(
		calendar: Calendar,
		function: Function1<*, *>,
		integer: Int?,
		modifier: Modifier,
		flags: Int,
		changed: Int
	) {
		classId = 8
		value = calendar
		size = function
		function0 = integer
		this.modifier = modifier
		this.flags = flags
	}

	/**
	 * The first argument must be a ComposerImpl and the second is only cast to Int; the flags for
	 * each call come from the stored fields, and every branch ends by returning Unit.
	 */
	override fun invoke(composerArg: Any?, changedArg: Any?): Any {
		// classId selects which composable is restarted
		when (classId) {
			0 -> {
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				// flags or 1 sets the lowest bit, so flags 6 gives 7 and flags 7 stays 7, before
				// Updater.updateChangedFlags adjusts the result.
				val i = Updater.updateChangedFlags(flags or 1)
				val modalStyle = function0 as ModalStyle
				ExecutorCompat.ModalBody(
					value as Function0<*>, size as Function1<*, *>, modalStyle, modifier,
					composerImpl, i
				)
			}

			1 -> {
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				// Here the changed value is the constant 1, and flags is handed over separately as
				// the last argument.
				val i = Updater.updateChangedFlags(1)
				StringUtil.LargeAddProfile(
					size as String,
					modifier,
					function0 as MutableInteractionSourceImpl,
					value as Function0<*>,
					composerImpl, i, flags
				)
			}

			2 -> {
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				val i = Updater.updateChangedFlags(1)
				EdgeEffectCompat.TvExternalQrCodeDialog(
					size as String,
					function0 as String,
					modifier as Modifier.Companion,
					value as Function0<*>,
					composerImpl,
					i,
					flags
				)
			}

			3 -> {
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				val i = Updater.updateChangedFlags(flags or 1)
				Strings.ThumbnailButton(
					size as DownloadSection.ThumbnailButtonState,
					modifier,
					value as Function0<*>,
					function0 as Function0<*>,
					composerImpl,
					i
				)
			}

			4 -> {
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				val i = Updater.updateChangedFlags(flags or 1)
				GenreFilterItem(
					size as ExploreItemViewState.GenreViewState,
					modifier,
					function0 as MutableInteractionSourceImpl,
					value as Function0<*>,
					composerImpl,
					i
				)
			}

			5 -> {
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				val i = Updater.updateChangedFlags(flags or 1)
				Operation.State.PlaybackControlButtons(
					value as PlayerState,
					size as PlayerControlsController,
					function0 as ControlMode,
					modifier,
					composerImpl,
					i
				)
			}

			6 -> {
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				val i = Updater.updateChangedFlags(flags or 1)
				Data.Companion.RadioSelectableItem(
					value as SelectableItem,
					size as Function1<*, *>,
					modifier,
					function0 as MutableInteractionSourceImpl,
					composerImpl,
					i
				)
			}

			7 -> {
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				val i = Updater.updateChangedFlags(flags or 1)
				Data.Companion.SwitchSelectableItem(
					value as SelectableItem,
					size as Function2<*, *, *>,
					modifier,
					function0 as MutableInteractionSourceImpl,
					composerImpl,
					i
				)
			}

			8 -> {
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				// A fixed value takes the changed position, and flags travels as its own argument
				// just before the composer.
				val i = Updater.updateChangedFlags(3073)
				MathUtils.TvProfileDatePicker(
					value as Calendar,
					size as Function1<*, *>,
					function0 as Int?,
					modifier,
					flags,
					composerImpl,
					i
				)
			}

			9 -> {
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				val i = Updater.updateChangedFlags(flags or 1)
				TopNavigationItem(
					value as StorefrontContainerViewState.MultiPage.TopNavigation.Item,
					modifier,
					function0 as MutableInteractionSourceImpl,
					size as Function1<*, *>,
					composerImpl,
					i
				)
			}

			10 -> {
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				val i = Updater.updateChangedFlags(flags or 1)
				StorefrontTrailer(
					value as StorefrontTrailerViewModel,
					size as LfvpPopcornVideoPlayerViewProvider,
					modifier,
					function0 as StorefrontVideoPlayerController,
					composerImpl,
					i
				)
			}

			11 -> {
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				val i = Updater.updateChangedFlags(flags or 1)
				LargeBrandingHeader(
					size as Swimlane.Title,
					function0 as SwimlaneBranding.Large,
					value as Function0<*>,
					modifier,
					composerImpl,
					i
				)
			}

			12 -> {
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				val i = Updater.updateChangedFlags(flags or 1)
				`SlideKitkat$2`.ProfileTeaser(
					size as LazyItemScopeImpl,
					function0 as TeaserViewState.KidsProfile,
					value as Function0<*>,
					modifier,
					composerImpl,
					i
				)
			}

			else -> {
				// Reached for classId 13 or any id outside 0 to 12, including negative ones;
				// modifier must be Modifier.Companion here or the cast fails.
				val composerImpl = composerArg as ComposerImpl
				changedArg as Int
				val i = Updater.updateChangedFlags(flags or 1)
				UpsellScreen(
					value as UpsellViewState,
					size as UpsellResourceProvider,
					function0 as Function2<*, *, *>,
					modifier as Modifier.Companion,
					composerImpl,
					i
				)
			}
		}

		return Unit
	}
}
