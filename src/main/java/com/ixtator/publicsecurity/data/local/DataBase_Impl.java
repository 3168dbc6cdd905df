/*
 * Describes a version-2 Room database of three tables to Room and supplies the hooks it runs as
 * the file is opened. createOpenHelper wraps a RoomOpenHelper delegate in a
 * SupportSQLiteOpenHelper built from the builder's configuration. The delegate creates, drops and
 * validates the tables and passes create, open and destructive-migration events to the registered
 * callbacks. createInvalidationTracker names the same three tables so observers can be told of
 * changes, and clearAllTables empties them in one transaction. The DAO is built on the first
 * getLocalDaoService call and shared after that.
 */
package com.ixtator.publicsecurity.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixtator.publicsecurity.data.local.service.LocalDaoService;
import com.ixtator.publicsecurity.data.local.service.LocalDaoService_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder instantiates for DataBase, in the form room-compiler
 * 2.5.0 generates. Three tables, one per entity: EntityCase, EntityAlbum and EntityPhoto.
 * Every column is NOT NULL because every entity field is non-null; list, plan, MissItem and
 * Orientation fields are stored through the converters as TEXT or INTEGER.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataBase_Impl extends DataBase {
    // Set only under the lock in getLocalDaoService. Because it is volatile, a thread that reads
    // it outside the lock sees a fully constructed DAO, not a partly initialized one.
    private volatile LocalDaoService _localDaoService;

    // The helper returned here does not open the file yet. The delegate's hooks run later, when
    // the database is first opened through it.
    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The 2 is the schema version. A file at another version goes through the configured
        // migrations or, if destructive migration is allowed, is rebuilt with dropAllTables and
        // then createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            // Runs for a newly created file. IF NOT EXISTS turns each statement into a no-op for a
            // table that is already there. Every primary key is the TEXT id, so rows are keyed by
            // a string and not by an integer rowid alias.
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `EntityCase` (`id` TEXT NOT NULL, `caseId` TEXT NOT NULL, `userId` TEXT NOT NULL, `checkNumber` TEXT NOT NULL, `address` TEXT NOT NULL, `isSpecial` TEXT NOT NULL, `albumSize` INTEGER NOT NULL, `caseUpdateDate` TEXT NOT NULL, `withinUpdateDate` TEXT NOT NULL, `floorPlanList` TEXT NOT NULL, `remoteAlbumList` TEXT NOT NULL, `placeName` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `EntityAlbum` (`id` TEXT NOT NULL, `entityCasePrimaryId` TEXT NOT NULL, `lat` TEXT NOT NULL, `lng` TEXT NOT NULL, `floorPlanList` TEXT NOT NULL, `name` TEXT NOT NULL, `isWithIn` INTEGER NOT NULL, `lock` INTEGER NOT NULL, `size` INTEGER NOT NULL, `haveUploaded` INTEGER NOT NULL, `curUploadVersion` INTEGER NOT NULL, `curVersionUploadSuccess` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `EntityPhoto` (`id` TEXT NOT NULL, `entityCasePrimaryId` TEXT NOT NULL, `entityAlbumPrimaryId` TEXT NOT NULL, `floorPlanData` TEXT NOT NULL, `photoContent` TEXT NOT NULL, `photoLocalUrl` TEXT NOT NULL, `orientation` INTEGER NOT NULL, `missItem` TEXT NOT NULL, `isDefect` INTEGER NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `pointId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds the identity hash of this schema. On later opens
                // RoomOpenHelper compares the stored hash with its own to catch a schema that
                // changed without a version bump.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row, so creating the tables again after a
                // destructive migration overwrites the stored hash instead of failing on the key.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '252803fffca76dae49c00c4bb7a1fa61')");
            }

            // Used for destructive migration. After the three drops, each registered callback gets
            // onDestructiveMigration with the same db, and then the tables are recreated.
            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `EntityCase`");
                db.execSQL("DROP TABLE IF EXISTS `EntityAlbum`");
                db.execSQL("DROP TABLE IF EXISTS `EntityPhoto`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs only when the file was newly created, after createAllTables. It only forwards
            // to the callbacks, so any first-run work belongs in a callback.
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // mDatabase is set and invalidation tracking is initialized before the callbacks run.
            // A callback that reads or writes the tables in onOpen therefore does so with tracking
            // already in place.
            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Removes FTS sync triggers before migrations run. None of the three CREATE statements
            // makes an FTS table, so it only matters if such a table is added.
            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            /**
             * Runs after a migration: each table read from the file must equal the one the entity
             * describes, or the open fails with the expected and found tables.
             */
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Each Column gives the name, the affinity, notNull, the position in the primary
                // key (1 for id, 0 for not in the key) and the default (null meaning none).
                // TableInfo.equals compares these with what TableInfo.read finds in the file. An
                // entity change that updates only this map or only createAllTables fails
                // validation.
                final HashMap<String, TableInfo.Column> _columnsEntityCase = new HashMap<String, TableInfo.Column>(12);
                _columnsEntityCase.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityCase.put("caseId", new TableInfo.Column("caseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityCase.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityCase.put("checkNumber", new TableInfo.Column("checkNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityCase.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityCase.put("isSpecial", new TableInfo.Column("isSpecial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityCase.put("albumSize", new TableInfo.Column("albumSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityCase.put("caseUpdateDate", new TableInfo.Column("caseUpdateDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityCase.put("withinUpdateDate", new TableInfo.Column("withinUpdateDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityCase.put("floorPlanList", new TableInfo.Column("floorPlanList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityCase.put("remoteAlbumList", new TableInfo.Column("remoteAlbumList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityCase.put("placeName", new TableInfo.Column("placeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The sets are empty, so a table in the file that carries an extra index or
                // foreign key does not equal this expectation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysEntityCase = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEntityCase = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEntityCase = new TableInfo("EntityCase", _columnsEntityCase, _foreignKeysEntityCase, _indicesEntityCase);
                final TableInfo _existingEntityCase = TableInfo.read(db, "EntityCase");
                // The method returns at the first mismatch. Tables are checked in the order
                // EntityCase, EntityAlbum, EntityPhoto, and only the first one that differs is
                // reported.
                if (!_infoEntityCase.equals(_existingEntityCase)) {
                    return new RoomOpenHelper.ValidationResult(false, "EntityCase(com.ixtator.publicsecurity.data.local.model.EntityCase).\n"
                            + " Expected:\n" + _infoEntityCase + "\n"
                            + " Found:\n" + _existingEntityCase);
                }
                // entityCasePrimaryId links an album to a case only by value. No foreign key is
                // declared, so deleting a case leaves its albums in the table.
                final HashMap<String, TableInfo.Column> _columnsEntityAlbum = new HashMap<String, TableInfo.Column>(12);
                _columnsEntityAlbum.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityAlbum.put("entityCasePrimaryId", new TableInfo.Column("entityCasePrimaryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityAlbum.put("lat", new TableInfo.Column("lat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityAlbum.put("lng", new TableInfo.Column("lng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityAlbum.put("floorPlanList", new TableInfo.Column("floorPlanList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityAlbum.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityAlbum.put("isWithIn", new TableInfo.Column("isWithIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityAlbum.put("lock", new TableInfo.Column("lock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityAlbum.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityAlbum.put("haveUploaded", new TableInfo.Column("haveUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityAlbum.put("curUploadVersion", new TableInfo.Column("curUploadVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityAlbum.put("curVersionUploadSuccess", new TableInfo.Column("curVersionUploadSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEntityAlbum = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEntityAlbum = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEntityAlbum = new TableInfo("EntityAlbum", _columnsEntityAlbum, _foreignKeysEntityAlbum, _indicesEntityAlbum);
                final TableInfo _existingEntityAlbum = TableInfo.read(db, "EntityAlbum");
                if (!_infoEntityAlbum.equals(_existingEntityAlbum)) {
                    return new RoomOpenHelper.ValidationResult(false, "EntityAlbum(com.ixtator.publicsecurity.data.local.model.EntityAlbum).\n"
                            + " Expected:\n" + _infoEntityAlbum + "\n"
                            + " Found:\n" + _existingEntityAlbum);
                }
                // Both parent ids are plain TEXT with no foreign key. x and y are the only REAL
                // columns, so the entity fields behind them must map to REAL for the comparison to
                // pass.
                final HashMap<String, TableInfo.Column> _columnsEntityPhoto = new HashMap<String, TableInfo.Column>(12);
                _columnsEntityPhoto.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityPhoto.put("entityCasePrimaryId", new TableInfo.Column("entityCasePrimaryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityPhoto.put("entityAlbumPrimaryId", new TableInfo.Column("entityAlbumPrimaryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityPhoto.put("floorPlanData", new TableInfo.Column("floorPlanData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityPhoto.put("photoContent", new TableInfo.Column("photoContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityPhoto.put("photoLocalUrl", new TableInfo.Column("photoLocalUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityPhoto.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityPhoto.put("missItem", new TableInfo.Column("missItem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityPhoto.put("isDefect", new TableInfo.Column("isDefect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityPhoto.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityPhoto.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityPhoto.put("pointId", new TableInfo.Column("pointId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEntityPhoto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEntityPhoto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEntityPhoto = new TableInfo("EntityPhoto", _columnsEntityPhoto, _foreignKeysEntityPhoto, _indicesEntityPhoto);
                final TableInfo _existingEntityPhoto = TableInfo.read(db, "EntityPhoto");
                if (!_infoEntityPhoto.equals(_existingEntityPhoto)) {
                    return new RoomOpenHelper.ValidationResult(false, "EntityPhoto(com.ixtator.publicsecurity.data.local.model.EntityPhoto).\n"
                            + " Expected:\n" + _infoEntityPhoto + "\n"
                            + " Found:\n" + _existingEntityPhoto);
                }
                // All three tables matched, so the open continues.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "252803fffca76dae49c00c4bb7a1fa61", "9eb245d474a068b4987fa52fe399178a");
        // The file name comes from the builder's configuration. A null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory supplied through the builder chooses the SQLite implementation. The callback
        // built above is what ties that helper to this schema.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // The shadow-table and view maps are empty because no FTS tables or views are created.
    // Observers can only be notified about tables listed here, so a new table has to be named here
    // too.
    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EntityCase", "EntityAlbum", "EntityPhoto");
    }

    // Deletes every row but keeps the tables. assertNotMainThread rejects calls made on the main
    // thread.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either every table is emptied or, if a
            // delete throws, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `EntityCase`");
            _db.execSQL("DELETE FROM `EntityAlbum`");
            _db.execSQL("DELETE FROM `EntityPhoto`");
            super.setTransactionSuccessful();
        } finally {
            // This runs even when a delete threw. The transaction ends and rolls back unless it
            // was marked successful. A full WAL checkpoint then moves the log into the main file
            // before VACUUM.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped when a caller's outer
            // transaction is still open around this call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * LocalDaoService_Impl creates its converters itself, so it needs none from the builder.
     */
    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LocalDaoService.class, LocalDaoService_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // No auto-migrations are declared, so no spec classes are required and getAutoMigrations
    // returns an empty list.
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    // Double-checked locking: once the DAO exists, the unsynchronized read is the fast path. The
    // second check under the lock stops two threads that both saw null from each building one, so
    // every caller gets the same instance.
    @Override
    public LocalDaoService getLocalDaoService() {
        if (_localDaoService != null) {
            return _localDaoService;
        } else {
            synchronized (this) {
                if (_localDaoService == null) {
                    _localDaoService = new LocalDaoService_Impl(this);
                }
                return _localDaoService;
            }
        }
    }
}
