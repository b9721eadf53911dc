package be.pellatix.lfvp.designsystem.api

import androidx.compose.ui.node.UiApplier

/**
 * The design system's composables reach their resources, style dictionary and blurred background
 * through the application.
 */
interface DesignSystemDependencyFactory {
    interface Provider {
        fun designSystemDependencyFactory(): UiApplier
    }
}
