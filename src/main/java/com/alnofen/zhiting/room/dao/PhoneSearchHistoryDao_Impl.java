/*
 * Implements PhoneSearchHistoryDao on a RoomDatabase by binding SQL statements by hand and mapping
 * cursor rows to PhoneSearchHistory. The constructor builds three entity adapters (insert, delete,
 * update) and one shared delete-all statement, which are reused across calls. Each write wraps its
 * statement in begin, setTransactionSuccessful and end, so a failure rolls the work back. Reads
 * bind their arguments into a RoomSQLiteQuery, read user_phone and update_time, and turn the
 * stored long into a Date through DateConverter. Flowable reads hand a Callable to RxRoom, which
 * reruns it each time phone_search_history changes; the bound query is released only when that
 * Callable is finalized.
 */
package com.alnofen.zhiting.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alnofen.zhiting.room.DateConverter;
import com.alnofen.zhiting.room.table.PhoneSearchHistory;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhoneSearchHistoryDao_Impl implements PhoneSearchHistoryDao {
  // The database that every adapter, shared statement and query in this class is tied to;
  // transactions are opened on it directly.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhoneSearchHistory> __insertionAdapterOfPhoneSearchHistory;

  private final EntityDeletionOrUpdateAdapter<PhoneSearchHistory> __deletionAdapterOfPhoneSearchHistory;

  private final EntityDeletionOrUpdateAdapter<PhoneSearchHistory> __updateAdapterOfPhoneSearchHistory;

  // Compiled once and handed out by acquire; deleteAll must release it after each use so it can be
  // handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PhoneSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneSearchHistory = new EntityInsertionAdapter<PhoneSearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `phone_search_history` (`user_phone`,`update_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneSearchHistory value) {
        // A null phone is bound as SQL NULL because bindString does not accept null.
        if (value.getUser_phone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUser_phone());
        }
        final Long _tmp;
        // The Date is stored as the Long returned by DateConverter.toTimestamp; a null result
        // leaves update_time NULL.
        _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfPhoneSearchHistory = new EntityDeletionOrUpdateAdapter<PhoneSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by user_phone alone, so any entity with the same phone deletes the
        // stored row whatever its date.
        return "DELETE FROM `phone_search_history` WHERE `user_phone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneSearchHistory value) {
        if (value.getUser_phone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUser_phone());
        }
      }
    };
    this.__updateAdapterOfPhoneSearchHistory = new EntityDeletionOrUpdateAdapter<PhoneSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 and 3 both take user_phone, so the SET leaves the phone as it is and only
        // update_time changes. If no row has that phone, nothing is updated and no error is
        // raised.
        return "UPDATE OR ABORT `phone_search_history` SET `user_phone` = ?,`update_time` = ? WHERE `user_phone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneSearchHistory value) {
        if (value.getUser_phone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUser_phone());
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getUser_phone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_phone());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from phone_search_history";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PhoneSearchHistory... noticeInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All vararg rows go in under one transaction, so if one fails none of the earlier ones are
      // kept.
      __insertionAdapterOfPhoneSearchHistory.insert(noticeInfos);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; an exception skips
      // that call and the insert rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PhoneSearchHistory noticeInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPhoneSearchHistory.handle(noticeInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PhoneSearchHistory noticeInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPhoneSearchHistory.handle(noticeInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally after it ends,
    // so the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PhoneSearchHistory> getAllHistory() {
    // The only blocking read: it runs on the calling thread and returns a fresh list that does not
    // follow later changes.
    final String _sql = "select * from phone_search_history order by update_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // Sized from the row count so the list does not grow while it fills.
      final List<PhoneSearchHistory> _result = new ArrayList<PhoneSearchHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhoneSearchHistory _item;
        final String _tmpUser_phone;
        if (_cursor.isNull(_cursorIndexOfUserPhone)) {
          _tmpUser_phone = null;
        } else {
          _tmpUser_phone = _cursor.getString(_cursorIndexOfUserPhone);
        }
        final Date _tmpDate;
        final Long _tmp;
        // A NULL update_time passes null to DateConverter.toDate, because getLong would read it as
        // 0.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp);
        _item = new PhoneSearchHistory(_tmpUser_phone,_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released only after the cursor is closed, since the cursor was opened from
      // it.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<PhoneSearchHistory>> getAllHistory(final int num) {
    // num is bound as the LIMIT: for example, num 10 gives at most the ten rows with the latest
    // update_time, and num 0 gives an empty list.
    final String _sql = "select * from phone_search_history order by update_time desc limit ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are bound once, now, so every later emission of this Flowable uses the num given
    // at call time.
    _statement.bindLong(_argIndex, num);
    // RxRoom watches phone_search_history and reruns call() after each change to it; false means
    // call() is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"phone_search_history"}, new Callable<List<PhoneSearchHistory>>() {
      @Override
      public List<PhoneSearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final List<PhoneSearchHistory> _result = new ArrayList<PhoneSearchHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PhoneSearchHistory _item;
            final String _tmpUser_phone;
            if (_cursor.isNull(_cursorIndexOfUserPhone)) {
              _tmpUser_phone = null;
            } else {
              _tmpUser_phone = _cursor.getString(_cursorIndexOfUserPhone);
            }
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.toDate(_tmp);
            _item = new PhoneSearchHistory(_tmpUser_phone,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query must outlive any single call() because the Flowable may rerun it many times, so
      // it is released only when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<PhoneSearchHistory>> getHistoryByUserPhone(final String user_phone) {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "select * from phone_search_history where user_phone=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phone binds NULL, and user_phone = NULL is never true in SQL, so the stream emits
    // empty lists even if rows with null phones exist.
    if (user_phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_phone);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"phone_search_history"}, new Callable<List<PhoneSearchHistory>>() {
      @Override
      public List<PhoneSearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final List<PhoneSearchHistory> _result = new ArrayList<PhoneSearchHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PhoneSearchHistory _item;
            final String _tmpUser_phone;
            if (_cursor.isNull(_cursorIndexOfUserPhone)) {
              _tmpUser_phone = null;
            } else {
              _tmpUser_phone = _cursor.getString(_cursorIndexOfUserPhone);
            }
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.toDate(_tmp);
            _item = new PhoneSearchHistory(_tmpUser_phone,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<PhoneSearchHistory>> getHistoryByUserPhone(final String user_phone,
      final int num) {
    // LIMIT with no ORDER BY keeps the first rows in SQLite's own order, not the newest ones.
    final String _sql = "select * from phone_search_history where user_phone=? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (user_phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_phone);
    }
    // The second placeholder is the limit; placeholder positions start at 1.
    _argIndex = 2;
    _statement.bindLong(_argIndex, num);
    return RxRoom.createFlowable(__db, false, new String[]{"phone_search_history"}, new Callable<List<PhoneSearchHistory>>() {
      @Override
      public List<PhoneSearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final List<PhoneSearchHistory> _result = new ArrayList<PhoneSearchHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PhoneSearchHistory _item;
            final String _tmpUser_phone;
            if (_cursor.isNull(_cursorIndexOfUserPhone)) {
              _tmpUser_phone = null;
            } else {
              _tmpUser_phone = _cursor.getString(_cursorIndexOfUserPhone);
            }
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.toDate(_tmp);
            _item = new PhoneSearchHistory(_tmpUser_phone,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<PhoneSearchHistory>> getHistoryByEdit(final String editText) {
    // Prefix match: editText "138" becomes the pattern "138%", which matches "13800001111" but not
    // "01380". A % or _ in editText also acts as a wildcard, and a null editText makes the whole
    // pattern NULL, so no row matches.
    final String _sql = "SELECT * FROM phone_search_history WHERE user_phone LIKE  ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (editText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, editText);
    }
    // true tells RxRoom that this query runs in a transaction, to match the @Transaction on the
    // interface method.
    return RxRoom.createFlowable(__db, true, new String[]{"phone_search_history"}, new Callable<List<PhoneSearchHistory>>() {
      @Override
      public List<PhoneSearchHistory> call() throws Exception {
        // The read runs in its own transaction, which is marked successful only after every row is
        // mapped; endTransaction in the outer finally runs after the cursor is closed.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final List<PhoneSearchHistory> _result = new ArrayList<PhoneSearchHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PhoneSearchHistory _item;
              final String _tmpUser_phone;
              if (_cursor.isNull(_cursorIndexOfUserPhone)) {
                _tmpUser_phone = null;
              } else {
                _tmpUser_phone = _cursor.getString(_cursorIndexOfUserPhone);
              }
              final Date _tmpDate;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfDate);
              }
              _tmpDate = DateConverter.toDate(_tmp);
              _item = new PhoneSearchHistory(_tmpUser_phone,_tmpDate);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because DateConverter is called only through static methods, so no converter instance
  // has to be given to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
