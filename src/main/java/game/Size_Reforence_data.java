/*
 * Holds screen-size-dependent layout values as mutable static ints: font sizes, message box size,
 * menu, continue, ball-select, settings and help text positions, in-stage sprite sizes, HUD
 * offsets and a motion reference acceleration. Field initializers supply defaults, and init_data
 * overwrites most of them with one of three presets chosen by exact screen width. At the same time
 * it points GameData's stage tables at the matching GameData_240320, GameData_320480 or
 * GameData_480800 tables. Anything read before init_data runs sees the defaults, and FONT_LARGE
 * and FONT_SMALL are then 0.
 */
package game;

public class Size_Reforence_data {
    //--------------------------------- 字体尺寸部分的数据 ----------------------------
    /** 定义大号字体 */
    public static int FONT_LARGE;
    /** 定义小号字体 */
    public static int FONT_SMALL;
    //----------------------- Msg_Box的尺寸部分的数据 ----------------------------
    public static int SIZE_MSGBOX_WIDTH = 400;
    /** 定义msg_box的高度 */
    public static int SIZE_MSGBOX_HEIGHT = 280;
   
    //--------------------------------- GQ2D_Application 的数据 ------------------------
    public static int GQ2D_A_CMD_MARGIN_SIDE = 10;
    public static int GQ2D_A_CMD_MARGIN_BOTTOM = 40 ;
    //------------------------------- 继续游戏界面部分的数据 ---------------------
    /** 定义继续游戏界面的左边距 */
    public static int CONTINUE_LEFT = 80;
    /**
     * The default continue-screen positions here equal the values the 480-wide preset assigns.
     */
    public static int CONTINUE_CENTER = 290;
    /** 定义继续游戏界面关卡一行的顶部位置 */
    public static int CONTINUE_STAGE_TOP = 325;
    /**
     * Evaluated once, at class initialization, from the default CONTINUE_STAGE_TOP (325 + 55 =
     * 380). Later changes to CONTINUE_STAGE_TOP do not carry over, so each preset in init_data
     * recomputes this value after setting the top.
     */
    public static int CONTINUE_SCORE_TOP = CONTINUE_STAGE_TOP + 55;
    /**
     * Chained from CONTINUE_SCORE_TOP, giving 380 + 55 = 435 by default; each preset recomputes it
     * after CONTINUE_SCORE_TOP.
     */
    public static int CONTINUE_TIME_TOP = CONTINUE_SCORE_TOP + 55;
    
    //------------------------------- GQ2D_App_selectBallType 的数据 ---------------
    public static int GQ2D_A_SELBALL_TXT_BALL_LEFT = 85;
    public static int GQ2D_A_SELBALL_TXT_IMG_LEFT = 335;
    public static int GQ2D_A_SELBALL_TXT_TOP = 360;
    /**
     * Vertical step between ball-select text rows; the presets use 60, 70 and 90 for widths 240,
     * 320 and 480.
     */
    public static int GQ2D_A_SELBALL_TXT_VSPACE = 90;
    
    //------------------------------- MeunGame 的数据 ------------------------------
    public static int SETTING_TXT_LEFT = 140;
    public static int SETTING_SET_LEFT = 300;
    public static int SETTING_OFFSET_TOP_SOUND = 55;
    public static int SETTING_OFFSET_TOP_VIB = 160;
    /**
     * init_data never reassigns ROW_DISTANCE or the HELP_TXT fields, so every preset keeps these
     * default help positions.
     */
    public static int ROW_DISTANCE = 30;
    public static int HELP_TXT_LEFT = 12;
    public static int HELP_TXT_TOP1 = 130;
    /**
     * Each help row steps down by ROW_DISTANCE from HELP_TXT_TOP1; for example, HELP_TXT_TOP6 =
     * 130 + 30 * 5 = 280. These values are fixed at class initialization.
     */
    public static int HELP_TXT_TOP2 = HELP_TXT_TOP1 + ROW_DISTANCE;
    public static int HELP_TXT_TOP3 = HELP_TXT_TOP1 + ROW_DISTANCE * 2;
    public static int HELP_TXT_TOP4 = HELP_TXT_TOP1 + ROW_DISTANCE * 3;
    public static int HELP_TXT_TOP5 = HELP_TXT_TOP1 + ROW_DISTANCE * 4;
    public static int HELP_TXT_TOP6 = HELP_TXT_TOP1 + ROW_DISTANCE * 5;
    
