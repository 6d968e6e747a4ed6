package com.wt.sdk;

public final class R {
    public static final class dimen {
        public static final int padding_large=0x7f090015;
        public static final int padding_medium=0x7f090014;
        public static final int padding_small=0x7f090013;
    }
    public static final class drawable {
        public static final int facebook_button=0x7f020031;
        public static final int funmboi_sdk_anonymous=0x7f020032;
        public static final int dalmelia=0x7f020033;
        public static final int dalmelia_sdk_binding=0x7f020034;
        public static final int dalmelia_sdk_cancel=0x7f020035;
        public static final int dalmelia_sdk_dalmelia=0x7f020036;
        public static final int dalmelia_sdk_login=0x7f020037;
        public static final int dalmelia_sdk_logout=0x7f020038;
        public static final int dalmelia_sdk_register=0x7f020039;
        public static final int dalmelia_sdk_submit=0x7f02003a;
        public static final int dalmelia_sdk_ui=0x7f02003b;
        public static final int gamexdd_back_icon=0x7f02003c;
        public static final int gamexdd_check=0x7f02003d;
        public static final int gamexdd_close=0x7f02003e;
        public static final int gamexdd_email=0x7f02003f;
        public static final int gamexdd_facebook=0x7f020040;
        public static final int gamexdd_google=0x7f020041;
        public static final int gamexdd_lock=0x7f020042;
        public static final int gamexdd_login=0x7f020043;
        public static final int gamexdd_logo=0x7f020044;
        public static final int gamexdd_main_bg=0x7f020045;
        public static final int gamexdd_main_logo=0x7f020046;
        public static final int gamexdd_point=0x7f020047;
        public static final int ic_action_search=0x7f020048;
        public static final int ic_email=0x7f020049;
        public static final int ic_floatball=0x7f02004a;
        public static final int ic_launcher=0x7f02004b;
        public static final int ic_weibo=0x7f020050;
        public static final int ic_weixin=0x7f020051;
        public static final int login_window=0x7f020053;
        public static final int logo=0x7f020054;
        public static final int underline=0x7f020060;
    }
    public static final class id {
        public static final int button1=0x7f050029;
        public static final int button2=0x7f05002a;
        public static final int button3=0x7f05002b;
        public static final int button4=0x7f05002c;
        public static final int button5=0x7f05002d;
        public static final int button6=0x7f05002e;
        public static final int dalmelia_account_login_btnCancel=0x7f05003b;
        public static final int dalmelia_account_login_btnLogin=0x7f05003a;
        public static final int dalmelia_account_login_labAccount=0x7f050036;
        public static final int dalmelia_account_login_labPassword=0x7f050038;
        public static final int dalmelia_account_login_txtAccount=0x7f050037;
        public static final int dalmelia_account_login_txtPassword=0x7f050039;
        public static final int dalmelia_account_main_btnAnonymous=0x7f05003d;
        public static final int dalmelia_account_main_btnBinding=0x7f050040;
        public static final int dalmelia_account_main_btnFacebook=0x7f050042;
        public static final int dalmelia_account_main_btnLogin=0x7f05003e;
        public static final int dalmelia_account_main_btnLogout=0x7f050041;
        public static final int dalmelia_account_main_btnRegister=0x7f05003f;
        public static final int dalmelia_account_main_txtUserID=0x7f05003c;
        public static final int dalmelia_account_register_btnCancel=0x7f05004a;
        public static final int dalmelia_account_register_btnRegister=0x7f050049;
        public static final int dalmelia_account_register_labAccount=0x7f050043;
        public static final int dalmelia_account_register_labPassword=0x7f050045;
        public static final int dalmelia_account_register_labPassword2=0x7f050047;
        public static final int dalmelia_account_register_txtAccount=0x7f050044;
        public static final int dalmelia_account_register_txtPassword1=0x7f050046;
        public static final int dalmelia_account_register_txtPassword2=0x7f050048;
        public static final int dalmelia_sdk_webview=0x7f05004c;
        public static final int dalmelia_sdk_webview_btn_close=0x7f05004b;
        public static final int game_bindinfo_btnGoBinding=0x7f050051;
        public static final int game_bindinfo_btnNext=0x7f050050;
        public static final int game_bindinfo_info=0x7f05004f;
        public static final int game_binding_btnLogin=0x7f050055;
        public static final int game_binding_btnUserCheck=0x7f050057;
        public static final int game_binding_txtEmail=0x7f050052;
        public static final int game_binding_txtPassword1=0x7f050053;
        public static final int game_binding_txtPassword2=0x7f050054;
        public static final int game_binding_user_check=0x7f050056;
        public static final int game_forget_btnModify=0x7f05005c;
        public static final int game_forget_btnSMS=0x7f05005a;
        public static final int game_forget_txtEmail=0x7f050058;
        public static final int game_forget_txtPassword1=0x7f050059;
        public static final int game_forget_txtPassword2=0x7f05005b;
        public static final int game_login_back=0x7f05004e;
        public static final int game_login_btnCustomer=0x7f050064;
        public static final int game_login_btnGoForget=0x7f050061;
        public static final int game_login_btnGoLogin=0x7f05005d;
        public static final int game_login_btnGoModify=0x7f050063;
        public static final int game_login_btnGoRegister=0x7f05005e;
        public static final int game_login_btnLogin=0x7f050062;
        public static final int game_login_txtEmail=0x7f05005f;
        public static final int game_login_txtPassword=0x7f050060;
        public static final int game_main_btnFacebook=0x7f050066;
        public static final int game_main_btnGoogle=0x7f050067;
        public static final int game_main_btnLogin=0x7f05006a;
        public static final int game_main_btnQuick=0x7f050065;
        public static final int game_main_btnUserCheck=0x7f050069;
        public static final int game_main_user_check=0x7f050068;
        public static final int game_modify_btnModify=0x7f05006e;
        public static final int game_modify_txtEmail=0x7f05006b;
        public static final int game_modify_txtPassword1=0x7f05006c;
        public static final int game_modify_txtPassword2=0x7f05006d;
        public static final int game_register_btnGoLogin=0x7f05006f;
        public static final int game_register_btnRegister=0x7f050073;
        public static final int game_register_btnUserCheck=0x7f050075;
        public static final int game_register_txtEmail=0x7f050070;
        public static final int game_register_txtPassword1=0x7f050071;
        public static final int game_register_txtPassword2=0x7f050072;
        public static final int game_register_user_check=0x7f050074;
        public static final int imglogo=0x7f05004d;
        public static final int menu_settings=0x7f050077;
        public static final int textView1=0x7f050028;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_splash=0x7f030001;
        public static final int dalmelia_account_login_view=0x7f030005;
        public static final int dalmelia_account_login_view2=0x7f030006;
        public static final int dalmelia_account_main_view=0x7f030007;
        public static final int dalmelia_account_main_view2=0x7f030008;
        public static final int dalmelia_account_register_view=0x7f030009;
        public static final int dalmelia_account_register_view2=0x7f03000a;
        public static final int dalmelia_web_view=0x7f03000b;
        public static final int gamexdd_background_view=0x7f03000c;
        public static final int gamexdd_bindinfo_view=0x7f03000d;
        public static final int gamexdd_binding_view=0x7f03000e;
        public static final int gamexdd_forget_view=0x7f03000f;
        public static final int gamexdd_login_view=0x7f030010;
        public static final int gamexdd_main_view=0x7f030011;
        public static final int gamexdd_modify_view=0x7f030012;
        public static final int gamexdd_register_view=0x7f030013;
    }
    public static final class menu {
        public static final int activity_splash=0x7f0b0000;
    }
    public static final class string {
        public static final int app_name=0x7f06003d;
        public static final int facebook_app_id=0x7f060041;
        public static final int hello_world=0x7f06003e;
        public static final int menu_settings=0x7f06003f;
        public static final int title_activity_splash=0x7f060040;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f07001b;
        public static final int AppTheme=0x7f07001a;
    }
}
