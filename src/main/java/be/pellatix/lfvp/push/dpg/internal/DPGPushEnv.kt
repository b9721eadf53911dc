package be.pellatix.lfvp.push.dpg.internal

import be.pellatix.lfvp.common.ServerEnv
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.vtmgo.lfvpApiUrl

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
