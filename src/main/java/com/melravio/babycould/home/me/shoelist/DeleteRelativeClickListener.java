/*
 * Deletes a relative when the row's back-view button is tapped. It sends the removal request
 * through the adapter, drops that row from the shared list and refreshes it, then shows the empty
 * view once no relatives remain.
 */
package com.melravio.babycould.home.me.shoelist;

import android.view.View;

import com.melravio.babycould.home.me.RelativesActivity;
import com.melravio.babycould.model.RelativesBean;

class DeleteRelativeClickListener implements View.OnClickListener {
    final int position;
    final RelativesAdapter adapter;

    DeleteRelativeClickListener(RelativesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read before the row is removed, since the request needs this relative's user id.
        RelativesBean rb = this.adapter.relatives.get(this.position);

        this.adapter.sendFamilyRequest(rb.getU_id(), this.adapter.baby.getBaby_id(), RelativesAdapter.DEL_PATH);
        this.adapter.relatives.remove(this.position);
        this.adapter.notifyDataSetChanged();
        if (this.adapter.relatives.isEmpty()) {
            ((RelativesActivity) this.adapter.context3).showEmpty();
        }
    }
}
