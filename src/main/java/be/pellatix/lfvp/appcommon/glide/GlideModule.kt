/*
 * Configures Glide from the app's dependency graph. Method i registers the image loader component
 * built from the app component's dependency. Method j tunes the builder's caches.
 */
package be.pellatix.lfvp.appcommon.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry

import di.AppComponent

import imageloading.createImageLoaderComponent

import js.g_2
import js.h_2
import js.j_2
import js.k_2

class GlideModule : ss.a_2(), e80.a_2 {

    override fun i(context: Context, glide: Glide, registry: Registry) {
        // The context must implement AppComponent.Provider, otherwise this cast throws
        // ClassCastException.
        val provider =
            (context as AppComponent.Provider).appComponent().imageLoaderDependency()
        registry.l(createImageLoaderComponent(provider))
    }

    override fun j(context: Context, builder: GlideBuilder) {
        val rs = j_2(context)
        rs.d = 2.0F
        val memoryCacheSize = k_2(rs).b
        builder.f = h_2(memoryCacheSize)
        // 50L * 1024 * 1024 is 52,428,800 bytes. The Long literal keeps the product in Long
        // arithmetic.
        builder.i = g_2(context, 50L * 1024 * 1024)
    }

    companion object
}
