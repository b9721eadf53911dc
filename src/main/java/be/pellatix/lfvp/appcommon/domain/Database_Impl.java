/*
 * Builds and opens an on-disk SQLite store with one table, offline_user_position, that holds a
 * position and a duration for each asset id. The method e wraps an anonymous handler into b0_2,
 * then passes it with the context and name from the given configuration to that configuration's
 * factory. The handler's methods create, drop, check and open the table. The other overrides
 * report the table name, no migrations, an empty set and the one store type, and getSettingsStore
 * hands out a single lazily built SettingsStore_Impl.
 */
package be.pellatix.lfvp.appcommon.domain;

import android.content.Context;

import d4.b0_2;
import d4.g_2;
import d4.m_2;
import d4.x_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import userdata.SettingsStore;
import userdata.SettingsStore_Impl;

public final class Database_Impl extends Database {
    /**
     * Volatile, so a thread whose unlocked read in getSettingsStore finds this non-null also sees
     * the fully built object.
     */
    public volatile SettingsStore_Impl _settingsStore;

    @Override
    public final h4.c_2 e(g_2 databaseConfiguration) {
        b0_2 openHelper = new b0_2(databaseConfiguration, new b0_2.a_2(46) {
            @Override
            public final void a(i4.a_2 supportSQLiteDatabase) {
                // Every column is NOT NULL and assetId is the primary key. The names, types and
                // NOT NULL flags here must match the expected map built in g, or the check there
                // returns false.
                supportSQLiteDatabase.F("CREATE TABLE IF NOT EXISTS `offline_user_position` (`assetId` TEXT NOT NULL, `user_position` INTEGER NOT NULL, `asset_duration` INTEGER NOT NULL, PRIMARY KEY(`assetId`))");
                supportSQLiteDatabase.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same string passed first to b0_2 below. INSERT OR REPLACE on
                // the fixed id 42 keeps a single row when this statement runs again.
                supportSQLiteDatabase.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '919c18381efe396a5f1eac85c4e297ff')");
            }

            @Override
            public final void b(i4.a_2 supportSQLiteDatabase) {
                supportSQLiteDatabase.F("DROP TABLE IF EXISTS `offline_user_position`");
                // Nothing is called on the entries of g except getClass, so only a null entry has
                // an effect, by throwing NullPointerException.
                List<x_2.b_2> callbacks = Database_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Database_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void f(i4.a_2 supportSQLiteDatabase) {
                f4.c_2.a(supportSQLiteDatabase);
            }

            @Override
            public final void d(i4.a_2 supportSQLiteDatabase) {
                // The database is stored in the field a before k runs and before any entry of g
                // receives it.
                Database_Impl.this.a = supportSQLiteDatabase;
                Database_Impl.this.k(supportSQLiteDatabase);
                List<x_2.b_2> callbacks = Database_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Database_Impl.this.g.get(i).a(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void c() {
                List<x_2.b_2> callbacks = Database_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Database_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final b0_2.b_2 g(i4.a_2 supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(3);
                // The leading 1 marks assetId, the one primary-key column in the create statement,
                // and the other two columns carry 0 there. Each true matches a NOT NULL column.
                hashMap.put("assetId", new f4.d_2.a_2(1, "assetId", "TEXT", null, true, 1));
                hashMap.put("user_position", new f4.d_2.a_2(0, "user_position", "INTEGER", null, true, 1));
                hashMap.put("asset_duration", new f4.d_2.a_2(0, "asset_duration", "INTEGER", null, true, 1));
                f4.d_2 tableInfo = new f4.d_2("offline_user_position", hashMap, new HashSet(0), new HashSet(0));
                f4.d_2 read = f4.d_2.a(supportSQLiteDatabase, "offline_user_position");
                // A match yields a b_2 with true and no message. Otherwise the message names the
                // table and prints the expected and the read description.
                if (tableInfo.equals(read)) {
                    return new b0_2.b_2(true, null);
                }
                return new b0_2.b_2(false, "offline_user_position(be.pellatix.vtmgo.common.presentation.userdata.OfflineUserPosition).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "919c18381efe396a5f1eac85c4e297ff", "ec6e711af52a5321acec8851ed4b0e2b");
        Context context = databaseConfiguration.b;
        String name = databaseConfiguration.c;
        // A missing context throws IllegalArgumentException before any open configuration is built
        // or the factory is reached.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        h4.c_2.b_2 configuration = new h4.c_2.b_2(context, name, openHelper, false);
        return databaseConfiguration.a.a(configuration);
    }

    @Override
    public final m_2 d() {
        return new m_2(this, new HashMap(0), new HashMap(0), "offline_user_position");
    }

    @Override
    public final List f() {
        // The array given to asList is empty, so no migrations are supplied.
        return Arrays.asList(new e4.b_2[0]);
    }

    @Override
    public final Set<Class<? extends e4.a_2>> g() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        hashMap.put(SettingsStore.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final SettingsStore getSettingsStore() {
        SettingsStore_Impl settingsStore_Impl;
        // This is the unlocked fast path. The second null check under the lock means two threads
        // racing here still create only one SettingsStore_Impl.
        if (this._settingsStore != null) {
            return this._settingsStore;
        }
        synchronized (this) {
            if (this._settingsStore == null) {
                this._settingsStore = new SettingsStore_Impl();
            }
            settingsStore_Impl = this._settingsStore;
        }
        return settingsStore_Impl;
    }
}
