package so.ateya.ahmed.Ezhar_Hak.fragment_favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.BookFavAdapter;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

/**
 * Shows the starred books (sura rows with sfav = 1) in a single-column list. Tab2 and Tab3 show
 * the starred chapters and sections in the same list, through their own adapters.
 */
public class Tab1 extends Fragment {

    DatabaseHelper mDBHelper;
    RecyclerView recycler_alltabs;
    View rootView;

    protected RecyclerView.Adapter<?> favourites(Context context, DatabaseHelper db) {
        return new BookFavAdapter(context, db.getSuraFav(1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_fav, container, false);

        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = rootView.findViewById(R.id.recycler_fav);

        try {
            recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
            recycler_alltabs.setAdapter(favourites(rootView.getContext(), mDBHelper));
        } catch (Exception e) {
        }

        return rootView;
    }
}
