package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class MarketingOverlayId(
    val id: String,
) : Parcelable
