/*
 * Receives the grant choice from the relatives popup for one row. It calls updateRelative with
 * that relative's u_id, the baby id, and either the guardian set path or the guardian delete path.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.model.RelativesBean;
import com.melravio.babycould.widget.popup.GrantResultListener;

class RelativeActionCallback implements GrantResultListener {
    final RelativesItemClickListener outer;

    /**
     * The row index is fixed when the popup opens, but activity.relatives is read only when the
     * choice arrives. A reload in between would make this index point into the new list.
     */
    final int position;

    RelativeActionCallback(RelativesItemClickListener relativesItemClickListener, int i) {
        this.outer = relativesItemClickListener;
        this.position = i;
    }

    @Override
    public void onGrantChanged(boolean isGranted) {
        if (isGranted) {
            this.outer.activity.updateRelative(((RelativesBean) this.outer.activity.relatives.get(this.position)).getU_id(), this.outer.activity.baby.getBaby_id(), RelativesActivity.guardianSetPath);
        } else {
            this.outer.activity.updateRelative(((RelativesBean) this.outer.activity.relatives.get(this.position)).getU_id(), this.outer.activity.baby.getBaby_id(), RelativesActivity.guardianDeletePath);
        }
    }
}
