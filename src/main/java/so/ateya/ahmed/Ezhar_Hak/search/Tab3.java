/*
 * Lets the user search chapter records for a typed term and lists the matches in a single-column
 * RecyclerView, with a toast giving the match count or saying nothing matched. The search button
 * only gets its click handler once MyAsyncTask reports success, so until then tapping it does
 * nothing. An interstitial ad loads in parallel and can arrive before or after a search, so both
 * the click path and the ad callback hand it to the current adapter. The search box text is saved
 * on every change and restored when the view is created.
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

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.FasalSearch_Adapter;
import so.ateya.ahmed.Ezhar_Hak.adapters.MyAsyncTask;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;
import so.ateya.ahmed.Ezhar_Hak.my_ads.SharedPrefHelper;

public class Tab3 extends Fragment {



    View rootView;
    // about ad
    private InterstitialAd mInterstitialAd;
    /**
     * Built once per view creation and used only for the single interstitial load below.
     */
    AdRequest adRequest;
    RecyclerView recycler_alltabs;
    Button btn_search;
    /**
     * Holds the adapter's class name rather than this fragment's.
     */
    public static final String LOG_TAG2 = FasalSearch_Adapter.class.getName();
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    EditText ed_search;
    MDToast mdToast;
    FasalSearch_Adapter sub_adapter;
    /**
     * Static, so every Tab3 instance shares and overwrites this last search term on each click.
     */
    static String result;
    /**
     * Created per view and passed unchanged into every adapter built from a search.
     */
    private  PurchaseManager purchaseManager;
    /**
     * Storage key for the search text; it differs from the other search tabs' keys, so each tab
     * restores only its own text.
     */
    private static final String FRAGMENT_KEY = "tab3";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.search_fasl, container, false);
        // If any view lookup or the purchase manager setup throws, the bare inflated view is
        // returned with no search, ad or saved-text wiring at all.
        try {


            mDBHelper = new DatabaseHelper(rootView.getContext());
            recycler_alltabs = rootView.findViewById(R.id.recycler_searcherfsr);
            btn_search = rootView.findViewById(R.id.btn_search_allfsr);
            ed_search = rootView.findViewById(R.id.ed_search_allfsr);
            purchaseManager = new PurchaseManager(requireContext());
            purchaseManager.startConnection();

        }catch (Exception e){
            return rootView;
        }


        try {

            // The click listener is attached only in onSuccess, so the button stays inert until
            // this task finishes successfully.
            MyAsyncTask myAsyncTask = new MyAsyncTask(rootView.getContext());
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String restult) {

                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // Trimming means input like "  word " searches "word", and
                            // whitespace-only input counts as empty and gets the warning toast.
                            result = ed_search.getText().toString().trim();
                            if (result.isEmpty()) {
                                mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            } else {

                                // Any exception from the query or adapter setup is swallowed with
                                // no toast, leaving the previous results on screen.
                                try {


                                        // The query runs synchronously on the UI thread inside the
                                        // click.
                                        mProductList = mDBHelper.searchfasl(result);

                                        int size = mProductList.size();
                                        if (size > 0) {
                                            mdToast = MDToast.makeText(rootView.getContext(), " عدد الابواب التى تحتوي على كلمة البحث "+size+" ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();
                                        } else {
                                            mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();
                                        }

                                        // Each search builds a fresh adapter that replaces the
                                        // previous one, carrying the list, the trimmed term and
                                        // the shared purchase manager.
                                        sub_adapter = new FasalSearch_Adapter(rootView.getContext(), mProductList, result,purchaseManager);
                                        // an ad loaded before this search is handed on too
                                        sub_adapter.setInterstitialAd(mInterstitialAd);
                                        recycler_alltabs.setHasFixedSize(true);
                                        // A span count of 1 makes the grid a plain single-column
                                        // list.
                                        recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                        recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                        recycler_alltabs.setAdapter(sub_adapter);
                                        sub_adapter.notifyDataSetChanged();


                                } catch (Exception e) {

                                }

                            }

                        }
                    });
                }

                // Errors are ignored, so on failure the search button never gets a listener.
                @Override
                public void onError(String error) {

                }
            });
            // Only starts the task; the ad load and text restore below run without waiting for it.
            myAsyncTask.execute();

        }catch (Exception e ){}


        try {
            adRequest = new AdRequest.Builder().build();
            // The ad unit comes from the inter2 string resource; the callbacks may fire after a
            // search has already built an adapter.
            InterstitialAd.load(rootView.getContext(), getString(R.string.inter2), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            // the adapter only exists after a search
                            if (sub_adapter != null) {
                                sub_adapter.setInterstitialAd(mInterstitialAd);
                            }

                        }





                        // Later searches then pass null to their adapters.
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            mInterstitialAd = null;
                        }
                    });

        }catch (Exception e){}




        try{

            // The saved text is restored before the watcher is added, so restoring it does not
            // trigger a redundant save.
            String loadedText = SharedPrefHelper.loadText(requireContext(), FRAGMENT_KEY);
            ed_search.setText(loadedText);

            // Save text when it changes
            ed_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke writes the whole current text, so the last typed term
                    // survives recreation of the view.
                    SharedPrefHelper.saveText(requireContext(), FRAGMENT_KEY, s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

        }catch (Exception e){
            // Only this block logs its failure; the earlier try blocks fail silently.
            e.printStackTrace();
        }




        // The same view is returned whether or not the optional setup steps succeeded.
        return rootView;
    }









}
