/*
 * Callback invoked once a marker drop animation step is complete.
 */
package com.melravio.babycould.locate;

public interface AnimationFinishedListener {

	void onFinished();
}
