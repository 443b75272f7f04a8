/*
 * Implements DataAccess on a greenDAO SQLite database named "baby_cloud-db". The database handle
 * is static and opened by the first constructor call, while each instance builds its own DaoMaster
 * and DaoSession on it. Each table's DAO is fetched lazily from the session on first use. The save
 * methods delete every row in their table and then insert the new list, so a table only ever holds
 * the last list saved.
 */
package com.melravio.babycould.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melravio.babycould.dao.db.BabyBeanDao;
import com.melravio.babycould.dao.db.DaoMaster;
import com.melravio.babycould.dao.db.DaoSession;
import com.melravio.babycould.dao.db.HealthyBeanDao;
import com.melravio.babycould.dao.db.RankBeanDao;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.model.RankBean;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class GreenDaoDataAccess implements DataAccess {

    /**
     * Shared across all instances, so every session works on the one connection opened first.
     */
    private static SQLiteDatabase database;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private HealthyBeanDao healthyBeanDao;
    private BabyBeanDao babyBeanDao;
    private RankBeanDao rankBeanDao;

    public GreenDaoDataAccess(Context context) {
        if (database == null) {

            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "baby_cloud-db", null);
            // Opened once; later constructors skip the helper and reuse this connection.
            database = helper.getWritableDatabase();
        }

        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    @Override
    public List<RankBean> loadRanks(long bs_id) {

        if (rankBeanDao == null) {
            rankBeanDao = daoSession.getRankBeanDao();
        }

        QueryBuilder<RankBean> qb = rankBeanDao.queryBuilder();

        // Returns every rank row, whatever bs_id is passed.
        return qb.list();
    }

    @Override
    public List<BabyBean> loadBabies(String publicCount) {

        if (babyBeanDao == null) {
            babyBeanDao = daoSession.getBabyBeanDao();
        }

        QueryBuilder<BabyBean> qb = babyBeanDao.queryBuilder();

        // Returns every baby row, whatever argument is passed.
        return qb.list();
    }

    @Override
    public void clearHealthy() {
        if (healthyBeanDao == null) {
            healthyBeanDao = daoSession.getHealthyBeanDao();
        }

        healthyBeanDao.deleteAll();
        LogUtils.d("GreenDao operation <delete table>", "current count: " + healthyBeanDao.count());
    }

    @Override
    public void saveBabies(List<BabyBean> beans) {

        if (babyBeanDao == null) {
            babyBeanDao = daoSession.getBabyBeanDao();
        }

        // Deleting first makes the table end up holding exactly the given list; an empty list
        // leaves it empty.
        babyBeanDao.deleteAll();
        babyBeanDao.insertInTx(beans);
    }

    @Override
    public List<RankBean> loadRankHistory(long bs_id) {

        if (rankBeanDao == null) {
            rankBeanDao = daoSession.getRankBeanDao();
        }

        QueryBuilder<RankBean> qb = rankBeanDao.queryBuilder();

        return qb.list();
    }


    @Override
    public void saveHealthyList(List<HealthyBean> healthyBeans, String bs_id) {

        if (healthyBeanDao == null) {
            healthyBeanDao = daoSession.getHealthyBeanDao();
        }

        // Stamping every bean with bs_id is what lets loadHealthyList find them; a null list
        // throws NullPointerException here, before anything is deleted.
        for (HealthyBean healthyBean : healthyBeans) {
            healthyBean.setBaby_id(bs_id);
        }

        // deleteAll removes every baby's rows, not only those for bs_id, so saving for one baby
        // drops data stored for another.
        healthyBeanDao.deleteAll();
        healthyBeanDao.insertInTx(healthyBeans);

        LogUtils.d("GreenDao operation <setHealthList table>", "current count: " + healthyBeanDao.count());
    }

    @Override
    public List<HealthyBean> loadHealthyList(String bs_id) {
        if (healthyBeanDao == null) {
            healthyBeanDao = daoSession.getHealthyBeanDao();
        }

        QueryBuilder<HealthyBean> qb = healthyBeanDao.queryBuilder();
        // Matches the BABY_ID column exactly: after saveHealthyList(list, "7"), loading "7"
        // returns the list and loading "8" returns nothing.
        qb.where(HealthyBeanDao.Properties.Baby_id.eq(bs_id));

        return qb.list();
    }
}
