/*
 * Polls the device flow until the provider hands out tokens, refuses the code, or time runs out,
 * and turns that outcome into a CheckDeviceTokenResult. Each round waits, then checks the
 * deadline, then asks. A pending answer just loops again, and a slow-down answer lengthens every
 * later wait.
 */
package be.pellatix.lfvp.login.domain

import arrow.core.Either
import be.pellatix.lfvp.login.data.DeviceTokenDataSource
import kotlinx.coroutines.delay

/**
 * Waits for the user to confirm the TV's device code, polling the provider with the app's client id.
 */
class CheckDeviceCodeInteractor(
    private val clientId: String,
    private val deviceTokenDataSource: DeviceTokenDataSource,
) {
    /**
     * pollInterval and timeout are milliseconds, as delay and currentTimeMillis use them. The
     * deadline is fixed once at the start. With timeout 300000 and interval 5000, about 60 polls
     * fit at most, and fewer after any slow-down.
     */
    suspend fun validateDeviceCode(deviceCode: String, pollInterval: Long, timeout: Long): CheckDeviceTokenResult {
        var interval = pollInterval
        val deadline = System.currentTimeMillis() + timeout
        while (true) {
            // Waiting comes first, so the first request goes out one interval after the call.
            delay(interval)
            // The deadline is checked after the wait, so no request is sent once the wait has
            // crossed it.
            if (System.currentTimeMillis() >= deadline) {
                return CheckDeviceTokenResult.TimedOut
            }
            // The client id goes with every request. Only a Right ends the loop with Success.
            when (val result = deviceTokenDataSource.activateDevice(deviceCode, clientId)) {
                is Either.Left -> when (val error = result.value) {
                    is DeviceTokenErrorParser.Result.Lfvp -> return CheckDeviceTokenResult.Failure(error.error)
                    is DeviceTokenErrorParser.Result.Validation -> when (error.cause) {
                        // A denied code ends as a Failure carrying the parser's error, not as
                        // TimedOut.
                        DeviceTokenErrorParser.Result.Validation.Cause.ACCESS_DENIED ->
                            return CheckDeviceTokenResult.Failure(error.error)
                        // Still pending: loop again with the same interval.
                        DeviceTokenErrorParser.Result.Validation.Cause.AUTHORIZATION_PENDING -> Unit
                        // The increase adds up over rounds: 5000 becomes 7000, then 9000.
                        DeviceTokenErrorParser.Result.Validation.Cause.SLOW_DOWN -> interval += 2000L
                        // An expired code is reported the same way as running past the deadline.
                        DeviceTokenErrorParser.Result.Validation.Cause.EXPIRED_TOKEN ->
                            return CheckDeviceTokenResult.TimedOut
                    }
                }
                is Either.Right -> return CheckDeviceTokenResult.Success(result.value)
            }
        }
    }
}
