/*
 * Feeds a pager from a fixed list of fragments: page n is the list's nth fragment, and the page
 * count is the list size.
 */
package app.saver.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    public final List<Fragment> mFragmentList;

    public FragmentListAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        // The list is kept by reference and not copied.
        this.mFragmentList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return this.mFragmentList.size();
    }
}
