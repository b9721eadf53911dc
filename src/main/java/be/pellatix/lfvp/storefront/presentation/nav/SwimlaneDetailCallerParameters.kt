/*
 * Parcelize generates the parceling code for these three values, and only the title may be null.
 */
package be.pellatix.lfvp.storefront.presentation.nav

import android.os.Parcelable

import androidx.annotation.Keep

import be.pellatix.vtmgo.common.domain.StorefrontType

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SwimlaneDetailCallerParameters(
    val storefrontType: StorefrontType,
    val swimlaneId: String,
    val swimlaneTitle: String?
) : Parcelable
