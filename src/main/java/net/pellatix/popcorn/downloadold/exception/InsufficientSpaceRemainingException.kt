package net.pellatix.popcorn.downloadold.exception

import java.io.IOException

/**
 * Exception that is thrown if there is not enough disk space
 * available for the asset to be downloaded.
 */
class InsufficientSpaceRemainingException :
    IOException("Insufficient disk space available to complete download")
