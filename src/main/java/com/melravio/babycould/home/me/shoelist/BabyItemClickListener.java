/*
 * Handles taps inside one baby row of the list and picks an action by the id of the tapped view.
 * Four of the targets open another screen with the row's baby attached as an extra. Three others
 * set a result carrying a tab number, switch the current baby through BabyStore and close the list
 * screen. The adapter makes one instance each time it binds a row, so baby and position describe
 * that row as it was last bound.
 */
package com.melravio.babycould.home.me.shoelist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.me.BabyInfoEditActivity;
import com.melravio.babycould.home.me.BabyShoesManagerActivity;
import com.melravio.babycould.home.me.BindShoesActivity;
import com.melravio.babycould.home.me.RelativesActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class BabyItemClickListener implements View.OnClickListener {
    final BabyListAdapter adapter;
    /**
     * Held so the handler can pass the baby to the next screen or to BabyStore without reading the
     * adapter's list again.
     */
    BabyBean baby;
    int position;

    public BabyItemClickListener(BabyListAdapter babyListAdapter, String id, BabyBean baby, int position) {
        this.adapter = babyListAdapter;
        this.baby = baby;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // A view id with no matching case falls to the default branch and does nothing.
        switch (v.getId()) {
            case R.id.img_child_item_bindaciton:
                intent = new Intent(this.adapter.context2, BindShoesActivity.class);
                intent.putExtra("babyinfo", this.baby);
                // Request code 518 is also used for the shoes-manager screen below, so a result
                // handler cannot tell these two apart by code alone.
                ActivityUiUtils.startActivityForResultWithAnim((Activity) this.adapter.context2, intent, 518);
                return;
            case R.id.img_child_item_icon:
                intent = new Intent(this.adapter.context2, BabyInfoEditActivity.class);
                intent.putExtra("baby", this.baby);
                ActivityUiUtils.startActivityForResultWithAnim((Activity) this.adapter.context2, intent, 769);
                return;
            case R.id.tv_health_babyitem:
                // The result is set before closing because Android gives the caller the result
                // that is present when the activity finishes. Result code 256 is used with tab 2
                // here, tab 3 for rank and tab 1 for security.
                intent = new Intent();
                intent.putExtra("tab", 2);
                ((Activity) this.adapter.context2).setResult(256, intent);
                BabyStore.switchBaby(this.adapter.context2, this.position, this.baby);
                ActivityUiUtils.closeActivity((Activity) this.adapter.context2);
                return;
            case R.id.tv_kinsfolk_babyitem:
                intent = new Intent(this.adapter.context2, RelativesActivity.class);
                intent.putExtra("baby", this.baby);
                // Started without a request code, so this screen sends no result back to the list.
                ActivityUiUtils.startActivityWithAnimCtx(this.adapter.context2, intent);
                return;
            case R.id.tv_rank_babyitem:
                intent = new Intent();
                intent.putExtra("tab", 3);
                ((Activity) this.adapter.context2).setResult(256, intent);
                BabyStore.switchBaby(this.adapter.context2, this.position, this.baby);
                ActivityUiUtils.closeActivity((Activity) this.adapter.context2);
                return;
            case R.id.tv_securtiy_babyitem:
                intent = new Intent();
                intent.putExtra("tab", 1);
                ((Activity) this.adapter.context2).setResult(256, intent);
                BabyStore.switchBaby(this.adapter.context2, this.position, this.baby);
                ActivityUiUtils.closeActivity((Activity) this.adapter.context2);
                return;
            case R.id.tv_shoes_babyitem:
                intent = new Intent(this.adapter.context2, BabyShoesManagerActivity.class);
                intent.putExtra("baby", this.baby);
                ActivityUiUtils.startActivityForResultWithAnim((Activity) this.adapter.context2, intent, 518);
                return;
            default:
                return;
        }
    }
}
