@file:JvmName("VtmGoEnvKt")

package be.pellatix.vtmgo

import android.net.Uri
import androidx.navigation.NavController
import be.pellatix.lfvp.common.PopcornConfig
import be.pellatix.lfvp.common.ServerEnv
import be.pellatix.lfvp.common.ServerEnvRepo
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AppAuthConfiguration

/**
 * The LocalHost and EmulatorLoopback environments reach a server on the developer's machine; its
 * "host:port" is stored next to the environment under this key.
 */
const val SERVER_ENV_HOST_KEY = "server_env_host"

private fun localServer(serverEnvRepo: ServerEnvRepo, env: ServerEnv): String {
    val stored = serverEnvRepo.prefs.getString(SERVER_ENV_HOST_KEY, null) ?: "127.0.0.1"
    return if (env == ServerEnv.EmulatorLoopback) {
        "http://10.0.2.2" + stored.substring(stored.lastIndexOf(':').let { if (it < 0) stored.length else it })
    } else {
        "http://$stored"
    }
}

/** Base URL of the LFVP API, ending in "/" as Retrofit requires. */
fun lfvpApiUrl(serverEnvRepo: ServerEnvRepo): String =
    when (val env = serverEnvRepo.env) {
        ServerEnv.Production -> "https://lfvp-api.example/"
        ServerEnv.Test -> "https://lfvp-api-test.example/"
        ServerEnv.Test2 -> "https://lfvp-api-test2.example/"
        ServerEnv.LocalHost, ServerEnv.EmulatorLoopback -> localServer(serverEnvRepo, env) + "/api/"
    }

/** Base URL of the static configuration files; paths are joined to it with a "/". */
fun urlForConfig(serverEnvRepo: ServerEnvRepo): String =
    when (val env = serverEnvRepo.env) {
        ServerEnv.Production -> "https://static.lfvp-api.example"
        ServerEnv.Test -> "https://static.lfvp-api-test.example"
        ServerEnv.Test2 -> "https://static.lfvp-api-test2.example"
        ServerEnv.LocalHost, ServerEnv.EmulatorLoopback -> localServer(serverEnvRepo, env) + "/static"
    }

fun popcornConfig(serverEnvRepo: ServerEnvRepo): PopcornConfig =
    when (val env = serverEnvRepo.env) {
        ServerEnv.Production -> PopcornConfig("https://videoplayer-service.example")
        ServerEnv.Test -> PopcornConfig("https://videoplayer-service-acc.example")
        ServerEnv.Test2 -> PopcornConfig("https://videoplayer-service-dev.example")
        ServerEnv.LocalHost, ServerEnv.EmulatorLoopback -> PopcornConfig(localServer(serverEnvRepo, env))
    }

/** The sign-in (OIDC) provider's host; its endpoint paths are joined to it. */
fun oidcHost(serverEnvRepo: ServerEnvRepo): String =
    when (val env = serverEnvRepo.env) {
        ServerEnv.LocalHost, ServerEnv.EmulatorLoopback -> localServer(serverEnvRepo, env)
        else -> "https://login.example"
    }

/**
 * Base URL (ending in "/") of the privacy gate SDK's config, consent and metrics services; null in the other
 * environments, where the SDK keeps its own hosts.
 */
fun privacyGateUrl(serverEnvRepo: ServerEnvRepo): String? =
    when (val env = serverEnvRepo.env) {
        ServerEnv.LocalHost, ServerEnv.EmulatorLoopback -> localServer(serverEnvRepo, env) + "/"
        else -> null
    }

/**
 * AppAuth's settings for the sign-in. A server on the developer's machine answers over http, which AppAuth's default
 * connection builder refuses, and the ID tokens it issues name its http address as their issuer.
 */
fun appAuthConfiguration(serverEnvRepo: ServerEnvRepo): AppAuthConfiguration =
    when (serverEnvRepo.env) {
        ServerEnv.LocalHost, ServerEnv.EmulatorLoopback -> AppAuthConfiguration.Builder()
            .setConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }
            .setSkipIssuerHttpsCheck(true)
            .build()
        else -> AppAuthConfiguration.DEFAULT
    }

/** Percent-encodes a navigation argument; the navigation library decodes it for the destination. */
fun String.encodeUrlSafe(): String = Uri.encode(this)

/** The route of the navigation graph's start destination, the one the root navigations pop back to. */
fun NavController.getStartDestinationRoute(): String = graph.startDestinationRoute!!
