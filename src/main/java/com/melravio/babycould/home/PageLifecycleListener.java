/*
 * Callbacks a home page gets when it is shown, hidden, refreshed or gets an activity result.
 */
package com.melravio.babycould.home;

import android.content.Intent;

public interface PageLifecycleListener {
    public void onPageShown();

    public void onPageHidden();

    public void onPageRefresh();

    public void onActivityResult(int reqCode, int resultCode, Intent data);
}
