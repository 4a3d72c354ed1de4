package com.renlatra.sudoku;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int board=0x7f020000;
        public static final int boarder1=0x7f020001;
        public static final int cell_highlight=0x7f020002;
        public static final int cell_selected=0x7f020003;
        public static final int cell_shape=0x7f020004;
        public static final int cell_shape_alt=0x7f020005;
        public static final int cell_shape_alt1=0x7f020006;
        public static final int completed=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int question=0x7f020009;
        public static final int round_button=0x7f02000a;
        public static final int title=0x7f02000b;
    }
    public static final class id {
        public static final int MainMenu=0x7f080001;
        public static final int MenuList21=0x7f080003;
        public static final int MenuTitle=0x7f080002;
        public static final int Menuitems=0x7f080004;
        public static final int action_settings=0x7f08000a;
        public static final int adView=0x7f080009;
        public static final int btnNewGame=0x7f080006;
        public static final int btnResume=0x7f080005;
        public static final int btnhowtoplay=0x7f080008;
        public static final int gamemode=0x7f080007;
        public static final int sudoku=0x7f080000;
    }
    public static final class layout {
        public static final int activity_game_board=0x7f030000;
        public static final int activity_instruction=0x7f030001;
        public static final int activity_settings=0x7f030002;
        public static final int howtoplay=0x7f030003;
    }
    public static final class menu {
        public static final int game_board=0x7f070000;
        public static final int instruction=0x7f070001;
        public static final int settings=0x7f070002;
    }
    public static final class string {
        public static final int HowToPlay=0x7f050007;
        public static final int HowToPlay1=0x7f050008;
        public static final int HowToPlay2=0x7f050009;
        public static final int NewGame=0x7f050004;
        public static final int Resume=0x7f050003;
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int gamemode=0x7f050005;
        public static final int hello_world=0x7f050002;
        public static final int title_activity_game_board=0x7f050006;
        public static final int title_activity_instruction=0x7f05000a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
