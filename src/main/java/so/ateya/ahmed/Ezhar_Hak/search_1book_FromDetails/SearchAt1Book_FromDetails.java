/*
 * Hosts two search tabs over one book, content search first and title search second, in a
 * ViewPager kept in sync with a TabLayout. It reads the book's identity from the launching
 * intent's extras, passes the book category to both fragments as the "spin" argument, and shows
 * the book title in a heading. Pressing back starts Details again with the same extras, so that
 * screen can be rebuilt for the same item.
 */
package so.ateya.ahmed.Ezhar_Hak.search_1book_FromDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.activies.Details;
import so.ateya.ahmed.Ezhar_Hak.search_one_book.TabAccessAdapter;

public class SearchAt1Book_FromDetails extends AppCompatActivity {

    TextView tv_1bookfromdetails;
    // oppen Tab access Adapter

    TabAccessAdapter myTabAccessAdapter;
    TabLayout tabLayout;
    TabItem tabCalls1, tabCalls3;
    ViewPager viewPager;

    // pass data
    Tab1_1Book_FromDetails fragobj1 = new Tab1_1Book_FromDetails();
    /**
     * Both fragments are created with the activity so that their arguments can be set before the
     * pager attaches them.
     */
    Tab3_1Book_FromDetails fragobj3 = new Tab3_1Book_FromDetails();

    /**
     * A single Bundle instance is shared as the arguments of both fragments.
     */
    Bundle bundle1;

    /**
     * Overwritten by the "bcate" extra; if that extra is absent, getInt yields 0, which the
     * content tab treats as no book selected.
     */
    int bcate=2;


    // come from the intent extras

    int back;
    int  myid;
    String sub_title,main_title;
    String suratitle="بحث الكتاب";

    Intent go;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because window features cannot be requested after the
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_searc_1book_fromdetails);
        try {

            // Runs first so that bcate and suratitle hold the intent values before the bundle and
            // heading use them; if the intent has no extras, the exception skips all the setup
            // below.
            myIntent();


            tabLayout = findViewById(R.id.tablayoutaa_1bookfromdetails);
            tabCalls1 = findViewById(R.id.tabCalls1aa_1bookfromdetails);
            tabCalls3 = findViewById(R.id.tabCalls3aa_1bookfromdetails);
            viewPager = findViewById(R.id.viewPageraa_1bookfromdetails);
            tv_1bookfromdetails= findViewById(R.id.tv_1bookfromdetails);


            myTabAccessAdapter = new TabAccessAdapter(getSupportFragmentManager());

            bundle1 = new Bundle();


            tv_1bookfromdetails.setText("البحث في "+suratitle);


            // The order of these calls sets the tab positions: content at 0, titles at 1.
            myTabAccessAdapter.addFrag(fragobj1,"بحث المحتوى");
            myTabAccessAdapter.addFrag(fragobj3,"بحث العناوين");


            // share data
            bundle1.putInt("spin",bcate);






            // Arguments are set before setAdapter so that each fragment can read "spin" in
            // onCreateView.
            fragobj1.setArguments(bundle1);
            fragobj3.setArguments(bundle1);


            viewPager.setAdapter(myTabAccessAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Together with the page-change listener below, this keeps the tabs and the pager in
            // step in both directions.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        }catch (Exception e){}




    }

    
    /**
     * Copies the six extras into fields so onBackPressed can send the same values back; missing
     * int keys read as 0.
     */
    private void myIntent()
    {

        Intent mm=this.getIntent();
        bcate=mm.getExtras().getInt("bcate");
        suratitle=mm.getExtras().getString("suratitle");
        myid=mm.getExtras().getInt("id");
        main_title=mm.getExtras().getString("mtitle");
        sub_title=mm.getExtras().getString("stitle");
        back=mm.getExtras().getInt("back");

    }




    /**
     * Relaunches Details with the same extras before super finishes this activity.
     */
    @Override
    public void onBackPressed()
    {


        // go details
        go=new Intent(getApplicationContext(), Details.class);
        go.putExtra("bcate",bcate);
        go.putExtra("suratitle",suratitle);
        go.putExtra("id",myid);
        go.putExtra("mtitle",main_title);
        go.putExtra("stitle",sub_title);
        go.putExtra("back",back);
        startActivity(go);
        super.onBackPressed();

    }



}
