/*
 * Runs the Sudoku play screen. It builds a 9 by 9 grid of text cells and an 11-key pad in code,
 * then either starts a puzzle through the SUDOKU object or restores one read through DBOperation.
 * Cell taps set the selected row and column fields, and key taps act on that selection, writing
 * digits into both the cell text and the SUDOKU arrays. Each cell's view id is row * 10 + column,
 * and every routine uses that id to find the cell again. createDesign must build the grid before
 * anything is loaded or painted, and the game is written to the database on stop, before settings
 * open, and right after a new game starts on opening.
 */
package com.renlatra.sudoku;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * GameBoard - This is the main screen where user play the game 
 * 
 * Purpose: This activity will create the game board on fly and manage the user interaction
 * like selecting a cell, entering a suitable number and erasing the content of a cell.
 * An invalid entry highlights all cells already holding that number.
 *
 */

public class GameBoard extends Activity {

	   /**
	    * Containers of the generated layout, kept as fields so createDesign can nest them; the
	    * weights they get decide how the screen height is shared.
	    */
	   private LinearLayout sudoku,sudoku_1,sudoku_title,sudokuboard,sudoku_key,sudoku_key_1;
	   private LinearLayout sudoku_key_2,sudoku_gap_Key1,sudoku_gap_Key2,sudoku_Adv;
	   private TableLayout tblsudoku;
	   /**
	    * Application-wide state, read here for the game mode and for whether a new game was
	    * requested.
	    */
	   private Global global;

	   /**
	    * Row and column of the selected cell. -1 means nothing is selected, and digit or C keys
	    * then leave the board alone.
	    */
	   private int Sel_cell_Row = -1,Sel_cell_Col = -1;
	   /**
	    * Previous selection, whose box shading is restored when the selection moves, and the digit
	    * last highlighted by Highlite_a_No: -1 at start, 0 once cleared, so only a positive value
	    * runs the reset loop.
	    */
	   private int Prev_Sel_cell_Row = 0,Prev_Sel_cell_Col = 0,Heighlite_No = -1;
	   /**
	    * When true, a cell tap, a digit key or C first resets the empty cells through Clear_hint,
	    * which sets it back to false.
	    */
	   @SuppressWarnings("unused")
	private boolean Hint_click = false;
	   /**
	    * Record of the saved game. Its Id tells Save_Game whether to update or add, and its
	    * Start_Date is carried into updates.
	    */
	   private Game_Class Db_Sudoku;
       /**
        * Database helper, given this activity when the activity object is created, so it exists
        * before onCreate runs.
        */
       private DBOperation DB_Operation = new DBOperation(this);
       /**
        * Puzzle model: Question holds the clues with 0 for open cells, Game the current digits,
        * and it also validates entries and stores answers.
        */
       private SUDOKU NewGame = new SUDOKU();
       
       /**
        * Game mode from Global, handed to the model when a puzzle is generated or loaded.
        */
       private int GameMode_Value = 0;
       
       /**
        * Cell text size in pixels. createDesign replaces this default with a size scaled to the
        * board height.
        */
       private float Board_Font = 18;

	    /**
	     * Order matters here. The no-title request has to come before setContentView. createDesign
	     * must run before NewGame or Load_Game, because both look up cells by id. Db_Sudoku is
	     * read before either branch because Save_Game reads its Id.
	     */
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.activity_game_board);
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
	        
	        global = (Global)this.getApplicationContext();
	        createDesign();
	        GameMode_Value = global.Get_Game_mode();
    		Log.d("onCreate", "New Game: " + global.Get_New_Game());
		   
            Db_Sudoku = DB_Operation.SavedGame();
            // A new game clears the open game record, generates and paints a puzzle, then saves it
            // at once. Otherwise the stored Game, Question and Answer strings are replayed onto
            // the board.
            if (global.Get_New_Game()){
            	Log.d("onCreate", "inside if ");
            	DB_Operation.Close_Open_Game();
            	NewGame();
            	Save_Game();
            }else{
            	Log.d("onCreate", "inside else ");
            	Load_Game(Db_Sudoku);
            }
	    }
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.game_board, menu);
	        return true;
	    }
	    
	    /**
	     * Only the settings item is handled here. It saves and switches screens; any other item
	     * gets the default handling.
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	            case R.id.action_settings:
	                Settings();
	                return true;
	            default:
	                return super.onOptionsItemSelected(item);
	        }
	    }
        
/* Active Event Handlers*/
	    
	    @Override
	    protected void onStop(){
	    	Log.d("onStop", "1");
            // Saving on every stop keeps the stored game current whenever the screen is hidden or
            // left; the save runs before the superclass call.
            Save_Game();
	        super.onStop();
	    }
	    
