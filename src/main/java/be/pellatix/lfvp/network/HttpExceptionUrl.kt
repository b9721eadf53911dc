package be.pellatix.lfvp.network

import retrofit2.HttpException

/**
 * The URL of the request that failed, or null when the exception carries no response.
 */
fun HttpException.url(): String? = response()?.raw()?.request?.url?.toString()
