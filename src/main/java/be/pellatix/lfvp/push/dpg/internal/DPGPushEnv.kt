package be.pellatix.lfvp.push.dpg.internal

import android.content.Context
import be.pellatix.lfvp.common.ServerEnv
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.push.R
import be.pellatix.lfvp.push.dpg.internal.models.DPGRemoteNotificationConfig
import be.pellatix.vtmgo.lfvpApiUrl
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The push API's domain for the chosen server environment, ending in "/" as Retrofit requires; a
 * local environment reaches the push API on the same machine as the LFVP API.
 */
fun dpgPushDomain(serverEnvRepo: ServerEnvRepo): String =
    when (serverEnvRepo.env) {
        ServerEnv.Production -> "https://push-api.example/"
        ServerEnv.Test, ServerEnv.Test2 -> "https://push-api-test.example/"
        ServerEnv.LocalHost, ServerEnv.EmulatorLoopback -> lfvpApiUrl(serverEnvRepo).removeSuffix("api/")
    }

/**
 * The push API client for the chosen server environment, configured from the app's resources; each
 * call builds a new one.
 */
fun createDPGPush(context: Context, serverEnvRepo: ServerEnvRepo, moshi: Moshi): DCDPGPush {
    val config = DPGRemoteNotificationConfig(
        context.getString(R.string.dpg_push_category_group_id),
        context.getString(R.string.dpg_push_channel_id),
        dpgPushDomain(serverEnvRepo),
        context.getString(R.string.dpg_push_api_key),
        context.getString(R.string.dpg_push_request_password),
    )
    val notificationApi = Retrofit.Builder()
        .baseUrl(config.pushDomain)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(DPGNotificationApi::class.java)
    val dateFormatter = lazy {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }
    return DCDPGPush(moshi, DPGRemoteNotificationDataSource(notificationApi, config, dateFormatter))
}
