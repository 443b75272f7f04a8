/*
 * Lets a caller continue once the baby view's animation has ended.
 */
package com.melravio.babycould.locate;

public interface AnimationEndCallback {
	void onComplete();

}
