package com.melravio.babycould.home.security.track;

import com.melravio.babycould.api.LocusMarkCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

/**
 * The loading dialog is hidden on every reply. Flag 1 means success: it sets result 261, shows a
 * toast and calls goBack(); any other flag shows the server's msg.
 */
class TagResultCallback implements LocusMarkCallback {
    final TabLabelFragment fragment;

    TagResultCallback(TabLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        LoadingDialog.hide();
        if (responseBean.flag == 1) {
            fragment.tabActivity.setResult(261);
            ActivityUiUtils.showToast(fragment.tabActivity, "标注成功");
            fragment.tabActivity.goBack();
        } else {
            ActivityUiUtils.showToast(fragment.tabActivity, responseBean.msg);
        }
    }
}
