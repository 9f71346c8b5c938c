/*
 * Searches across several books that were chosen elsewhere and passed in through the fragment
 * arguments. It gives both the query and the book list to DatabaseHelper.getListof_MultiBooksfasl
 * and shows the result unchanged through a FasalSearch_Adapter. The search button gets its
 * listener only from the success callback of a MyAsyncTask. Each click checks the query and the
 * book list, runs the database search, reports the count in a toast and replaces the list's
 * adapter. An interstitial ad loads at the same time into mInterstitialAd and reaches the current
 * adapter when the adapter is built or when the ad arrives, and the search box text is kept in
 * shared preferences under this tab's own key.
 */
package so.ateya.ahmed.Ezhar_Hak.search_multi_books;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.FasalSearch_Adapter;
import so.ateya.ahmed.Ezhar_Hak.adapters.MyAsyncTask;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;
import so.ateya.ahmed.Ezhar_Hak.my_ads.SharedPrefHelper;

public class Tab3_MultiBooks extends Fragment {

    /**
     * This key differs from the one in Tab2_MultiBooks, so each tab restores its own last query.
     */
    private static final String FRAGMENT_KEY = "Tab3_MultiBoos";
    /**
     * Results of the last database search, passed to the adapter as they are, with no filtering in
     * this fragment.
     */
    List<BookItems> mProductList;

    View rootView;
    RecyclerView recycler_alltabs;
    ArrayList<BookItems> arraylist;
    BookItems b1;
    FasalSearch_Adapter sub_adapter;
    private Bundle bundle;
    Button btn_search;
    EditText ed_search;
    static String result;
    DatabaseHelper mDBHelper;
    public static final String LOG_TAG2 = FasalSearch_Adapter.class.getName();
    int myspin_pos_data = 1;
    MDToast mdToast;
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    private PurchaseManager purchaseManager;

    public Tab3_MultiBooks() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.search_fasl, container, false);
        try {
            // If any step of this block throws, the method returns the bare layout, so neither the
            // search listener, the ad load nor the saved text is set up.
            arraylist=new ArrayList<BookItems>();
            b1=new BookItems();
            if (getArguments() != null) {
                bundle = getArguments();
                arraylist = bundle.getParcelableArrayList("arraylist");}

            mDBHelper = new DatabaseHelper(rootView.getContext());
            recycler_alltabs=rootView.findViewById(R.id.recycler_searcherfsr);
            btn_search= rootView.findViewById(R.id.btn_search_allfsr);
            ed_search= rootView.findViewById(R.id.ed_search_allfsr);

            purchaseManager = new PurchaseManager(requireContext());
            purchaseManager.startConnection();
        }
        catch (Exception ex)
        {
            return rootView;
        }
        try{
            MyAsyncTask my_task = new MyAsyncTask(rootView.getContext());
            my_task.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String reActionAsyncTask) {

                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text is trimmed before the empty check, so whitespace alone
                            // counts as no query.
                            result=ed_search.getText().toString().trim();
                            if (result.isEmpty()){
                                mdToast = MDToast.makeText(rootView.getContext(),"من فضلك ادخل كلمة البحث",MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            }
                            else{
                                try {

                                    // An empty book list stops the search with a warning that a
                                    // book must be chosen first.
                                    if (arraylist.size() == 0) {
                                        mdToast = MDToast.makeText(rootView.getContext(), " من فضلك قم باختيار الكتاب الذي تريد البحث فيه أولا ", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                        mdToast.show();

                                    } else {


                                        // Matching is done entirely by the database helper from
                                        // the trimmed query and the chosen books. For example, if
                                        // it returns 2 rows, mysize is 2 and the success toast
                                        // reports 2.
                                        mProductList = mDBHelper.getListof_MultiBooksfasl(result, arraylist);
                                        int mysize = mProductList.size();
                                        if (mysize > 0) {
                                            mdToast = MDToast.makeText(rootView.getContext()," عدد الابواب التى تحتوي على كلمة البحث "+mysize+" ",MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();
                                        }
                                        else{
                                            mdToast = MDToast.makeText(rootView.getContext(),"لم يتم العثور على نتائج لكلمة بحثك",MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();
                                        }
                                        // Every search puts a new adapter in place of the old one,
                                        // so results from an earlier query are dropped even when
                                        // this search finds nothing.
                                        sub_adapter = new FasalSearch_Adapter(rootView.getContext(), mProductList,result,purchaseManager);
                                        // an ad loaded before this search is handed on too
                                        sub_adapter.setInterstitialAd(mInterstitialAd);
                                        recycler_alltabs.setHasFixedSize(true);
                                        recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                        recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                        recycler_alltabs.setAdapter(sub_adapter);
                                        sub_adapter.notifyDataSetChanged();
                                    }
                                }

                                catch (Exception ex) {
                                }

                            }}
                    });
                }

                @Override
                public void onError(String error) {
                }
            });
            // Clicking the button does nothing until this task calls onSuccess, and onError leaves
            // the button without a listener.
            my_task.execute();
        }



        catch (Exception ex) {
        }
        try {

            adRequest = new AdRequest.Builder().build();

            // Uses the same ad unit string resource as Tab2_MultiBooks. On failure mInterstitialAd
            // becomes null, and adapters built after that are given null.
            InterstitialAd.load(rootView.getContext(),getString(R.string.inter2), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            // The ad goes here to an adapter that exists at load time. Adapters
                            // built by later searches get mInterstitialAd when they are built.
                            if (sub_adapter != null) {
                                sub_adapter.setInterstitialAd(mInterstitialAd);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
        }
        catch (Exception ex){}
        try {
            // The saved text is restored before the watcher is registered, so setting it does not
            // save it again at once.
            String text = SharedPrefHelper.loadText(requireContext(), FRAGMENT_KEY);
            ed_search.setText(text);

            ed_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Saves the full text on every change, which keeps the stored query in step
                    // with the box.
                    SharedPrefHelper.saveText(requireContext(), FRAGMENT_KEY, charSequence.toString());

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        catch (Exception ex){
            // Only prints the stack trace, and the view is still returned.
            try {
                ex.printStackTrace();
            }
            catch (Exception e){
            }
        }
        return rootView;
    }

}
