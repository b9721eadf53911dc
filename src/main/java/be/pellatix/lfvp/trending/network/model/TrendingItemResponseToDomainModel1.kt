package be.pellatix.lfvp.trending.network.model

import kotlin.jvm.internal.FunctionReferenceImpl

internal object TrendingItemResponseToDomainModel1 : FunctionReferenceImpl(1, TrendingDetailResponse::class.java, "toDomainModel", "toDomainModel\$trending_release()Lbe/pellatix/lfvp/trending/domain/TrendingDetail;", 0), Function1<TrendingDetailResponse, Any?> {
    override fun invoke(p0: TrendingDetailResponse): Any = p0.toDomainModel()
}
