package com.gt.game.ballanceball;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int game_menu=0x7f050001;
        public static final int main_menu=0x7f050000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int link_320x480=0x7f020001;
        public static final int link_320x480_jp=0x7f020002;
        public static final int link_480x800=0x7f020003;
        public static final int link_480x800_jp=0x7f020004;
        public static final int logo240x320=0x7f020005;
    }
    public static final class id {
        public static final int gameview=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int fail=0x7f040000;
        public static final int hit=0x7f040001;
        public static final int item=0x7f040002;
        public static final int succeed=0x7f040003;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int ask_exit=0x7f060021;
        public static final int ask_resume=0x7f060022;
        public static final int back=0x7f060002;
        public static final int buy_ball_failed=0x7f06002c;
        public static final int buy_ball_prompt=0x7f060029;
        public static final int buy_ball_sending=0x7f06002a;
        public static final int buy_ball_sucess=0x7f06002b;
        public static final int cancel=0x7f060003;
        public static final int cur_level=0x7f060011;
        public static final int edition=0x7f060024;
        public static final int exit=0x7f060009;
        public static final int exit_game=0x7f060020;
        public static final int exit_save_failed=0x7f060035;
        public static final int exit_save_game=0x7f060032;
        public static final int exit_save_sending=0x7f060033;
        public static final int exit_save_sucess=0x7f060034;
        public static final int exit_up_score=0x7f060036;
        public static final int hard=0x7f060010;
        public static final int help=0x7f06000a;
        public static final int help1=0x7f060025;
        public static final int help2=0x7f060026;
        public static final int help3=0x7f060027;
        public static final int help4=0x7f060028;
        public static final int iron=0x7f06000f;
        public static final int level=0x7f06001c;
        public static final int lose1=0x7f060038;
        public static final int lose2=0x7f060039;
        public static final int menu=0x7f060023;
        public static final int minute=0x7f060013;
        public static final int more=0x7f060008;
        public static final int more_fun=0x7f060016;
        public static final int no=0x7f060007;
        public static final int normal=0x7f06000e;
        public static final int off=0x7f06001a;
        public static final int ok=0x7f060001;
        public static final int on=0x7f060019;
        public static final int pass_up_score=0x7f060037;
        public static final int plastic=0x7f06000b;
        public static final int restart=0x7f060005;
        public static final int resume=0x7f060004;
        public static final int score=0x7f060015;
        public static final int second=0x7f060014;
        public static final int separator=0x7f06001f;
        public static final int simple=0x7f06000c;
        public static final int sound=0x7f060017;
        public static final int time=0x7f060012;
        public static final int total_score=0x7f06001d;
        public static final int total_time=0x7f06001e;
        public static final int up_score_failed=0x7f060030;
        public static final int up_score_prompt=0x7f06002d;
        public static final int up_score_sending=0x7f06002e;
        public static final int up_score_sucess=0x7f06002f;
        public static final int update_info=0x7f060031;
        public static final int vibrate=0x7f060018;
        public static final int win=0x7f06001b;
        public static final int wooden=0x7f06000d;
        public static final int yes=0x7f060006;
    }
}
