/*
 * Shows the entries of one book section, picked by the "sid" extra, in a RecyclerView whose look
 * comes from a numbered style kept in shared preferences. onCreate reads the launching intent into
 * static fields and opens the database and purchase helpers, then runs MyAsyncTask, whose success
 * callback builds the list through mydefulte_recyclerview. The saved style and the style dialog
 * both end in list_for_normal_style (styles 1 to 5, one column) or list_for_tree_style (6 to 10,
 * two columns), which rebuild adapter and layout manager and store the style again. onPause saves
 * the first fully visible row per section so the next load can scroll back to it. A banner ad
 * appears only for users the purchase manager does not report as premium.
 */
package so.ateya.ahmed.Ezhar_Hak.activies;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.Main_Expandable_List.Pop_Menu;
import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.MyAsyncTask;
import so.ateya.ahmed.Ezhar_Hak.adapters.Sura_Adapter;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.database.FavoriteDbHelper2;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;

public class Sura_Activity extends AppCompatActivity {

    FavoriteDbHelper2 mydb;
    DatabaseHelper mDBHelper;
    RecyclerView recycler_alltabs;
    List<BookItems>mProductList;
    /**
     * Section id from the "sid" extra, used for the database query and in the scroll-position key.
     * Being static, it is shared by every instance of this activity and keeps its last value if a
     * later intent carries no extras.
     */
    static int myid;
    Sura_Adapter sub_adapter;
     Intent intent;
    BookItems product;
    int bg_xml = R.drawable.b3;
    Button btn_list_normal1,btn_list_normal2,btn_list_normal3,btn_list_normal4,btn_list_normal5;
    Button btn_list_tree1,btn_list_tree2,btn_list_tree3,btn_list_tree4,btn_list_tree5;
    TextView tv_mybook_info;
    int savedListPosition;
    SharedPreferences.Editor mycounteditor;
    SharedPreferences sharedPreferences;
    /**
     * Default style number: the fallback when no style is stored, and the style the search results
     * always use, since nothing in this class reassigns it.
     */
    int mystyle_count = 4;
    int savedStyle = mystyle_count;
    /**
     * These name an app-wide preferences file (read through the application context), separate
     * from the activity-private getPreferences file that holds scroll positions.
     */
    String PREFS_NAME = "myprefcont";
    String KEY_STYLE ="mycount";
    MDToast mdToast;
    private AdView Go_adView;
    AdRequest adRequest;
    /**
     * Read from the "sfav" extra; like myid and nextprev it is static and survives across
     * instances.
     */
    static int sfav;
    private FrameLayout adContainerView;
    private PurchaseManager purchaseManager;
    /**
     * Title used until myIntent replaces it with the "stitle" extra; it is shown in the action bar
     * and passed to every adapter built here.
     */
    String main_title = "أقسام الكتاب";
    static  int nextprev;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sura);
        // Each setup step has its own try block, so a failure in one does not skip the following
        // steps.
        try {
            // Runs first so myid and the helpers exist before the background task's callback
            // queries the database.
            myIntent();
            mDBHelper = new DatabaseHelper(this);
            recycler_alltabs = findViewById(R.id.recycler_sura);
            sharedPreferences = this.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            mycounteditor = sharedPreferences.edit();
            purchaseManager = new PurchaseManager(Sura_Activity.this);
            purchaseManager.startConnection();
        } catch (Exception e){}
        // Run LongOPeration in Background ...................................
        try {
            // The list is built only when the task reports success; onError does nothing, so on
            // failure the RecyclerView keeps no adapter.
            final MyAsyncTask mytasks = new MyAsyncTask(Sura_Activity.this);
            mytasks.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String data) {
                    mydefulte_recyclerview();
                }
                @Override
                public void onError(String data) {
                }
            });
            mytasks.execute();
        } catch (Exception v){}
        //for GO_ADS ......................Start.......................
        try {
            // If PurchaseManager could not be created above, the call throws and the catch leaves
            // the screen without an ad.
            if (!purchaseManager.isPremiumUser()){
                //for GO_ADS_Go_Ads
                MyGoobanrAds();
            }
        } catch (Exception e){}
        //Set Bar Name ........................
        try {
            // getSupportActionBar returns null when the theme has no action bar; the catch covers
            // that case.
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(main_title+"");
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);
        }catch (Exception e){}
        //hadel on back Pressed .......................
        try {
            // Enabled from the start, this callback replaces the default back handling: back
            // starts Pop_Menu, and since finish is not called this activity stays on the back
            // stack.
            OnBackPressedCallback mybox = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    intent = new Intent(getApplicationContext(), Pop_Menu.class);
                    startActivity(intent);
                }
            };
            this.getOnBackPressedDispatcher().addCallback( Sura_Activity.this,mybox);
        }catch (Exception e){}
    }

    /**
     * When the intent has no extras, getExtras() is null and the catch skips everything here, so
     * myid keeps its earlier static value and mydb is not created. A missing "sid" or "sfav" key
     * gives 0.
     */
    private void myIntent() {
        try {
            Intent receiveIntent = this.getIntent();
            myid = receiveIntent.getExtras().getInt("sid");
            sfav =receiveIntent.getExtras().getInt("sfav");
            main_title = receiveIntent.getExtras().getString("stitle");
            // Copy of the section id taken at launch.
            nextprev = myid;
            mydb = new FavoriteDbHelper2(this);
            mDBHelper = new DatabaseHelper(this);
        }catch (Exception e){}

    }

    /**
     * Builds a style-picker dialog whose ten buttons map to style numbers: the "normal" buttons 1
     * to 5 give styles 1 to 5, the "tree" buttons 1 to 5 give styles 6 to 10. Choosing one
     * rebuilds the list immediately and stores the style.
     */
    private void goto_changelist() {
        try {
            AlertDialog.Builder mybuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View view = inflater.inflate(R.layout.change_list_style, null);
            mybuilder.setView(view);
            // Not cancelable through the builder, but setCanceledOnTouchOutside(true) after
            // showing lets a touch outside close it.
            mybuilder.setCancelable(false);
            final AlertDialog alertDialog = mybuilder.create();
            // Skips showing while the activity is finishing, when a window could no longer be
            // attached.
            if (!isFinishing()) {
                alertDialog.show();
            }
            alertDialog.setCanceledOnTouchOutside(true);
            btn_list_normal1 = view.findViewById(R.id.btn_list_normal1);
            btn_list_normal2 = view.findViewById(R.id.btn_list_normal2);
            btn_list_normal3 = view.findViewById(R.id.btn_list_normal3);
            btn_list_normal4 = view.findViewById(R.id.btn_list_normal4);
            btn_list_normal5 = view.findViewById(R.id.btn_list_normal5);
            btn_list_tree1 = view.findViewById(R.id.btn_list_tree1);
            btn_list_tree2 = view.findViewById(R.id.btn_list_tree2);
            btn_list_tree3 = view.findViewById(R.id.btn_list_tree3);
            btn_list_tree4 = view.findViewById(R.id.btn_list_tree4);
            btn_list_tree5 = view.findViewById(R.id.btn_list_tree5);
            // list_for_normal_style catches its own exceptions, so dismiss still runs even if
            // rebuilding the list fails.
            btn_list_normal1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_normal_style(1);
                        alertDialog.dismiss();
                    }catch (Exception e){}

                }
            });
            btn_list_normal2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_normal_style(2);
                        alertDialog.dismiss();
                    }catch (Exception e){}
                }
            });
            btn_list_normal3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_normal_style(3);
                        alertDialog.dismiss();
                    }catch (Exception e){}
                }
            });
            btn_list_normal4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_normal_style(4);
                        alertDialog.dismiss();
                    }catch (Exception e){}
                }
            });
            btn_list_normal5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_normal_style(5);
                        alertDialog.dismiss();
                    }catch (Exception e){}
                }
            });
            btn_list_tree1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_tree_style(6);
                        alertDialog.dismiss();
                    }catch (Exception e){}
                }
            });
            btn_list_tree2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_tree_style(7);
                        alertDialog.dismiss();
                    }catch (Exception e){}
                }
            });
            btn_list_tree3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_tree_style(8);
                        alertDialog.dismiss();
                    }catch (Exception e){}
                }
            });
            btn_list_tree4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_tree_style(9);
                        alertDialog.dismiss();
                    }catch (Exception e){}
                }
            });
            btn_list_tree5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_tree_style(10);
                        alertDialog.dismiss();

                    }catch (Exception e){}
                }
            });
            //Dialog Ends Here .................................................
        }catch (Exception e){}
    }

    /**
     * Loads this section's rows, then picks the layout from the stored style. Example: a stored 7
     * gives list_for_tree_style(7) with two columns; a stored 0 or 11 falls to style 4, and
     * because list_for_normal_style writes 4 back, the out-of-range value is replaced.
     */
    private void mydefulte_recyclerview() {
        try {
            // Load the items of this section from the database
            mProductList = mDBHelper.getbabItemsByCate(myid);
            savedStyle = sharedPreferences.getInt(KEY_STYLE, mystyle_count);
            if (savedStyle==1 || savedStyle==2 || savedStyle==3 || savedStyle==4 || savedStyle==5 ) {
                list_for_normal_style(savedStyle);
            }else if (savedStyle==6 || savedStyle==7 || savedStyle==8 || savedStyle==9 || savedStyle==10 ) {
                list_for_tree_style(savedStyle);
            }else {
                list_for_normal_style(4);
            }
            //return position of last Scroll.............
            SharedPreferences myposition = getPreferences(MODE_PRIVATE);
            // The scroll position is restored only after list_for_*_style has installed a new
            // layout manager, because that call replaces the manager and would discard an earlier
            // scroll. The key includes the section id, so each section keeps its own position.
            savedListPosition = myposition.getInt("listPosition99" + myid, 0);
            // The layout manager is null if the style method threw before installing one, in which
            // case no scroll is attempted.
            if (recycler_alltabs != null && recycler_alltabs.getLayoutManager() != null) {
                recycler_alltabs.getLayoutManager().scrollToPosition(savedListPosition);
            }
            //End return position of last Scroll.............
        } catch (Exception e){}

    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the cast holds for both styles.
     * findFirstCompletelyVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no row is
     * fully visible, for example on an empty list, and that -1 is what gets stored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (recycler_alltabs != null && recycler_alltabs.getLayoutManager() != null) {
                int scrollPosition = ((LinearLayoutManager) recycler_alltabs.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                SharedPreferences myposition = getPreferences(MODE_PRIVATE);
                myposition.edit().putInt("listPosition99" + myid, scrollPosition).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-column grid for styles 6 to 10; the style number i goes to Sura_Adapter, which decides
     * the row look. A fresh adapter and layout manager are made on every call, so any earlier
     * scroll position is lost.
     */
    private void list_for_tree_style(int i) {
        try {
            sub_adapter = new Sura_Adapter(Sura_Activity.this, mProductList, main_title, i);
            recycler_alltabs.setHasFixedSize(true);
            GridLayoutManager mGridLayoutManager;
            mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
            recycler_alltabs.setLayoutManager(mGridLayoutManager);
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
            // commit() writes synchronously, so the chosen style is already stored when
            // mydefulte_recyclerview next reads KEY_STYLE.
            mycounteditor.putInt(KEY_STYLE, i);
            mycounteditor.commit();
        }catch (Exception e){}
    }
    /**
     * Same rebuild as the tree style but with one span, which lays rows out as a plain vertical
     * list, and it also persists i as the current style.
     */
    private void list_for_normal_style(int i) {
        try {
            sub_adapter = new Sura_Adapter(Sura_Activity.this, mProductList, main_title, i);
            recycler_alltabs.setHasFixedSize(true);
            GridLayoutManager mGridLayoutManager;
            mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
            recycler_alltabs.setLayoutManager(mGridLayoutManager);
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
            mycounteditor.putInt(KEY_STYLE, i);
            mycounteditor.commit();
        }catch (Exception e){}

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the settings menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.setting, menu);
        MenuItem menuItems = menu.findItem(R.id.list_search_bab);
        SearchView searchView = (SearchView) menuItems.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Both handlers return false, so the SearchView keeps its default handling of the query.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke reloads the full section from the database and builds a new
                // one-column adapter with style 4 before filtering by s, so each filter starts
                // from all rows. KEY_STYLE is not written here, so the user's saved style returns
                // on the next normal load.
                try {
                    mProductList = mDBHelper.getbabItemsByCate(myid);
                    sub_adapter = new Sura_Adapter(Sura_Activity.this, mProductList, main_title, mystyle_count);
                    recycler_alltabs.setHasFixedSize(true);
                    GridLayoutManager mGridLayoutManager;
                    mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    recycler_alltabs.setLayoutManager(mGridLayoutManager);
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    sub_adapter.getFilter().filter(s);
                }catch (Exception e){}
                return false;
            }
        });
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to consume the click; any other id, such as the home
        // button, goes to the superclass.
        int id = item.getItemId();
        if (id == R.id.menu_change_list_bab) {
            try {
                goto_changelist();
            } catch (Exception e) {}
            return true;
        }else if (id == R.id.menu_share_bab) {
            try {
                share_app();
            } catch (Exception e) {
            }
            return true;
        }else if (id == R.id.menu_fav_bab) {
            try {
                MoveToAnotherActivity(Frag_Fav.class);
            } catch (Exception ignored) {}

            return true;
        }else if (id == R.id.menu_search_bab) {
            try {
                MoveToAnotherActivity(Container_Search.class);
            } catch (Exception e) {}
            return true;
        }else if (id == R.id.menu_remark_bab) {
            try {
                MoveToAnotherActivity(Note_Activity.class);
            } catch (Exception ignored) {}
            return true;
        }else if (id == R.id.menu_home_bab) {
            try {
                MoveToAnotherActivity(MainActivity.class);
            } catch (Exception e) {}
            return true;
        }else if (id == R.id.menu_apps_bab) {
            // Unlike its neighbours this call has no try here; moreapp catches its own exceptions.
            moreapp();
            return true;
        }else if (id == R.id.menu_like_bab) {
            try {
                rateMe();
            } catch (Exception e) {}
            return true;
        }else if (id == R.id.menu_home_aboutbok) {
            try {
                getmybook_info();
            } catch (Exception e) {}
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the about layout in a dialog with no buttons wired; it closes only through a touch
     * outside, enabled after show.
     */
    private void getmybook_info() {
        try {
            AlertDialog alertDialog;
            AlertDialog.Builder mybuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View view = inflater.inflate(R.layout.about_ourbook, null);
            mybuilder.setView(view);
            mybuilder.setCancelable(false);
            alertDialog = mybuilder.create();
            if (!isFinishing()) {
                alertDialog.show();
            }
            alertDialog.setCanceledOnTouchOutside(true);
        }catch (Exception e){}
    }

    /**
     * Tries the store app's market scheme first; when no app handles it, ActivityNotFoundException
     * leads to the web store page. An exception from that fallback call is not caught by the
     * sibling catch below, so it reaches the try around rateMe in onOptionsItemSelected.
     */
    public void rateMe() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }catch (Exception e){}
    }

    /**
     * Opens a developer listing on the store in whatever app handles the view intent; any failure,
     * including no handler, is swallowed.
     */
    public void moreapp() {
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(intent);
        }catch(Exception e){}
    }

    /**
     * Sends a plain-text share whose subject is the app name and whose body is a fixed lead line,
     * a newline, then the store link built from this package name, offered through a system
     * chooser titled by the share_app string.
     */
    public void share_app() {
        try {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            String shareBody = "";
            String packageName = this.getApplicationContext().getPackageName();
            try {
                shareBody = "https://play.google.com/store/apps/details?id=" + packageName;
            } catch (ActivityNotFoundException e) {
                shareBody = "https://play.google.com/store/apps/details?id=" + packageName;
            }
            sharingIntent.setType("text/plain");
            String mytext = "أود مشاركة هذا التطبيق المميز معك "+"\n"+shareBody;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, mytext);
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_app)));
        }catch (Exception e){}
    }
    /**
     * Starts the target without extras, so it receives no section id or title; the shared intent
     * field is overwritten on each call.
     */
    private void MoveToAnotherActivity(Class<? extends AppCompatActivity> nextActivty) {
        intent = new Intent(getApplicationContext(), nextActivty);
        startActivity(intent);
    }
    //for GO_ADS_Go_Ads*******************************
    private void MyGoobanrAds() {
        // The container is emptied before the new AdView is added, so a repeated call does not
        // stack banners.
        adContainerView = findViewById(R.id.ad_view_container_sura);
        // Create an ad.
        Go_adView = new AdView(this);
        Go_adView.setAdUnitId(getString(R.string.banner));
        adContainerView.removeAllViews();
        adContainerView.addView(Go_adView);
        AdSize adSize = getAdSize();
        Go_adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        // This network extra asks the AdMob adapter for a collapsible banner anchored at the
        // bottom.
        extras.putString("collapsible", "bottom");
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        Go_adView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // The banner is released with the screen.
        if (Go_adView != null) {
            Go_adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Converts the window width from pixels to density-independent units for the adaptive banner.
     * Example: 1080 px at density 2.75 gives 392.7, truncated to 392; the SDK then picks the
     * anchored banner height for that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Return the ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }

}
