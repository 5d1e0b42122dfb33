package app.saver.ui2;

import e.p.b.a0;
import e.p.b.i0;

import java.util.ArrayList;

/**
 * Pager adapter whose page count is fixed at construction and whose titles come from the list.
 */
public class TabPagerAdapter extends i0 {

    public int count;

    public ArrayList<String> titles;

    public TabPagerAdapter(a0 a0Var, int count, ArrayList<String> arrayList) {
        super(a0Var);
        this.count = count;
        titles = arrayList;
    }

    @Override
    public int c() {
        // The count is not tied to the size of titles, so it must not exceed that size or page
        // titles will fail.
        return count;
    }

    @Override
    public CharSequence e(int i) {
        return titles.get(i);
    }
}
