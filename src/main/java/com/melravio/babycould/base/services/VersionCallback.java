/*
 * Handles the version-check response: when the server flag is 1 and the version list is non-empty,
 * it stores the first entry under "verbean" in the shared data and closes any open update dialog.
 * If that entry's version is not "-1", it opens CheckVerActivity with the bean attached as the
 * "ver" extra.
 */
package com.melravio.babycould.base.services;

import android.content.Intent;

import com.melravio.babycould.api.VersionListener;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.VersionBean;
import com.melravio.babycould.system.CheckVerActivity;
import com.melravio.babycould.widget.dialog.UpdateDialogHelper;

 class VersionCallback implements VersionListener {

     /**
      * Used as the Context for building and starting the activity Intent.
      */
     final CheckUpdateService service;

     VersionCallback(CheckUpdateService service) {
         this.service = service;
     }

     @Override
     public void onResponse(ResponseBean response) {

         if (response.flag == 1) {
             try {
                 // If the response is not a VersionBean, the cast throws, and the catch below
                 // prints the stack trace and does nothing else.
                 VersionBean vbean = (VersionBean) response;

                 if (vbean.verlist != null && !vbean.verlist.isEmpty()) {
                     VersionBean verbean = vbean.verlist.get(0);

                     BabyApplication.sharedData.put("verbean", verbean);

                     UpdateDialogHelper.dismissUpdateDialog();

                     String path = verbean.getVersion();

                     // "-1" means no update is needed, so any other version string, including
                     // null, starts the update screen.
                     if (!"-1".equals(path)) {// 是需要更新

                         BabyApplication.sharedData.put("verbean", verbean);

                         Intent in = new Intent(service, CheckVerActivity.class);
                         // 传递一个对象
                         in.putExtra("ver", verbean);
                         // NEW_TASK is required because the activity is started from a Service
                         // context.
                         in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                         service.startActivity(in);
                     }

                 }
             } catch (Exception e) {
                 e.printStackTrace();
             }
         }
     }
 }
