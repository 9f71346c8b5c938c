/*
 * Shows one expandable section listing every sura record loaded from the database, and sends item
 * taps, menu choices and back presses on to other activities. onCreate opens the DatabaseHelper
 * and the "myexpand" preferences before ShowExpandableList, which needs both. ShowExpandableList
 * reads the stored "lock" flag and builds a new SectionedExpandableLayoutHelper whose section
 * starts expanded or collapsed to match it. The expand menu entry opens a dialog whose buttons
 * rewrite that flag and rebuild the list, so the choice holds across launches. An item tap starts
 * Sura_Activity with the item's id, title and favourite flag as extras.
 */
package so.ateya.ahmed.Ezhar_Hak.Main_Expandable_List;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.activies.Container_Search;
import so.ateya.ahmed.Ezhar_Hak.activies.Frag_Fav;
import so.ateya.ahmed.Ezhar_Hak.activies.MainActivity;
import so.ateya.ahmed.Ezhar_Hak.activies.Note_Activity;
import so.ateya.ahmed.Ezhar_Hak.activies.Sura_Activity;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

public class Pop_Menu  extends AppCompatActivity implements ItemClickListener {
/**
 * myid, mysfav and mytitle are overwritten on every item tap and then copied into the
 * Sura_Activity intent extras.
 */
int bid=2,myid,scate,mynuber=1,mysfav,mybcate;
Intent intent;
SectionedExpandableLayoutHelper sectionedExpandableLayoutHelper;
RecyclerView ExpandleRecyclerView;
Button btn_back_list,btn_show_list,btn_hide_list;
String mybabname="",mysuratitle="",mycate = "",mytitle = "",mybookinfo="";
BookItems b1,currentItem2,currentItem3;
ArrayList<BookItems> arrayList1,arrayList2;
MDToast mdToast;
DatabaseHelper mDBHelper;
    /**
     * Name of the private preferences file that holds the "lock" key, which decides whether the
     * section opens expanded.
     */
    final String PREFS_NAME = "myexpand";
    /**
     * Static and assigned in onCreate, so ShowExpandableList must not run before onCreate has set
     * it.
     */
    static SharedPreferences mySharedPreferences;
    SharedPreferences.Editor myEditor;
    /**
     * Default used when "lock" has never been written, and the value the dialog buttons store:
     * true means expanded and false means collapsed. Being static, it keeps its last value for the
     * life of the process across instances.
     */
    static Boolean mylistlock = true;
/**
 * Starts equal to mylistlock and is reset from preferences on every ShowExpandableList call. It is
 * passed to the helper as the section's starting expanded state.
 */
static Boolean mode = mylistlock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
setContentView(R.layout.activity_pop_menu);


