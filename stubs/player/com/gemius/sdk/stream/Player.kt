// Stand-in for the Gemius stream SDK (not served by a registry): a measured player session that
// keeps the programs announced to it and the events reported for them, in order.
package com.gemius.sdk.stream

import android.content.Context

class Player(
    val playerId: String,
    val hitCollectorHost: String,
    val scriptIdentifier: String,
    val playerData: PlayerData,
) {
    enum class EventType { PLAY, PAUSE, STOP, CLOSE, BUFFER, BREAK, SEEK, COMPLETE }

    class Event(val materialId: String?, val offset: Int, val type: EventType, val data: EventProgramData)

    var context: Context? = null
        private set

    val programs = mutableMapOf<String?, ProgramData>()
    val events = mutableListOf<Event>()

    fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    fun newProgram(materialId: String?, programData: ProgramData) {
        programs[materialId] = programData
    }

    fun programEvent(materialId: String?, offset: Int, type: EventType, data: EventProgramData) {
        events += Event(materialId, offset, type, data)
    }
}
