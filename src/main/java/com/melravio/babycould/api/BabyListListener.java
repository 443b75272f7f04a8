package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

/**
 * 通用请求结果回调
 * 
 */
public interface BabyListListener{
	// 请求结果回调函数
	void onResponse(ResponseBean response);
}
