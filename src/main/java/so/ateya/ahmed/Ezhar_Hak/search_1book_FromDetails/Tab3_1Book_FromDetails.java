package so.ateya.ahmed.Ezhar_Hak.search_1book_FromDetails;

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
 * Section-title search limited to one book, identified by the "spin" argument.
 */
public class Tab3_1Book_FromDetails extends Fragment {

    View rootView;
    RecyclerView recycler_alltabs;
    Button btn_search;
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    EditText ed_search;
    MDToast mdToast;
    FasalSearch_Adapter sub_adapter;
    static  String result;
    private Bundle bundle;
    /**
     * 0 means no book. A search is refused with a warning until a non-zero value arrives.
     */
    int myspin_pos_data=0;

    private  PurchaseManager purchaseManager;
    private static final String FRAGMENT_KEY = "Tab3_1Book_FromDetails";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.search_fasl, container, false);

        if (getArguments() != null) {
            bundle = getArguments();
            myspin_pos_data=bundle.getInt("spin");
        }

        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = (RecyclerView) rootView.findViewById(R.id.recycler_searcherfsr);
        btn_search = (Button) rootView.findViewById(R.id.btn_search_allfsr);
        ed_search = rootView.findViewById(R.id.ed_search_allfsr);

        purchaseManager = new PurchaseManager(requireContext());
        purchaseManager.startConnection();

        try {

            MyAsyncTask myAsyncTask = new MyAsyncTask(rootView.getContext());
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String restult) {

                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            result = ed_search.getText().toString().trim();
                            if (result.isEmpty()) {
                                mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            } else {

                                try {

                                    if( myspin_pos_data==0){
                                        mdToast = MDToast.makeText(rootView.getContext(), " من فضلك قم باختيار الكتاب الذي تريد البحث فيه أولا ", MDToast.LENGTH_SHORT,MDToast.TYPE_WARNING);
                                        mdToast.show();
                                    }
                                    else
                                    {
                                        // Sections of the book passed as "spin" whose title
                                        // contains the query.
                                        mProductList = mDBHelper.getListof_OneBookfasl(result,myspin_pos_data);

                                        int size = mProductList.size();
                                        if (size > 0) {
                                            mdToast = MDToast.makeText(rootView.getContext(), " تم العثور على "+size+" نتيجة بحث ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();
                                        } else {
                                            mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();
                                        }

                                        sub_adapter = new FasalSearch_Adapter(rootView.getContext(), mProductList, result,purchaseManager);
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

                @Override
                public void onError(String error) {

                }
            });
            myAsyncTask.execute();


            try{

                String loadedText = SharedPrefHelper.loadText(requireContext(), FRAGMENT_KEY);
                ed_search.setText(loadedText);

                // Save text when it changes
                ed_search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Kept under this fragment's own key, apart from Tab1's.
                        SharedPrefHelper.saveText(requireContext(), FRAGMENT_KEY, s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                });

            }catch (Exception e){
                e.printStackTrace();
            }

        }catch (Exception e ){}
        return rootView;
    }
}
