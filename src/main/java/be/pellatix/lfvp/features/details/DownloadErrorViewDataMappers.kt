package be.pellatix.lfvp.features.details

/**
 * Holds the functions that map the different download errors to error view data.
 */
class DownloadErrorViewDataMappers(
    val errorMapper: Function<*>,
    val failureMapper: Function<*>,
    val limitErrorMapper: Function3<*, *, *, *>,
    val fallbackMapper: Function<*>,
)
