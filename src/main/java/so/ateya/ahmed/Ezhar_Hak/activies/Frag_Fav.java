/*
 * Hosts a tabbed favorites screen where a TabLayout and a ViewPager stay in step in both
 * directions. The Pager adapter is sized from the tab count declared in the layout. Any exception
 * during setup is caught and shown as a short warning toast instead of crashing the screen.
 */
package so.ateya.ahmed.Ezhar_Hak.activies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.valdesekamdem.library.mdtoast.MDToast;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.fragment_favorite.Pager;

public class Frag_Fav extends AppCompatActivity {
 TabLayout tabLayout;
    TabItem tabCalls1, tabCalls2,tabCalls3;
    ViewPager viewPager;
    MDToast mdToast  ;
    Pager pageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag__fav);
        // Every lookup must succeed before the adapter is built, because tabLayout.getTabCount()
        // runs on the found view; a missing id throws here and jumps straight to the toast,
        // leaving the pager unwired.
        try {
            tabLayout = findViewById(R.id.tablayoutffff);
            tabCalls1 = findViewById(R.id.tabCalls1ffff);
            tabCalls2 = findViewById(R.id.tabCalls2ffff);
            tabCalls3 = findViewById(R.id.tabCalls3ffff);
            viewPager = findViewById(R.id.viewPagerffff);
            // The page count equals the number of tabs in the layout, so three tab items give
            // three pages; adding a tab in XML needs a matching page in Pager.
            pageAdapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(pageAdapter);

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) { }

                @Override
                public void onTabReselected(TabLayout.Tab tab) { }
            });


            // This listener moves the selected tab when the user swipes pages, while the listener
            // above moves the page when a tab is tapped; together they keep both views in step.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        }catch(Exception e){ mdToast = MDToast.makeText(getApplicationContext()," سبحان الله وبحمده ", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING );  mdToast.show(); }
    }
}
