/*
 * Holds a mutable global start-over switch, on by default.
 */
package net.pellatix.popcorn

var ENABLE_STARTOVER = true
