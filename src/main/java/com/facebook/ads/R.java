package com.facebook.ads;

public final class R {

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{attr.adSize, attr.adSizes, attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{attr.fontProviderAuthority, attr.fontProviderCerts, attr.fontProviderFetchStrategy, attr.fontProviderFetchTimeout, attr.fontProviderPackage, attr.fontProviderQuery};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, attr.font, attr.fontStyle, attr.fontWeight};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, attr.fastScrollEnabled, attr.fastScrollHorizontalThumbDrawable, attr.fastScrollHorizontalTrackDrawable, attr.fastScrollVerticalThumbDrawable, attr.fastScrollVerticalTrackDrawable, attr.layoutManager, attr.reverseLayout, attr.spanCount, attr.stackFromEnd};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689734;
        public static final int TextAppearance_Compat_Notification_Info = 2131689735;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689736;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689737;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689738;
        public static final int TextAppearance_Compat_Notification_Media = 2131689739;
        public static final int TextAppearance_Compat_Notification_Time = 2131689740;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689741;
        public static final int TextAppearance_Compat_Notification_Title = 2131689742;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689743;
        public static final int Theme_IAPTheme = 2131689781;
        public static final int Widget_Compat_NotificationActionContainer = 2131689862;
        public static final int Widget_Compat_NotificationActionText = 2131689863;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131624004;
        public static final int status_bar_notification_info_overflow = 2131624040;
    }

    public static final class layout {
        public static final int notification_action = 2131361874;
        public static final int notification_action_tombstone = 2131361875;
        public static final int notification_media_action = 2131361876;
        public static final int notification_media_cancel_action = 2131361877;
        public static final int notification_template_big_media = 2131361878;
        public static final int notification_template_big_media_custom = 2131361879;
        public static final int notification_template_big_media_narrow = 2131361880;
        public static final int notification_template_big_media_narrow_custom = 2131361881;
        public static final int notification_template_custom_big = 2131361882;
        public static final int notification_template_icon_group = 2131361883;
        public static final int notification_template_lines_media = 2131361884;
        public static final int notification_template_media = 2131361885;
        public static final int notification_template_media_custom = 2131361886;
        public static final int notification_template_part_chronometer = 2131361887;
        public static final int notification_template_part_time = 2131361888;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296260;
        public static final int google_play_services_version = 2131296263;
        public static final int status_bar_notification_info_maxnum = 2131296266;
    }

    public static final class id {
        public static final int action0 = 2131230728;
        public static final int action_container = 2131230736;
        public static final int action_divider = 2131230738;
        public static final int action_image = 2131230739;
        public static final int action_text = 2131230746;
        public static final int actions = 2131230747;
        public static final int async = 2131230771;
        public static final int auto = 2131230772;
        public static final int blocking = 2131230783;
        public static final int button = 2131230788;
        public static final int button_1 = 2131230790;
        public static final int button_2 = 2131230794;
        public static final int button_3 = 2131230795;
        public static final int cancel_action = 2131230802;
        public static final int center = 2131230808;
        public static final int chronometer = 2131230813;
        public static final int end_padder = 2131230853;
        public static final int forever = 2131230871;
        public static final int icon = 2131230878;
        public static final int icon_group = 2131230879;
        public static final int info = 2131230885;
        public static final int italic = 2131230888;
        public static final int item_touch_helper_previous_elevation = 2131230889;
        public static final int line1 = 2131230899;
        public static final int line3 = 2131230900;
        public static final int media_actions = 2131230918;
        public static final int none = 2131230956;
        public static final int normal = 2131230957;
        public static final int notification_background = 2131230958;
        public static final int notification_main_column = 2131230959;
        public static final int notification_main_column_container = 2131230960;
        public static final int radio = 2131230975;
        public static final int right_icon = 2131230978;
        public static final int right_side = 2131230979;
        public static final int standard = 2131231026;
        public static final int status_bar_latest_event_content = 2131231028;
        public static final int text = 2131231040;
        public static final int text2 = 2131231041;
        public static final int time = 2131231052;
        public static final int title = 2131231053;
        public static final int toolbar = 2131231061;
        public static final int wrap_content = 2131231103;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165386;
        public static final int notification_bg = 2131165387;
        public static final int notification_bg_low = 2131165388;
        public static final int notification_bg_low_normal = 2131165389;
        public static final int notification_bg_low_pressed = 2131165390;
        public static final int notification_bg_normal = 2131165391;
        public static final int notification_bg_normal_pressed = 2131165392;
        public static final int notification_icon_background = 2131165393;
        public static final int notification_template_icon_bg = 2131165394;
        public static final int notification_template_icon_low_bg = 2131165395;
        public static final int notification_tile_bg = 2131165396;
        public static final int notify_panel_notification_icon_bg = 2131165397;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099745;
        public static final int compat_button_inset_vertical_material = 2131099746;
        public static final int compat_button_padding_horizontal_material = 2131099747;
        public static final int compat_button_padding_vertical_material = 2131099748;
        public static final int compat_control_corner_material = 2131099749;
        public static final int fastscroll_default_thickness = 2131099796;
        public static final int fastscroll_margin = 2131099797;
        public static final int fastscroll_minimum_range = 2131099798;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099806;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099807;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099808;
        public static final int notification_action_icon_size = 2131099811;
        public static final int notification_action_text_size = 2131099812;
        public static final int notification_big_circle_margin = 2131099813;
        public static final int notification_content_margin_start = 2131099814;
        public static final int notification_large_icon_height = 2131099815;
        public static final int notification_large_icon_width = 2131099816;
        public static final int notification_main_column_padding_top = 2131099817;
        public static final int notification_media_narrow_margin = 2131099818;
        public static final int notification_right_icon_size = 2131099819;
        public static final int notification_right_side_padding_top = 2131099820;
        public static final int notification_small_icon_background_padding = 2131099821;
        public static final int notification_small_icon_size_as_large = 2131099822;
        public static final int notification_subtext_size = 2131099823;
        public static final int notification_top_pad = 2131099824;
        public static final int notification_top_pad_large_text = 2131099825;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034219;
        public static final int notification_icon_bg_color = 2131034220;
        public static final int notification_material_background_media_default_color = 2131034221;
        public static final int primary_text_default_material_dark = 2131034226;
        public static final int ripple_material_light = 2131034232;
        public static final int secondary_text_default_material_dark = 2131034233;
        public static final int secondary_text_default_material_light = 2131034234;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class attr {
        public static final int adSize = 2130903074;
        public static final int adSizes = 2130903075;
        public static final int adUnitId = 2130903076;
        public static final int fastScrollEnabled = 2130903241;
        public static final int fastScrollHorizontalThumbDrawable = 2130903242;
        public static final int fastScrollHorizontalTrackDrawable = 2130903243;
        public static final int fastScrollVerticalThumbDrawable = 2130903244;
        public static final int fastScrollVerticalTrackDrawable = 2130903245;
        public static final int font = 2130903246;
        public static final int fontProviderAuthority = 2130903248;
        public static final int fontProviderCerts = 2130903249;
        public static final int fontProviderFetchStrategy = 2130903250;
        public static final int fontProviderFetchTimeout = 2130903251;
        public static final int fontProviderPackage = 2130903252;
        public static final int fontProviderQuery = 2130903253;
        public static final int fontStyle = 2130903254;
        public static final int fontWeight = 2130903255;
        public static final int layoutManager = 2130903297;
        public static final int reverseLayout = 2130903430;
        public static final int spanCount = 2130903460;
        public static final int stackFromEnd = 2130903466;
    }
}
