/*
 * Holds integer resource ids as named constants grouped by resource type: layouts, view ids and
 * colours. MessageDialog reads view_dialog from LayoutRes; rootView, titleTv, positiveBtn and
 * negativeBtn from IdRes; and pDialogBlack from ColorRes. Nothing here computes the numbers, so
 * each value must equal the id the packaged resource table assigns to that name, or lookups reach
 * the wrong entry. As static final int constants, they are inlined into the calling classes at
 * compile time, so a changed value only takes effect once those classes are recompiled.
 */
package ir.peldetra;

/**
 * Only the nested classes carry content; their constants are read statically and this class needs
 * no instance.
 */
public final class ResourceIds {
    /**
     * Ids passed to setContentView or other layout inflation.
     */
    public static final class LayoutRes {
        /**
         * Every entry is a plain int, so the compiler cannot stop a value from one group being
         * passed where another group's id is expected. Such a mix-up compiles and only fails at
         * run time.
         */
        public static final int abc_action_bar_title_item = 2131361792;
        public static final int abc_action_bar_up_container = 2131361793;
        public static final int abc_action_menu_item_layout = 2131361794;
        public static final int abc_action_menu_layout = 2131361795;
        public static final int abc_action_mode_bar = 2131361796;
        public static final int abc_action_mode_close_item_material = 2131361797;
        public static final int abc_activity_chooser_view = 2131361798;
        public static final int abc_activity_chooser_view_list_item = 2131361799;
        public static final int abc_alert_dialog_button_bar_material = 2131361800;
        public static final int abc_alert_dialog_material = 2131361801;
        public static final int abc_alert_dialog_title_material = 2131361802;
        public static final int abc_dialog_title_material = 2131361803;
        public static final int abc_expanded_menu_layout = 2131361804;
        public static final int abc_list_menu_item_checkbox = 2131361805;
        public static final int abc_list_menu_item_icon = 2131361806;
        public static final int abc_list_menu_item_layout = 2131361807;
        public static final int abc_list_menu_item_radio = 2131361808;
        public static final int abc_popup_menu_header_item_layout = 2131361809;
        public static final int abc_popup_menu_item_layout = 2131361810;
        public static final int abc_screen_content_include = 2131361811;
        public static final int abc_screen_simple = 2131361812;
        public static final int abc_screen_simple_overlay_action_mode = 2131361813;
        public static final int abc_screen_toolbar = 2131361814;
        public static final int abc_search_dropdown_item_icons_2line = 2131361815;
        public static final int abc_search_view = 2131361816;
        public static final int abc_select_dialog_material = 2131361817;
        public static final int abc_tooltip = 2131361818;
        public static final int notification_action = 2131361861;
        public static final int notification_action_tombstone = 2131361862;
        public static final int notification_template_custom_big = 2131361869;
        public static final int notification_template_icon_group = 2131361870;
        public static final int notification_template_part_chronometer = 2131361874;
        public static final int notification_template_part_time = 2131361875;
        public static final int select_dialog_item_material = 2131361877;
        public static final int select_dialog_multichoice_material = 2131361878;
        public static final int select_dialog_singlechoice_material = 2131361879;
        public static final int support_simple_spinner_dropdown_item = 2131361880;
        /**
         * The layout MessageDialog inflates. onCreate casts its views, so it must hold rootView as
         * a CardView, titleTv as a TextView, and positiveBtn and negativeBtn as AppCompatButton,
         * or the casts throw.
         */
        public static final int view_dialog = 2131361888;
        public static final int view_network = 2131361893;
    }

