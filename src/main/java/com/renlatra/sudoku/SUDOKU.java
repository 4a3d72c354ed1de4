/*
 * Holds one Sudoku puzzle as three 9x9 grids kept in 10x10 arrays: Question has the given cells,
 * Answer the solved grid, and Game the player's current board. NewGame seeds a few random valid
 * digits, solves the rest by backtracking in Answer(), which takes candidates from
 * FindSuitableValues and steps back with FindPrevious, then copies a limited number of solved
 * cells into Question and Game as clues. Player moves go through Fill_Answer and Clear_Answer, and
 * Hint lists the digits that fit the current board. Save_Game and Load_Saved_Game turn the three
 * grids into comma-separated strings and back.
 */
package com.renlatra.sudoku;

import android.util.Log;

import java.util.Random;

public class SUDOKU {
    /**
     * The player's board, where 0 marks an empty cell; only indexes 0 to 8 of each dimension are
     * used.
     */
    public int[][] Game ;
    /**
     * The full solution built by Answer(); FindSuitableValues reads from it, so while solving it
     * holds only values already placed in reading order.
     */
    public int[][] Answer;
    /**
     * The given clues; a non-zero cell is fixed, and Answer() and FindPrevious treat only its zero
     * cells as open.
     */
    public int[][] Question;
    /**
     * Upper limit on revealed clues per row and per column, set by Set_Game_mode to 7, 5 or 3.
     */
    public int Mode = 5;
    /**
     * Count of empty cells in Game, recounted by NewGame and Load_Saved_Game and raised by
     * Clear_Answer.
     */
    private int Balance_Question = 0;
    /**
     * Replaces all three grids with a fresh puzzle; Set_Game_mode runs first because the clue loop
     * below reads Mode.
     */
    public void NewGame(int Game_Mode){
        //Game_Mode 0: Easy 1: Medium 2: Hard
        //Set Game Mode
        Set_Game_mode(Game_Mode);
        Game = new int[10][10];
        Answer = new int[10][10];
        Question = new int[10][10];
        int Rand_num,Rand_row_col,Row=0,Column=0;
        //set a random number to first row and first column
        Rand_num = RandomNumber(9);
        if (Rand_num==0){
            Rand_num = RandomNumber(9);
        }
        Game[0][0] = Rand_num;
        Answer[0][0] = Rand_num;
        Question[0][0] = Rand_num;
        // set 10 random number to row and column
        for (int i=0;i<10;i++) {
            // A number from 1 to 88 is read as a cell: above 10, the tens digit is the row and the
            // units digit the column (57 gives row 5, column 7); up to 10, it is row 0 with that
            // column. Codes whose column comes out as 9 or 10, such as 19, fail the bounds test
            // below and that attempt places nothing.
            Rand_row_col = RandomNumber(88);
            Rand_num = RandomNumber(9);
            if (Rand_num==0){
                Rand_num = RandomNumber(9);
            }
            if (Rand_num==0){
                Rand_num = 1;
            }
            if (Rand_row_col > 10) {
                String strRand_Row_Column = Integer.toString(Rand_row_col);
                Row = Integer.parseInt(strRand_Row_Column.substring(0, 1));
                Column = Integer.parseInt(strRand_Row_Column.substring(1));
            } else {
                Row = 0;
                Column = Rand_row_col;
            }
            if (Row < 9 && Column < 9) {
                // A seed is kept only if it doesn't clash in Game with earlier seeds, so at most
                // ten extra cells are fixed and the solver starts from a consistent grid.
                if (CheckEntryIsValid(Row, Column, Rand_num)) {
                    Game[Row][Column] = Rand_num;
                    Answer[Row][Column] = Rand_num;
                    Question[Row][Column] = Rand_num;
                }
            }
        }
        //Complete Game
        Answer();
        // check hint count in each row and column
        int Question_RowHintCount[] = new int[10];
        int Question_ColHintCount[] = new int[10];
        // The per-row and per-column clue counts start from the seeds already in Question, so
        // seeds count toward Mode.
        for (int i=0;i<9;i++){
            Question_RowHintCount[i] = HintCountInRow(i);
        }
        for (int i=0;i<9;i++){
            Question_ColHintCount[i] = HintCountInCol(i);
        }
        // reveal random hints, at most Mode per row and column
        for (int i=0;i<Mode * 9;i++){
            // Mode*9 attempts, e.g. 27 on Hard, each using the same cell encoding as the seeding
            // loop; a cell is revealed only while both its row and column are under Mode. Drawing
            // an already revealed cell still raises both counts.
            Rand_num = RandomNumber(88);
            if (Rand_num>10 && Rand_num<89){
                String strRand_Row_Column = Integer.toString(Rand_num);
                Row = Integer.parseInt(strRand_Row_Column.substring(0,1));
                Column = Integer.parseInt(strRand_Row_Column.substring(1));
            }else{
                Row = 0;
                Column = Rand_num;
            }
            if (Row < 9 && Column < 9 && Question_RowHintCount[Row] < Mode && Question_ColHintCount[Column] < Mode){
                Question[Row][Column]= Answer[Row][Column];
                Game[Row][Column]= Answer[Row][Column];
                Question_RowHintCount[Row]++;
                Question_ColHintCount[Column]++;
            }
        }
        // Any row still without a clue gets one; RandomNumber(8) gives columns 1 to 8, so column 0
        // is never picked here.
        for (int i=0;i<9;i++){
            if (Question_RowHintCount[i]==0){
                Row = i;
                Column = RandomNumber(8);
                if (Column>8){
                    Column = RandomNumber(8);
                }
                if (Row < 9 && Column < 9){
                    Question[Row][Column]= Answer[Row][Column];
                    Game[Row][Column]= Answer[Row][Column];
                    Question_RowHintCount[Row]++;
                    Question_ColHintCount[Column]++;
                }
            }
        }
        // Game now holds exactly the revealed cells, so its zero count is the number of cells left
        // to fill.
        Balance_Question = 0;
        for (int i=0;i<9;i++) {
            for (int j = 0; j < 9; j++) {
                if (Game[i][j]==0){
                    Balance_Question++;
                }
            }
        }
    }
    /**
     * Stores the player's value unchecked and returns true once no cell of Game is zero; the board
     * is not compared with Answer.
     */
    public boolean Fill_Answer (int Row,int Column,int Value,int OldValue){
        Game [Row][Column] = Value;
        if (Check_GameCompleted()){
            return true;
        }else{
            return false;
        }
    }
    /**
     * The count rises only when a filled cell is emptied, so clearing an already empty cell leaves
     * it unchanged.
     */
    public void Clear_Answer (int Row,int Column){
        if (Game [Row][Column] > 0) {
            Balance_Question += 1;
        }
        Game [Row][Column] = 0;
    }
    /**
     * Counts non-zero cells of Question in one row; NewGame uses it to start the per-row clue
     * limits.
     */
    private int HintCountInRow(int Row){
        int j,Count=0;
        for (j=0;j<9;j++){
            if(Question[Row][j]>0){
                Count++;
            }
        }
        return Count;
    }
    private int HintCountInCol(int Col){
        int i,Count=0;
        for (i=0;i<9;i++){
            if(Question[i][Col]>0){
                Count++;
            }
        }
        return Count;
    }

