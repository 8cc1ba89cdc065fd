/*
 * Room-style implementation of the phrase DAO. The constructor builds two statement adapters, and
 * both use bindPhrase to bind the eight columns in the same order. Each write method runs its work
 * inside one transaction and commits only if no step throws. Rows form a linked list through
 * previous_id and next_id, and delete rewires a row's neighbours before it removes the row.
 * observeAll returns a LiveData that the invalidation tracker refreshes whenever the phrases table
 * changes, and getAll exposes that same LiveData as a Flow.
 */
package phrase;

import android.database.Cursor;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import data.PhraseEntity;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements PhraseDao on the phrases table, in the form of the other DAO implementations.
 */
public final class PhraseDaoImpl implements PhraseDao {
  public final RoomDatabase __db;
  public final EntityInsertionAdapter<PhraseEntity> __insertionAdapterOfPhraseEntity;
  public final EntityDeletionOrUpdateAdapter<PhraseEntity> __updateAdapterOfPhraseEntity;

  public PhraseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhraseEntity = new EntityInsertionAdapter<PhraseEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites any row that has the same key. nullif(?, 0) binds NULL
        // instead of an id of 0.
        return "INSERT OR REPLACE INTO `phrases` (`id`,`text`,`describe`,`creation_time`,`modify_time`,`is_deleted`,`previous_id`,`next_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhraseEntity value) {
        bindPhrase(stmt, value);
      }
    };
    this.__updateAdapterOfPhraseEntity = new EntityDeletionOrUpdateAdapter<PhraseEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including id. Parameter 9 in the WHERE clause carries the
        // same id, so the matched row keeps its key.
        return "UPDATE OR ABORT `phrases` SET `id` = ?,`text` = ?,`describe` = ?,`creation_time` = ?,`modify_time` = ?,`is_deleted` = ?,`previous_id` = ?,`next_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhraseEntity value) {
        bindPhrase(stmt, value);
        // The WHERE parameter is the entity's own id, so this statement changes only the row that
        // already has that id.
        stmt.bindLong(9, value.id);
      }
    };
  }

  /**
   * Positions 1 to 8 follow the column order written in both queries, so a change to either column
   * list must be made here too. isDeleted is stored as 1 or 0.
   */
  static void bindPhrase(SupportSQLiteStatement stmt, PhraseEntity value) {
    stmt.bindLong(1, value.id);
    stmt.bindString(2, value.text);
    stmt.bindString(3, value.describe);
    stmt.bindLong(4, value.createTime);
    stmt.bindLong(5, value.modifyTime);
    stmt.bindLong(6, value.isDeleted ? 1 : 0);
    stmt.bindLong(7, value.previousId);
    stmt.bindLong(8, value.nextId);
  }

  @Override
  public void insertAll(final List<PhraseEntity> phrases) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If insertion fails partway,
      // setTransactionSuccessful is never reached and every row rolls back.
      __insertionAdapterOfPhraseEntity.insert(phrases);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<PhraseEntity> phrases) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows changed per entity. An entity whose id is not in the table
      // adds 0.
      final int _total = __updateAdapterOfPhraseEntity.handleMultiple(phrases);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PhraseEntity phrase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _id = __insertionAdapterOfPhraseEntity.insertAndReturnId(phrase);
      __db.setTransactionSuccessful();
      return _id;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PhraseEntity phrase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is 1 when a row with phrase.id existed and 0 when none did.
      final int _total = __updateAdapterOfPhraseEntity.handle(phrase);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // For example, take A(1)->B(2)->C(3) and call delete(2). The first statement sets A.next_id
      // to B's next, 3. The second sets C.previous_id to B's previous, 1. Then B is removed. The
      // subqueries read B's own row, so B must still exist when they run, and the DELETE has to
      // come last. If B is the head, whose previous is 0, C takes 0 and becomes the new head.
      for (String _sql : new String[]{
          "UPDATE phrases SET next_id = (SELECT next_id FROM phrases WHERE id = ?1) WHERE next_id = ?1",
          "UPDATE phrases SET previous_id = (SELECT previous_id FROM phrases WHERE id = ?1) WHERE previous_id = ?1",
          "DELETE FROM phrases WHERE id = ?1"}) {
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // All three statements use ?1 both in the subquery and in the WHERE, so one bound value
        // serves every place.
        _stmt.bindLong(1, id);
        _stmt.executeUpdateDelete();
      }
      // The relinking and the delete commit together or not at all, so the list is never left
      // half-linked.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PhraseEntity>> observeAll() {
    // The query object is acquired once for this LiveData and reused on every refresh. The
    // callable's finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from phrases", 0);
    // The false argument means the query does not run in a transaction. The tables array makes any
    // write to phrases, including the methods above, rerun the callable.
    return __db.getInvalidationTracker().createLiveData(new String[]{"phrases"}, false, new Callable<List<PhraseEntity>>() {
      @Override
      public List<PhraseEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run. A missing column throws here rather than
          // reading the wrong field.
          final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _text = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _describe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
          final int _modifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _isDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _previousId = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_id");
          final int _nextId = CursorUtil.getColumnIndexOrThrow(_cursor, "next_id");
          final List<PhraseEntity> _result = new ArrayList<PhraseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Any nonzero is_deleted reads as true, which matches the 1 or 0 that bindPhrase
            // writes. Rows come back in table order, not list order, and PhraseListSource follows
            // the links to restore list order.
            _result.add(new PhraseEntity(_cursor.getLong(_id), _cursor.getString(_text), _cursor.getString(_describe), _cursor.getLong(_createTime), _cursor.getLong(_modifyTime), _cursor.getInt(_isDeleted) != 0, _cursor.getLong(_previousId), _cursor.getLong(_nextId)));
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

  /** The same rows as {@link #observeAll()}, as a flow. */
  @Override
  public Flow<List<PhraseEntity>> getAll() {
    return FlowLiveDataConversions.asFlow(observeAll());
  }
}
