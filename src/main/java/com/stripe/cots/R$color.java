/*
 * Holds the integer identifiers for every color resource this package can name, one public static
 * field per color, for passing to Android's resource lookups. There is no logic and no shared
 * state beyond the fields themselves, so callers only read a field and hand the int to the
 * platform. Fields appear in ASCII order of their names, and the values rise with that order, all
 * sharing the 0x7f05 upper half. The values are not contiguous from start to end: several ranges
 * between neighbours are skipped, so an identifier must always be taken from its field rather than
 * computed from another.
 */
package com.stripe.cots;

/**
 * The class is final and declares no methods, so it only serves as a namespace of static ints. The
 * fields are not final, which means they are not compile-time constants: javac does not inline
 * them into callers, any code can reassign them at runtime, and they cannot be used as case labels
 * in a switch statement.
 */
public final class R$color {
  /**
   * This is the lowest value in the class, with a low half of zero, and each following name adds
   * one until the first skipped range.
   */
  public static int abc_background_cache_hint_selector_material_dark = 0x7f050000;
  public static int abc_background_cache_hint_selector_material_light = 0x7f050001;
  public static int abc_btn_colored_borderless_text_material = 0x7f050002;
  public static int abc_btn_colored_text_material = 0x7f050003;
  public static int abc_color_highlight_material = 0x7f050004;
  public static int abc_decor_view_status_guard = 0x7f050005;
  public static int abc_decor_view_status_guard_light = 0x7f050006;
  public static int abc_hint_foreground_material_dark = 0x7f050007;
  public static int abc_hint_foreground_material_light = 0x7f050008;
  public static int abc_primary_text_disable_only_material_dark = 0x7f050009;
  public static int abc_primary_text_disable_only_material_light = 0x7f05000a;
  public static int abc_primary_text_material_dark = 0x7f05000b;
  public static int abc_primary_text_material_light = 0x7f05000c;
  public static int abc_search_url_text = 0x7f05000d;
  public static int abc_search_url_text_normal = 0x7f05000e;
  public static int abc_search_url_text_pressed = 0x7f05000f;
  public static int abc_search_url_text_selected = 0x7f050010;
  public static int abc_secondary_text_material_dark = 0x7f050011;
  public static int abc_secondary_text_material_light = 0x7f050012;
  public static int abc_tint_btn_checkable = 0x7f050013;
  public static int abc_tint_default = 0x7f050014;
  public static int abc_tint_edittext = 0x7f050015;
  public static int abc_tint_seek_thumb = 0x7f050016;
  public static int abc_tint_spinner = 0x7f050017;
  public static int abc_tint_switch_track = 0x7f050018;
  /**
   * The accent entries continue the same run without a break, 0x7f050018 then 0x7f050019, so the
   * single-step rule still holds up to bright_foreground_material_light.
   */
  public static int accent_material_dark = 0x7f050019;
  public static int accent_material_light = 0x7f05001a;
  public static int androidx_core_ripple_material_light = 0x7f05001b;
  public static int androidx_core_secondary_text_default_material_light = 0x7f05001c;
  public static int background_floating_material_dark = 0x7f05001d;
  public static int background_floating_material_light = 0x7f05001e;
  public static int background_material_dark = 0x7f05001f;
  public static int background_material_light = 0x7f050020;
  public static int bright_foreground_disabled_material_dark = 0x7f050021;
  public static int bright_foreground_disabled_material_light = 0x7f050022;
  public static int bright_foreground_inverse_material_dark = 0x7f050023;
  public static int bright_foreground_inverse_material_light = 0x7f050024;
  public static int bright_foreground_material_dark = 0x7f050025;
  public static int bright_foreground_material_light = 0x7f050026;
  /**
   * The run breaks here: bright_foreground_material_light is 0x7f050026 and this field is
   * 0x7f05002b, so 0x7f050027 through 0x7f05002a are not declared in this class and adding an
   * offset to an earlier field would land on an unlisted value.
   */
  public static int button_material_dark = 0x7f05002b;
  public static int button_material_light = 0x7f05002c;
  /**
   * The second break is larger, from 0x7f05002c straight to 0x7f050064, so neighbouring names here
   * are not neighbouring numbers.
   */
  public static int dim_foreground_disabled_material_dark = 0x7f050064;
  public static int dim_foreground_disabled_material_light = 0x7f050065;
  public static int dim_foreground_material_dark = 0x7f050066;
  public static int dim_foreground_material_light = 0x7f050067;
  public static int error_color_material_dark = 0x7f050068;
  public static int error_color_material_light = 0x7f050069;
  public static int foreground_material_dark = 0x7f05006a;
  public static int foreground_material_light = 0x7f05006b;
  public static int highlighted_text_material_dark = 0x7f05006c;
  public static int highlighted_text_material_light = 0x7f05006d;
  /**
   * Another skip occurs here, from 0x7f05006d to 0x7f05007a, so thirteen values lie unused between
   * highlighted_text_material_light and this field.
   */
  public static int item_color = 0x7f05007a;
  /**
   * These camelCase names still fit the ASCII ordering, since "log" sorts after "item" and before
   * "material", and they take the next three values 0x7f05007b to 0x7f05007d.
   */
  public static int logDebug = 0x7f05007b;
  public static int logError = 0x7f05007c;
  public static int logInfo = 0x7f05007d;
  /**
   * The largest skip in the class is from 0x7f05007d to 0x7f0502dc; after blue_grey_950 at
   * 0x7f0502de, the value 0x7f0502df is also skipped before deep_teal_200.
   */
  public static int material_blue_grey_800 = 0x7f0502dc;
  public static int material_blue_grey_900 = 0x7f0502dd;
  public static int material_blue_grey_950 = 0x7f0502de;
  public static int material_deep_teal_200 = 0x7f0502e0;
  public static int material_deep_teal_500 = 0x7f0502e1;
  /**
   * Shade suffixes are sorted as text, not as numbers, so 50 comes after 300: grey_100 is
   * 0x7f05032c, grey_300 is 0x7f05032d, and grey_50 is 0x7f05032e, so a smaller shade can have a
   * larger identifier.
   */
  public static int material_grey_100 = 0x7f05032c;
  public static int material_grey_300 = 0x7f05032d;
  public static int material_grey_50 = 0x7f05032e;
  public static int material_grey_600 = 0x7f05032f;
  public static int material_grey_800 = 0x7f050330;
  public static int material_grey_850 = 0x7f050331;
  public static int material_grey_900 = 0x7f050332;
  /**
   * From this field through ttp_text_ttx the values form one unbroken run, from 0x7f0503b7 to
   * 0x7f050461, which is 171 consecutive identifiers.
   */
  public static int nav_color = 0x7f0503b7;
  public static int notification_action_color_filter = 0x7f0503b8;
  public static int notification_icon_bg_color = 0x7f0503b9;
  /**
   * This single payment_apms entry sits inside that run at 0x7f0503ba, between
   * notification_icon_bg_color and primary_dark_material_dark.
   */
  public static int payment_apms_default_background = 0x7f0503ba;
  public static int primary_dark_material_dark = 0x7f0503bb;
  public static int primary_dark_material_light = 0x7f0503bc;
  public static int primary_material_dark = 0x7f0503bd;
  public static int primary_material_light = 0x7f0503be;
  public static int primary_text_default_material_dark = 0x7f0503bf;
  public static int primary_text_default_material_light = 0x7f0503c0;
  public static int primary_text_disabled_material_dark = 0x7f0503c1;
  public static int primary_text_disabled_material_light = 0x7f0503c2;
  public static int ripple_material_dark = 0x7f0503c3;
  public static int ripple_material_light = 0x7f0503c4;
  /**
   * The sail entries run from here, at 0x7f0503c5, to sail_yellow_900 at 0x7f050448, which is 132
   * fields whose values rise by one in name order.
   */
  public static int sail_background = 0x7f0503c5;
  public static int sail_background_blue = 0x7f0503c6;
  public static int sail_background_canvas = 0x7f0503c7;
  public static int sail_background_cyan = 0x7f0503c8;
  public static int sail_background_gray = 0x7f0503c9;
  public static int sail_background_green = 0x7f0503ca;
  public static int sail_background_offset = 0x7f0503cb;
  public static int sail_background_orange = 0x7f0503cc;
  public static int sail_background_purple = 0x7f0503cd;
  public static int sail_background_red = 0x7f0503ce;
  public static int sail_background_violet = 0x7f0503cf;
  public static int sail_background_white = 0x7f0503d0;
  public static int sail_background_yellow = 0x7f0503d1;
  public static int sail_black = 0x7f0503d2;
  /**
   * The text-order rule puts sail_blue_50 after sail_blue_400: the values go 0x7f0503d6 for 400,
   * then 0x7f0503d7 for 50, then 0x7f0503d8 for 500, and every other sail hue follows the same
   * pattern.
   */
  public static int sail_blue_100 = 0x7f0503d3;
  public static int sail_blue_200 = 0x7f0503d4;
  public static int sail_blue_300 = 0x7f0503d5;
  public static int sail_blue_400 = 0x7f0503d6;
  public static int sail_blue_50 = 0x7f0503d7;
  public static int sail_blue_500 = 0x7f0503d8;
  public static int sail_blue_600 = 0x7f0503d9;
  public static int sail_blue_700 = 0x7f0503da;
  public static int sail_blue_800 = 0x7f0503db;
  public static int sail_blue_900 = 0x7f0503dc;
  public static int sail_cyan_100 = 0x7f0503dd;
  public static int sail_cyan_200 = 0x7f0503de;
  public static int sail_cyan_300 = 0x7f0503df;
  public static int sail_cyan_400 = 0x7f0503e0;
  public static int sail_cyan_50 = 0x7f0503e1;
  public static int sail_cyan_500 = 0x7f0503e2;
  public static int sail_cyan_600 = 0x7f0503e3;
  public static int sail_cyan_700 = 0x7f0503e4;
  public static int sail_cyan_800 = 0x7f0503e5;
  public static int sail_cyan_900 = 0x7f0503e6;
  public static int sail_gray_100 = 0x7f0503e7;
  public static int sail_gray_200 = 0x7f0503e8;
  public static int sail_gray_300 = 0x7f0503e9;
  public static int sail_gray_400 = 0x7f0503ea;
  public static int sail_gray_50 = 0x7f0503eb;
  public static int sail_gray_500 = 0x7f0503ec;
  public static int sail_gray_600 = 0x7f0503ed;
  public static int sail_gray_700 = 0x7f0503ee;
  public static int sail_gray_800 = 0x7f0503ef;
  public static int sail_gray_900 = 0x7f0503f0;
  public static int sail_green_100 = 0x7f0503f1;
  public static int sail_green_200 = 0x7f0503f2;
  public static int sail_green_300 = 0x7f0503f3;
  public static int sail_green_400 = 0x7f0503f4;
  public static int sail_green_50 = 0x7f0503f5;
  public static int sail_green_500 = 0x7f0503f6;
  public static int sail_green_600 = 0x7f0503f7;
  public static int sail_green_700 = 0x7f0503f8;
  public static int sail_green_800 = 0x7f0503f9;
  public static int sail_green_900 = 0x7f0503fa;
  /**
   * The sail_line names fall between green and orange only because of alphabetical order, so they
   * continue directly from sail_green_900 at 0x7f0503fa to 0x7f0503fb.
   */
  public static int sail_line_divider = 0x7f0503fb;
  public static int sail_line_divider_dark = 0x7f0503fc;
  public static int sail_line_divider_medium = 0x7f0503fd;
  public static int sail_line_focus = 0x7f0503fe;
  public static int sail_line_focus_keyline = 0x7f0503ff;
  public static int sail_line_invalid = 0x7f050400;
  public static int sail_line_keyline = 0x7f050401;
  public static int sail_line_selected = 0x7f050402;
  public static int sail_orange_100 = 0x7f050403;
  public static int sail_orange_200 = 0x7f050404;
  public static int sail_orange_300 = 0x7f050405;
  public static int sail_orange_400 = 0x7f050406;
  public static int sail_orange_50 = 0x7f050407;
  public static int sail_orange_500 = 0x7f050408;
  public static int sail_orange_600 = 0x7f050409;
  public static int sail_orange_700 = 0x7f05040a;
  public static int sail_orange_800 = 0x7f05040b;
  public static int sail_orange_900 = 0x7f05040c;
  public static int sail_purple_100 = 0x7f05040d;
  public static int sail_purple_200 = 0x7f05040e;
  public static int sail_purple_300 = 0x7f05040f;
  public static int sail_purple_400 = 0x7f050410;
  public static int sail_purple_50 = 0x7f050411;
  public static int sail_purple_500 = 0x7f050412;
  public static int sail_purple_600 = 0x7f050413;
  public static int sail_purple_700 = 0x7f050414;
  public static int sail_purple_800 = 0x7f050415;
  public static int sail_purple_900 = 0x7f050416;
  public static int sail_red_100 = 0x7f050417;
  public static int sail_red_200 = 0x7f050418;
  public static int sail_red_300 = 0x7f050419;
  public static int sail_red_400 = 0x7f05041a;
  public static int sail_red_50 = 0x7f05041b;
  public static int sail_red_500 = 0x7f05041c;
  public static int sail_red_600 = 0x7f05041d;
  public static int sail_red_700 = 0x7f05041e;
  public static int sail_red_800 = 0x7f05041f;
  public static int sail_red_900 = 0x7f050420;
  /**
   * The plain sail_text name sorts before its suffixed forms, so it takes 0x7f050421, and
   * sail_text_black follows at 0x7f050422.
   */
  public static int sail_text = 0x7f050421;
  public static int sail_text_black = 0x7f050422;
  public static int sail_text_blue = 0x7f050423;
  public static int sail_text_cyan = 0x7f050424;
  public static int sail_text_disabled = 0x7f050425;
  public static int sail_text_emphasized = 0x7f050426;
  public static int sail_text_gray = 0x7f050427;
  public static int sail_text_green = 0x7f050428;
  public static int sail_text_hover = 0x7f050429;
  public static int sail_text_invalid = 0x7f05042a;
  public static int sail_text_link = 0x7f05042b;
  public static int sail_text_link_hover = 0x7f05042c;
  public static int sail_text_orange = 0x7f05042d;
  public static int sail_text_purple = 0x7f05042e;
  public static int sail_text_red = 0x7f05042f;
  public static int sail_text_selected = 0x7f050430;
  public static int sail_text_violet = 0x7f050431;
  public static int sail_text_white = 0x7f050432;
  public static int sail_text_yellow = 0x7f050433;
  public static int sail_violet_100 = 0x7f050434;
  public static int sail_violet_200 = 0x7f050435;
  public static int sail_violet_300 = 0x7f050436;
  public static int sail_violet_400 = 0x7f050437;
  public static int sail_violet_50 = 0x7f050438;
  public static int sail_violet_500 = 0x7f050439;
  public static int sail_violet_600 = 0x7f05043a;
  public static int sail_violet_700 = 0x7f05043b;
  public static int sail_violet_800 = 0x7f05043c;
  public static int sail_violet_900 = 0x7f05043d;
  public static int sail_white = 0x7f05043e;
  public static int sail_yellow_100 = 0x7f05043f;
  public static int sail_yellow_200 = 0x7f050440;
  public static int sail_yellow_300 = 0x7f050441;
  public static int sail_yellow_400 = 0x7f050442;
  public static int sail_yellow_50 = 0x7f050443;
  public static int sail_yellow_500 = 0x7f050444;
  public static int sail_yellow_600 = 0x7f050445;
  public static int sail_yellow_700 = 0x7f050446;
  public static int sail_yellow_800 = 0x7f050447;
  public static int sail_yellow_900 = 0x7f050448;
  /**
   * After the sail range, the run continues with no skip into these names, from 0x7f050448 to
   * 0x7f050449.
   */
  public static int secondary_text_default_material_dark = 0x7f050449;
  public static int secondary_text_default_material_light = 0x7f05044a;
  public static int secondary_text_disabled_material_dark = 0x7f05044b;
  public static int secondary_text_disabled_material_light = 0x7f05044c;
  /**
   * status_color sits at 0x7f05044d, between the secondary_text and switch_thumb groups, in
   * keeping with ASCII order.
   */
  public static int status_color = 0x7f05044d;
  public static int switch_thumb_disabled_material_dark = 0x7f05044e;
  public static int switch_thumb_disabled_material_light = 0x7f05044f;
  public static int switch_thumb_material_dark = 0x7f050450;
  public static int switch_thumb_material_light = 0x7f050451;
  public static int switch_thumb_normal_material_dark = 0x7f050452;
  public static int switch_thumb_normal_material_light = 0x7f050453;
  public static int tooltip_background_dark = 0x7f050454;
  public static int tooltip_background_light = 0x7f050455;
  /**
   * The ttp entries occupy 0x7f050456 through 0x7f050461, which ends the 171-value unbroken run
   * that began at nav_color.
   */
  public static int ttp_background = 0x7f050456;
  public static int ttp_done = 0x7f050457;
  public static int ttp_done_icon = 0x7f050458;
  public static int ttp_error = 0x7f050459;
  public static int ttp_error_icon = 0x7f05045a;
  public static int ttp_idle_icon = 0x7f05045b;
  public static int ttp_loading_track = 0x7f05045c;
  public static int ttp_primary = 0x7f05045d;
  public static int ttp_reading_icon = 0x7f05045e;
  public static int ttp_text_primary = 0x7f05045f;
  public static int ttp_text_secondary = 0x7f050460;
  public static int ttp_text_ttx = 0x7f050461;
  /**
   * Another skip appears here: ttp_text_ttx is 0x7f050461 and this field is 0x7f050464, so
   * 0x7f050462 and 0x7f050463 are not named in this class.
   */
  public static int visa_accent = 0x7f050464;
  /**
   * The name visa_accent2 sorts after visa_accent and before visa_accent_highlight because the
   * character '2' comes before '_' in ASCII.
   */
  public static int visa_accent2 = 0x7f050465;
  public static int visa_accent_highlight = 0x7f050466;
  public static int visa_primary = 0x7f050467;
  public static int visa_primary_dark = 0x7f050468;
  public static int visa_secondary = 0x7f050469;
  public static int visa_text_dark = 0x7f05046a;
  /**
   * This is the highest value in the class, 0x7f05046b, and the last field by name order.
   */
  public static int white_10 = 0x7f05046b;
}
