/*
 * Runs one of several bodies chosen by classId, so a single class can serve as the recomposition
 * restart block for many composables and also as one error-mapping function. In the composable
 * bodies, p1 is the current ComposerImpl, and the captured first and second values are handed back
 * to the composable that created this lambda. That lets the runtime replay the composable with its
 * original inputs. Body 5 instead maps a cellular-download confirmation error plus a string
 * through CellularDownloadErrorViewDataMapper. Each body casts the captured values to the types it
 * expects, so pairing a classId with the wrong arguments fails with ClassCastException when invoke
 * runs.
 */
package be.pellatix.lfvp.designsystem

import android.graphics.Bitmap
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.work.WorkContinuation
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.presentation.DetailsErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.features.details.CellularDownloadErrorViewDataMapper
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsResourceProvider
import be.pellatix.lfvp.login.presentation.LandingPageFragment
import be.pellatix.lfvp.storefront.presentation.StorefrontResourceProvider
import be.pellatix.lfvp.storefront.presentation.composables.CurrentEditingSwimlaneProvider
import be.pellatix.lfvp.storefront.presentation.composables.teasers.BroadcastLogo
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider
import be.pellatix.vtmgo.features.videoplayer.VtmGoVideoPlayerViewResourceProvider
import com.squareup.moshi.JsonAdapter

/**
 * Shared two-argument lambda; [classId] selects which body runs.
 * Most bodies re-invoke a composable with the captured arguments on recomposition.
 */
@Suppress("UNCHECKED_CAST")
class LfvpStyleDictionaryLambda(
    val first: Any?,
    val second: Any?,
    i: Int,
    val classId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes classId at 5, so an instance built this way always runs the cellular-download error
     * mapping and never a composable body.
     */
    constructor(provider: VtmGoErrorResourceProvider, adapter: JsonAdapter<*>) : this(provider, adapter, 0, 5)

    /**
     * Every body except 5 expects p1 to be a ComposerImpl and p2 to be an Int, because that is how
     * the Compose runtime calls a restart block.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        // Body 0 re-enters LfvpStyleDictionaryProvider with the dictionary and content captured
        // when the lambda was built.
        0 -> {
            val currentComposer = p1 as ComposerImpl
            p2 as Int
            // Provider-style bodies pass 49 through updateChangedFlags, while bodies 6, 8 and the
            // fallback pass 1.
            val changed = Updater.updateChangedFlags(49)
            val content = second as ComposableLambdaImpl
            LfvpStyleDictionaryProvider(first as LfvpStyleDictionary, content, currentComposer, changed)
        }
        1 -> {
            val currentComposer = p1 as ComposerImpl
            p2 as Int
            val changed = Updater.updateChangedFlags(49)
            val content = second as ComposableLambdaImpl
            LfvpLocalBlurredBitmapProvider(first as LiveData<Bitmap?>, content, currentComposer, changed)
        }
        2 -> {
            val currentComposer = p1 as ComposerImpl
            p2 as Int
            val changed = Updater.updateChangedFlags(49)
            LfvpContrastColorProvider(
                first as DefaultContrastProvider,
                second as ComposableLambdaImpl,
                currentComposer,
                changed
            )
        }
        3 -> {
            val currentComposer = p1 as ComposerImpl
            p2 as Int
            val changed = Updater.updateChangedFlags(49)
            val content = second as ComposableLambdaImpl
            LfvpCurrentFragmentProvider(first as FragmentActivity, content, currentComposer, changed)
        }
        // Body 4 is the one installed by LfvpLocalLfvpResProvider at the end of its restart group,
        // so it recomposes that function with the same resource provider and content.
        4 -> {
            val currentComposer = p1 as ComposerImpl
            p2 as Int
            val changed = Updater.updateChangedFlags(49)
            val content = second as ComposableLambdaImpl
            LfvpLocalLfvpResProvider(first as DesignSystemResProvider, content, currentComposer, changed)
        }
        // The only body that is not composable: it builds a mapper from the captured provider and
        // adapter, applies it to p1 and p2, and returns the mapper's result instead of Unit.
        5 -> @Suppress("UNCHECKED_CAST") CellularDownloadErrorViewDataMapper(
            first as VtmGoErrorResourceProvider,
            second as JsonAdapter<DetailsErrorAction>,
        )(p1 as DetailError.ConfirmCellularDownload, p2 as String)
        6 -> {
            val currentComposer = p1 as ComposerImpl
            p2 as Int
            val changed = Updater.updateChangedFlags(1)
            WorkContinuation.LegalIconsRow(first as List<Int>, second as Modifier, currentComposer, changed)
        }
        7 -> {
            val currentComposer = p1 as ComposerImpl
            p2 as Int
            val changed = Updater.updateChangedFlags(49)
            val content = second as ComposableLambdaImpl
            PlayerControlsResourceProvider(
                first as VtmGoVideoPlayerViewResourceProvider,
                content,
                currentComposer,
                changed
            )
        }
        8 -> {
            val currentComposer = p1 as ComposerImpl
            p2 as Int
            val changed = Updater.updateChangedFlags(1)
            // LandingPageOptionButtons runs with the captured fragment as its receiver and takes
            // changed flags, composer, then modifier, an order that differs from the other bodies.
            with(receiver = first as LandingPageFragment) {
                LandingPageOptionButtons(changed, currentComposer, second as Modifier)
            }
        }
        9 -> {
            val currentComposer = p1 as ComposerImpl
            p2 as Int
            val changed = Updater.updateChangedFlags(49)
            StorefrontResourceProvider(
                first as DefaultVtmGoStorefrontResourceProvider,
                second as ComposableLambdaImpl,
                currentComposer,
                changed
            )
        }
        10 -> {
            val currentComposer = p1 as ComposerImpl
            p2 as Int
            val changed = Updater.updateChangedFlags(49)
            val content = second as ComposableLambdaImpl
            CurrentEditingSwimlaneProvider(first as String, content, currentComposer, changed)
        }
        else -> {
            // Every classId outside 0 to 10 lands here, treating first as the brand title string
            // and second as the Modifier for BroadcastLogo.
            val currentComposer = p1 as ComposerImpl
            p2 as Int
            val changed = Updater.updateChangedFlags(1)
            val brandTitle = first as String
            BroadcastLogo(changed, currentComposer, second as Modifier, brandTitle)
        }
    }
}
