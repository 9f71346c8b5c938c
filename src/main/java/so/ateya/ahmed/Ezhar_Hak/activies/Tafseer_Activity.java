/*
 * Shows the book items of one category, whose id and title arrive as intent extras, in a
 * one-column list. onCreate reads the extras and opens the databases, then a MyAsyncTask whose
 * success callback builds the list in the style saved in shared preferences and scrolls to the
 * position saved for that category. The style dialog and the search box each build a fresh
 * Tafseer_Adapter; every adapter gets the purchase manager and, once loaded, the interstitial ad.
 * onPause saves the scroll position per category. The options menu opens other screens, the store
 * page, a share chooser or the style dialog.
 */
package so.ateya.ahmed.Ezhar_Hak.activies;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.adapters.MyAsyncTask;
import so.ateya.ahmed.Ezhar_Hak.adapters.Tafseer_Adapter;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.database.FavoriteDbHelper2;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;

public class Tafseer_Activity extends AppCompatActivity {
    RecyclerView recycler_alltabs;
    Tafseer_Adapter sub_adapter;
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    /**
     * Static, so these values are shared by every instance of this activity and survive it; btitle
     * is overwritten from the intent in myIntent before the action bar title is set.
     */
    static String stitle = " ", btitle = " ";
    /**
     * myid is the category id read from the "bid" extra; it selects the rows loaded and is part of
     * the key under which the scroll position is saved.
     */
    static int myid, nextprev;
    static int sfav; //fav

    Button btn_list_color1, btn_list_color2, btn_list_color3, btn_list_color4, btn_list_color5;
    /**
     * Style number of the adapter last built; it starts at 1 and is also the default when no style
     * has been saved yet.
     */
    int mystyle_count = 1;
    int bcate = 1;
    int random_xml = R.drawable.b3;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor mycounteditor;
    int savedStyle = 1;
    String PREFS_NAME = "myprefcont2";
    String KEY_STYLE = "mycount2";
    Intent intent;
    FavoriteDbHelper2 mydb;

    /////////////////    ads
    private InterstitialAd mInterstitialAd;

    AdRequest adRequest;

