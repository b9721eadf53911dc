/*
 * Holds the details page's collaborators and turns them into a ViewModelProvider.Factory for a
 * fragment. The factory's single initializer runs only when the provider must create the view
 * model. It reads the caller parameters from the fragment arguments and builds the view-state
 * mappers, repository and interactors from the held fields. It then chooses a TV or mobile
 * view-state processor from a resource flag and passes everything to DefaultDetailsViewModel.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package be.pellatix.lfvp.details.di

import androidx.collection.internal.Lock
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.common.KeyValueCacheImpl
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.details.api.DetailsImageLoader
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import be.pellatix.lfvp.details.api.ToastDataProvider
import be.pellatix.lfvp.details.interactors.DefaultDetailsInteractor
import be.pellatix.lfvp.details.interactors.DefaultHandleMyListInteractor
import be.pellatix.lfvp.details.interactors.DownloadInteractor
import be.pellatix.lfvp.details.interactors.EnsureAuthenticatedActionInteractor
import be.pellatix.lfvp.details.interactors.FetchProgramSeasonInteractor
import be.pellatix.lfvp.details.interactors.OnHandleDownloadClickedInteractor
import be.pellatix.lfvp.details.network.DetailsApi
import be.pellatix.lfvp.details.network.DetailsRepository
import be.pellatix.lfvp.details.network.mapper.detailsResponseToDetailsMapper
import be.pellatix.lfvp.details.presentation.DefaultDetailsViewModel
import be.pellatix.lfvp.details.presentation.DetailsAnalytics
import be.pellatix.lfvp.details.presentation.DetailsCallbacks
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.TvodCallbacks
import be.pellatix.lfvp.details.presentation.viewstate.ButtonMapper
import be.pellatix.lfvp.details.presentation.viewstate.DetailsViewStateReader
import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewStateMaker
import be.pellatix.lfvp.details.presentation.viewstate.EpisodesPanelViewStateMaker
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitleMapper
import be.pellatix.lfvp.details.presentation.viewstate.IconMapper
import be.pellatix.lfvp.details.presentation.viewstate.MobileSectionsMaker
import be.pellatix.lfvp.details.presentation.viewstate.MobileViewStateProcessor
import be.pellatix.lfvp.details.presentation.viewstate.RatingIconMapper
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewStateMaker
import be.pellatix.lfvp.details.presentation.viewstate.TvViewStateProcessor
import be.pellatix.lfvp.libs.common.R as CommonR
import be.pellatix.lfvp.features.details.DefaultDetailsBlurredImageProvider
import be.pellatix.lfvp.features.details.DetailsErrorActionDeserializer
import be.pellatix.lfvp.navigation.domain.navigationTargetMapper
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider

/**
 * Bundles the details dependencies into one value. All seventeen are non-null and must be given at
 * construction. Equality compares every field, so two contexts are equal only when each dependency
 * is equal. copy(api = x) returns a context that differs only in api.
 */
internal data class DetailsContext(
    val api: DetailsApi,
    val callbacks: DetailsAnalytics,
    val authenticationManager: DefaultAuthenticationRepository,
    val downloadInteractor: DownloadInteractor?,
    val errorActionDeserializer: DetailsErrorActionDeserializer,
    val errorResourceProvider: VtmGoErrorResourceProvider,
    val imageLoader: DetailsImageLoader,
    val navigator: DetailsNavigator,
    val platformProvider: PlatformConfig,
    val playButtonStringProvider: Lock,
    val resourceProvider: VtmGoDetailsResourceProvider,
    val toastDataProvider: ToastDataProvider,
    val userDataRepository: DefaultUserDataRepository,
    val downloadButtonRenderer: DownloadButtonRenderer,
    val onHandleDownloadClickedInteractor: OnHandleDownloadClickedInteractor?,
    val blurredImageProvider: DefaultDetailsBlurredImageProvider,
    val tvodCallbacks: TvodCallbacks,
) {
    /**
     * The page's view model, for the caller parameters in the fragment's "detailCallerParameters"
     * argument; a missing argument throws before anything is built.
     */
    fun getDetailsViewModelFactory(fragment: Fragment): ViewModelProvider.Factory = viewModelFactory {
        // Everything below is built once per created view model and captures the fragment; a view
        // model already held in the store is returned without running this block again.
        initializer {
            // This can fail three ways. requireArguments throws IllegalStateException when there
            // is no arguments bundle, requireNotNull throws IllegalArgumentException when the key
            // is absent, and the cast throws ClassCastException for any other Parcelable type.
            val parameters = requireNotNull(
                fragment.requireArguments().getParcelable<Parcelable>("detailCallerParameters"),
            ) as DetailsCallerParameters
            // One HeaderTitleMapper instance is shared by the section maker, the chosen processor
            // and the state reader.
            val titles = HeaderTitleMapper(DeviceInfoProvider(fragment.requireContext()))
            // All nested makers read the same resourceProvider. EpisodeViewStateMaker is wrapped
            // by EpisodesPanelViewStateMaker, and SectionViewStateMaker also gets the titles, a
            // ButtonMapper over IconMapper and a RatingIconMapper.
            val sections = MobileSectionsMaker(
                resourceProvider,
                EpisodesPanelViewStateMaker(resourceProvider, EpisodeViewStateMaker(resourceProvider)),
                SectionViewStateMaker(resourceProvider, titles, ButtonMapper(IconMapper(resourceProvider)), RatingIconMapper(resourceProvider)),
            )
            // The same repository instance backs both DefaultDetailsInteractor and
            // FetchProgramSeasonInteractor.
            val repository = DetailsRepository(detailsResponseToDetailsMapper(navigationTargetMapper()), api)
            // This one my-list interactor goes into the details interactor and straight into the
            // view model, so both hold the same instance.
            val myList = DefaultHandleMyListInteractor(userDataRepository, authenticationManager, errorResourceProvider)
            // DetailsCallbacks is created here and again for the view model, giving two separate
            // wrappers around the same analytics object.
            val interactor = DefaultDetailsInteractor(
                repository, platformProvider, DetailsCallbacks(callbacks), myList, FetchProgramSeasonInteractor(repository),
            )
            // is_tv is read from the fragment's current resources. True selects
            // TvViewStateProcessor(sections, titles); false selects MobileViewStateProcessor with
            // titles passed in two argument slots.
            val processor = if (fragment.resources.getBoolean(CommonR.bool.is_tv)) {
                TvViewStateProcessor(sections, titles)
            } else {
                MobileViewStateProcessor(sections, titles, titles)
            }
            // downloadInteractor and onHandleDownloadClickedInteractor are nullable fields passed
            // through unchanged. A fresh KeyValueCacheImpl is made for each view model, so no
            // cache is shared between instances.
            DefaultDetailsViewModel(
                parameters, DetailsViewStateReader(processor, titles), myList,
                downloadInteractor, DetailsCallbacks(callbacks), onHandleDownloadClickedInteractor, errorResourceProvider,
                interactor, KeyValueCacheImpl(), EnsureAuthenticatedActionInteractor(authenticationManager),
            )
        }
    }
}
