/*
 * Stores a per-asset playback marker in private SharedPreferences, saving each State as its
 * ordinal under a key made of a fixed prefix and the asset id. Reads fall back to UNKNOWN when the
 * key is absent, and every write goes through apply, so it is committed asynchronously.
 */
package net.pellatix.popcorn.download.helper

import android.content.Context
import android.content.SharedPreferences

const val PREFERENCES = "DOWNLOAD_STATE_MANAGER"
private const val DOWNLOAD_STATE_PREFIX = "DOWNLOAD_STATE"

internal class DownloadStateHelper(context: Context) {
    enum class State {
        PLAYED,
        UNTOUCHED,
        UNKNOWN
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private fun makeStateKey(assetId: String) = "${DOWNLOAD_STATE_PREFIX}_$assetId"

    fun getState(assetId: String): State {
        val key = makeStateKey(assetId)
        return if (preferences.contains(key)) {
            // The saved ordinal indexes State.values(), so reordering the constants changes what
            // saved values mean, and an out-of-range ordinal throws.
            State.values()[preferences.getInt(key, State.UNKNOWN.ordinal)]
        } else {
            State.UNKNOWN
        }
    }

    fun removeAllStates() {
        val editor = preferences.edit()
        preferences.all.keys.forEach {
            // Matching on the prefix alone also removes any other key in this preferences file
            // that starts with DOWNLOAD_STATE.
            if (it.startsWith(DOWNLOAD_STATE_PREFIX)) {
                editor.remove(it)
            }
        }
        editor.apply()
    }

    fun removeState(assetId: String) {
        val editor = preferences.edit()
        val key = makeStateKey(assetId)
        if (preferences.contains(key)) {
            editor.remove(key)
        }
        editor.apply()
    }

    fun setState(assetId: String, state: State) {
        val editor = preferences.edit()
        editor.putInt(makeStateKey(assetId), state.ordinal)
        editor.apply()
    }
}