/* Common Functions */	    
		/**
		 * Goto settings activity 
		 */
		public void Settings() {
            // Saves before switching screens, then finish() removes this screen from the back
            // stack.
            Save_Game();
            Intent i = new Intent(getApplicationContext(), Settings.class);
            startActivity(i);
            finish();	
		}    	    

	    /**
	     * Createing design at a run time
	     * First getting the screen resolution and determining the design parameters
	     * Create a sudoku board layout with size of 3 x 3 matrix, each with 3 x 3 smaller matrix
	     * Each block consists of small transparent text view for entering the numbers
	     * 
	     * Second create button layout in two rows to display 11 buttons
	     * 9 of them used to enter numbers to sudoku board, then "C" Clear Button and "New" Game Button
	     */
	    public void createDesign(){
	        Button key_1; 
	        LinearLayout.LayoutParams sudoku_1_lp,sudokuboard_lp,sudoku_title_lp,sudoku_key_lp,key_1_lp;
	        LinearLayout.LayoutParams sudoku_gap_Key1_lp,sudoku_gap_Key2_lp,sudoku_key_1_lp,sudoku_key_2_lp,sudoku_Adv_lp; 
            TableLayout.LayoutParams sudoku_tbl_lp,sudoku_row_lp;
            TableRow.LayoutParams sudoku_cell_lp; 
	    
		    // Screen size in pixels drives every weight and font size below.
		    DisplayMetrics displaymetrics = new DisplayMetrics();
		    this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		    float width,height;
		    height = displaymetrics.heightPixels;
		    width = displaymetrics.widthPixels;
		    // The layout is built only when the screen is taller than it is wide. Otherwise no
		    // view is added and Board_Font keeps its default.
		    if (height >  width){
		       float sudoku_board_per,title,key_pad_1,key_pad_2,gap_btw_key_menu,Adv;	
		       float key_pad_size = 0; 
		       // Board share is the width as a percentage of the height. On 720 x 1280 it is
		       // 56.25, below 70, so title 7, keys 9 + 9, ad 12, and each gap (100 - 63.25 - 12 -
		       // 18) / 2 = 3.375. The weights then add up to 7 + 56.25 + 3.375 + 18 + 3.375 + 12 =
		       // 100.
		       sudoku_board_per = width / height * 100;
		       // At 70 percent or more, the board is capped at 70 and the title and two key rows
		       // take the other 30, leaving no gap or ad space.
		       if (sudoku_board_per >= 70){
		    	   title = 10; sudoku_board_per = 70;key_pad_1 = 10;key_pad_2 = 10;gap_btw_key_menu = 0; Adv = 0;
		       }else{
		    	   title = 7;
		    	   // Between 63 and 70 the board is capped at 63, so after the title 30 remains;
		    	   // keys take 18, the ad 12, and each gap comes out 0.
		    	   if (sudoku_board_per > 63){
		    	    	 sudoku_board_per = 63 ;
		    	   }
		    	   key_pad_size = 100 - (sudoku_board_per + title);	
		    	   key_pad_1 = 9; key_pad_2 = 9; Adv = 12;gap_btw_key_menu = (key_pad_size - Adv - key_pad_1 - key_pad_2)/2;
		       }
		       // Key text is a key row's pixel height divided by 2.6, e.g. 1280 * 9 / 100 / 2.6 ≈
		       // 44.3 px. Board_Font is one ninth of the board height halved, e.g. 1280 * 56.25 /
		       // 900 / 2 = 40 px.
		       float Key_Font = (height * key_pad_1/100)/2.6f;
		       Board_Font = (height * sudoku_board_per/900)/2;

		       sudoku = (LinearLayout) findViewById(R.id.sudoku);
			   sudoku_1 = new LinearLayout(this);
		 	   sudoku_1_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		 	   sudoku_1.setLayoutParams(sudoku_1_lp);
		 	   // A weight sum of 100 lets the percentages above act directly as child weights on
		 	   // zero heights.
		 	   sudoku_1.setWeightSum(100);
		 	   sudoku_1.setOrientation(LinearLayout.VERTICAL);
		 	   sudoku_1.setId(100);
	
		 	   sudokuboard = new LinearLayout(this);
		 	   sudokuboard_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, sudoku_board_per);
		 	   sudokuboard_lp.setMargins(3,3,3,3);
		 	   sudokuboard.setLayoutParams(sudokuboard_lp);
		 	   sudokuboard.setWeightSum(80);
		 	   sudokuboard.setOrientation(LinearLayout.VERTICAL);
		 	   sudokuboard.setBackgroundResource(R.drawable.boarder1);
		 	   sudokuboard.setId(102);
	 
		 	   tblsudoku = new TableLayout(this);
		       // The table takes the board's whole weight of 80, and its own sum of 90 is split
		       // into nine rows of weight 10 each.
		       sudoku_tbl_lp = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 80);
		       sudoku_tbl_lp.setMargins(2, 2, 2, 2);
		       tblsudoku.setLayoutParams(sudoku_tbl_lp);
		       tblsudoku.setWeightSum(90);
		       tblsudoku.setStretchAllColumns(true);
		       tblsudoku.setShrinkAllColumns(true);
		       tblsudoku.setId(103);
		       
