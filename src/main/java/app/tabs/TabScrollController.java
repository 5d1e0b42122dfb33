package app.tabs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Keeps a TabLayout and a RecyclerView in step: selecting a tab scrolls the list to the first item
 * of that tab, as tabPositions gives it. The caller attaches scrollListener to the list and
 * tabSelectedListener to the tabs once, then marks the controller initialized.
 */
public class TabScrollController {
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    public final List<Integer> tabPositions;
    public final Function1<Object, Object> positionCallback;
    /**
     * Set through setState by ordinal, so the order of ScrollState's constants matters.
     */
    public ScrollState state = ScrollState.IDLE;
    /**
     * Stays false until the caller has attached both listeners.
     */
    public boolean initialized = false;
    public final Settings settings = new Settings();
    public final TabScrollListener scrollListener = new TabScrollListener(this);
    public final TabSelectedListener tabSelectedListener = new TabSelectedListener(this);

    public TabScrollController(TabLayout tabLayout, RecyclerView recyclerView, List<Integer> tabPositions, Function1<Object, Object> positionCallback) {
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.tabPositions = tabPositions;
        this.positionCallback = positionCallback;
    }

    /**
     * The cast holds for LinearLayoutManager and its subclasses such as GridLayoutManager. The
     * result is null before a layout manager is set.
     */
    public static LinearLayoutManager getLayoutManager(TabScrollController controller) {
        return (LinearLayoutManager) controller.recyclerView.getLayoutManager();
    }

    /**
     * Sets the state by its ordinal; 0 is IDLE, so a finished tab-driven scroll no longer blocks
     * the list's own scrolling.
     */
    public void setState(int ordinal) {
        // An ordinal outside ScrollState's range throws ArrayIndexOutOfBoundsException.
        state = ScrollState.values()[ordinal];
    }

    /**
     * How a tab selection scrolls the list.
     */
    public class Settings {
        public ScrollConfig config = ScrollConfig.Jump.INSTANCE;

        /**
         * Selects the tab at the position, which scrolls the list to its items, and hands the
         * position to the callback.
         */
        public void setPosition(int position) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
            // The callback runs even when no tab exists at the position, for example before the
            // tabs are added.
            positionCallback.invoke(position);
        }
    }
}
