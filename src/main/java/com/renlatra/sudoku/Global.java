/*
 * Keeps the game mode and a new-game flag in the Application object, so values set here stay
 * readable by every component while the app process lives.
 */
package com.renlatra.sudoku;

import android.app.Application;

public class Global extends Application  {

	private int Game_Mode = 0 ; 
	private Boolean New_Game = false;
	
	public int Get_Game_mode() {
	    return Game_Mode;
	  }
	 
	  
	  public void Set_Game_mode(int game_mode) {
	    Game_Mode = game_mode;
	  }
	  
	  public Boolean Get_New_Game() {
		    return New_Game;
		  }
		 
		  
		  public void Set_New_Game(Boolean new_game) {
			  New_Game = new_game;
		  }
	
}
