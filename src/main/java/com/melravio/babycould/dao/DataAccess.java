/*
 * Defines the local storage contract for baby records, rank lists and per-baby health data.
 * Callers program against it, and GreenDaoDataAccess implements it on SQLite.
 */
package com.melravio.babycould.dao;

import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.model.RankBean;

import java.util.List;

public interface DataAccess {
	/*********************************孩子信息*********************************/
	public List<BabyBean> loadBabies(String id);
	
	/**
	 * Expected to replace the stored baby list as a whole.
	 */
	public void saveBabies(List<BabyBean> data);
	
	/*********************************排名信息*********************************/
	public List<RankBean> loadRanks(long bs_id);
	
	/*********************************排名历史信息*********************************/
	public List<RankBean> loadRankHistory(long bs_id);
	
	/*********************************健康数据*********************************/
	
	public List<HealthyBean> loadHealthyList(String str);
	
	/**
	 * 设置healthyList
	 */
	public void saveHealthyList(List<HealthyBean> data, String str);
	
	/**
	 * 清空身体基体信息，将信息清空
	 */
	public void clearHealthy();
}
