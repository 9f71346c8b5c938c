package so.ateya.ahmed.Ezhar_Hak.fragment_favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.BookFavAdapter;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

/**
 * Shows the starred books (sura rows with sfav = 1) in a single-column list.
 */
public class Tab1 extends Fragment {

    List<BookItems> mProductList;
    DatabaseHelper mDBHelper;
    BookFavAdapter sub_adapter;
    RecyclerView recycler_alltabs;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_fav, container, false);

        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = (RecyclerView) rootView.findViewById(R.id.recycler_fav);

        try {mProductList = mDBHelper.getRandomBookItems2(1);
            sub_adapter = new BookFavAdapter(rootView.getContext(), mProductList);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
            recycler_alltabs.setAdapter(sub_adapter);
        } catch (Exception e) {
        }

        return rootView;
    }
}
