package com.solbenix.baselibs.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order. Titles, when given, are the tab texts for
 * TabLayout.setupWithViewPager and must line up with the fragments.
 */
@SuppressWarnings("deprecation")
public class FragmentPagerV1Adapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    /**
     * @param titles may be null when the screen draws its own tabs
     */
    public FragmentPagerV1Adapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // The legacy behaviour: pages get setUserVisibleHint, which StoreTogetherReceiveFragment
        // relies on to load only when shown.
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Each fragment its own id, so that a screen that sets a new adapter with new fragments (PartnerActivity on
     * every reload) shows them, rather than the ones the FragmentManager kept under the position's tag.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles[position];
    }
}
