/*
 * Pairs each attribute array with index constants into it. For example, Button_label is 1, so it
 * selects the second entry of Button.
 */
package be.pellatix.lfvp.designsystem;

public abstract class R$styleable {
    public static int Button_icon = 0;
    public static int Button_label = 1;
    public static int Button_useMinWidth = 2;
    public static int LfvpComposeView_initialFocus = 0;

    public static int[] Button = {2130969879, 2130969992, 2130971331};

    public static int[] LfvpComposeView = {2130969920};
}
