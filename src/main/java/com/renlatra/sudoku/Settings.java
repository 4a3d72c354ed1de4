/*
 * Start screen activity offering a difficulty spinner, a resume button that is enabled only when
 * the database returns a saved game, and buttons for the board and the instructions. The chosen
 * difficulty and whether to start fresh are stored in the application-wide Global object before
 * GameBoard is started, after which this activity finishes.
 */
package com.renlatra.sudoku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class Settings extends Activity {
    private Global global;
    private Spinner GameMode;
    /**
     * Built with the activity as context while the object is constructed, before onCreate runs.
     */
    private DBOperation DB_Operation = new DBOperation(this);
    private Game_Class Db_Sudoku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_settings);
        // The cast requires Global to be the app's Application class.
        global = (Global) getApplicationContext();
        GameMode = (Spinner) findViewById(R.id.gamemode);
        List<String> list = new ArrayList<>();
        // Spinner positions 0, 1 and 2 are what the menu handlers pass on as the game mode;
        // position 1 is preselected.
        list.add("Easy");
        list.add("Medium");
        list.add("Hard");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,   android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        GameMode.setAdapter(dataAdapter);
        GameMode.setSelection(1);
        Db_Sudoku = DB_Operation.SavedGame();
        Button b = (Button) findViewById(R.id.btnResume);
        // Resume is offered only when the stored game has a positive Id.
        if (Db_Sudoku.Id>0){
            b.setEnabled(true);
        }else{
            b.setEnabled(false);
        }
    }

    /**
     * The View parameter fits a layout onClick handler; the spinner's mode is passed on even when
     * resuming.
     */
    public void MenuResume (View view){
        GameMode = (Spinner) findViewById(R.id.gamemode);
        global.Set_Game_mode(GameMode.getSelectedItemPosition());
        global.Set_New_Game(false);
        Start_Game();
    }
    public void MenuNewGame (View view){
        GameMode = (Spinner) findViewById(R.id.gamemode);
        global.Set_Game_mode(GameMode.getSelectedItemPosition());
        global.Set_New_Game(true);
        Start_Game();
    }
    public void Start_Game(){
        Intent i = new Intent(getApplicationContext(), GameBoard.class);
        startActivity(i);
        // Finishing removes this screen from the back stack, so leaving the board doesn't return
        // here.
        finish();
    }
    /**
     * Unlike Start_Game, this keeps Settings open underneath.
     */
    public void HowToPlay(View view){
        Intent i = new Intent(getApplicationContext(), Instruction.class);
        startActivity(i);
    }
}
