/*
 * Turns player failures into PopcornException values, all owned by Owner.AKTA_PLAYER, through two
 * independent entry points: one takes integer codes from data events, the other takes any
 * Throwable. The throwable path passes existing PopcornExceptions through unchanged and sorts
 * PlaybackError by its message and what value. It parses JalvilixSDKException messages as JSON
 * through the shared adapter field, and wraps anything else as an unknown playback exception.
 */
package net.pellatix.popcorn.player.jalvilix.exceptions

import com.jalvilix.androidsdk.integration.JalvilixSDKException
import com.jalvilix.androidsdk.integration.o0_2
import com.squareup.moshi.Moshi
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.player.jalvilix.listener.JalvilixVideoListener
import y50.m_2
import java.io.IOException
import kotlin.math.abs

internal class JalvilixPlayerExceptionMapper {

  /**
   * Built once and reused to parse the JSON text carried in an JalvilixSDKException message.
   */
  private val jalvilixSdkErrorCodeAdapter = Moshi.Builder()
    .build().adapter(JalvilixSdkErrorCode::class.java)

  /**
   * Matching uses the signed value but nativeCode always reports abs(errorCode), so -383 misses
   * the geoblocking branch, lands in else as AktaUnknownErrorCode, and still reports 383.
   */
  fun mapAktaDataEventErrorCodeToPopcornException(errorCode: Int) =
    when (errorCode) {
      // 383 is grouped with the four o0_2 restriction values, and all five map to AktaGeoblocked.
      JALVILIX_GEOBLOCKING_ERROR_CODE,
      o0_2.JALVILIX_HOMEZIP_RESTRICTION.b(), o0_2.JALVILIX_GEOZIP_RESTRICTION.b(), o0_2.JALVILIX_MVPD_RESTRICTION.b(), o0_2.JALVILIX_CHANNEL_RESTRICTION.b(),
      -> {
        PopcornException(
          ownerCode = Owner.AKTA_PLAYER,
          code = Code.Network.AktaGeoblocked,
          nativeCode = abs(errorCode)
        )
      }

      o0_2.JALVILIX_DEVICE_RESTRICTION.b(),
      -> {
        PopcornException(
          ownerCode = Owner.AKTA_PLAYER,
          code = Code.Drm.AktaDeviceRestriction,
          nativeCode = abs(errorCode)
        )
      }

      o0_2.NETWORK_FAILURE.b(),
      -> {
        PopcornException(
          ownerCode = Owner.AKTA_PLAYER,
          code = Code.Network.AktaNetworkFailure,
          nativeCode = abs(errorCode)
        )
      }

      else -> {
        PopcornException(
          ownerCode = Owner.AKTA_PLAYER,
          code = Code.Playback.AktaUnknownErrorCode,
          nativeCode = abs(errorCode)
        )
      }
    }

  /**
   * Every exception built here keeps the incoming throwable as its cause, unlike the integer
   * mapping above, which has none.
   */
  fun mapThrowableToPlayerException(throwable: Throwable): PopcornException =
    when (throwable) {
      is PopcornException -> throwable
      is JalvilixVideoListener.PlaybackError -> {
        // 10: excessive loading, 9: excessive stalling
        if (throwable.message?.let { m_2.e1(it, "ExcessiveLoading") } == true || throwable.what == 10) {
          // The loading test runs first, so a PlaybackError with what 9 whose message passes the
          // m_2.e1 check for "ExcessiveLoading" reports 10, not 9.
          PopcornException(
            ownerCode = Owner.AKTA_PLAYER,
            code = Code.Playback.AktaPlaybackErrorReceived,
            nativeCode = 10,
            cause = throwable
          )
        } else if (throwable.message?.let { m_2.e1(it, "ExcessiveStalling") } == true || throwable.what == 9) {
          PopcornException(
            ownerCode = Owner.AKTA_PLAYER,
            code = Code.Playback.AktaPlaybackErrorReceived,
            nativeCode = 9,
            cause = throwable
          )
        } else {
          // Neither case matched, so the raw what value becomes nativeCode.
          PopcornException(
            ownerCode = Owner.AKTA_PLAYER,
            code = Code.Playback.AktaPlaybackErrorReceived,
            nativeCode = throwable.what,
            cause = throwable
          )
        }
      }
      is JalvilixSDKException -> {
        // An IOException from fromJson ends in the parse-failure exception below rather than
        // propagating.
        try {
          // A null message is parsed as an empty string.
          val sdkErrorCodeObject = jalvilixSdkErrorCodeAdapter.fromJson(throwable.message.orEmpty())
          // sdkErrorCode is null when the parsed object or its code is null, and then goes to else
          // with a null nativeCode. For example, {"code":"203"} gives AktaGeoblocked with
          // nativeCode 203, and toInt is only reached for the listed numeric strings.
          when (val sdkErrorCode = sdkErrorCodeObject?.code) {
            "201", "202", "203", "204", "205" -> PopcornException(
              ownerCode = Owner.AKTA_PLAYER,
              code = Code.Network.AktaGeoblocked,
              nativeCode = sdkErrorCode.toInt(),
              cause = throwable
            )
            "101", "102", "999" -> PopcornException(
              ownerCode = Owner.AKTA_PLAYER,
              code = Code.Network.AktaSdkNetworkException,
              nativeCode = sdkErrorCode.toInt(),
              cause = throwable
            )
            else -> PopcornException(
              ownerCode = Owner.AKTA_PLAYER,
              code = Code.Playback.AktaSdkException,
              nativeCode = sdkErrorCode?.let { m_2.l(it) },
              cause = throwable
            )
          }
        } catch (e: IOException) {
          // No nativeCode is set because no code could be read.
          PopcornException(
            ownerCode = Owner.AKTA_PLAYER,
            code = Code.Playback.AktaPlaybackErrorFailedToParseErrorCode,
            cause = throwable
          )
        }
      }
      else -> {
        PopcornException(
          ownerCode = Owner.AKTA_PLAYER,
          code = Code.Playback.AktaUnknownExceptionDuringPlayback,
          cause = throwable
        )
      }
    }

  companion object {
    /**
     * Used only by the integer mapping, not the throwable mapping.
     */
    private const val JALVILIX_GEOBLOCKING_ERROR_CODE = 383
  }
}
