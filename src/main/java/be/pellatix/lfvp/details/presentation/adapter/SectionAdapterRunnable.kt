/*
 * Runs a panel focus request: kind 0 focuses the episodes panel and any other value focuses the
 * extras panel, e.g. 1 or -1.
 */
package be.pellatix.lfvp.details.presentation.adapter

class SectionAdapterRunnable(private val adapter: SectionAdapter, private val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> adapter.requestEpisodesPanelFocus()
            else -> adapter.requestExtrasPanelFocus()
        }
    }
}
