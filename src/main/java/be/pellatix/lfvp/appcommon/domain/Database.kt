/*
 * Room database base class exposing the settings DAO as settingsStore.
 */
package be.pellatix.lfvp.appcommon.domain

import androidx.room.RoomDatabase
import storage.SettingsDao

abstract class Database : RoomDatabase() {
    abstract val settingsStore: SettingsDao
}
