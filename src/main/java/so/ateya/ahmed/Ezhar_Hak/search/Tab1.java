/*
 * Searches the book content and lists what matches. onCreateView wires the views, starts a
 * PurchaseManager connection and then runs a MyAsyncTask; the search button gets its click handler
 * only in the task's onSuccess callback. Each search runs DatabaseHelper.Contentsearch, reports
 * the hit count in a toast and builds a fresh Content_OneBook_Adapter. An interstitial ad loads in
 * parallel: it is given to whichever adapter exists when it arrives, and to every adapter built
 * after that. The search box text is restored from, and saved to, SharedPrefHelper under this
 * tab's key.
 */
package so.ateya.ahmed.Ezhar_Hak.search;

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

public class Tab1 extends Fragment  {
    /**
     * Preference key for this tab's search text; search/Tab2 uses its own key, so the two boxes
     * keep separate text.
     */
    private static final String FRAGMENT_KEY = "tab1";
    public static final String LOG_TAG2 = Content_OneBook_Adapter.class.getName();
    /**
     * Null until onAdLoaded runs, and set back to null by onAdFailedToLoad; each adapter built by
     * a search receives whatever value it holds at that moment.
     */
    private InterstitialAd mInterstitialAd;


    Content_OneBook_Adapter sub_adapter;
    View rootView;
    RecyclerView recycler_alltabs;
    AdRequest adRequest ;
    List<BookItems> mProductList;
    MDToast mdToast;
    DatabaseHelper mDBHelper;
    /**
     * Static, so the last submitted query is shared by every instance of this fragment class.
     */
    static String result;

    EditText ed_search;
    Button btn_search;
    private PurchaseManager purchaseManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        setHasOptionsMenu(true);//لإضافة بعد ميو
        rootView = inflater.inflate(R.layout.activity_search, container, false);


        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = rootView.findViewById(R.id.recycler_searcherss);
        btn_search = rootView.findViewById(R.id.btn_search_allss);
        ed_search = rootView.findViewById(R.id.ed_search_allss);

        // One PurchaseManager is made per view creation, and every adapter built by later searches
        // receives this same instance.
        purchaseManager = new PurchaseManager(requireContext());
        purchaseManager.startConnection();

        // If building or executing the task throws, the method returns the view at once, which
        // skips the ad load and the restore of the saved text below.
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask( rootView.getContext());
            // The click handler is set only in onSuccess; onError installs nothing, so this code
            // leaves the button without a handler if the task fails.
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {//to execute after first
                @Override
                public void onSuccess(String messageSuccess) {
                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The text is trimmed, so input made only of spaces counts as empty
                            // and only raises the warning toast.
                            result = ed_search.getText().toString().trim();
                            if (result.isEmpty()) {
                                mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            } else {
                                try {
                                    // An exception from the query or the adapter setup is
                                    // swallowed, and the previous results stay on screen.
                                    mProductList = mDBHelper.Contentsearch(result);//التفصيلى
                                    // For example, 12 matches give a success toast carrying 12,
                                    // while 0 gives an info toast; in both cases a new adapter is
                                    // set, so a search with no hits clears the earlier results.
                                    int SIZER = mProductList.size();
                                    if (SIZER > 0) {
                                        mdToast = MDToast.makeText(rootView.getContext()
                                                , " تم العثور على " + SIZER + " نتيجة بحث "
                                                , MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                        mdToast.show();
                                    } else {
                                        mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                        mdToast.show();
                                    }

                                    // A new adapter is built for every search rather than updating
                                    // the old one; the trimmed query goes along with the list.
                                    sub_adapter = new Content_OneBook_Adapter(rootView.getContext(),mProductList, result, purchaseManager);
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
        {
            return rootView;
        }

        //تنفيذ إعلان بينى
        try {
            adRequest = new AdRequest.Builder().build();
            // The ad unit id comes from R.string.inter2, and search/Tab2 loads its ad with the
            // same resource; any exception here is swallowed, and the tab then works without an
            // ad.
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
           // The saved text is restored before the watcher is attached, so this setText does not
           // write the same text back to preferences.
           String Saved_Key = SharedPrefHelper.loadText(requireContext(),FRAGMENT_KEY);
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

    /**
     * Returns true only when there is an active network and it reports itself connected;
     * getActiveNetworkInfo is called twice.
     */
    private boolean isNetworkAvailable(Context context) {//for check internet connection
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

}
