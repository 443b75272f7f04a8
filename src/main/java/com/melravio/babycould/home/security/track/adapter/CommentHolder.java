/*
 * Caches the child views of one comment row so CommentAdapter can rebind a recycled row without
 * looking them up again; owner is the adapter that made it.
 */
package com.melravio.babycould.home.security.track.adapter;

import android.view.View;
import android.widget.TextView;

import com.melravio.babycould.widget.views.CircularImage;

class CommentHolder {
	 CircularImage icon;
     TextView nick;
	 TextView time;
     TextView content;
     View replyLayout;
     View replyContainer;
     TextView replyerName;
     final CommentAdapter owner;

    CommentHolder(CommentAdapter commentAdapter) {
        owner = commentAdapter;
    }
}
