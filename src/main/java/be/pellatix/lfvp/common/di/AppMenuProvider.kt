package be.pellatix.lfvp.common.di

import androidx.annotation.MenuRes

/**
 * The menu of the main activity's bottom navigation.
 */
fun interface AppMenuProvider {
    @MenuRes
    fun provideMenu(): Int
}
