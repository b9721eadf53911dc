/*
 * A button label with the known target it opens. @RawValue leaves writing the target to Parcel at
 * runtime.
 */
package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcelable
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class MarketingCallToAction(
    val label: String,
    val target: @RawValue KnownNavigationTarget,
) : Parcelable
