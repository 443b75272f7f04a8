/*
 * One holder type serves all three LocusAdapter row layouts. Only the group of fields matching the
 * row's type is filled, and the other groups stay null, so code must read only the group for that
 * type.
 */
package com.melravio.babycould.home.security.track.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.widget.views.WordWrapView;

class LocusHolder {
	//==============// Locus List Item //=====================//
     View itemContent;
	 ImageView iconImage;
     TextView summaryText;
     WordWrapView tagsLayout;
     LinearLayout likeLayoutRoot;
     LinearLayout talkLayoutRoot;
     LinearLayout likeLayout;
     LinearLayout talkLayout;
     Button likeButton;
     Button talkButton;
     TextView timeText;
     ImageView signImage;
     Button editButton;
     
     //=============// title layout //===================//
     View titleLayout;
     TextView titleText;
     
     //============// push msg item //================//
     View pushItemLayout;
     Button likeNumButton;
     Button talkNumButton;

}
