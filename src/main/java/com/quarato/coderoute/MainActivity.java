package com.quarato.coderoute;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: one button opens the road signs, the other the test series.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Neither click finishes this activity, so back returns to the home screen.
        findViewById(R.id.btn_signs).setOnClickListener(v -> startActivity(new Intent(this, SignActivity.class)));
        findViewById(R.id.btn_tests).setOnClickListener(v -> startActivity(new Intent(this, GoTestActivity.class)));
    }
}
