/*
 * Keeps Tab1's layout and single-column list but fills it with starred sections from
 * getFaslFav(1), through ALLContent_Adapter with 0 as its third argument.
 */
package so.ateya.ahmed.Ezhar_Hak.fragment_favorite;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import so.ateya.ahmed.Ezhar_Hak.adapters.ALLContent_Adapter;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

/**
 * Shows the starred sections (mybook rows with fav = 1).
 */
public class Tab3 extends Tab1 {

    @Override
    protected RecyclerView.Adapter<?> favourites(Context context, DatabaseHelper db) {
        return new ALLContent_Adapter(context, db.getFaslFav(1), 0);
    }
}
