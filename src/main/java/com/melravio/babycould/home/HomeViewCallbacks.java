package com.melravio.babycould.home;

/**
 * Callbacks of a home page fragment.
 */
public interface HomeViewCallbacks {
    /**
     * Asks the fragment to reload its data.
     */
    void refreshData();

    void hideLoading();

    void showError();
}
