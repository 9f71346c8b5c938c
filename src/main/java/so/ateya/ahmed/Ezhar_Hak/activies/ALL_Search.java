/*
 * Shows a tabbed search screen where a TabLayout and a ViewPager stay in step. The Pager adapter
 * is sized from the number of tabs declared in the layout. Picking a tab moves the pager to that
 * page, and swiping the pager selects the matching tab. Pressing back opens Container_Search. If
 * any part of setup throws, a success-style toast is shown instead of the error.
 */
package so.ateya.ahmed.Ezhar_Hak.activies;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.valdesekamdem.library.mdtoast.MDToast;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.search.Pager;

public class ALL_Search extends AppCompatActivity {
    Intent intent;
    MDToast mdToast;
    TabLayout tabLayout;
    TabItem tabCalls1,tabCalls2,tabCalls3;
    ViewPager viewPager;
    Pager pageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all__search);

        try {
            tabLayout=findViewById(R.id.tablayoutaa);
            tabCalls1=findViewById(R.id.tabCalls1aa);
            tabCalls3=findViewById(R.id.tabCalls3aa);
            viewPager=findViewById(R.id.viewPageraa);
            // The page count comes from the tabs inflated from the layout, so adding a tab in XML
            // also adds a page. This relies on Pager returning one fragment per position below
            // that count.
            pageAdapter=new Pager(getSupportFragmentManager(),tabLayout.getTabCount());
            viewPager.setAdapter(pageAdapter);

            try {    /*on back pressed*/
                // While this callback is enabled it replaces the default back action, so this
                // screen does not finish on back; it starts Container_Search instead.
                OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
                    @Override
                    public void handleOnBackPressed() {
                        intent = new Intent(getApplicationContext(), Container_Search.class);
                        startActivity(intent);
                    }
                };
                // Registering with this activity as lifecycle owner ties the callback to the
                // activity's lifecycle.
                this.getOnBackPressedDispatcher().addCallback(this, callback);
            }catch (Exception e){}

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab positions and pager pages share the same zero-based index, so tab 0
                    // shows page 0.
                    int position = tab.getPosition();
                    viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // This listener copies pager swipes back onto the tab strip, completing the two-way
            // link started by the tab listener above.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        }
        catch (Exception e){
            // Any exception thrown anywhere in setup ends up here, so a failed screen shows only
            // this long toast.
            mdToast=MDToast.makeText(getApplicationContext(),"سبحان الله وبحمده",MDToast.LENGTH_LONG,MDToast.TYPE_SUCCESS);
            mdToast.show();
        }
    }
}
