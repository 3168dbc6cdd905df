/*
 * Stores cases, albums and photos in a Room-backed SQLite database and reads them back, as the
 * concrete LocalDaoService that Kotlin coroutine callers suspend on. The constructor builds one
 * statement adapter for each write kind: replace-style inserts, deletes keyed by id, and full-row
 * updates. Each adapter binds entity getters to positional parameters, and list or object fields
 * go through the three converter fields, which the read paths apply in reverse. Each write method
 * runs its statement inside a begin/setTransactionSuccessful/end transaction within
 * CoroutinesRoom.execute. Each read acquires a pooled RoomSQLiteQuery, binds it on the caller's
 * thread, maps cursor rows to entities on Room's executor, and releases cursor and query in a
 * finally block. Tables are linked only through the string columns entityCasePrimaryId and
 * entityAlbumPrimaryId, matched by equality in the queries.
 */
package com.ixtator.publicsecurity.data.local.service;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtator.publicsecurity.customview.Orientation;
import com.ixtator.publicsecurity.data.local.model.EntityAlbum;
import com.ixtator.publicsecurity.data.local.model.EntityCase;
import com.ixtator.publicsecurity.data.local.model.EntityPhoto;
import com.ixtator.publicsecurity.data.local.model.EnumConverter;
import com.ixtator.publicsecurity.data.local.model.FloorPlanConverter;
import com.ixtator.publicsecurity.data.local.model.FloorPlanData;
import com.ixtator.publicsecurity.data.local.model.MissItem;
import com.ixtator.publicsecurity.data.local.model.MissItemConverter;
import com.ixtator.publicsecurity.data.remote.model.LsAlbum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each public method here takes a Continuation and returns Object, which is the Kotlin
 * suspend-function calling convention. The returned value is either the finished result or the
 * coroutine suspension marker from CoroutinesRoom.execute, so Java callers must not cast it to the
 * entity type directly. Every method that touches the database goes through the single __db
 * instance given to the constructor.
 */
