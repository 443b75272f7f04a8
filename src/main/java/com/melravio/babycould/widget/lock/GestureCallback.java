package com.melravio.babycould.widget.lock;

/**
 * 手势输入完成的回调
 */
public interface GestureCallback {

	/**
	 * @param password 连接的点的序号 (0-8, 从左上起按行), 以逗号分隔, 如 "0,1,2,5"
	 */
	void onPatternComplete(String password);
}
