package be.pellatix.lfvp.search.api

import androidx.work.impl.utils.PreferenceUtils
import be.pellatix.lfvp.common.config.PlatformConfig

class SearchContext internal constructor(
    internal val searchApi: SearchApi,
    val platformConfig: PlatformConfig,
    val searchConfig: PreferenceUtils,
    val analyticsTracker: Any,
    val userDataRepository: Any,
    val resourceProvider: Any,
    val stringProvider: Any,
)