    /**
     * View ids used with findViewById and compared against View.getId in click handling.
     */
    public static final class IdRes {
        public static final int action_bar = 2131230737;
        public static final int action_bar_activity_content = 2131230738;
        public static final int action_bar_container = 2131230739;
        public static final int action_bar_root = 2131230740;
        public static final int action_bar_spinner = 2131230741;
        public static final int action_bar_subtitle = 2131230742;
        public static final int action_bar_title = 2131230743;
        public static final int action_container = 2131230744;
        public static final int action_context_bar = 2131230745;
        public static final int action_divider = 2131230746;
        public static final int action_image = 2131230747;
        public static final int action_menu_divider = 2131230748;
        public static final int action_menu_presenter = 2131230749;
        public static final int action_mode_bar = 2131230750;
        public static final int action_mode_bar_stub = 2131230751;
        public static final int action_mode_close_button = 2131230752;
        public static final int action_text = 2131230753;
        public static final int actions = 2131230754;
        public static final int activity_chooser_view_content = 2131230755;
        /**
         * Lookups go by value, not by position, so the order of declaration carries no meaning.
         */
        public static final int add = 2131230756;
        public static final int alertTitle = 2131230759;
        public static final int async = 2131230763;
        public static final int blocking = 2131230770;
        public static final int bottom = 2131230773;
        public static final int buttonPanel = 2131230784;
        public static final int checkbox = 2131230794;
        public static final int chronometer = 2131230795;
        public static final int contentPanel = 2131230815;
        public static final int custom = 2131230823;
        public static final int customPanel = 2131230824;
        public static final int decor_content_parent = 2131230828;
        public static final int default_activity_button = 2131230829;
        public static final int edit_query = 2131230844;
        public static final int end = 2131230847;
        public static final int expand_activities_button = 2131230852;
        public static final int expanded_menu = 2131230853;
        public static final int forever = 2131230859;
        public static final int home = 2131230872;
        public static final int icon = 2131230877;
        public static final int icon_group = 2131230880;
        public static final int image = 2131230884;
        public static final int info = 2131230888;
        public static final int italic = 2131230895;
        public static final int left = 2131230899;
        public static final int line1 = 2131230901;
        public static final int line3 = 2131230902;
        public static final int listMode = 2131230903;
        public static final int list_item = 2131230904;
        public static final int message = 2131230915;
        public static final int multiply = 2131230920;
        public static final int none = 2131230930;
        public static final int normal = 2131230931;
        public static final int notification_background = 2131230933;
        public static final int notification_main_column = 2131230934;
        public static final int notification_main_column_container = 2131230935;
        public static final int parentPanel = 2131230950;
        public static final int progress_circular = 2131230964;
        public static final int progress_horizontal = 2131230965;
        public static final int radio = 2131230968;
        public static final int right = 2131230973;
        public static final int right_icon = 2131230974;
        public static final int right_side = 2131230975;
        public static final int screen = 2131230981;
        public static final int scrollIndicatorDown = 2131230983;
        public static final int scrollIndicatorUp = 2131230984;
        public static final int scrollView = 2131230985;
        public static final int search_badge = 2131230994;
        public static final int search_bar = 2131230995;
        public static final int search_button = 2131230996;
        public static final int search_close_btn = 2131230997;
        public static final int search_edit_frame = 2131230998;
        public static final int search_go_btn = 2131230999;
        public static final int search_mag_icon = 2131231000;
        public static final int search_plate = 2131231001;
        public static final int search_src_text = 2131231002;
        public static final int search_voice_btn = 2131231003;
        public static final int select_dialog_listview = 2131231005;
        public static final int shortcut = 2131231017;
        public static final int spacer = 2131231027;
        public static final int split_action_bar = 2131231028;
        public static final int src_atop = 2131231029;
        public static final int src_in = 2131231030;
        public static final int src_over = 2131231031;
        public static final int start = 2131231033;
        public static final int submenuarrow = 2131231037;
        public static final int submit_area = 2131231038;
        public static final int tabMode = 2131231042;
        public static final int tag_transition_group = 2131231043;
        public static final int text = 2131231044;
        public static final int text2 = 2131231046;
        public static final int textSpacerNoButtons = 2131231050;
        public static final int textSpacerNoTitle = 2131231051;
        public static final int time = 2131231060;
        public static final int title = 2131231062;
        public static final int titleDividerNoCustom = 2131231064;
        public static final int title_template = 2131231068;
        public static final int top = 2131231070;
        public static final int topPanel = 2131231072;
        public static final int uniform = 2131231081;
        public static final int up = 2131231082;
        public static final int wrap_content = 2131231098;
        /**
         * These entries come after wrap_content even though their values fall among the earlier
         * ones. Placement here changes nothing.
         */
        public static final int mobileDataBtn = 2131230918;
        /**
         * Any view handed to MessageDialog.onClick that is not positiveBtn is treated like this
         * one.
         */
        public static final int negativeBtn = 2131230923;
        public static final int noInternetDescTv = 2131230925;
        public static final int noInternetTv = 2131230926;
        public static final int pleaseTurnOnTv = 2131230957;
        /**
         * MessageDialog.onClick compares against this value to pick the positive listener. It must
         * differ from negativeBtn, or every press would count as positive.
         */
        public static final int positiveBtn = 2131230958;
        /**
         * Cast to CardView in MessageDialog. Its layout direction follows the title's script, and
         * its radius changes only when the builder's radius differs from 8dp.
         */
        public static final int rootView = 2131230977;
        /**
         * Receives the title text, colour and size. MessageDialog asserts this view is found
         * before using it.
         */
        public static final int titleTv = 2131231066;
        public static final int wifiBtn = 2131231096;
    }