//		       create title to display 
		       
		       sudoku_title = new LinearLayout(this);
			   sudoku_title_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, title);
			   sudoku_title_lp.setMargins(3,3,3,3);
			   sudoku_title.setLayoutParams(sudoku_title_lp);
			   sudoku_title.setWeightSum(10);
			   sudoku_title.setOrientation(LinearLayout.HORIZONTAL);
			   sudoku_title.setBackgroundResource(R.drawable.title);
			   sudoku_title.setId(111);

		       
			   sudoku_gap_Key1 =  new LinearLayout(this);
			   sudoku_gap_Key1_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, gap_btw_key_menu);
			   sudoku_gap_Key1.setLayoutParams(sudoku_gap_Key1_lp);
			   sudoku_gap_Key1.setWeightSum(10);
			   sudoku_gap_Key1.setOrientation(LinearLayout.VERTICAL);
			   sudoku_gap_Key1.setId(104);
			   
			   sudoku_key = new LinearLayout(this);
			   // The key panel's weight covers both key rows. Inside, its sum of 20 gives each row
			   // weight 10.
			   sudoku_key_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, key_pad_1 + key_pad_2);
			   sudoku_key_lp.setMargins(3,3,3,3);
			   sudoku_key.setLayoutParams(sudoku_key_lp);
			   sudoku_key.setWeightSum(20);
			   sudoku_key.setOrientation(LinearLayout.VERTICAL);
			   sudoku_key.setBackgroundResource(R.drawable.boarder1);
			   sudoku_key.setId(110);
			   
//		       create a layout for first row of keypad 
			   
			   sudoku_key_1 = new LinearLayout(this);
			   sudoku_key_1_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 10);
			   sudoku_key_1_lp.setMargins(3,1,3,0);
			   sudoku_key_1.setLayoutParams(sudoku_key_1_lp);
			   sudoku_key_1.setWeightSum(60);
			   sudoku_key_1.setOrientation(LinearLayout.HORIZONTAL);
			   sudoku_key_1.setBackgroundColor(Color.parseColor("#00555555"));
			   sudoku_key_1.setId(105);
			   // Keys 1 to 6, each weight 10 of 60. The view id is the digit itself, which
			   // sudoku_key_click reads back as the number entered.
			   for (int i = 1; i < 7; i++){
				   key_1 = new Button(this);
				   key_1_lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 10);
				   key_1.setLayoutParams(key_1_lp);
				   key_1.setText( i +"");
				   key_1.setId(i);
				   key_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Key_Font);
				   key_1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);	
				   key_1.setTypeface(null,Typeface.BOLD);
				   key_1.setBackgroundResource(R.drawable.round_button);
	
	               key_1.setOnClickListener(new View.OnClickListener() {
	               public void onClick(View v) {
	            	   sudoku_key_click(v);
	               }});
	               sudoku_key_1.addView(key_1);
			   }
		   	   
			   sudoku_key_2 = new LinearLayout(this);
			   sudoku_key_2_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 10);
			   sudoku_key_2_lp.setMargins(3, 3, 3,3);
			   sudoku_key_2.setLayoutParams(sudoku_key_2_lp);
			   sudoku_key_2.setWeightSum(60);
			   sudoku_key_2.setOrientation(LinearLayout.HORIZONTAL);
			   sudoku_key_2.setBackgroundColor(Color.parseColor("#00555555"));
			   sudoku_key_2.setId(106);
			   // Ids 7 to 9 are digits, 10 is C and 11 is New. New has weight 20, so the row fills
			   // its sum of 60: three digits and C at 10 each plus 20.
			   for (int i = 7; i < 12 ; i++){
				   if (i==10){
				       key_1 = new Button(this);
					   key_1_lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 10);
					   key_1_lp.setMargins(1, 0, 1, 0);
					   key_1.setLayoutParams(key_1_lp);
					   key_1.setText("C");
					   key_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Key_Font);
					   key_1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);	
					   key_1.setTypeface(null,Typeface.BOLD);
					   key_1.setBackgroundResource(R.drawable.round_button);
					   key_1.setId(i);
		               key_1.setOnClickListener(new View.OnClickListener() {
			               public void onClick(View v) {
			            	   sudoku_key_click(v);
			               }});
				       sudoku_key_2.addView(key_1);
				   }else if (i==11){
				       key_1 = new Button(this);
					   key_1_lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 20);
					   key_1_lp.setMargins(1, 0, 1, 0);
					   key_1.setLayoutParams(key_1_lp);
					   key_1.setText("New");
					   key_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Key_Font);
			  		   key_1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);	
					   key_1.setTypeface(null,Typeface.BOLD);
					   key_1.setBackgroundResource(R.drawable.round_button);
					   key_1.setId(i);
		               key_1.setOnClickListener(new View.OnClickListener() {
			               public void onClick(View v) {
			            	   sudoku_key_click(v);
			               }});
				       sudoku_key_2.addView(key_1);
				   }	else{
				       key_1 = new Button(this);
					   key_1_lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 10);
					   key_1_lp.setMargins(1, 0, 1, 0);
					   key_1.setLayoutParams(key_1_lp);
					   key_1.setText( i +"");
					   key_1.setId(i);
					   key_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Key_Font);
					   key_1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);	
					   key_1.setTypeface(null,Typeface.BOLD);
					   key_1.setBackgroundResource(R.drawable.round_button);
		               key_1.setOnClickListener(new View.OnClickListener() {
			               public void onClick(View v) {
			            	   sudoku_key_click(v);
			               }});
				       sudoku_key_2.addView(key_1);
				   }
			   }
	
			   sudoku_gap_Key2 =  new LinearLayout(this);
			   sudoku_gap_Key2_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, gap_btw_key_menu);
			   sudoku_gap_Key2.setLayoutParams(sudoku_gap_Key2_lp);
			   sudoku_gap_Key2.setWeightSum(10);
			   sudoku_gap_Key2.setOrientation(LinearLayout.VERTICAL);
			   sudoku_gap_Key2.setId(107);
			   
			   sudoku_Adv =  new LinearLayout(this);
			   sudoku_Adv_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, Adv);
			   sudoku_Adv.setLayoutParams(sudoku_Adv_lp);
			   sudoku_Adv.setWeightSum(10);
			   sudoku_Adv.setOrientation(LinearLayout.VERTICAL);

