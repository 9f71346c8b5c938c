/*
 * Shows a section-title search for a single book. onCreateView takes the book number from the
 * arguments through bookOf and starts the purchase connection. It then runs MyAsyncTask and wires
 * the search button only inside that task's onSuccess. Each click checks the query and the book,
 * queries DatabaseHelper, shows a toast with the count and puts a new FasalSearch_Adapter on the
 * RecyclerView. The typed text is restored under textKey() and saved again on every change.
 * Subclasses can override bookOf and textKey to change where the book comes from and where the
 * text is kept.
 */
package so.ateya.ahmed.Ezhar_Hak.search_one_book;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.FasalSearch_Adapter;
import so.ateya.ahmed.Ezhar_Hak.adapters.MyAsyncTask;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;
import so.ateya.ahmed.Ezhar_Hak.my_ads.SharedPrefHelper;

/**
 * Section-title search inside one book. The book number comes from the "spin" argument.
 */
public class Tab3_OneBook extends Fragment {

    View rootView;
    RecyclerView recycler_alltabs;
    Button btn_search;
    EditText ed_search;

    FasalSearch_Adapter sub_adapter;
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    /**
     * Static, so the last trimmed query is shared by every instance of this class and its
     * subclasses.
     */
    static String result;
    private Bundle b;
    /**
     * 0 means no book is chosen, as in Tab1_OneBook.
     */
    int myspin_pos_data = 0;

    public Tab3_OneBook() {
        // Required empty public constructor
    }

    private PurchaseManager purchaseManager;
    MDToast mdToast;

    /**
     * The book searched: spinner position 0 gives book 1.
     */
    protected int bookOf(Bundle arguments) {
        // If the arguments exist but hold no "spin", getInt returns 0, and book 1 is searched. For
        // example, spin 2 gives book 3. Only missing arguments leave the value at 0.
        return arguments.getInt("spin") + 1;
    }

    /**
     * The key under which this tab keeps the typed text.
     */
    protected String textKey() {
        // Keeping a separate key per tab stops one tab's typed text from showing up in another.
        return "Tab3_OneBook";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.search_fasl, container, false);

        // Without arguments myspin_pos_data stays 0, and every search click only shows the
        // choose-a-book warning.
        if (getArguments() != null) {
            b = getArguments();
            myspin_pos_data = bookOf(b);
        }

        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = rootView.findViewById(R.id.recycler_searcherfsr);
        btn_search = rootView.findViewById(R.id.btn_search_allfsr);
        ed_search = rootView.findViewById(R.id.ed_search_allfsr);
        // The connection starts before any search, and the same manager is later passed to each
        // result adapter.
        purchaseManager = new PurchaseManager(requireContext());
        purchaseManager.startConnection();

        try {
            // The button gets its listener only when this task reports onSuccess. After onError,
            // or before the task finishes, tapping it does nothing.
            MyAsyncTask myAsyncTask = new MyAsyncTask(rootView.getContext());
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String message) {

                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The text is trimmed, so input of spaces only counts as empty and
                            // gets the warning.
                            result = ed_search.getText().toString().trim();

                            if (result.isEmpty()) {

                                mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();

                            } else {
                                try {

                                    if (myspin_pos_data == 0) {
                                        mdToast = MDToast.makeText(rootView.getContext(), " من فضلك قم باختيار الكتاب الذي تريد البحث فيه أولا ", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                        mdToast.show();

                                    } else {
                                        // Sections of this book whose title contains the query.
                                        mProductList = mDBHelper.getListof_OneBookfasl(result, myspin_pos_data);
                                        // The result count is shown in the toast. Zero results
                                        // still install an adapter, which clears the rows of an
                                        // earlier search.
                                        int x = mProductList.size();
                                        if (x > 0) {
                                            mdToast = MDToast.makeText(rootView.getContext(), " تم العثور على "+x+" نتيجة بحث ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();

                                        } else {
                                            mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();

                                        }

                                        // A new adapter is built for each search and is given the
                                        // query along with the rows and the purchase manager.
                                        sub_adapter = new FasalSearch_Adapter(rootView.getContext(), mProductList, result, purchaseManager);

                                        recycler_alltabs.setHasFixedSize(true);
                                        // A span count of 1 makes this grid a single column.
                                        recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                        recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                        recycler_alltabs.setAdapter(sub_adapter);
                                        sub_adapter.notifyDataSetChanged();

                                    }

                                } catch (Exception e) {

                                }
                            }
                        }

                    });

                }

                @Override
                public void onError(String error) {

                }
            });
            myAsyncTask.execute();

        } catch (Exception e) {
            // If setting up the task throws, the view is returned without the saved text and
            // without the watcher.
            return rootView;
        }

        try {
            // The text is restored before the watcher is added, so this setText does not trigger a
            // save of the same value.
            String savedText = SharedPrefHelper.loadText(requireContext(), textKey());
            ed_search.setText(savedText);

            ed_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Saving on every change means the last text typed reappears the next time
                    // this view is created.
                    SharedPrefHelper.saveText(requireContext(), textKey(), s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }
}
