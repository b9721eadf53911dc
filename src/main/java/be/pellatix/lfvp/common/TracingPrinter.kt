/*
 * Does nothing unless tracing is enabled. A line starting with '>' opens a section named from that
 * line's parts, and a line starting with '<' closes the innermost open section, so the two must
 * alternate for sections to nest correctly.
 */
package be.pellatix.lfvp.common

import android.util.Printer
import androidx.tracing.Trace

// Turns the Looper's ">>>>> Dispatching to" / "<<<<< Finished to" log lines into trace sections.
class TracingPrinter : Printer {

    override fun println(x: String?) {
        if (Trace.isEnabled()) {
            when {
                x!!.startsWith('>') -> {
                    val formattedText = x.removePrefix(">>>>> Dispatching to ")
                    val sectionNameEndIndex = formattedText.lastIndexOf(": ")
                    val sectionStartIndex = formattedText.indexOf("} ")

                    // For example, "H {x} cb: 3" gives the section name "H {x}", the callback part
                    // "cb" and the trailing "3", traced as "cb H {x} 3".
                    val sectionName = formattedText.substring(0, sectionStartIndex + 1)
                    val packageNrFormattedText = formattedText.substring(sectionStartIndex + 2, sectionNameEndIndex)

                    val packageNr = packageNrFormattedText
                        .removePrefix("DispatchedContinuation[Dispatchers.Main, Continuation at ")
                        .removePrefix("DispatchedContinuation[Dispatchers.Main.immediate, Continuation at ")
                        .removePrefix("CancellableContinuation(DispatchedContinuation[Dispatchers.Main.immediate, Continuation at ")

                    val threadDelayInMilliseconds = formattedText.substring(sectionNameEndIndex + 2)

                    // When the callback part reads "null" it is left out, so only the section name
                    // and the trailing text remain.
                    val text = if(packageNr != "null")
                        "$packageNr $sectionName $threadDelayInMilliseconds"
                    else
                        "$sectionName $threadDelayInMilliseconds"

                    // Android trace APIs reject section names longer than 127 characters, so the
                    // text is cut to that length.
                    Trace.beginSection(
                        text
                            .take(127)
                    )
                }
                x.startsWith('<') -> Trace.endSection()
            }
        }
    }
}
