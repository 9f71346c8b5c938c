/*
 * Opens one section for reading and lists the sections of its book beneath it. onCreate first
 * reads the six intent extras in myIntent, then loads the section numbered myid from
 * DatabaseHelper and records it with updatepage, then builds a FilterAdaper over every section of
 * book bcate. The search view in the options menu filters that adapter as the user types. Each
 * onCreate step has its own try block, so a failure in one still lets the later ones run; the
 * values read from the intent must be set before the database steps use them. The menu's search
 * item passes the same extras on to SearchAt1Book_FromDetails.
 */
package so.ateya.ahmed.Ezhar_Hak.activies;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.FilterAdaper;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;
import so.ateya.ahmed.Ezhar_Hak.search_1book_FromDetails.SearchAt1Book_FromDetails;

/**
 * Reading screen: shows the section given by the "id" extra, saves it as the last page read, and
 * lists the sections of the same book (the "bcate" extra) below it, filtered from the search view.
 */
public class Details extends AppCompatActivity {

    TextView tv_details_title, tv_details_text;
    RecyclerView recycler_details_list;
    DatabaseHelper mDBHelper;
    FilterAdaper sub_adapter;
    BookItems product;
    Intent intent;
    private PurchaseManager purchaseManager;
    /**
     * myid picks the section shown, bcate picks the book whose sections are listed, and back is
     * only passed on to the search screen.
     */
    int myid, back, bcate;
    /**
     * These start empty, but myIntent overwrites them, with null when an extra is missing;
     * main_title and sub_title are only passed on to the search screen.
     */
    String main_title = "", sub_title = "", suratitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        try {
            mDBHelper = new DatabaseHelper(this);
            tv_details_title = findViewById(R.id.tv_details_title);
            tv_details_text = findViewById(R.id.tv_details_text);
            recycler_details_list = findViewById(R.id.recycler_details_list);
            // startConnection asks the store for owned purchases in the background; the adapter
            // below is given this same manager.
            purchaseManager = new PurchaseManager(this);
            purchaseManager.startConnection();
            // If getExtras() returns null, this throws, the catch drops it, and myid and bcate
            // stay 0.
            myIntent();
        } catch (Exception e) {
        }
        try {
            product = mDBHelper.getBookItemsById(myid);
            tv_details_title.setText(product.getTitle());
            tv_details_text.setText(product.getDetails());
            // MainActivity's "continue reading" card parses this text back into the id.
            mDBHelper.updatepage(String.valueOf(myid));
        } catch (Exception e) {
        }
        try {
            // The list holds every section of book bcate, including the one shown above.
            sub_adapter = new FilterAdaper(this, mDBHelper.getListof_OneBookfasl_Bybcate(bcate), bcate, purchaseManager);
            recycler_details_list.setLayoutManager(new LinearLayoutManager(this));
            recycler_details_list.setAdapter(sub_adapter);
        } catch (Exception e) {
        }
        try {
            ActionBar actionBar = getSupportActionBar();
            // The book title is padded with two spaces on each side, and
            // setDisplayShowHomeEnabled(true) lets the launcher icon be drawn.
            actionBar.setTitle("  " + suratitle + "  ");
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
        }
    }

    private void myIntent() {
        Intent receiveIntent = getIntent();
        // Int extras that are missing read as 0, and string extras that are missing read as null.
        myid = receiveIntent.getExtras().getInt("id");
        main_title = receiveIntent.getExtras().getString("mtitle");
        sub_title = receiveIntent.getExtras().getString("stitle");
        back = receiveIntent.getExtras().getInt("back");
        bcate = receiveIntent.getExtras().getInt("bcate");
        suratitle = receiveIntent.getExtras().getString("suratitle");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.details_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.list_search_details);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    // Each keystroke refilters the section list; if the adapter was never built,
                    // the exception is dropped.
                    sub_adapter.getFilter().filter(s);
                } catch (Exception e) {
                }
                // Returning false leaves the SearchView's own default handling in place.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search_in_book) {
            try {
                // The same six extras come back to Details when the search screen's back is
                // pressed.
                intent = new Intent(getApplicationContext(), SearchAt1Book_FromDetails.class);
                intent.putExtra("id", myid);
                intent.putExtra("mtitle", main_title);
                intent.putExtra("stitle", sub_title);
                intent.putExtra("back", back);
                intent.putExtra("bcate", bcate);
                intent.putExtra("suratitle", suratitle);
                startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
