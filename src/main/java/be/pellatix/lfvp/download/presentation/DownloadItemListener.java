package be.pellatix.lfvp.download.presentation;

/**
 * Program callbacks take a program UUID and item callbacks take a download id; the two kinds of id
 * are not interchangeable.
 */
public interface DownloadItemListener {
    /**
     * User clicked on a program item.
     * */
    void onDownloadProgramItemClicked(String programUuid);
    /**
     * User clicked on the delete button of a program.
     * */
    void onProgramDeleteButtonClicked(String programUuid);
    /**
     * User clicked on the delete button of an item.
     * */
    void onDeleteItemClicked(String downloadId);
    /**
     * User clicked on a downloaded item.
     * */
    void onDownloadItemClicked(String downloadId);
    /**
     * User clicked the error button of an item.
     * */
    void onErrorButtonClicked(String downloadId);
    /**
     * User clicked the button to start downloading.
     * */
    void onStartDownloadingButtonClicked();
    /**
     * User clicked on the progress of a download item.
     */
    void onDownloadProgressClicked(String downloadId);
}
