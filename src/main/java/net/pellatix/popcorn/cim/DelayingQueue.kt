package net.pellatix.popcorn.cim

import android.os.Handler

import java.util.LinkedList
import java.util.Queue

/**
 * A queue that delays the processing of callbacks on the given [Handler], so that they will
 * not execute directly after the previous callback.
 */
class DelayingQueue(
    private val delay: Long = 100L,
    private val handler: Handler
) {

    private val queue: Queue<() -> Unit> = LinkedList()
    private val pollQueueCallback: Runnable

    init {
        pollQueueCallback = Runnable { pollQueue() }
    }

    private fun pollQueue() {
        synchronized(this) {
            queue.poll()?.invoke()
            // Reschedule only while items remain, ending the chain on empty.
            if (!queue.isEmpty())
                handler.postDelayed(pollQueueCallback, delay)
        }
    }

    fun post(callback: () -> Unit) {
        synchronized(this) {
            queue.add(callback)
            // Only the first item starts the polling chain; later posts wait for it. Three quick
            // posts run at about 100, 200 and 300 ms.
            if (queue.size == 1)
                handler.postDelayed(pollQueueCallback, delay)
        }
    }
}
