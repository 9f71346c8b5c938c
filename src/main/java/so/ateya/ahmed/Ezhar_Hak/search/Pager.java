/*
 * Creates a new search fragment for each tab position: 0 gives this package's Tab1, 1 gives Tab2,
 * and every other position gives Tab3. The caller sets the page count.
 */
package so.ateya.ahmed.Ezhar_Hak.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * One page per tab of ALL_Search: content search, chapter-title search and section-title search.
 */
public class Pager extends FragmentPagerAdapter {

    int tabCount;

    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Tab1();
            case 1:
                return new Tab2();
            default:
                return new Tab3();
        }
    }

    @Override
    public int getCount() {
        // A count above 3 would show Tab3 again on each extra page.
        return tabCount;
    }
}
