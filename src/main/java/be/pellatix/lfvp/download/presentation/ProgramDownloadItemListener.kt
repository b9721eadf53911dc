package be.pellatix.lfvp.download.presentation

/**
 * The downloads of one program: the button that opens the program's details page.
 */
interface ProgramDownloadItemListener {
    fun onGoToProgramButtonClicked()
}
