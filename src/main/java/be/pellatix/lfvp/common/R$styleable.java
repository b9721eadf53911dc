/*
 * Index constants and attribute ID arrays for four custom view styles. Each index constant names a
 * position inside the array of the same prefix.
 */
package be.pellatix.lfvp.common;

public abstract class R$styleable {
    /**
     * Indexes follow the order of the DownloadButton array below. For example, index 3 reads the
     * fourth slot of a TypedArray obtained with that array.
     */
    public static int DownloadButton_backgroundColor = 0;
    public static int DownloadButton_displayStatus = 1;
    public static int DownloadButton_enableBackground = 2;
    public static int DownloadButton_finishedDownloadDrawable = 3;
    public static int DownloadButton_progressColor = 4;
    public static int DownloadButton_startDownloadDrawable = 5;
    public static int DownloadButton_stopDownloadDrawable = 6;
    public static int DownloadButton_strokeWidth = 7;

    /**
     * Indexes restart at zero for each style, because each set only applies to its own array.
     */
    public static int FormEditText_labelText = 0;

    public static int LabelTextView_label = 0;
    public static int LabelTextView_labelTextAppearance = 1;
    public static int LabelTextView_mode = 2;
    public static int LabelTextView_textTextAppearance = 3;

    public static int ReadMoreTextView_colorClickableText = 0;
    public static int ReadMoreTextView_showTrimExpandedText = 1;
    public static int ReadMoreTextView_trimCollapsedText = 2;
    public static int ReadMoreTextView_trimExpandedText = 3;
    public static int ReadMoreTextView_trimLength = 4;
    public static int ReadMoreTextView_trimLines = 5;
    public static int ReadMoreTextView_trimMode = 6;


    /**
     * This array is passed to obtainStyledAttributes, and the resulting TypedArray is read at the
     * index constants above. The array order and those constants must therefore stay in step.
     */
    public static int[] DownloadButton = new int[]{
            2130968701,
            2130969552,
            2130969627,
            2130969709,
            2130970542,
            2130970894,
            2130970916,
            2130970920};

    public static int[] FormEditText = new int[]{
            2130969995};

    public static int[] LabelTextView = new int[]{
            2130969992,
            2130969996,
            2130970283,
            2130971067};

    public static int[] ReadMoreTextView = new int[]{
            2130969295,
            2130970818,
            2130971287,
            2130971288,
            2130971289,
            2130971290,
            2130971291};
}
