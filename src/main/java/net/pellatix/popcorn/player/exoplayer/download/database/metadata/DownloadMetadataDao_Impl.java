/*
 * Persists per-asset download metadata: an asset id, a customData string and an optional
 * DownloadRequestParamsEntity flattened into five butterParams_-prefixed columns of the
 * DownloadMetadataEntity table. Writes go through an INSERT OR REPLACE adapter or a delete-by-id
 * statement. Each write runs inside a transaction on the shared __db, wrapped in a Callable passed
 * to s1.f_2.f. Reads build their SQL, bind the ids up front, and map cursor rows back into
 * entities inside a Callable passed to s1.f_2.e. The asset type is stored as the enum constant's
 * name, converted both ways by two private switch methods that must stay in step with the Type
 * enum.
 */
package net.pellatix.popcorn.player.exoplayer.download.database.metadata;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import net.pellatix.popcorn.repository.ButterRepository.Params.Type;

import ru.l_2;

import s1.a0_2;
import s1.j_2;
import s1.w_2;
import s1.y_2;

import u1.b_2;
import u1.c_2;

import v1.f_2;

import vu.d_2;

public final class DownloadMetadataDao_Impl implements DownloadMetadataDao {
  private final w_2 __db;

  private final j_2<DownloadMetadataEntity> __insertionAdapterOfDownloadMetadataEntity;

  private final a0_2 __preparedStmtOfDeleteDownloadMetadata;

