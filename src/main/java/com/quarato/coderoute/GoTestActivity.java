/*
 * Builds the series menu, where each button's place in a fixed id array decides the series number
 * it sends, so adding a series means appending its id there.
 */
package com.quarato.coderoute;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The list of test series: each button starts TestsActivity with its series number as "sr".
 */
public class GoTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_test);
        int[] series = {R.id.serie1, R.id.serie2};
        for (int i = 0; i < series.length; i++) {
            // Copied on each pass so every listener keeps its own number, e.g. serie2 sends 2.
            final int sr = i + 1;
            findViewById(series[i]).setOnClickListener(v ->
                    startActivity(new Intent(this, TestsActivity.class).putExtra("sr", sr)));
        }
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
    }
}
