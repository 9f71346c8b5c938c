/*
 * Loads every book into a multiple-choice list and sets up a two-tab pager whose fragments are
 * created once, as fields. Each tap on a row runs onItemClick. It rebuilds the ticked list in list
 * order, writes it into the Bundle b and gives that same Bundle to both fragments. It then
 * attaches the pager adapter again. onItemClick maps row positions to allbooks, so loadBooks has
 * to run before the click listener is set.
 */
package so.ateya.ahmed.Ezhar_Hak.search_multi_books;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.search_one_book.TabAccessAdapter;

/**
 * Hosts the multi-book search: the list ticks books, and two tabs search the chapter titles and
 * the section titles of the ticked books. Both tabs get the ticked books through one shared
 * Bundle under "arraylist".
 */
public class SearchAtMultiBooks extends AppCompatActivity implements AdapterView.OnItemClickListener {

    TabLayout tabLayout;
    ViewPager viewPager;
    TabAccessAdapter myTabAccessAdapter;
    ListView list_multi_books;
    /**
     * A single Bundle is reused for every click, so each click overwrites "arraylist" and both
     * fragments hold the same instance.
     */
    Bundle b;
    DatabaseHelper mDBHelper;
    /**
     * Row positions match indices here because lables is built from allbooks in the same order,
     * and onItemClick relies on that.
     */
    ArrayList<BookItems> allbooks;
    List<String> lables;

    /**
     * These exact instances are added to the adapter and get new arguments on every click.
     */
    Tab2_MultiBooks babfregment = new Tab2_MultiBooks();
    Tab3_MultiBooks faslfregment = new Tab3_MultiBooks();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_multi_books);

        try {
            tabLayout = findViewById(R.id.tablayout_multiBooks);
            viewPager = findViewById(R.id.viewPager_multiBooks);
            list_multi_books = findViewById(R.id.list_multi_books);

            myTabAccessAdapter = new TabAccessAdapter(getSupportFragmentManager());
            b = new Bundle();
            // Must come before the click listener, so allbooks is filled before any row can be
            // tapped.
            loadBooks();
            list_multi_books.setOnItemClickListener(this);

            // The order of addFrag sets the positions: babfregment is tab 0 and faslfregment is
            // tab 1.
            myTabAccessAdapter.addFrag(babfregment, "بحث الأبواب");
            myTabAccessAdapter.addFrag(faslfregment, "بحث الفصول");

            viewPager.setAdapter(myTabAccessAdapter);
            // Builds one tab per adapter page, using getPageTitle for the labels.
            tabLayout.setupWithViewPager(viewPager);
            // Selecting a tab moves the pager, and the page-change listener below moves the tab
            // indicator on a swipe, so the two stay in step.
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
     * One tickable row per book, in the order of getAllSuraData.
     */
    private void loadBooks() {
        mDBHelper = new DatabaseHelper(getApplicationContext());
        allbooks = mDBHelper.getAllSuraData();
        lables = new ArrayList<String>();
        for (BookItems book : allbooks) {
            lables.add(book.getStitle());
        }
        // The multiple-choice row layout together with CHOICE_MODE_MULTIPLE makes the ListView
        // keep the ticks itself, and onItemClick reads them from there.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, lables);
        list_multi_books.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list_multi_books.setAdapter(dataAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The ticked books, each carrying its sid as getId().
        ArrayList<BookItems> checkedbooks = new ArrayList<BookItems>();
        // get(pos) is false for rows never touched and for unticked rows, so the loop tests the
        // value for every position. For example, with rows 0 and 2 ticked, checkedbooks is
        // [allbooks[0], allbooks[2]].
        SparseBooleanArray checked = list_multi_books.getCheckedItemPositions();
        for (int pos = 0; pos < allbooks.size(); pos++) {
            if (checked.get(pos)) {
                checkedbooks.add(allbooks.get(pos));
            }
        }
        // Unticking every row stores an empty list, not the previous one.
        b.putParcelableArrayList("arraylist", checkedbooks);
        babfregment.setArguments(b);
        faslfregment.setArguments(b);

        // The fragments read "arraylist" only in onCreateView, so the adapter is attached again
        // as in SearchAtOneBook.
        viewPager.setAdapter(myTabAccessAdapter);
        // Rebuilds the tabs from the adapter just attached again.
        tabLayout.setupWithViewPager(viewPager);
    }
}