    /**
     * Colour resource ids, resolved to ARGB values through ContextCompat.getColor. Passing one
     * directly to setTextColor would be read as a colour value and give the wrong colour.
     */
    public static final class ColorRes {
        public static final int abc_background_cache_hint_selector_material_dark = 2131034112;
        public static final int abc_background_cache_hint_selector_material_light = 2131034113;
        public static final int abc_btn_colored_borderless_text_material = 2131034114;
        public static final int abc_btn_colored_text_material = 2131034115;
        public static final int abc_color_highlight_material = 2131034116;
        public static final int abc_hint_foreground_material_dark = 2131034117;
        public static final int abc_hint_foreground_material_light = 2131034118;
        public static final int abc_input_method_navigation_guard = 2131034119;
        public static final int abc_primary_text_disable_only_material_dark = 2131034120;
        public static final int abc_primary_text_disable_only_material_light = 2131034121;
        public static final int abc_primary_text_material_dark = 2131034122;
        public static final int abc_primary_text_material_light = 2131034123;
        public static final int abc_search_url_text = 2131034124;
        public static final int abc_search_url_text_normal = 2131034125;
        public static final int abc_search_url_text_pressed = 2131034126;
        public static final int abc_search_url_text_selected = 2131034127;
        public static final int abc_secondary_text_material_dark = 2131034128;
        public static final int abc_secondary_text_material_light = 2131034129;
        public static final int abc_tint_btn_checkable = 2131034130;
        public static final int abc_tint_default = 2131034131;
        public static final int abc_tint_edittext = 2131034132;
        public static final int abc_tint_seek_thumb = 2131034133;
        public static final int abc_tint_spinner = 2131034134;
        public static final int abc_tint_switch_track = 2131034135;
        public static final int accent_material_dark = 2131034138;
        public static final int accent_material_light = 2131034139;
        public static final int background_floating_material_dark = 2131034141;
        public static final int background_floating_material_light = 2131034142;
        public static final int background_material_dark = 2131034143;
        public static final int background_material_light = 2131034144;
        public static final int bright_foreground_disabled_material_dark = 2131034149;
        public static final int bright_foreground_disabled_material_light = 2131034150;
        public static final int bright_foreground_inverse_material_dark = 2131034151;
        public static final int bright_foreground_inverse_material_light = 2131034152;
        public static final int bright_foreground_material_dark = 2131034153;
        public static final int bright_foreground_material_light = 2131034154;
        public static final int button_material_dark = 2131034159;
        public static final int button_material_light = 2131034160;
        public static final int cardview_dark_background = 2131034161;
        public static final int cardview_light_background = 2131034162;
        public static final int cardview_shadow_end_color = 2131034163;
        public static final int cardview_shadow_start_color = 2131034164;
        public static final int dim_foreground_disabled_material_dark = 2131034189;
        public static final int dim_foreground_disabled_material_light = 2131034190;
        public static final int dim_foreground_material_dark = 2131034191;
        public static final int dim_foreground_material_light = 2131034192;
        public static final int error_color_material = 2131034195;
        public static final int foreground_material_dark = 2131034196;
        public static final int foreground_material_light = 2131034197;
        public static final int highlighted_text_material_dark = 2131034201;
        public static final int highlighted_text_material_light = 2131034202;
        public static final int material_blue_grey_800 = 2131034205;
        public static final int material_blue_grey_900 = 2131034206;
        public static final int material_blue_grey_950 = 2131034207;
        public static final int material_deep_teal_200 = 2131034208;
        public static final int material_deep_teal_500 = 2131034209;
        public static final int material_grey_100 = 2131034210;
        public static final int material_grey_300 = 2131034211;
        public static final int material_grey_50 = 2131034212;
        public static final int material_grey_600 = 2131034213;
        public static final int material_grey_800 = 2131034214;
        public static final int material_grey_850 = 2131034215;
        public static final int material_grey_900 = 2131034216;
        public static final int notification_action_color_filter = 2131034218;
        public static final int notification_icon_bg_color = 2131034219;
        /**
         * The default colour for the title and both buttons in DialogBuilder. No builder setter
         * replaces it.
         */
        public static final int pDialogBlack = 2131034221;
        public static final int pDialogGray = 2131034222;
        public static final int pDialogLightGray = 2131034223;
        public static final int pDialogWhite = 2131034224;
        public static final int primary_dark_material_dark = 2131034226;
        public static final int primary_dark_material_light = 2131034227;
        public static final int primary_material_dark = 2131034228;
        public static final int primary_material_light = 2131034229;
        public static final int primary_text_default_material_dark = 2131034230;
        public static final int primary_text_default_material_light = 2131034231;
        public static final int primary_text_disabled_material_dark = 2131034232;
        public static final int primary_text_disabled_material_light = 2131034233;
        public static final int ripple_material_dark = 2131034236;
        public static final int ripple_material_light = 2131034237;
        public static final int secondary_text_default_material_dark = 2131034238;
        public static final int secondary_text_default_material_light = 2131034239;
        public static final int secondary_text_disabled_material_dark = 2131034240;
        public static final int secondary_text_disabled_material_light = 2131034241;
        public static final int switch_thumb_disabled_material_dark = 2131034246;
        public static final int switch_thumb_disabled_material_light = 2131034247;
        public static final int switch_thumb_material_dark = 2131034248;
        public static final int switch_thumb_material_light = 2131034249;
        public static final int switch_thumb_normal_material_dark = 2131034250;
        public static final int switch_thumb_normal_material_light = 2131034251;
        public static final int tooltip_background_dark = 2131034257;
        public static final int tooltip_background_light = 2131034258;
        /**
         * MessageDialog sets its window background from Color.TRANSPARENT, an ARGB constant, not
         * from this resource id.
         */
        public static final int transparent = 2131034259;
    }
}