        try {  mDBHelper=new DatabaseHelper(getApplicationContext());

            arrayList1= new ArrayList<>();
            arrayList2= new ArrayList<>();
            b1 = new BookItems();

            mySharedPreferences = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            myEditor = mySharedPreferences.edit();

            ShowExpandableList();




            // Enabled from the start, so it replaces the default back action: back opens
            // MainActivity and does not finish this activity.
            OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {

                    intent = new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(intent);
                }
            };
            getOnBackPressedDispatcher().addCallback(this, callback);

        }catch (Exception e){}


    }

    /**
     * Builds a new helper and adapter on every call, so any expand or collapse the user made with
     * the header toggle is lost and the section returns to the stored flag.
     */
    private void ShowExpandableList(){
        try {

            // On first launch no "lock" is stored, so mylistlock's true is returned and the
            // section opens expanded.
            mode = mySharedPreferences.getBoolean("lock", mylistlock);
            if ((mode==null)) {
                mode = false;
            }
            myEditor.commit();
            ExpandleRecyclerView = findViewById(R.id.expaned_recyclerview);
            // A span count of 1 makes every row fill the width. This activity receives the item
            // and header taps.
            sectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper(this, ExpandleRecyclerView, this, 1, mode);
            arrayList1=mDBHelper.getAllSuraData();

            for(int i=0; i<arrayList1.size(); i++){
                arrayList1.get(i).getStitle();
            }

            // All suras go into one section, titled with the app name string.
            sectionedExpandableLayoutHelper.addSection(getString(R.string.my_app), arrayList1);
            // addSection only fills the helper's maps. This call flattens them into the adapter's
            // list and redraws it; without it the list stays empty.
            sectionedExpandableLayoutHelper.notifyDataSetChanged();
        }catch (Exception e){}
    }
    /**
     * Called by the adapter with the tapped row's BookItems. It passes the record's id, title and
     * favourite flag to Sura_Activity under the keys sid, stitle and sfav.
     */
    @Override
    public void itemClicked(BookItems item) {



        myid = item.getSid();
        mysfav = item.getSfav();
        mytitle = item.getStitle();





        intent = new Intent(getApplicationContext(),Sura_Activity.class);
        intent.putExtra("sid", myid);
        intent.putExtra("stitle", mytitle);
        intent.putExtra("sfav", mysfav);

        startActivity(intent);


    }

    /**
     * A header tap only shows a hint toast. Expanding and collapsing are done by the header's
     * toggle button, which goes to the helper instead.
     */
    @Override
    public void itemClicked(Section section) {
        mdToast =  MDToast.makeText(getApplicationContext(),""+getResources().getString(R.string.updownmenu),
                MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
        mdToast.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pop_activity_menu, menu);
        return true;
    }
    /**
     * Each known menu id runs its action and returns true. Exceptions from an action are caught
     * and ignored, and the item still counts as handled. Any other id falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_share1) {
            try {
                share_app();
            }catch (Exception e){}
            return true;
        }if (id == R.id.menu_expand1) {
            try {
                MyExpand_Hide_Appear();
            }catch (Exception e){}
            return true;
        }


        if (id == R.id.menu_fav1) {
            try {
                intent = new Intent(getApplicationContext(), Frag_Fav.class);
                startActivity(intent);
            }catch (Exception e){}
            return true;
        }

        if (id == R.id.menu_search1) {
            try {
                intent = new Intent(getApplicationContext(), Container_Search.class);
                startActivity(intent);
            }catch (Exception e){}
            return true;
        }
        if (id == R.id.menu_remark1) {
            try {
                intent = new Intent(getApplicationContext(), Note_Activity.class);
                startActivity(intent);
            }catch (Exception e){}
            return true;
        }if (id == R.id.menu_home1) {
            try {
                intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }catch (Exception e){}
            return true;
        }if (id == R.id.menu_apps1) {
            // No try block is needed here, because moreapp catches its own exceptions.
            moreapp();
            return true;
        }if (id == R.id.menu_like1) {
            try {
                rateMe();
            }catch (Exception e){}
            return true;
        }



        return super.onOptionsItemSelected(item);
    }

    /**
     * Tries the store app first through the market scheme with this package name. If no app
     * handles it, ActivityNotFoundException triggers the fallback web listing URL, which opens in
     * a browser. Other exceptions are ignored.
     */
    public void rateMe()
    {
        try
        {
            //Try Google play
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
        }
        catch (ActivityNotFoundException e)
        {
            //Market (Google play) app seems not installed, let's try to open a webbrowser
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }catch (Exception e){

        }
    }
    /**
     * Opens the publisher's store page with ACTION_VIEW. Any failure, such as no app able to
     * handle the URL, is ignored.
     */
    public void moreapp() {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
            startActivity(intent);
        }catch (Exception e){

        }
    }

    /**
     * Sends a plain-text ACTION_SEND with the app name as subject and a fixed message followed by
     * this package's store link as body. It is wrapped in a chooser so the user picks the target
     * app.
     */
    public void share_app() {

        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            final String appPackageName = getApplicationContext().getPackageName();
            String strAppLink = "";
            try {
                strAppLink = "https://play.google.com/store/apps/details?id=" + appPackageName;

            } catch (ActivityNotFoundException anfe) {


                strAppLink = "https://play.google.com/store/apps/details?id=" + appPackageName;

            }

            sendIntent.setType("text/plain");


            String shareBody =  "أود مشاركة هذا التطبيق المميز معك \n" + strAppLink;
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_app)));
        }catch (Exception e){}
    }
    /**
     * Opens a dialog with three buttons. Show and hide write true or false under "lock", commit
     * it, rebuild the list so the new state takes effect at once, then close the dialog. Back only
     * closes the dialog.
     */
    private void MyExpand_Hide_Appear() {
        try {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.show_hide_expand_list, null);
            builder.setView(dialogLayout);
            // Turns off cancelling with the back key; the later setCanceledOnTouchOutside(true)
            // call lets a tap outside the dialog close it.
            builder.setCancelable(false);

            final AlertDialog alertDialog = builder.create();
            // Showing a dialog for an activity that is finishing fails because its window is going
            // away, so it is skipped then.
            if (!Pop_Menu.this.isFinishing()) {
                alertDialog.show();
            }
            alertDialog.setCanceledOnTouchOutside(true);

            // The buttons live in the inflated dialog view, so they are looked up there and not
            // through the activity's findViewById.
            btn_back_list = dialogLayout.findViewById(R.id.btn_back_list);
            btn_show_list = dialogLayout.findViewById(R.id.btn_show_list);
            btn_hide_list = dialogLayout.findViewById(R.id.btn_hide_list);

            btn_show_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mdToast = MDToast.makeText(getApplicationContext(), "تم فتح جميع أقسام الكتاب ", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                        mdToast.show();
                        // The new value is committed before ShowExpandableList runs, so the
                        // rebuild reads true and the section opens expanded.
                        mylistlock = true;
                        myEditor.putBoolean("lock", mylistlock);
                        myEditor.commit();
                        ShowExpandableList();

                        alertDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            btn_hide_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mdToast = MDToast.makeText(getApplicationContext(), "تم غلق جميع أقسام الكتاب ", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                        mdToast.show();
                        // Stored as false, so the rebuilt section and every later launch start
                        // collapsed until show is chosen.
                        mylistlock = false;
                        myEditor.putBoolean("lock", mylistlock);
                        myEditor.commit();
                        ShowExpandableList();
                        alertDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            // Closes the dialog and leaves the stored flag unchanged.
            btn_back_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        alertDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });



        } catch (Exception e) {

        }
    }

}
