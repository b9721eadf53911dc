/*
 * Builds, on demand, one of several objects that DetailsFragment depends on, chosen by the classId
 * fixed at construction: an animation coordinator, a snap helper, the details view model, a layout
 * manager provider or a focus director, or it runs a step that turns off scrolling on the
 * binding's RecyclerView. Three branches repeat the same form-factor test (a TV resource flag
 * first, then a smallest width of at least 600 dp, otherwise phone) and pick a TV or non-TV
 * variant from it. The view model branch builds a long chain of mappers, readers and builders from
 * the fragment's detailsContext and passes them all to DefaultDetailsViewModel. Apart from classId
 * 3, each call builds new objects, so any reuse depends on the caller keeping the result.
 */
package be.pellatix.lfvp.details.presentation

import android.os.Parcelable

import androidx.appcompat.app.TwilightManager
import androidx.core.view.inputmethod.`InputConnectionCompat$$ExternalSyntheticLambda0`
import androidx.media3.extractor.ts.UserDataReader
import androidx.navigation.NavDeepLinkBuilder
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.`SnapHelper$2`
import androidx.transition.`FragmentTransitionSupport$$ExternalSyntheticLambda0`
import androidx.transition.`FragmentTransitionSupport$1`
import androidx.viewpager2.widget.FakeDrag
import androidx.webkit.internal.WebMessagePortImpl
import androidx.work.OperationImpl

import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.KeyValueCacheImpl
import be.pellatix.lfvp.details.interactors.DefaultDetailsInteractor
import be.pellatix.lfvp.details.network.mapper.`ButtonResponseToButtonMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.network.mapper.`ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.network.mapper.`DetailsResponseToDetailsMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.network.mapper.`DuplicateContentBannerMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.network.mapper.`PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.presentation.animation.`DetailsAnimationConfigProviderKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.presentation.animation.DetailsFragmentAnimationCoordinator
import be.pellatix.lfvp.details.presentation.animation.MenuHeaderAnchorAnimationCoordinator
import be.pellatix.lfvp.details.presentation.tv.NoScrollLinearLayoutManager
import be.pellatix.lfvp.details.presentation.tv.TvLayoutManagerProvider
import be.pellatix.lfvp.details.presentation.tv.animation.TvDetailsFragmentAnimationCoordinator
import be.pellatix.lfvp.details.presentation.tv.focus.MobileFocusDirector
import be.pellatix.lfvp.details.presentation.tv.focus.TvFocusDirector
import be.pellatix.lfvp.details.presentation.viewstate.EpisodesPanelViewStateMaker
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitleMapper
import be.pellatix.lfvp.libs.common.R

import com.google.android.gms.common.zzac
import com.google.android.play.core.appupdate.zzi

import net.openid.appauth.TokenResponse

// Lazily created dependencies of DetailsFragment; classId selects which one is built.
class DetailsFragmentLambda6(val fragment: DetailsFragment, val classId: Int) : () -> Any {

