/*
 * Drives the home screen of a book reader, where six cards open other screens, an upgrade dialog,
 * or the last page read. On first run it copies a bundled SQLite database from assets into the
 * app's database directory before anything reads it. Opening another screen goes through
 * PurchaseManager and is blocked only when the user is neither premium nor online. The back button
 * is replaced by an exit dialog. init must run before the later onCreate steps, because it assigns
 * mDBHelper, purchaseManager and the card fields they use.
 */
package so.ateya.ahmed.Ezhar_Hak.activies;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.valdesekamdem.library.mdtoast.MDToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import so.ateya.ahmed.Ezhar_Hak.Main_Expandable_List.Pop_Menu;
import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks{
    ScrollView linearLayout;
    private PurchaseManager purchaseManager;
    BookItems product ;
    int mybcate ;
    BookItems currentItem2,currentItem3;
    RelativeLayout scrol_main;
    CircleImageView img1, img2,  img3, img4, img5, img6;
    CardView  car1_main, car2_main, car3_main, car4_main, car6_main, car5_main, card_adView1;
    String allnames = "";
    Intent intent;
    DatabaseHelper mDBHelper;
    Button btn_back_all2,btn_rate_all2, btn_save_all2;
    MDToast mdToast;
    String mysuratitle= "";
    int mynuber= 1;
    Animation animation;
    String main_title= "";
    String sub_title= "";
    int myid= 1;
    /**
     * This holds the saved page title of the last reading position as text. Being static, it is
     * shared by all instances and keeps its value while the process lives.
     */
    static String value = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each step has its own try, so a failure in one still lets the later steps run. If init
        // fails, the card and helper fields stay null, and the blocks below throw and are skipped
        // without notice.
        try{ getpermission();  }catch(Exception ex){  }
        try{ init();  }catch(Exception ex){  }
        try{
            final int[] randomArray = {R.drawable.b11, R.drawable.btn_white, R.drawable.abbeige};
            // One entry is picked, and all six cards share the chosen background.
            final int randomIndex = new Random().nextInt(randomArray.length);
            // For example, if nextInt(3) returns 2, every card gets the abbeige background.
            car1_main.setBackgroundResource(randomArray[randomIndex]);
            car2_main.setBackgroundResource(randomArray[randomIndex]);
            car3_main.setBackgroundResource(randomArray[randomIndex]);
            car4_main.setBackgroundResource(randomArray[randomIndex]);
            car5_main.setBackgroundResource(randomArray[randomIndex]);
            car6_main.setBackgroundResource(randomArray[randomIndex]);
        }catch(Exception ex){  }
        try{
            // First-run copy. It happens only while sample.sqlite is absent. Opening and closing
            // the helper first makes the databases directory exist, so copyDatabase can create the
            // file. The greeting shows only after a successful copy; the back button is set up
            // below either way.
            if (!getApplicationContext().getDatabasePath("sample.sqlite").exists()) {
                mDBHelper.getReadableDatabase();
                mDBHelper.close();
                if(copyDatabase(this.getApplicationContext())) {
                    mdToast = MDToast.makeText(getApplicationContext(),getString(R.string.greeting), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS ) ; mdToast.show();
                }
            }
        }catch(Exception ex){  }
        /////////////////////////////BACK BUTTON/////////////////////////////////////

        try{
            // The callback is enabled from creation and bound to this activity's lifecycle. Every
            // back press therefore opens the exit dialog instead of finishing, and the callback is
            // dropped when the activity is destroyed.
            OnBackPressedCallback callback=new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    exitall();
                }
            };

            getOnBackPressedDispatcher().addCallback(this,callback);
        }catch(Exception ex){  }

    }

    /**
     * This does the same first-run copy as onCreate, but it opens and closes the helper even when
     * the file already exists. It greets with a plain Toast and shows the exception message on
     * failure.
     */
    private void createDataBase() throws IOException {
        mDBHelper.getReadableDatabase();
        mDBHelper.close();
        try {
            if (!getApplicationContext().getDatabasePath("sample.sqlite").exists()) {
                mDBHelper.getReadableDatabase();
                mDBHelper.close();
                if(!copyDatabase(this.getApplicationContext()))
                    return;
                Toast.makeText(getApplicationContext(),getString(R.string.greeting),Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),e.getMessage().toString(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies the bundled asset in 1 KB chunks, overwriting any existing file. Both streams are
     * closed either way. It returns false on any exception, which makes onCreate skip the greeting.
     */
    private boolean copyDatabase(Context context) {
        // The same file getDatabasePath checks in onCreate and DatabaseHelper opens.
        String outFileName = context.getDatabasePath("sample.sqlite").getPath();
        try (InputStream inputStream = context.getAssets().open("sample.sqlite");
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            byte[] buff = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. Only the bytes actually read
            // are written, so a short last chunk such as 300 bytes adds no padding.
            while ((length = inputStream.read(buff)) > 0)
                myOutput.write(buff, 0, length);
            myOutput.flush();
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * This must run before any card click, because onClick and every helper below dereference
     * mDBHelper and purchaseManager without null checks.
     */
    private void init(){
        try {
            linearLayout = findViewById(R.id.lin_main_color);
            scrol_main = findViewById(R.id.scrol_main);
            mDBHelper = new DatabaseHelper(this);
            img1 = findViewById(R.id.img1);
            img2 = findViewById(R.id.img2);
            img3 = findViewById(R.id.img3);
            img4 = findViewById(R.id.img4);
            img5 = findViewById(R.id.img5);
            img6 = findViewById(R.id.img6);
            car1_main = findViewById(R.id.car1_main);
            car2_main = findViewById(R.id.car2_main);
            car3_main = findViewById(R.id.car3_main);
            car4_main = findViewById(R.id.car4_main);
            car5_main = findViewById(R.id.car5_main);
            car6_main = findViewById(R.id.car6_main);
            car1_main.setOnClickListener(this);
            car2_main.setOnClickListener(this);
            car3_main.setOnClickListener(this);
            car4_main.setOnClickListener(this);
            car5_main.setOnClickListener(this);
            car6_main.setOnClickListener(this);
            purchaseManager = new PurchaseManager(this);
            // The billing connection starts here, early, so the premium checks made later by card
            // clicks can be answered.
            purchaseManager.startConnection();
        }catch(Exception ex){ }
    }
    /**
     * Inflates a custom three-button exit dialog. Its button fields are reassigned each time it
     * opens, so each press acts only on the dialog it belongs to.
     */
    private void exitall() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.exitall, null);
            builder.setView(view);
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.create();
            // show is skipped while the activity is finishing, because showing a dialog on a
            // window that is going away fails.
            if (!MainActivity.this.isFinishing())
                { alertDialog.show(); }
            alertDialog.setCanceledOnTouchOutside(true);
            btn_save_all2 = view.findViewById(R.id.btn_save_all2);
            btn_back_all2 = view.findViewById(R.id.btn_back_all2);
            btn_rate_all2 = view.findViewById(R.id.btn_rate_all2);



            btn_save_all2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mdToast = MDToast.makeText(getApplicationContext(),"السلام عليكم ورحمة الله وبركاته ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS );  mdToast.show();
                    alertDialog.dismiss();
                    // finishAffinity closes every activity in this task, and System.exit(0) then
                    // ends the process, so nothing after this line runs.
                    finishAffinity();
                    System.exit(0);
                }
            });

            btn_back_all2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            btn_rate_all2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                        // The store opens first and the dialog closes afterwards, so the user
                        // comes back to the home screen, not to the exit prompt.
                        rateMe();
                        alertDialog.dismiss();
                }
            });
        }catch(Exception ex){ }
    }
     /**
      * Each card id is tested in its own if, and a click matches exactly one card. Each navigation
      * call has its own try, while the outer try catches any failure from the car6 branch.
      */
     @Override
    public void onClick(View v) {
        try{
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_rotate);
        if(v.getId() == R.id.car1_main){ try{ MoveToAnotherActivity( Pop_Menu.class ); }catch(Exception e){} }
        if(v.getId() == R.id.car2_main){ try{ showUpgradeDialog(); }catch(Exception e){} }
        if(v.getId() == R.id.car3_main){ try{ MoveToAnotherActivity( Frag_Fav.class  ); }catch(Exception e){} }
        if(v.getId() == R.id.car4_main){ try{ MoveToAnotherActivity( Note_Activity.class  ); }catch(Exception e){} }
        if(v.getId() == R.id.car5_main){ try{ MoveToAnotherActivity( Container_Search.class  ); }catch(Exception e){} } 
        if(v.getId() == R.id.car6_main){
           // A null saved title means no reading position has been stored yet, so book item 1
           // opens. This first-page branch starts Details without the premium and network check
           // used in the else branch.
           if(mDBHelper.getpage().getPagetitle() == null  ){
               product = mDBHelper.getBookItemsById(1);
               main_title= product.getTitle().toString();
               sub_title= product.getCate().toString();
               myid= product.getId();
               // The item's category text is parsed as the bab number. For example, a cate of "3"
               // calls getBabTitle(3), whose bcate then selects the chapter title. Non-numeric
               // text throws NumberFormatException, the outer try catches it, and nothing opens.
               mynuber = Integer.parseInt(sub_title);
               currentItem2 = mDBHelper.getBabTitle(mynuber);
               mybcate = currentItem2.getBcate();
               currentItem3 = mDBHelper.getChapterTitle(mybcate) ;
               mysuratitle = currentItem3.getStitle().toString();
               mdToast = MDToast.makeText(getApplicationContext(),"  جاري فتح اول صفحة في الكتاب وهي :: "+product.getTitle().toString(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO );  mdToast.show();
               intent  = new Intent(getApplicationContext() ,Details.class );
               intent.putExtra(  "id", myid  );
               intent.putExtra(  "mtitle", main_title  );
               intent.putExtra(  "stitle", sub_title  );
               // These are the same six extras that getlastreading sends, with back fixed at 1.
               intent.putExtra(  "back", 1      );
               intent.putExtra(  "bcate",mybcate  );
               intent.putExtra(  "suratitle", mysuratitle  );
               startActivity(intent);
           }else{
               // Resuming is refused only when both checks fail: a premium user who is offline, or
               // a free user who is online, still goes through.
               if (!purchaseManager.isPremiumUser() && !purchaseManager.isNetworkAvailable()) {
                   mdToast = MDToast.makeText(getApplicationContext(), getString(R.string.check_net), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                   mdToast.show();
               }else{
                   getlastreading();
               }
           }

        }
        }catch(Exception ex){ }
    }
    /**
     * The saved page title is read as the numeric id of a book item. The lookup chain is page,
     * then item, then bab, then chapter, and it builds the same extras as the first-page path. Any
     * failure along it is swallowed, and Details does not open.
     */
    private void getlastreading(){
    try{
            product = mDBHelper.getpage();
            value = product.getPagetitle();
            // For example, a saved title "42" loads item 42. A title that is not numeric ends the
            // method here, inside the catch.
            product = mDBHelper.getBookItemsById(Integer.parseInt(value));
            main_title   = product.getTitle().toString();
            sub_title   = product. getCate().toString();
            myid     = product.getId();
            mynuber= Integer.parseInt(sub_title);
            currentItem2 = mDBHelper.getBabTitle(mynuber);
            mybcate = currentItem2.getBcate();
            currentItem3 = mDBHelper.getChapterTitle(mybcate) ;
            mysuratitle = currentItem3.getStitle().toString();
             mdToast = MDToast.makeText(getApplicationContext(),"  جاري استئناف القراءة لاخر صفحة وهي :: "+product.getTitle().toString(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO );  mdToast.show();
            intent  = new Intent(getApplicationContext() ,Details.class );
            intent.putExtra(  "id", myid  );
            intent.putExtra(  "mtitle", main_title  );
            intent.putExtra(  "stitle", sub_title  );
            intent.putExtra(  "back", 1      );
            intent.putExtra(  "bcate",mybcate  );
            intent.putExtra(  "suratitle", mysuratitle  );
            startActivity(intent);
        }catch(Exception ex){  }
    }
    private void rateMe(){
        // The market scheme opens the store app when one is installed. ActivityNotFoundException
        // means none handles it, so the web listing is tried instead. Other exceptions are
        // ignored.
        try { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))); }
        catch (ActivityNotFoundException e) { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))); }catch(Exception e){ }
    }
    /**
     * Opens a store developer listing with a VIEW intent. A failure, such as no app to handle it,
     * is swallowed.
     */
    private void moreapp(){
        try {
            Intent app1 = new Intent(Intent.ACTION_VIEW);
            app1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps"));
            startActivity(app1);
        }catch(Exception ex){  }
    }
    /**
     * EasyPermissions calls this method again once every permission is granted for request code
     * 123, so the code passed to requestPermissions below must stay 123.
     */
    @AfterPermissionGranted(123)
    private void getpermission(){
    try{
        String[] perms = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};
        // The request is made only when at least one of the three permissions is missing, so later
        // launches with everything granted do nothing here.
        if (!EasyPermissions.hasPermissions(this, perms)) {
                EasyPermissions.requestPermissions(this, "We need permissions because this and that", 123, perms);
               }
    }catch(Exception ex){  }
}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated getpermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) { }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when a permission is marked never-ask-again, since the
        // system prompt can no longer be shown then. Ordinary denials do nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

     @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() { super.onPause();  }

    @Override
    public void onResume() { super.onResume(); }

    @Override
    public void onDestroy() { super.onDestroy();  }
    /**
     * The gate blocks only a user who is both non-premium and offline. A premium user offline, or
     * a free user online, reaches the target activity. Exceptions from either check or from
     * startActivity are swallowed.
     */
    private void MoveToAnotherActivity(Class<? extends AppCompatActivity> activityClass) {
        try {
            boolean isPremium = purchaseManager.isPremiumUser();
            boolean isNetworkAvailable = purchaseManager.isNetworkAvailable();
            if (!isPremium && !isNetworkAvailable) {
                mdToast = MDToast.makeText(getApplicationContext(),
                        getString(R.string.check_net),
                        MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                mdToast.show();
                return;
            }
            intent = new Intent(getApplicationContext(), activityClass);
            startActivity(intent);
        } catch (Exception e) {
        }
    }



    /**
     * This has no try of its own, so a missing view id throws to the caller's try in onClick, and
     * no dialog appears.
     */
    private void showUpgradeDialog() {
        boolean isPremium = purchaseManager.isPremiumUser();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_upgrade_premium, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        TextView featuresTxt = dialogView.findViewById(R.id.txt_features);
        Button btnUpgrade = dialogView.findViewById(R.id.btn_upgrade);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);

        // For premium users the button is disabled and dimmed and never gets a click listener, so
        // no second purchase can start from here.
        if (isPremium) {
            // المستخدم فعل النسخة الإحترافية (Premium)
            featuresTxt.setText(
                    "✅ لقد قمت بالفعل بالترقية إلى النسخة المدفوعة مدى الحياة.\n\n" +
                            "• تم إزالة جميع الإعلانات نهائيًا.\n" +
                            "• يمكنك الآن التصفح بدون الحاجة إلى إنترنت.\n\n" +
                            "⚡ لا حاجة لأي عملية شراء أخرى، التفعيل دائم ومرة واحدة فقط."
            );

            // تعطيل الزر وتعديل نصه
            btnUpgrade.setText("تم التفعيل ✅");
            btnUpgrade.setEnabled(false);
            btnUpgrade.setAlpha(0.5f);
        } else {
            // المستخدم لم يفعل النسخة المدفوعة بعد

            // النص التسويقي
            featuresTxt.setText(
                    "✨ النسخة المدفوعة (شراء لمرة واحدة فقط مدى الحياة) تمنحك:\n\n" +
                            "• تجربة خالية تمامًا من الإعلانات المزعجة.\n" +
                            "• تصفح المحتوى بالكامل في أي وقت، وبدون الحاجة للاتصال بالإنترنت.\n\n" +
                            "💎 قم بالترقية الآن وتمتع بجميع الميزات مدى الحياة دون أي رسوم إضافية!"
            );

            // إعداد الزر للشراء
            btnUpgrade.setOnClickListener(v -> {
                // The dialog closes before the purchase flow begins, so the billing screen is not
                // shown on top of it.
                dialog.dismiss();
                purchaseManager.startPurchaseFlow(this);
            });
        }

        // زر الإلغاء
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        // The dialog is shown only after both buttons are set, so no press can reach a button
        // without its handler.
        dialog.show();
    }

}
