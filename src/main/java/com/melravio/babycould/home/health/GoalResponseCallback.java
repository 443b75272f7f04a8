/*
 * Handles the server reply to a goal change for a fragment. On success it stores the new goal on
 * the first page's HealthyBean and turns the fragment's animation on or off from that bean's first
 * list entry. On failure it shows the server message as a toast, unless the message contains
 * "非法操作".
 */
package com.melravio.babycould.home.health;

import android.text.TextUtils;

import com.melravio.babycould.api.StepsCallback;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.model.HealthyScrollBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class GoalResponseCallback implements StepsCallback {
   final HealthChildFragment fragment;
   final String goal;

   GoalResponseCallback(HealthChildFragment fragment, String goal) {
      this.fragment = fragment;
      this.goal = goal;
   }

   @Override
   public void onResponse(ResponseBean response) {
      if(response.flag == 1) {
         // Goes on only when the scroll list exists and is not empty, so get(0) below cannot go
         // out of range.
         if(this.fragment.healthyScrollBeans != null && (this.fragment.healthyScrollBeans == null || this.fragment.healthyScrollBeans.size() != 0)) {
            HealthyScrollBean scrollBean = (HealthyScrollBean)this.fragment.healthyScrollBeans.get(0);
            if(this.fragment.healthyScrollBeans.get(0) != null && scrollBean.getHealthyBean() != null) {
               HealthyBean healthyBean = scrollBean.getHealthyBean();
               // The goal is written before the list check, so it is stored even when the bean has
               // no list entries.
               healthyBean.setGoal(this.goal);
               if(healthyBean != null && healthyBean.list != null && healthyBean.list.size() > 0) {
                  // Only an active value of exactly "0" stops the animation; an empty or null
                  // value, or any other value, turns it on.
                  if(!TextUtils.isEmpty(healthyBean.list.get(0).getActive()) && "0".equals(healthyBean.list.get(0).getActive())) {
                     this.fragment.setAnimating(false);
                  } else {
                     this.fragment.setAnimating(true);
                  }
               }
            }
         }
      } else if(!response.msg.contains("非法操作")) {
         ActivityUiUtils.showToast(this.fragment.context, response.msg);
      }

   }
}
