/*
 * Unchecked exception type for SDK errors; it adds no fields or constructors of its own.
 */
package com.jalvilix.androidsdk.integration;

public class JalvilixSDKException extends RuntimeException {

}
