/*
 * Runs one timed 40-question quiz series: for each question it plays an audio asset, shows an
 * image, and shows two to four toggleable choice buttons. UpdateQuize is the central step. It
 * releases the previous player, cancels the pending timer, clears the selection, loads the next
 * question's assets and schedules my_runnable. When the timer fires it triggers the validate
 * button, so a timeout records the current selection just as a tap would. Each validation appends
 * a "1;;3;"-style string to listReponses. After question 40, or on back, that list goes to
 * ResultatsActivity. onPause and onResume pause and resume both the audio and the remaining timer
 * time.
 */
package com.quarato.coderoute;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.InputStream;
import java.util.ArrayList;

public class TestsActivity extends AppCompatActivity
{

    private ImageView imgtest;
    private Button btnchoise1, btnchoise2, btnchoise3, btnchoise4 , btnclear;
    private ImageButton btnvalid,goback;
    private TextView titlesr,textquation;
    private String reps;
    private int nbsr;

    /**
     * Toggle state of each choice button; the matching rep1..rep4 holds its digit while checked
     * and "" otherwise.
     */
    private Boolean cheaked1 = false, cheaked2 = false, cheaked3 = false, cheaked4 = false;

    /**
     * nbquation is the number of the next question to load, not the one on screen, because
     * UpdateQuize increments it after loading; duration is the current question's time limit in
     * ms.
     */
    private int nbquation = 1, widthLayout = 0, duration = 0;
    private String title = "السلسلة" , quation = "السؤال" , nameimage = "Img/Quiz/image/s" , nameaudio = "Song/s"  ;
    private View view ;
    private LinearLayout lyview ;


    public int getReponse() {
        return reponse;
    }

    public void setReponse(int reponse) {
        this.reponse = reponse;
    }

    private int reponse = 0 ;



    /**
     * Extra answering time in ms added to each question's audio length.
     */
    private int timePlus = 15000 ;
    private String rep1 = "" , rep2 = "" , rep3 = "" , rep4 = ""   ;
    /**
     * Holds one "rep1;rep2;rep3;rep4" string per validated question, in question order.
     */
    private ArrayList<Integer> responses = new ArrayList<Integer>();
    private ArrayList<String> listReponses = new ArrayList<String>();

    public  MediaPlayer mediaPlayer = new MediaPlayer() ;
    public Handler handler = new Handler();
    /**
     * Posted with the question's duration; clicking validate from here means an unanswered timeout
     * still records an entry and advances.
     */
    public Runnable my_runnable = new Runnable() {

        @Override
        public void run() {
         btnvalid.callOnClick();
        }
    };

