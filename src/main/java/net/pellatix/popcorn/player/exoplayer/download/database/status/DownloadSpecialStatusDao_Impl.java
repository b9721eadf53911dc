/*
 * Stores download status records in a six-column SQL table and reads them back. The constructor
 * builds three statement holders around the shared `db`: an INSERT OR REPLACE of all six columns,
 * a delete by id, and a delete by status and age. Each public method wraps its work in a Callable
 * passed to `s1.f_2` together with the completion object, and returns what that call returns.
 * Write methods pass `true` and run between `beginTransaction` and `endTransaction`; reads pass
 * `false` plus a new CancellationSignal. The two enum columns are stored as their constant names
 * and mapped back by private converter pairs, which throw IllegalArgumentException on an unknown
 * value.
 */
package net.pellatix.popcorn.player.exoplayer.download.database.status;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.support.v4.media.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatusEntity.DownloadStatus;
import net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatusEntity.FailedToStartReason;

import ru.l_2;

import s1.a0_2;
import s1.j_2;
import s1.w_2;
import s1.y_2;

import u1.b_2;

import v1.f_2;

import vu.d_2;

public final class DownloadSpecialStatusDao_Impl implements DownloadSpecialStatusDao {
  /**
   * Shared by the three statement holders and by every Callable below, so all writes and queries
   * of this class go through this one object.
   */
  private final w_2 db;

  /**
   * Built once in the constructor and reused for each insert; its SQL and bind code are defined
   * below.
   */
  private final j_2<DownloadSpecialStatusEntity> insertionAdapterOfDownloadSpecialStatusEntity;

  /**
   * Reusable delete-by-id statement: each call acquires it, binds the id, runs it and releases it
   * in a finally block so the next call can acquire it again.
   */
  private final a0_2 preparedStmtOfDeleteDownloadSpecialStatus;

  /**
   * Reusable statement for the age-based delete, with the same acquire, bind, run and release
   * cycle as the delete by id.
   */
  private final a0_2 preparedStmtOfTrimOldRemovingStatuses;

