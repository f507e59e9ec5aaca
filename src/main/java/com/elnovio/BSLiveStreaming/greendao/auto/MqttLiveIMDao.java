/*
 * Maps MqttLiveIM entities to a six-column table: an auto-increment id, a non-null receive time,
 * and four optional text columns for the live id, user id, JSON body and tag. Column order is
 * fixed in three places that must agree: the Property ordinals, the 1-based bind positions in
 * bindValues, and the 0-based cursor offsets in the read methods. An entity inserted without an id
 * gets the id that SQLite assigns written back into it.
 */
package com.elnovio.BSLiveStreaming.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnovio.BSLiveStreaming.mqtt.bean.db.MqttLiveIM;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MQTT_LIVE_IM" (written by hand in the form greenDAO's generator gives).
 * Only the six stored columns are mapped; the message itself lives in STR_JSON.
 */
public class MqttLiveIMDao extends AbstractDao<MqttLiveIM, Long> {

    public static final String TABLENAME = "MQTT_LIVE_IM";

    /**
     * Properties of entity MqttLiveIM, usable in query builders.
     */
    public static class Properties {
        /**
         * Ordinals 0 through 5 give each column's position; true marks _id as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ReceivetTime = new Property(1, long.class, "receivetTime", false, "RECEIVET_TIME");
        public final static Property LiveId = new Property(2, String.class, "liveId", false, "LIVE_ID");
        public final static Property User_id = new Property(3, String.class, "user_id", false, "USER_ID");
        public final static Property StrJson = new Property(4, String.class, "strJson", false, "STR_JSON");
        public final static Property Tag = new Property(5, String.class, "tag", false, "TAG");
    }

    public MqttLiveIMDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Because _id is INTEGER PRIMARY KEY, it is SQLite's row id for the table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MQTT_LIVE_IM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"RECEIVET_TIME\" INTEGER NOT NULL ," +
                "\"LIVE_ID\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"STR_JSON\" TEXT," +
                "\"TAG\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MqttLiveIM entity) {
        // Reset, so a null field of this entity is bound as NULL instead of a value left over from
        // an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, which lets SQLite assign the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound: the time is a primitive and the column is NOT NULL.
        stmt.bindLong(2, entity.getReceivetTime());
        String liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindString(3, liveId);
        }
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(4, user_id);
        }
        String strJson = entity.getStrJson();
        if (strJson != null) {
            stmt.bindString(5, strJson);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(6, tag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MqttLiveIM entity) {
        // One binding for both statement kinds: greenDAO's wrapper of the plain SQLite statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MqttLiveIM readEntity(Cursor cursor, int offset) {
        // Column 1 needs no null check because RECEIVET_TIME is NOT NULL. The other five columns
        // read SQL NULL as null.
        return new MqttLiveIM(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, MqttLiveIM entity, int offset) {
        // Fills an existing instance instead of creating one; all six fields are replaced from the
        // row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReceivetTime(cursor.getLong(offset + 1));
        entity.setLiveId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStrJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(MqttLiveIM entity, long rowId) {
        // Example: after an insert with a null id, SQLite assigns row id 42. The entity's id
        // becomes 42, and 42 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MqttLiveIM entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MqttLiveIM entity) {
        // An entity that was never inserted has a null id and so has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
