/*
 * A result that is either OK, whose text form is "OK", or an Action wrapping a
 * DownloadsProgramAction.
 */
package be.pellatix.lfvp.download.domain

internal sealed class ProgramDownloadDeleteResult {
    data object OK  : ProgramDownloadDeleteResult() {
        override fun toString(): String {
            return "OK"
        }
    }

    data class Action(val action: DownloadsProgramAction) : ProgramDownloadDeleteResult()
}
