package za.co.immedia.android.analytics;

public final class R {
    private R() {}

    public static final class attr {

        private attr() {}

        public static final int buttonSize = 2130968717;
        public static final int circleCrop = 2130968833;
        public static final int colorScheme = 2130968873;
        public static final int font = 2130969091;
        public static final int fontProviderAuthority = 2130969093;
        public static final int fontProviderCerts = 2130969094;
        public static final int fontProviderFetchStrategy = 2130969095;
        public static final int fontProviderFetchTimeout = 2130969096;
        public static final int fontProviderPackage = 2130969097;
        public static final int fontProviderQuery = 2130969098;
        public static final int fontStyle = 2130969100;
        public static final int fontWeight = 2130969102;
        public static final int imageAspectRatio = 2130969146;
        public static final int imageAspectRatioAdjust = 2130969147;
        public static final int scopeUris = 2130969549;
    }
    public static final class bool {

        private bool() {}

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }
    public static final class color {

        private color() {}

        public static final int common_google_signin_btn_text_dark = 2131099883;
        public static final int common_google_signin_btn_text_dark_default = 2131099884;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099885;
        public static final int common_google_signin_btn_text_dark_focused = 2131099886;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099887;
        public static final int common_google_signin_btn_text_light = 2131099888;
        public static final int common_google_signin_btn_text_light_default = 2131099889;
        public static final int common_google_signin_btn_text_light_disabled = 2131099890;
        public static final int common_google_signin_btn_text_light_focused = 2131099891;
        public static final int common_google_signin_btn_text_light_pressed = 2131099892;
        public static final int common_google_signin_btn_tint = 2131099893;
        public static final int notification_action_color_filter = 2131100108;
        public static final int notification_icon_bg_color = 2131100109;
        public static final int notification_material_background_media_default_color = 2131100110;
        public static final int primary_text_default_material_dark = 2131100142;
        public static final int ripple_material_light = 2131100153;
        public static final int secondary_text_default_material_dark = 2131100157;
        public static final int secondary_text_default_material_light = 2131100158;
    }
    public static final class dimen {

        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 2131165319;
        public static final int compat_button_inset_vertical_material = 2131165320;
        public static final int compat_button_padding_horizontal_material = 2131165321;
        public static final int compat_button_padding_vertical_material = 2131165322;
        public static final int compat_control_corner_material = 2131165323;
        public static final int notification_action_icon_size = 2131165758;
        public static final int notification_action_text_size = 2131165759;
        public static final int notification_big_circle_margin = 2131165760;
        public static final int notification_content_margin_start = 2131165761;
        public static final int notification_large_icon_height = 2131165762;
        public static final int notification_large_icon_width = 2131165763;
        public static final int notification_main_column_padding_top = 2131165764;
        public static final int notification_media_narrow_margin = 2131165765;
        public static final int notification_right_icon_size = 2131165766;
        public static final int notification_right_side_padding_top = 2131165767;
        public static final int notification_small_icon_background_padding = 2131165768;
        public static final int notification_small_icon_size_as_large = 2131165769;
        public static final int notification_subtext_size = 2131165770;
        public static final int notification_top_pad = 2131165771;
        public static final int notification_top_pad_large_text = 2131165772;
    }
    public static final class drawable {

        private drawable() {}

        public static final int common_full_open_on_phone = 2131230898;
        public static final int common_google_signin_btn_icon_dark = 2131230899;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230900;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230901;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230902;
        public static final int common_google_signin_btn_icon_disabled = 2131230903;
        public static final int common_google_signin_btn_icon_light = 2131230904;
        public static final int common_google_signin_btn_icon_light_focused = 2131230905;
        public static final int common_google_signin_btn_icon_light_normal = 2131230906;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230907;
        public static final int common_google_signin_btn_text_dark = 2131230908;
        public static final int common_google_signin_btn_text_dark_focused = 2131230909;
        public static final int common_google_signin_btn_text_dark_normal = 2131230910;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230911;
        public static final int common_google_signin_btn_text_disabled = 2131230912;
        public static final int common_google_signin_btn_text_light = 2131230913;
        public static final int common_google_signin_btn_text_light_focused = 2131230914;
        public static final int common_google_signin_btn_text_light_normal = 2131230915;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230916;
        public static final int googleg_disabled_color_18 = 2131232939;
        public static final int googleg_standard_color_18 = 2131232940;
        public static final int notification_action_background = 2131233304;
        public static final int notification_bg = 2131233305;
        public static final int notification_bg_low = 2131233306;
        public static final int notification_bg_low_normal = 2131233307;
        public static final int notification_bg_low_pressed = 2131233308;
        public static final int notification_bg_normal = 2131233309;
        public static final int notification_bg_normal_pressed = 2131233310;
        public static final int notification_icon_background = 2131233312;
        public static final int notification_template_icon_bg = 2131233313;
        public static final int notification_template_icon_low_bg = 2131233314;
        public static final int notification_tile_bg = 2131233315;
        public static final int notify_panel_notification_icon_bg = 2131233316;
    }
    public static final class id {

