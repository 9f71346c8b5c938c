/*
 * Creates a new fragment for each favourites tab position: 0 gives starred books (Tab1), 1 gives
 * starred chapters (Tab2), and any higher position gives starred sections (Tab3).
 */
package so.ateya.ahmed.Ezhar_Hak.fragment_favorite;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * One page per tab of Frag_Fav: starred books, starred chapters and starred sections.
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
        // The caller sets the tab count; a count above 3 would repeat Tab3 on each extra page.
        return tabCount;
    }
}
