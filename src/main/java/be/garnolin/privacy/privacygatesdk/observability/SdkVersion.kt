/*
 * Exposes the SDK's version string as a compile-time constant.
 */
package be.garnolin.privacy.privacygatesdk.observability

internal object SdkVersion {
    const val value: String = "2.8.0"
}
