package net.pellatix.popcorn

import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.interceptor.Interceptor
import net.pellatix.popcorn.repository.ButterRepository

object PopcornCastHelper {
    /**
     * Try to send the parameters to chromecast and start playing in that cast-session, if connected.
     */
    fun maybeStartCasting(params: ButterRepository.Params, userInformation: UserInformation?): Boolean =
        Popcorn.interceptors.any { interceptor: Interceptor -> interceptor.intercept(params, userInformation) }
}
