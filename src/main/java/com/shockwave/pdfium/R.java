package com.shockwave.pdfium;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130969076;
        public static final int fontProviderAuthority = 2130969078;
        public static final int fontProviderCerts = 2130969079;
        public static final int fontProviderFetchStrategy = 2130969080;
        public static final int fontProviderFetchTimeout = 2130969081;
        public static final int fontProviderPackage = 2130969082;
        public static final int fontProviderQuery = 2130969083;
        public static final int fontStyle = 2130969085;
        public static final int fontWeight = 2130969087;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100321;
        public static final int notification_icon_bg_color = 2131100323;
        public static final int notification_material_background_media_default_color = 2131100324;
        public static final int primary_text_default_material_dark = 2131100342;
        public static final int ripple_material_light = 2131100355;
        public static final int secondary_text_default_material_dark = 2131100360;
        public static final int secondary_text_default_material_light = 2131100361;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165348;
        public static final int compat_button_inset_vertical_material = 2131165349;
        public static final int compat_button_padding_horizontal_material = 2131165350;
        public static final int compat_button_padding_vertical_material = 2131165351;
        public static final int compat_control_corner_material = 2131165352;
        public static final int notification_action_icon_size = 2131165932;
        public static final int notification_action_text_size = 2131165933;
        public static final int notification_big_circle_margin = 2131165934;
        public static final int notification_content_margin_start = 2131165935;
        public static final int notification_large_icon_height = 2131165936;
        public static final int notification_large_icon_width = 2131165937;
        public static final int notification_main_column_padding_top = 2131165938;
        public static final int notification_media_narrow_margin = 2131165939;
        public static final int notification_right_icon_size = 2131165940;
        public static final int notification_right_side_padding_top = 2131165941;
        public static final int notification_small_icon_background_padding = 2131165942;
        public static final int notification_small_icon_size_as_large = 2131165943;
        public static final int notification_subtext_size = 2131165944;
        public static final int notification_top_pad = 2131165945;
        public static final int notification_top_pad_large_text = 2131165946;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231301;
        public static final int notification_bg = 2131231302;
        public static final int notification_bg_low = 2131231303;
        public static final int notification_bg_low_normal = 2131231304;
        public static final int notification_bg_low_pressed = 2131231305;
        public static final int notification_bg_normal = 2131231306;
        public static final int notification_bg_normal_pressed = 2131231307;
        public static final int notification_icon_background = 2131231308;
        public static final int notification_template_icon_bg = 2131231309;
        public static final int notification_template_icon_low_bg = 2131231310;
        public static final int notification_tile_bg = 2131231311;
        public static final int notify_panel_notification_icon_bg = 2131231312;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296308;
        public static final int action_container = 2131296324;
        public static final int action_divider = 2131296326;
        public static final int action_image = 2131296328;
        public static final int action_text = 2131296337;
        public static final int actions = 2131296338;
        public static final int async = 2131296383;
        public static final int blocking = 2131296409;
        public static final int cancel_action = 2131296459;
        public static final int chronometer = 2131296490;
        public static final int end_padder = 2131296638;
        public static final int forever = 2131296726;
        public static final int icon = 2131296767;
        public static final int icon_group = 2131296768;
        public static final int info = 2131296787;
        public static final int italic = 2131296804;
        public static final int line1 = 2131296841;
        public static final int line3 = 2131296842;
        public static final int media_actions = 2131296895;
        public static final int normal = 2131296975;
        public static final int notification_background = 2131296979;
        public static final int notification_main_column = 2131296980;
        public static final int notification_main_column_container = 2131296981;
        public static final int right_icon = 2131297069;
        public static final int right_side = 2131297070;
        public static final int status_bar_latest_event_content = 2131297198;
        public static final int text = 2131297259;
        public static final int text2 = 2131297260;
        public static final int time = 2131297292;
        public static final int title = 2131297294;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361857;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493116;
        public static final int notification_action_tombstone = 2131493117;
        public static final int notification_media_action = 2131493118;
        public static final int notification_media_cancel_action = 2131493119;
        public static final int notification_template_big_media = 2131493120;
        public static final int notification_template_big_media_custom = 2131493121;
        public static final int notification_template_big_media_narrow = 2131493122;
        public static final int notification_template_big_media_narrow_custom = 2131493123;
        public static final int notification_template_custom_big = 2131493124;
        public static final int notification_template_icon_group = 2131493125;
        public static final int notification_template_lines_media = 2131493126;
        public static final int notification_template_media = 2131493127;
        public static final int notification_template_media_custom = 2131493128;
        public static final int notification_template_part_chronometer = 2131493129;
        public static final int notification_template_part_time = 2131493130;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131886804;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131952165;
        public static final int TextAppearance_Compat_Notification_Info = 2131952166;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131952167;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952168;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952169;
        public static final int TextAppearance_Compat_Notification_Media = 2131952170;
        public static final int TextAppearance_Compat_Notification_Time = 2131952171;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131952172;
        public static final int TextAppearance_Compat_Notification_Title = 2131952173;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131952174;
        public static final int Widget_Compat_NotificationActionContainer = 2131952538;
        public static final int Widget_Compat_NotificationActionText = 2131952539;

        private style() {
        }
    }

    public static final class styleable {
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
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamily = {
                2130969078, 2130969079, 2130969080, 2130969081,
                2130969082, 2130969083, 2130969084
        };
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130969076,
                2130969085, 2130969086, 2130969087, 2130969826
        };

        private styleable() {
        }
    }
}
