/*
 * Stores and loads sudoku games in one SQLite table, where each row holds the eight text fields of
 * a Game_Class plus an autoincremented ID. The MOST_RECENT column marks the open game with "Y".
 * SavedGame reads a row that carries that flag, and Close_Open_Game sets every flagged row to "N".
 * Calling Close_Open_Game before adding a new "Y" game therefore leaves that game as the only
 * flagged row. Update_Game rewrites the row chosen by the Id that addGame or SavedGame placed in
 * the object.
 */
package com.renlatra.sudoku;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBOperation extends SQLiteOpenHelper {

	
	private static final String DATABASE_NAME = "SUDOKU" ;
	/**
	 * Raising this value makes the helper call onUpgrade, which drops the table and every saved
	 * game.
	 */
	private static final int  DATABASE_VERSION = 1; 
	
	
	private static final String TABLE_GAME    = "GAME";
	
	// Columns 
	
	private static final String KEY_ID 			= "ID";
	/**
	 * The stored column name is spelled QUSTION, so changing this value would no longer match
	 * tables already created on a device.
	 */
	private static final String KEY_QUSTION 	= "QUSTION" ; 
	private static final String KEY_ANSWER 		= "ANSWER";
	private static final String KEY_GAME		= "GAME";
	private static final String KEY_MOST_RECENT	= "MOST_RECENT";
	private static final String KEY_START_DATE	= "START_DATE";
	private static final String KEY_END_DATE	= "END_DATE"; 
	private static final String KEY_DURATION	= "DURATION"; 
	private static final String KEY_COMMUNICATED = "COMMUNICATED"; 
	
	/**
	 * This order fixes the cursor indexes 0 to 8 that SavedGame reads, so any reordering here must
	 * be matched there.
	 */
	private static final String[] COLUMNS = 
	{ KEY_ID ,KEY_QUSTION,KEY_ANSWER,KEY_GAME,KEY_MOST_RECENT, KEY_START_DATE,KEY_END_DATE,KEY_DURATION,KEY_COMMUNICATED  
		};
	
	
	
	public DBOperation(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Every column except ID is TEXT, so flags, dates and durations are all stored as strings.
		String CREATE_TABLE = "CREATE TABLE " + TABLE_GAME + " ( "+ 
		KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
		KEY_QUSTION + " TEXT, " +
		KEY_ANSWER + " TEXT, " +
		KEY_GAME + " TEXT, " + 
		KEY_MOST_RECENT + " TEXT , " +
	    KEY_START_DATE + " TEXT, " +
		KEY_END_DATE + " TEXT," +
		KEY_DURATION + " TEXT, " +
		KEY_COMMUNICATED + " TEXT )" ;  
		
		db.execSQL(CREATE_TABLE);
	
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// An upgrade drops all existing rows instead of migrating them, then rebuilds the empty
		// table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_GAME);
		this.onCreate(db);
		
	}

	public void addGame(Game_Class SaveGame)
	{
		 
		Log.d("add New game ", SaveGame.converttostring());
		 SQLiteDatabase db = this.getWritableDatabase();
		 ContentValues values = new ContentValues();
		 values.put(KEY_QUSTION, SaveGame.Question); 
		 values.put(KEY_ANSWER, SaveGame.Answer);
		 values.put(KEY_GAME, SaveGame.Game);
		 values.put(KEY_MOST_RECENT, SaveGame.Most_Recent);
		 values.put(KEY_START_DATE, SaveGame.Start_Date);
		 values.put(KEY_END_DATE, SaveGame.End_Date);
		 values.put(KEY_DURATION, SaveGame.Duration);
		 values.put(KEY_COMMUNICATED, SaveGame.Communicated);
		 
		 // The new row ID is written back, so a later save of SaveGame updates this row.
		 SaveGame.Id = (int) db.insert(TABLE_GAME, // table
		 null, //nullColumnHack
		 values); // key/value -> keys = column names/ values = column values
		 
		 
		 db.close(); 
		 
		 
	}
	
	
	/**
	 * Returns a new Game_Class filled from the first row whose MOST_RECENT is "Y". With no such
	 * row it returns the defaults, Id -1 and empty strings, so callers can test Id. No ordering is
	 * requested, so if several rows are flagged, which one is picked is not defined.
	 */
	public Game_Class SavedGame(){
		
		Log.d("SavedGame ","1"); 
		Game_Class Saved_Game = new Game_Class();
		
		Log.d("SavedGame ","2");
		SQLiteDatabase db = this.getReadableDatabase();
		 
		Cursor cursor = 
		db.query(TABLE_GAME, 
                COLUMNS, 
                " MOST_RECENT = ?",  
                new String[] { "Y"}, 
                null, 
                null, 
                null, 
                null); 
		
		Log.d("SavedGame ","3 - " + cursor.getCount());
		
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
		    // ID is an integer primary key, so its text form parses back to an int.
		    Saved_Game.Id = Integer.parseInt(cursor.getString(0));
		    Saved_Game.Question = cursor.getString(1); 
		    Saved_Game.Answer= cursor.getString(2);  
		    Saved_Game.Game= cursor.getString(3);  
		    Saved_Game.Most_Recent= cursor.getString(4); 
		    Saved_Game.Start_Date= cursor.getString(5); 
		    Saved_Game.End_Date= cursor.getString(6);  
		    Saved_Game.Duration= cursor.getString(7);
		    Saved_Game.Communicated= cursor.getString(8);
		}
		
	 
		cursor.close();
		db.close();
		 
		return Saved_Game;
		
		
	}
	
	/**
	 * Updates the row whose ID equals UpdateGame.Id and returns the number of rows changed. An Id
	 * of -1, as on an unsaved game, matches no row and returns 0.
	 */
	public int Update_Game(Game_Class UpdateGame)
	{
		
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
 
		 ContentValues values = new ContentValues();
		 values.put(KEY_QUSTION, UpdateGame.Question); 
		 values.put(KEY_ANSWER, UpdateGame.Answer);
		 values.put(KEY_GAME, UpdateGame.Game);
		 values.put(KEY_MOST_RECENT, UpdateGame.Most_Recent);
		 values.put(KEY_START_DATE, UpdateGame.Start_Date);
		 values.put(KEY_END_DATE, UpdateGame.End_Date);
		 values.put(KEY_DURATION, UpdateGame.Duration);
		 values.put(KEY_COMMUNICATED, UpdateGame.Communicated); 
	
		 int i = 
		// 2. updating row
		db.update(TABLE_GAME, //table
		values, // column/value
		KEY_ID+" = ?", // selections
		new String[] { String.valueOf(UpdateGame.Id) }); //selection args
 
		
		return i;
		
		
	}
	
	
	/**
	 * Sets MOST_RECENT to "N" on every row flagged "Y" and returns how many rows changed, for
	 * example 0 when no game is open.
	 */
	public int Close_Open_Game()
	{
		// 1. get reference to writable DB
				SQLiteDatabase db = this.getWritableDatabase();
		 
				 ContentValues values = new ContentValues(); 
				 values.put(KEY_MOST_RECENT, "N");
			
				 int i = 
				// 2. updating row
				db.update(TABLE_GAME, //table
				values, // column/value
				KEY_MOST_RECENT+" = ?", // selections
				new String[] { "Y" }); //selection args
		 
 				
				db.close(); 
				
				
				return i;
				
	}
	
}