//			   ad layout.
			   sudoku_Adv.setId(110);
		       // A smart banner goes into the ad area and its request is sent at once. Where the
		       // ad weight is 0, the area gets no height.
		       AdView adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
			   sudoku_Adv.addView(adView);
		       AdRequest adRequest = new AdRequest();
		       adView.loadAd(adRequest);

//				   Create sudoku main table
			   for (int i = 0; i < 9; i++) {
				   TableRow NewRow1 = new TableRow(this);
				   sudoku_row_lp = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 10);
				   if (i == 3 || i == 6){
					   sudoku_row_lp.setMargins(0, 5, 0, 0);
				   }else if (i == 0){
					   sudoku_row_lp.setMargins(0, 3, 0, 0);
				   }else if (i == 8){
					   sudoku_row_lp.setMargins(0, 1, 0, 2);
				   }else {
					   sudoku_row_lp.setMargins(0, 1, 0, 0);
				   }
				   NewRow1.setLayoutParams(sudoku_row_lp);
				   NewRow1.setWeightSum(90);
				   for (int j = 0; j < 9; j++){
						TextView tv_00 = new TextView(this);
		                // The cell id encodes row and column, so row 4 column 7 is 47 and ids run
		                // from 0 to 88.
		                int id = (i*10+j);
		                
		                
		                sudoku_cell_lp = new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, 10);
		                if (j == 2 || j == 5){
							sudoku_cell_lp.setMargins(0, 0, 5, 0);
		                }else if (j == 0){
							sudoku_cell_lp.setMargins(2, 0, 1, 0);
		                }else {
							sudoku_cell_lp.setMargins(0, 0, 1, 0);
		                }
					    tv_00.setTextSize(TypedValue.COMPLEX_UNIT_PX, Board_Font);
		                tv_00.setLayoutParams(sudoku_cell_lp);
		                tv_00.setId(id);
		                // Every cell, clue or not, gets the handler; sudoku_click decides whether
		                // it can be selected.
		                tv_00.setOnClickListener(new View.OnClickListener() {
		                public void onClick(View v) {
		                       sudoku_click(v);
		                }});
		              
		                NewRow1.addView(tv_00);
				   }
				   tblsudoku.addView(NewRow1);
			   }
			   
