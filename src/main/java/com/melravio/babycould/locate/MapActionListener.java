/*
 * Declares callbacks for a fixed-state change and for being shown or hidden.
 */
package com.melravio.babycould.locate;

public interface MapActionListener {

	public void onStateChanged(boolean fixed);

	public void onShown();

	public void onHidden();
}
