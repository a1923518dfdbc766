package com.telrira.blackjack;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
        public static final int wrapping=0x7f040002;
        public static final int wrapping_right=0x7f040003;
        public static final int editor_margin_top_01=0x7f040004;
        public static final int editor_padding_left=0x7f040005;
        public static final int editor_padding_right=0x7f040006;
        public static final int editor_padding_top=0x7f040007;
        public static final int editor_padding_bottom=0x7f040008;
        public static final int tip_margin_top=0x7f040009;
        public static final int tip_margin_bottom=0x7f04000a;
        public static final int text_size_a=0x7f04000b;
        public static final int text_size_b=0x7f04000c;
        public static final int text_size_c=0x7f04000d;
        public static final int text_size_d=0x7f04000e;
        public static final int button_padding_left=0x7f04000f;
        public static final int button_padding_right=0x7f040010;
        public static final int button_padding_top=0x7f040011;
        public static final int button_padding_bottom=0x7f040012;
        public static final int button_margin_top_02=0x7f040013;
        public static final int button_margin_left_01=0x7f040014;
        public static final int button_margin_3=0x7f040015;
        public static final int button_margin_left=0x7f040016;
        public static final int button_margin_right_01=0x7f040017;
    }
    public static final class drawable {
        public static final int beijing=0x7f020000;
        public static final int btn_close=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int mobile=0x7f020003;
        public static final int orange01_3dp_corners=0x7f020004;
        public static final int orange02_3dp_corners=0x7f020005;
        public static final int orange03_3dp_corners=0x7f020006;
        public static final int orange04_3dp_corners=0x7f020007;
        public static final int orange05_3dp_corners=0x7f020008;
        public static final int orange_cyan_01_none=0x7f020009;
        public static final int orange_cyan_none=0x7f02000a;
        public static final int password=0x7f02000b;
        public static final int ui_ad=0x7f02000c;
        public static final int white01_7dp_corners=0x7f02000d;
        public static final int white02_7dp_corners=0x7f02000e;
        public static final int white03_20dp_corners=0x7f02000f;
        public static final int white_none=0x7f020010;
    }
    public static final class id {
        public static final int loading=0x7f090000;
        public static final int progress_bar=0x7f090001;
        public static final int login_layout=0x7f090002;
        public static final int loginMobileEditor=0x7f090003;
        public static final int loginPasswordEditor=0x7f090004;
        public static final int loginCommitButton=0x7f090005;
        public static final int loginErrorTip=0x7f090006;
        public static final int registerMobileEditor=0x7f090007;
        public static final int registerGetValidationCode=0x7f090008;
        public static final int registerValidationCodeEditor=0x7f090009;
        public static final int registerNextButton=0x7f09000a;
        public static final int registerErrorTip=0x7f09000b;
        public static final int passwordEditor=0x7f09000c;
        public static final int passwordAgainEditor=0x7f09000d;
        public static final int passwordCommitButton=0x7f09000e;
        public static final int passwordErrorTip=0x7f09000f;
        public static final int protocol_layout=0x7f090010;
        public static final int protocol_sv=0x7f090011;
        public static final int userProtocolNext=0x7f090012;
        public static final int protocol_tv=0x7f090013;
        public static final int userProtocolBack=0x7f090014;
        public static final int image_ad=0x7f090015;
        public static final int image_close=0x7f090016;
        public static final int username=0x7f090017;
        public static final int password=0x7f090019;
        public static final int txt_username=0x7f090018;
        public static final int txt_password=0x7f09001a;
        public static final int tips=0x7f09001b;
        public static final int action_settings=0x7f09001c;
    }
    public static final class layout {
        public static final int activity_welcome=0x7f030000;
        public static final int bplay_activity_login=0x7f030001;
        public static final int bplay_activity_register=0x7f030002;
        public static final int bplay_activity_register_password=0x7f030003;
        public static final int bplay_activity_user_protocol=0x7f030004;
        public static final int plugin_ads=0x7f030005;
        public static final int plugin_login=0x7f030006;
    }
    public static final class string {
        public static final int hello_world=0x7f050017;
        public static final int plugin_login=0x7f050003;
        public static final int app_name=0x7f050015;
        public static final int action_settings=0x7f050016;
        public static final int login=0x7f050018;
        public static final int mobile=0x7f050019;
        public static final int mobile02=0x7f05001a;
        public static final int password=0x7f05001b;
        public static final int password_01=0x7f05001c;
        public static final int register=0x7f05001d;
        public static final int mobile_validation_code=0x7f05001e;
        public static final int get_mobile_validation_code=0x7f05001f;
        public static final int back=0x7f050020;
        public static final int next=0x7f050021;
        public static final int password_again=0x7f050022;
        public static final int enter_a_6_20_character=0x7f050023;
        public static final int password_again_01=0x7f050024;
        public static final int please_enter_your_password_again=0x7f050025;
        public static final int commit=0x7f050026;
        public static final int user_protocol=0x7f050027;
        public static final int agree=0x7f050028;
        public static final int get_verify_again_tip=0x7f050029;
        public static final int protocol_default_contract=0x7f05002a;
        public static final int phone_exist_tip=0x7f05002b;
        public static final int phone_not_exist_tip=0x7f05002c;
        public static final int msg_code_error=0x7f05002d;
        public static final int msg_password_invalid=0x7f05002e;
        public static final int phone_not_be_empty_tip=0x7f05002f;
        public static final int please_enter_the_correct_phone_number=0x7f050030;
        public static final int network_offline_tip=0x7f050032;
        public static final int unknown_error=0x7f050031;
        public static final int password_can_not_be_empty=0x7f050033;
        public static final int please_enter_a_6_20_character=0x7f050034;
        public static final int two_password_is_not_the_same_tip=0x7f050035;
        public static final int please_register_first_tip=0x7f050036;
        public static final int phone_not_regist_tip=0x7f050038;
        public static final int msg_password_error=0x7f050039;
        public static final int username_or_password_is_blank_tip=0x7f050037;
        public static final int plugin_accountSwitch=0x7f050011;
        public static final int plugin_logout=0x7f050012;
        public static final int plugin_submitLoginGameRole=0x7f050013;
        public static final int plugin_tips=0x7f050014;
        public static final int plugin_login_title=0x7f050000;
        public static final int plugin_login_account=0x7f050001;
        public static final int plugin_login_password=0x7f050002;
        public static final int plugin_cancel=0x7f050004;
        public static final int plugin_pay_content=0x7f050005;
        public static final int plugin_pay=0x7f050006;
        public static final int plugin_rank=0x7f050007;
        public static final int plugin_center=0x7f050009;
        public static final int plugin_achievement=0x7f050008;
        public static final int plugin_showTool=0x7f05000a;
        public static final int plugin_hideTool=0x7f05000b;
        public static final int plugin_realNameRegister=0x7f05000c;
        public static final int plugin_antiAddictionQuery=0x7f05000d;
        public static final int plugin_exit=0x7f05000e;
        public static final int plugin_pause=0x7f05000f;
        public static final int plugin_sure=0x7f050010;
    }
    public static final class color {
        public static final int white=0x7f070000;
        public static final int white01=0x7f070001;
        public static final int white02=0x7f070002;
        public static final int white03=0x7f070003;
        public static final int yellow=0x7f070004;
        public static final int blue006=0x7f070005;
        public static final int blue007=0x7f070006;
        public static final int blue008=0x7f070007;
        public static final int a003=0x7f070008;
        public static final int button01=0x7f070009;
        public static final int button02=0x7f07000a;
        public static final int button03=0x7f07000b;
        public static final int white04=0x7f07000c;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int error_tip_style=0x7f060002;
        public static final int page_wrapping_style=0x7f060003;
        public static final int page_title_style=0x7f060004;
        public static final int linear_layout_style=0x7f060005;
        public static final int editor_parent_style_01=0x7f060006;
        public static final int editor_parent_style_02=0x7f060007;
        public static final int edit_label_style_01=0x7f060008;
        public static final int edit_layout_style=0x7f060009;
        public static final int edit_editor_style=0x7f06000a;
        public static final int edit_editor_0_number_style=0x7f06000b;
        public static final int edit_editor_1_number_style_01=0x7f06000c;
        public static final int edit_editor_2_number_style=0x7f06000d;
        public static final int edit_editor_5_number_style=0x7f06000e;
        public static final int edit_editor_4_number_style=0x7f060011;
        public static final int edit_editor_0_style=0x7f06000f;
        public static final int edit_editor_2_style=0x7f060010;
        public static final int edit_editor_5_style=0x7f060012;
        public static final int edit_editor_style_01=0x7f060013;
        public static final int edit_editor_style_03=0x7f060014;
        public static final int page_button_cyan_style_02=0x7f060015;
        public static final int page_button_cyan_style_03=0x7f060016;
        public static final int page_button_cyan_style_04=0x7f060017;
        public static final int page_button_cyan_style_05=0x7f060018;
        public static final int page_button_cyan_style_06=0x7f060019;
        public static final int page_button_style_02=0x7f06001a;
        public static final int page_button_style_03=0x7f06001b;
        public static final int page_button_style_04=0x7f06001c;
        public static final int page_button_style_05=0x7f06001d;
        public static final int page_button_style_06=0x7f06001e;
    }
}
