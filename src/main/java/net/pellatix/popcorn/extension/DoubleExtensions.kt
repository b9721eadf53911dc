package net.pellatix.popcorn.extension

/**
 * Seconds to milliseconds.
 */
fun Double.toMillis(): Long = (this * 1000).toLong()
