/*
 * Searches chapter titles across several books that were chosen elsewhere and passed in through
 * the fragment arguments. onCreateView finds the views, then starts a MyAsyncTask whose success
 * callback attaches the search button's listener. A click reads the query and asks DatabaseHelper
 * for every chapter of the chosen books. It keeps the chapters whose converted title contains the
 * converted query and shows them through a new BabSearch_Adapter. An interstitial ad loads at the
 * same time into mInterstitialAd and goes to whichever adapter exists, and the search box text is
 * saved to shared preferences on each change and restored on the next creation.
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
import so.ateya.ahmed.Ezhar_Hak.adapters.BabSearch_Adapter;
import so.ateya.ahmed.Ezhar_Hak.adapters.MyAsyncTask;
import so.ateya.ahmed.Ezhar_Hak.database.ArabicDiacritics;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;
import so.ateya.ahmed.Ezhar_Hak.my_ads.SharedPrefHelper;

public class Tab2_MultiBooks extends Fragment {

    private static final String FRAGMENT_KEY = "Tab2_MultiBoos";
    /**
     * Every chapter of the chosen books as the database returns it before filtering; it is
     * replaced on each search.
     */
    List<BookItems> mProductList;
    /**
     * The part of mProductList shown in the list. It is rebuilt from empty on every click, so
     * results from earlier searches never pile up.
     */
    List<BookItems> filteredList;
    View rootView;
    RecyclerView recycler_alltabs;
    /**
     * The books to search in, read from the "arraylist" argument. An empty list stops a search
     * with a warning.
     */
    ArrayList<BookItems> arraylist;
    BookItems b1;
    BabSearch_Adapter sub_adapter;
    private Bundle bundle;
    Button btn_search;
    EditText ed_search;
    /**
     * Static, so the last trimmed query belongs to the class rather than to one fragment instance.
     */
    static String result;
    DatabaseHelper mDBHelper;
    public static final String LOG_TAG2 = BabSearch_Adapter.class.getName();
    String removedicorate=" ";
    int myspin_pos_data = 1;
    MDToast mdToast;
    /**
     * Stays null until a load succeeds and goes back to null when loading fails, so adapters may
     * be given null.
     */
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    private PurchaseManager purchaseManager;

    public Tab2_MultiBooks() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.activity_bab__search, container, false);
        arraylist=new ArrayList<BookItems>();
        b1=new BookItems();
        try{
            // Without arguments, arraylist keeps the empty list made above, and every click then
            // ends at the warning to choose a book.
            if (getArguments() != null) {
                bundle = getArguments();
                arraylist = bundle.getParcelableArrayList("arraylist");}

            mDBHelper = new DatabaseHelper(rootView.getContext());
            recycler_alltabs=rootView.findViewById(R.id.recycler_searcherer);
            btn_search= rootView.findViewById(R.id.btn_search_aller);
            ed_search= rootView.findViewById(R.id.ed_search_aller);

            purchaseManager = new PurchaseManager(requireContext());
            purchaseManager.startConnection();
        }
        catch (Exception ex)
        {
            // If finding the views or starting the purchase connection fails, the bare layout is
            // returned, and the search listener, the ad load and the saved text are never set up.
            return rootView;
        }
        try{
            MyAsyncTask my_task = new MyAsyncTask(rootView.getContext());
            my_task.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String reActionAsyncTask) {


                    // The listener is attached only when the task reports success. onError does
                    // nothing, so on error the button has no click handler.
                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text is trimmed first, so input of only spaces counts as empty
                            // and gets the warning to enter a word instead of a search.
                            result=ed_search.getText().toString().trim();
                            if (result.isEmpty()){
                                mdToast = MDToast.makeText(rootView.getContext(),"من فضلك ادخل كلمة البحث",MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            }
                            else{
                                try {
                                    if (arraylist.size()==0){
                                        mdToast = MDToast.makeText(rootView.getContext()," من فضلك قم باختيار الكتاب الذي تريد البحث فيه أولا ",MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                        mdToast.show();

                                    }
                                    else{
                                        // Loads every chapter of the selected books and filters
                                        // them in memory. The title and the typed query both go
                                        // through ArabicDiacritics before a plain String.contains.
                                        mProductList = mDBHelper.getListof_MultiBooksBab(arraylist);
                                        filteredList = new ArrayList<>();
                                        for (BookItems s : mProductList) {

                                            removedicorate = new ArabicDiacritics(s.getBtitle().toString()).getOutput();
                                            if (removedicorate.contains(new ArabicDiacritics(result).getOutput())) {
                                                filteredList.add(s);
                                            }
                                        }
                                        // For example, if four chapter titles in the chosen books
                                        // contain the query, mysize is 4 and the success toast
                                        // shows 4. With 0, an info toast says nothing was found,
                                        // but the empty list is still set, which clears the old
                                        // results.
                                        int mysize= filteredList.size();
                                        if (mysize>0) {
                                            mdToast = MDToast.makeText(rootView.getContext()," عدد الابواب التى تحتوي على كلمة البحث "+mysize+" ",MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();
                                        }
                                        else{
                                            mdToast = MDToast.makeText(rootView.getContext(),"لم يتم العثور على نتائج لكلمة بحثك",MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();
                                        }
                                        sub_adapter = new BabSearch_Adapter(rootView.getContext(), filteredList,result,purchaseManager);
                                        // an ad loaded before this search is handed on too
                                        sub_adapter.setInterstitialAd(mInterstitialAd);
                                        recycler_alltabs.setHasFixedSize(true);
                                        // A grid with a single span lays the items out as one
                                        // column.
                                        recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                        recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                        recycler_alltabs.setAdapter(sub_adapter);
                                        sub_adapter.notifyDataSetChanged();
                                    }}

                                catch (Exception ex) {
                                }

                            }
                        }
                    });
                }

                @Override
                public void onError(String error) {
                }
            });
            my_task.execute();
        }


        catch (Exception ex) {
        }
        try {
            adRequest = new AdRequest.Builder().build();
        // The ad may arrive before or after a search. Either way the adapter ends up with it,
        // through the setter after construction or through the callback below.
        InterstitialAd.load(rootView.getContext(), getString(R.string.inter2), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // An adapter that already exists is given the ad here. Adapters created
                        // by later searches get mInterstitialAd when they are built.
                        if (sub_adapter != null) {
                            sub_adapter.setInterstitialAd(mInterstitialAd);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
        } catch (Exception ex){}
        try {
            // The saved text is restored before the watcher is added, so restoring it does not
            // trigger a save back.
            String text = SharedPrefHelper.loadText(requireContext(), FRAGMENT_KEY);
            ed_search.setText(text);

            ed_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every change writes the whole current text, so the stored value follows the
                    // box exactly.
                    SharedPrefHelper.saveText(requireContext(), FRAGMENT_KEY, charSequence.toString());

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        catch (Exception ex){
            // Errors here only print a stack trace. The layout is still returned with whatever was
            // set up before.
            try {
                ex.printStackTrace();
            }
            catch (Exception e){
            }
        }
        return rootView;
    }
}
