package so.ateya.ahmed.Ezhar_Hak.notes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.Note_Adapter;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

/**
 * Shows the tab_note_fasl layout. onCreateView does nothing beyond enabling the options menu and
 * inflating that layout.
 */
public class Tab2 extends Fragment  {

    public static final String LOG_TAG2 = Note_Adapter.class.getName();
    Note_Adapter sub_adapter;
    RecyclerView recycler_alltabs;
    View rootView;
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        setHasOptionsMenu(true);//لإضافة بعد ميو
        rootView = inflater.inflate(R.layout.tab_note_fasl, container, false);
        return rootView;
    }
}