   /**
    * Returns Any because the branches yield unrelated types, so callers must cast to whatever
    * their classId produces. Every branch except 3 calls requireContext or requireArguments.
    * Invoking one of them before the fragment is attached therefore throws IllegalStateException.
    */
   override fun invoke(): Any {
      // A classId outside 0 through 4 falls through to else and yields a focus director rather
      // than failing.
      when (classId) {
         0 -> {
            val context = fragment.requireContext()
            val formFactor: FormFactorType
            // The TV flag is checked first, so a TV device counts as TV whatever its width. For a
            // non-TV device, smallestScreenWidthDp 720 gives TABLET_SW600 and 599 gives PHONE.
            if (context.resources.getBoolean(R.bool.is_tv)) {
               formFactor = FormFactorType.TV
            } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
               formFactor = FormFactorType.TABLET_SW600
            } else {
               formFactor = FormFactorType.PHONE
            }

            // Phones and tablets get the same result here; only TV gets its own coordinator.
            if (formFactor == FormFactorType.TV) {
               return TvDetailsFragmentAnimationCoordinator()
            }

            // The two header anchor coordinators go into the list in this order, with argument 1
            // first and 0 second, so reordering them changes the list the coordinator receives.
            val coordinators = listOf(MenuHeaderAnchorAnimationCoordinator(1), MenuHeaderAnchorAnimationCoordinator(0))
            return DetailsFragmentAnimationCoordinator(coordinators, `DetailsAnimationConfigProviderKt$$ExternalSyntheticLambda0`(context))
         }
         // The snap helper is handed another instance of this class with classId 3. That instance
         // turns off scrolling only when it is invoked, not at this point.
         1 -> return `SnapHelper$2`(fragment.requireContext(), DetailsFragmentLambda6(fragment, 3))
         2 -> {
            val detailsContext = fragment.detailsContext
            fragment.detailsCallerParametersUtil
            // The caller parameters must be stored in the arguments under detailCallerParameters.
            // A missing value throws IllegalArgumentException. A Parcelable of another type makes
            // the cast two lines below throw ClassCastException.
            val parcelable = fragment.requireArguments().getParcelable<Parcelable>("detailCallerParameters")
            if (parcelable == null) {
               throw IllegalArgumentException("Required value was null.")
            }
            val parameters = parcelable as DetailsCallerParameters
            val context = fragment.requireContext()
            OperationImpl.sSimpleSummaryProvider
            val baseOperation = OperationImpl(22)
            val operation = OperationImpl(baseOperation, 21)
            // deviceInfo decides which view state maker is built, and is also passed to one of the
            // header title mappers in the non-TV path.
            val deviceInfo = zzi(context, 1)
            val tv = deviceInfo.isTv()
            val resourceProvider = detailsContext.resourceProvider
            val viewStateMaker: Any
            // Both paths build an episode view state maker, logo mappers 4, 5 and 3 and a panel
            // builder from the same inputs, but wrap them in different classes. The non-TV path
            // also adds a HeaderTitleMapper built from its own device info.
            if (tv) {
               val episodeViewStateMaker = `FragmentTransitionSupport$1`.createEpisodeViewStateMaker(detailsContext, context)
               val logoMapper4 = `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(4)
               val logoMapper5 = `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(5)
               val episodesPanelBuilder = NavDeepLinkBuilder(resourceProvider, episodeViewStateMaker, logoMapper4, logoMapper5)
               val panelDeviceInfo = zzi(context, 1)
               val logoMapper3 = `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(3)
               val panelBuilder = TokenResponse.Builder(panelDeviceInfo, resourceProvider, logoMapper3)
               val panelsBuilder = NavDeepLinkBuilder(resourceProvider, episodesPanelBuilder, panelBuilder)
               val headerTitleMapper = HeaderTitleMapper(deviceInfo)
               viewStateMaker = zzac(5, panelsBuilder, headerTitleMapper)
            } else {
               TwilightManager.sInstance
               val episodeViewStateMaker = `FragmentTransitionSupport$1`.createEpisodeViewStateMaker(detailsContext, context)
               val logoMapper4 = `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(4)
               val logoMapper5 = `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(5)
               val episodesPanelViewStateMaker = EpisodesPanelViewStateMaker(resourceProvider, episodeViewStateMaker, logoMapper4, logoMapper5)
               val panelDeviceInfo = zzi(context, 1)
               val logoMapper3 = `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(3)
               val panelBuilder = TokenResponse.Builder(panelDeviceInfo, resourceProvider, logoMapper3)
               val panelsManager = TwilightManager(resourceProvider, episodesPanelViewStateMaker, panelBuilder)
               val headerDeviceInfo = zzi(context, 1)
               val headerTitleMapper = HeaderTitleMapper(headerDeviceInfo)
               val tvHeaderTitleMapper = HeaderTitleMapper(deviceInfo)
               viewStateMaker = TwilightManager(panelsManager, headerTitleMapper, tvHeaderTitleMapper)
            }
            // The maker chosen above is paired with one more HeaderTitleMapper to form the view
            // state reader given to the view model.
            val titleDeviceInfo = zzi(context, 1)
            val titleMapper = HeaderTitleMapper(titleDeviceInfo)
            val viewStateReader = UserDataReader(viewStateMaker, titleMapper)
            val callbacks = detailsContext.callbacks
            // Three separate FakeDrag objects wrap the same callbacks: this one goes to
            // userDataBuilder, one goes straight to the view model, and one goes to the
            // interactor.
            val userDataDrag = FakeDrag(callbacks)
            val userDataRepository = detailsContext.userDataRepository
            val errorResourceProvider = detailsContext.errorResourceProvider
            val authenticationManager = detailsContext.authenticationManager
            // userDataBuilder and interactorBuilder get the same repository, authentication
            // manager and error provider. They differ only in which FakeDrag instance wraps the
            // callbacks.
            val userDataBuilder = NavDeepLinkBuilder(userDataRepository, userDataDrag, authenticationManager, errorResourceProvider)
            val viewModelDrag = FakeDrag(callbacks)
            val interactorDrag = FakeDrag(callbacks)
            // Each mapper below is its own instance even when built with the same argument. For
            // example, 25 is used three times and 26 twice. Changing an argument, or swapping
            // instances between the constructors that receive them, changes which mapper fills
            // which slot.
            val comingSoonMapper27 = `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(27)
            val comingSoonMapper25 = `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(25)
            val callToActionMapper = `FragmentTransitionSupport$1`.createMarketingCallToActionMapper()
            val bannerMapper = `DuplicateContentBannerMapperKt$$ExternalSyntheticLambda0`(callToActionMapper)
            val buttonMapper = `ButtonResponseToButtonMapperKt$$ExternalSyntheticLambda0`(bannerMapper, comingSoonMapper25)
            val firstCallToActionMapper = `FragmentTransitionSupport$1`.createMarketingCallToActionMapper()
            val firstBannerMapper = `DuplicateContentBannerMapperKt$$ExternalSyntheticLambda0`(firstCallToActionMapper)
            val secondCallToActionMapper = `FragmentTransitionSupport$1`.createMarketingCallToActionMapper()
            val secondBannerMapper = `DuplicateContentBannerMapperKt$$ExternalSyntheticLambda0`(secondCallToActionMapper)
            // The combined banner mapper takes two banner mappers, each over its own
            // call-to-action mapper, then the button mapper built above, then the value 4.
            val combinedBannerMapper = `FragmentTransitionSupport$$ExternalSyntheticLambda0`(firstBannerMapper, secondBannerMapper, buttonMapper, 4)
            val comingSoonMapper26 = `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(26)
            val nestedComingSoonMapper26 = `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(26)
            val comingSoonMapper28 = `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(28)
            // The nested mapper built with 26 and the one built with 28 are combined here,
            // separately from comingSoonMapper26, which is passed to the details mapper on its
            // own.
            val combinedComingSoonMapper = `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(nestedComingSoonMapper26, comingSoonMapper28)
            val comingSoonMapper0 = `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(0)
            val buttonComingSoonMapper25 = `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(25)
            val buttonCallToActionMapper = `FragmentTransitionSupport$1`.createMarketingCallToActionMapper()
            val buttonBannerMapper = `DuplicateContentBannerMapperKt$$ExternalSyntheticLambda0`(buttonCallToActionMapper)
            val comingSoonButtonMapper = `ButtonResponseToButtonMapperKt$$ExternalSyntheticLambda0`(buttonBannerMapper, buttonComingSoonMapper25)
            val logoMapper2 = `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(2)
            val detailsComingSoonMapper25 = `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(25)
            val logoMapper1 = `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(1)
            val logoCallToActionMapper = `FragmentTransitionSupport$1`.createMarketingCallToActionMapper()
            val logoBannerMapper = `DuplicateContentBannerMapperKt$$ExternalSyntheticLambda0`(logoCallToActionMapper)
            val logoButtonMapper = `ButtonResponseToButtonMapperKt$$ExternalSyntheticLambda0`(logoMapper1, logoBannerMapper)
            val logoMapper0 = `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(0)
            // The details mapper takes ten collaborators by position. Several share a type, so two
            // of them swapped would still compile, and the order here must match the constructor's
            // parameter order.
            val detailsMapper = `DetailsResponseToDetailsMapperKt$$ExternalSyntheticLambda0`(combinedComingSoonMapper,
               logoMapper2, comingSoonMapper27, comingSoonMapper0, logoMapper0, comingSoonMapper26, detailsComingSoonMapper25,
               combinedBannerMapper, comingSoonButtonMapper, logoButtonMapper)
            val api = detailsContext.api
            // detailsReader pairs the details mapper with the API. It feeds the interactor
            // directly and also, through the message port, platformReader.
            val detailsReader = UserDataReader(detailsMapper, api)
            val interactorBuilder = NavDeepLinkBuilder(userDataRepository, interactorDrag, authenticationManager, errorResourceProvider)
            val detailsMessagePort = WebMessagePortImpl(detailsReader)
            val platformProvider = detailsContext.platformProvider
            val platformReader = UserDataReader(detailsMessagePort, platformProvider)
            // The interactor gets platformProvider both on its own and inside platformReader. It
            // also shares interactorDrag with interactorBuilder, so both hold the same wrapper
            // over the callbacks.
            val interactor = DefaultDetailsInteractor(detailsReader, detailsContext.platformProvider, interactorDrag,
               interactorBuilder, platformReader)
            // A new cache is created on every call, so cached values are not shared between view
            // models built by separate invocations.
            val cache = KeyValueCacheImpl()
            val authenticationLambda = `InputConnectionCompat$$ExternalSyntheticLambda0`(authenticationManager, 21)
            val downloadInteractor = detailsContext.downloadInteractor
            val onHandleDownloadClickedInteractor = detailsContext.onHandleDownloadClickedInteractor
            // The view model takes eleven arguments by position: the caller parameters first, and
            // the cache and authentication lambda last.
            return DefaultDetailsViewModel(parameters, viewStateReader, userDataBuilder, downloadInteractor, operation,
               viewModelDrag, onHandleDownloadClickedInteractor, errorResourceProvider, interactor, cache, authenticationLambda)
         }
         3 -> {
            // When _binding is null, nothing is changed and Unit is still returned.
            val binding = fragment._binding
            // The cast to NoScrollLinearLayoutManager? throws ClassCastException if the view read
            // from the binding is not a RecyclerView, or if its layout manager is of another
            // non-null type.
            val manager = (if (binding != null) (binding.core.zzg as RecyclerView).layoutManager else null) as NoScrollLinearLayoutManager?
            if (manager != null) {
               // Nothing in this class sets canScroll back to true, so scrolling stays off until
               // other code changes it.
               manager.canScroll = false
            }

            // Returns Unit so this side-effect branch still fits the () -> Any signature.
            return Unit
         }
         4 -> {
            val context = fragment.requireContext()
            val formFactor: FormFactorType
            if (context.resources.getBoolean(R.bool.is_tv)) {
               formFactor = FormFactorType.TV
            } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
               formFactor = FormFactorType.TABLET_SW600
            } else {
               formFactor = FormFactorType.PHONE
            }

            if (formFactor == FormFactorType.TV) {
               // TV gets a provider built with 0, and every other form factor gets one built with
               // 1.
               return TvLayoutManagerProvider(0)
            }

            return TvLayoutManagerProvider(1)
         }
         else -> {
            // Uses the same form-factor test as the other branches. TV gets TvFocusDirector, and
            // phones and tablets both get MobileFocusDirector.
            val context = fragment.requireContext()
            val formFactor: FormFactorType
            if (context.resources.getBoolean(R.bool.is_tv)) {
               formFactor = FormFactorType.TV
            } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
               formFactor = FormFactorType.TABLET_SW600
            } else {
               formFactor = FormFactorType.PHONE
            }

            if (formFactor == FormFactorType.TV) {
               return TvFocusDirector()
            }

            return MobileFocusDirector()
         }
      }
   }
}
