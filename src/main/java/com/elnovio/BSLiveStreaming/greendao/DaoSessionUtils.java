package com.elnovio.BSLiveStreaming.greendao;

import android.content.Context;

import com.elnovio.BSLiveStreaming.greendao.auto.DaoMaster;
import com.elnovio.BSLiveStreaming.greendao.auto.DaoSession;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * Static access to the chat database. init must run once (from the Application) before any other
 * call.
 */
public class DaoSessionUtils {

    private static final String DB_NAME = "live_im.db";

    private static DaoSession daoSession;

    public static void init(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Inserts the entity, replacing a stored row with the same key.
     */
    public static void insertObject(Object object) {
        daoSession.insertOrReplace(object);
    }

    public static void deleteObject(Object object) {
        daoSession.delete(object);
    }

    /**
     * Deletes every row of the entity class that matches all conditions.
     */
    public static void delete(Class<?> cls, List<WhereCondition> conditions) {
        QueryBuilder<?> builder = daoSession.getDao(cls).queryBuilder();
        for (WhereCondition condition : conditions) {
            builder.where(condition);
        }
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.getDao(cls).detachAll();
    }

    /**
     * Rows of the entity class matching all conditions (null: all rows), ordered by orderBy (null:
     * table order), descending when desc, at most limit rows (0: no limit).
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> query(Class<T> cls, List<WhereCondition> conditions, int limit,
                                    boolean desc, Property orderBy) {
        QueryBuilder<T> builder = (QueryBuilder<T>) daoSession.getDao(cls).queryBuilder();
        if (conditions != null) {
            for (WhereCondition condition : conditions) {
                builder.where(condition);
            }
        }
        if (orderBy != null) {
            if (desc) {
                builder.orderDesc(orderBy);
            } else {
                builder.orderAsc(orderBy);
            }
        }
        if (limit > 0) {
            builder.limit(limit);
        }
        return builder.list();
    }
}
