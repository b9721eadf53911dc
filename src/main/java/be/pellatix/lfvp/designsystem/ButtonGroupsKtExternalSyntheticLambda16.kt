/*
 * Holds several two-argument callbacks in one class: kind picks which body runs, and first and
 * second hold the values it captured. Most kinds take p1 as the ComposerImpl and p2 as an Int,
 * then pass the captured values to a composable, often a provider that wraps second as its
 * content. Kind 6 instead returns an ErrorViewData for confirming a download over cellular data.
 * There, first is the error resource provider and second is the Moshi adapter that turns each
 * button's action into a JSON string.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.work.WorkContinuation
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.details.domain.DetailError.ConfirmCellularDownload
import be.pellatix.lfvp.details.presentation.DetailsErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsResourceProvider
import be.pellatix.lfvp.login.presentation.LandingPageFragment
import be.pellatix.lfvp.storefront.presentation.StorefrontResourceProvider
import be.pellatix.lfvp.storefront.presentation.composables.CurrentEditingSwimlaneProvider
import be.pellatix.lfvp.storefront.presentation.composables.teasers.BroadcastLogo
import be.pellatix.lfvp.vtmgo.design.R.drawable
import be.pellatix.vtmgo.copy.R.string
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider
import be.pellatix.vtmgo.features.videoplayer.VtmGoVideoPlayerViewResourceProvider
import com.squareup.moshi.JsonAdapter

class ButtonGroupsKtExternalSyntheticLambda16(
  @JvmField val first: Any,
  @JvmField val second: Any,
  flags: Int,
  // Selects which of the bundled lambda bodies runs.
  @JvmField val kind: Int,
) : Function2<Any?, Any?, Any> {

  /**
   * Builds the instance for kind 6, the error-view body, with flags set to 0.
   */
  constructor(provider: VtmGoErrorResourceProvider, adapter: JsonAdapter<*>) : this(provider, adapter, 0, 6)

  override fun invoke(p1: Any?, p2: Any?): Any {
    when (kind) {
      // Casting p2 to Int requires the second argument to be a non-null Int, or the call throws
      // before any composable runs.
      0 -> {
               (p2 as Int).javaClass
        // Kinds 0, 7, 9 and the final branch take a Modifier in second rather than composable
        // content.
        MediumButtonGroupItem(
            first as ButtonGroup.Item, second as Modifier, p1 as ComposerImpl, Updater.updateChangedFlags(1)
        )
        return Unit
      }
      // Kinds 1 to 5, 8, 10 and 11 share one shape: first is the value being provided, second the
      // ComposableLambdaImpl content, and p1 the composer.
      1 -> {
               (p2 as Int).javaClass
        LfvpLocalBlurredBitmapProvider(
            first as LiveData<*>, second as ComposableLambdaImpl, p1 as ComposerImpl, Updater.updateChangedFlags(49)
        )
        return Unit
      }
      2 -> {
               (p2 as Int).javaClass
        LfvpContrastColorProvider(
            first as DefaultContrastProvider,
            second as ComposableLambdaImpl,
            p1 as ComposerImpl,
            Updater.updateChangedFlags(49),
        )
        return Unit
      }
      3 -> {
               (p2 as Int).javaClass
        LfvpCurrentFragmentProvider(
            first as FragmentActivity, second as ComposableLambdaImpl, p1 as ComposerImpl, Updater.updateChangedFlags(49)
        )
        return Unit
      }
      4 -> {
               (p2 as Int).javaClass
        LfvpStyleDictionaryProvider(
            first as LfvpStyleDictionary,
            second as ComposableLambdaImpl,
            p1 as ComposerImpl,
            Updater.updateChangedFlags(49),
        )
        return Unit
      }
      5 -> {
               (p2 as Int).javaClass
        LfvpLocalLfvpResProvider(
            first as DesignSystemResProvider,
            second as ComposableLambdaImpl,
            p1 as ComposerImpl,
            Updater.updateChangedFlags(49),
        )
        return Unit
      }
      6 -> {
        // Here p1 is the error being shown, and p2 must be a String that goes into the returned
        // ErrorViewData unchanged as its second argument.
        val item = p1 as ConfirmCellularDownload
        val code = p2 as String
        val provider = first as VtmGoErrorResourceProvider
        val msg = provider.context.getString(string.wifi_required)
          val btnStr = provider.context.getString(string.downloads_wifi_required)
          val addToQueueLabel = provider.context.getString(string.downloads_add_to_queue)
          val buttonType = ErrorViewData.Button.Type.Secondary
          // The action keeps the episode id from p1, so the JSON for this button names the episode
          // it applies to.
          val addToQueue = DetailsErrorAction.AddToQueue(item.episodeId)
          @Suppress("UNCHECKED_CAST")
          val adapter = second as JsonAdapter<Any>
          val addToQueueJson = adapter.toJson(addToQueue)
         val addToQueueButton = ErrorViewData.Button(addToQueueLabel, buttonType, addToQueueJson)
          val settingsLabel = provider.context.getString(string.edit_app_settings)
         val settingsButton = ErrorViewData.Button(settingsLabel, buttonType, adapter.toJson(DetailsErrorAction.GoToSettings()))
          // The cancel label is read from the provider's cancelDownload property rather than
          // looked up by string resource, and this button encodes DoNotQueue.
          val cancelButton = provider.cancelDownload.let {
            ErrorViewData.Button(it, buttonType, adapter.toJson(DetailsErrorAction.DoNotQueue()))
          }
        // The buttons keep this order: add to queue, open settings, cancel, all with the Secondary
        // type, alongside the info drawable and both looked-up strings.
        return ErrorViewData(
            msg, code, drawable.ic_vtmgo_info, btnStr, listOf(addToQueueButton, settingsButton, cancelButton)
        )
      }
      7 -> {
               (p2 as Int).javaClass
        WorkContinuation.LegalIconsRow(
            first as List<*>, second as Modifier, p1 as ComposerImpl, Updater.updateChangedFlags(1)
        )
        return Unit
      }
      8 -> {
               (p2 as Int).javaClass
        PlayerControlsResourceProvider(
            first as VtmGoVideoPlayerViewResourceProvider,
            second as ComposableLambdaImpl,
            p1 as ComposerImpl,
            Updater.updateChangedFlags(49),
        )
        return Unit
      }
      // This body calls the composable on the captured LandingPageFragment itself, passing the
      // flags first and the Modifier last.
      9 -> {
               (p2 as Int).javaClass
        (first as LandingPageFragment).LandingPageOptionButtons(
            Updater.updateChangedFlags(1), p1 as ComposerImpl, second as Modifier
        )
        return Unit
      }
      10 -> {
               (p2 as Int).javaClass
        StorefrontResourceProvider(
            first as DefaultVtmGoStorefrontResourceProvider,
            second as ComposableLambdaImpl,
            p1 as ComposerImpl,
            Updater.updateChangedFlags(49),
        )
        return Unit
      }
      11 -> {
               (p2 as Int).javaClass
        CurrentEditingSwimlaneProvider(
            first as String, second as ComposableLambdaImpl, p1 as ComposerImpl, Updater.updateChangedFlags(49)
        )
        return Unit
      }
      else -> {
               (p2 as Int).javaClass
        // Any kind not matched above, such as 12 or a negative value, ends up here. First must be
        // a String and second a Modifier, and they are passed in reverse order after the flags and
        // composer.
        BroadcastLogo(
            Updater.updateChangedFlags(1),
            p1 as ComposerImpl,
            second as Modifier,
            first as String,
        )
        return Unit
      }
    }
  }
}
