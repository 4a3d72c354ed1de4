package com.renlatra.sudoku;

import android.app.Activity;
import android.os.Bundle;

/**
 * Instruction - the How to Play screen opened from Settings; Back returns to Settings.
 */
public class Instruction extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
    }
}
