/*
 * Owns one DAO per entity (rank, health, locate and baby) for a single database connection. The
 * constructor clones each table's configuration from the shared map, gives the clone an identity
 * scope of the requested type, and builds the DAO on it. It then registers each DAO under its
 * entity class so generic session operations can find it. clear() empties all four identity caches
 * together.
 */
package com.melravio.babycould.dao.db;

import android.database.sqlite.SQLiteDatabase;

import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.model.RankBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of all entities.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept so clear() can reach each identity scope after construction.
     */
    private final DaoConfig rankBeanDaoConfig;
    private final DaoConfig healthyBeanDaoConfig;
    private final DaoConfig locateBeanDaoConfig;
    private final DaoConfig babyBeanDaoConfig;

    private final RankBeanDao rankBeanDao;
    private final HealthyBeanDao healthyBeanDao;
    private final LocateBeanDao locateBeanDao;
    private final BabyBeanDao babyBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map. A DAO class missing from the map makes get return null, and clone then throws
        // NullPointerException.
        rankBeanDaoConfig = daoConfigMap.get(RankBeanDao.class).clone();
        rankBeanDaoConfig.initIdentityScope(type);

        healthyBeanDaoConfig = daoConfigMap.get(HealthyBeanDao.class).clone();
        healthyBeanDaoConfig.initIdentityScope(type);

        locateBeanDaoConfig = daoConfigMap.get(LocateBeanDao.class).clone();
        locateBeanDaoConfig.initIdentityScope(type);

        babyBeanDaoConfig = daoConfigMap.get(BabyBeanDao.class).clone();
        babyBeanDaoConfig.initIdentityScope(type);

        rankBeanDao = new RankBeanDao(rankBeanDaoConfig, this);
        healthyBeanDao = new HealthyBeanDao(healthyBeanDaoConfig, this);
        locateBeanDao = new LocateBeanDao(locateBeanDaoConfig, this);
        babyBeanDao = new BabyBeanDao(babyBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, which the base session uses to route
        // entity-level calls.
        registerDao(RankBean.class, rankBeanDao);
        registerDao(HealthyBean.class, healthyBeanDao);
        registerDao(LocateBean.class, locateBeanDao);
        registerDao(BabyBean.class, babyBeanDao);
    }

    /**
     * Only the cached entity instances are dropped; database rows are untouched, so later loads
     * read fresh objects from the tables.
     */
    public void clear() {
        rankBeanDaoConfig.getIdentityScope().clear();
        healthyBeanDaoConfig.getIdentityScope().clear();
        locateBeanDaoConfig.getIdentityScope().clear();
        babyBeanDaoConfig.getIdentityScope().clear();
    }

    public BabyBeanDao getBabyBeanDao() {
        return babyBeanDao;
    }

    public HealthyBeanDao getHealthyBeanDao() {
        return healthyBeanDao;
    }

    public LocateBeanDao getLocateBeanDao() {
        return locateBeanDao;
    }

    public RankBeanDao getRankBeanDao() {
        return rankBeanDao;
    }

}
