package com.melravio.babycould.locate;

/**
 * Holds only a reference to the presenter.
 */
public class MapHolder {

	final LocatePresenter host;

	public MapHolder(LocatePresenter l) {
		host = l;
	}

}
