/*
 * Holds one sudoku game as public fields that map one-to-one to the GAME columns DBOperation reads
 * and writes.
 */
package com.renlatra.sudoku;

public class Game_Class {
	
		/**
		 * Stays -1 until addGame stores the inserted row ID, which is also -1 if the insert fails.
		 */
		public int Id = -1;
	    public String Question = ""; 
	    public String Answer= "";  
	    public String Game= "";  
	    public String Most_Recent= ""; 
	    public String Start_Date= ""; 
	    public String End_Date= "";  
	    public String Duration= "";
	    public String Communicated= "";
	    
	     
	    public Game_Class() { 
	    } 
	    /**
	     * Fills every field except Id, which keeps -1 until the game is stored.
	     */
	    public Game_Class(String Question_tmp,String Answer_tmp ,String Game_tmp,String Most_Recent_tmp, 
	    					String Start_Date_tmp, String End_Date_tmp,String Duration_tmp , String Communicated_tmp) { 
	    	
	    	Question 		= Question_tmp; 
	 		Answer			= Answer_tmp;
	 		Game			= Game_tmp;
	 		Most_Recent		= Most_Recent_tmp;
	 		Start_Date		= Start_Date_tmp;
	 		End_Date		= End_Date_tmp;
	 		Duration		= Duration_tmp;
	 		Communicated	= Communicated_tmp;
	    } 
	    
	    /**
	     * Joins every field except Id with " , "; addGame writes the result to the log.
	     */
	    public String converttostring(){
	    	return Question +" , "+Answer +" , " + Game + " , " + Most_Recent +" , " + Start_Date +" , " + End_Date +" , " + Duration + " , " + Communicated;
	    }

}