  public DownloadMetadataDao_Impl(final w_2 __db) {
    this.__db = __db;
    // bind fills the seven placeholders in the column order of the INSERT: 1 is the asset id, 2 is
    // the custom data, and 3 to 7 are the request params fields.
    this.__insertionAdapterOfDownloadMetadataEntity = new j_2<DownloadMetadataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DownloadMetadataEntity` (`assetId`,`customData`,`butterParams_assetId`,`butterParams_assetType`,`butterParams_authorization`,`butterParams_butterURL`,`butterParams_apiKey`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final f_2 stmt, final DownloadMetadataEntity value) {
        if (value.getAssetId() == null) {
          stmt.m0(1);
        } else {
          stmt.n(1, value.getAssetId());
        }
        if (value.getCustomData() == null) {
          stmt.m0(2);
        } else {
          stmt.n(2, value.getCustomData());
        }
        // When the params object is null, positions 3 to 7 all take the m0 branch. Otherwise each
        // of its fields is checked for null on its own.
        final DownloadRequestParamsEntity _tmpButterParams = value.getButterParams();
        if (_tmpButterParams != null) {
          if (_tmpButterParams.getAssetId() == null) {
            stmt.m0(3);
          } else {
            stmt.n(3, _tmpButterParams.getAssetId());
          }
          final String _tmp;
          // The asset type passes through __Type_enumToString first, so Type.MOVIE is bound as
          // "MOVIE". A null type yields null and falls into the same m0 branch as the string
          // fields.
          _tmp = __Type_enumToString(_tmpButterParams.getAssetType());
          if (_tmp == null) {
            stmt.m0(4);
          } else {
            stmt.n(4, _tmp);
          }
          if (_tmpButterParams.getAuthorization() == null) {
            stmt.m0(5);
          } else {
            stmt.n(5, _tmpButterParams.getAuthorization());
          }
          if (_tmpButterParams.getButterURL() == null) {
            stmt.m0(6);
          } else {
            stmt.n(6, _tmpButterParams.getButterURL());
          }
          if (_tmpButterParams.getApiKey() == null) {
            stmt.m0(7);
          } else {
            stmt.n(7, _tmpButterParams.getApiKey());
          }
        } else {
          stmt.m0(3);
          stmt.m0(4);
          stmt.m0(5);
          stmt.m0(6);
          stmt.m0(7);
        }
      }
    };
    // Deletes by asset id. In SQLite, == is the same equality test as =.
    this.__preparedStmtOfDeleteDownloadMetadata = new a0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadMetadataEntity WHERE assetId == (?)";
        return _query;
      }
    };
  }

  /**
   * Maps each Type constant to its own name, and null to null. A constant not listed here throws
   * IllegalArgumentException, so adding a value to Type without extending this switch makes bind,
   * and with it every insert of such a value, fail.
   */
  private String __Type_enumToString(final Type _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case CHANNEL:
      return "CHANNEL";
      case MOVIE:
      return "MOVIE";
      case EPISODE:
      return "EPISODE";
      case TRAILER:
      return "TRAILER";
      case ONE_OFF:
      return "ONE_OFF";
      case EXTRA:
      return "EXTRA";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of __Type_enumToString: "EPISODE" gives Type.EPISODE and null gives null. Any other
   * text throws IllegalArgumentException, including a different letter case such as "movie" (the
   * String switch is case-sensitive), and that aborts the whole read.
   */
  private Type __Type_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "CHANNEL":
      return Type.CHANNEL;
      case "MOVIE":
      return Type.MOVIE;
      case "EPISODE":
      return Type.EPISODE;
      case "TRAILER":
      return Type.TRAILER;
      case "ONE_OFF":
      return Type.ONE_OFF;
      case "EXTRA":
      return Type.EXTRA;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Every column is a string, and the enum is handled by the private switch methods above, so no
   * external converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertDownloadMetadata(final DownloadMetadataEntity download,
      final d_2<? super l_2> arg1) {
    return s1.f_2.f(__db, true, new Callable<l_2>() {
      @Override
      public l_2 call() throws Exception {
        // The success mark is set only after insert returns. endTransaction runs in finally, so
        // the transaction is always ended, even when bind throws on an unknown asset type.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadMetadataEntity.insert(download);
          __db.setTransactionSuccessful();
          return l_2.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteDownloadMetadata(final String assetId, final d_2<? super l_2> arg1) {
    return s1.f_2.f(__db, true, new Callable<l_2>() {
      @Override
      public l_2 call() throws Exception {
        // The id is bound before the transaction begins. release runs in finally after
        // endTransaction, so the acquired statement is handed back whether the delete succeeds or
        // throws.
        final f_2 _stmt = __preparedStmtOfDeleteDownloadMetadata.acquire();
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
          __preparedStmtOfDeleteDownloadMetadata.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getDownloadMetadata(final String assetId,
      final d_2<? super DownloadMetadataEntity> arg1) {
    // The query has no LIMIT, but only the first row the cursor returns is mapped. A missing id
    // yields null.
    final String _sql = "SELECT * FROM DownloadMetadataEntity WHERE assetId == (?)";
    final y_2 _statement = y_2.d(_sql, 1);
    if (assetId == null) {
      _statement.m0(1);
    } else {
      _statement.n(1, assetId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // A fresh CancellationSignal is created for each call and passed to s1.f_2.e together with the
    // callable.
    return s1.f_2.e(__db, false, _cancellationSignal, new Callable<DownloadMetadataEntity>() {
      @Override
      public DownloadMetadataEntity call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssetId = b_2.a(_cursor, "assetId");
          final int _cursorIndexOfCustomData = b_2.a(_cursor, "customData");
          // The index of butterParams_assetId is held in _cursorIndexOfButterParams, while the
          // four other variables keep the column name in their own names.
          final int _cursorIndexOfButterParams = b_2.a(_cursor, "butterParams_assetId");
          final int _cursorIndexOfButterParamsAssetType = b_2.a(_cursor, "butterParams_assetType");
          final int _cursorIndexOfButterParamsAuthorization = b_2.a(_cursor, "butterParams_authorization");
          final int _cursorIndexOfButterParamsButterURL = b_2.a(_cursor, "butterParams_butterURL");
          final int _cursorIndexOfButterParamsApiKey = b_2.a(_cursor, "butterParams_apiKey");
          final DownloadMetadataEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
            }
            final String _tmpCustomData;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmpCustomData = null;
            } else {
              _tmpCustomData = _cursor.getString(_cursorIndexOfCustomData);
            }
            final DownloadRequestParamsEntity _tmpButterParams;
            // A params object is built unless all five of its columns are NULL. If even one is
            // set, for example only butterParams_apiKey, a DownloadRequestParamsEntity is still
            // created, with its unset string fields null.
            if (!(_cursor.isNull(_cursorIndexOfButterParams) && _cursor.isNull(_cursorIndexOfButterParamsAssetType) && _cursor.isNull(_cursorIndexOfButterParamsAuthorization) && _cursor.isNull(_cursorIndexOfButterParamsButterURL) && _cursor.isNull(_cursorIndexOfButterParamsApiKey))) {
              final String _tmpAssetId_1;
              if (_cursor.isNull(_cursorIndexOfButterParams)) {
                _tmpAssetId_1 = null;
              } else {
                _tmpAssetId_1 = _cursor.getString(_cursorIndexOfButterParams);
              }
              final Type _tmpAssetType;
              // The asset type column skips the isNull check used for the other columns.
              // getString's result goes straight to __Type_stringToEnum, which returns null for
              // null and throws for unknown text.
              _tmpAssetType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfButterParamsAssetType));
              final String _tmpAuthorization;
              if (_cursor.isNull(_cursorIndexOfButterParamsAuthorization)) {
                _tmpAuthorization = null;
              } else {
                _tmpAuthorization = _cursor.getString(_cursorIndexOfButterParamsAuthorization);
              }
              final String _tmpButterURL;
              if (_cursor.isNull(_cursorIndexOfButterParamsButterURL)) {
                _tmpButterURL = null;
              } else {
                _tmpButterURL = _cursor.getString(_cursorIndexOfButterParamsButterURL);
              }
              final String _tmpApiKey;
              if (_cursor.isNull(_cursorIndexOfButterParamsApiKey)) {
                _tmpApiKey = null;
              } else {
                _tmpApiKey = _cursor.getString(_cursorIndexOfButterParamsApiKey);
              }
              _tmpButterParams = new DownloadRequestParamsEntity(_tmpAssetId_1,_tmpAssetType,_tmpAuthorization,_tmpButterURL,_tmpApiKey);
            } else {
              _tmpButterParams = null;
            }
            // The constructor takes the params object before customData, which is the reverse of
            // the column order.
            _result = new DownloadMetadataEntity(_tmpAssetId,_tmpButterParams,_tmpCustomData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getDownloadsMetadata(final List<String> assetIds,
      final d_2<? super List<DownloadMetadataEntity>> arg1) {
    // The IN list is built at run time. The list size is passed to sm.f_2.b between the opening
    // and closing parentheses, and the statement is created with exactly one argument per id.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM DownloadMetadataEntity WHERE assetId in (");
    // A null assetIds list throws NullPointerException here, before any statement is built.
    final int _inputSize = assetIds.size();
    sm.f_2.b(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final y_2 _statement = y_2.d(_sql, _argCount);
    // Arguments are numbered from 1 in list order. For ["a", null, "c"] the loop binds "a" at 1
    // via n, takes the m0 branch at 2 and binds "c" at 3, leaving _argIndex at 4.
    int _argIndex = 1;
    for (String _item : assetIds) {
      if (_item == null) {
        _statement.m0(_argIndex);
      } else {
        _statement.n(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return s1.f_2.e(__db, false, _cancellationSignal, new Callable<List<DownloadMetadataEntity>>() {
      @Override
      public List<DownloadMetadataEntity> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssetId = b_2.a(_cursor, "assetId");
          final int _cursorIndexOfCustomData = b_2.a(_cursor, "customData");
          final int _cursorIndexOfButterParams = b_2.a(_cursor, "butterParams_assetId");
          final int _cursorIndexOfButterParamsAssetType = b_2.a(_cursor, "butterParams_assetType");
          final int _cursorIndexOfButterParamsAuthorization = b_2.a(_cursor, "butterParams_authorization");
          final int _cursorIndexOfButterParamsButterURL = b_2.a(_cursor, "butterParams_butterURL");
          final int _cursorIndexOfButterParamsApiKey = b_2.a(_cursor, "butterParams_apiKey");
          // One entity is added per matched row, so ids with no row are absent and the list can be
          // shorter than assetIds. A duplicated id still matches its row only once under IN. The
          // query has no ORDER BY, so the result order need not follow assetIds.
          final List<DownloadMetadataEntity> _result = new ArrayList<DownloadMetadataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadMetadataEntity _item_1;
            final String _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
            }
            final String _tmpCustomData;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmpCustomData = null;
            } else {
              _tmpCustomData = _cursor.getString(_cursorIndexOfCustomData);
            }
            final DownloadRequestParamsEntity _tmpButterParams;
            // The same all-five-NULL rule as in getDownloadMetadata decides whether each row gets
            // a params object.
            if (!(_cursor.isNull(_cursorIndexOfButterParams) && _cursor.isNull(_cursorIndexOfButterParamsAssetType) && _cursor.isNull(_cursorIndexOfButterParamsAuthorization) && _cursor.isNull(_cursorIndexOfButterParamsButterURL) && _cursor.isNull(_cursorIndexOfButterParamsApiKey))) {
              final String _tmpAssetId_1;
              if (_cursor.isNull(_cursorIndexOfButterParams)) {
                _tmpAssetId_1 = null;
              } else {
                _tmpAssetId_1 = _cursor.getString(_cursorIndexOfButterParams);
              }
              final Type _tmpAssetType;
              _tmpAssetType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfButterParamsAssetType));
              final String _tmpAuthorization;
              if (_cursor.isNull(_cursorIndexOfButterParamsAuthorization)) {
                _tmpAuthorization = null;
              } else {
                _tmpAuthorization = _cursor.getString(_cursorIndexOfButterParamsAuthorization);
              }
              final String _tmpButterURL;
              if (_cursor.isNull(_cursorIndexOfButterParamsButterURL)) {
                _tmpButterURL = null;
              } else {
                _tmpButterURL = _cursor.getString(_cursorIndexOfButterParamsButterURL);
              }
              final String _tmpApiKey;
              if (_cursor.isNull(_cursorIndexOfButterParamsApiKey)) {
                _tmpApiKey = null;
              } else {
                _tmpApiKey = _cursor.getString(_cursorIndexOfButterParamsApiKey);
              }
              _tmpButterParams = new DownloadRequestParamsEntity(_tmpAssetId_1,_tmpAssetType,_tmpAuthorization,_tmpButterURL,_tmpApiKey);
            } else {
              _tmpButterParams = null;
            }
            _item_1 = new DownloadMetadataEntity(_tmpAssetId,_tmpButterParams,_tmpCustomData);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closing and releasing happen in finally, so they run whether mapping finishes or a
          // converter throws partway through the rows.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }
}
