/*
 * Shows a hub with three buttons that each launch a search activity: one book, several books, or
 * all books. On Android versions above P, the multi-book button is hidden. Pressing back opens
 * MainActivity. The options menu shares or rates the app, opens the developer page, or switches to
 * favorites, the popup menu, notes or home through MoveToAnotherActivity.
 */
package so.ateya.ahmed.Ezhar_Hak.activies;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import so.ateya.ahmed.Ezhar_Hak.Main_Expandable_List.Pop_Menu;
import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.search_multi_books.SearchAtMultiBooks;
import so.ateya.ahmed.Ezhar_Hak.search_one_book.SearchAtOneBook;

public class Container_Search extends AppCompatActivity {
    Button btn_all_books_search, btn_multi_books_search, btn_one_book_search;
    Intent intent;
    ActionBar actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_search);


        try {
            btn_one_book_search = findViewById(R.id.btn_one_book_search);
            btn_multi_books_search = findViewById(R.id.btn_multi_books_search);
            btn_all_books_search = findViewById(R.id.btn_all_books_search);
            // SDK_INT greater than P means API 29 and later, where the multi-book search is not
            // offered.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                if ((btn_multi_books_search) != null) {
                    btn_multi_books_search.setVisibility(View.GONE);
                }
            }


            btn_one_book_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        intent = new Intent(getApplicationContext(), SearchAtOneBook.class);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
            // If this button were missing from the layout, this call would throw. The outer catch
            // would then skip the all-books listener, the action bar setup and the back callback
            // that follow.
            btn_multi_books_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        intent = new Intent(getApplicationContext(), SearchAtMultiBooks.class);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });

            btn_all_books_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        intent = new Intent(getApplicationContext(), ALL_Search.class);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });

            try {
                actionBar = getSupportActionBar();
                // The title is set from a string resource, and any failure is ignored.
                actionBar.setTitle(R.string.titileof_allbook_search);
                actionBar.setDisplayShowHomeEnabled(true);
            } catch (Exception e) {
            }

            try {    /*on back pressed*/
                // While enabled, this callback replaces the default back action, so back opens
                // MainActivity instead of finishing this screen.
                OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
                    @Override
                    public void handleOnBackPressed() {
                        intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    }
                };
                this.getOnBackPressedDispatcher().addCallback(this, callback);
            }catch (Exception e){}


        } catch (Exception e) {
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.container_search_menu, menu);
	    // Returning true makes the inflated menu show.
	    return true;
    }
   
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true; any id not matched here goes to the superclass.
        int id = item.getItemId();
	   
        if (id == R.id.menu_share_container) {
            try {
                share_app();
            } catch (Exception e) {
            }
            return true;
        }

        if (id == R.id.menu_fav_container) {
            try {
                MoveToAnotherActivity(Frag_Fav.class);
            } catch (Exception e) {
            }
            return true;
        }
        if (id == R.id.menu_pop_container) {
            try {
                MoveToAnotherActivity(Pop_Menu.class);
            } catch (Exception e) {
            }
            return true;
        }
        
         if (id == R.id.menu_remark_container) {
            try {
                MoveToAnotherActivity(Note_Activity.class);
            } catch (Exception e) {
            }
            return true;
        }

        if (id == R.id.menu_home_container) {
            
            try {
                MoveToAnotherActivity(MainActivity.class);
            } catch (Exception e) {
            }
            return true;
        }
        
        if (id == R.id.menu_apps_container) {
            // moreapp handles its own exceptions.
            moreapp();
            return true;
        }
		
        if (id == R.id.menu_like_container) {
            try {
            rateMe();}
			catch (Exception e) {}
			return true;
        }
				
        return super.onOptionsItemSelected(item);
    }
    
	
    public void rateMe() {
        try {
            // The market: link is tried first, and the web store page is used only when no app can
            // open it.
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
            // The share text is the fixed Arabic line plus the store link for this package,
            // offered through a chooser titled with share_app.
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT,
                    "أود مشاركة هذا التطبيق المميز معك \n" + shareBody);
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_app)));
        } catch (Exception e) {
        }
    }
  
    /**
     * Any AppCompatActivity subclass can be passed in. The intent is built from the application
     * context and also stored in the intent field.
     */
    private void MoveToAnotherActivity(Class<? extends AppCompatActivity> goto_activty) {
        intent = new Intent(getApplicationContext(), goto_activty);
        startActivity(intent);
    }
}
