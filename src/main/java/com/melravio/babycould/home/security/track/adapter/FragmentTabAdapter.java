/*
 * Supplies ViewPager pages from the fragment list given at construction. The list is held by
 * reference, not copied, so the page count and each page's fragment follow that list directly.
 */
package com.melravio.babycould.home.security.track.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public FragmentTabAdapter(FragmentManager childFragmentManager, List<Fragment> fragments) {
		super(childFragmentManager);
		this.fragments = fragments;
	}

	// fragment shown on the page at this position
	@Override
	public Fragment getItem(int position) {
		// A position outside the list throws, so the pager's count must match the list.
		return fragments.get(position);
	}

	// number of pages
	@Override
	public int getCount() {
		return fragments.size();
	}

}
