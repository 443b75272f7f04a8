/*
 * Holds the child views of one push-message row for PushMsgAdapter to refill on reuse. replyerName
 * is looked up but left unwritten by the adapter.
 */
package com.melravio.babycould.home.security.track.adapter;

import android.view.View;
import android.widget.TextView;

import com.melravio.babycould.widget.views.CircularImage;

class PushMsgHolder {
	 CircularImage avatar;
     TextView nick;
	 TextView alterText;
     TextView contentText;
     View contentLayout;
     View replyLayout;
     TextView replyerName;
     TextView timeText;
     final PushMsgAdapter owner;

    PushMsgHolder(PushMsgAdapter pushMsgAdapter) {
        owner = pushMsgAdapter;
    }
}
