// Stand-in for Google Tag Manager's custom tag interface (tagmanager is not served by a registry):
// a tag the container runs with the parameters of the event that fired it.
package com.google.android.gms.tagmanager

interface CustomTagProvider {
    fun execute(parameters: Map<String, Any>)
}
