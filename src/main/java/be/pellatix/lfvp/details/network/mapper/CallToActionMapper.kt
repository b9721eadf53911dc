/*
 * Turns a call-to-action response into the domain CallToAction. The label is kept and the target
 * is mapped through NavigationTargetMapper. A target that cannot be mapped turns the whole result
 * into that NavigationFailure Left.
 */
package be.pellatix.lfvp.details.network.mapper

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.details.domain.CallToAction
import be.pellatix.lfvp.details.network.CallToActionResponse
import be.pellatix.lfvp.navigation.domain.NavigationFailure
import be.pellatix.lfvp.navigation.domain.NavigationTargetMapper

class CallToActionMapper(private val targetMapper: NavigationTargetMapper) {

    internal fun map(
        callToActionResponse: CallToActionResponse
    ): Either<NavigationFailure, CallToAction> = either {
        CallToAction(
            callToActionResponse.label,
            targetMapper.map(callToActionResponse.target).bind(),
        )
    }
}
