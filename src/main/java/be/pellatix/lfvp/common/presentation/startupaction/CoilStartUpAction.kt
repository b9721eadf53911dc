/*
 * At application creation, registers an image loader factory with Coil's singleton, built from the
 * application and the shared OkHttpClient, so the app-wide loader uses that client.
 */
package be.pellatix.lfvp.common.presentation.startupaction

import be.pellatix.lfvp.common.imageloading.CoilImageLoaderFactory
import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.vtmgo.VtmGoApplication

import coil3.SingletonImageLoader

import okhttp3.OkHttpClient

class CoilStartUpAction(
    private val okHttpClient: OkHttpClient,
    private val maestro: MaestroImpl,
) : StartupAction {
    override fun onApplicationCreated(application: VtmGoApplication) {
        SingletonImageLoader.setSafe(
            CoilImageLoaderFactory(application, okHttpClient),
        )
    }
}
