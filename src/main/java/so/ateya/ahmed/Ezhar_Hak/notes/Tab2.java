/*
 * Builds a one-column list of notes: every row comes from DatabaseHelper.getFasl_AllNote and is
 * shown through a Note_Adapter that is given a PurchaseManager. The PurchaseManager's connection
 * is started before the list is built. Loading and choosing the background sit in separate try
 * blocks, so a failure in either still returns the inflated view, possibly with no adapter set.
 */
package so.ateya.ahmed.Ezhar_Hak.notes;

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
import so.ateya.ahmed.Ezhar_Hak.adapters.Note_Adapter;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;

/**
 * Shows the section-level notes from the database in a single-column list, with a background that
 * depends on whether any notes exist.
 */
public class Tab2 extends Fragment  {

    public static final String LOG_TAG2 = Note_Adapter.class.getName();
    Note_Adapter sub_adapter;
    RecyclerView recycler_alltabs;
    View rootView;
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    private PurchaseManager purchaseManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        setHasOptionsMenu(true);//لإضافة بعد ميو
        rootView = inflater.inflate(R.layout.tab_note_fasl, container, false);

        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = rootView.findViewById(R.id.recycler_note_fasl);
        // startConnection is called before the PurchaseManager is handed to Note_Adapter, and a
        // new instance is made on each view creation.
        purchaseManager = new PurchaseManager(rootView.getContext());
        purchaseManager.startConnection();

        // Any exception from the query or the adapter setup is swallowed, and the RecyclerView is
        // then left without an adapter.
        try {mProductList = mDBHelper.getFasl_AllNote();//الفصول التي لها ملاحظة
            sub_adapter = new Note_Adapter(rootView.getContext(), mProductList, purchaseManager);
            recycler_alltabs.setHasFixedSize(true);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }

        try {//if no notes are found, show the empty-notes background
            // If the query threw on a first creation, mProductList is still null, so size() throws
            // and the catch leaves the layout's own background; an empty list gets nonote.
            if (mProductList.size() > 0) {
                recycler_alltabs.setBackgroundResource(R.drawable.b3);
            } else {
                recycler_alltabs.setBackgroundResource(R.drawable.nonote);
            }
        } catch (Exception e) {}

        return rootView;
    }
}
