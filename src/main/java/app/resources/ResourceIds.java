/*
 * Holds named integer identifiers as public static final int fields, grouped by name prefix and
 * read by other code through the class name, with no methods or instance state. Every field except
 * the unknown-error text is initialized inline with a literal, so javac treats it as a
 * compile-time constant and copies the value into each class that reads it. The unknown-error
 * field is assigned in the static initializer at the end instead, so its value is only read at
 * runtime, once the class has been initialized. Values increase in declaration order, with gaps
 * where no field is declared.
 */
package app.resources;

/**
 * Marked final so it cannot be subclassed; every member is static, so callers read the fields
 * without creating an instance.
 */
public final class ResourceIds {
	/**
	 * The application_alert group has sixteen fields with consecutive values from 2131820569 to
	 * 2131820584, one value per field.
	 */
	public static final int __t_application_alert_background_restricted_message = 2131820569;
	public static final int __t_application_alert_new_version_available_message = 2131820570;
	public static final int __t_application_alert_new_version_available_title = 2131820571;
	public static final int __t_application_alert_new_version_available_update = 2131820572;
	public static final int __t_application_alert_request_permission_camera = 2131820573;
	public static final int __t_application_alert_request_permission_contacts = 2131820574;
	public static final int __t_application_alert_request_permission_location = 2131820575;
	public static final int __t_application_alert_request_permission_message = 2131820576;
	public static final int __t_application_alert_request_permission_microphone = 2131820577;
	public static final int __t_application_alert_request_permission_not_now = 2131820578;
	public static final int __t_application_alert_request_permission_settings = 2131820579;
	public static final int __t_application_alert_request_permission_storage = 2131820580;
	public static final int __t_application_alert_request_permission_title = 2131820581;
	public static final int __t_application_alert_session_expired_message = 2131820582;
	public static final int __t_application_alert_session_expired_ok = 2131820583;
	public static final int __t_application_alert_session_expired_title = 2131820584;
	/**
	 * The global_text group starts at 2131820878, well above the previous group, and is not fully
	 * contiguous: 2131820887 and 2131820889 have no field here.
	 */
	public static final int __t_global_text_add_more = 2131820878;
	public static final int __t_global_text_add_tag = 2131820879;
	public static final int __t_global_text_cancel = 2131820880;
	public static final int __t_global_text_choose_images = 2131820881;
	public static final int __t_global_text_click_back_again_to_exit = 2131820882;
	public static final int __t_global_text_close = 2131820883;
	public static final int __t_global_text_connection_timeout = 2131820884;
	public static final int __t_global_text_dismiss = 2131820885;
	public static final int __t_global_text_done = 2131820886;
	/**
	 * This value follows 2131820886 with 2131820887 skipped, so no name in this class maps to the
	 * skipped number.
	 */
	public static final int __t_global_text_error_while_loading = 2131820888;
	public static final int __t_global_text_invalid_response_return = 2131820890;
	public static final int __t_global_text_last_item = 2131820891;
	public static final int __t_global_text_network_connection_error = 2131820892;
	public static final int __t_global_text_network_unavailable = 2131820893;
	public static final int __t_global_text_no_internet_conn = 2131820894;
	public static final int __t_global_text_no_response_return = 2131820895;
	public static final int __t_global_text_no_result_shows = 2131820896;
	public static final int __t_global_text_ok = 2131820897;
	public static final int __t_global_text_proceed = 2131820898;
	public static final int __t_global_text_retry = 2131820899;
	public static final int __t_global_text_tap_to_retry = 2131820900;
	/**
	 * A blank final with no initializer here, so Java requires the static block below to assign it
	 * exactly once. Since it is not a constant variable, it cannot be used as a switch case label,
	 * and referencing classes read it at runtime rather than inlining it. Its value, 2131820901,
	 * fills the slot between the retry-tap field at 2131820900 and view_less at 2131820902.
	 */
	public static final int __t_global_text_unknown_error;
	public static final int __t_global_text_view_less = 2131820902;
	public static final int __t_global_text_view_more = 2131820903;
	/**
	 * The time_text fields run from 2131820904 to 2131820917 with no gaps, fourteen values for
	 * fourteen names. Singular and plural forms such as hr_ago and hrs_ago have separate ids, so
	 * the caller picks between them.
	 */
	public static final int __t_global_time_text_days_ago = 2131820904;
	public static final int __t_global_time_text_hr_ago = 2131820905;
	public static final int __t_global_time_text_hrs_ago = 2131820906;
	public static final int __t_global_time_text_just_now = 2131820907;
	public static final int __t_global_time_text_last_month = 2131820908;
	public static final int __t_global_time_text_last_week = 2131820909;
	public static final int __t_global_time_text_last_year = 2131820910;
	public static final int __t_global_time_text_min_ago = 2131820911;
	public static final int __t_global_time_text_mins_ago = 2131820912;
	public static final int __t_global_time_text_months_ago = 2131820913;
	public static final int __t_global_time_text_secs_ago = 2131820914;
	public static final int __t_global_time_text_weeks_ago = 2131820915;
	public static final int __t_global_time_text_years_ago = 2131820916;
	public static final int __t_global_time_text_yesterday = 2131820917;
	/**
	 * The abc_ group jumps to 2131821370 and is contiguous up to 2131821396, twenty-seven fields
	 * in all, with no value repeated.
	 */
	public static final int abc_action_bar_home_description = 2131821370;
	public static final int abc_action_bar_up_description = 2131821371;
	public static final int abc_action_menu_overflow_description = 2131821372;
	public static final int abc_action_mode_done = 2131821373;
	public static final int abc_activity_chooser_view_see_all = 2131821374;
	public static final int abc_activitychooserview_choose_application = 2131821375;
	public static final int abc_capital_off = 2131821376;
	public static final int abc_capital_on = 2131821377;
	public static final int abc_menu_alt_shortcut_label = 2131821378;
	public static final int abc_menu_ctrl_shortcut_label = 2131821379;
	public static final int abc_menu_delete_shortcut_label = 2131821380;
	public static final int abc_menu_enter_shortcut_label = 2131821381;
	public static final int abc_menu_function_shortcut_label = 2131821382;
	public static final int abc_menu_meta_shortcut_label = 2131821383;
	public static final int abc_menu_shift_shortcut_label = 2131821384;
	public static final int abc_menu_space_shortcut_label = 2131821385;
	public static final int abc_menu_sym_shortcut_label = 2131821386;
	public static final int abc_prepend_shortcut_label = 2131821387;
	public static final int abc_search_hint = 2131821388;
	public static final int abc_searchview_description_clear = 2131821389;
	public static final int abc_searchview_description_query = 2131821390;
	public static final int abc_searchview_description_search = 2131821391;
	public static final int abc_searchview_description_submit = 2131821392;
	public static final int abc_searchview_description_voice = 2131821393;
	public static final int abc_shareactionprovider_share_with = 2131821394;
	public static final int abc_shareactionprovider_share_with_application = 2131821395;
	public static final int abc_toolbar_collapse_description = 2131821396;
	/**
	 * 2131821397 is skipped before this field, and 2131821399 is skipped after it, before the
	 * app_text group.
	 */
	public static final int app_empty = 2131821398;
	/**
	 * The seven app_text fields use consecutive values from 2131821400 to 2131821406, in the same
	 * order as their names.
	 */
	public static final int app_text_bracket_formatted = 2131821400;
	public static final int app_text_bracket_single_formatted = 2131821401;
	public static final int app_text_colon_double_formatted = 2131821402;
	public static final int app_text_colon_single_formatted = 2131821403;
	public static final int app_text_negative_formatted = 2131821404;
	public static final int app_text_slash_single_formatted = 2131821405;
	public static final int app_text_two_values_formatted = 2131821406;
	/**
	 * The behavior-named fields do not sit together: two are here, two more come after the
	 * rounded-image field and one after the fgh group, each at a value between its neighbours.
	 */
	public static final int appbar_scrolling_view_behavior = 2131821407;
	public static final int bottom_sheet_behavior = 2131821408;
	public static final int character_counter_content_description = 2131821412;
	public static final int character_counter_pattern = 2131821413;
	/**
	 * 2131821460 follows a gap of more than forty unassigned values after 2131821413.
	 */
	public static final int define_roundedimageview = 2131821460;
	public static final int fab_transformation_scrim_behavior = 2131821463;
	public static final int fab_transformation_sheet_behavior = 2131821464;
	/**
	 * The fgh group covers 2131821469 to 2131821475, seven fields, beginning five values after the
	 * fab entries.
	 */
	public static final int fgh_mask_bottom = 2131821469;
	public static final int fgh_mask_top_pull = 2131821470;
	public static final int fgh_mask_top_release = 2131821471;
	public static final int fgh_text_game_over = 2131821472;
	public static final int fgh_text_loading = 2131821473;
	public static final int fgh_text_loading_failed = 2131821474;
	public static final int fgh_text_loading_finish = 2131821475;
	public static final int hide_bottom_view_on_scroll_behavior = 2131821484;
	/**
	 * The icon group is contiguous from 2131821485 to 2131821507, twenty-three fields, starting
	 * right after the hide-on-scroll behavior value.
	 */
	public static final int icon_add = 2131821485;
	public static final int icon_back = 2131821486;
	public static final int icon_copy = 2131821487;
	public static final int icon_cross = 2131821488;
	public static final int icon_cross_circle = 2131821489;
	public static final int icon_down_chevron = 2131821490;
	public static final int icon_exclamation = 2131821491;
	public static final int icon_left_chevron = 2131821492;
	public static final int icon_menu = 2131821493;
	public static final int icon_preview = 2131821494;
	public static final int icon_refresh = 2131821495;
	public static final int icon_right = 2131821496;
	public static final int icon_right_chevron = 2131821497;
	public static final int icon_search = 2131821498;
	public static final int icon_switch_camera = 2131821499;
	public static final int icon_tick = 2131821500;
	public static final int icon_tick_circle = 2131821501;
	public static final int icon_unview = 2131821502;
	public static final int icon_video_call = 2131821503;
	public static final int icon_view = 2131821504;
	public static final int icon_voice = 2131821505;
	public static final int icon_voice_call = 2131821506;
	public static final int icon_voice_mute = 2131821507;
	/**
	 * Nine library_roundedimageview fields use 2131821509 to 2131821517; 2131821508 just before
	 * them has no field.
	 */
	public static final int library_roundedimageview_author = 2131821509;
	public static final int library_roundedimageview_authorWebsite = 2131821510;
	public static final int library_roundedimageview_isOpenSource = 2131821511;
	public static final int library_roundedimageview_libraryDescription = 2131821512;
	public static final int library_roundedimageview_libraryName = 2131821513;
	public static final int library_roundedimageview_libraryVersion = 2131821514;
	public static final int library_roundedimageview_libraryWebsite = 2131821515;
	public static final int library_roundedimageview_licenseId = 2131821516;
	public static final int library_roundedimageview_repositoryLink = 2131821517;
	/**
	 * From here until the srl group the values are spread out, with gaps between each field and
	 * the next, except the four path_ fields, which run from 2131821576 to 2131821579.
	 */
	public static final int mtrl_chip_close_icon_content_description = 2131821569;
	public static final int password_toggle_content_description = 2131821575;
	public static final int path_password_eye = 2131821576;
	public static final int path_password_eye_mask_strike_through = 2131821577;
	public static final int path_password_eye_mask_visible = 2131821578;
	public static final int path_password_strike_through = 2131821579;
	public static final int search_menu_title = 2131821607;
	/**
	 * The srl group holds eighteen consecutive values from 2131821611 to 2131821628, and header
	 * and footer names are interleaved only by alphabetical order.
	 */
	public static final int srl_component_falsify = 2131821611;
	public static final int srl_content_empty = 2131821612;
	public static final int srl_footer_failed = 2131821613;
	public static final int srl_footer_finish = 2131821614;
	public static final int srl_footer_loading = 2131821615;
	public static final int srl_footer_nothing = 2131821616;
	public static final int srl_footer_pulling = 2131821617;
	public static final int srl_footer_refreshing = 2131821618;
	public static final int srl_footer_release = 2131821619;
	public static final int srl_header_failed = 2131821620;
	public static final int srl_header_finish = 2131821621;
	public static final int srl_header_finished = 2131821622;
	public static final int srl_header_loading = 2131821623;
	public static final int srl_header_pulling = 2131821624;
	public static final int srl_header_refreshing = 2131821625;
	public static final int srl_header_release = 2131821626;
	public static final int srl_header_secondary = 2131821627;
	public static final int srl_header_update = 2131821628;
	/**
	 * 2131821629 is the largest value in the class and directly follows the last srl field.
	 */
	public static final int status_bar_notification_info_overflow = 2131821629;

	static {
		// This static block runs once, when the class is initialized, for example on the first
		// read of this non-constant field. Reading any inline constant does not trigger
		// initialization, because its value was already copied into the reader. Until this block
		// runs, the field holds no usable value for code that runs during this class's own
		// initialization.
		__t_global_text_unknown_error = 2131820901;
	}
}