  public DownloadSpecialStatusDao_Impl(w_2 __db) {
    this.db = __db;
    this.insertionAdapterOfDownloadSpecialStatusEntity = new j_2<DownloadSpecialStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 6 in bind below, so adding or moving a
        // column means changing both. OR REPLACE makes a constraint conflict, such as a repeated
        // key, replace the old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `DownloadSpecialStatusEntity` (`id`,`status`,`timestamp`,`failedToStartReason`,`maxAmountDownloads`,`butterErrorCode`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 statement, DownloadSpecialStatusEntity entity) {
        // Each nullable field goes to `m0` at its index when null; otherwise text goes through `n`
        // and numbers through `I`. The two enum fields are first turned into their constant names,
        // so STARTING is stored as "STARTING".
        if (entity.getId() == null) {
          statement.m0(1);
        } else {
          statement.n(1, entity.getId());
        }
        if (entity.getStatus() == null) {
          statement.m0(2);
        } else {
          statement.n(2, convertDownloadStatusToString(entity.getStatus()));
        }
        if (entity.getTimestamp() == null) {
          statement.m0(3);
        } else {
          statement.I(3, entity.getTimestamp());
        }
        if (entity.getFailedToStartReason() == null) {
          statement.m0(4);
        } else {
          statement.n(4, convertFailedToStartReasonToString(entity.getFailedToStartReason()));
        }
        if (entity.getMaxAmountDownloads() == null) {
          statement.m0(5);
        } else {
          statement.I(5, entity.getMaxAmountDownloads());
        }
        if (entity.getButterErrorCode() == null) {
          statement.m0(6);
        } else {
          statement.I(6, entity.getButterErrorCode());
        }
      }
    };
    this.preparedStmtOfDeleteDownloadSpecialStatus = new a0_2(__db) {
      @Override
      public String createQuery() {
        // SQLite treats table names case-insensitively, so this lowercase name refers to the same
        // table as the quoted mixed-case name in the insert.
        final String _query = "DELETE FROM downloadspecialstatusentity WHERE id = ?";
        return _query;
      }
    };
    this.preparedStmtOfTrimOldRemovingStatuses = new a0_2(__db) {
      @Override
      public String createQuery() {
        // In SQLite `==` means the same as `=`. Only rows with the given status whose timestamp is
        // at or before the cutoff are removed. For example, a cutoff of 1000 removes timestamps
        // 999 and 1000 but keeps 1001. A NULL timestamp never satisfies `<=`, so such rows stay.
        final String _query = "DELETE FROM downloadspecialstatusentity WHERE status == ? AND timestamp <= ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertDownloadSpecialStatus(
      final DownloadSpecialStatusEntity downloadSpecialStatus, d_2<? super l_2> $completion) {
    // If the insert throws, `setTransactionSuccessful` is skipped, and the finally block ends the
    // transaction without it being marked successful.
    return s1.f_2.f(db, true, new Callable<l_2>() {
      @Override
      public l_2 call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfDownloadSpecialStatusEntity.insert(downloadSpecialStatus);
          db.setTransactionSuccessful();
          // `l_2.a` is the fixed value every write Callable here returns once its work has run.
          return l_2.a;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDownloadSpecialStatus(final String id, d_2<? super l_2> $completion) {
    return s1.f_2.f(db, true, new Callable<l_2>() {
      @Override
      public l_2 call() throws Exception {
        // The argument is bound before the transaction starts. The finally block ends the
        // transaction first and then releases the statement, so the holder is returned even when
        // execution throws.
        final f_2 _stmt = preparedStmtOfDeleteDownloadSpecialStatus.acquire();
        if (id == null) {
          _stmt.m0(1);
        } else {
          _stmt.n(1, id);
        }
        db.beginTransaction();
        try {
          _stmt.r();
          db.setTransactionSuccessful();
          return l_2.a;
        } finally {
          db.endTransaction();
          preparedStmtOfDeleteDownloadSpecialStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object trimOldRemovingStatuses(final long maxDeletionTimestamp,
      final DownloadStatus status, d_2<? super l_2> $completion) {
    return s1.f_2.f(db, true, new Callable<l_2>() {
      @Override
      public l_2 call() throws Exception {
        final f_2 _stmt = preparedStmtOfTrimOldRemovingStatuses.acquire();
        if (status == null) {
          _stmt.m0(1);
        } else {
          // The status is stored by its constant name, so it is converted the same way as in the
          // insert; otherwise the text would not match the stored rows.
          _stmt.n(1, convertDownloadStatusToString(status));
        }
        // The cutoff always binds at index 2, whatever the status; the status placeholder comes
        // first in the SQL.
        _stmt.I(2, maxDeletionTimestamp);
        db.beginTransaction();
        try {
          _stmt.r();
          db.setTransactionSuccessful();
          return l_2.a;
        } finally {
          db.endTransaction();
          preparedStmtOfTrimOldRemovingStatuses.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getDownloadSpecialStatuses(
      d_2<? super List<DownloadSpecialStatusEntity>> $completion) {
    // Has no ORDER BY, so the list comes back in whatever order the database returns the rows.
    final String _sql = "SELECT * FROM downloadspecialstatusentity";
    final y_2 _statement = y_2.d(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return s1.f_2.e(db, false, _cancellationSignal, new Callable<List<DownloadSpecialStatusEntity>>() {
      @Override
      public List<DownloadSpecialStatusEntity> call() throws Exception {
        final Cursor _cursor = u1.c_2.b(db, _statement, false, null);
        try {
          // Column indices are looked up once by name before the loop. Because of that, the column
          // order produced by `SELECT *` does not matter.
          final int _cursorIndexOfId = b_2.a(_cursor, "id");
          final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
          final int _cursorIndexOfTimestamp = b_2.a(_cursor, "timestamp");
          final int _cursorIndexOfFailedToStartReason = b_2.a(_cursor, "failedToStartReason");
          final int _cursorIndexOfMaxAmountDownloads = b_2.a(_cursor, "maxAmountDownloads");
          final int _cursorIndexOfButterErrorCode = b_2.a(_cursor, "butterErrorCode");
          // The list is sized to the cursor's row count. An empty table gives an empty list, never
          // null.
          final List<DownloadSpecialStatusEntity> _result = new ArrayList<DownloadSpecialStatusEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadSpecialStatusEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final DownloadStatus _tmpStatus;
            final String _tmp;
            // Status is read with no isNull check. Its converter turns a null string into a null
            // enum, and throws on text that is not one of the four names.
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = convertStringToDownloadStatus(_tmp);
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              // Long and Integer wrappers keep a NULL column as null in the entity instead of
              // turning it into 0.
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final FailedToStartReason _tmpFailedToStartReason;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFailedToStartReason);
            _tmpFailedToStartReason = convertStringToFailedToStartReason(_tmp_1);
            final Integer _tmpMaxAmountDownloads;
            if (_cursor.isNull(_cursorIndexOfMaxAmountDownloads)) {
              _tmpMaxAmountDownloads = null;
            } else {
              _tmpMaxAmountDownloads = _cursor.getInt(_cursorIndexOfMaxAmountDownloads);
            }
            final Integer _tmpButterErrorCode;
            if (_cursor.isNull(_cursorIndexOfButterErrorCode)) {
              _tmpButterErrorCode = null;
            } else {
              _tmpButterErrorCode = _cursor.getInt(_cursorIndexOfButterErrorCode);
            }
            _item = new DownloadSpecialStatusEntity(_tmpId,_tmpStatus,_tmpTimestamp,_tmpFailedToStartReason,_tmpMaxAmountDownloads,_tmpButterErrorCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when mapping throws, for example
          // on an unknown enum name.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDownloadSpecialStatusById(final String id,
      d_2<? super DownloadSpecialStatusEntity> $completion) {
    // LIMIT 1 stops after the first matching row; when no row matches, the Callable returns null.
    final String _sql = "SELECT * FROM downloadspecialstatusentity WHERE id = ? LIMIT 1";
    final y_2 _statement = y_2.d(_sql, 1);
    // There is one placeholder, so the id always binds at index 1. Binding happens outside the
    // Callable, before the query is handed to `s1.f_2`.
    int _argIndex = 1;
    if (id == null) {
      _statement.m0(_argIndex);
    } else {
      _statement.n(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return s1.f_2.e(db, false, _cancellationSignal, new Callable<DownloadSpecialStatusEntity>() {
      @Override
      public DownloadSpecialStatusEntity call() throws Exception {
        final Cursor _cursor = u1.c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.a(_cursor, "id");
          final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
          final int _cursorIndexOfTimestamp = b_2.a(_cursor, "timestamp");
          final int _cursorIndexOfFailedToStartReason = b_2.a(_cursor, "failedToStartReason");
          final int _cursorIndexOfMaxAmountDownloads = b_2.a(_cursor, "maxAmountDownloads");
          final int _cursorIndexOfButterErrorCode = b_2.a(_cursor, "butterErrorCode");
          final DownloadSpecialStatusEntity _result;
          // `moveToFirst` is false when the query found no row, which gives the null result below.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final DownloadStatus _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = convertStringToDownloadStatus(_tmp);
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final FailedToStartReason _tmpFailedToStartReason;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFailedToStartReason);
            _tmpFailedToStartReason = convertStringToFailedToStartReason(_tmp_1);
            final Integer _tmpMaxAmountDownloads;
            if (_cursor.isNull(_cursorIndexOfMaxAmountDownloads)) {
              _tmpMaxAmountDownloads = null;
            } else {
              _tmpMaxAmountDownloads = _cursor.getInt(_cursorIndexOfMaxAmountDownloads);
            }
            final Integer _tmpButterErrorCode;
            if (_cursor.isNull(_cursorIndexOfButterErrorCode)) {
              _tmpButterErrorCode = null;
            } else {
              _tmpButterErrorCode = _cursor.getInt(_cursorIndexOfButterErrorCode);
            }
            _result = new DownloadSpecialStatusEntity(_tmpId,_tmpStatus,_tmpTimestamp,_tmpFailedToStartReason,_tmpMaxAmountDownloads,_tmpButterErrorCode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Each constant maps to a string spelled exactly like its name. A constant not listed here
   * reaches `default` and throws, so a new constant needs a case in this method and in the reverse
   * one.
   */
  private String convertDownloadStatusToString(final DownloadStatus status) {
    if (status == null) {
      return null;
    }
    switch(status) {
      case STARTING:
      return "STARTING";
      case REMOVING:
      return "REMOVING";
      case FAILED_TO_START:
      return "FAILED_TO_START";
      case REMOVED:
      return "REMOVED";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
    }
  }

  /**
   * Matching is exact and case-sensitive, so "starting" or "STARTING " with a trailing space
   * throws rather than mapping to STARTING.
   */
  private DownloadStatus convertStringToDownloadStatus(final String status) {
    if (status == null) {
      return null;
    }
    switch(status) {
      case "STARTING":
      return DownloadStatus.STARTING;
      case "REMOVING":
      return DownloadStatus.REMOVING;
      case "FAILED_TO_START":
      return DownloadStatus.FAILED_TO_START;
      case "REMOVED":
      return DownloadStatus.REMOVED;
      default:
      throw new IllegalArgumentException(c_2.d("Can't convert value to enum, unknown value: ", status));
    }
  }

  /**
   * Used only by the insert binding. A null reason returns null, so the insert takes the `m0`
   * branch at index 4 before this method is reached.
   */
  private String convertFailedToStartReasonToString(final FailedToStartReason reason) {
    if (reason == null) {
      return null;
    }
    switch(reason) {
      case MAX_AMOUNT_DOWNLOADS_ACCOUNT:
      return "MAX_AMOUNT_DOWNLOADS_ACCOUNT";
      case MAX_AMOUNT_DOWNLOADS_VIDEO:
      return "MAX_AMOUNT_DOWNLOADS_VIDEO";
      case BUTTER_ERROR:
      return "BUTTER_ERROR";
      case OTHER:
      return "OTHER";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + reason);
    }
  }

  /**
   * Reverses the mapping above for rows read back by both queries. Text not among the four names
   * throws, which aborts the whole read.
   */
  private FailedToStartReason convertStringToFailedToStartReason(final String reason) {
    if (reason == null) {
      return null;
    }
    switch(reason) {
      case "MAX_AMOUNT_DOWNLOADS_ACCOUNT":
      return FailedToStartReason.MAX_AMOUNT_DOWNLOADS_ACCOUNT;
      case "MAX_AMOUNT_DOWNLOADS_VIDEO":
      return FailedToStartReason.MAX_AMOUNT_DOWNLOADS_VIDEO;
      case "BUTTER_ERROR":
      return FailedToStartReason.BUTTER_ERROR;
      case "OTHER":
      return FailedToStartReason.OTHER;
      default:
      throw new IllegalArgumentException(c_2.d("Can't convert value to enum, unknown value: ", reason));
    }
  }

  /**
   * Returns an empty list, because the enum columns are mapped by the private methods of this
   * class rather than by separate converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
