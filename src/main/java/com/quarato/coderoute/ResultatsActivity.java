/*
 * Shows the graded results of one quiz series. onCreate takes the player's answers from the
 * launching intent and loads the correct answers for the series from the local quiz store. It pads
 * both lists to 40 slots, then builds a grid of 40 numbered buttons, each coloured by whether its
 * answer string matches exactly, and shows the score as N/40. Tapping a button opens a popup with
 * that question's image and its correct choices. A rewarded video ad is loaded in onCreate, and
 * either it or a StartApp interstitial is shown when the player leaves back to GoTestActivity.
 */
package com.quarato.coderoute;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Implements the rewarded video listener so mAd reports its events back to this activity; every
 * callback below only logs.
 */
public class ResultatsActivity extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * row1 to row8 each receive five result buttons, so the eight rows together give the 40 slots
     * the grid assumes.
     */
    private LinearLayout layout_content,row1,row2,row3,row4,row5,row6,row7,row8;
    private TextView titlesr,scor;
    /**
     * Holds the result buttons in question order, so index k is question k+1; the click wiring in
     * onCreate relies on this order.
     */
    private ArrayList<Button> buttons = new ArrayList<>();
    private ImageButton goBack;
    /**
     * Player answers from the intent and correct answers from the database, compared slot by slot;
     * the popup splits the correct answers on ';' to find the choice numbers.
     */
    private ArrayList<String> listReponses = new ArrayList<>();
    private ArrayList<String> listReponsesTrue = new ArrayList<>();
    /**
     * Used only as the loop counter when tagging buttons; it equals 40 once onCreate has run.
     */
    private int currentIndex = 0;
    private int idsr =0;
    /**
     * Number of slots whose answer equals the correct one, at most 40, shown as "Scor/40".
     */
    private int Scor =0;
    /**
     * Asset path prefix; AfficherPopUp appends the series number and the image file name.
     */
    private String nameimage="Img/Quiz/image/s";
    /**
     * Screen size in pixels, read in onCreate; a height above 900 switches the result buttons to
     * the larger size.
     */
    int width,height;
    private AccesLocalQuize accesLocalQuize;

    /**
     * Rewarded video ad, loaded in onCreate and shown on the way out if loading has finished.
     */
    private RewardedVideoAd mAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultats);
        //Initialise SDK
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        // init must follow setContentView, since it looks views up in that layout, and must
        // precede the first use of titlesr below.
        init();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        //Recuperer la seri et la listes des reponses..........................
        Intent intent1 = getIntent();
        // Series number, 0 if the launcher passed no "idsr"; it selects both the database rows and
        // the image folder.
        idsr = intent1.getIntExtra("idsr",0);
        // The cast expects the extra to be an ArrayList of strings; this same list is then padded
        // in place below.
        listReponses =(ArrayList<String>) intent1.getSerializableExtra("listrep");
        titlesr.setText("السلسلة "+idsr+" : ");

        // Fills listReponsesTrue in cursor order, so row k of the query lines up with question
        // k+1.
        getAllReps(idsr);

        // Pad both lists to 40 entries so every question has an answer slot
        int count =listReponses.size();
        // Padding with ";;;" makes get(i) valid for every i up to 39 in both lists; longer lists
        // are kept whole, but only their first 40 entries are read. A slot padded in both lists
        // compares equal: with 38 entries on each side, slots 39 and 40 count as matching.
        if (count < 40){
            for (int i = 0 ;i < (40-count) ;i++){
                listReponses.add(";;;");
            }
        }
        int countTrue = listReponsesTrue.size();
        if (countTrue < 40){
            for (int i= 0 ;i < (40-countTrue);i++){
                listReponsesTrue.add(";;;");
            }
        }
        // Writes the 40 player answers to standard output.
        for (int i =0;i < 40;i++){
            System.out.println(listReponses.get(i));
        }



        // Each pass builds one button and puts it in row i/5 + 1, so indices 0-4 go to row1, 5-9
        // to row2 and so on up to 35-39 in row8. The eight blocks differ only in their target row.
        for (int i = 0; i < 40 ; i++) {
            if(i < 5) {
                // Sizes are raw pixels: 60x60, or 100x100 when the screen height exceeds 900. The
                // right margin of 15 spaces the buttons within a row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 60);
                if (height > 900)
                params = new LinearLayout.LayoutParams(100, 100);
                params.setMargins(0, 0, 15, 0);

                Button btn = new Button(getApplicationContext());
                btn.setLayoutParams(params);
                btn.setPadding(5, 5, 5, 5);
                // Labels are 1-based, so index 0 shows "1".
                btn.setText(""+(i+1));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn.setTextColor(Color.WHITE);
                // Each button starts with the wrong-answer background and switches only on an
                // exact match, which also adds one to the score.
                btn.setBackgroundResource(R.drawable.bg_round_false);
                // Whole strings are compared, so "1;3" matches only "1;3"; a partial answer such
                // as "1" counts as wrong.
                if (listReponses.get(i).equals(listReponsesTrue.get(i))){
                    Scor++;
                    btn.setBackgroundResource(R.drawable.bg_round_true);
                }

                buttons.add(btn);
                row1.addView(btn);
            }
            if (i > 4 && i < 10) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 60);
                if (height > 900)
                    params = new LinearLayout.LayoutParams(100, 100);
                params.setMargins(0, 0, 15, 0);
                Button btn = new Button(getApplicationContext());
                btn.setLayoutParams(params);
                btn.setPadding(5,5,5,5);
                btn.setText(""+(i+1));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(R.drawable.bg_round_false);
                if (listReponses.get(i).equals(listReponsesTrue.get(i))){
                    Scor++;
                    btn.setBackgroundResource(R.drawable.bg_round_true);
                }
                buttons.add(btn);
                row2.addView(btn);
            }
            if (i > 9 && i < 15) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 60);
                if (height > 900)
                    params = new LinearLayout.LayoutParams(100, 100);
                params.setMargins(0, 0, 15, 0);
                Button btn = new Button(getApplicationContext());
                btn.setLayoutParams(params);
                btn.setPadding(5,5,5,5);
                btn.setText(""+(i+1));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(R.drawable.bg_round_false);
                if (listReponses.get(i).equals(listReponsesTrue.get(i))){
                    Scor++;
                    btn.setBackgroundResource(R.drawable.bg_round_true);
                }
                buttons.add(btn);
                row3.addView(btn);
            }if (i > 14 && i < 20) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 60);
                if (height > 900)
                    params = new LinearLayout.LayoutParams(100, 100);
                params.setMargins(0, 0, 15, 0);
                Button btn = new Button(getApplicationContext());
                btn.setLayoutParams(params);
                btn.setPadding(5,5,5,5);
                btn.setText(""+(i+1));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(R.drawable.bg_round_false);
                if (listReponses.get(i).equals(listReponsesTrue.get(i))){
                    Scor++;
                    btn.setBackgroundResource(R.drawable.bg_round_true);
                }
                buttons.add(btn);
                row4.addView(btn);
            }if (i > 19 && i < 25) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 60);
                if (height > 900)
                    params = new LinearLayout.LayoutParams(100, 100);
                params.setMargins(0, 0, 15, 0);
                Button btn = new Button(getApplicationContext());
                btn.setLayoutParams(params);
                btn.setPadding(5,5,5,5);
                btn.setText(""+(i+1));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(R.drawable.bg_round_false);
                if (listReponses.get(i).equals(listReponsesTrue.get(i))){
                    Scor++;
                    btn.setBackgroundResource(R.drawable.bg_round_true);
                }
                buttons.add(btn);
                row5.addView(btn);
            }if (i > 24&& i < 30) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 60);
                if (height > 900)
                    params = new LinearLayout.LayoutParams(100, 100);
                params.setMargins(0, 0, 15, 0);
                Button btn = new Button(getApplicationContext());
                btn.setLayoutParams(params);
                btn.setPadding(5,5,5,5);
                btn.setText(""+(i+1));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(R.drawable.bg_round_false);
                if (listReponses.get(i).equals(listReponsesTrue.get(i))){
                    Scor++;
                    btn.setBackgroundResource(R.drawable.bg_round_true);
                }
                buttons.add(btn);
                row6.addView(btn);
            }if (i > 29 && i < 35) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 60);
                if (height > 900)
                    params = new LinearLayout.LayoutParams(100, 100);
                params.setMargins(0, 0, 15, 0);
                Button btn = new Button(getApplicationContext());
                btn.setLayoutParams(params);
                btn.setPadding(5,5,5,5);
                btn.setText(""+(i+1));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(R.drawable.bg_round_false);

                if (listReponses.get(i).equals(listReponsesTrue.get(i))){
                    Scor++;
                    btn.setBackgroundResource(R.drawable.bg_round_true);
                }
                buttons.add(btn);

                row7.addView(btn);
            }if (i > 34 && i < 40) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 60);
                if (height > 900)
                    params = new LinearLayout.LayoutParams(100, 100);
                params.setMargins(0, 0, 15, 0);
                Button btn = new Button(getApplicationContext());
                btn.setLayoutParams(params);
                btn.setPadding(5,5,5,5);
                btn.setText(""+(i+1));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(R.drawable.bg_round_false);

                if (listReponses.get(i).equals(listReponsesTrue.get(i))){
                    Scor++;
                    btn.setBackgroundResource(R.drawable.bg_round_true);
                }
                buttons.add(btn);

                row8.addView(btn);
            }
        }
        // Shows the score out of the fixed 40; for example, 27 matching slots give "27/40".
        scor.setText(Scor+"/40");


        for (currentIndex=0 ; currentIndex < 40 ;currentIndex++) {
            // The tag stores the 1-based question number, which the listener reads back at click
            // time. The loop counter is a field and already equals 40 before any click runs, so it
            // cannot be used there.
            buttons.get(currentIndex).setTag(currentIndex + 1);
            buttons.get(currentIndex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos =(int) v.getTag();
                    // The clicked view is passed on as the anchor the popup is shown against.
                    AfficherPopUp(pos,v);

                }
            });
        }

        ///****    Google Ads

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // The ad instance is bound to this activity and sends its events to the listener methods
        // below; the ad unit id comes from the reward4 string resource.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);

        mAd.loadAd(getResources().getString(R.string.reward4),
                new AdRequest.Builder().build());
        ///**** END Google Ads

        onClick();

    }//=======================END onCreate=====================

    /**
     * Builds and shows a popup for the 1-based question pos. It holds the title, the question
     * image read from assets, and only the choice buttons named in that slot's correct answer; v
     * is the anchor for showAtLocation.
     */
    private void AfficherPopUp(int pos, View v)
    {
        //Preparation pour Alert Dialog..........................
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.dialog_test_true,null);
        TextView textTitleQuiz = popupView.findViewById(R.id.textNumber);
        ImageView imgQuiz = popupView.findViewById(R.id.imgquiztrue);
        Button choise1 = popupView.findViewById(R.id.choise1);
        Button choise2 = popupView.findViewById(R.id.choise2);
        Button choise3 = popupView.findViewById(R.id.choise3);
        Button choise4 = popupView.findViewById(R.id.choise4);


        textTitleQuiz.setText("السؤال "+pos);
        // For series 3 and question 12 this gives "Img/Quiz/image/s3/quiz_3_12.jpg".
        String str = nameimage+idsr+"/quiz_"+idsr+"_"+pos+".jpg";
        try {
            InputStream stream = getAssets().open(str);
            imgQuiz.setImageDrawable(Drawable.createFromStream(stream,null));
            stream.close();
        } catch (Exception e) {
            Log.i("MYDATAException", "Dans resultatActivity **************  => "+e.getMessage().toString());
        }
        String[] tr;
        // pos-1 maps the 1-based question number back to its list index.
        tr =listReponsesTrue.get(pos-1).split(";");
        // All four choices are hidden first, then each number 1 to 4 found in the split answer
        // makes its button visible. For example, "1;3" shows choise1 and choise3, while a padded
        // ";;;" splits to an empty array and shows none.
        choise1.setVisibility(View.GONE);choise2.setVisibility(View.GONE);choise3.setVisibility(View.GONE);choise4.setVisibility(View.GONE);
        for(int i=0;i < tr.length;i++){
            if(tr[i].equals("1")){
                choise1.setBackgroundResource(R.drawable.bg_choise);
                choise1.setVisibility(View.VISIBLE);
            }
            if(tr[i].equals("2")){
                choise2.setBackgroundResource(R.drawable.bg_choise);
                choise2.setVisibility(View.VISIBLE);
            }
            if(tr[i].equals("3")){
                choise3.setBackgroundResource(R.drawable.bg_choise);
                choise3.setVisibility(View.VISIBLE);
            }
            if(tr[i].equals("4")){
                choise4.setBackgroundResource(R.drawable.bg_choise);
                choise4.setVisibility(View.VISIBLE);
            }

        }

        //Traitement............
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // These locals shadow the width and height fields and hold the same values.
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Popup size in pixels: it fills the screen by default, a height above 900 caps it at 700
        // tall, and a width above 1000 then sets it to 800 wide and full height. A 1080x1920
        // screen therefore gets 800 wide by full height.
        int popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        if (height > 900){
           popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
           popupHeight = 700;
        }
        if (width > 1000){
            popupWidth = 800;
            popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // The last argument makes the popup focusable, so it takes input while it is shown.
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                popupWidth,
                popupHeight,
                true);

        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        // Any touch on the popup content closes it, and returning true consumes the event.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * super is not called, so leaving always opens GoTestActivity instead of the previous screen.
     * The flags start it in a fresh task after clearing the current one, which also removes this
     * activity; the ad is requested after that start.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), GoTestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        // Uses the rewarded video if it has finished loading, and a StartApp interstitial
        // otherwise.
        if (mAd.isLoaded()){
            mAd.show();
        }else{
            StartAppAd.showAd(getApplicationContext());
        }
    }

    /**
     * Wires the back arrow, which shows the rewarded ad when it is loaded and then runs the same
     * exit path as the system back button.
     */
    private void onClick() {

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAd.isLoaded()){
                    mAd.show();
                }
                onBackPressed();
            }
        });
    }

    /**
     * Appends each returned row's answer string from column 3 to listReponsesTrue in cursor order;
     * column 2 is only logged. An empty result leaves the list empty, and onCreate then pads every
     * slot with ";;;".
     */
    private void getAllReps(int idcat) {
        accesLocalQuize = new AccesLocalQuize(getApplicationContext());
        Cursor c = accesLocalQuize.recupTout(idcat);
        // moveToFirst returns false on an empty cursor, which skips the loop.
        if (c.moveToFirst()) {
            int i=0;
            do{
                Log.d("test", c.getInt(2) + "," + c.getString(3)+ "   position => "+i);
                listReponsesTrue.add(c.getString(3));
                i++;
            } while (c.moveToNext());
        }
        // The cursor is closed on both paths once its rows have been copied.
        c.close();
    }

    /**
     * Looks up the views of activity_resultats; a field stays null if its id is missing from that
     * layout.
     */
    private void init() {
        layout_content = findViewById(R.id.ly_content);
        titlesr = findViewById(R.id.titlesr);
        scor = findViewById(R.id.scor);
        row1  = findViewById(R.id.row1);
        row2  = findViewById(R.id.row2);
        row3  = findViewById(R.id.row3);
        row4  = findViewById(R.id.row4);
        row5  = findViewById(R.id.row5);
        row6 = findViewById(R.id.row6);
        row7  = findViewById(R.id.row7);
        row8  = findViewById(R.id.row8);
        goBack  = findViewById(R.id.btn_back);


    }

    //==============Google Ads========
    @Override
    public void onRewardedVideoAdLoaded() {
        // The ad callbacks only log, and no reward is applied to the player anywhere in this
        // class.
        Log.d("ADS", "An ad has loaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d("ADS", "An ad has opened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d("ADS", "An ad has started");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("ADS", "An ad has closed");
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward's amount and type are only logged.
        Log.d("ADS", "You received " + rewardItem.getAmount() + " " + rewardItem.getType());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d("ADS", "An ad has caused focus to leave.");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.d("ADS", "An ad has failed to load");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.d("ADS", "An ad has completed");
    }

    //=======================END Google Ads=====================

    //======= ResultatsActivity Lifecycle Method =======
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
