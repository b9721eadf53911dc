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
     * Fixes classId to 5, the error-view branch, so this constructor only fits callers building
     * the cellular-download error. The third argument is never stored by any constructor.
     */
    constructor(provider: VtmGoErrorResourceProvider, adapter: JsonAdapter<*>) : this(provider, adapter, 0, 5)

    /**
     * Each branch casts first and second to the types its classId expects, so a mismatched pair
     * throws ClassCastException when invoked, not when constructed.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        0 -> {
            val currentComposer = p1 as ComposerImpl
            // Only the type is checked; the value of p2 is never read, and the flags passed on are
            // recomputed from a fixed constant.
            p2 as Int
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
        4 -> {
            val currentComposer = p1 as ComposerImpl
            p2 as Int
            val changed = Updater.updateChangedFlags(49)
            val content = second as ComposableLambdaImpl
            LfvpLocalLfvpResProvider(first as DesignSystemResProvider, content, currentComposer, changed)
        }
        // The only branch that builds data instead of composing. p1 must be the confirm error and
        // p2 the tracking tag, and the result is an ErrorViewData, not Unit.
        5 -> {
            val confirm = p1 as DetailError.ConfirmCellularDownload
            val tag = p2 as String

            val provider = first as VtmGoErrorResourceProvider
            val context = provider.context

            // Unchecked because of erasure: a wrongly typed adapter passes this cast and only
            // fails inside toJson.
            val moshi = second as JsonAdapter<DetailsErrorAction>

            // Every button action is stored as JSON from the same adapter. Only add-to-queue
            // carries data (the episode id), and the cancel label comes from the provider, not
            // from string resources.
            ErrorViewData(
                title = context.getString(R.string.wifi_required),
                trackingId = tag,
                icon = be.pellatix.lfvp.vtmgo.design.R.drawable.ic_vtmgo_info,
                description = context.getString(R.string.downloads_wifi_required),
                buttons = listOf(
                    ErrorViewData.Button(
                        text = context.getString(R.string.downloads_add_to_queue),
                        type = ErrorViewData.Button.Type.Secondary,
                        actionSerializedAsJson = moshi.toJson(DetailsErrorAction.AddToQueue(confirm.episodeId))
                    ),
                    ErrorViewData.Button(
                        text = context.getString(R.string.edit_app_settings),
                        type = ErrorViewData.Button.Type.Secondary,
                        actionSerializedAsJson = moshi.toJson(DetailsErrorAction.GoToSettings())
                    ),
                    ErrorViewData.Button(
                        text = provider.cancelDownload,
                        type = ErrorViewData.Button.Type.Secondary,
                        actionSerializedAsJson = moshi.toJson(DetailsErrorAction.DoNotQueue())
                    ),
                )
            )
        }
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
            // LandingPageOptionButtons needs the fragment as receiver, which with() supplies.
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
            val currentComposer = p1 as ComposerImpl
            p2 as Int
            val changed = Updater.updateChangedFlags(1)
            val brandTitle = first as String
            // The argument order differs from the other branches: the flags come first and the
            // title last.
            BroadcastLogo(changed, currentComposer, second as Modifier, brandTitle)
        }
    }
}
