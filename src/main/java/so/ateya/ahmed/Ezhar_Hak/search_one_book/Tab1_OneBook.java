/*
 * Runs a text search inside one book chosen on the host screen and lists the hits in a
 * single-column RecyclerView. onCreateView reads the book position from the "spin" argument,
 * starts the purchase connection and runs a MyAsyncTask; the search button is wired up only when
 * that task reports success. An interstitial ad, loaded separately, and the PurchaseManager are
 * handed to each new results adapter. The query box is restored from SharedPrefHelper under this
 * fragment's key and saved again on every edit.
 */
package so.ateya.ahmed.Ezhar_Hak.search_one_book;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.Content_OneBook_Adapter;
import so.ateya.ahmed.Ezhar_Hak.adapters.MyAsyncTask;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;
import so.ateya.ahmed.Ezhar_Hak.my_ads.SharedPrefHelper;

public class Tab1_OneBook extends Fragment {

    public static final String LOG_TAG2 = Content_OneBook_Adapter.class.getName();

    View rootView;
    RecyclerView recycler_alltabs;
    Button btn_search;
    EditText ed_search;

    Content_OneBook_Adapter sub_adapter;
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    /**
     * This field is static, so the last query is shared by every instance of this class rather
     * than kept per fragment.
     */
    static String result;
    private Bundle b;
    /**
     * A value of 0 means no book was chosen. It stays 0 only when the fragment has no arguments,
     * because any "spin" value is shifted up by 1.
     */
    int myspin_pos_data = 0;


    public Tab1_OneBook() {
        // Required empty public constructor
    }

    private PurchaseManager purchaseManager;

    //Ad DATA
    AdRequest adRequest;
    /**
     * This is null until the load callback delivers an ad, and null again after a failed load; the
     * adapter gets whatever value it holds when a search runs.
     */
    private InterstitialAd mInterstitialAd;
    private static final String FRAGMENT_KEY = "Tab1_OneBook";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.tab1_onebooksearch, container, false);

        // getInt gives 0 when "spin" is missing, so a bundle without the key maps to 1, the same
        // value the first spinner entry produces.
        if (getArguments() != null) {
            b = getArguments();
            int sp_pos_data = b.getInt("spin");
            myspin_pos_data = sp_pos_data + 1;


        }
//initializeeeeeeeeeeee

        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = rootView.findViewById(R.id.recycler_searcherss);
        btn_search = rootView.findViewById(R.id.btn_search_allss);
        ed_search = rootView.findViewById(R.id.ed_search_allss);
        // Created before the async task so that the click handler can pass it to every new
        // adapter.
        purchaseManager = new PurchaseManager(requireContext());
        purchaseManager.startConnection();

        // If creating or starting the task throws, the method returns right away, so no ad is
        // loaded and the saved query is not restored.
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask(rootView.getContext());
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String message) {

                    // The click listener is attached only in onSuccess. Until MyAsyncTask reports
                    // success, or if it reports an error, the button has no handler.
                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            result = ed_search.getText().toString().trim();

                            // Because the text is trimmed first, a query of only spaces counts as
                            // empty: it shows the warning toast and never reaches the database.
                            if (result.isEmpty()) {

                                mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();

                            } else {
                                try {

                                    // Shows a warning instead of querying when no book was chosen;
                                    // see myspin_pos_data.
                                    if (myspin_pos_data == 0) {
                                        mdToast = MDToast.makeText(rootView.getContext(), " من فضلك قم باختيار الكتاب الذي تريد البحث فيه أولا ", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                        mdToast.show();

                                    } else {
                                        // Example: with spinner position 4 the query is sent with
                                        // 5. The size of the returned list picks the success
                                        // toast, which shows the count, or the no-result toast.
                                        mProductList = mDBHelper.Contentsearch_AtOneBook(result, myspin_pos_data);
                                        int x = mProductList.size();
                                        if (x > 0) {
                                            mdToast = MDToast.makeText(rootView.getContext(), " تم العثور على "+x+" نتيجة بحث ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();

                                        } else {
                                            mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();

                                        }

                                        // A new adapter and layout manager are built on every
                                        // search, replacing the previous results; the trimmed
                                        // query goes to the adapter along with the list.
                                        sub_adapter = new Content_OneBook_Adapter(rootView.getContext(), mProductList, result,purchaseManager);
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
            return rootView;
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
                // created again, for example after another book is chosen on the host screen.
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

    /**
     * Returns true only when an active network exists and reports itself as connected; no active
     * network gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