    /**
     * Returns whether Value may go at (Row, Column) in Game: no other cell of the same row, column
     * or 3x3 box may hold it. The cell itself is excluded, so a value already there doesn't count
     * against itself. Row and Column must be 0 to 8.
     */
    public boolean CheckEntryIsValid(int Row, int Column,int Value){
        boolean returnvalue = true;
        int i,j;
        for (i=0;i<9;i++){
            if (i != Column) {
                if (Game[Row][i] == Value) {
                    returnvalue = false;
                }
            }
        }
        if (returnvalue){
            for (i=0;i<9;i++){
                if (i != Row) {
                    if (Game[i][Column] == Value) {
                        returnvalue = false;
                    }
                }
            }
        }
        if (returnvalue) {
            int Rowtmp = 0;
            int ColumnTmp = 0;
            // Rows 0-2, 3-5 and 6-8 map to box starts 0, 3 and 6, and the column switch does the
            // same, so (4,7) gives the box starting at (3,6).
            switch (Row) {
                case 0:
                    Rowtmp = 0;
                    break;
                case 1:
                    Rowtmp = 0;
                    break;
                case 2:
                    Rowtmp = 0;
                    break;
                case 3:
                    Rowtmp = 3;
                    break;
                case 4:
                    Rowtmp = 3;
                    break;
                case 5:
                    Rowtmp = 3;
                    break;
                case 6:
                    Rowtmp = 6;
                    break;
                case 7:
                    Rowtmp = 6;
                    break;
                case 8:
                    Rowtmp = 6;
                    break;
            }
            switch (Column) {
                case 0:
                    ColumnTmp = 0;
                    break;
                case 1:
                    ColumnTmp = 0;
                    break;
                case 2:
                    ColumnTmp = 0;
                    break;
                case 3:
                    ColumnTmp = 3;
                    break;
                case 4:
                    ColumnTmp = 3;
                    break;
                case 5:
                    ColumnTmp = 3;
                    break;
                case 6:
                    ColumnTmp = 6;
                    break;
                case 7:
                    ColumnTmp = 6;
                    break;
                case 8:
                    ColumnTmp = 6;
                    break;
            }
            // Box cells in the target's own row or column are skipped because the two scans above
            // already covered them; the first match ends both loops.
            for (i = 0; i < 3; i++) {
                int ColumnTmp2 = ColumnTmp;
                for (j = 0; j < 3; j++) {
                    if (Row != Rowtmp) {
                        if (Column != ColumnTmp2) {
                            if (Game[Rowtmp][ColumnTmp2] == Value) {
                                returnvalue = false;
                                break;
                            }
                        }
                    }
                    ColumnTmp2++;
                }
                if (!returnvalue) {
                    break;
                }
                Rowtmp++;
            }
            return returnvalue;
        }else {
            return returnvalue;
        }
    }
    /**
     * Lists the digits that fit at (Row, Column) given Answer, as ascending comma-separated text
     * such as "2,5,9", or an empty string when none fit. Each slot of ReturnValue starts as its
     * own digit and is zeroed when that digit appears in the cell's row, column or box, so the
     * same grid always yields the same list.
     */
    public String FindSuitableValues(int Row, int Column){
        int ReturnValue[]=new int[10];
        ReturnValue[1]=1;
        ReturnValue[2]=2;
        ReturnValue[3]=3;
        ReturnValue[4]=4;
        ReturnValue[5]=5;
        ReturnValue[6]=6;
        ReturnValue[7]=7;
        ReturnValue[8]=8;
        ReturnValue[9]=9;
        int i,j;
        for (i=0;i<9;i++){
            if (i != Column){
                if (Answer[Row][i] > 0){
                    ReturnValue[Answer[Row][i]]=0;
                }
            }
        }
        for (i=0;i<9;i++){
            if (i != Row){
                if (Answer[i][Column] > 0){
                    ReturnValue[Answer[i][Column]]=0;
                }
            }
        }
        //check square
        int Rowtmp = 0;
        int ColumnTmp = 0;
        int ColumnTmp2;
        switch (Row){
            case 0:
                Rowtmp = 0;
                break;
            case 1:
                Rowtmp = 0;
                break;
            case 2:
                Rowtmp = 0;
                break;
            case 3:
                Rowtmp = 3;
                break;
            case 4:
                Rowtmp = 3;
                break;
            case 5:
                Rowtmp = 3;
                break;
            case 6:
                Rowtmp = 6;
                break;
            case 7:
                Rowtmp = 6;
                break;
            case 8:
                Rowtmp = 6;
                break;
        }
        switch (Column){
            case 0:
                ColumnTmp = 0;
                break;
            case 1:
                ColumnTmp = 0;
                break;
            case 2:
                ColumnTmp = 0;
                break;
            case 3:
                ColumnTmp = 3;
                break;
            case 4:
                ColumnTmp = 3;
                break;
            case 5:
                ColumnTmp = 3;
                break;
            case 6:
                ColumnTmp = 6;
                break;
            case 7:
                ColumnTmp = 6;
                break;
            case 8:
                ColumnTmp = 6;
                break;
        }
        for (i=0;i<3;i++){
            ColumnTmp2 = ColumnTmp;
            for (j=0; j<3;j++){
                if (Row != Rowtmp){
                    if (Column != ColumnTmp2){
                        if (Answer[Rowtmp][ColumnTmp2] > 0){
                            ReturnValue[Answer[Rowtmp][ColumnTmp2]]=0;
                        }
                    }
                }
                ColumnTmp2++;
            }
            Rowtmp++;
        }
        //return as comma separated string
        String strReturn = "";
        for (i=1;i<10;i++){
            if (ReturnValue[i] >0){
                // The == test compares references and holds only while strReturn is still the
                // starting literal, which marks the first digit; each later digit gets a leading
                // comma.
                if (strReturn==""){
                    strReturn = Integer.toString(ReturnValue[i]);
                }else{
                    strReturn = strReturn + "," + Integer.toString(ReturnValue[i]);
                }
            }
        }
        return strReturn;
    }
    /**
     * Same candidate search as FindSuitableValues but read from Game, so the result reflects the
     * player's current entries, wrong ones included.
     */
    public String Hint(int Row, int Column){
        int ReturnValue[]=new int[10];
        ReturnValue[1]=1;
        ReturnValue[2]=2;
        ReturnValue[3]=3;
        ReturnValue[4]=4;
        ReturnValue[5]=5;
        ReturnValue[6]=6;
        ReturnValue[7]=7;
        ReturnValue[8]=8;
        ReturnValue[9]=9;
        int i,j;
        for (i=0;i<9;i++){
            if (i != Column){
                if (Game[Row][i] > 0){
                    ReturnValue[Game[Row][i]]=0;
                }
            }
        }
        for (i=0;i<9;i++){
            if (i != Row){
                if (Game[i][Column] > 0){
                    ReturnValue[Game[i][Column]]=0;
                }
            }
        }
        //check square
        int Rowtmp = 0;
        int ColumnTmp = 0;
        int ColumnTmp2;
        switch (Row){
            case 0:
                Rowtmp = 0;
                break;
            case 1:
                Rowtmp = 0;
                break;
            case 2:
                Rowtmp = 0;
                break;
            case 3:
                Rowtmp = 3;
                break;
            case 4:
                Rowtmp = 3;
                break;
            case 5:
                Rowtmp = 3;
                break;
            case 6:
                Rowtmp = 6;
                break;
            case 7:
                Rowtmp = 6;
                break;
            case 8:
                Rowtmp = 6;
                break;
        }
        switch (Column){
            case 0:
                ColumnTmp = 0;
                break;
            case 1:
                ColumnTmp = 0;
                break;
            case 2:
                ColumnTmp = 0;
                break;
            case 3:
                ColumnTmp = 3;
                break;
            case 4:
                ColumnTmp = 3;
                break;
            case 5:
                ColumnTmp = 3;
                break;
            case 6:
                ColumnTmp = 6;
                break;
            case 7:
                ColumnTmp = 6;
                break;
            case 8:
                ColumnTmp = 6;
                break;
        }
        for (i=0;i<3;i++){
            ColumnTmp2 = ColumnTmp;
            for (j=0; j<3;j++){
                if (Row != Rowtmp){
                    if (Column != ColumnTmp2){
                        if (Game[Rowtmp][ColumnTmp2] > 0){
                            ReturnValue[Game[Rowtmp][ColumnTmp2]]=0;
                        }
                    }
                }
                ColumnTmp2++;
            }
            Rowtmp++;
        }
        //return as comma separated string
        String strReturn = "";
        for (i=1;i<10;i++){
            if (ReturnValue[i] >0){
                if (strReturn==""){
                    strReturn = Integer.toString(ReturnValue[i]);
                }else{
                    strReturn = strReturn + "," + Integer.toString(ReturnValue[i]);
                }
            }
        }
        return strReturn;
    }
    /**
     * Returns 1 to max inclusive; max must be positive or nextInt throws. A new Random is made on
     * every call.
     */
    private int RandomNumber(int max){
        Random rand = new Random();
        int randomNum = rand.nextInt(max) + 1;
        return randomNum;
    }
    /**
     * Fills Answer in reading order by backtracking. suitable_value_count, indexed by
     * Row*10+Column, records how many candidates each open cell has tried; the next one is placed
     * and the count raised. When none remain, the count is reset and the loop moves back to the
     * previous open cell, which then tries its next candidate.
     */
    private void Answer(){
        int Row = 0;
        int Column=0;
        int Row_Column ;
        int Pre_Row_Column;
        int suitable_value_count[] = new int[100];
        String strSutableValue;
        for (Row=0;Row<9;Row++){
            for (Column=0;Column<9;Column++){
                if (Question[Row][Column]==0){
                    // Zeroing the cell before its search means that after a backtrack every cell
                    // ahead of the current one is empty, so a revisited cell gets the same
                    // candidate list and its count still indexes it correctly.
                    Answer[Row][Column]=0;
                    Row_Column = Row*10+Column;
                    strSutableValue = FindSuitableValues(Row,Column);
                    String[] strSutable_Array = strSutableValue.split(",");
                    if (strSutableValue.length() > 0 && suitable_value_count[Row_Column]<strSutable_Array.length) {
                        Answer[Row][Column] = Integer.parseInt(strSutable_Array[suitable_value_count[Row_Column]]);
                        suitable_value_count[Row_Column]++;
                    } else {
                        // no value fits: backtrack to the previous open cell
                        suitable_value_count[Row_Column] = 0;
                        // The previous open cell comes back as Row*10+Column and Column is set one
                        // lower so the inner loop's Column++ lands on it again: 34 gives row 3 and
                        // column 3, while 30 gives column -1, which the increment turns into 0.
                        Pre_Row_Column = FindPrevious(Row, Column);
                        if (Pre_Row_Column > 0) {
                            // Codes 1 to 9 have one digit, so the row is 0 and the code itself is
                            // the column.
                            if (Pre_Row_Column < 10) {
                                Row = 0;
                                Column = Pre_Row_Column-1;
                            }else{
                                String str_Pre_Row_Column = String.valueOf(Pre_Row_Column);
                                Row = Integer.parseInt(str_Pre_Row_Column.substring(0,1));
                                Column = Integer.parseInt(str_Pre_Row_Column.substring(1));
                                Column--;
                            }
                        } else {
                            // A code of 0 means no open cell lies behind, so solving stops and
                            // Answer keeps what it holds.
                            return;
                        }
                    }
                }
            }
        }
    }
    /**
     * Steps back one cell in reading order, wrapping from column 0 to column 8 of the row above,
     * then scans backwards for the nearest zero cell of Question and returns it as Row*10+column;
     * from (4,0) the scan starts at (3,8). It returns 0 both when nothing is found and for cell
     * (0,0), which NewGame always fills.
     */
    private int FindPrevious(int Row, int Column){
        int i ;
        if (Column==0){
            Column =8;
            Row--;
        }else{
            Column--;
        }
        while (Row >= 0) {
            for (i = Column; i >= 0; i--) {
                if (Question[Row][i] == 0) {
                    return Row*10 + i;
                }
            }
            Row--;
            Column = 8;
        }
        return 0;
    }
    /**
     * Returns Game, Question and Answer in that order, each as 81 comma-separated values in
     * row-major order, the form Load_Saved_Game reads back.
     */
    public String[] Save_Game(){
        String Game_Save ="";
        String Question_Save ="";
        String Answer_Save ="";
        String[] Save_Game =new String[3];
        for (int i=0;i<9;i++){
            for (int j=0;j<9;j++){
                if (i==0 &&j ==0){
                    Game_Save = Game_Save + Game[i][j];
                    Question_Save = Question_Save + Question[i][j];
                    Answer_Save = Answer_Save + Answer[i][j];
                }else {
                    Game_Save = Game_Save + "," + Game[i][j];
                    Question_Save = Question_Save + "," + Question[i][j];
                    Answer_Save = Answer_Save + "," + Answer[i][j];
                }
            }
        }
        Save_Game[0] = Game_Save;
        Save_Game[1] = Question_Save;
        Save_Game[2] = Answer_Save;
        return Save_Game;
    }
    /**
     * Rebuilds all three grids from strings in Save_Game's format; each must hold at least 81
     * integer entries, or parseInt or the array index throws. Nothing is solved here, so the saved
     * Answer is used as it is.
     */
    public void Load_Saved_Game(int Game_Mode, String Game_Save ,String Question_Save,String Answer_Save){
        //Game Mode
        Set_Game_mode(Game_Mode);
        Log.d("Load_Saved_Game"," Game: " + Game_Save);
        Log.d("Load_Saved_Game"," Question: " + Question_Save);
        Log.d("Load_Saved_Game"," Answer: " + Answer_Save);
        Game = new int[10][10];
        Answer = new int[10][10];
        Question = new int[10][10];
        String[] Game_Array = Game_Save .split(",");
        String[] Question_Array = Question_Save .split(",");
        String[] Answer_Array = Answer_Save .split(",");
        int id = 0;
        for(int i=0;i<9;i++){
            for (int j=0;j<9;j++){
                Log.d("Load_Saved_Game"," i: "+i);
                Log.d("Load_Saved_Game"," j: "+j);
                Log.d("Load_Saved_Game"," id: "+id);
                Log.d("Load_Saved_Game"," Game_Array: "+Game_Array[id]);
                Log.d("Load_Saved_Game"," Question_Array: "+Question_Array[id]);
                Log.d("Load_Saved_Game"," Answer_Array: "+Answer_Array[id]);
                Game[i][j]=Integer.parseInt(Game_Array[id]);
                Question[i][j]=Integer.parseInt(Question_Array[id]);
                Answer[i][j]=Integer.parseInt(Answer_Array[id]);
                id++;
            }
        }
        Balance_Question = 0;
        for (int i=0;i<9;i++) {
            for (int j = 0; j < 9; j++) {
                if (Game[i][j]==0){
                    Balance_Question++;
                }
            }
        }
    }
    /**
     * 0 gives up to 7 clues per line, 1 gives 5, and any other value gives 3.
     */
    private void Set_Game_mode(int Game_Mode){
        if (Game_Mode == 0){
            Mode = 7;
        }else if(Game_Mode == 1){
            Mode = 5;
        }else{
            Mode = 3;
        }
    }
    /**
     * True only when every cell of Game is non-zero; whether the entries are right is not checked.
     */
    private Boolean Check_GameCompleted(){
        for (int i=0;i<9;i++){
            for (int j=0;j<9;j++){
                if (Game[i][j]==0){
                    return false;
                }
            }
        }
        return true;
    }
}
