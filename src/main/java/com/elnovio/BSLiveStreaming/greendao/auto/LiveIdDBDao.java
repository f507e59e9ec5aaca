/*
 * Maps LiveIdDB entities to a one-column table whose text primary key is the live id itself.
 * createTable builds the table. bindValues writes an entity into a statement, and the read methods
 * rebuild entities from a cursor, starting at a given column offset. The caller chooses the key,
 * so no row id is written back.
 */
package com.elnovio.BSLiveStreaming.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnovio.BSLiveStreaming.mqtt.bean.db.LiveIdDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIVE_ID_DB", keyed by the live id (written by hand in the form greenDAO's
 * generator gives).
 */
public class LiveIdDBDao extends AbstractDao<LiveIdDB, String> {

    public static final String TABLENAME = "LIVE_ID_DB";

    /**
     * Properties of entity LiveIdDB, usable in query builders.
     */
    public static class Properties {
        /**
         * Ordinal 0, primary key, stored in column LIVE_ID. The ordinal matches cursor column
         * offset + 0.
         */
        public final static Property LiveId = new Property(0, String.class, "liveId", true, "LIVE_ID");
    }

    public LiveIdDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so an existing table is left alone.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_ID_DB\" (" +
                "\"LIVE_ID\" TEXT PRIMARY KEY NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveIdDB entity) {
        // Clears the bindings of an earlier entity, so a null id is bound as NULL rather than as
        // an old value, and the NOT NULL column then rejects it.
        stmt.clearBindings();
        String liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindString(1, liveId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveIdDB entity) {
        // One binding for both statement kinds: greenDAO's wrapper of the plain SQLite statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public LiveIdDB readEntity(Cursor cursor, int offset) {
        return new LiveIdDB(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, LiveIdDB entity, int offset) {
        entity.setLiveId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final String updateKeyAfterInsert(LiveIdDB entity, long rowId) {
        // The key is the text id, so SQLite's row id is ignored.
        return entity.getLiveId();
    }

    @Override
    public String getKey(LiveIdDB entity) {
        return entity != null ? entity.getLiveId() : null;
    }

    @Override
    public boolean hasKey(LiveIdDB entity) {
        // Only a non-null id counts as a key.
        return entity.getLiveId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