    //------------------------------- stage 的数据 --------------
    /** 定义关卡就绪时候的环形指示图版的尺寸 */
    public static int STAGE_READY_RING_RADII = 100;
    /**
     * The presets use ball diameters of 23, 31 and 59; the 480-wide preset repeats this default.
     */
    public static int STAGE_BALL_DIA = 59;
    /** 定义逻辑球到像素值精灵球的r2和dia的差值 */
    public static int STAGE_BALL_RADII2_OFFSET = 20;
    public static int STAGE_ITEM_DIA = 33;
    /**
     * The default of 25 equals the 240-wide preset, while the 480-wide preset sets 65, so at width
     * 480 the value read before init_data differs from the value read after it.
     */
    public static int STAGE_TRAP_DIA = 25;
    /** 定义起点和终点的尺寸 */
    public static int STAGE_TERMINUS_DIA = 67;
    /** 定义围墙和铁轨的宽度 */
    public static int STAGE_BLOCK_WIDTH = 15;
    /** 定义加速目标点集合中心点的半径平方 */
    public static int STAGE_ACC_SEED = 12;
    public static int STAGE_BALL_SHADOW_OFFSET_X = 35;
    public static int STAGE_BALL_SHADOW_OFFSET_Y = 31;
    public static int STAGE_ITEM_ANI_WIDTH = 61;
    public static int STAGE_ITEM_ANI_HEIGHT = 61;
    /** 定义移动关卡的度量尺寸 */
    public static int STAGE_INFO_HEIGHT = 216 + 45;
    public static int STAGE_INFO_TOP_OFFSET = 26;
    public static int STAGE_SCORE_SUM_X = 50 + 10;
    public static int STAGE_SCORE_SUM_NUM_X = 260 + 50;
    public static int STAGE_SCORE_SUM_Y_OFFSET = 74;
    public static int STAGE_TIME_SUM_Y_OFFSET = 40;
    public static int STAGE_TXT_STAGE_Y_OFFSET = 24;
    public static int STAGE_PASS_INFO_X = 180;
    /**
     * Defaults to 4 + 3 = 7; the presets set 6, 12 and 3 for widths 240, 320 and 480.
     */
    public static int STAGE_PASS_INFO_Y_OFFSET = 4 + 3;
    public static int STAGE_TXT_STAGE_X = 100;
    public static int STAGE_TXT_STAGE_NUM_X = 220;
    public static int STAGE_TXT_SEP_SPACE = 10;
    public static int STAGE_EXIT_INFO_TOP = 40;
    /** 定义关卡滚动条和轨迹的基准加速度 */
    public static int MOTION_REFER_ACC = 600;
    //------------------------------ 数据初始化 --------------------------------------
    
    /** 是否是竖屏 */
    public static boolean is_Portrait;
    
