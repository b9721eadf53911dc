package be.pellatix.lfvp.analytics.data

/**
 * Where the app registers what CIMEventTransmitter needs; null until the start-up action sets it.
 */
object DependencyContainerHolder {
    @JvmStatic
    @Volatile
    var dependencyContainer: CIMEventTransmitter.DependencyContainer? = null
}
