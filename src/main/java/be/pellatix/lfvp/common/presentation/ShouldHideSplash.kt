package be.pellatix.lfvp.common.presentation

import be.pellatix.lfvp.common.BuildType

/**
 * Tells the splash screen whether to skip waiting for the rest of its icon animation.
 */
class ShouldHideSplash(private val buildType: BuildType) {

    fun shouldHide(): Boolean {
        // True only for DEBUG builds.
        return buildType == BuildType.DEBUG
    }
}
