/*
 * Declares a single no-argument callback that the location views fire.
 */
package com.melravio.babycould.widget.views.location;

public interface LocationGuideCallback {
	void onActionTriggered();
}
