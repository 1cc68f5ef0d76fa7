package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] FontFamily = {
                R.attr.fontProviderAuthority,
                R.attr.fontProviderCerts,
                R.attr.fontProviderFetchStrategy,
                R.attr.fontProviderFetchTimeout,
                R.attr.fontProviderPackage,
                R.attr.fontProviderQuery
        };
        public static final int[] FontFamilyFont = {
                android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
                android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
                R.attr.font, R.attr.fontStyle, 2130903306, R.attr.fontWeight,
                2130903793
        };

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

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

        private styleable() {
        }
    }

    public static final class attr {
        public static final int font = 2130903297;
        public static final int fontProviderAuthority = 2130903299;
        public static final int fontProviderCerts = 2130903300;
        public static final int fontProviderFetchStrategy = 2130903301;
        public static final int fontProviderFetchTimeout = 2130903302;
        public static final int fontProviderPackage = 2130903303;
        public static final int fontProviderQuery = 2130903304;
        public static final int fontStyle = 2130903305;
        public static final int fontWeight = 2130903307;

        private attr() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification_Title = 2131820873;
        public static final int TextAppearance_Compat_Notification = 2131820865;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820868;
        public static final int TextAppearance_Compat_Notification_Time = 2131820871;
        public static final int TextAppearance_Compat_Notification_Info = 2131820866;
        public static final int Widget_Compat_NotificationActionContainer = 2131821042;
        public static final int Widget_Compat_NotificationActionText = 2131821043;

        private style() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755361;

        private string() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296270;

        private integer() {
        }
    }

    public static final class id {
        public static final int chronometer = 2131230814;
        public static final int action_divider = 2131230743;
        public static final int right_side = 2131231505;
        public static final int icon = 2131230935;
        public static final int info = 2131231062;
        public static final int blocking = 2131230789;
        public static final int notification_background = 2131231306;
        public static final int action_image = 2131230744;
        public static final int title = 2131231597;
        public static final int notification_main_column_container = 2131231311;
        public static final int time = 2131231596;
        public static final int line3 = 2131231265;
        public static final int icon_group = 2131230936;
        public static final int forever = 2131230918;
        public static final int action_text = 2131230750;
        public static final int notification_main_column = 2131231310;
        public static final int italic = 2131231064;
        public static final int right_icon = 2131231502;
        public static final int action_container = 2131230741;
        public static final int text2 = 2131231584;
        public static final int line1 = 2131231264;
        public static final int text = 2131231582;
        public static final int async = 2131230768;
        public static final int normal = 2131231305;
        public static final int actions = 2131230751;
        public static final int dataBinding;

        // Assigned in a static block so the value is not inlined as a compile-time constant
        static {
            dataBinding = 2131230837;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int notification_template_part_chronometer = 2131427560;
        public static final int notification_template_custom_big = 2131427555;
        public static final int notification_template_icon_group = 2131427556;
        public static final int notification_action_tombstone = 2131427548;
        public static final int notification_template_part_time = 2131427561;
        public static final int notification_action = 2131427547;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int notification_tile_bg = 2131165434;
        public static final int notification_bg_low_normal = 2131165427;
        public static final int notification_icon_background = 2131165431;
        public static final int notification_bg_low = 2131165426;
        public static final int notify_panel_notification_icon_bg = 2131165435;
        public static final int notification_bg_low_pressed = 2131165428;
        public static final int notification_action_background = 2131165424;
        public static final int notification_bg_normal = 2131165429;
        public static final int notification_template_icon_low_bg = 2131165433;
        public static final int notification_bg = 2131165425;
        public static final int notification_bg_normal_pressed = 2131165430;
        public static final int notification_template_icon_bg = 2131165432;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int notification_action_text_size = 2131099907;
        public static final int notification_content_margin_start = 2131099909;
        public static final int notification_right_icon_size = 2131099914;
        public static final int notification_media_narrow_margin = 2131099913;
        public static final int compat_button_inset_vertical_material = 2131099756;
        public static final int notification_large_icon_width = 2131099911;
        public static final int compat_button_inset_horizontal_material = 2131099755;
        public static final int notification_top_pad_large_text = 2131099920;
        public static final int notification_big_circle_margin = 2131099908;
        public static final int compat_control_corner_material = 2131099759;
        public static final int notification_right_side_padding_top = 2131099915;
        public static final int notification_large_icon_height = 2131099910;
        public static final int compat_button_padding_horizontal_material = 2131099757;
        public static final int notification_small_icon_size_as_large = 2131099917;
        public static final int notification_top_pad = 2131099919;
        public static final int compat_button_padding_vertical_material = 2131099758;
        public static final int notification_action_icon_size = 2131099906;
        public static final int notification_small_icon_background_padding = 2131099916;
        public static final int notification_main_column_padding_top = 2131099912;
        public static final int notification_subtext_size = 2131099918;

        private dimen() {
        }
    }

    public static final class color {
        public static final int secondary_text_default_material_light = 2131034311;
        public static final int ripple_material_light = 2131034308;
        public static final int notification_icon_bg_color = 2131034289;
        public static final int notification_action_color_filter = 2131034288;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }
}
