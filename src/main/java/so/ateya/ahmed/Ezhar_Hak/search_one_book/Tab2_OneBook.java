/*
 * Searches the titles of one book's entries. It loads every entry for the chosen book through
 * getListof_OneBookBab, keeps those whose title contains the query once diacritics are stripped
 * from both, and lists them in a single-column RecyclerView. The book comes from the "spin"
 * argument shifted by 1, and the search button is wired up only after MyAsyncTask reports success.
 * An interstitial ad, loaded separately, and the PurchaseManager are passed to each new
 * BabSearch_Adapter. The query box is restored from SharedPrefHelper under its own key and saved
 * on every edit.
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

public class Tab2_OneBook extends Fragment {

    public static final String LOG_TAG2 = BabSearch_Adapter.class.getName();

    View rootView;
    RecyclerView recycler_alltabs;
    Button btn_search;
    EditText ed_search;

    BabSearch_Adapter sub_adapter;
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList, filteredList;
    /**
     * This field is static, so the last query is shared by every instance of this class.
     */
    static String result;
    /**
     * Scratch value holding the stripped title of the item being checked; after a search it holds
     * the title of the last item checked.
     */
    String removedicorate = " ";
    private Bundle b;
    /**
     * Starts at 1, so without arguments the search runs with 1, the same value the first spinner
     * entry produces.
     */
    int myspin_pos_data = 1;

    public Tab2_OneBook() {
        // Required empty public constructor
    }

    private PurchaseManager purchaseManager;

    //Ad DATA
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private static final String FRAGMENT_KEY = "Tab2_OneBook";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.activity_bab__search, container, false);

        // An exception while reading arguments or finding views returns the bare view, skipping
        // the task, the ad and the saved-text steps.
        try{
            if (getArguments() != null) {
                b = getArguments();
                // Spinner position 0 becomes 1 and position 3 becomes 4; a missing key reads as 0
                // and also becomes 1.
                int sp_pos_data = b.getInt("spin");
                myspin_pos_data = sp_pos_data + 1;

            }
//initializeeeeeeeeeeee

            mDBHelper = new DatabaseHelper(rootView.getContext());
            recycler_alltabs = rootView.findViewById(R.id.recycler_searcherer);
            btn_search = rootView.findViewById(R.id.btn_search_aller);
            ed_search = rootView.findViewById(R.id.ed_search_aller);
            purchaseManager = new PurchaseManager(requireContext());
            purchaseManager.startConnection();

        }catch (Exception e){
            return rootView;
        }


        // Unlike the block above, a failure here is dropped, and setup goes on to the ad and the
        // saved text.
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask(rootView.getContext());
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String message) {

                    // The click listener is attached only in onSuccess, so before that, or after
                    // onError, the button does nothing.
                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            result = ed_search.getText().toString().trim();

                            // Because the text is trimmed first, a query of only spaces counts as
                            // empty and shows the warning toast without loading anything.
                            if (result.isEmpty()) {

                                mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();

                            } else {
                                try {

                                    if (myspin_pos_data == 0) {
                                        mdToast = MDToast.makeText(rootView.getContext(), " من فضلك قم باختيار الكتاب الذي تريد البحث فيه أولا ", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                        mdToast.show();

                                    } else {
                                        // Loads every entry for the book and does the matching in
                                        // memory below, rather than in the database query.
                                        mProductList = mDBHelper.getListof_OneBookBab(myspin_pos_data);

                                        // A new list for each search, so hits from an earlier
                                        // query never carry over.
                                        filteredList=new ArrayList<>();
                                        // Worked case: of 10 loaded entries, if 3 stripped titles
                                        // contain the stripped query, filteredList holds those 3
                                        // in load order and the toast reports 3.
                                        for (BookItems item : mProductList) {
                                            // Diacritics are removed from each title and from the
                                            // query, which is then matched as a case-sensitive
                                            // substring.
                                            removedicorate=new ArabicDiacritics(item.getBtitle().toString()).getOutput();
                                            // The query is stripped again for every item, and the
                                            // result is the same each time.
                                            if (removedicorate.contains(new ArabicDiacritics(result).getOutput())) {
                                                filteredList.add(item);
                                            }
                                        }

                                        int x = filteredList.size();
                                        if (x > 0) {
                                            mdToast = MDToast.makeText(rootView.getContext(), " عدد الابواب التى تحتوي على كلمة البحث "+x+" ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();

                                        } else {
                                            mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();

                                        }

                                        // The adapter receives only the filtered entries, together
                                        // with the unstripped query as typed and trimmed.
                                        sub_adapter = new BabSearch_Adapter(rootView.getContext(), filteredList, result ,purchaseManager);
                                        // an ad loaded before this search is handed on too
                                        sub_adapter.setInterstitialAd(mInterstitialAd);

                                        recycler_alltabs.setHasFixedSize(true);

                                        // A GridLayoutManager with span 1 lays the rows out as a
                                        // single column.
                                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(rootView.getContext(), 1);
                                        recycler_alltabs.setLayoutManager(mLayoutManager);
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
            // parameters in this section are used to pass argument to class MyAsyncTask
            //      (used as input) and do not confuse it with returned value
            myAsyncTask.execute();

        } catch (Exception e) {

        }

        try {
            adRequest = new AdRequest.Builder().build();
            // The ad loads alongside the search setup. If it arrives after a search, this callback
            // hands it to the existing adapter; otherwise the next search passes it in.
            InterstitialAd.load(rootView.getContext(), getString(R.string.inter2), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;

                            // the adapter exists only after a search was run
                            if (sub_adapter != null) {
                                sub_adapter.setInterstitialAd(mInterstitialAd);
                            }
                        }


                        // Clearing the field means that later searches pass null to the adapter
                        // rather than an earlier ad.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            mInterstitialAd = null;
                        }
                    });
        } catch (Exception e) {

        }

        try {
            // The saved text is restored before the watcher is added, so writing it into the box
            // does not save it again.
            String savedText = SharedPrefHelper.loadText(requireContext(), FRAGMENT_KEY);
            ed_search.setText(savedText);

            ed_search.addTextChangedListener(new TextWatcher() {
                // Saving on every keystroke lets the box keep its contents when the view is
                // created again, for example after the host screen repopulates its pages.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // حفظ النص المدخل في SharedPreferences
                    SharedPrefHelper.saveText(requireContext(), FRAGMENT_KEY, s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // لا حاجة لتنفيذ أي كود هنا
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // لا حاجة لتنفيذ أي كود هنا
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        return rootView;
    }
    MDToast mdToast;
}
