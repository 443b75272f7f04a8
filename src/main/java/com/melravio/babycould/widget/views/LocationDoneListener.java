package com.melravio.babycould.widget.views;

/**
 * 动画结束之后的回调类
 * 
 */
public interface LocationDoneListener {
  /**
   * 动画结束 之后的逾回调类
   */
  void onComplete();
}