    /** 初始化数据 */
    public static void init_data(int screen_width, int screen_height) {
        System.out.println("Size_Reforence_data_init_data_width=" + screen_width);
        // The preset is chosen by exact width match: 240 and 320 set is_Portrait true, and 480
        // sets it false. Any other width matches no branch, so every field, is_Portrait and the
        // GameData stage references keep their previous values.
        if (screen_width == 240) {
            is_Portrait = true;
            // All eleven GameData stage fields are switched together, so each count stays paired
            // with the list from the same size set.
            GameData.STAGE_DATA_GROUND = GameData_240320.STAGE_DATA_GROUND;
            GameData.STAGE_DATA_HOME = GameData_240320.STAGE_DATA_HOME;
            GameData.STAGE_DATA_TARGET = GameData_240320.STAGE_DATA_TARGET;
            GameData.STAGE_DATA_BLOCK_NUM = GameData_240320.STAGE_DATA_BLOCK_NUM;
            GameData.STAGE_DATA_BLOCK_LIST = GameData_240320.STAGE_DATA_BLOCK_LIST;
            GameData.STAGE_DATA_ITEM_NUM = GameData_240320.STAGE_DATA_ITEM_NUM;
            GameData.STAGE_DATA_ITEM_LIST = GameData_240320.STAGE_DATA_ITEM_LIST;
            GameData.STAGE_DATA_RAIL_NUM = GameData_240320.STAGE_DATA_RAIL_NUM;
            GameData.STAGE_DATA_RAIL_LIST = GameData_240320.STAGE_DATA_RAIL_LIST;
            GameData.STAGE_DATA_TRAP_NUM = GameData_240320.STAGE_DATA_TRAP_NUM;
            GameData.STAGE_DATA_TRAP_LIST = GameData_240320.STAGE_DATA_TRAP_LIST;
            // The font fields have no initializer, so they become non-zero only inside one of
            // these branches.
            FONT_LARGE = 12;
            FONT_SMALL = 8;
            SIZE_MSGBOX_WIDTH = 220;
            SIZE_MSGBOX_HEIGHT = 200;
            
            GQ2D_A_CMD_MARGIN_SIDE = 10;
            GQ2D_A_CMD_MARGIN_BOTTOM = 20 ;
            
            CONTINUE_LEFT = 55;
            CONTINUE_CENTER = 125;
            CONTINUE_STAGE_TOP = 110;
            // Recomputed here because the field initializer used the default top: 110 + 40 = 150,
            // and CONTINUE_TIME_TOP becomes 150 + 40 = 190.
            CONTINUE_SCORE_TOP = CONTINUE_STAGE_TOP + 40;
            CONTINUE_TIME_TOP = CONTINUE_SCORE_TOP + 40;
            
            GQ2D_A_SELBALL_TXT_BALL_LEFT = 35;
            GQ2D_A_SELBALL_TXT_IMG_LEFT = 196;
            GQ2D_A_SELBALL_TXT_TOP = 120;
            GQ2D_A_SELBALL_TXT_VSPACE = 60;
            
            SETTING_TXT_LEFT = 60;
            SETTING_SET_LEFT = 160;
            SETTING_OFFSET_TOP_SOUND = 34;
            SETTING_OFFSET_TOP_VIB = 74;
            
            STAGE_READY_RING_RADII = 50;
            STAGE_BALL_DIA = 23;
            STAGE_BALL_RADII2_OFFSET = 7;
            STAGE_ITEM_DIA = 13;
            STAGE_TRAP_DIA = 25;
            STAGE_TERMINUS_DIA = 27;
            STAGE_BLOCK_WIDTH = 7;
            STAGE_ACC_SEED = 4;
            
            STAGE_BALL_SHADOW_OFFSET_X = 14;
            STAGE_BALL_SHADOW_OFFSET_Y = 13;
            STAGE_ITEM_ANI_WIDTH = 28;
            STAGE_ITEM_ANI_HEIGHT = 28;
            
            STAGE_INFO_HEIGHT = 100;
            STAGE_INFO_TOP_OFFSET = 50;
            STAGE_SCORE_SUM_X = 20;
            STAGE_SCORE_SUM_NUM_X = 140;
            STAGE_SCORE_SUM_Y_OFFSET = 46;
            STAGE_TIME_SUM_Y_OFFSET = 22;
            STAGE_TXT_STAGE_Y_OFFSET = 24;
            
            STAGE_PASS_INFO_X = 66;
            STAGE_PASS_INFO_Y_OFFSET = 6;
            // Integer expression, 80 / 2 = 40.
            STAGE_TXT_STAGE_X = 80 / 2;
            STAGE_TXT_STAGE_NUM_X = 126;
            STAGE_TXT_SEP_SPACE = 6;
            STAGE_EXIT_INFO_TOP = 18;

            // Matches the default; only the 480-wide preset changes this value.
            MOTION_REFER_ACC = 600;
        } else if (screen_width == 320) {
            is_Portrait = true;
            // Same eleven-field switch as the 240 branch, this time using the 320-wide tables.
            GameData.STAGE_DATA_GROUND = GameData_320480.STAGE_DATA_GROUND;
            GameData.STAGE_DATA_HOME = GameData_320480.STAGE_DATA_HOME;
            GameData.STAGE_DATA_TARGET = GameData_320480.STAGE_DATA_TARGET;
            GameData.STAGE_DATA_BLOCK_NUM = GameData_320480.STAGE_DATA_BLOCK_NUM;
            GameData.STAGE_DATA_BLOCK_LIST = GameData_320480.STAGE_DATA_BLOCK_LIST;
            GameData.STAGE_DATA_ITEM_NUM = GameData_320480.STAGE_DATA_ITEM_NUM;
            GameData.STAGE_DATA_ITEM_LIST = GameData_320480.STAGE_DATA_ITEM_LIST;
            GameData.STAGE_DATA_RAIL_NUM = GameData_320480.STAGE_DATA_RAIL_NUM;
            GameData.STAGE_DATA_RAIL_LIST = GameData_320480.STAGE_DATA_RAIL_LIST;
            GameData.STAGE_DATA_TRAP_NUM = GameData_320480.STAGE_DATA_TRAP_NUM;
            GameData.STAGE_DATA_TRAP_LIST = GameData_320480.STAGE_DATA_TRAP_LIST;
            // The small font is 16 here, the same as in the 480 preset; only the large font
            // differs (20 vs 32).
            FONT_LARGE = 20;
            FONT_SMALL = 16;
            SIZE_MSGBOX_WIDTH = 300;
            SIZE_MSGBOX_HEIGHT = 250;
            
            GQ2D_A_CMD_MARGIN_SIDE = 12;
            GQ2D_A_CMD_MARGIN_BOTTOM = 24 ;

            CONTINUE_LEFT = 70;
            CONTINUE_CENTER = 170;
            CONTINUE_STAGE_TOP = 160;
            // Gives 160 + 60 = 220, and CONTINUE_TIME_TOP = 220 + 60 = 280.
            CONTINUE_SCORE_TOP = CONTINUE_STAGE_TOP + 60;
            CONTINUE_TIME_TOP = CONTINUE_SCORE_TOP + 60;
            
            GQ2D_A_SELBALL_TXT_BALL_LEFT = 55;
            GQ2D_A_SELBALL_TXT_IMG_LEFT = 255;
            GQ2D_A_SELBALL_TXT_TOP = 160;
            GQ2D_A_SELBALL_TXT_VSPACE = 70;
            
            SETTING_TXT_LEFT = 90;
            SETTING_SET_LEFT = 202;
            SETTING_OFFSET_TOP_SOUND = 50;
            SETTING_OFFSET_TOP_VIB = 100;
            
            STAGE_READY_RING_RADII = 75;
            STAGE_BALL_DIA = 31;
            STAGE_BALL_RADII2_OFFSET = 10;
            STAGE_ITEM_DIA = 17;
            STAGE_TRAP_DIA = 33;
            STAGE_TERMINUS_DIA = 33;
            STAGE_BLOCK_WIDTH = 9;
            STAGE_ACC_SEED = 4;
            
            STAGE_BALL_SHADOW_OFFSET_X = 19;
            STAGE_BALL_SHADOW_OFFSET_Y = 16;
            STAGE_ITEM_ANI_WIDTH = 42;
            STAGE_ITEM_ANI_HEIGHT = 42;
           
            // 216 / 2 + 37 = 108 + 37 = 145.
            STAGE_INFO_HEIGHT = 216 / 2 + 37;
            STAGE_INFO_TOP_OFFSET = 50;
            STAGE_SCORE_SUM_X = 40;
            STAGE_SCORE_SUM_NUM_X = 200;
            STAGE_SCORE_SUM_Y_OFFSET = 72;
            STAGE_TIME_SUM_Y_OFFSET = 30;
            STAGE_TXT_STAGE_Y_OFFSET = 42;
            
            STAGE_PASS_INFO_X = 80;
            STAGE_PASS_INFO_Y_OFFSET = 12;
            // 160 / 2 = 80; the next line gives 320 / 2 = 160.
            STAGE_TXT_STAGE_X = 160 / 2;
            STAGE_TXT_STAGE_NUM_X = 320 / 2;
            STAGE_TXT_SEP_SPACE = 6;
            STAGE_EXIT_INFO_TOP = 22;
            
            MOTION_REFER_ACC = 600;
        }
        else if (screen_width == 480) {
            // Width 480 is the only preset that marks the screen as not portrait.
            is_Portrait = false;
            GameData.STAGE_DATA_GROUND = GameData_480800.STAGE_DATA_GROUND;
            GameData.STAGE_DATA_HOME = GameData_480800.STAGE_DATA_HOME;
            GameData.STAGE_DATA_TARGET = GameData_480800.STAGE_DATA_TARGET;
            GameData.STAGE_DATA_BLOCK_NUM = GameData_480800.STAGE_DATA_BLOCK_NUM;
            GameData.STAGE_DATA_BLOCK_LIST = GameData_480800.STAGE_DATA_BLOCK_LIST;
            GameData.STAGE_DATA_ITEM_NUM = GameData_480800.STAGE_DATA_ITEM_NUM;
            GameData.STAGE_DATA_ITEM_LIST = GameData_480800.STAGE_DATA_ITEM_LIST;
            GameData.STAGE_DATA_RAIL_NUM = GameData_480800.STAGE_DATA_RAIL_NUM;
            GameData.STAGE_DATA_RAIL_LIST = GameData_480800.STAGE_DATA_RAIL_LIST;
            GameData.STAGE_DATA_TRAP_NUM = GameData_480800.STAGE_DATA_TRAP_NUM;
            GameData.STAGE_DATA_TRAP_LIST = GameData_480800.STAGE_DATA_TRAP_LIST;
            FONT_LARGE = 32;
            FONT_SMALL = 16;
            SIZE_MSGBOX_WIDTH = 460;
            SIZE_MSGBOX_HEIGHT = 280;
            
            GQ2D_A_CMD_MARGIN_SIDE = 10;
            GQ2D_A_CMD_MARGIN_BOTTOM = 40 ;

            CONTINUE_LEFT = 80;
            CONTINUE_CENTER = 290;
            CONTINUE_STAGE_TOP = 325;
            // Gives 325 + 55 = 380 and then 435, the same as the field defaults.
            CONTINUE_SCORE_TOP = CONTINUE_STAGE_TOP + 55;
            CONTINUE_TIME_TOP = CONTINUE_SCORE_TOP + 55;
            
            GQ2D_A_SELBALL_TXT_BALL_LEFT = 55;
            GQ2D_A_SELBALL_TXT_IMG_LEFT = 370;
            GQ2D_A_SELBALL_TXT_TOP = 360;
            GQ2D_A_SELBALL_TXT_VSPACE = 90;
             
            SETTING_TXT_LEFT = 100;
            SETTING_SET_LEFT = 300;
            SETTING_OFFSET_TOP_SOUND = 55;
            SETTING_OFFSET_TOP_VIB = 160;
            
            STAGE_READY_RING_RADII = 75;
            STAGE_BALL_DIA = 59;
            STAGE_BALL_RADII2_OFFSET = 20;
            STAGE_ITEM_DIA = 33;
            // The trap diameter grows to 65 here, compared with 25 and 33 in the smaller presets.
            STAGE_TRAP_DIA = 65;
            STAGE_TERMINUS_DIA = 67;
            STAGE_BLOCK_WIDTH = 15;
            STAGE_ACC_SEED = 12;
            
            STAGE_BALL_SHADOW_OFFSET_X = 35;
            STAGE_BALL_SHADOW_OFFSET_Y = 31;
            STAGE_ITEM_ANI_WIDTH = 61;
            STAGE_ITEM_ANI_HEIGHT = 61;
            
            STAGE_INFO_HEIGHT = 261;
            STAGE_INFO_TOP_OFFSET = 26;
            STAGE_SCORE_SUM_X = 60;
            STAGE_SCORE_SUM_NUM_X = 310;
            // The score and time offsets (85 and 51) differ from the defaults (74 and 40), unlike
            // most values in this branch.
            STAGE_SCORE_SUM_Y_OFFSET = 85;
            STAGE_TIME_SUM_Y_OFFSET = 51;
            STAGE_TXT_STAGE_Y_OFFSET = 39;
            
            STAGE_PASS_INFO_X = 180;
            STAGE_PASS_INFO_Y_OFFSET = 3;
            STAGE_TXT_STAGE_X = 100;
            STAGE_TXT_STAGE_NUM_X = 220;
            STAGE_TXT_SEP_SPACE = 10;
            STAGE_EXIT_INFO_TOP = 40;

            // Eight times the 600 used by the default and by the two smaller presets.
            MOTION_REFER_ACC = 4800;
        }
    }
}
