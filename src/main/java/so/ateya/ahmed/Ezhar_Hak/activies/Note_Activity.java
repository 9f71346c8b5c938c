package so.ateya.ahmed.Ezhar_Hak.activies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.notes.Tab1;
import so.ateya.ahmed.Ezhar_Hak.notes.Tab2;
import so.ateya.ahmed.Ezhar_Hak.search_one_book.TabAccessAdapter;

/**
 * Notes screen: one tab lists the chapter notes, the other the section notes.
 */
public class Note_Activity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    TabAccessAdapter myTabAccessAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);

        tabLayout = findViewById(R.id.tablayout_note);
        viewPager = findViewById(R.id.viewPager_note);

        myTabAccessAdapter = new TabAccessAdapter(getSupportFragmentManager());
        myTabAccessAdapter.addFrag(new Tab1(), "ملاحظات الأبواب");
        myTabAccessAdapter.addFrag(new Tab2(), "ملاحظات الفصول");

        viewPager.setAdapter(myTabAccessAdapter);
        // The tabs take their labels from the adapter's titles and follow the pager both ways.
        tabLayout.setupWithViewPager(viewPager);
    }
}
