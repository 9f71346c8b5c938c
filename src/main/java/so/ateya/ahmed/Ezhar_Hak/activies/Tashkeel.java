/*
 * Shows every book item in the database, with no category filter, in a one-column list built once
 * in onCreate through Tashkeel_Adapter.
 */
package so.ateya.ahmed.Ezhar_Hak.activies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.Tashkeel_Adapter;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

public class Tashkeel extends AppCompatActivity {

    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    Tashkeel_Adapter rec_draw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tashkeel);
        setUpRecyclerView();
    }

    /**
     * Any failure while opening the database or building the list is swallowed, leaving the screen
     * empty.
     */
    private void setUpRecyclerView() {
        try{
            mDBHelper=new DatabaseHelper(this);
            RecyclerView rvProducts = findViewById(R.id.recycler_details);

            //load all book items from the database
            mProductList=mDBHelper.getListBookItems();
            rec_draw=new Tashkeel_Adapter(getApplicationContext(), mProductList);
            rvProducts.setHasFixedSize(true);

            // A grid with one column lays items out like a vertical list.
            rvProducts.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            rvProducts.setItemAnimator(new DefaultItemAnimator());

            //apply adapter to connect to database using cyclerview
            rvProducts.setAdapter(rec_draw);
            // The adapter is new and already holds the full list, so this only asks for a redraw
            // of every item.
            rec_draw.notifyDataSetChanged();
        }catch(Exception ex){
        }
    }
}
