/*
 * Lists the chapters of one category, chosen by the "sid" extra, in a RecyclerView drawn by
 * Sura_Adapter in one of five styles. onCreate first reads the extras and creates the database
 * helpers, then runs MyAsyncTask. When that task succeeds, the list is loaded, the saved style is
 * applied, and the scroll position that onPause stored for this category is restored. The style is
 * kept in the "myprefcont2" preferences, while the scroll position goes in the activity's own
 * preferences. The menu opens other screens, shares or rates the app, and offers a search box that
 * rebuilds and filters the list on each keystroke.
 */
package so.ateya.ahmed.Ezhar_Hak.activies;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;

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

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.Sura_Adapter;
import so.ateya.ahmed.Ezhar_Hak.adapters.MyAsyncTask;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.database.FavoriteDbHelper2;

public class Bab_Activity extends AppCompatActivity {

    /**
     * Holds the full chapter list for the current category, and each new adapter is built from it.
     */
    List<BookItems> mProductList;
    RecyclerView recycler_alltabs;
    DatabaseHelper mDBHelper;
    /**
     * These fields are static, so they are shared by every instance of this activity, and opening
     * another category overwrites them for all of them. nextprev starts out equal to myid.
     */
    static int myid, nextprev,sfav;
    FavoriteDbHelper2 mydb;
    Sura_Adapter sub_adapter;
    Intent intent;
    static String main_title="";
    Button btn_list_color1,btn_list_color2,btn_list_color3,btn_list_color4,btn_list_color5;
    /**
     * Holds the style last drawn, starting at 1. It is the fallback when no style is stored, and
     * search uses it so filtered lists keep the current look.
     */
    int mystyle_count=1;
    int random_xml = R.drawable.b3;

    /**
     * Both the preferences and the editor are opened in onCreate and must exist before the async
     * callback or a style button writes through them.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor mycounteditor2;
    int savedStyle = 1;

    /**
     * This is the preferences file and key for the list style; scroll positions are stored
     * separately through getPreferences.
     */
    String PREFS_NAME = "myprefcont2";
    String KEY_STYLE = "mycount3";

