// Stand-in for the Gemius stream SDK (not served by a registry): the details of one reported
// program event.
package com.gemius.sdk.stream

class EventProgramData {
    var isAutoPlay: Boolean? = null
    var partID: Int? = null

    override fun toString(): String = "EventProgramData(autoPlay=$isAutoPlay, partID=$partID)"
}
