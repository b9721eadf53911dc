// Stand-in for play-services-tagmanager (not served by a registry): the function-call variable
// interface the app's consent variables implement; the container reads getValue.
package com.google.android.gms.tagmanager

interface CustomVariableProvider {
    fun getValue(map: MutableMap<String, Any>): String
}
