/*
 * Hosts a two-page pager of search fragments under a tab bar, with a spinner above them whose
 * entries come from the database helper. Choosing an entry stores its position under "spin" in one
 * Bundle, which is given as arguments to both fragments. The pager's adapter is then set again so
 * the pages are populated with that argument. Both fragments are created once, with the activity,
 * and kept in fields, so the instances added to the adapter in onCreate are the same ones updated
 * in onItemSelected. Pressing back opens the search container screen before this activity
 * finishes.
 */
package so.ateya.ahmed.Ezhar_Hak.search_one_book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.activies.Container_Search;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

public class SearchAtOneBook extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    TabLayout tabLayout;
    Intent intent;
    TabItem tabCalls1,tabCalls2 ,tabCalls3;
    ViewPager viewPager;
    TabAccessAdapter myTabAccessAdapter;
    Spinner spinner_one_book;
    /**
     * One Bundle is shared as the arguments of both fragments, and each selection overwrites its
     * "spin" key, so both fragments always see the same position.
     */
    Bundle b;
    DatabaseHelper mDBHelper;
    List<String> lables;

    public SearchAtOneBook() {
    }
    /**
     * Built when the activity object is constructed, before onCreate, so onItemSelected reaches
     * the same instances that the adapter shows.
     */
    Tab1_OneBook contentfregment = new Tab1_OneBook();
    Tab3_OneBook titlefregment = new Tab3_OneBook();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_one_book);

        // An exception ends setup at the step that threw it and is dropped, so later steps, such
        // as the tab listeners, are then not attached.
        try {
            tabLayout = findViewById(R.id.tablayoutaa_oneBook);
            tabCalls1 = findViewById(R.id.tabCalls1aa_oneBook);
            tabCalls3 = findViewById(R.id.tabCalls3aa_oneBook);
            viewPager = findViewById(R.id.viewPageraa_oneBook);


            myTabAccessAdapter = new TabAccessAdapter(getSupportFragmentManager());
            b = new Bundle();
            spinner_one_book = findViewById(R.id.one_book_spinner);
            // b is created before the listener is registered, so onItemSelected always finds a
            // bundle to write into.
            spinner_one_book.setOnItemSelectedListener(this);
            loadSpinnerData();


            // The order of adding sets the page order: the Tab1_OneBook instance is page 0 and the
            // Tab3_OneBook instance is page 1.
            myTabAccessAdapter.addFrag(contentfregment, "بحث المحتوى");
            myTabAccessAdapter.addFrag(titlefregment, "بحث العناوين");

            viewPager.setAdapter(myTabAccessAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Selecting a tab moves the pager, and the page-change listener added below moves the
            // tab when the user swipes, so tabs and pages stay in step in both directions.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        } catch (Exception e) {

        }
    }


    /**
     * Fills the spinner from getAll_suraLabels in list order, so spinner position i shows the i-th
     * label; the fragments add 1 to that position before querying.
     */
    private void loadSpinnerData() {

        mDBHelper = new DatabaseHelper(getApplicationContext() );
        lables = mDBHelper.getAll_suraLabels();




        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner_one_book.setAdapter(dataAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {



        // Worked case: picking the third label gives i = 2, stored as "spin" = 2, which
        // Tab1_OneBook turns into 3 before its query.
        b.putInt("spin", i);
        contentfregment.setArguments(b);
        titlefregment.setArguments(b);

        // Setting the adapter again repopulates the pager and tabs. The fragments read "spin" only
        // in onCreateView, so the new value takes effect when their views are next created.
        viewPager.setAdapter(myTabAccessAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onBackPressed() {
        // Container_Search is started first, and super.onBackPressed then finishes this activity,
        // so back lands on a fresh copy of that screen.
        intent = new Intent(getApplicationContext(), Container_Search.class);
        startActivity(intent);
        super.onBackPressed();
    }
}
