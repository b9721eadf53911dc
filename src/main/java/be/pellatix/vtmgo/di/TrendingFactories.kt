package be.pellatix.vtmgo.di

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.domain.createBaseMoshiInstance
import be.pellatix.lfvp.components.network.DefaultTokenRefreshCallback
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import be.pellatix.lfvp.marketingmodels.api.MarketingTargetResponse
import be.pellatix.lfvp.trending.api.TrendingContext
import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.network.TrendingApi
import be.pellatix.lfvp.trending.repo.TrendingSharedStateDataSource
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.lfvpApiUrl
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The trending API's Retrofit: the LFVP client, with the adapters of the marketing overlay a feed may carry.
 */
internal fun VtmGoDependencyGraph.trendingRetrofit(): Retrofit = Retrofit.Builder()
    .client(lfvpHttpClient)
    .baseUrl(lfvpApiUrl(ServerEnvRepo(sharedPrefs)))
    .addConverterFactory(
        MoshiConverterFactory.create(
            createBaseMoshiInstance().newBuilder()
                .add(MarketingOverlayResponse.polymorphicAdapter)
                .add(MarketingTargetResponse.factory)
                .addLast(KotlinJsonAdapterFactory())
                .build()
        )
    )
    .build()

/**
 * What the trending screens are built from: the API on [retrofit], the graph's user data,
 * authentication and badge repository, and the trending players start muted.
 */
internal fun VtmGoDependencyGraph.trendingContext(retrofit: Retrofit): TrendingContext = TrendingContext(
    analyticsTracker = DefaultTrendingCallbacks(analyticsEventTracker),
    api = retrofit.create(TrendingApi::class.java),
    authenticationManager = DefaultTokenRefreshCallback(authManager),
    platformProvider = platformConfig,
    userDataRepository = userDataRepository(),
    currentTimeProvider = DefaultCurrentTimeProvider(),
    sharedStateDataSource = TrendingSharedStateDataSource(TrendingSharedState(true)),
    badgeRepository = trendingBadgeRepository,
    videoPlayerViewProvider = createLfvpPopcornVideoPlayerViewProvider(),
)
