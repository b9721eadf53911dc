/*
 * Declares one private top-level string constant, visible only inside this file.
 */
package net.pellatix.popcorn.subtitles

private const val CLOSED_CAPTION_NL_TT = ""