    AdRequest adRequest;
    private AdView Go_adView;
    private FrameLayout adContainerView;
    //المحفوظات
    int savedListPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bab);

        try {
            // This has to run before the async task, because the success callback needs myid and
            // mDBHelper. If the extras are missing, mDBHelper stays null and the later load fails
            // silently, leaving the list empty.
            myIntent();
            recycler_alltabs = findViewById(R.id.recycler_tafseerbbb);
            sharedPreferences = getApplicationContext().getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            mycounteditor2 = sharedPreferences.edit();
            // The banner shares this try block, so if an earlier step throws, no ad is loaded.
            MyGoobanrAds();
        } catch (Exception e) {
        }

        try {
            MyAsyncTask myasyncTask = new MyAsyncTask(Bab_Activity.this);
            myasyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String result) {
                    // The list is built only when the task reports success; onError does nothing,
                    // so on failure the screen shows no chapters.
                    mydefulte_recyclerview();
                }

                @Override
                public void onError(String error_msg) {
                }
            });
            myasyncTask.execute();
        } catch (Exception e) {
        }

        try {
            ActionBar ab = getSupportActionBar();
            // The title comes from the static main_title, padded with two spaces on each side.
            ab.setTitle("  " + main_title+"  ");
            ab.setIcon(R.mipmap.ic_launcher);
            ab.setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
        }


    }

    private void myIntent() {
        try {
            Intent intent = getIntent();
            // getExtras() throws when the intent has no extras. In that case the catch below skips
            // creating both database helpers. A missing int key reads as 0.
            myid = intent.getExtras().getInt("sid");
            sfav = intent.getExtras().getInt("sfav");
            main_title = intent.getExtras().getString("stitle");

            nextprev = myid;
            mydb = new FavoriteDbHelper2(this);
            mDBHelper = new DatabaseHelper(this);
        } catch (Exception e) {
        }
    }

    private void mydefulte_recyclerview() {
        try {
            // Loads the chapters whose category matches myid.
            mProductList = mDBHelper.getbabItemsByCate(myid);
            // The stored style is read with mystyle_count as the default, which is 1 on a fresh
            // instance.
            savedStyle = sharedPreferences.getInt(KEY_STYLE, mystyle_count);
            // Only styles 1 to 5 are accepted, and any other stored value falls back to style 2.
            // For example, a stored 7 draws style 2 and list_for_color_style then writes 2 back.
            // The scroll restore below must come after this call, because the call installs a new
            // layout manager that starts at the top.
            if (savedStyle == 1 || savedStyle == 2 || savedStyle == 3 || savedStyle == 4 || savedStyle == 5) {
                list_for_color_style(savedStyle);
            } else {
                list_for_color_style(2);
            }

		 //إستعادة المحفوظات
		    int scrollPosition = 0;
            // This reads the activity's own private preferences, not PREFS_NAME. The key must
            // match the one written in onPause. It includes myid, so each category keeps its own
            // position.
            scrollPosition = getPreferences(MODE_PRIVATE)
                    .getInt("listPosition99" + myid, 0);
			 //إذا كان هناك scrollPosition محفوظة مسبقًا ، فقم بالتمرير إليه
            if(recycler_alltabs != null && recycler_alltabs.getLayoutManager() != null)
            recycler_alltabs.getLayoutManager().scrollToPosition(scrollPosition);
        } catch (Exception e) {
        }
    }

	
	 /** عند مغادرة النشاط
     احفظ رقم البند المرئي أولاً حالياً ضمن recyclerview */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            //احصل على رقم العنصر المرئي في الجزء العلوي من الشاشة
            int scrollPosition = 0;
            // A layout manager exists only once the list has been built. If the screen is left
            // before the async task succeeds, nothing is saved and the earlier value stays.
            if(recycler_alltabs != null && recycler_alltabs.getLayoutManager() != null) {
                // The cast holds because both list_for_color_style and search install a
                // GridLayoutManager, which extends LinearLayoutManager.
                LinearLayoutManager layoutManager
                        = (LinearLayoutManager) recycler_alltabs.getLayoutManager();
                // If no item is fully visible, this returns RecyclerView.NO_POSITION (-1), and
                // that -1 is what gets stored.
                scrollPosition
                        = layoutManager.findFirstCompletelyVisibleItemPosition();
                //حفظ القيمة في التفضيلات المشتركة
                getPreferences(MODE_PRIVATE).edit()
                        .putInt("listPosition99" + myid, scrollPosition)
                        .apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.setting_second_list, menu);
        // The search widget is the action view of the list_search item in the inflated menu.
        MenuItem menuItem = menu.findItem(R.id.list_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        //قم أيضًا بتعيين عامل تصفية الاستعلام في SearchView
        //الذي ينفذه البرنامج عند إجراء الاستعلام.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //تشغل هذه الأسلوب عندما يقوم المستخدم بتسليم بحث.
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens as the text changes.
                return false;
            }
            //تشغل هذه الأسلوب عندما يغير المستخدم نص الاستعلام.
            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    // The book's chapters are reloaded from the database on every keystroke.
                    mProductList = mDBHelper.getbabItemsByCate(myid);
                    // The style comes from the field mystyle_count, the style last drawn.
                    sub_adapter = new Sura_Adapter(Bab_Activity.this, mProductList, main_title, mystyle_count);
                    recycler_alltabs.setHasFixedSize(true);
                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    // The filter runs on a freshly built adapter that holds the full list. So
                    // deleting characters widens the results again instead of narrowing an earlier
                    // result.
                    sub_adapter.getFilter().filter(s);
                    // During search the list background switches to bg_first.
                    recycler_alltabs.setBackgroundResource(R.drawable.bg_first);
                } catch (Exception e) {
                }
                return false;
            }
        });
        return true;
    }
   
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the click, and any other id falls through to
        // the superclass.
        int id = item.getItemId();
        
        if (id == R.id.menu_change_list) {
            try {
                goto_changelist();
            } catch (Exception e) {
            }
            return true;
        }
		
        if (id == R.id.menu_share) {
            try {
                share_app();
            } catch (Exception e) {
            }
            return true;
        }

        if (id == R.id.menu_fav) {
            try {
                intent = new Intent(getApplicationContext(), Frag_Fav.class);
                startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }

        if (id == R.id.menu_search) {
            try {
                intent = new Intent(getApplicationContext(), ALL_Search.class);
                startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }

        if (id == R.id.menu_remark) {
            try {
                intent = new Intent(getApplicationContext(), Note_Activity.class);
                startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }

         if (id == R.id.menu_home) {
            
            try {
                intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }
         
        if (id == R.id.menu_apps) {
            // This call has no try here because moreapp catches its own exceptions.
            moreapp();
            return true;
        }
		
				
        if (id == R.id.menu_like) {
            try {
                rateMe();}
			catch (Exception e) {}
            return true;
        }
				
        return super.onOptionsItemSelected(item);
    }


    public void rateMe() {
        try {
            // It first tries the market: scheme for the store app. If nothing handles that scheme,
            // ActivityNotFoundException triggers the web listing for the same package.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
        }catch (ActivityNotFoundException a){
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }catch (Exception e){}
    }
    public void moreapp(){
        try{  Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens the store's developer page in whatever app handles the https link.
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(i);
        }catch (Exception e){}
    }
    public void share_app() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String shareBody = "";
            String appPackageName = getApplicationContext().getPackageName();
            try {
                shareBody =
                        "https://play.google.com/store/apps/details?id=" + appPackageName;
            } catch (ActivityNotFoundException anfe) {
                shareBody =
                        "https://play.google.com/store/apps/details?id=" + appPackageName;
            }
            // The share is plain text, with the app name as subject and a fixed Arabic line
            // followed by the store link as body, offered through a system chooser.
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT,
                    "أود مشاركة هذا التطبيق المميز معك \n" + shareBody);
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_app)));
        } catch (Exception e) {
        }
    }

    private void goto_changelist() {
        try {
            // Builds a dialog from change_list_color with five buttons, one for each list style.
            AlertDialog.Builder builder = new AlertDialog.Builder(Bab_Activity.this);
            View mview = getLayoutInflater().inflate(R.layout.change_list_color, null);
            builder.setView(mview);
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.create();
            // The dialog is shown only while the activity is not finishing, so it does not show a
            // window over a screen that is closing.
            if (!isFinishing()) {
                alertDialog.show();
            }
            alertDialog.setCanceledOnTouchOutside(true);
            // The buttons are looked up in the inflated dialog view, not in the activity layout,
            // because they live only in the dialog.
            btn_list_color1 = mview.findViewById(R.id.btn_list_color1);
            btn_list_color2 = mview.findViewById(R.id.btn_list_color2);
            btn_list_color3 = mview.findViewById(R.id.btn_list_color3);
            btn_list_color4 = mview.findViewById(R.id.btn_list_color4);
            btn_list_color5 = mview.findViewById(R.id.btn_list_color5);

            // Button n applies style n, which redraws and saves it, and then closes the dialog.
            // The other four buttons follow the same pattern.
            btn_list_color1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_color_style(1);
                        alertDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            btn_list_color2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_color_style(2);
                        alertDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            btn_list_color3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_color_style(3);
                        alertDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            btn_list_color4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_color_style(4);
                        alertDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            btn_list_color5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_color_style(5);
                        alertDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Each call rebuilds the adapter from the current mProductList with the given style, installs
     * a new single-column grid, and persists the style. Because the layout manager is replaced,
     * the list scrolls back to the top.
     */
    private void list_for_color_style(int mmy_count) {
        try {
            sub_adapter = new Sura_Adapter(this, mProductList, main_title, mmy_count);
            // Storing the style here lets the search listener rebuild with the same look.
            mystyle_count = mmy_count;
            recycler_alltabs.setHasFixedSize(true);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
            // commit() writes synchronously, so the choice is saved before this method returns and
            // is picked up by mydefulte_recyclerview on the next open.
            mycounteditor2.putInt(KEY_STYLE, mmy_count);
            mycounteditor2.commit();
        } catch (Exception e) {
        }
    }
	
   

    private void MyGoobanrAds() {
        adContainerView = findViewById(R.id.ad_view_bab_tafseer);
        // إنشاء AdView.
        Go_adView = new AdView(Bab_Activity.this);
        // The ad unit id comes from the banner string resource.
        Go_adView.setAdUnitId(getString(R.string.banner));

        // Clearing the container first keeps only one banner in it if this runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(Go_adView);
        AdSize adSize = getAdSize();
        // The size has to be set before loadAd.
        Go_adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // This network extra asks for a collapsible banner anchored at the bottom.
        extras.putString("collapsible", "bottom");
        adRequest =
                new AdRequest.Builder()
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

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width in density-independent pixels is the pixel width divided by density,
        // truncated. For example, 1080 px at density 2.75 gives 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
}
