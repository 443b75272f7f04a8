/*
 * Callbacks from FenceMapController reporting the scale, the address and what moved the camera.
 */
package com.melravio.babycould.locate;

public interface FenceMapListener {

	public void onZoomChanged(float zoom, boolean changed);

	public void onAddressChanged(String address);

	public void onDragging();

	public void onAddressSearch();

	public void onLocating();

	public void onFenceReady();
}
