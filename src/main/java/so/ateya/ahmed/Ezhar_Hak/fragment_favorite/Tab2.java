/*
 * Reuses Tab1's layout and list setup and swaps only the adapter: starred chapters from
 * getBabFav(1), shown through Sura_Adapter.
 */
package so.ateya.ahmed.Ezhar_Hak.fragment_favorite;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import so.ateya.ahmed.Ezhar_Hak.adapters.Sura_Adapter;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

/**
 * Shows the starred chapters (bab rows with bfav = 1).
 */
public class Tab2 extends Tab1 {

    @Override
    protected RecyclerView.Adapter<?> favourites(Context context, DatabaseHelper db) {
        return new Sura_Adapter(context, db.getBabFav(1));
    }
}
