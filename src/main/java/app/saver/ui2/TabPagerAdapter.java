package app.saver.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter whose page count is fixed at construction and whose titles come from the list.
 * Each page is the template grid of one category.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public int count;

    public ArrayList<String> titles;

    public TabPagerAdapter(FragmentManager fragmentManager, int count, ArrayList<String> pageTitles) {
        super(fragmentManager);
        this.count = count;
        titles = pageTitles;
    }

    @Override
    public int getCount() {
        // The count is not tied to the size of titles, so it must not exceed that size or page
        // titles will fail.
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return TemplateGridFragment.newInstance(position);
    }
}
