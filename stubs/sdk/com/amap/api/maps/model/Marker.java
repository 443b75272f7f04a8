// Stand-in for the AMap SDK's Marker: a marker the map keeps, with its options and info-window state.
package com.amap.api.maps.model;

public final class Marker {
	/** How the map answers showInfoWindow: the stand-in map asks its InfoWindowAdapter. */
	public interface Host {
		void showInfoWindow(Marker marker);

		void changed();
	}

	private final MarkerOptions options;
	private final Host host;
	private boolean visible = true;
	private boolean infoWindowShown;
	private long order;

	public Marker(MarkerOptions options, Host host, long order) {
		this.options = options;
		this.host = host;
		this.order = order;
	}

	public MarkerOptions getOptions() {
		return options;
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public void setPosition(LatLng position) {
		options.position(position);
		host.changed();
	}

	public String getTitle() {
		return options.getTitle();
	}

	public void setTitle(String title) {
		options.title(title);
	}

	/**
	 * Dropped, since MarkerOptions.snippet keeps nothing in this stub; AMap keeps the snippet for
	 * the info window.
	 */
	public void setSnippet(String snippet) {
		options.snippet(snippet);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (!visible) {
			infoWindowShown = false;
		}
		host.changed();
	}

	public void showInfoWindow() {
		infoWindowShown = true;
		host.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	/** Draws this marker above the others. */
	public void setToTop() {
		order = System.nanoTime();
		host.changed();
	}

	public long getOrder() {
		return order;
	}
}
