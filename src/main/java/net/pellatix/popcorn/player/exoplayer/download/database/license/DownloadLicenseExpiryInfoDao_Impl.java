/*
 * Stores and reads, per asset id, the license and playback expiry times of downloads in the
 * DownloadLicenseExpiryInfoEntity table. The constructor builds one insert adapter and two delete
 * statements around the shared __db. Each public method wraps its work in a Callable and hands it,
 * with the caller's d_2 argument, to s1.f_2.f for writes or to s1.f_2.e for the read. Writes run
 * between beginTransaction and endTransaction on __db. The read opens a cursor, maps at most one
 * row and closes it.
 */
package net.pellatix.popcorn.player.exoplayer.download.database.license;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.l_2;

import s1.a0_2;
import s1.j_2;
import s1.w_2;
import s1.y_2;

import u1.b_2;
import u1.c_2;

import v1.f_2;

import vu.d_2;

public final class DownloadLicenseExpiryInfoDao_Impl implements DownloadLicenseExpiryInfoDao {
  private final w_2 __db;

  private final j_2<DownloadLicenseExpiryInfoEntity> __insertionAdapterOfDownloadLicenseExpiryInfoEntity;

  private final a0_2 __preparedStmtOfDeleteDownloadLicenseExpiration;

  private final a0_2 __preparedStmtOfDeleteAllDownloadLicenseExpirations;

  public DownloadLicenseExpiryInfoDao_Impl(final w_2 __db) {
    this.__db = __db;
    // The adapter's SQL uses INSERT OR REPLACE, so saving an entity whose row clashes on a unique
    // key replaces that row instead of failing. bind fills the three placeholders in the column
    // order listed in the query.
    this.__insertionAdapterOfDownloadLicenseExpiryInfoEntity = new j_2<DownloadLicenseExpiryInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DownloadLicenseExpiryInfoEntity` (`assetId`,`licenseExpiryTimestamp`,`playbackExpiryTimestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final f_2 stmt, final DownloadLicenseExpiryInfoEntity value) {
        if (value.getAssetId() == null) {
          stmt.m0(1);
        } else {
          stmt.n(1, value.getAssetId());
        }
        stmt.I(2, value.getLicenseExpiryTimestamp());
        stmt.I(3, value.getPlaybackExpiryTimestamp());
      }
    };
    // Deletes the rows for one asset id. The delete-all statement below has no placeholder and
    // empties the whole table.
    this.__preparedStmtOfDeleteDownloadLicenseExpiration = new a0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadLicenseExpiryInfoEntity WHERE assetId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDownloadLicenseExpirations = new a0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadLicenseExpiryInfoEntity";
        return _query;
      }
    };
  }

  /**
   * The entity's three columns are bound and read directly as strings and longs, so no converters
   * are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertDownloadLicenseExpiration(
      final DownloadLicenseExpiryInfoEntity downloadLicenseExpirationEntity,
      final d_2<? super l_2> arg1) {
    return s1.f_2.f(__db, true, new Callable<l_2>() {
      @Override
      public l_2 call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally. endTransaction sits
        // in finally, so every begin is paired with an end even when insert throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadLicenseExpiryInfoEntity.insert(downloadLicenseExpirationEntity);
          __db.setTransactionSuccessful();
          return l_2.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteDownloadLicenseExpiration(final String assetId,
      final d_2<? super l_2> arg1) {
    return s1.f_2.f(__db, true, new Callable<l_2>() {
      @Override
      public l_2 call() throws Exception {
        // The id is bound before the transaction begins. The statement taken from acquire goes
        // back through release after endTransaction, inside finally, so it is handed back even
        // when execution throws.
        final f_2 _stmt = __preparedStmtOfDeleteDownloadLicenseExpiration.acquire();
        if (assetId == null) {
          _stmt.m0(1);
        } else {
          _stmt.n(1, assetId);
        }
        __db.beginTransaction();
        try {
          _stmt.r();
          __db.setTransactionSuccessful();
          return l_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDownloadLicenseExpiration.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getDownloadLicenseExpiration(final String assetId,
      final d_2<? super DownloadLicenseExpiryInfoEntity> arg1) {
    // LIMIT 1 together with moveToFirst means at most one row is mapped. With no matching row the
    // result is null rather than an exception.
    final String _sql = "SELECT * FROM DownloadLicenseExpiryInfoEntity WHERE assetId == (?) LIMIT 1";
    final y_2 _statement = y_2.d(_sql, 1);
    if (assetId == null) {
      _statement.m0(1);
    } else {
      _statement.n(1, assetId);
    }
    // A fresh CancellationSignal is made for each call and passed to s1.f_2.e along with the query
    // callable.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return s1.f_2.e(__db, false, _cancellationSignal, new Callable<DownloadLicenseExpiryInfoEntity>() {
      @Override
      public DownloadLicenseExpiryInfoEntity call() throws Exception {
        // Column positions are looked up by name through b_2.a rather than assumed from the SELECT
        // * order.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssetId = b_2.a(_cursor, "assetId");
          final int _cursorIndexOfLicenseExpiryTimestamp = b_2.a(_cursor, "licenseExpiryTimestamp");
          final int _cursorIndexOfPlaybackExpiryTimestamp = b_2.a(_cursor, "playbackExpiryTimestamp");
          final DownloadLicenseExpiryInfoEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
            }
            final long _tmpLicenseExpiryTimestamp;
            _tmpLicenseExpiryTimestamp = _cursor.getLong(_cursorIndexOfLicenseExpiryTimestamp);
            final long _tmpPlaybackExpiryTimestamp;
            _tmpPlaybackExpiryTimestamp = _cursor.getLong(_cursorIndexOfPlaybackExpiryTimestamp);
            _result = new DownloadLicenseExpiryInfoEntity(_tmpAssetId,_tmpLicenseExpiryTimestamp,_tmpPlaybackExpiryTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, on both the found and the
          // not-found path.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAllDownloadLicenseExpirations(final d_2<? super l_2> arg0) {
    return s1.f_2.f(__db, true, new Callable<l_2>() {
      @Override
      public l_2 call() throws Exception {
        // This follows the same acquire, transaction and release order as the single delete, but
        // there is no parameter to bind.
        final f_2 _stmt = __preparedStmtOfDeleteAllDownloadLicenseExpirations.acquire();
        __db.beginTransaction();
        try {
          _stmt.r();
          __db.setTransactionSuccessful();
          return l_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDownloadLicenseExpirations.release(_stmt);
        }
      }
    }, arg0);
  }
}