    private PurchaseManager purchaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tafseer);
        try {
            // Must run first: it sets myid and btitle and creates mDBHelper, all of which the
            // list, the search box and the title below depend on.
            myIntent();
            recycler_alltabs = findViewById(R.id.recycler_tafseer);
            // This file holds the chosen list style under KEY_STYLE.
            sharedPreferences = getApplicationContext().getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            mycounteditor = sharedPreferences.edit();

            purchaseManager = new PurchaseManager(this);
            purchaseManager.startConnection();

        } catch (Exception e) {
        }

        try {
            // The list is built only from onSuccess, so until the task reports success the
            // RecyclerView stays empty; onError does nothing.
            MyAsyncTask asyncTask = new MyAsyncTask(Tafseer_Activity.this);
            asyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String result) {
                    mydefulte_recyclerview();
                }

                @Override
                public void onError(String error) {
                }
            });
            asyncTask.execute();
        } catch (Exception e) {
        }

        try {
            // for ads
            adRequest = new AdRequest.Builder().build();
            // The ad loads on its own schedule and may finish before or after the list is built,
            // so both orders are handled: here for an adapter that already exists, and in each
            // later adapter construction.
            InterstitialAd.load(Tafseer_Activity.this, getString(R.string.inter1), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    // The list may not be built yet. Every adapter built later is given the ad too.
                    if (sub_adapter != null) {
                        sub_adapter.setInterstitialAd(mInterstitialAd);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });
        } catch (Exception e) {
        }
        try {
            ActionBar actionBar = getSupportActionBar();
            // Pads the title with two spaces on each side; getSupportActionBar can return null,
            // and that case ends up in the empty catch.
            actionBar.setTitle("  " + btitle + "  ");
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
        }
    }


    private void myIntent() {
        try {
            // get title and id from the intent
            Intent intent = getIntent();
            // Throws if the intent has no extras, and the catch then leaves mydb and mDBHelper
            // unset, so any later database call fails inside its own try.
            myid = intent.getExtras().getInt("bid");
            btitle = intent.getExtras().getString("btitle");
            // nextprev starts at the same value as the category id.
            nextprev = myid;

            mydb = new FavoriteDbHelper2(Tafseer_Activity.this);

            mDBHelper = new DatabaseHelper(this);
        } catch (Exception e) {
        }
    }

    /**
     * Loads the rows, applies the saved style and then restores the scroll position, in that
     * order, because list_for_color_style installs a new layout manager that starts at the top.
     */
    private void mydefulte_recyclerview() {
        try {
            mProductList = mDBHelper.getBookItemsByCate(String.valueOf(myid));

            savedStyle = sharedPreferences.getInt(KEY_STYLE, mystyle_count);
            // Only styles 1 to 5 exist in the dialog; any other stored number, for example 7,
            // falls back to style 1.
            if (savedStyle == 1 || savedStyle == 2 || savedStyle == 3 || savedStyle == 4 || savedStyle == 5)
                list_for_color_style(savedStyle);
            else
                list_for_color_style(1);

            // restore the saved list position
            try {
                if (recycler_alltabs != null && recycler_alltabs.getLayoutManager() != null) {
                    // getPreferences is a file private to this activity, separate from PREFS_NAME.
                    // Each category keeps its own position. When none has been saved, the default 0
                    // opens the list at the top.
                    SharedPreferences prefs = getPreferences(MODE_PRIVATE);

                    // The key joins a fixed prefix with the category id, so category 12 is stored
                    // under "listPosition9912".
                    int position = prefs.getInt("listPosition99" + myid, 0);
                    recycler_alltabs.getLayoutManager().scrollToPosition(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
        }
    }

    //for save the position of the recyclerview
    @Override
    protected void onPause() {
        super.onPause();
        // save first completely visible position
        try {
            // GridLayoutManager extends LinearLayoutManager, so the one-column grid set by
            // list_for_color_style passes this check.
            if (recycler_alltabs != null && recycler_alltabs.getLayoutManager() instanceof LinearLayoutManager) {
                // Saves the first item that is fully on screen, so a row cut off at the top is not
                // the one restored.
                int position = ((LinearLayoutManager) recycler_alltabs.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                getPreferences(MODE_PRIVATE).edit().putInt("listPosition99" + myid, position).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //*************************************************************** menu bar option
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting_second_list, menu);

        /***********************search view*************/

        MenuItem menuItem = menu.findItem(R.id.list_search);
        // Get the SearchView
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // define a listener for query text changes
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // Called on every change of the search text, including when it is cleared.
            @Override
            public boolean onQueryTextChange(String newText) {
                // reload the list and filter it by the typed text
                try {
                    // The full category list is reloaded from the database on each change, so
                    // every query filters the complete set rather than the previous result.
                    mProductList = mDBHelper.getBookItemsByCate(String.valueOf(myid));
                    // mystyle_count is the style last drawn, so the filtered list keeps it.
                    sub_adapter = new Tafseer_Adapter(Tafseer_Activity.this, mProductList, btitle, myid, mystyle_count, purchaseManager);
                    sub_adapter.setInterstitialAd(mInterstitialAd);
                    recycler_alltabs.setHasFixedSize(true);
                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();

                    // Filtering runs after the adapter is attached; the adapter decides how the
                    // text is matched.
                    sub_adapter.getFilter().filter(newText);
                } catch (Exception e) {
                }
                // Returning false leaves the SearchView free to apply its default handling.
                return false;
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_change_list) {
            try {
                goto_changelist();
            } catch (Exception e) {
            }
            return true;
        } else if (id == R.id.menu_share) {
            try {
                share_app();
            } catch (Exception e) {
            }
            return true;
        } else if (id == R.id.menu_fav) {
            try {
                MoveToAnotherActivity(Frag_Fav.class);
            } catch (Exception e) {
            }
            return true;
        } else if (id == R.id.menu_search) {
            try {
                MoveToAnotherActivity(Container_Search.class);
            } catch (Exception e) {
            }
            return true;
        } else if (id == R.id.menu_remark) {
            try {
                MoveToAnotherActivity(Note_Activity.class);
            } catch (Exception e) {
            }
            return true;
        } else if (id == R.id.menu_home) {
            try {
                MoveToAnotherActivity(MainActivity.class);
            } catch (Exception e) {
            }
            return true;
        } else if (id == R.id.menu_apps) {
            moreapp();
            return true;
        } else if (id == R.id.menu_like) {
            try {
                rateMe();
            } catch (Exception e) {
            }
            return true;
        }

        return super.onOptionsItemSelected(item);

    }


    //******************************** do many functions
    public void rateMe() {
        // The market scheme opens the store app; when no app handles it, the
        // ActivityNotFoundException branch opens the same page on the web.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        } catch (Exception e) {
        }
    }

    /**
     * Opens the developer's store page in whatever app handles the link; failure is ignored.
     */
    public void moreapp() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Sends plain text through the system chooser: the subject is the app name and the body is a
     * fixed Arabic sentence followed by the store link built from this package name.
     */
    public void share_app() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            String shareBody = "";
            String packageName = getApplicationContext().getPackageName();
            try {
                shareBody = "https://play.google.com/store/apps/details?id=" + packageName;
            } catch (android.content.ActivityNotFoundException anfe) {
                shareBody = "https://play.google.com/store/apps/details?id=" + packageName;
            }
            sharingIntent.setType("text/plain");

            String ShareSub = "أود مشاركة هذا التطبيق المميز معك \n" + shareBody;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, ShareSub);
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_app)));
        } catch (Exception e) {
        }

    }

    ///////////////////////////////////////////////// change list style dialog
    private void goto_changelist() {
        try {
            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(Tafseer_Activity.this);
            LayoutInflater inflater = getLayoutInflater();
            final View mView = inflater.inflate(R.layout.change_list_color, null);
            mBuilder.setView(mView);
            // Back cannot close the dialog, but the later setCanceledOnTouchOutside(true) lets a
            // touch outside it do so.
            mBuilder.setCancelable(false);
            final AlertDialog dialog = mBuilder.create();
            // Showing a dialog on a finishing activity can throw, so it is shown only while the
            // activity is alive.
            if (!Tafseer_Activity.this.isFinishing())
                dialog.show();
            dialog.setCanceledOnTouchOutside(true);

            btn_list_color1 = mView.findViewById(R.id.btn_list_color1);
            btn_list_color2 = mView.findViewById(R.id.btn_list_color2);
            btn_list_color3 = mView.findViewById(R.id.btn_list_color3);
            btn_list_color4 = mView.findViewById(R.id.btn_list_color4);
            btn_list_color5 = mView.findViewById(R.id.btn_list_color5);

            btn_list_color1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_color_style(1);
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            btn_list_color2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_color_style(2);
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            btn_list_color3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_color_style(3);
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            btn_list_color4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_color_style(4);
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            btn_list_color5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_color_style(5);
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * id is the style number passed to the adapter; callers only pass 1 to 5.
     */
    private void list_for_color_style(int id) {
        try {
            // A new adapter is built from mProductList as it is now, so a search filter applied
            // earlier is dropped when the style changes.
            sub_adapter = new Tafseer_Adapter(Tafseer_Activity.this, mProductList, btitle, myid, id, purchaseManager);
            // mInterstitialAd is still null until the ad loads; onAdLoaded then hands it to this
            // adapter.
            sub_adapter.setInterstitialAd(mInterstitialAd);
            mystyle_count = id;
            recycler_alltabs.setHasFixedSize(true);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();

            //for saving the click into style count
            mycounteditor.putInt(KEY_STYLE, id);
            // commit writes synchronously, so the style is on disk before the method returns and
            // is read back the next time the list is built.
            mycounteditor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Starts the given screen from the application context and keeps the intent in the intent
     * field; any failure, such as an unregistered activity, is ignored.
     */
    private void MoveToAnotherActivity(Class<? extends AppCompatActivity> className) {
        try {
            intent = new Intent(getApplicationContext(), className);
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
