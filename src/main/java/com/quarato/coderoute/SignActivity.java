/*
 * Menu of road-sign categories: each of six images opens ViewSignActivity with a heading in
 * "title" and a category number in "cat", then asks StartApp to show an interstitial ad. The back
 * arrow leaves through the default back handling and then also requests an ad. init binds all the
 * views before any listener is attached.
 */
package com.quarato.coderoute;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class SignActivity extends AppCompatActivity {

    private ImageButton goBack;
    private ImageView imageViewInterd,imageViewOblig,imageViewWarning,imageViewIr,imageViewFin_intrdt,imageViewFin_obligv;
    private static int splashTimeOut=5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        //Initialise SDK
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        // init must run after setContentView so that the views it looks up exist in activity_sign.
        init();

        // The six listeners differ only in the title text and in "cat", which runs from 2 to 7 in
        // the order they are declared: 2 here, then 3, 4, 5, 6 and 7. Both extras go to
        // ViewSignActivity.
        imageViewInterd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ViewSignActivity.class);
                String title = "علامات المنع";
                intent.putExtra("title",title);
                intent.putExtra("cat",2);
                startActivity(intent);
                // The ad is requested right after the new screen is started, once per category
                // tap, using the application context.
                StartAppAd.showAd(getApplicationContext());

            }
        });

        imageViewOblig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ViewSignActivity.class);
                String title = "علامات الإجبار";
                intent.putExtra("title",title);
                intent.putExtra("cat",3);
                startActivity(intent);
                StartAppAd.showAd(getApplicationContext());
            }
        });

        imageViewWarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ViewSignActivity.class);
                String title = "علامات الخطر";
                intent.putExtra("title",title);
                intent.putExtra("cat",4);
                startActivity(intent);
                StartAppAd.showAd(getApplicationContext());
            }
        });

        imageViewIr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ViewSignActivity.class);
                String title = "علامات الإرشاد";
                intent.putExtra("title",title);
                intent.putExtra("cat",5);
                startActivity(intent);
                StartAppAd.showAd(getApplicationContext());
            }
        });

        imageViewFin_intrdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ViewSignActivity.class);
                String title = "علامات نهاية المنع";
                intent.putExtra("title",title);
                intent.putExtra("cat",6);
                startActivity(intent);
                StartAppAd.showAd(getApplicationContext());
            }
        });

        imageViewFin_obligv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ViewSignActivity.class);
                String title = "علامات نهاية الإجبار";
                intent.putExtra("title",title);
                intent.putExtra("cat",7);
                startActivity(intent);
                StartAppAd.showAd(getApplicationContext());
            }
        });


        //Onclicks

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed finishes this activity through the default handling before the ad
                // is requested. The ad therefore uses the application context, which stays valid
                // after the activity has finished.
                onBackPressed();
                StartAppAd.showAd(getApplicationContext());
            }
        });





    }//End OnCrete

    /**
     * Binds the back arrow and the six category images from activity_sign, and must run before any
     * listener is set.
     */
    private void init() {
        goBack  = findViewById(R.id.btn_back);
        imageViewInterd = findViewById(R.id.intrd);
        imageViewOblig = findViewById(R.id.oblig);
        imageViewWarning =findViewById(R.id.warning);
        imageViewIr =findViewById(R.id.ir);
        imageViewFin_intrdt =findViewById(R.id.fin_intrdt);
        imageViewFin_obligv =findViewById(R.id.fin_obligv);
    }


    /**
     * Keeps the default behaviour, so the system back button closes this screen without an ad;
     * only the back arrow requests one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    //========== SignActivity Lifecycle Method =======
    @Override
    protected void onStart() {
        // Each lifecycle override calls super first and then only logs under the "lifecycle" tag.
        super.onStart();
        Log.d("lifecycle", "onStart invoked");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("lifecycle", "onResume invoked");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("lifecycle", "onPause invoked");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("lifecycle", "onStop invoked");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("lifecycle", "onRestart invoked");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("lifecycle", "onDestroy invoked");
    }
}
