/*
 * Searches the titles of the items from getListof_AllBooksBab while ignoring Arabic diacritics,
 * and lists the ones that match. Setup follows search/Tab1: it wires the views, starts a
 * PurchaseManager connection, then runs a MyAsyncTask whose onSuccess sets the search handler.
 * Each search does not query by keyword. Instead it loads every item, uses ArabicDiacritics to
 * strip diacritics from each title and from the query, and keeps the titles that contain the
 * stripped query. The count goes to a toast and the filtered list to a new BabSearch_Adapter. An
 * interstitial ad is loaded and handed to adapters as in search/Tab1, and the search text is kept
 * under this tab's key.
 */
package so.ateya.ahmed.Ezhar_Hak.search;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.BabSearch_Adapter;
import so.ateya.ahmed.Ezhar_Hak.adapters.MyAsyncTask;
import so.ateya.ahmed.Ezhar_Hak.database.ArabicDiacritics;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;
import so.ateya.ahmed.Ezhar_Hak.my_ads.SharedPrefHelper;

public class Tab2 extends Fragment {
    /**
     * Preference key for this tab's search text, separate from the tab1 key used by search/Tab1.
     */
    private static final String FRAGMENT_KEY = "tab2";
    public static final String LOG_TAG2 = BabSearch_Adapter.class.getName();
    private InterstitialAd mInterstitialAd;


    BabSearch_Adapter sub_adapter;
    View rootView;
    RecyclerView recycler_alltabs;
    List<BookItems> mProductList;
    /**
     * Rebuilt from empty on each search and shown by the adapter; mProductList meanwhile holds the
     * unfiltered full list.
     */
    List<BookItems> filteredList;//use for حذف التشكيل
    AdRequest adRequest ;
    MDToast mdToast;
    DatabaseHelper mDBHelper;
    /**
     * Static, so the last submitted query is shared by every instance of this fragment class.
     */
    static String result;

    EditText ed_search;
    Button btn_search;
    private PurchaseManager purchaseManager;
    /**
     * Overwritten on each loop pass before it is compared, so its initial value never takes part
     * in a match.
     */
    String removedicorate =" ";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        setHasOptionsMenu(true);//لإضافة بعد ميو
        rootView = inflater.inflate(R.layout.activity_bab__search, container, false);

        // If any setup step throws, the view is returned at once and no search handler, ad or
        // saved-text wiring is set up.
        try {


            mDBHelper = new DatabaseHelper(rootView.getContext());
            recycler_alltabs = rootView.findViewById(R.id.recycler_searcherer);
            btn_search = rootView.findViewById(R.id.btn_search_aller);
            ed_search = rootView.findViewById(R.id.ed_search_aller);

            purchaseManager = new PurchaseManager(requireContext());
            purchaseManager.startConnection();
        } catch (Exception e)
        {
            return rootView;
        }

        // Unlike search/Tab1, a failure to build or run the task is swallowed here, and setup goes
        // on to the ad and the saved text.
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask( rootView.getContext());
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {//to execute after first
                @Override
                public void onSuccess(String messageSuccess) {
                    // The handler is set only in onSuccess; onError installs nothing.
                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//حذف التشكيل تلقائيا
                            // The text is trimmed, so input made only of spaces counts as empty
                            // and only raises the warning toast.
                            result = ed_search.getText().toString().trim();
                            if (result.isEmpty()) {
                                mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            } else {
                                try {
                                    // Every item is loaded on each click, so the filtering work
                                    // grows with the total number of items, not with the number of
                                    // matches.
                                    mProductList = mDBHelper.getListof_AllBooksBab();

                                    //إضافة جزء لحذف التشكيل تلقائيا
                                    filteredList = new ArrayList<>();
                                    //loop over each item of the original list
                                    for (BookItems act : mProductList) {
                                        // Both the title and the query are stripped before the
                                        // contains test, so a title written with vowel marks still
                                        // matches a query typed without them; the test itself is a
                                        // plain substring check.
                                        removedicorate = new ArabicDiacritics(act.getBtitle().toString()).getOutput();//نزيل التشكيل ونعطيه للمتغير removedicorate
                                       // The query is stripped again on every pass and gives the
                                       // same output each time.
                                       if (removedicorate.contains(new ArabicDiacritics(result).getOutput())) {
                                       filteredList.add(act);
                                      }// إذا كانت كلمة البحث موجودة نضيف العنصر فى الليست الجديدة

                                   }
                                    // For example, 3 matching titles give a success toast carrying
                                    // 3, while 0 gives an info toast; a new adapter is set in both
                                    // cases, so a search with no hits clears the earlier results.
                                    int SIZER = filteredList.size();


                                    if (SIZER > 0) {
                                        mdToast = MDToast.makeText(rootView.getContext()
                                                , " عدد الابواب التى تحتوي على كلمة البحث " + SIZER + " "
                                                , MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                        mdToast.show();
                                    } else {
                                        mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                        mdToast.show();
                                    }

                                    // Only the filtered list is passed on; result is the trimmed
                                    // query as typed, with any diacritics still in it.
                                    sub_adapter = new BabSearch_Adapter(rootView.getContext(),filteredList, result, purchaseManager);
                                    // an ad loaded before this search is handed on too
                                    sub_adapter.setInterstitialAd(mInterstitialAd);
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
                                } catch (Exception e) {}
                            }
                        }
                    });
                }

                @Override
                public void onError(String messageError) {
                }
            });
            // The click wiring waits for the callback, but the ad load and the text restore below
            // run as soon as execute returns.
            myAsyncTask.execute();
        } catch (Exception e)
        {}

        //تنفيذ إعلان بينى
        try {
            adRequest = new AdRequest.Builder().build();
            // Loads with the same ad unit resource as search/Tab1; any exception here is
            // swallowed, and the tab then works without an ad.
            InterstitialAd.load(rootView.getContext(), getString(R.string.inter2), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;

                            // The adapter shown now gets the ad here; one built by a later search
                            // gets mInterstitialAd when it is built.
                            if (sub_adapter != null) {
                                // An adapter built before the ad arrived was given null, so it
                                // receives the ad here.
                                sub_adapter.setInterstitialAd(mInterstitialAd);
                            }
                        }

                        // A failed load only clears the field, so adapters built later get null;
                        // no existing adapter is updated here.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            mInterstitialAd = null;
                        }
                    });
        } catch (Exception e) {}
        try {

            String Saved_Key = SharedPrefHelper.loadText(requireContext(),FRAGMENT_KEY);
            // The saved text is restored before the watcher is attached, so this setText does not
            // write the same text back to preferences.
            ed_search.setText(Saved_Key);

            ed_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Saves on every change, deletions included, so the box reopens with whatever
                    // was last typed, even if it was never searched.
                    SharedPrefHelper.saveText(requireContext(),FRAGMENT_KEY,charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
