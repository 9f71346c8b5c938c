package so.ateya.ahmed.Ezhar_Hak.notes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.Bab_Note_Adapter;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

/**
 * Shows the chapter-level notes from the database in a single-column list, with a background that
 * depends on whether any notes exist.
 */
public class Tab1 extends Fragment {

    public static final String LOG_TAG2 = Bab_Note_Adapter.class.getName();
    List<BookItems> mProductList;
    DatabaseHelper mDBHelper;

    Bab_Note_Adapter sub_adapter;

    RecyclerView recycler_alltabs;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        setHasOptionsMenu(true);//لإضافة بعد ميو
        rootView = inflater.inflate(R.layout.tab_note_bab, container, false);


        mDBHelper = new DatabaseHelper(rootView.getContext());

        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = rootView.findViewById(R.id.recycler_note_bab);


        // If getBab_AllNote throws, the rest of this block is skipped and mProductList stays null.
        try {mProductList = mDBHelper.getBab_AllNote();//إظهار الاسماء فقط الابواب
            sub_adapter = new Bab_Note_Adapter(rootView.getContext(), mProductList);
            //the lists doesn't grow or shrink based on the contents, then this can improve performance ,, setHasFixedSize method from the RecyclerView class
            //تضمن ان هذا ال recyclerview لن يغير من ابعاد الإثنين الى الاب .. ويخليهم بحجمهم ، كل سطر هيكون نفس الحجم والمساحة
            recycler_alltabs.setHasFixedSize(true);
            //use a GridLayoutManager Layout with 1 column
            recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
            // add item animator
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());

            //set Adapter
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }


        // A null list makes size() throw, and the catch then leaves the background unchanged. An
        // empty list gets nonote and any non-empty list gets b3.
        try {//if no notes are found, show the empty-notes background
            if (mProductList.size() > 0) {
                recycler_alltabs.setBackgroundResource(R.drawable.b3);
            } else {
                recycler_alltabs.setBackgroundResource(R.drawable.nonote);
            }

        } catch (Exception e) {}

        return rootView;
    }

    /**
     * Returns true only when an active network exists and reports itself connected. No active
     * network gives false.
     */
    private boolean isNetworkAvailable(Context context) {//for check internet connection
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

}
