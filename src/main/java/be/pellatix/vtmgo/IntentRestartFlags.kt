package be.pellatix.vtmgo

import android.content.Intent

/**
 * True for an intent the app built to restart its task (new task, clear task), as opposed to a
 * launch by the user or the system.
 */
fun Intent.containsRestartFlags(): Boolean {
    val restartFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    return flags and restartFlags == restartFlags
}
