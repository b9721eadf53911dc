/*
 * Declares the coil3 resource ID named for its request manager.
 */
package coil3.core;

public abstract class R$id {
    public static int coil3_request_manager = 2131427548;
}
