// Stand-in for play-services-tagmanager (not served by a registry): the function-call tag
// interface the app's tag transmitters implement; the container calls execute with the tag's values.
package com.google.android.gms.tagmanager

interface CustomTagProvider {
    fun execute(map: Map<String, Any>)
}
