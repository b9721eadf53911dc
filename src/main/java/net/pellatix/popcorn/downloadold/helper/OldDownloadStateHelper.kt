/*
 * Persists a per-asset state as the enum's ordinal under a prefixed key in a private preferences
 * file. getState returns UNKNOWN when no key exists, and every write is committed asynchronously
 * via apply.
 */
package net.pellatix.popcorn.downloadold.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * Stores and modifies the download status in [SharedPreferences]
 */
class OldDownloadStateHelper(context: Context) {
    /**
     * Values are stored by ordinal, so reordering constants changes how already stored ints are
     * read back.
     */
    enum class State {
        PLAYED, UNTOUCHED, UNKNOWN
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    /**
     * For example, asset "42" becomes key "DOWNLOAD_STATE_42".
     */
    private fun makeStateKey(assetId: String): String = "${DOWNLOAD_STATE_PREFIX}_$assetId"

    /**
     * @return [State]
     */
    fun getState(assetId: String): State {
        val stateKey = makeStateKey(assetId)
        return if (preferences.contains(stateKey)) {
            State.values()[preferences.getInt(stateKey, State.UNKNOWN.ordinal)]
        } else {
            State.UNKNOWN
        }
    }

    fun removeAllStates() {
        preferences.edit().apply {
            // Keys are read from the preferences, not the editor. Any key starting with the prefix
            // is removed once apply commits.
            this@OldDownloadStateHelper.preferences.all.keys.forEach { key ->
                if (key.startsWith(DOWNLOAD_STATE_PREFIX)) {
                    remove(key)
                }
            }
        }.apply()
    }

    fun removeState(assetId: String) {
        preferences.edit().apply {
            val stateKey = makeStateKey(assetId)
            if (this@OldDownloadStateHelper.preferences.contains(stateKey)) {
                remove(stateKey)
            }
        }.apply()
    }

    fun setState(assetId: String, state: State) {
        preferences.edit().apply {
            putInt(makeStateKey(assetId), state.ordinal)
        }.apply()
    }
}
