/*
 * Searches the content of a single book for a typed term and lists the matches in a single-column
 * RecyclerView. The book comes from the "spin" argument set by the host activity, and a value of 0
 * makes every search stop at a warning toast. As in the other search tabs, the button is wired
 * only after MyAsyncTask reports success, each search replaces the adapter, and the search box
 * text is saved on every change under this fragment's own key.
 */
package so.ateya.ahmed.Ezhar_Hak.search_1book_FromDetails;

import android.content.Context;
import android.net.ConnectivityManager;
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
import so.ateya.ahmed.Ezhar_Hak.adapters.Content_OneBook_Adapter;
import so.ateya.ahmed.Ezhar_Hak.adapters.MyAsyncTask;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;
import so.ateya.ahmed.Ezhar_Hak.my_ads.SharedPrefHelper;

public class Tab1_1Book_FromDetails extends Fragment {



    View rootView;
    RecyclerView recycler_alltabs;
    Button btn_search;
    /**
     * Holds the adapter's class name rather than this fragment's.
     */
    public static final String LOG_TAG2 = Content_OneBook_Adapter.class.getName();
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    EditText ed_search;
    MDToast mdToast;
    Content_OneBook_Adapter sub_adapter;
    /**
     * Static, so all instances share the last searched term.
     */
    static  String result;
    private Bundle bundle;
    /**
     * Book id used for the query; it stays 0 when no arguments arrive.
     */
    int myspin_pos_data=0;

    private  PurchaseManager purchaseManager;
    /**
     * Separate key, so this tab restores its own last term independently of the other search tabs.
     */
    private static final String FRAGMENT_KEY = "Tab1_1Book_FromDetails";




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.tab1_onebooksearch, container, false);
        // get id

        if (getArguments() != null) {
            // Reads the category the host activity put under "spin".
            bundle = getArguments();
            myspin_pos_data=bundle.getInt("spin");

        }

        // These lookups are outside any try, so a failure here propagates out of onCreateView
        // instead of returning a bare view.
        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = rootView.findViewById(R.id.recycler_searcherss);
        btn_search = rootView.findViewById(R.id.btn_search_allss);
        ed_search = rootView.findViewById(R.id.ed_search_allss);

        purchaseManager = new PurchaseManager(requireContext());
        // The same manager instance is passed to every adapter this view builds.
        purchaseManager.startConnection();

        try {

            // The search button only gets its listener in onSuccess; onError leaves it inert.
            MyAsyncTask myAsyncTask = new MyAsyncTask(rootView.getContext());
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String restult) {

                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // Trimmed, so whitespace-only input counts as empty and triggers the
                            // warning.
                            result = ed_search.getText().toString().trim();
                            if (result.isEmpty()) {
                                mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            } else {

                                // check a book is selected or not
                                try {

                                    // Zero means no book: for example, if the activity's intent
                                    // lacked "bcate", getInt gave 0, that 0 reached "spin" here,
                                    // and each search shows this warning.
                                    if( myspin_pos_data==0){
                                        mdToast = MDToast.makeText(rootView.getContext(), " من فضلك قم باختيار الكتاب الذي تريد البحث فيه أولا ", MDToast.LENGTH_SHORT,MDToast.TYPE_WARNING);
                                        mdToast.show();
                                    }
                                    else
                                    {



                                        // The query is restricted to the selected book id and runs
                                        // synchronously on the UI thread.
                                        mProductList = mDBHelper.Contentsearch_AtOneBook(result,myspin_pos_data);

                                        int size = mProductList.size();
                                        if (size > 0) {
                                            mdToast = MDToast.makeText(rootView.getContext(), " تم العثور على "+size+" نتيجة بحث ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();
                                        } else {
                                            mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();
                                        }

                                        // A new adapter replaces the previous results on each
                                        // search; unlike the chapter tab, no interstitial ad is
                                        // attached here.
                                        sub_adapter = new Content_OneBook_Adapter(rootView.getContext(), mProductList, result,purchaseManager);
                                        recycler_alltabs.setHasFixedSize(true);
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

                // Failure is ignored, leaving the button without a click handler.
                @Override
                public void onError(String error) {

                }
            });
            // Starts the task without blocking; the text restore below runs immediately.
            myAsyncTask.execute();


            // Nested inside the outer try, so a failure in the async setup above skips restoring
            // the saved text.
            try{

                String loadedText = SharedPrefHelper.loadText(requireContext(), FRAGMENT_KEY);
                // Restoring before adding the watcher avoids saving the same text straight back.
                ed_search.setText(loadedText);

                // Save text when it changes
                ed_search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Writes the full current text on every change.
                        SharedPrefHelper.saveText(requireContext(), FRAGMENT_KEY, s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                });

            }catch (Exception e){
                e.printStackTrace();
            }



        }catch (Exception e ){}
        // Returned even if the async or restore setup failed.
        return rootView;
    }



    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();

    }







}