    private  int NbButton = 0 ;
    private AccesLocalQuize accesLocalQuize;
    /**
     * slideEnd is the uptime at which the current timer fires; pausedAt is the uptime of the last
     * onPause, and together they give the remaining time on resume.
     */
    private long slideEnd = 0, pausedAt = 0;
    private boolean mediaPaused = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tests);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        init() ;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Sizes are in raw pixels; when both tests pass, the 800x600 params replace the full-width
        // ones.
        if(height > 900){
            imgtest.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    600
            ));
        }
        if(width > 1000){
            imgtest.setLayoutParams(new LinearLayout.LayoutParams(
                    800,
                    600
            ));
        }




        // Series number from the launching intent, defaulting to 0; it picks the asset folders and
        // the button-count lookup.
        nbsr = getIntent().getIntExtra("sr",0);
        title = title + " " + nbsr + " :" ;
        titlesr.setText(title);
        textquation.setText(quation + " " + nbquation);
        // Loads question 1 and starts its timer; the player created in the field initializer is
        // released inside this call.
        mediaPlayer = UpdateQuize(mediaPlayer) ;

        btnvalid.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Order matters: the selection is serialized and stored before UpdateQuize clears
                // it for the next question.
                PreparString();
                listReponses.add(getReps());
                mediaPlayer = UpdateQuize(mediaPlayer) ;

            }
        });

        click();

        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus){}
        });

    }


    /**
     * Releases the given player and keeps it as the field; the field then refers to a released
     * player until UpdateQuize assigns a new one.
     */
    private void StopNext(MediaPlayer mediaPlayer){
        this.mediaPlayer = mediaPlayer;
        this.mediaPlayer.release();

    }

    private void StopNextSlide(){
        handler.removeCallbacks(my_runnable);
    }


    private void PauseMedia(){
        // isPlaying throws IllegalStateException on a released player, which the field can be
        // after StopNext, so the exception is swallowed.
        try {
            if(mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                mediaPaused = true;
            }
        }catch (Exception e){}
    }

    private void PlayMedia(){
        // Only restarts audio that PauseMedia paused, so a clip that already finished is not
        // replayed on resume.
        if(mediaPaused && !mediaPlayer.isPlaying()){
            mediaPaused = false;
            mediaPlayer.start();
        }
    }

    private void NextSlide(int duration){
        // Stores the absolute fire time so onPause/onResume can compute the remaining delay.
        slideEnd = SystemClock.uptimeMillis() + duration;
        handler.postDelayed(my_runnable, duration );
    }


    /**
     * Returns the new player so callers can store it in the field; when the series is done no new
     * player is made and the released one passed in is returned.
     */
    private MediaPlayer UpdateQuize(MediaPlayer mediaPlayer) {

        StopNext(mediaPlayer);
        StopNextSlide();

        Release();

        btnchoise1.setBackgroundResource(R.drawable.bg_destroy);
        btnchoise2.setBackgroundResource(R.drawable.bg_destroy);
        btnchoise3.setBackgroundResource(R.drawable.bg_destroy);
        btnchoise4.setBackgroundResource(R.drawable.bg_destroy);

        // nbquation reaches 41 only after the 40th question was loaded and then validated, so
        // listReponses holds 40 entries here.
        if (nbquation > 40) {

            for (int i = 0 ; i< listReponses.size() ; i++){
                System.out.println("q : "+ (i+1) +" => "+listReponses.get(i));
            }

            Intent intent = new Intent(getApplicationContext(), ResultatsActivity.class);
            intent.putExtra("idsr", nbsr);
            intent.putExtra("listrep", listReponses);
            // Clearing the task means back from the results screen does not return to this quiz.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else {

            // recup nombre des button
            NbButton = 0 ;
            // Restores buttons 3 and 4, the only ones ActiverButton hides, so a two- or
            // three-choice question does not carry its hidden buttons into the next one.
            ActiverButtonTout();
            int nbButton = getButtonNumber(nbsr, nbquation);
            ActiverButton(nbButton);


            responses.add(getReponse());

            textquation.setText(quation + " " + nbquation);

            // Example for series 3, question 5: "Song/s3/quiz_s_3_5.mp3" and
            // "Img/Quiz/image/s3/quiz_3_5.jpg".
            String org1 = nameaudio + nbsr + "/quiz_s_" + nbsr + "_" + nbquation + ".mp3";
            String nameimg = nameimage + nbsr + "/quiz_" + nbsr + "_" + nbquation + ".jpg";
            Drawable drawable;

            try {

                mediaPlayer = new MediaPlayer();

                AssetFileDescriptor descriptor = getApplicationContext().getAssets().openFd(org1);
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                mediaPlayer.prepare();
                mediaPlayer.setVolume(1f, 1f);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();

                // Example: a 6000 ms clip gives 6000 + 15000 = 21000 ms to answer. If the asset
                // fails to load, duration keeps its previous value, which is 0 for the first
                // question.
                duration = mediaPlayer.getDuration() + timePlus;

            } catch (Exception e) {
                e.printStackTrace();
            }

            Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_left_to_right);
            // The timeleft view's animation runs exactly as long as the timer, so it works as a
            // visual countdown.
            slide.setDuration(duration);
            view.startAnimation(slide);


            try {

                InputStream stream = getAssets().open(nameimg);
                drawable = Drawable.createFromStream(stream,
                        null);
                stream.close();
                imgtest.setImageDrawable(drawable);

            } catch (Exception e1) {

                // A missing image is only logged; the previous question's image stays on screen.
                Log.i("MYDATAException", "**************  => " + e1.getMessage().toString());

            }

            nbquation = nbquation + 1;

            Log.i("Infomation", "Width => " + widthLayout + ",  Duration => " + duration);

            // Scheduled after everything is loaded, so the answer window starts once the audio has
            // started.
            NextSlide(duration);

        }
        // Clears the selection again after loading, so taps made during loading do not carry into
        // the new question.
        Release();

        return mediaPlayer;
    }

    private void ActiverButtonTout() {
        btnchoise1.setVisibility(View.VISIBLE);
        btnchoise3.setVisibility(View.VISIBLE);
        btnchoise4.setVisibility(View.VISIBLE);
        btnchoise4.setVisibility(View.VISIBLE);
    }

    private void ActiverButton(int NbButton) {

        // A count of 2 hides choices 3 and 4, and a count of 3 hides choice 4; any other value
        // leaves the buttons as ActiverButtonTout set them.
        if (NbButton == 2) {
            btnchoise3.setVisibility(View.GONE);
            btnchoise4.setVisibility(View.GONE);
        }if (NbButton == 3) {
            btnchoise4.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the choice count for this series and question through AccesLocalQuize, creating a new
     * accessor on each call.
     */
    private  int getButtonNumber(int nbsr , int nbquation) {
        accesLocalQuize = new AccesLocalQuize(getApplicationContext());
        NbButton = accesLocalQuize.recupNbButton(nbsr, nbquation);
        return NbButton ;
    }

    private void click() {

        btnchoise1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Each tap flips the flag, swaps the background between selected and
                    // unselected, and sets or clears this choice's digit.
                    if (cheaked1){
                        cheaked1 = false ;
                        btnchoise1.setBackgroundResource(R.drawable.bg_destroy);
                        setRep1("");
                    }else{
                        cheaked1 = true ;
                        btnchoise1.setBackgroundResource(R.drawable.bg_choise);
                        setRep1("1");
                    }
            }
        });

        btnchoise2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cheaked2){
                    cheaked2 = false ;
                    btnchoise2.setBackgroundResource(R.drawable.bg_destroy);
                    setRep2("");
                }else{
                    cheaked2 = true ;
                    btnchoise2.setBackgroundResource(R.drawable.bg_choise);
                    setRep2("2");
                }
            }
        });

        btnchoise3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cheaked3){
                    cheaked3 = false ;
                    btnchoise3.setBackgroundResource(R.drawable.bg_destroy);
                    setRep3("");
                }else{
                    cheaked3 = true ;
                    btnchoise3.setBackgroundResource(R.drawable.bg_choise);
                    setRep3("3");
                }
            }
        });

        btnchoise4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cheaked4){
                    cheaked4 = false ;
                    btnchoise4.setBackgroundResource(R.drawable.bg_destroy);
                    setRep4("");
                }else{
                    cheaked4 = true ;
                    btnchoise4.setBackgroundResource(R.drawable.bg_choise);
                    setRep4("4");
                }
            }
        });

        btnclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the selection without advancing; the timer keeps running.
                setReponse(0);
                Release();
                btnchoise1.setBackgroundResource(R.drawable.bg_destroy);
                btnchoise2.setBackgroundResource(R.drawable.bg_destroy);
                btnchoise3.setBackgroundResource(R.drawable.bg_destroy);
                btnchoise4.setBackgroundResource(R.drawable.bg_destroy);
            }
        });


        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops audio and the timer before leaving, so the runnable cannot fire validate
                // after the activity is gone.
                StopNext(mediaPlayer);
                StopNextSlide();

                Intent intent = new Intent(getApplicationContext(), ResultatsActivity.class);
                intent.putExtra("idsr", nbsr);
                intent.putExtra("listrep", listReponses);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

    }

    /**
     * Does not call super; back always ends the quiz early and shows results for the questions
     * answered so far.
     */
    @Override
    public void onBackPressed() {

        StopNext(mediaPlayer);
        StopNextSlide();

        Intent intent = new Intent(getApplicationContext(), ResultatsActivity.class);
        intent.putExtra("idsr", nbsr);
        intent.putExtra("listrep", listReponses);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Clears the flags and the strings only; backgrounds are reset separately by callers.
     */
    private void Release(){
        cheaked1 = cheaked2 = cheaked3 = cheaked4 = false ;
        setRep1("");
        setRep2("");
        setRep3("");
        setRep4("");
        setReps("");
    }

    public void setText(int i) {
    }

    public String getReps() {
        return reps;
    }

    public void setReps(String reps) {
        this.reps = reps;
    }

    /**
     * Example: choices 1 and 3 selected give "1;;3;"; no selection gives ";;;".
     */
    private void PreparString() {
        setReps(getRep1()+";"+getRep2()+";"+getRep3()+";"+getRep4());
    }

    public String getRep1() {
        return rep1;
    }

    public void setRep1(String rep1) {
        this.rep1 = rep1;
    }

    public String getRep2() {
        return rep2;
    }

    public void setRep2(String rep2) {
        this.rep2 = rep2;
    }

    public String getRep3() {
        return rep3;
    }

    public void setRep3(String rep3) {
        this.rep3 = rep3;
    }

    public String getRep4() {
        return rep4;
    }

    public void setRep4(String rep4) {
        this.rep4 = rep4;
    }

    private void init() {

        titlesr = findViewById(R.id.titlesr);
        textquation = findViewById(R.id.quation);

        view = findViewById(R.id.timeleft);
        lyview = findViewById(R.id.ly_view);
        imgtest = findViewById(R.id.imgquiz);
        btnchoise1 = findViewById(R.id.choise1);
        btnchoise2 = findViewById(R.id.choise2);
        btnchoise3 = findViewById(R.id.choise3);
        btnchoise4 = findViewById(R.id.choise4);
        btnclear = findViewById(R.id.clear);
        btnvalid = findViewById(R.id.valid);
        goback = findViewById(R.id.btn_back);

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
        // Resumes the question audio and the auto-advance timer after onPause paused them.
        PlayMedia();
        // pausedAt is still 0 on the first resume, where onCreate has already posted the timer. On
        // later resumes the remaining time is reposted, e.g. slideEnd 100000 and pausedAt 92000
        // give 8000 ms, clamped at 0.
        if (pausedAt > 0) NextSlide((int) Math.max(0, slideEnd - pausedAt));

    }

    @Override
    protected void onPause(){
        super.onPause();
        PauseMedia();
        // Must be recorded before StopNextSlide so onResume can measure the time left.
        pausedAt = SystemClock.uptimeMillis();
        StopNextSlide();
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
        // Releases the player and removes my_runnable so neither outlives the activity.
        StopNext(mediaPlayer);
        StopNextSlide();

        Log.d("lifecycle", "onDestroy invoked");
    }

}
