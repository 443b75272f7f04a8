/*
 * Completes a fence deletion. The fence object is captured at construction, so success removes
 * that object even if the list changed meanwhile. When removal empties the list, code 3 goes to
 * the handler before the refresh. Each outcome shows a toast.
 */
package com.melravio.babycould.home.security.fence.adapter;

import com.melravio.babycould.api.FenceDeleteListener;
import com.melravio.babycould.model.FencesBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class FenceDeleteResponseHandler implements FenceDeleteListener {

	final FenceListAdapter adapter;
	final int position;
	final FencesBean fence;
	
	FenceDeleteResponseHandler(FenceListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		// Read while the row still exists; an index past the list's end throws here.
		this.fence = adapter.fences.get(position);
	}
	
	@Override
	public void onResponse(ResponseBean result) {
		if (result.flag == 1) {
			// Removing by object, not by position, keeps other fences intact if the indices
			// shifted before the reply.
			adapter.fences.remove(fence);
			if (adapter.fences.isEmpty()) {
				adapter.handler.sendEmptyMessage(3);
			}
			adapter.notifyDataSetChanged(); // 刷新视图
			ActivityUiUtils.showToast(adapter.context4, "删除成功");
		} else {
			ActivityUiUtils
					.showToast(adapter.context4, "删除失败");
		}
	}

}
