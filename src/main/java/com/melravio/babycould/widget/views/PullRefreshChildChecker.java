/*
 * Two yes-or-no queries: whether the content can be pulled up, and whether it can be pulled down.
 */
package com.melravio.babycould.widget.views;

public interface PullRefreshChildChecker {
  boolean canPullUp();

  boolean canPullDown();
}