        private id() {}

        public static final int action0 = 2131361910;
        public static final int action_container = 2131361921;
        public static final int action_divider = 2131361923;
        public static final int action_image = 2131361924;
        public static final int action_text = 2131361933;
        public static final int actions = 2131361934;
        public static final int adjust_height = 2131361969;
        public static final int adjust_width = 2131361970;
        public static final int async = 2131361986;
        public static final int auto = 2131362020;
        public static final int blocking = 2131362047;
        public static final int cancel_action = 2131362091;
        public static final int chronometer = 2131362134;
        public static final int dark = 2131362198;
        public static final int end_padder = 2131362287;
        public static final int forever = 2131362396;
        public static final int icon = 2131362483;
        public static final int icon_group = 2131362485;
        public static final int icon_only = 2131362487;
        public static final int info = 2131362565;
        public static final int italic = 2131362572;
        public static final int light = 2131362661;
        public static final int line1 = 2131362663;
        public static final int line3 = 2131362664;
        public static final int media_actions = 2131362752;
        public static final int none = 2131362856;
        public static final int normal = 2131362857;
        public static final int notification_background = 2131362859;
        public static final int notification_main_column = 2131362861;
        public static final int notification_main_column_container = 2131362862;
        public static final int right_icon = 2131363071;
        public static final int right_side = 2131363075;
        public static final int standard = 2131363218;
        public static final int status_bar_latest_event_content = 2131363226;
        public static final int text = 2131363314;
        public static final int text2 = 2131363315;
        public static final int time = 2131363368;
        public static final int title = 2131363372;
        public static final int wide = 2131363546;
    }
    public static final class integer {

        private integer() {}

        public static final int cancel_button_image_alpha = 2131427332;
        public static final int google_play_services_version = 2131427341;
        public static final int status_bar_notification_info_maxnum = 2131427374;
    }
    public static final class layout {

        private layout() {}

        public static final int notification_action = 2131558811;
        public static final int notification_action_tombstone = 2131558812;
        public static final int notification_media_action = 2131558813;
        public static final int notification_media_cancel_action = 2131558814;
        public static final int notification_template_big_media = 2131558815;
        public static final int notification_template_big_media_custom = 2131558816;
        public static final int notification_template_big_media_narrow = 2131558817;
        public static final int notification_template_big_media_narrow_custom = 2131558818;
        public static final int notification_template_custom_big = 2131558819;
        public static final int notification_template_icon_group = 2131558820;
        public static final int notification_template_lines_media = 2131558821;
        public static final int notification_template_media = 2131558822;
        public static final int notification_template_media_custom = 2131558823;
        public static final int notification_template_part_chronometer = 2131558824;
        public static final int notification_template_part_time = 2131558825;
    }
    public static final class string {

        private string() {}

        public static final int app_name = 2131886205;
        public static final int common_google_play_services_enable_button = 2131886262;
        public static final int common_google_play_services_enable_text = 2131886263;
        public static final int common_google_play_services_enable_title = 2131886264;
        public static final int common_google_play_services_install_button = 2131886265;
        public static final int common_google_play_services_install_text = 2131886266;
        public static final int common_google_play_services_install_title = 2131886267;
        public static final int common_google_play_services_notification_channel_name = 2131886268;
        public static final int common_google_play_services_notification_ticker = 2131886269;
        public static final int common_google_play_services_unknown_issue = 2131886270;
        public static final int common_google_play_services_unsupported_text = 2131886271;
        public static final int common_google_play_services_update_button = 2131886272;
        public static final int common_google_play_services_update_text = 2131886273;
        public static final int common_google_play_services_update_title = 2131886274;
        public static final int common_google_play_services_updating_text = 2131886275;
        public static final int common_google_play_services_wear_update_text = 2131886276;
        public static final int common_open_on_phone = 2131886277;
        public static final int common_signin_button_text = 2131886278;
        public static final int common_signin_button_text_long = 2131886279;
        public static final int status_bar_notification_info_overflow = 2131886962;
    }
    public static final class style {

        private style() {}

        public static final int TextAppearance_Compat_Notification = 2131952101;
        public static final int TextAppearance_Compat_Notification_Info = 2131952102;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131952103;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952104;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952105;
        public static final int TextAppearance_Compat_Notification_Media = 2131952106;
        public static final int TextAppearance_Compat_Notification_Time = 2131952107;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131952108;
        public static final int TextAppearance_Compat_Notification_Title = 2131952109;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131952110;
        public static final int Widget_Compat_NotificationActionContainer = 2131952398;
        public static final int Widget_Compat_NotificationActionText = 2131952399;
    }
    public static final class styleable {

        private styleable() {}

        public static final int[] FontFamily = { 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969091, 2130969100, 2130969101, 2130969102, 2130969818 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] LoadingImageView = { 2130968833, 2130969146, 2130969147 };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = { 2130968717, 2130968873, 2130969549 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