//			   Adding board and buttons
			   sudoku_1.addView(sudoku_title);
			   sudokuboard.addView(tblsudoku);
			   sudoku_1.addView(sudokuboard);
			   sudoku_1.addView(sudoku_gap_Key1);
			   sudoku_key.addView(sudoku_key_1);
			   sudoku_key.addView(sudoku_key_2);
			   sudoku_1.addView(sudoku_key);
			   sudoku_1.addView(sudoku_gap_Key2);
			   sudoku_1.addView(sudoku_Adv);
			   sudoku.addView(sudoku_1); 
		    }
	   }
	   
	     
     /**
      * Once user touch a button, this function get called
      * For a number button, the number is entered into the selected cell if it is valid,
      * otherwise the cell is cleared and all cells holding that number are highlighted.
      * "C" clears the selected cell, "New" asks to start a new game.
      * 
      * @param v
   	  */   
     private void sudoku_key_click(View v) {
    	Log.d("sudoku_key_click ", "Start");

       int Clicked_No;
       int Row,Column;
       Clicked_No = v.getId();
       // Runs first, so any highlight left by an earlier invalid digit is removed and the selected
       // cell is marked before the new action.
       Highlight_Sel_Cell();
       // Ids below 10 are digit keys; without a selection they do nothing.
       if (Clicked_No < 10){
    	   if(Hint_click)
    		  Clear_hint();
    	   Row = Sel_cell_Row;
    	   Column = Sel_cell_Col;
    	   if (Row > -1 && Column > -1) {
               // A valid digit is shown and passed to Fill_Answer together with the previous
               // digit. That digit is read back from the cell text, where blank or a single space
               // counts as 0. A true result means the puzzle is complete.
               if (NewGame.CheckEntryIsValid(Row, Column,Clicked_No)){
            	   int OldValue;
            	   int id = (Row*10+Column);
            	   TextView tv_00 = ((TextView)findViewById(id));
            	   String strOldValue = "" + tv_00.getText();
            	   Log.d("sudoku_key_click -1", strOldValue);
            	   if (strOldValue.equals("") || strOldValue.equals(" "))
            		   OldValue = 0;
            	   else
            		   OldValue = Integer.parseInt(strOldValue);
               	
            	   tv_00.setText("" + Clicked_No);
            	   if (NewGame.Fill_Answer(Row,Column,Clicked_No,OldValue)){
            		   Game_completed();
            	   }
               }else{
            	   // An invalid digit empties the cell in Game and on screen, then highlights
            	   // every cell holding that digit. Because Game for this cell is now 0, the cell
            	   // itself is not among them. The highlight stays until Highlight_Sel_Cell next
            	   // runs.
            	   int id = (Row*10+Column);
                   NewGame.Game[Row][Column] = 0;
            	   ((TextView)findViewById(id)).setText("");  
            	   Highlite_a_No(Clicked_No);
               }
           }
       } else if (Clicked_No == 10){
       	   Row = Sel_cell_Row;
       	   Column = Sel_cell_Col;
       	   if (Row> -1 && Column > -1) {
               // C clears the selected cell on screen and in the model only when Question is 0
               // there, so clues are never erased.
               if (NewGame.Question[Row][Column] == 0){
            	   int id = (Row*10+Column);
             	   ((TextView)findViewById(id)).setText("");  
             	   NewGame.Clear_Answer(Row, Column);              	   
               }
           if(Hint_click)
            	   Clear_hint();
           }
       } else if (Clicked_No == 11){
    	   // New asks for confirmation. New Game generates and paints a fresh puzzle, which is
    	   // stored at the next save; Resume only closes the dialog.
    	   AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    	   alertDialog.setTitle("Confirm...");
    	   alertDialog.setMessage("There is puzzle in progress, would you like to resume or start new one?");
  	   	   alertDialog.setIcon(R.drawable.question);
  	   	   alertDialog.setPositiveButton("New Game", new DialogInterface.OnClickListener() {
  	   		   public void onClick(DialogInterface dialog,int which) {
  	   		   	NewGame();
  	   		   }});
  	   	   alertDialog.setNegativeButton("Resume", new DialogInterface.OnClickListener() {
  	   		   public void onClick(DialogInterface dialog, int which) {
  	   			   dialog.cancel();
  	   		   	}});
  	   	   alertDialog.show();    	   
       }   
     }
     
     /**
      * Clear all previous hint on the board
      */
     private void Clear_hint() {
     	int id;
     	String strText;
    	// Only cells whose Game value is 0 are reset: text emptied, up to three lines, board font
    	// and centring. Cells holding digits keep their content.
    	Hint_click = false;
    	for (int i = 0; i < 9; i++){
    		for (int j = 0; j < 9; j++){
    			if (NewGame.Game[i][j] == 0){
		        	id = (i*10+j);
		        	TextView tv_00 = ((TextView)findViewById(id));
		        	strText = "";
		        	tv_00.setText(strText);
		        	tv_00.setMaxLines(3);
		        	tv_00.setTextSize(TypedValue.COMPLEX_UNIT_PX,Board_Font);
		        	tv_00.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
    			}
	        }
    	}
     }
     
     /**
      * Creating a new game
      * 
      * Ask SUDOKU class to create new game
      * 
      * Once the SUDOKU class returns with Game array and Initial values, 
      * just display it on the board
      * 
      */
     private void NewGame() {
     	int id;
     	String strText;
 		// The model builds the puzzle first, because the painting loop reads its Question array.
 		NewGame.NewGame(GameMode_Value);
 		// The old selection may be a clue of the new puzzle, so no cell is selected until one is tapped.
 		Sel_cell_Row = -1; Sel_cell_Col = -1;
 		for (int i = 0; i < 9; i++){
 			for (int j = 0; j < 9; j++){
        	id = (i*10);
        	id += j;
        	TextView tv_00 = ((TextView)findViewById(id));
      		// Boxes are shaded in a checkerboard by box row and box column. The corner boxes and
      		// the centre box take cell_shape_alt1, the four edge boxes cell_shape_alt, each with
      		// its own text color. Example: cell (4, 1) lies in box row 1, box column 0, an edge
      		// box, so it gets cell_shape_alt.
      		if (i == 0 || i == 1 || i == 2) {
      			if (j == 0 || j == 1 || j == 2 || j == 6 || j == 7 || j == 8) {
      				tv_00.setBackgroundResource(R.drawable.cell_shape_alt1);
      				tv_00.setTextColor(Color.parseColor("#057cba"));
      			}else if (j == 3 || j == 4 || j == 5) {
      				tv_00.setBackgroundResource(R.drawable.cell_shape_alt);
      				tv_00.setTextColor(Color.parseColor("#FFFFFF"));
      			}
      		}else if (i == 3 || i == 4 || i == 5) {
      			if (j == 0 || j == 1 || j == 2 || j == 6 || j == 7 || j == 8) {
      				tv_00.setBackgroundResource(R.drawable.cell_shape_alt);
      				tv_00.setTextColor(Color.parseColor("#FFFFFF"));    	    							
      			}else if (j == 3 || j == 4 || j == 5) {
      				tv_00.setBackgroundResource(R.drawable.cell_shape_alt1);
      				tv_00.setTextColor(Color.parseColor("#057cba"));    	    			
      			}
      		}else if (i == 6 || i == 7 || i == 8) {
      			if (j == 0 || j == 1 || j == 2 || j == 6 || j == 7 || j == 8) {
      				tv_00.setBackgroundResource(R.drawable.cell_shape_alt1);
      				tv_00.setTextColor(Color.parseColor("#057cba"));    	    			
      			}else if (j == 3 || j == 4 || j == 5) {
      				tv_00.setBackgroundResource(R.drawable.cell_shape_alt);
      				tv_00.setTextColor(Color.parseColor("#FFFFFF"));    	    			
      			}
      		}
      		// Clues keep the box text color and are bold. Open cells are blanked and get black
      		// text, which later sets player digits apart from clues.
      		if (NewGame.Question[i][j] > 0){
  		       	strText = Integer.toString(NewGame.Question[i][j]);
	        	tv_00.setText(strText);
	        	tv_00.setTextSize(TypedValue.COMPLEX_UNIT_PX,Board_Font);
	        	tv_00.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
	        	tv_00.setTypeface(null,Typeface.BOLD);
      		}else {
      			strText = "";
      			tv_00.setText(strText);    	
	        	tv_00.setTextSize(TypedValue.COMPLEX_UNIT_PX,Board_Font);
	        	tv_00.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
	        	tv_00.setTextColor(Color.BLACK);  

	        	tv_00.setTypeface(null,Typeface.BOLD);
      		}
 			}
 		}
     }
 
     /**
      * Load a saved game
      * 
      * Hand the saved game, question and answer to SUDOKU class
      * and then display the loaded game on the board
      * 
      * @param SavedGame - The output of a Database Object read recent game
      * 
      */

     private void Load_Game(Game_Class SavedGame) {
     	int id;
     	String strText;
 		// The model takes the stored Game, Question and Answer strings before painting, as the
 		// loop reads its arrays.
 		NewGame.Load_Saved_Game(GameMode_Value, SavedGame.Game, SavedGame.Question, SavedGame.Answer);
 		Log.d("Load_Saved_Game", " Completed ");
 		for (int i = 0; i < 9; i++){
 			for (int j = 0; j < 9; j++){
        	id = (i*10);
        	id += j;
        	TextView tv_00 = ((TextView)findViewById(id));
      		// Same box shading as NewGame, so a loaded board looks the same as a freshly generated
      		// one.
      		if (i == 0 || i == 1 || i == 2) {
      			if (j == 0 || j == 1 || j == 2 || j == 6 || j == 7 || j == 8) {
      				tv_00.setBackgroundResource(R.drawable.cell_shape_alt1);
      				tv_00.setTextColor(Color.parseColor("#057cba"));
      			}else if (j == 3 || j == 4 || j == 5) {
      				tv_00.setBackgroundResource(R.drawable.cell_shape_alt);
      				tv_00.setTextColor(Color.parseColor("#FFFFFF"));
      			}
      		}else if (i == 3 || i == 4 || i == 5) {
      			if (j == 0 || j == 1 || j == 2 || j == 6 || j == 7 || j == 8) {
      				tv_00.setBackgroundResource(R.drawable.cell_shape_alt);
      				tv_00.setTextColor(Color.parseColor("#FFFFFF"));    	    							
      			}else if (j == 3 || j == 4 || j == 5) {
      				tv_00.setBackgroundResource(R.drawable.cell_shape_alt1);
      				tv_00.setTextColor(Color.parseColor("#057cba"));    	    			
      			}
      		}else if (i == 6 || i == 7 || i == 8) {
      			if (j == 0 || j == 1 || j == 2 || j == 6 || j == 7 || j == 8) {
      				tv_00.setBackgroundResource(R.drawable.cell_shape_alt1);
      				tv_00.setTextColor(Color.parseColor("#057cba"));    	    			
      			}else if (j == 3 || j == 4 || j == 5) {
      				tv_00.setBackgroundResource(R.drawable.cell_shape_alt);
      				tv_00.setTextColor(Color.parseColor("#FFFFFF"));    	    			
      			}
      		}
      		if (NewGame.Question[i][j] > 0){
  		       	strText = Integer.toString(NewGame.Question[i][j]);
	        	tv_00.setText(strText);
	        	tv_00.setTextSize(TypedValue.COMPLEX_UNIT_PX,Board_Font);
	        	tv_00.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
	        	tv_00.setTypeface(null,Typeface.BOLD);
      		}else {
      			// Open cells show the player's stored digit in black, or nothing when the stored
      			// value is 0.
      			if (NewGame.Game[i][j] > 0)
      				strText = Integer.toString(NewGame.Game[i][j]);        	    	
      			else
      				strText = "";
      			tv_00.setText(strText); 
	        	tv_00.setTextSize(TypedValue.COMPLEX_UNIT_PX,Board_Font);
	        	tv_00.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
	        	tv_00.setTextColor(Color.BLACK);   
	        	tv_00.setTypeface(null,Typeface.BOLD);
      		}
 			}
 		}
     }

     /**
      * Shown when Fill_Answer reports the board complete. OK closes the dialog and starts a new
      * puzzle at once.
      */
     private void Game_completed() {
    	 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    	 alertDialog.setTitle("Congratulation...");
    	 alertDialog.setMessage("You have sucessfully completed.");
   	   	   alertDialog.setIcon(R.drawable.completed);
   	   	   alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
   	   		   public void onClick(DialogInterface dialog,int which) {
   	   			   dialog.cancel();
   	   			   NewGame();
   	   		}});
   	   	   	   alertDialog.show();    	   
     }
     
     /**
      * Save the current game
      * 
      * Save Game and retrieve the array from SUDOKU class 
      * Then save the result on database
      * 
      * if it is a new game then add to database
      * Other wise update the existing one. 
      */
     private void Save_Game(){
    	   String[] Game_for_Save;
           Game_Class Db_Sudoku_Tmp = new Game_Class();
           // The model returns three strings in a fixed order: index 0 is Game, 1 Question and 2
           // Answer. They are copied into the matching record fields.
           Game_for_Save = NewGame.Save_Game(); 
           DB_Operation.Close_Open_Game();
           Log.d("onStop - Game", Game_for_Save[0]);
           Log.d("onStop - Question", Game_for_Save[1]);
           Log.d("onStop - Answer", Game_for_Save[2]);
           
           Db_Sudoku_Tmp.Game = Game_for_Save[0];
           Db_Sudoku_Tmp.Question = Game_for_Save[1];
           Db_Sudoku_Tmp.Answer = Game_for_Save[2];
           Log.d("Save_Game ", "Db_Sudoku : " + Db_Sudoku.Id);
           // Dates are written as two-digit day, two-digit month and four-digit year, separated by
           // slashes.
           DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
           Date date = new Date();
            // A positive Id means the game already has a record, so its start date is kept and
            // only the end date moves to today. Otherwise a new record starts and ends today, and
            // its Id is kept for the next save.
            // Either way, Duration is written as "0.0.0" and the record is marked most recent.
            if (Db_Sudoku.Id > 0){
            	   Db_Sudoku_Tmp.Id = Db_Sudoku.Id;
            	   Db_Sudoku_Tmp.Start_Date = Db_Sudoku.Start_Date;
                   Db_Sudoku_Tmp.End_Date = dateFormat.format(date);
                   Db_Sudoku_Tmp.Duration = "0.0.0";
                   Db_Sudoku_Tmp.Communicated = "N";
                   Db_Sudoku_Tmp.Most_Recent = "Y";
                   Log.d("Save_Game ", "Update_Game");
                   DB_Operation.Update_Game(Db_Sudoku_Tmp);
            }else{
                   Db_Sudoku_Tmp.Start_Date = dateFormat.format(date);
                   Db_Sudoku_Tmp.End_Date = dateFormat.format(date);
                   Db_Sudoku_Tmp.Duration = "0.0.0";
                   Db_Sudoku_Tmp.Communicated = "N";
                   Db_Sudoku_Tmp.Most_Recent = "Y";
                   Log.d("Save_Game ", "addGame");
                   DB_Operation.addGame(Db_Sudoku_Tmp);
                   Db_Sudoku = Db_Sudoku_Tmp;
            }    	   
     }
     
     /**
      * Select the clicked cell, unless it belongs to the initial puzzle.
      * The cell id holds row and column as row * 10 + column.
      * 
      * @param v
      */
     public void sudoku_click(View v) {
         int Row,Column;
         String strSel_cell;   
         
         // Pending hints are cleared on any cell tap, even on a clue.
         if(Hint_click)
        	 Clear_hint();
         
         int Clicked_cell = v.getId();
         Row = 0;
         Column = Clicked_cell;
         // Two-digit ids are split into row and column as text: 57 gives row 5, column 7. Ids 0 to
         // 9 stay row 0 with the id as column, so 4 gives (0, 4).
         if (Clicked_cell > 9){
          	strSel_cell = String.valueOf(Clicked_cell);
        	Row = Integer.parseInt(strSel_cell.substring(0, 1));
        	Column = Integer.parseInt(strSel_cell.substring(1));
         }
         // Clue cells are ignored: the selection and all highlights stay as they were.
         if (NewGame.Question[Row][Column] == 0){
            	Sel_cell_Row = Row;
            	Sel_cell_Col = Column;
         		Highlight_Sel_Cell();
         }        
     }	
     /**
      * Highlight the selected cell with a highlight background
      * Remove the highlight from previous selected cell
      */
     private void Highlight_Sel_Cell(){
    	 
    	 int id;
    	 // With no selection the id is -1 * 10 - 1 = -11, so nothing is marked.
    	 id = (Sel_cell_Row * 10 + Sel_cell_Col);
    	 if (id > -1)
    		 ((TextView)findViewById(id)).setBackgroundResource(R.drawable.cell_selected);
    	 
    	 id = (Prev_Sel_cell_Row * 10 + Prev_Sel_cell_Col);
    	 // The previous cell gets its box shading back only when the selection has changed; the
    	 // current selection then becomes the previous one. For a previous row of -1 no branch
    	 // matches, so no view is touched.
    	 if (Prev_Sel_cell_Row != Sel_cell_Row || Prev_Sel_cell_Col != Sel_cell_Col){
        	 TextView tv_01 = ((TextView)findViewById(id));
        	 
    		 int Row = Prev_Sel_cell_Row;
    		 int Col = Prev_Sel_cell_Col;
    		 
    		 if (Row == 0 || Row == 1 || Row == 2) {
    			 if (Col == 0 || Col == 1 || Col == 2 || Col == 6 || Col == 7 || Col == 8) 
    				 tv_01.setBackgroundResource(R.drawable.cell_shape_alt1); 				
    			 else if (Col == 3 || Col == 4 || Col == 5)
    				 tv_01.setBackgroundResource(R.drawable.cell_shape_alt); 				
    		 } 
    		 else if (Row == 3 || Row == 4 || Row == 5){
    			 if (Col == 0 || Col == 1 || Col == 2 || Col == 6 || Col == 7 || Col == 8) 
    				 tv_01.setBackgroundResource(R.drawable.cell_shape_alt); 				
    			 else if (Col == 3 || Col == 4 || Col == 5)
    				 tv_01.setBackgroundResource(R.drawable.cell_shape_alt1); 				
    		 }
    		 else if (Row == 6 || Row == 7 || Row == 8){
    			 if (Col == 0 || Col == 1 || Col == 2 || Col == 6 || Col == 7 || Col == 8) 
    				 tv_01.setBackgroundResource(R.drawable.cell_shape_alt1); 				
    			 else if (Col == 3 || Col == 4 || Col == 5)
    				 tv_01.setBackgroundResource(R.drawable.cell_shape_alt); 				
    		 }
    		 Prev_Sel_cell_Row = Sel_cell_Row;
    		 Prev_Sel_cell_Col = Sel_cell_Col;
    	 }
    	 
    	 // Cells highlighted by Highlite_a_No, except the selected one, get their box shading back
    	 // once, then the marker drops to 0.
    	 if (Heighlite_No > 0) {
    		 for (int i = 0; i < 9; i++){
    			 for (int j = 0; j < 9; j++){
    				 if (NewGame.Game[i][j] == Heighlite_No && (i != Sel_cell_Row || j != Sel_cell_Col)){
			        	 id = (i*10+j);
			        	 TextView tv_01 = ((TextView)findViewById(id));
				   		 if (i == 0 || i == 1 || i == 2) {
				   			 if (j == 0 || j == 1 || j == 2 || j == 6 || j == 7 || j == 8) {
				   				 tv_01.setBackgroundResource(R.drawable.cell_shape_alt1); 				}
				   			 else if (j == 3 || j == 4 || j == 5) {
				   				 tv_01.setBackgroundResource(R.drawable.cell_shape_alt); 				}
				   		 } else if (i == 3 || i == 4 || i == 5) {
				   			 if (j == 0 || j == 1 || j == 2 || j == 6 || j == 7 || j == 8) {
				   				 tv_01.setBackgroundResource(R.drawable.cell_shape_alt); 
				   			 }else if (j == 3 || j == 4 || j == 5) {
				   				tv_01.setBackgroundResource(R.drawable.cell_shape_alt1); 				}
				   		 } else if (i == 6 || i == 7 || i == 8) {
				   			 if (j == 0 || j == 1 || j == 2 || j == 6 || j == 7 || j == 8) {
				   				 tv_01.setBackgroundResource(R.drawable.cell_shape_alt1); 				}
				   			 else if (j == 3 || j == 4 || j == 5) {
				   				 tv_01.setBackgroundResource(R.drawable.cell_shape_alt); 				}
				   		 }
    				 }
    			 }
    		 }
    		 Heighlite_No = 0;
    	 }
     } 
     
     /**
      * Highlight every cell on the board holding the given value.
      * 
      * @param Value
      */     
     private void Highlite_a_No(int Value){
    	 int id;
    	 // The digit is stored so Highlight_Sel_Cell can restore these cells later. Both passes
    	 // match on Game values, so any change to Game in between changes which cells get
    	 // restored.
    	 Heighlite_No = Value;
		 for (int i = 0; i < 9; i++){
			 for (int j = 0; j < 9; j++){
				 if (NewGame.Game[i][j] == Value){
		        	 id = (i*10+j);
		        	 ((TextView)findViewById(id)).setBackgroundResource(R.drawable.cell_highlight); 				}
			 }
		 }
     }
}
