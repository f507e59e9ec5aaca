/*
 * Per-session holder of the two DAOs. For each entity, the constructor clones the DaoConfig from
 * DaoMaster's map and gives the clone its own identity scope. It then builds the DAO on that clone
 * and registers it under the entity class, which is how lookups by class such as getDao find it.
 */
package com.elnovio.BSLiveStreaming.greendao.auto;

import com.elnovio.BSLiveStreaming.mqtt.bean.db.LiveIdDB;
import com.elnovio.BSLiveStreaming.mqtt.bean.db.MqttLiveIM;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity (written by hand in the form greenDAO's generator gives).
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig mqttLiveIMDaoConfig;
    private final DaoConfig liveIdDBDaoConfig;

    private final MqttLiveIMDao mqttLiveIMDao;
    private final LiveIdDBDao liveIdDBDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions made by the same
        // DaoMaster.
        mqttLiveIMDaoConfig = daoConfigMap.get(MqttLiveIMDao.class).clone();
        mqttLiveIMDaoConfig.initIdentityScope(type);

        liveIdDBDaoConfig = daoConfigMap.get(LiveIdDBDao.class).clone();
        liveIdDBDaoConfig.initIdentityScope(type);

        mqttLiveIMDao = new MqttLiveIMDao(mqttLiveIMDaoConfig, this);
        liveIdDBDao = new LiveIdDBDao(liveIdDBDaoConfig, this);

        registerDao(MqttLiveIM.class, mqttLiveIMDao);
        registerDao(LiveIdDB.class, liveIdDBDao);
    }
}
