package be.pellatix.vtmgo.features.settings

/**
 * The two conversions between the push API's model and the settings screen's model.
 */
class DCDPG2RSModelInteractor<D, R>(
    val dcd2RS: (D) -> R,
    val rs2DCD: (R) -> D,
)
