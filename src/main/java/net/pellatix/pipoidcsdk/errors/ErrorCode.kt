package net.pellatix.pipoidcsdk.errors

/**
 * Why an OIDC call of the SDK failed.
 */
enum class ErrorCode {
    NO_NETWORK,
    INVALID_CLIENT_ID,
    INVALID_GRANT,
    INVALID_REQUEST,
    UNAUTHORIZED_CLIENT,
    VERIFICATION_TOKEN_EXPIRED,
    UNKNOWN_ERROR,
}
