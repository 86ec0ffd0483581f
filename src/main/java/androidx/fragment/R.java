package androidx.fragment;

public final class R {
    private R() {}

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 0x7f01002a;

        private anim() {}
    }

    public static final class animator {
        public static int fragment_close_enter = 0x7f020003;
        public static int fragment_close_exit = 0x7f020004;
        public static int fragment_fade_enter = 0x7f020005;
        public static int fragment_fade_exit = 0x7f020006;
        public static int fragment_open_enter = 0x7f020007;
        public static int fragment_open_exit = 0x7f020008;

        private animator() {}
    }

    public static final class attr {
        public static int alpha = 0x7f03002b;
        public static int font = 0x7f0301c1;
        public static int fontProviderAuthority = 0x7f0301c3;
        public static int fontProviderCerts = 0x7f0301c4;
        public static int fontProviderFetchStrategy = 0x7f0301c5;
        public static int fontProviderFetchTimeout = 0x7f0301c6;
        public static int fontProviderPackage = 0x7f0301c7;
        public static int fontProviderQuery = 0x7f0301c8;
        public static int fontStyle = 0x7f0301ca;
        public static int fontVariationSettings = 0x7f0301cb;
        public static int fontWeight = 0x7f0301cc;
        public static int ttcIndex = 0x7f030456;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 0x7f0502a7;
        public static int notification_icon_bg_color = 0x7f0502a8;
        public static int ripple_material_light = 0x7f0502b7;
        public static int secondary_text_default_material_light = 0x7f0502ba;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 0x7f060056;
        public static int compat_button_inset_vertical_material = 0x7f060057;
        public static int compat_button_padding_horizontal_material = 0x7f060058;
        public static int compat_button_padding_vertical_material = 0x7f060059;
        public static int compat_control_corner_material = 0x7f06005a;
        public static int compat_notification_large_icon_max_height = 0x7f06005b;
        public static int compat_notification_large_icon_max_width = 0x7f06005c;
        public static int notification_action_icon_size = 0x7f0602ab;
        public static int notification_action_text_size = 0x7f0602ac;
        public static int notification_big_circle_margin = 0x7f0602ad;
        public static int notification_content_margin_start = 0x7f0602ae;
        public static int notification_large_icon_height = 0x7f0602af;
        public static int notification_large_icon_width = 0x7f0602b0;
        public static int notification_main_column_padding_top = 0x7f0602b1;
        public static int notification_media_narrow_margin = 0x7f0602b2;
        public static int notification_right_icon_size = 0x7f0602b3;
        public static int notification_right_side_padding_top = 0x7f0602b4;
        public static int notification_small_icon_background_padding = 0x7f0602b5;
        public static int notification_small_icon_size_as_large = 0x7f0602b6;
        public static int notification_subtext_size = 0x7f0602b7;
        public static int notification_top_pad = 0x7f0602b8;
        public static int notification_top_pad_large_text = 0x7f0602b9;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 0x7f0700d2;
        public static int notification_bg = 0x7f0700d3;
        public static int notification_bg_low = 0x7f0700d4;
        public static int notification_bg_low_normal = 0x7f0700d5;
        public static int notification_bg_low_pressed = 0x7f0700d6;
        public static int notification_bg_normal = 0x7f0700d7;
        public static int notification_bg_normal_pressed = 0x7f0700d8;
        public static int notification_icon_background = 0x7f0700d9;
        public static int notification_template_icon_bg = 0x7f0700da;
        public static int notification_template_icon_low_bg = 0x7f0700db;
        public static int notification_tile_bg = 0x7f0700dc;
        public static int notify_panel_notification_icon_bg = 0x7f0700dd;

        private drawable() {}
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 0x7f09000f;
        public static int accessibility_custom_action_0 = 0x7f090010;
        public static int accessibility_custom_action_1 = 0x7f090011;
        public static int accessibility_custom_action_10 = 0x7f090012;
        public static int accessibility_custom_action_11 = 0x7f090013;
        public static int accessibility_custom_action_12 = 0x7f090014;
        public static int accessibility_custom_action_13 = 0x7f090015;
        public static int accessibility_custom_action_14 = 0x7f090016;
        public static int accessibility_custom_action_15 = 0x7f090017;
        public static int accessibility_custom_action_16 = 0x7f090018;
        public static int accessibility_custom_action_17 = 0x7f090019;
        public static int accessibility_custom_action_18 = 0x7f09001a;
        public static int accessibility_custom_action_19 = 0x7f09001b;
        public static int accessibility_custom_action_2 = 0x7f09001c;
        public static int accessibility_custom_action_20 = 0x7f09001d;
        public static int accessibility_custom_action_21 = 0x7f09001e;
        public static int accessibility_custom_action_22 = 0x7f09001f;
        public static int accessibility_custom_action_23 = 0x7f090020;
        public static int accessibility_custom_action_24 = 0x7f090021;
        public static int accessibility_custom_action_25 = 0x7f090022;
        public static int accessibility_custom_action_26 = 0x7f090023;
        public static int accessibility_custom_action_27 = 0x7f090024;
        public static int accessibility_custom_action_28 = 0x7f090025;
        public static int accessibility_custom_action_29 = 0x7f090026;
        public static int accessibility_custom_action_3 = 0x7f090027;
        public static int accessibility_custom_action_30 = 0x7f090028;
        public static int accessibility_custom_action_31 = 0x7f090029;
        public static int accessibility_custom_action_4 = 0x7f09002a;
        public static int accessibility_custom_action_5 = 0x7f09002b;
        public static int accessibility_custom_action_6 = 0x7f09002c;
        public static int accessibility_custom_action_7 = 0x7f09002d;
        public static int accessibility_custom_action_8 = 0x7f09002e;
        public static int accessibility_custom_action_9 = 0x7f09002f;
        public static int action_container = 0x7f090037;
        public static int action_divider = 0x7f090039;
        public static int action_image = 0x7f09003a;
        public static int action_text = 0x7f090040;
        public static int actions = 0x7f090041;
        public static int async = 0x7f09004d;
        public static int blocking = 0x7f090057;
        public static int chronometer = 0x7f090078;
        public static int dialog_button = 0x7f090098;
        public static int forever = 0x7f0900c1;
        public static int fragment_container_view_tag = 0x7f0900c2;
        public static int icon = 0x7f0900d1;
        public static int icon_group = 0x7f0900d2;
        public static int info = 0x7f0900dd;
        public static int italic = 0x7f0900e0;
        public static int line1 = 0x7f0900e9;
        public static int line3 = 0x7f0900ea;
        public static int normal = 0x7f090139;
        public static int notification_background = 0x7f09013a;
        public static int notification_main_column = 0x7f09013b;
        public static int notification_main_column_container = 0x7f09013c;
        public static int right_icon = 0x7f09015a;
        public static int right_side = 0x7f09015b;
        public static int special_effects_controller_view_tag = 0x7f090193;
        public static int tag_accessibility_actions = 0x7f0901a9;
        public static int tag_accessibility_clickable_spans = 0x7f0901aa;
        public static int tag_accessibility_heading = 0x7f0901ab;
        public static int tag_accessibility_pane_title = 0x7f0901ac;
        public static int tag_screen_reader_focusable = 0x7f0901b0;
        public static int tag_transition_group = 0x7f0901b2;
        public static int tag_unhandled_key_event_manager = 0x7f0901b3;
        public static int tag_unhandled_key_listeners = 0x7f0901b4;
        public static int text = 0x7f0901b7;
        public static int text2 = 0x7f0901b8;
        public static int time = 0x7f0901c7;
        public static int title = 0x7f0901c8;
        public static int view_tree_lifecycle_owner = 0x7f0901f6;
        public static int view_tree_saved_state_registry_owner = 0x7f0901f8;
        public static int view_tree_view_model_store_owner = 0x7f0901f9;
        public static int visible_removing_fragment_view_tag = 0x7f0901fb;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 0x7f0a003b;

        private integer() {}
    }

    public static final class layout {
        public static int custom_dialog = 0x7f0c002a;
        public static int notification_action = 0x7f0c0080;
        public static int notification_action_tombstone = 0x7f0c0081;
        public static int notification_template_custom_big = 0x7f0c0082;
        public static int notification_template_icon_group = 0x7f0c0083;
        public static int notification_template_part_chronometer = 0x7f0c0084;
        public static int notification_template_part_time = 0x7f0c0085;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 0x7f1000ca;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 0x7f1101bf;
        public static int TextAppearance_Compat_Notification_Info = 0x7f1101c0;
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f1101c1;
        public static int TextAppearance_Compat_Notification_Time = 0x7f1101c2;
        public static int TextAppearance_Compat_Notification_Title = 0x7f1101c3;
        public static int Widget_Compat_NotificationActionContainer = 0x7f110326;
        public static int Widget_Compat_NotificationActionText = 0x7f110327;

        private style() {}
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 0x00000003;
        public static int ColorStateListItem_android_alpha = 0x00000001;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 0x00000002;
        public static int ColorStateListItem_lStar = 0x00000004;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 0x00000002;
        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static int FontFamilyFont_android_fontWeight = 0x00000001;
        public static int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static int FontFamilyFont_font = 0x00000005;
        public static int FontFamilyFont_fontStyle = 0x00000006;
        public static int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static int FontFamilyFont_fontWeight = 0x00000008;
        public static int FontFamilyFont_ttcIndex = 0x00000009;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static int FontFamily_fontProviderPackage = 0x00000004;
        public static int FontFamily_fontProviderQuery = 0x00000005;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000006;
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 0x00000001;
        public static int Fragment_android_id = 0x00000001;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 0x00000002;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 0x00000001;
        public static int GradientColor_android_centerColor = 0x00000007;
        public static int GradientColor_android_centerX = 0x00000003;
        public static int GradientColor_android_centerY = 0x00000004;
        public static int GradientColor_android_endColor = 0x00000001;
        public static int GradientColor_android_endX = 0x0000000a;
        public static int GradientColor_android_endY = 0x0000000b;
        public static int GradientColor_android_gradientRadius = 0x00000005;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 0x00000008;
        public static int GradientColor_android_startY = 0x00000009;
        public static int GradientColor_android_tileMode = 0x00000006;
        public static int GradientColor_android_type = 0x00000002;
        /**  Attributes that can be used with a ColorStateListItem.
          <p>Includes the following attributes:</p>
          <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ColorStateListItem_alpha androidx.fragment:alpha}</code></td><td></td></tr>
           <tr><td><code>{@link #ColorStateListItem_android_alpha android:alpha}</code></td><td></td></tr>
           <tr><td><code>{@link #ColorStateListItem_android_color android:color}</code></td><td></td></tr>
           <tr><td><code>{@link #ColorStateListItem_android_lStar android:lStar}</code></td><td></td></tr>
           <tr><td><code>{@link #ColorStateListItem_lStar androidx.fragment:lStar}</code></td><td></td></tr>
          </table>
          @see #ColorStateListItem_alpha
          @see #ColorStateListItem_android_alpha
          @see #ColorStateListItem_android_color
          @see #ColorStateListItem_android_lStar
          @see #ColorStateListItem_lStar
         */
        public static int[] ColorStateListItem = {
            0x010101a5, 0x0101031f, 0x01010647, 0x7f03002b,
            0x7f030223
        };
        /**  Attributes that can be used with a FontFamily.
          <p>Includes the following attributes:</p>
          <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #FontFamily_fontProviderAuthority androidx.fragment:fontProviderAuthority}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamily_fontProviderCerts androidx.fragment:fontProviderCerts}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy androidx.fragment:fontProviderFetchStrategy}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout androidx.fragment:fontProviderFetchTimeout}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamily_fontProviderPackage androidx.fragment:fontProviderPackage}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamily_fontProviderQuery androidx.fragment:fontProviderQuery}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamily_fontProviderSystemFontFamily androidx.fragment:fontProviderSystemFontFamily}</code></td><td></td></tr>
          </table>
          @see #FontFamily_fontProviderAuthority
          @see #FontFamily_fontProviderCerts
          @see #FontFamily_fontProviderFetchStrategy
          @see #FontFamily_fontProviderFetchTimeout
          @see #FontFamily_fontProviderPackage
          @see #FontFamily_fontProviderQuery
          @see #FontFamily_fontProviderSystemFontFamily
         */
        public static int[] FontFamily = {
            0x7f0301c3, 0x7f0301c4, 0x7f0301c5, 0x7f0301c6,
            0x7f0301c7, 0x7f0301c8, 0x7f0301c9
        };
        /**  Attributes that can be used with a FontFamilyFont.
          <p>Includes the following attributes:</p>
          <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #FontFamilyFont_android_font android:font}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamilyFont_android_fontStyle android:fontStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamilyFont_android_fontVariationSettings android:fontVariationSettings}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamilyFont_android_fontWeight android:fontWeight}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamilyFont_android_ttcIndex android:ttcIndex}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamilyFont_font androidx.fragment:font}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamilyFont_fontStyle androidx.fragment:fontStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamilyFont_fontVariationSettings androidx.fragment:fontVariationSettings}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamilyFont_fontWeight androidx.fragment:fontWeight}</code></td><td></td></tr>
           <tr><td><code>{@link #FontFamilyFont_ttcIndex androidx.fragment:ttcIndex}</code></td><td></td></tr>
          </table>
          @see #FontFamilyFont_android_font
          @see #FontFamilyFont_android_fontStyle
          @see #FontFamilyFont_android_fontVariationSettings
          @see #FontFamilyFont_android_fontWeight
          @see #FontFamilyFont_android_ttcIndex
          @see #FontFamilyFont_font
          @see #FontFamilyFont_fontStyle
          @see #FontFamilyFont_fontVariationSettings
          @see #FontFamilyFont_fontWeight
          @see #FontFamilyFont_ttcIndex
         */
        public static int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, 0x7f0301c1, 0x7f0301ca, 0x7f0301cb,
            0x7f0301cc, 0x7f030456
        };
        /**  Attributes that can be used with a Fragment.
          <p>Includes the following attributes:</p>
          <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #Fragment_android_id android:id}</code></td><td></td></tr>
           <tr><td><code>{@link #Fragment_android_name android:name}</code></td><td></td></tr>
           <tr><td><code>{@link #Fragment_android_tag android:tag}</code></td><td></td></tr>
          </table>
          @see #Fragment_android_id
          @see #Fragment_android_name
          @see #Fragment_android_tag
         */
        public static int[] Fragment = {
            0x01010003, 0x010100d0, 0x010100d1
        };
        /**  Attributes that can be used with a FragmentContainerView.
          <p>Includes the following attributes:</p>
          <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #FragmentContainerView_android_name android:name}</code></td><td></td></tr>
           <tr><td><code>{@link #FragmentContainerView_android_tag android:tag}</code></td><td></td></tr>
          </table>
          @see #FragmentContainerView_android_name
          @see #FragmentContainerView_android_tag
         */
        public static int[] FragmentContainerView = {
            0x01010003, 0x010100d1
        };
        /**  Attributes that can be used with a GradientColor.
          <p>Includes the following attributes:</p>
          <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #GradientColor_android_centerColor android:centerColor}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientColor_android_centerX android:centerX}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientColor_android_centerY android:centerY}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientColor_android_endColor android:endColor}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientColor_android_endX android:endX}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientColor_android_endY android:endY}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientColor_android_gradientRadius android:gradientRadius}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientColor_android_startColor android:startColor}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientColor_android_startX android:startX}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientColor_android_startY android:startY}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientColor_android_tileMode android:tileMode}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientColor_android_type android:type}</code></td><td></td></tr>
          </table>
          @see #GradientColor_android_centerColor
          @see #GradientColor_android_centerX
          @see #GradientColor_android_centerY
          @see #GradientColor_android_endColor
          @see #GradientColor_android_endX
          @see #GradientColor_android_endY
          @see #GradientColor_android_gradientRadius
          @see #GradientColor_android_startColor
          @see #GradientColor_android_startX
          @see #GradientColor_android_startY
          @see #GradientColor_android_tileMode
          @see #GradientColor_android_type
         */
        public static int[] GradientColor = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
            0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
            0x01010510, 0x01010511, 0x01010512, 0x01010513
        };
        /**  Attributes that can be used with a GradientColorItem.
          <p>Includes the following attributes:</p>
          <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #GradientColorItem_android_color android:color}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientColorItem_android_offset android:offset}</code></td><td></td></tr>
          </table>
          @see #GradientColorItem_android_color
          @see #GradientColorItem_android_offset
         */
        public static int[] GradientColorItem = {
            0x010101a5, 0x01010514
        };

        private styleable() {}
    }
}
