package com.pridedor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.bc.jbs3heartrisk.AgeChartFragment;
import com.bc.jbs3heartrisk.HeartAgeFragment;
import com.bc.jbs3heartrisk.ThermometerAdvFragment;

/**
 * The three result pages: heart age, thermometer and survival chart, in that order.
 */
public class BCSPagerAdapter extends FragmentPagerAdapter {

	SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

	public BCSPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new HeartAgeFragment();
		case 1:
			return new ThermometerAdvFragment();
		default:
			return new AgeChartFragment();
		}
	}

	@Override
	public int getCount() {
		return 3;
	}

	/**
	 * Remembers the fragment that the pager made or reused at each position.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		registeredFragments.put(position, fragment);
		return fragment;
	}

	public Fragment getRegisteredFragment(int position) {
		return registeredFragments.get(position);
	}
}
