package com.melravio.babycould.widget.views;

/**
 * item选中回调
 * 
 */
public interface ItemSelectedListener {

  /**
   * 设置选中回调 position 第几个被选中
   */
  void onItemSelected(int position);

}
