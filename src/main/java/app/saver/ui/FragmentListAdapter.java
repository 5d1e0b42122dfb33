package app.saver.ui;

import java.util.List;

/**
 * Pager adapter that serves fragments straight from the supplied list, in list order.
 */
public class FragmentListAdapter extends e.p.b.f0 {
    public final List<e.p.b.m_2> mFragmentList;

    public FragmentListAdapter(e.p.b.a0 manager, List<e.p.b.m_2> list) {
        super(manager);
        this.mFragmentList = list;
    }

    @Override
    public e.p.b.m_2 l(int i) {
        // The index must be within the list; the page count below comes from the same list.
        return this.mFragmentList.get(i);
    }

    @Override
    public int c() {
        return this.mFragmentList.size();
    }
}
