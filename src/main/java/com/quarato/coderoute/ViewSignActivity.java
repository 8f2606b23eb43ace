/*
 * Shows the signs of one category in a swipeable ViewPager, with the title and category id taken
 * from the launching intent. It starts loading a rewarded video ad at creation. On leaving,
 * through the on-screen back button or the system back, it shows that ad if it has loaded, and
 * otherwise a StartApp ad, before the default back behaviour finishes the activity. The
 * rewarded-ad callbacks only log events, and the lifecycle overrides only log and call through.
 */
package com.quarato.coderoute;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class ViewSignActivity extends AppCompatActivity implements RewardedVideoAdListener{

    private TextView title ;
    private ImageButton goBack;
    private ViewPager viewPager;
    private RewardedVideoAd mAd;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_sign);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        Intent intent = getIntent();
        String titleext = intent.getStringExtra("title");
        // Category id passed to ViewPagerAdapter to pick which rows to show; it defaults to 0 when
        // the extra is absent.
        int catext = intent.getIntExtra("cat", 0);

        viewPager = findViewById(R.id.viewPager);
        title = findViewById(R.id.titlesign);
        goBack = findViewById(R.id.btn_back);


        title.setText(titleext);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getApplicationContext(),catext);
        viewPager.setAdapter(viewPagerAdapter);

        // Short hint shown each time the screen opens.
        Toast.makeText(getApplicationContext(), "\u062d\u0631\u0643 \u0627\u0644\u0649 \u0627\u0644\u064a\u0645\u0646 \u0648 \u0627\u0644\u064a\u0633\u0627\u0631" , Toast.LENGTH_SHORT).show();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The ad unit id comes from the reward5 string resource; loading is asynchronous, and
        // isLoaded reports whether it finished.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        mAd.loadAd(getResources().getString(R.string.reward5),  new AdRequest.Builder().build());

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses the rewarded ad when it is ready and falls back to a StartApp ad
                // otherwise; onBackPressed then runs the same check again before finishing.
                if (mAd.isLoaded()) {
                    mAd.show();
                }else {

                    StartAppAd.showAd(getApplicationContext());
                }

                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The ad is shown before super.onBackPressed, which finishes this activity, so the ad
        // appears over the previous screen.
        if (mAd.isLoaded()) {
            mAd.show();
        }else {

            StartAppAd.showAd(getApplicationContext());
        }
        super.onBackPressed();
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("ADS", "An ad has loaded" );
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d("ADS", "An ad has opened" );
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d("ADS", "An ad has started" );

    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("ADS", "An ad has closed" );
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward amount and type come from the ad unit configuration and are only logged;
        // nothing in the app is granted.
        Log.d("ADS", "You received " + rewardItem.getAmount() + " " + rewardItem.getType());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d("ADS", "An ad has caused focus to leave.");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // A failed load leaves isLoaded false, so leaving the screen uses the StartApp fallback.
        Log.d("ADS", "An ad has failed to load");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.d("ADS", "An ad has completed");
    }



    @Override
    protected void onStart(){
        super.onStart();
        Log.d("lifecycle", "onStart invoked");
    }

    @Override
    protected void onResume(){
        super.onResume();
        Log.d("lifecycle", "onResume invoked");
    }

    @Override
    protected void onPause(){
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
