/*
 * Sole severity level, NON_FATAL, that every error metric carries as its type.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

internal enum class ErrorType {
    NON_FATAL
}
