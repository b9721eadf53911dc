/*
 * Creates state starting true whose never-equal policy counts every write, even an unchanged one,
 * as a change.
 */
package be.pellatix.lfvp.videoplayer.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.Updater

fun retainedMutableStateInstance(): MutableState<Boolean> =
    Updater.mutableStateOf(true, NeverEqualPolicy.`INSTANCE$3`)