public final class LocalDaoService_Impl implements LocalDaoService {
    /**
     * Shared by every adapter, statement and query below. The adapters are bound to this same
     * database at construction, so transactions begun on it in the write methods also cover the
     * statements those adapters run.
     */
    private final RoomDatabase __db;
    /**
     * Adapters that compile their INSERT once and reuse it across calls; insert(entity) binds the
     * entity through the adapter's bind method and executes it. They are assigned in the
     * constructor and never replaced, so they live as long as this object.
     */
    private final EntityInsertionAdapter<EntityAlbum> __insertionAdapterOfEntityAlbum;
    private final EntityInsertionAdapter<EntityCase> __insertionAdapterOfEntityCase;
    private final EntityInsertionAdapter<EntityPhoto> __insertionAdapterOfEntityPhoto;
    /**
     * Delete adapters bind only the id. handle(entity) runs the DELETE for that one entity, and
     * rows whose id does not match are untouched.
     */
    private final EntityDeletionOrUpdateAdapter<EntityAlbum> __deletionAdapterOfEntityAlbum;
    private final EntityDeletionOrUpdateAdapter<EntityCase> __deletionAdapterOfEntityCase;
    /**
     * Update adapters rewrite every column of the row whose id equals the entity's id. Because the
     * SET value and the WHERE value for id both come from getId(), these adapters cannot change a
     * row's id.
     */
    private final EntityDeletionOrUpdateAdapter<EntityCase> __updateAdapterOfEntityCase;
    private final EntityDeletionOrUpdateAdapter<EntityAlbum> __updateAdapterOfEntityAlbum;
    private final EntityDeletionOrUpdateAdapter<EntityPhoto> __updateAdapterOfEntityPhoto;
    /**
     * Converters are instantiated here rather than supplied by the database, and the anonymous
     * adapters reach them through LocalDaoService_Impl.this. That is why they are initialised at
     * declaration: field initialisers run before the constructor body creates the adapters that
     * read them.
     */
    private final FloorPlanConverter __floorPlanConverter = new FloorPlanConverter();
    private final EnumConverter __enumConverter = new EnumConverter();
    private final MissItemConverter __missItemConverter = new MissItemConverter();
    /**
     * Holds a reusable compiled DELETE for EntityPhoto by id. Callers must pair acquire() with
     * release() so the next call can reuse the statement instead of compiling a new one.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemovePhoto;

    /**
     * Returns an empty list because no converter instance has to be provided from outside. The
     * three converters this class uses are created as its own fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Only wires adapters to the given database; nothing is executed against it here. SQL text is
     * requested from createQuery when an adapter or statement is first used, so a typo in a query
     * string surfaces at the first call and not here.
     */
    public LocalDaoService_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Writes a full EntityCase row with twelve parameters. With INSERT OR REPLACE, a row that
        // clashes on a uniqueness constraint is deleted and the new row inserted in its place, so
        // calling insertCase twice with the same key leaves the second version rather than
        // failing.
        this.__insertionAdapterOfEntityCase = new EntityInsertionAdapter<EntityCase>(__db) {
            @Override
            public String createQuery() {
                // Column order in this string defines the parameter numbers used by bind below.
                // Adding, removing or reordering a column here requires the matching change to
                // every index in bind, or values land in the wrong columns.
                return "INSERT OR REPLACE INTO `EntityCase` (`id`,`caseId`,`userId`,`checkNumber`,`address`,`isSpecial`,`albumSize`,`caseUpdateDate`,`withinUpdateDate`,`floorPlanList`,`remoteAlbumList`,`placeName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EntityCase value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getCaseId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCaseId());
                }
                if (value.getUserId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUserId());
                }
                if (value.getCheckNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCheckNumber());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAddress());
                }
                // isSpecial is bound with bindString, so it is stored as text and read back with
                // getString in queryCase and queryCaseList. Any value written here comes back as
                // the same string, with no boolean conversion in between.
                if (value.isSpecial() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.isSpecial());
                }
                // albumSize has no null check, so the getter must return a number; it is widened
                // to long for bindLong. queryCase reads it back with getInt, so values beyond the
                // int range would not survive the round trip.
                statement.bindLong(7, value.getAlbumSize());
                if (value.getCaseUpdateDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCaseUpdateDate());
                }
                if (value.getWithinUpdateDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getWithinUpdateDate());
                }
                // The floor plan list is turned into a single string by the converter before
                // binding. A null result from the converter becomes SQL NULL, and toFloorPlanList
                // receives that null again on read.
                String _tmp = LocalDaoService_Impl.this.__floorPlanConverter.fromFloorPlanList(value.getFloorPlanList());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                // The remote album list shares the floor plan converter for serialisation, using
                // its fromRemoteAlbumList method. On read, toRemoteAlbumList reverses it into a
                // List of LsAlbum.
                String _tmp_1 = LocalDaoService_Impl.this.__floorPlanConverter.fromRemoteAlbumList(value.getRemoteAlbumList());
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_1);
                }
                if (value.getPlaceName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getPlaceName());
                }
            }
        };
        // Writes a full EntityAlbum row. Columns 7 to 12 are bound as longs from int getters
        // without null checks, and the two id-like strings in columns 1 and 2 accept null.
        this.__insertionAdapterOfEntityAlbum = new EntityInsertionAdapter<EntityAlbum>(__db) {
            @Override
            public String createQuery() {
                // The entityCasePrimaryId column is what queryAlbumList and queryAlbumCount filter
                // on. An album inserted with a null value there is never returned by those
                // queries, because a NULL never compares equal in SQL.
                return "INSERT OR REPLACE INTO `EntityAlbum` (`id`,`entityCasePrimaryId`,`lat`,`lng`,`floorPlanList`,`name`,`isWithIn`,`lock`,`size`,`haveUploaded`,`curUploadVersion`,`curVersionUploadSuccess`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EntityAlbum value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getEntityCasePrimaryId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getEntityCasePrimaryId());
                }
                if (value.getLat() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLat());
                }
                if (value.getLng() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLng());
                }
                // Same list conversion that the case adapter uses, applied to the album's own
                // floor plan list; the result goes to parameter 5 and becomes NULL when the
                // converter returns null.
                String _tmp = LocalDaoService_Impl.this.__floorPlanConverter.fromFloorPlanList(value.getFloorPlanList());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                if (value.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getName());
                }
                // isWithIn, lock, size, haveUploaded, curUploadVersion and curVersionUploadSuccess
                // are stored as integers. queryNotUploadAlbumList relies on lock and haveUploaded
                // holding 1 and 0 respectively to select rows, so values stored here decide which
                // albums it returns.
                statement.bindLong(7, value.isWithIn());
                statement.bindLong(8, value.getLock());
                statement.bindLong(9, value.getSize());
                statement.bindLong(10, value.getHaveUploaded());
                statement.bindLong(11, value.getCurUploadVersion());
                statement.bindLong(12, value.getCurVersionUploadSuccess());
            }
        };
        // Writes a full EntityPhoto row that links to its case and album through the two
        // primary-id string columns. Those links are the only thing tying a photo to an album, and
        // queryPhotoListByAlbumId and queryPhotoListByCase filter on them.
        this.__insertionAdapterOfEntityPhoto = new EntityInsertionAdapter<EntityPhoto>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `EntityPhoto` (`id`,`entityCasePrimaryId`,`entityAlbumPrimaryId`,`floorPlanData`,`photoContent`,`photoLocalUrl`,`orientation`,`missItem`,`isDefect`,`x`,`y`,`pointId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EntityPhoto value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getEntityCasePrimaryId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getEntityCasePrimaryId());
                }
                if (value.getEntityAlbumPrimaryId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getEntityAlbumPrimaryId());
                }
                // A single FloorPlanData is serialised with fromFloorPlan, not fromFloorPlanList.
                // queryPhotoListByAlbumIdAndFloorPlanData compares against a string made by this
                // same method, so the two must produce identical text for a photo to match.
                String _tmp = LocalDaoService_Impl.this.__floorPlanConverter.fromFloorPlan(value.getFloorPlanData());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (value.getPhotoContent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPhotoContent());
                }
                if (value.getPhotoLocalUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPhotoLocalUrl());
                }
                // The orientation is stored as an integer from the enum converter with no null
                // branch, and the converter's result is passed straight to bindLong. On read,
                // toOrientation maps the stored integer back.
                statement.bindLong(7, LocalDaoService_Impl.this.__enumConverter.fromOrientation(value.getOrientation()));
                // missItem goes through its own converter to a string or null; toMissItem is given
                // the same string or null when a photo is read.
                String _tmp_1 = LocalDaoService_Impl.this.__missItemConverter.fromMissItem(value.getMissItem());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                // isDefect is stored as an integer. x and y are floats widened to double for
                // bindDouble, and they are read back with getFloat. For example, 0.1f is bound as
                // 0.10000000149011612 and narrows back to 0.1f, so the value survives the round
                // trip.
                statement.bindLong(9, value.isDefect());
                statement.bindDouble(10, value.getX());
                statement.bindDouble(11, value.getY());
                if (value.getPointId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getPointId());
                }
            }
        };
        // Deletes the EntityCase row whose id matches the entity's id; the other fields of the
        // passed entity are ignored.
        this.__deletionAdapterOfEntityCase = new EntityDeletionOrUpdateAdapter<EntityCase>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `EntityCase` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EntityCase value) {
                // With a null id the statement becomes WHERE id = NULL, which SQL never evaluates
                // as true, so nothing is deleted and no error is raised.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
        // Same id-only delete for albums. Photos carrying this album's id in entityAlbumPrimaryId
        // are not touched by this statement.
        this.__deletionAdapterOfEntityAlbum = new EntityDeletionOrUpdateAdapter<EntityAlbum>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `EntityAlbum` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EntityAlbum value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
        // Rewrites every column of an existing case row. OR ABORT makes a constraint violation
        // abort this statement and raise an error instead of replacing anything, and the
        // surrounding transaction in updateCase then rolls back.
        this.__updateAdapterOfEntityCase = new EntityDeletionOrUpdateAdapter<EntityCase>(__db) {
            @Override
            public String createQuery() {
                // Thirteen parameters: twelve SET values in the same order as the insert, plus the
                // WHERE id. If no row has that id, the UPDATE changes zero rows and reports no
                // error, so updateCase does not create missing cases.
                return "UPDATE OR ABORT `EntityCase` SET `id` = ?,`caseId` = ?,`userId` = ?,`checkNumber` = ?,`address` = ?,`isSpecial` = ?,`albumSize` = ?,`caseUpdateDate` = ?,`withinUpdateDate` = ?,`floorPlanList` = ?,`remoteAlbumList` = ?,`placeName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EntityCase value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getCaseId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCaseId());
                }
                if (value.getUserId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUserId());
                }
                if (value.getCheckNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCheckNumber());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAddress());
                }
                if (value.isSpecial() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.isSpecial());
                }
                statement.bindLong(7, value.getAlbumSize());
                if (value.getCaseUpdateDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCaseUpdateDate());
                }
                if (value.getWithinUpdateDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getWithinUpdateDate());
                }
                String _tmp = LocalDaoService_Impl.this.__floorPlanConverter.fromFloorPlanList(value.getFloorPlanList());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                String _tmp_1 = LocalDaoService_Impl.this.__floorPlanConverter.fromRemoteAlbumList(value.getRemoteAlbumList());
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_1);
                }
                if (value.getPlaceName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getPlaceName());
                }
                // Parameter 13 is the WHERE id and repeats the value bound to parameter 1. With a
                // null id, no row matches and nothing is updated.
                if (value.getId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getId());
                }
            }
        };
        // Full-row update for albums, used by updateAlbum and updateAlbums. Because every column
        // is written, the caller must pass a fully populated entity; a field left at its default
        // overwrites the stored value.
        this.__updateAdapterOfEntityAlbum = new EntityDeletionOrUpdateAdapter<EntityAlbum>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `EntityAlbum` SET `id` = ?,`entityCasePrimaryId` = ?,`lat` = ?,`lng` = ?,`floorPlanList` = ?,`name` = ?,`isWithIn` = ?,`lock` = ?,`size` = ?,`haveUploaded` = ?,`curUploadVersion` = ?,`curVersionUploadSuccess` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EntityAlbum value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getEntityCasePrimaryId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getEntityCasePrimaryId());
                }
                if (value.getLat() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLat());
                }
                if (value.getLng() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLng());
                }
                String _tmp = LocalDaoService_Impl.this.__floorPlanConverter.fromFloorPlanList(value.getFloorPlanList());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                if (value.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getName());
                }
                statement.bindLong(7, value.isWithIn());
                statement.bindLong(8, value.getLock());
                statement.bindLong(9, value.getSize());
                statement.bindLong(10, value.getHaveUploaded());
                statement.bindLong(11, value.getCurUploadVersion());
                statement.bindLong(12, value.getCurVersionUploadSuccess());
                if (value.getId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getId());
                }
            }
        };
        // Full-row update for photos with the same thirteen-parameter layout. floorPlanData,
        // orientation and missItem go through the same converter calls as the insert, so stored
        // text stays comparable with what the insert wrote.
        this.__updateAdapterOfEntityPhoto = new EntityDeletionOrUpdateAdapter<EntityPhoto>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `EntityPhoto` SET `id` = ?,`entityCasePrimaryId` = ?,`entityAlbumPrimaryId` = ?,`floorPlanData` = ?,`photoContent` = ?,`photoLocalUrl` = ?,`orientation` = ?,`missItem` = ?,`isDefect` = ?,`x` = ?,`y` = ?,`pointId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EntityPhoto value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getEntityCasePrimaryId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getEntityCasePrimaryId());
                }
                if (value.getEntityAlbumPrimaryId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getEntityAlbumPrimaryId());
                }
                String _tmp = LocalDaoService_Impl.this.__floorPlanConverter.fromFloorPlan(value.getFloorPlanData());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (value.getPhotoContent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPhotoContent());
                }
                if (value.getPhotoLocalUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPhotoLocalUrl());
                }
                statement.bindLong(7, LocalDaoService_Impl.this.__enumConverter.fromOrientation(value.getOrientation()));
                String _tmp_1 = LocalDaoService_Impl.this.__missItemConverter.fromMissItem(value.getMissItem());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                statement.bindLong(9, value.isDefect());
                statement.bindDouble(10, value.getX());
                statement.bindDouble(11, value.getY());
                if (value.getPointId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getPointId());
                }
                if (value.getId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getId());
                }
            }
        };
        // Deletes a photo by id alone, without needing a whole EntityPhoto object; used by
        // removePhoto.
        this.__preparedStmtOfRemovePhoto = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM EntityPhoto WHERE id = ?";
            }
        };
    }

    /**
     * Inserts or replaces one case. The entity is captured by the Callable and bound only when
     * Room runs it, so changes the caller makes to the object before that point can still be
     * written.
     */
    @Override
    public Object insertCase(final EntityCase data, Continuation<? super Unit> continuation) {
        // The second argument, true, asks CoroutinesRoom to run the callable as a transaction on
        // Room's transaction executor, which keeps the write off the caller's thread.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Room's transaction pattern: begin, run, mark successful, then end in finally. If
                // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
                // change back.
                LocalDaoService_Impl.this.__db.beginTransaction();
                try {
                    LocalDaoService_Impl.this.__insertionAdapterOfEntityCase.insert(data);
                    // Must come after the write and before endTransaction; without this call,
                    // endTransaction discards the insert even though no exception occurred.
                    LocalDaoService_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both success and failure so the transaction is always closed;
                    // leaving it open would block later writes on this database.
                    LocalDaoService_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one album, with the same begin, success and end sequence as insertCase,
     * so a failed insert leaves the table unchanged.
     */
    @Override
    public Object insertAlbum(final EntityAlbum data, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LocalDaoService_Impl.this.__db.beginTransaction();
                try {
                    LocalDaoService_Impl.this.__insertionAdapterOfEntityAlbum.insert(data);
                    LocalDaoService_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocalDaoService_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one photo. Because the insert uses OR REPLACE, re-saving an edited photo
     * through this method also works as an overwrite, whereas updatePhoto only changes rows that
     * already exist.
     */
    @Override
    public Object insertPhoto(final EntityPhoto data, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LocalDaoService_Impl.this.__db.beginTransaction();
                try {
                    LocalDaoService_Impl.this.__insertionAdapterOfEntityPhoto.insert(data);
                    LocalDaoService_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocalDaoService_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes only the case row identified by data's id. This method issues no statement against
     * EntityAlbum or EntityPhoto.
     */
    @Override
    public Object deleteCase(final EntityCase data, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LocalDaoService_Impl.this.__db.beginTransaction();
                try {
                    LocalDaoService_Impl.this.__deletionAdapterOfEntityCase.handle(data);
                    LocalDaoService_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocalDaoService_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes only the album row identified by data's id, inside its own transaction.
     */
    @Override
    public Object deleteAlbum(final EntityAlbum data, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LocalDaoService_Impl.this.__db.beginTransaction();
                try {
                    LocalDaoService_Impl.this.__deletionAdapterOfEntityAlbum.handle(data);
                    LocalDaoService_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocalDaoService_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Overwrites an existing case row. The count of changed rows returned by handle is discarded,
     * so a caller cannot tell from this method whether any row matched.
     */
    @Override
    public Object updateCase(final EntityCase data, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LocalDaoService_Impl.this.__db.beginTransaction();
                try {
                    LocalDaoService_Impl.this.__updateAdapterOfEntityCase.handle(data);
                    LocalDaoService_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocalDaoService_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Overwrites an existing photo row by id. A photo not yet in the table is left absent, so new
     * photos go through insertPhoto.
     */
    @Override
    public Object updatePhoto(final EntityPhoto data, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LocalDaoService_Impl.this.__db.beginTransaction();
                try {
                    LocalDaoService_Impl.this.__updateAdapterOfEntityPhoto.handle(data);
                    LocalDaoService_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocalDaoService_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Single-album version of updateAlbums; it runs the same update adapter on one entity.
     */
    @Override
    public Object updateAlbum(final EntityAlbum data, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LocalDaoService_Impl.this.__db.beginTransaction();
                try {
                    LocalDaoService_Impl.this.__updateAdapterOfEntityAlbum.handle(data);
                    LocalDaoService_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocalDaoService_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Updates many albums in one transaction, so either all of the rows are written or, if any
     * update throws, none are kept. An empty list runs no statements and commits an empty
     * transaction.
     */
    @Override
    public Object updateAlbums(final List<EntityAlbum> albums, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LocalDaoService_Impl.this.__db.beginTransaction();
                try {
                    // handleMultiple runs the same compiled UPDATE once per album, rebinding all
                    // thirteen parameters each time. An album whose id matches no row is skipped
                    // silently, and the rest still update.
                    LocalDaoService_Impl.this.__updateAdapterOfEntityAlbum.handleMultiple(albums);
                    LocalDaoService_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocalDaoService_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes a photo by its id string. Unlike the entity-based methods, it uses the shared
     * prepared statement, so it needs no EntityPhoto instance.
     */
    @Override
    public Object removePhoto(final String entityPhotoId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquire takes the cached compiled statement when it is free. It must be released
                // in finally below, otherwise later calls cannot reuse it.
                SupportSQLiteStatement _stmt = LocalDaoService_Impl.this.__preparedStmtOfRemovePhoto.acquire();
                // The id is bound before the transaction starts. A null id binds SQL NULL, which
                // matches no row, so the call deletes nothing.
                if (entityPhotoId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, entityPhotoId);
                }
                LocalDaoService_Impl.this.__db.beginTransaction();
                try {
                    // executeUpdateDelete returns how many rows were deleted. The count is
                    // dropped, so removing a missing id looks the same to the caller as a
                    // successful delete.
                    _stmt.executeUpdateDelete();
                    LocalDaoService_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocalDaoService_Impl.this.__db.endTransaction();
                    // Released after endTransaction, inside the same finally, so the statement
                    // goes back to the shared slot whether the delete succeeded or threw.
                    LocalDaoService_Impl.this.__preparedStmtOfRemovePhoto.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Loads one case by id, or null when none exists. The query is acquired and bound here on the
     * calling thread, while the cursor work happens later inside the callable.
     */
    @Override
    public Object queryCase(final String id, Continuation<? super EntityCase> continuation) {
        // RoomSQLiteQuery.acquire takes a pooled query sized for one argument. After release in
        // finally, this object can be handed to another caller, so it must not be used after that
        // point.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EntityCase WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // The cancellation signal is handed to CoroutinesRoom.execute alongside the callable, so
        // cancelling the calling coroutine can interrupt the read.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction: a single SELECT is already consistent on its own, so only
        // writes use the transaction flag.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<EntityCase>() {
            @Override
            public EntityCase call() throws Exception {
                String _tmpId;
                String _tmpCaseId;
                String _tmpUserId;
                String _tmpCheckNumber;
                String _tmpAddress;
                String _tmpIsSpecial;
                String _tmpCaseUpdateDate;
                String _tmpWithinUpdateDate;
                String _tmpFloorPlanList;
                String _tmpRemoteAlbumList;
                String _tmpPlaceName;
                // Runs the bound query. The false argument asks DBUtil not to copy the cursor into
                // memory, so rows are read straight from the database cursor while it stays open.
                Cursor _cursor = DBUtil.query(LocalDaoService_Impl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once before reading rows.
                    // getColumnIndexOrThrow throws when a name is missing, so a renamed column
                    // fails loudly here rather than reading the wrong field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "caseId");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfCheckNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkNumber");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
                    int _cursorIndexOfAlbumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "albumSize");
                    int _cursorIndexOfCaseUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "caseUpdateDate");
                    int _cursorIndexOfWithinUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "withinUpdateDate");
                    int _cursorIndexOfFloorPlanList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorPlanList");
                    int _cursorIndexOfRemoteAlbumList = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAlbumList");
                    int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeName");
                    EntityCase _result = null;
                    // Only the first row is read. An empty cursor leaves _result null, which is
                    // how a missing case reaches the caller.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            String _tmpId2 = _cursor.getString(_cursorIndexOfId);
                            _tmpId = _tmpId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfCaseId)) {
                            _tmpCaseId = null;
                        } else {
                            String _tmpCaseId2 = _cursor.getString(_cursorIndexOfCaseId);
                            _tmpCaseId = _tmpCaseId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            String _tmpUserId2 = _cursor.getString(_cursorIndexOfUserId);
                            _tmpUserId = _tmpUserId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfCheckNumber)) {
                            _tmpCheckNumber = null;
                        } else {
                            String _tmpCheckNumber2 = _cursor.getString(_cursorIndexOfCheckNumber);
                            _tmpCheckNumber = _tmpCheckNumber2;
                        }
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            String _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress);
                            _tmpAddress = _tmpAddress2;
                        }
                        if (_cursor.isNull(_cursorIndexOfIsSpecial)) {
                            _tmpIsSpecial = null;
                        } else {
                            String _tmpIsSpecial2 = _cursor.getString(_cursorIndexOfIsSpecial);
                            _tmpIsSpecial = _tmpIsSpecial2;
                        }
                        // albumSize is read with getInt and no null check. Cursor leaves the
                        // result for a NULL value implementation-defined, so this column is
                        // expected to always hold a number, which the insert's bindLong ensures.
                        int _tmpAlbumSize = _cursor.getInt(_cursorIndexOfAlbumSize);
                        if (_cursor.isNull(_cursorIndexOfCaseUpdateDate)) {
                            _tmpCaseUpdateDate = null;
                        } else {
                            String _tmpCaseUpdateDate2 = _cursor.getString(_cursorIndexOfCaseUpdateDate);
                            _tmpCaseUpdateDate = _tmpCaseUpdateDate2;
                        }
                        if (_cursor.isNull(_cursorIndexOfWithinUpdateDate)) {
                            _tmpWithinUpdateDate = null;
                        } else {
                            String _tmpWithinUpdateDate2 = _cursor.getString(_cursorIndexOfWithinUpdateDate);
                            _tmpWithinUpdateDate = _tmpWithinUpdateDate2;
                        }
                        if (_cursor.isNull(_cursorIndexOfFloorPlanList)) {
                            _tmpFloorPlanList = null;
                        } else {
                            String _tmpFloorPlanList2 = _cursor.getString(_cursorIndexOfFloorPlanList);
                            _tmpFloorPlanList = _tmpFloorPlanList2;
                        }
                        // toFloorPlanList is called even when the column was NULL, so the
                        // converter receives null and decides what list, or null, the entity
                        // holds.
                        List<FloorPlanData> _tmpFloorPlanList3 = LocalDaoService_Impl.this.__floorPlanConverter.toFloorPlanList(_tmpFloorPlanList);
                        if (_cursor.isNull(_cursorIndexOfRemoteAlbumList)) {
                            _tmpRemoteAlbumList = null;
                        } else {
                            String _tmpRemoteAlbumList2 = _cursor.getString(_cursorIndexOfRemoteAlbumList);
                            _tmpRemoteAlbumList = _tmpRemoteAlbumList2;
                        }
                        List<LsAlbum> _tmpRemoteAlbumList3 = LocalDaoService_Impl.this.__floorPlanConverter.toRemoteAlbumList(_tmpRemoteAlbumList);
                        if (_cursor.isNull(_cursorIndexOfPlaceName)) {
                            _tmpPlaceName = null;
                        } else {
                            String _tmpPlaceName2 = _cursor.getString(_cursorIndexOfPlaceName);
                            _tmpPlaceName = _tmpPlaceName2;
                        }
                        // Constructor arguments are positional and must follow EntityCase's
                        // parameter order exactly. Two adjacent String parameters swapped here
                        // would still compile but store fields in the wrong places.
                        _result = new EntityCase(_tmpId, _tmpCaseId, _tmpUserId, _tmpCheckNumber, _tmpAddress, _tmpIsSpecial, _tmpAlbumSize, _tmpCaseUpdateDate, _tmpWithinUpdateDate, _tmpFloorPlanList3, _tmpRemoteAlbumList3, _tmpPlaceName);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and then releasing the query returns both resources
                    // whether mapping succeeded or threw, for example on a converter exception.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every case whose userId equals the given value, in the order SQLite yields rows,
     * since the query has no ORDER BY. A null userId matches no rows and gives an empty list.
     */
    @Override
    public Object queryCaseList(final String userId, Continuation<? super List<EntityCase>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EntityCase WHERE userId = ?", 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<EntityCase>>() {
            @Override
            public List<EntityCase> call() throws Exception {
                String _tmpId;
                String _tmpCaseId;
                String _tmpUserId;
                String _tmpCheckNumber;
                String _tmpAddress;
                String _tmpIsSpecial;
                String _tmpCaseUpdateDate;
                String _tmpWithinUpdateDate;
                String _tmpFloorPlanList;
                String _tmpRemoteAlbumList;
                String _tmpPlaceName;
                Cursor _cursor = DBUtil.query(LocalDaoService_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "caseId");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfCheckNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkNumber");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
                    int _cursorIndexOfAlbumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "albumSize");
                    int _cursorIndexOfCaseUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "caseUpdateDate");
                    int _cursorIndexOfWithinUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "withinUpdateDate");
                    int _cursorIndexOfFloorPlanList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorPlanList");
                    int _cursorIndexOfRemoteAlbumList = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAlbumList");
                    int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeName");
                    // The list is pre-sized with getCount so it does not regrow while rows are
                    // added. The result is never null; with no matches it is an empty list.
                    List<EntityCase> _result = new ArrayList<>(_cursor.getCount());
                    // Each string temporary declared above the loop is assigned on every row
                    // through one branch or the other, so no value carries over from the previous
                    // row.
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            String _tmpId2 = _cursor.getString(_cursorIndexOfId);
                            _tmpId = _tmpId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfCaseId)) {
                            _tmpCaseId = null;
                        } else {
                            String _tmpCaseId2 = _cursor.getString(_cursorIndexOfCaseId);
                            _tmpCaseId = _tmpCaseId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            String _tmpUserId2 = _cursor.getString(_cursorIndexOfUserId);
                            _tmpUserId = _tmpUserId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfCheckNumber)) {
                            _tmpCheckNumber = null;
                        } else {
                            String _tmpCheckNumber2 = _cursor.getString(_cursorIndexOfCheckNumber);
                            _tmpCheckNumber = _tmpCheckNumber2;
                        }
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            String _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress);
                            _tmpAddress = _tmpAddress2;
                        }
                        if (_cursor.isNull(_cursorIndexOfIsSpecial)) {
                            _tmpIsSpecial = null;
                        } else {
                            String _tmpIsSpecial2 = _cursor.getString(_cursorIndexOfIsSpecial);
                            _tmpIsSpecial = _tmpIsSpecial2;
                        }
                        int _tmpAlbumSize = _cursor.getInt(_cursorIndexOfAlbumSize);
                        if (_cursor.isNull(_cursorIndexOfCaseUpdateDate)) {
                            _tmpCaseUpdateDate = null;
                        } else {
                            String _tmpCaseUpdateDate2 = _cursor.getString(_cursorIndexOfCaseUpdateDate);
                            _tmpCaseUpdateDate = _tmpCaseUpdateDate2;
                        }
                        if (_cursor.isNull(_cursorIndexOfWithinUpdateDate)) {
                            _tmpWithinUpdateDate = null;
                        } else {
                            String _tmpWithinUpdateDate2 = _cursor.getString(_cursorIndexOfWithinUpdateDate);
                            _tmpWithinUpdateDate = _tmpWithinUpdateDate2;
                        }
                        if (_cursor.isNull(_cursorIndexOfFloorPlanList)) {
                            _tmpFloorPlanList = null;
                        } else {
                            String _tmpFloorPlanList2 = _cursor.getString(_cursorIndexOfFloorPlanList);
                            _tmpFloorPlanList = _tmpFloorPlanList2;
                        }
                        List<FloorPlanData> _tmpFloorPlanList3 = LocalDaoService_Impl.this.__floorPlanConverter.toFloorPlanList(_tmpFloorPlanList);
                        if (_cursor.isNull(_cursorIndexOfRemoteAlbumList)) {
                            _tmpRemoteAlbumList = null;
                        } else {
                            String _tmpRemoteAlbumList2 = _cursor.getString(_cursorIndexOfRemoteAlbumList);
                            _tmpRemoteAlbumList = _tmpRemoteAlbumList2;
                        }
                        List<LsAlbum> _tmpRemoteAlbumList3 = LocalDaoService_Impl.this.__floorPlanConverter.toRemoteAlbumList(_tmpRemoteAlbumList);
                        if (_cursor.isNull(_cursorIndexOfPlaceName)) {
                            _tmpPlaceName = null;
                        } else {
                            String _tmpPlaceName2 = _cursor.getString(_cursorIndexOfPlaceName);
                            _tmpPlaceName = _tmpPlaceName2;
                        }
                        // A fresh EntityCase per row, built with the same positional order as
                        // queryCase. Both methods must change together if the entity's constructor
                        // changes.
                        EntityCase _item = new EntityCase(_tmpId, _tmpCaseId, _tmpUserId, _tmpCheckNumber, _tmpAddress, _tmpIsSpecial, _tmpAlbumSize, _tmpCaseUpdateDate, _tmpWithinUpdateDate, _tmpFloorPlanList3, _tmpRemoteAlbumList3, _tmpPlaceName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Finds the photos of one album that also have one particular floor plan. The floor plan is
     * matched by comparing serialised text, not by structure.
     */
    @Override
    public Object queryPhotoListByAlbumIdAndFloorPlanData(final String albumId, final FloorPlanData floorPlanData, Continuation<? super List<EntityPhoto>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EntityPhoto WHERE entityAlbumPrimaryId = ? AND floorPlanData = ?", 2);
        if (albumId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, albumId);
        }
        // The FloorPlanData argument is serialised with the same fromFloorPlan call the photo
        // adapters use. A row matches only if the stored string is identical character for
        // character, so two equal floor plans that serialise differently would not match.
        String _tmp = this.__floorPlanConverter.fromFloorPlan(floorPlanData);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        // Same non-transactional, cancellable read pattern as the case queries; the two bound
        // arguments are already fixed in _statement before the callable runs.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<EntityPhoto>>() {
            @Override
            public List<EntityPhoto> call() throws Exception {
                String _tmpId;
                String _tmpEntityCasePrimaryId;
                String _tmpEntityAlbumPrimaryId;
                String _tmpFloorPlanData;
                String _tmpPhotoContent;
                String _tmpPhotoLocalUrl;
                String _tmpMissItem;
                String _tmpPointId;
                Cursor _cursor = DBUtil.query(LocalDaoService_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfEntityCasePrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityCasePrimaryId");
                    int _cursorIndexOfEntityAlbumPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityAlbumPrimaryId");
                    int _cursorIndexOfFloorPlanData = CursorUtil.getColumnIndexOrThrow(_cursor, "floorPlanData");
                    int _cursorIndexOfPhotoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "photoContent");
                    int _cursorIndexOfPhotoLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoLocalUrl");
                    int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    int _cursorIndexOfMissItem = CursorUtil.getColumnIndexOrThrow(_cursor, "missItem");
                    int _cursorIndexOfIsDefect = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefect");
                    int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
                    List<EntityPhoto> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            String _tmpId2 = _cursor.getString(_cursorIndexOfId);
                            _tmpId = _tmpId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfEntityCasePrimaryId)) {
                            _tmpEntityCasePrimaryId = null;
                        } else {
                            String _tmpEntityCasePrimaryId2 = _cursor.getString(_cursorIndexOfEntityCasePrimaryId);
                            _tmpEntityCasePrimaryId = _tmpEntityCasePrimaryId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfEntityAlbumPrimaryId)) {
                            _tmpEntityAlbumPrimaryId = null;
                        } else {
                            String _tmpEntityAlbumPrimaryId2 = _cursor.getString(_cursorIndexOfEntityAlbumPrimaryId);
                            _tmpEntityAlbumPrimaryId = _tmpEntityAlbumPrimaryId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfFloorPlanData)) {
                            _tmpFloorPlanData = null;
                        } else {
                            String _tmpFloorPlanData2 = _cursor.getString(_cursorIndexOfFloorPlanData);
                            _tmpFloorPlanData = _tmpFloorPlanData2;
                        }
                        // toFloorPlan turns the stored text, or null, back into a single
                        // FloorPlanData, mirroring fromFloorPlan on the write side.
                        FloorPlanData _tmpFloorPlanData3 = LocalDaoService_Impl.this.__floorPlanConverter.toFloorPlan(_tmpFloorPlanData);
                        if (_cursor.isNull(_cursorIndexOfPhotoContent)) {
                            _tmpPhotoContent = null;
                        } else {
                            String _tmpPhotoContent2 = _cursor.getString(_cursorIndexOfPhotoContent);
                            _tmpPhotoContent = _tmpPhotoContent2;
                        }
                        if (_cursor.isNull(_cursorIndexOfPhotoLocalUrl)) {
                            _tmpPhotoLocalUrl = null;
                        } else {
                            String _tmpPhotoLocalUrl2 = _cursor.getString(_cursorIndexOfPhotoLocalUrl);
                            _tmpPhotoLocalUrl = _tmpPhotoLocalUrl2;
                        }
                        // The orientation column is read as an int with no null check and passed
                        // to toOrientation. It relies on the insert always binding a number for
                        // this column.
                        int _tmp = _cursor.getInt(_cursorIndexOfOrientation);
                        Orientation _tmpOrientation = LocalDaoService_Impl.this.__enumConverter.toOrientation(_tmp);
                        if (_cursor.isNull(_cursorIndexOfMissItem)) {
                            _tmpMissItem = null;
                        } else {
                            String _tmpMissItem2 = _cursor.getString(_cursorIndexOfMissItem);
                            _tmpMissItem = _tmpMissItem2;
                        }
                        // missItem is rebuilt by its converter from text or null, the reverse of
                        // fromMissItem on write.
                        MissItem _tmpMissItem3 = LocalDaoService_Impl.this.__missItemConverter.toMissItem(_tmpMissItem);
                        int _tmpIsDefect = _cursor.getInt(_cursorIndexOfIsDefect);
                        // x and y are read as floats, narrowing the doubles that bindDouble
                        // stored. Values written from float getters come back unchanged.
                        float _tmpX = _cursor.getFloat(_cursorIndexOfX);
                        float _tmpY = _cursor.getFloat(_cursorIndexOfY);
                        if (_cursor.isNull(_cursorIndexOfPointId)) {
                            _tmpPointId = null;
                        } else {
                            String _tmpPointId2 = _cursor.getString(_cursorIndexOfPointId);
                            _tmpPointId = _tmpPointId2;
                        }
                        EntityPhoto _item = new EntityPhoto(_tmpId, _tmpEntityCasePrimaryId, _tmpEntityAlbumPrimaryId, _tmpFloorPlanData3, _tmpPhotoContent, _tmpPhotoLocalUrl, _tmpOrientation, _tmpMissItem3, _tmpIsDefect, _tmpX, _tmpY, _tmpPointId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns all photos whose entityAlbumPrimaryId equals albumId, regardless of floor plan. A
     * null albumId matches no rows and gives an empty list.
     */
    @Override
    public Object queryPhotoListByAlbumId(final String albumId, Continuation<? super List<EntityPhoto>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EntityPhoto WHERE entityAlbumPrimaryId = ?", 1);
        if (albumId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, albumId);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<EntityPhoto>>() {
            @Override
            public List<EntityPhoto> call() throws Exception {
                String _tmpId;
                String _tmpEntityCasePrimaryId;
                String _tmpEntityAlbumPrimaryId;
                String _tmpFloorPlanData;
                String _tmpPhotoContent;
                String _tmpPhotoLocalUrl;
                String _tmpMissItem;
                String _tmpPointId;
                Cursor _cursor = DBUtil.query(LocalDaoService_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfEntityCasePrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityCasePrimaryId");
                    int _cursorIndexOfEntityAlbumPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityAlbumPrimaryId");
                    int _cursorIndexOfFloorPlanData = CursorUtil.getColumnIndexOrThrow(_cursor, "floorPlanData");
                    int _cursorIndexOfPhotoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "photoContent");
                    int _cursorIndexOfPhotoLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoLocalUrl");
                    int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    int _cursorIndexOfMissItem = CursorUtil.getColumnIndexOrThrow(_cursor, "missItem");
                    int _cursorIndexOfIsDefect = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefect");
                    int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
                    List<EntityPhoto> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            String _tmpId2 = _cursor.getString(_cursorIndexOfId);
                            _tmpId = _tmpId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfEntityCasePrimaryId)) {
                            _tmpEntityCasePrimaryId = null;
                        } else {
                            String _tmpEntityCasePrimaryId2 = _cursor.getString(_cursorIndexOfEntityCasePrimaryId);
                            _tmpEntityCasePrimaryId = _tmpEntityCasePrimaryId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfEntityAlbumPrimaryId)) {
                            _tmpEntityAlbumPrimaryId = null;
                        } else {
                            String _tmpEntityAlbumPrimaryId2 = _cursor.getString(_cursorIndexOfEntityAlbumPrimaryId);
                            _tmpEntityAlbumPrimaryId = _tmpEntityAlbumPrimaryId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfFloorPlanData)) {
                            _tmpFloorPlanData = null;
                        } else {
                            String _tmpFloorPlanData2 = _cursor.getString(_cursorIndexOfFloorPlanData);
                            _tmpFloorPlanData = _tmpFloorPlanData2;
                        }
                        FloorPlanData _tmpFloorPlanData3 = LocalDaoService_Impl.this.__floorPlanConverter.toFloorPlan(_tmpFloorPlanData);
                        if (_cursor.isNull(_cursorIndexOfPhotoContent)) {
                            _tmpPhotoContent = null;
                        } else {
                            String _tmpPhotoContent2 = _cursor.getString(_cursorIndexOfPhotoContent);
                            _tmpPhotoContent = _tmpPhotoContent2;
                        }
                        if (_cursor.isNull(_cursorIndexOfPhotoLocalUrl)) {
                            _tmpPhotoLocalUrl = null;
                        } else {
                            String _tmpPhotoLocalUrl2 = _cursor.getString(_cursorIndexOfPhotoLocalUrl);
                            _tmpPhotoLocalUrl = _tmpPhotoLocalUrl2;
                        }
                        int _tmp = _cursor.getInt(_cursorIndexOfOrientation);
                        Orientation _tmpOrientation = LocalDaoService_Impl.this.__enumConverter.toOrientation(_tmp);
                        if (_cursor.isNull(_cursorIndexOfMissItem)) {
                            _tmpMissItem = null;
                        } else {
                            String _tmpMissItem2 = _cursor.getString(_cursorIndexOfMissItem);
                            _tmpMissItem = _tmpMissItem2;
                        }
                        MissItem _tmpMissItem3 = LocalDaoService_Impl.this.__missItemConverter.toMissItem(_tmpMissItem);
                        int _tmpIsDefect = _cursor.getInt(_cursorIndexOfIsDefect);
                        float _tmpX = _cursor.getFloat(_cursorIndexOfX);
                        float _tmpY = _cursor.getFloat(_cursorIndexOfY);
                        if (_cursor.isNull(_cursorIndexOfPointId)) {
                            _tmpPointId = null;
                        } else {
                            String _tmpPointId2 = _cursor.getString(_cursorIndexOfPointId);
                            _tmpPointId = _tmpPointId2;
                        }
                        EntityPhoto _item = new EntityPhoto(_tmpId, _tmpEntityCasePrimaryId, _tmpEntityAlbumPrimaryId, _tmpFloorPlanData3, _tmpPhotoContent, _tmpPhotoLocalUrl, _tmpOrientation, _tmpMissItem3, _tmpIsDefect, _tmpX, _tmpY, _tmpPointId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns all photos linked to a case through entityCasePrimaryId, across every album of that
     * case. The row mapping is the same as in the two album-based photo queries.
     */
    @Override
    public Object queryPhotoListByCase(final String casePrimaryId, Continuation<? super List<EntityPhoto>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EntityPhoto WHERE entityCasePrimaryId = ?", 1);
        if (casePrimaryId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, casePrimaryId);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<EntityPhoto>>() {
            @Override
            public List<EntityPhoto> call() throws Exception {
                String _tmpId;
                String _tmpEntityCasePrimaryId;
                String _tmpEntityAlbumPrimaryId;
                String _tmpFloorPlanData;
                String _tmpPhotoContent;
                String _tmpPhotoLocalUrl;
                String _tmpMissItem;
                String _tmpPointId;
                Cursor _cursor = DBUtil.query(LocalDaoService_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfEntityCasePrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityCasePrimaryId");
                    int _cursorIndexOfEntityAlbumPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityAlbumPrimaryId");
                    int _cursorIndexOfFloorPlanData = CursorUtil.getColumnIndexOrThrow(_cursor, "floorPlanData");
                    int _cursorIndexOfPhotoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "photoContent");
                    int _cursorIndexOfPhotoLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoLocalUrl");
                    int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    int _cursorIndexOfMissItem = CursorUtil.getColumnIndexOrThrow(_cursor, "missItem");
                    int _cursorIndexOfIsDefect = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefect");
                    int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
                    List<EntityPhoto> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            String _tmpId2 = _cursor.getString(_cursorIndexOfId);
                            _tmpId = _tmpId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfEntityCasePrimaryId)) {
                            _tmpEntityCasePrimaryId = null;
                        } else {
                            String _tmpEntityCasePrimaryId2 = _cursor.getString(_cursorIndexOfEntityCasePrimaryId);
                            _tmpEntityCasePrimaryId = _tmpEntityCasePrimaryId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfEntityAlbumPrimaryId)) {
                            _tmpEntityAlbumPrimaryId = null;
                        } else {
                            String _tmpEntityAlbumPrimaryId2 = _cursor.getString(_cursorIndexOfEntityAlbumPrimaryId);
                            _tmpEntityAlbumPrimaryId = _tmpEntityAlbumPrimaryId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfFloorPlanData)) {
                            _tmpFloorPlanData = null;
                        } else {
                            String _tmpFloorPlanData2 = _cursor.getString(_cursorIndexOfFloorPlanData);
                            _tmpFloorPlanData = _tmpFloorPlanData2;
                        }
                        FloorPlanData _tmpFloorPlanData3 = LocalDaoService_Impl.this.__floorPlanConverter.toFloorPlan(_tmpFloorPlanData);
                        if (_cursor.isNull(_cursorIndexOfPhotoContent)) {
                            _tmpPhotoContent = null;
                        } else {
                            String _tmpPhotoContent2 = _cursor.getString(_cursorIndexOfPhotoContent);
                            _tmpPhotoContent = _tmpPhotoContent2;
                        }
                        if (_cursor.isNull(_cursorIndexOfPhotoLocalUrl)) {
                            _tmpPhotoLocalUrl = null;
                        } else {
                            String _tmpPhotoLocalUrl2 = _cursor.getString(_cursorIndexOfPhotoLocalUrl);
                            _tmpPhotoLocalUrl = _tmpPhotoLocalUrl2;
                        }
                        int _tmp = _cursor.getInt(_cursorIndexOfOrientation);
                        Orientation _tmpOrientation = LocalDaoService_Impl.this.__enumConverter.toOrientation(_tmp);
                        if (_cursor.isNull(_cursorIndexOfMissItem)) {
                            _tmpMissItem = null;
                        } else {
                            String _tmpMissItem2 = _cursor.getString(_cursorIndexOfMissItem);
                            _tmpMissItem = _tmpMissItem2;
                        }
                        MissItem _tmpMissItem3 = LocalDaoService_Impl.this.__missItemConverter.toMissItem(_tmpMissItem);
                        int _tmpIsDefect = _cursor.getInt(_cursorIndexOfIsDefect);
                        float _tmpX = _cursor.getFloat(_cursorIndexOfX);
                        float _tmpY = _cursor.getFloat(_cursorIndexOfY);
                        if (_cursor.isNull(_cursorIndexOfPointId)) {
                            _tmpPointId = null;
                        } else {
                            String _tmpPointId2 = _cursor.getString(_cursorIndexOfPointId);
                            _tmpPointId = _tmpPointId2;
                        }
                        EntityPhoto _item = new EntityPhoto(_tmpId, _tmpEntityCasePrimaryId, _tmpEntityAlbumPrimaryId, _tmpFloorPlanData3, _tmpPhotoContent, _tmpPhotoLocalUrl, _tmpOrientation, _tmpMissItem3, _tmpIsDefect, _tmpX, _tmpY, _tmpPointId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts albums that belong to a case. COUNT always yields exactly one row, so the result is a
     * number, 0 when the case has no albums, including when casePrimaryId is null.
     */
    @Override
    public Object queryAlbumCount(final String casePrimaryId, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM EntityAlbum WHERE entityCasePrimaryId = ?", 1);
        if (casePrimaryId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, casePrimaryId);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(LocalDaoService_Impl.this.__db, _statement, false, null);
                try {
                    // _result stays null only if the cursor has no row or column 0 is NULL.
                    // Neither happens for a COUNT query, but the return type is a nullable
                    // Integer.
                    Integer _result = null;
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Loads one album by id, or null when no row matches. Like queryCase, it reads only the first
     * row.
     */
    @Override
    public Object queryAlbum(final String albumId, Continuation<? super EntityAlbum> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EntityAlbum WHERE id = ?", 1);
        if (albumId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, albumId);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<EntityAlbum>() {
            @Override
            public EntityAlbum call() throws Exception {
                String _tmpId;
                String _tmpEntityCasePrimaryId;
                String _tmpLat;
                String _tmpLng;
                String _tmpFloorPlanList;
                String _tmpName;
                Cursor _cursor = DBUtil.query(LocalDaoService_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfEntityCasePrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityCasePrimaryId");
                    int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    int _cursorIndexOfFloorPlanList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorPlanList");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfIsWithIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isWithIn");
                    int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfHaveUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "haveUploaded");
                    int _cursorIndexOfCurUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "curUploadVersion");
                    int _cursorIndexOfCurVersionUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "curVersionUploadSuccess");
                    EntityAlbum _result = null;
                    // When no row exists, none of the temporaries are assigned and _result stays
                    // null, which is what the caller receives.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            String _tmpId2 = _cursor.getString(_cursorIndexOfId);
                            _tmpId = _tmpId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfEntityCasePrimaryId)) {
                            _tmpEntityCasePrimaryId = null;
                        } else {
                            String _tmpEntityCasePrimaryId2 = _cursor.getString(_cursorIndexOfEntityCasePrimaryId);
                            _tmpEntityCasePrimaryId = _tmpEntityCasePrimaryId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfLat)) {
                            _tmpLat = null;
                        } else {
                            String _tmpLat2 = _cursor.getString(_cursorIndexOfLat);
                            _tmpLat = _tmpLat2;
                        }
                        if (_cursor.isNull(_cursorIndexOfLng)) {
                            _tmpLng = null;
                        } else {
                            String _tmpLng2 = _cursor.getString(_cursorIndexOfLng);
                            _tmpLng = _tmpLng2;
                        }
                        if (_cursor.isNull(_cursorIndexOfFloorPlanList)) {
                            _tmpFloorPlanList = null;
                        } else {
                            String _tmpFloorPlanList2 = _cursor.getString(_cursorIndexOfFloorPlanList);
                            _tmpFloorPlanList = _tmpFloorPlanList2;
                        }
                        List<FloorPlanData> _tmpFloorPlanList3 = LocalDaoService_Impl.this.__floorPlanConverter.toFloorPlanList(_tmpFloorPlanList);
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            String _tmpName2 = _cursor.getString(_cursorIndexOfName);
                            _tmpName = _tmpName2;
                        }
                        // Six integer columns are read with getInt and no null checks. These
                        // columns rely on the album adapters, which always bind numbers for them.
                        int _tmpIsWithIn = _cursor.getInt(_cursorIndexOfIsWithIn);
                        int _tmpLock = _cursor.getInt(_cursorIndexOfLock);
                        int _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                        int _tmpHaveUploaded = _cursor.getInt(_cursorIndexOfHaveUploaded);
                        int _tmpCurUploadVersion = _cursor.getInt(_cursorIndexOfCurUploadVersion);
                        int _tmpCurVersionUploadSuccess = _cursor.getInt(_cursorIndexOfCurVersionUploadSuccess);
                        _result = new EntityAlbum(_tmpId, _tmpEntityCasePrimaryId, _tmpLat, _tmpLng, _tmpFloorPlanList3, _tmpName, _tmpIsWithIn, _tmpLock, _tmpSize, _tmpHaveUploaded, _tmpCurUploadVersion, _tmpCurVersionUploadSuccess);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every album of one case, matched on entityCasePrimaryId. Rows are mapped field for
     * field like queryAlbum but collected into a list that is empty, never null, when nothing
     * matches.
     */
    @Override
    public Object queryAlbumList(final String casePrimaryId, Continuation<? super List<EntityAlbum>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EntityAlbum WHERE entityCasePrimaryId = ?", 1);
        if (casePrimaryId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, casePrimaryId);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<EntityAlbum>>() {
            @Override
            public List<EntityAlbum> call() throws Exception {
                String _tmpId;
                String _tmpEntityCasePrimaryId;
                String _tmpLat;
                String _tmpLng;
                String _tmpFloorPlanList;
                String _tmpName;
                Cursor _cursor = DBUtil.query(LocalDaoService_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfEntityCasePrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityCasePrimaryId");
                    int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    int _cursorIndexOfFloorPlanList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorPlanList");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfIsWithIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isWithIn");
                    int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfHaveUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "haveUploaded");
                    int _cursorIndexOfCurUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "curUploadVersion");
                    int _cursorIndexOfCurVersionUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "curVersionUploadSuccess");
                    List<EntityAlbum> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            String _tmpId2 = _cursor.getString(_cursorIndexOfId);
                            _tmpId = _tmpId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfEntityCasePrimaryId)) {
                            _tmpEntityCasePrimaryId = null;
                        } else {
                            String _tmpEntityCasePrimaryId2 = _cursor.getString(_cursorIndexOfEntityCasePrimaryId);
                            _tmpEntityCasePrimaryId = _tmpEntityCasePrimaryId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfLat)) {
                            _tmpLat = null;
                        } else {
                            String _tmpLat2 = _cursor.getString(_cursorIndexOfLat);
                            _tmpLat = _tmpLat2;
                        }
                        if (_cursor.isNull(_cursorIndexOfLng)) {
                            _tmpLng = null;
                        } else {
                            String _tmpLng2 = _cursor.getString(_cursorIndexOfLng);
                            _tmpLng = _tmpLng2;
                        }
                        if (_cursor.isNull(_cursorIndexOfFloorPlanList)) {
                            _tmpFloorPlanList = null;
                        } else {
                            String _tmpFloorPlanList2 = _cursor.getString(_cursorIndexOfFloorPlanList);
                            _tmpFloorPlanList = _tmpFloorPlanList2;
                        }
                        List<FloorPlanData> _tmpFloorPlanList3 = LocalDaoService_Impl.this.__floorPlanConverter.toFloorPlanList(_tmpFloorPlanList);
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            String _tmpName2 = _cursor.getString(_cursorIndexOfName);
                            _tmpName = _tmpName2;
                        }
                        int _tmpIsWithIn = _cursor.getInt(_cursorIndexOfIsWithIn);
                        int _tmpLock = _cursor.getInt(_cursorIndexOfLock);
                        int _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                        int _tmpHaveUploaded = _cursor.getInt(_cursorIndexOfHaveUploaded);
                        int _tmpCurUploadVersion = _cursor.getInt(_cursorIndexOfCurUploadVersion);
                        int _tmpCurVersionUploadSuccess = _cursor.getInt(_cursorIndexOfCurVersionUploadSuccess);
                        EntityAlbum _item = new EntityAlbum(_tmpId, _tmpEntityCasePrimaryId, _tmpLat, _tmpLng, _tmpFloorPlanList3, _tmpName, _tmpIsWithIn, _tmpLock, _tmpSize, _tmpHaveUploaded, _tmpCurUploadVersion, _tmpCurVersionUploadSuccess);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns albums where haveUploaded is 0 and lock is 1, across all cases. For example, an
     * album with lock 1 and haveUploaded 0 is returned, while one with lock 0 or haveUploaded 1 is
     * not.
     */
    @Override
    public Object queryNotUploadAlbumList(Continuation<? super List<EntityAlbum>> continuation) {
        // The query has no placeholders, so it is acquired with zero arguments and nothing is
        // bound before execute.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EntityAlbum WHERE haveUploaded = 0 AND lock = 1", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<EntityAlbum>>() {
            @Override
            public List<EntityAlbum> call() throws Exception {
                String _tmpId;
                String _tmpEntityCasePrimaryId;
                String _tmpLat;
                String _tmpLng;
                String _tmpFloorPlanList;
                String _tmpName;
                Cursor _cursor = DBUtil.query(LocalDaoService_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfEntityCasePrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityCasePrimaryId");
                    int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    int _cursorIndexOfFloorPlanList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorPlanList");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfIsWithIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isWithIn");
                    int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfHaveUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "haveUploaded");
                    int _cursorIndexOfCurUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "curUploadVersion");
                    int _cursorIndexOfCurVersionUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "curVersionUploadSuccess");
                    List<EntityAlbum> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            String _tmpId2 = _cursor.getString(_cursorIndexOfId);
                            _tmpId = _tmpId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfEntityCasePrimaryId)) {
                            _tmpEntityCasePrimaryId = null;
                        } else {
                            String _tmpEntityCasePrimaryId2 = _cursor.getString(_cursorIndexOfEntityCasePrimaryId);
                            _tmpEntityCasePrimaryId = _tmpEntityCasePrimaryId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfLat)) {
                            _tmpLat = null;
                        } else {
                            String _tmpLat2 = _cursor.getString(_cursorIndexOfLat);
                            _tmpLat = _tmpLat2;
                        }
                        if (_cursor.isNull(_cursorIndexOfLng)) {
                            _tmpLng = null;
                        } else {
                            String _tmpLng2 = _cursor.getString(_cursorIndexOfLng);
                            _tmpLng = _tmpLng2;
                        }
                        if (_cursor.isNull(_cursorIndexOfFloorPlanList)) {
                            _tmpFloorPlanList = null;
                        } else {
                            String _tmpFloorPlanList2 = _cursor.getString(_cursorIndexOfFloorPlanList);
                            _tmpFloorPlanList = _tmpFloorPlanList2;
                        }
                        List<FloorPlanData> _tmpFloorPlanList3 = LocalDaoService_Impl.this.__floorPlanConverter.toFloorPlanList(_tmpFloorPlanList);
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            String _tmpName2 = _cursor.getString(_cursorIndexOfName);
                            _tmpName = _tmpName2;
                        }
                        int _tmpIsWithIn = _cursor.getInt(_cursorIndexOfIsWithIn);
                        int _tmpLock = _cursor.getInt(_cursorIndexOfLock);
                        int _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                        int _tmpHaveUploaded = _cursor.getInt(_cursorIndexOfHaveUploaded);
                        int _tmpCurUploadVersion = _cursor.getInt(_cursorIndexOfCurUploadVersion);
                        int _tmpCurVersionUploadSuccess = _cursor.getInt(_cursorIndexOfCurVersionUploadSuccess);
                        EntityAlbum _item = new EntityAlbum(_tmpId, _tmpEntityCasePrimaryId, _tmpLat, _tmpLng, _tmpFloorPlanList3, _tmpName, _tmpIsWithIn, _tmpLock, _tmpSize, _tmpHaveUploaded, _tmpCurUploadVersion, _tmpCurVersionUploadSuccess);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Loads one photo by id, or null if no such row, using the same column mapping and converters
     * as the photo list queries.
     */
    @Override
    public Object queryPhoto(final String entityPhotoId, Continuation<? super EntityPhoto> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EntityPhoto WHERE id = ?", 1);
        if (entityPhotoId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, entityPhotoId);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<EntityPhoto>() {
            @Override
            public EntityPhoto call() throws Exception {
                String _tmpId;
                String _tmpEntityCasePrimaryId;
                String _tmpEntityAlbumPrimaryId;
                String _tmpFloorPlanData;
                String _tmpPhotoContent;
                String _tmpPhotoLocalUrl;
                String _tmpMissItem;
                String _tmpPointId;
                Cursor _cursor = DBUtil.query(LocalDaoService_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfEntityCasePrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityCasePrimaryId");
                    int _cursorIndexOfEntityAlbumPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityAlbumPrimaryId");
                    int _cursorIndexOfFloorPlanData = CursorUtil.getColumnIndexOrThrow(_cursor, "floorPlanData");
                    int _cursorIndexOfPhotoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "photoContent");
                    int _cursorIndexOfPhotoLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoLocalUrl");
                    int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    int _cursorIndexOfMissItem = CursorUtil.getColumnIndexOrThrow(_cursor, "missItem");
                    int _cursorIndexOfIsDefect = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefect");
                    int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
                    EntityPhoto _result = null;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            String _tmpId2 = _cursor.getString(_cursorIndexOfId);
                            _tmpId = _tmpId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfEntityCasePrimaryId)) {
                            _tmpEntityCasePrimaryId = null;
                        } else {
                            String _tmpEntityCasePrimaryId2 = _cursor.getString(_cursorIndexOfEntityCasePrimaryId);
                            _tmpEntityCasePrimaryId = _tmpEntityCasePrimaryId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfEntityAlbumPrimaryId)) {
                            _tmpEntityAlbumPrimaryId = null;
                        } else {
                            String _tmpEntityAlbumPrimaryId2 = _cursor.getString(_cursorIndexOfEntityAlbumPrimaryId);
                            _tmpEntityAlbumPrimaryId = _tmpEntityAlbumPrimaryId2;
                        }
                        if (_cursor.isNull(_cursorIndexOfFloorPlanData)) {
                            _tmpFloorPlanData = null;
                        } else {
                            String _tmpFloorPlanData2 = _cursor.getString(_cursorIndexOfFloorPlanData);
                            _tmpFloorPlanData = _tmpFloorPlanData2;
                        }
                        FloorPlanData _tmpFloorPlanData3 = LocalDaoService_Impl.this.__floorPlanConverter.toFloorPlan(_tmpFloorPlanData);
                        if (_cursor.isNull(_cursorIndexOfPhotoContent)) {
                            _tmpPhotoContent = null;
                        } else {
                            String _tmpPhotoContent2 = _cursor.getString(_cursorIndexOfPhotoContent);
                            _tmpPhotoContent = _tmpPhotoContent2;
                        }
                        if (_cursor.isNull(_cursorIndexOfPhotoLocalUrl)) {
                            _tmpPhotoLocalUrl = null;
                        } else {
                            String _tmpPhotoLocalUrl2 = _cursor.getString(_cursorIndexOfPhotoLocalUrl);
                            _tmpPhotoLocalUrl = _tmpPhotoLocalUrl2;
                        }
                        int _tmp = _cursor.getInt(_cursorIndexOfOrientation);
                        Orientation _tmpOrientation = LocalDaoService_Impl.this.__enumConverter.toOrientation(_tmp);
                        if (_cursor.isNull(_cursorIndexOfMissItem)) {
                            _tmpMissItem = null;
                        } else {
                            String _tmpMissItem2 = _cursor.getString(_cursorIndexOfMissItem);
                            _tmpMissItem = _tmpMissItem2;
                        }
                        MissItem _tmpMissItem3 = LocalDaoService_Impl.this.__missItemConverter.toMissItem(_tmpMissItem);
                        int _tmpIsDefect = _cursor.getInt(_cursorIndexOfIsDefect);
                        float _tmpX = _cursor.getFloat(_cursorIndexOfX);
                        float _tmpY = _cursor.getFloat(_cursorIndexOfY);
                        if (_cursor.isNull(_cursorIndexOfPointId)) {
                            _tmpPointId = null;
                        } else {
                            String _tmpPointId2 = _cursor.getString(_cursorIndexOfPointId);
                            _tmpPointId = _tmpPointId2;
                        }
                        _result = new EntityPhoto(_tmpId, _tmpEntityCasePrimaryId, _tmpEntityAlbumPrimaryId, _tmpFloorPlanData3, _tmpPhotoContent, _tmpPhotoLocalUrl, _tmpOrientation, _tmpMissItem3, _tmpIsDefect, _tmpX, _tmpY, _tmpPointId);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts the photos of one album. The count is taken over the entityAlbumPrimaryId column,
     * which the WHERE clause already requires to be non-null, so it equals the number of matching
     * rows.
     */
    @Override
    public Object queryPhotoListSize(final String albumId, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(entityAlbumPrimaryId) FROM EntityPhoto WHERE entityAlbumPrimaryId = ?", 1);
        if (albumId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, albumId);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(LocalDaoService_Impl.this.__db, _statement, false, null);
                try {
                    Integer _result = null;
                    // A COUNT always returns one row, so this branch always runs; with no matching
                    // photos the value read is 0, not null.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
