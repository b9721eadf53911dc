/*
 * A Retrofit HttpException subtype that passes null as the response and has a protected
 * constructor.
 */
package be.pellatix.vtmgo.common.domain.error

import retrofit2.HttpException

class SilentHttpException protected constructor() : HttpException(null)
