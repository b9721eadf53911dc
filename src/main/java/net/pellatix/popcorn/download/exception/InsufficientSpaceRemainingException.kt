package net.pellatix.popcorn.download.exception

import java.io.IOException

/**
 * Exception to indicate that there isn't enough space available on the device to complete the Download request
 */
class InsufficientSpaceRemainingException : IOException("Insufficient disk space available to complete download")
