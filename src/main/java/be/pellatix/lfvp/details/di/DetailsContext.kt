@file:Suppress("INVISIBLE_REFERENCE")

package be.pellatix.lfvp.details.di

import androidx.collection.internal.Lock
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.lifecycle.BlockRunner
import androidx.work.impl.WorkLauncherImpl
import arrow.atomic.AtomicBoolean
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.details.api.DetailsImageLoader
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import be.pellatix.lfvp.details.interactors.OnHandleDownloadClickedInteractor
import be.pellatix.lfvp.details.network.DetailsApi
import be.pellatix.lfvp.details.presentation.TvodCallbacks
import be.pellatix.lfvp.features.details.DefaultDetailsBlurredImageProvider
import be.pellatix.lfvp.features.details.DetailsErrorActionDeserializer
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
    val callbacks: WorkLauncherImpl,
    val authenticationManager: DefaultAuthenticationRepository,
    val downloadInteractor: AtomicBoolean,
    val errorActionDeserializer: DetailsErrorActionDeserializer,
    val errorResourceProvider: VtmGoErrorResourceProvider,
    val imageLoader: DetailsImageLoader,
    val navigator: BlockRunner<*>,
    val platformProvider: PlatformConfig,
    val playButtonStringProvider: Lock,
    val resourceProvider: VtmGoDetailsResourceProvider,
    val toastDataProvider: AndroidFontLoader,
    val userDataRepository: DefaultUserDataRepository,
    val downloadButtonRenderer: DownloadButtonRenderer,
    val onHandleDownloadClickedInteractor: OnHandleDownloadClickedInteractor,
    val blurredImageProvider: DefaultDetailsBlurredImageProvider,
    val tvodCallbacks: TvodCallbacks,
)
