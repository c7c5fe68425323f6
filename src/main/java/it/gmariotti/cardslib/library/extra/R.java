package it.gmariotti.cardslib.library.extra;

public final class R
{
  public static final class style
  {
    public static final int card = 2131427391;
    public static final int card_base_simple_title = 2131427392;
    public static final int card_content_outer_layout = 2131427759;
    public static final int card_expand_simple_title = 2131427393;
    public static final int card_header_button_base = 2131427760;
    public static final int card_header_button_base_expand = 2131427761;
    public static final int card_header_button_base_other = 2131427762;
    public static final int card_header_button_base_overflow = 2131427763;
    public static final int card_header_button_frame = 2131427764;
    public static final int card_header_compound_view = 2131427765;
    public static final int card_header_outer_layout = 2131427766;
    public static final int card_header_simple_title = 2131427394;
    public static final int card_main_contentExpand = 2131427767;
    public static final int card_main_layout = 2131427768;
    public static final int card_main_layout_foreground = 2131427770;
    public static final int card_main_layout_foreground_kitkat = 2131427771;
    public static final int card_main_layout_kitkat = 2131427769;
    public static final int card_section_container = 2131427775;
    public static final int card_section_title = 2131427776;
    public static final int card_shadow_image = 2131427772;
    public static final int card_shadow_outer_layout = 2131427773;
    public static final int card_thumbnail_compound_view = 2131427774;
    public static final int card_thumbnail_image = 2131427777;
    public static final int card_thumbnail_outer_layout = 2131427778;
    public static final int cardwithlist = 2131427779;
    public static final int grid_card = 2131427780;
    public static final int list_card = 2131427781;
    public static final int list_card_UndoBar = 2131427784;
    public static final int list_card_UndoBarButton = 2131427785;
    public static final int list_card_UndoBarButton_material = 2131427786;
    public static final int list_card_UndoBarButton_materialmobile = 2131427787;
    public static final int list_card_UndoBarMessage = 2131427788;
    public static final int list_card_UndoBarMessage_material = 2131427789;
    public static final int list_card_UndoBarMessage_materialmobile = 2131427790;
    public static final int list_card_UndoBar_material = 2131427791;
    public static final int list_card_UndoBar_materialmobile = 2131427792;
    public static final int list_card_base = 2131427782;
    public static final int list_card_thumbnail = 2131427783;
  }

  public static final class styleable
  {
    public static final int[] ForegroundLinearLayout;
    public static final int ForegroundLinearLayout_android_foreground = 0;
    public static final int ForegroundLinearLayout_android_foregroundGravity = 1;
    public static final int ForegroundLinearLayout_android_foregroundInsidePadding = 2;
    public static final int[] StaggeredGridView;
    public static final int StaggeredGridView_column_count = 0;
    public static final int StaggeredGridView_column_count_landscape = 2;
    public static final int StaggeredGridView_column_count_portrait = 1;
    public static final int StaggeredGridView_grid_paddingBottom = 7;
    public static final int StaggeredGridView_grid_paddingLeft = 4;
    public static final int StaggeredGridView_grid_paddingRight = 5;
    public static final int StaggeredGridView_grid_paddingTop = 6;
    public static final int StaggeredGridView_item_margin = 3;
    public static final int[] card_listItem = { R.attr.card_list_item_dividerHeight };
    public static final int card_listItem_card_list_item_dividerHeight = 0;
    public static final int[] card_options;
    public static final int card_options_card_header_layout_resourceID = 2;
    public static final int card_options_card_layout_resourceID = 0;
    public static final int card_options_card_shadow_layout_resourceID = 1;
    public static final int card_options_card_thumbnail_layout_resourceID = 3;
    public static final int card_options_list_card_layout_resourceID = 4;

    static
    {
      int[] staggeredGridViewAttrs = new int[8];
      staggeredGridViewAttrs[0] = R.attr.column_count;
      staggeredGridViewAttrs[1] = R.attr.column_count_portrait;
      staggeredGridViewAttrs[2] = R.attr.column_count_landscape;
      staggeredGridViewAttrs[3] = R.attr.item_margin;
      staggeredGridViewAttrs[4] = R.attr.grid_paddingLeft;
      staggeredGridViewAttrs[5] = R.attr.grid_paddingRight;
      staggeredGridViewAttrs[6] = R.attr.grid_paddingTop;
      staggeredGridViewAttrs[7] = R.attr.grid_paddingBottom;
      StaggeredGridView = staggeredGridViewAttrs;
      int[] foregroundLinearLayoutAttrs = new int[4];
      foregroundLinearLayoutAttrs[0] = 16843017;
      foregroundLinearLayoutAttrs[1] = 16843264;
      foregroundLinearLayoutAttrs[2] = 18219078;
      foregroundLinearLayoutAttrs[3] = 2130772294;
      ForegroundLinearLayout = foregroundLinearLayoutAttrs;
      int[] cardOptionsAttrs = new int[5];
      cardOptionsAttrs[0] = R.attr.card_layout_resourceID;
      cardOptionsAttrs[1] = R.attr.card_shadow_layout_resourceID;
      cardOptionsAttrs[2] = R.attr.card_header_layout_resourceID;
      cardOptionsAttrs[3] = R.attr.card_thumbnail_layout_resourceID;
      cardOptionsAttrs[4] = R.attr.list_card_layout_resourceID;
      card_options = cardOptionsAttrs;
    }
  }

  public static final class string
  {
    public static final int card_empty_cardwithlist_text = 2131165234;
    public static final int card_progressbar_cardwithlist_text = 2131165235;
    public static final int font_fontFamily_medium = 2131165254;
    public static final int font_fontFamily_regular = 2131165255;
    public static final int list_card_undo_title = 2131165224;
  }

  public static final class plurals
  {
    public static final int card_selected_items = 2131230720;
    public static final int list_card_undo_items = 2131230721;
  }

  public static final class layout
  {
    public static final int base_header_layout = 2130968607;
    public static final int base_list_expandable_children_layout = 2130968608;
    public static final int base_section_layout = 2130968609;
    public static final int base_shadow_layout = 2130968610;
    public static final int base_thumbnail_layout = 2130968611;
    public static final int base_withlist_empty = 2130968612;
    public static final int base_withlist_progress = 2130968613;
    public static final int card_base_layout = 2130968614;
    public static final int card_layout = 2130968618;
    public static final int card_overlay_layout = 2130968619;
    public static final int card_thumbnail_layout = 2130968620;
    public static final int card_thumbnail_overlay_layout = 2130968621;
    public static final int card_undo_layout = 2130968622;
    public static final int inner_base_expand = 2130968640;
    public static final int inner_base_header = 2130968641;
    public static final int inner_base_main = 2130968642;
    public static final int inner_base_main_cardwithlist = 2130968643;
    public static final int list_card_layout = 2130968644;
    public static final int list_card_thumbnail_layout = 2130968645;
    public static final int list_card_undo_material_message = 2130968646;
    public static final int list_card_undo_materialmobile_message = 2130968647;
    public static final int list_card_undo_message = 2130968648;
  }

  public static final class integer
  {
    public static final int list_card_swipe_distance_divisor = 2131492871;
    public static final int list_card_undobar_hide_delay = 2131492872;
  }

  public static final class id
  {
    public static final int card_base_empty_cardwithlist_text = 2131689711;
    public static final int card_children_simple_title = 2131689707;
    public static final int card_content_expand_layout = 2131689731;
    public static final int card_expand_inner_simple_title = 2131689751;
    public static final int card_header_button_expand = 2131689705;
    public static final int card_header_button_frame = 2131689703;
    public static final int card_header_button_other = 2131689706;
    public static final int card_header_button_overflow = 2131689704;
    public static final int card_header_inner_frame = 2131689702;
    public static final int card_header_inner_simple_title = 2131689752;
    public static final int card_header_layout = 2131689730;
    public static final int card_inner_base_empty_cardwithlist = 2131689755;
    public static final int card_inner_base_main_cardwithlist = 2131689754;
    public static final int card_inner_base_progressbar_cardwithlist = 2131689756;
    public static final int card_main_content_layout = 2131689712;
    public static final int card_main_inner_simple_title = 2131689753;
    public static final int card_main_layout = 2131689729;
    public static final int card_overlap = 2131689732;
    public static final int card_section_simple_title = 2131689708;
    public static final int card_shadow_layout = 2131689713;
    public static final int card_shadow_view = 2131689709;
    public static final int card_thumb_and_content_layout = 2131689733;
    public static final int card_thumbnail_image = 2131689710;
    public static final int card_thumbnail_layout = 2131689734;
    public static final int list_card_undobar = 2131689757;
    public static final int list_card_undobar_button = 2131689759;
    public static final int list_card_undobar_message = 2131689758;
    public static final int list_cardId = 2131689750;
    public static final int undobar = 2131689735;
    public static final int undobar_button = 2131689737;
    public static final int undobar_message = 2131689736;
  }

  public static final class drawable
  {
    public static final int activated_background_card = 2130837579;
    public static final int activated_background_kitkat_card = 2130837580;
    public static final int activated_foreground_card = 2130837581;
    public static final int activated_foreground_kitkat_card = 2130837582;
    public static final int card_background = 2130837591;
    public static final int card_drag = 2130837592;
    public static final int card_foreground_kitkat_selector = 2130837593;
    public static final int card_foreground_selector = 2130837594;
    public static final int card_kitkat_selector = 2130837595;
    public static final int card_menu_button_expand = 2130837596;
    public static final int card_menu_button_overflow = 2130837597;
    public static final int card_menu_button_rounded_overflow = 2130837598;
    public static final int card_multichoice_selector = 2130837599;
    public static final int card_selector = 2130837600;
    public static final int card_shadow = 2130837601;
    public static final int card_undo = 2130837602;
    public static final int ic_menu_expand_card_dark_normal = 2130837645;
    public static final int ic_menu_expand_card_dark_pressed = 2130837646;
    public static final int ic_menu_overflow_card_dark_normal = 2130837647;
    public static final int ic_menu_overflow_card_dark_pressed = 2130837648;
    public static final int ic_menu_overflow_card_rounded_dark_normal = 2130837649;
    public static final int ic_menu_overflow_card_rounded_dark_pressed = 2130837650;
    public static final int ic_undobar_undo = 2130837654;
    public static final int pressed_background_card = 2130838028;
    public static final int pressed_background_kitkat_card = 2130838029;
    public static final int undobar = 2130838057;
    public static final int undobar_button_focused = 2130838058;
    public static final int undobar_button_pressed = 2130838059;
    public static final int undobar_divider = 2130838060;
  }

  public static final class dimen
  {
    public static final int card_background_default_radius = 2131361890;
    public static final int card_base_cardwithlist_dividerHeight = 2131361891;
    public static final int card_base_cardwithlist_layout_leftmargin = 2131361892;
    public static final int card_base_cardwithlist_layout_rightmargin = 2131361893;
    public static final int card_base_cardwithlist_list_margin_left = 2131361894;
    public static final int card_base_cardwithlist_list_margin_top = 2131361895;
    public static final int card_base_empty_height = 2131361896;
    public static final int card_content_outer_view_margin_bottom = 2131361897;
    public static final int card_content_outer_view_margin_left = 2131361898;
    public static final int card_content_outer_view_margin_right = 2131361899;
    public static final int card_content_outer_view_margin_top = 2131361900;
    public static final int card_expand_layout_padding = 2131361901;
    public static final int card_expand_simple_title_paddingLeft = 2131361902;
    public static final int card_expand_simple_title_paddingRight = 2131361903;
    public static final int card_expand_simple_title_text_size = 2131361904;
    public static final int card_header_button_margin_right = 2131361905;
    public static final int card_header_button_overflow_margin_right = 2131361906;
    public static final int card_header_button_padding_bottom = 2131361907;
    public static final int card_header_button_padding_left = 2131361908;
    public static final int card_header_button_padding_right = 2131361909;
    public static final int card_header_button_padding_top = 2131361910;
    public static final int card_header_outer_view_margin_bottom = 2131361911;
    public static final int card_header_outer_view_margin_left = 2131361912;
    public static final int card_header_outer_view_margin_right = 2131361913;
    public static final int card_header_outer_view_margin_top = 2131361914;
    public static final int card_header_simple_title_margin_bottom = 2131361915;
    public static final int card_header_simple_title_margin_left = 2131361916;
    public static final int card_header_simple_title_margin_right = 2131361917;
    public static final int card_header_simple_title_margin_top = 2131361918;
    public static final int card_header_simple_title_text_size = 2131361919;
    public static final int card_main_layout_view_margin_bottom = 2131361920;
    public static final int card_main_layout_view_margin_left = 2131361921;
    public static final int card_main_layout_view_margin_right = 2131361922;
    public static final int card_main_layout_view_margin_top = 2131361923;
    public static final int card_main_simple_title_margin_left = 2131361924;
    public static final int card_main_simple_title_margin_top = 2131361925;
    public static final int card_section_container_padding_left = 2131361926;
    public static final int card_section_container_padding_right = 2131361927;
    public static final int card_section_title = 2131361928;
    public static final int card_section_title_margin_top = 2131361929;
    public static final int card_shadow_height = 2131361930;
    public static final int card_shadow_view_margin_bottom = 2131361931;
    public static final int card_shadow_view_margin_left = 2131361932;
    public static final int card_shadow_view_margin_right = 2131361933;
    public static final int card_shadow_view_margin_top = 2131361934;
    public static final int card_thumbnail_height = 2131361935;
    public static final int card_thumbnail_width = 2131361936;
    public static final int grid_card_padding_bottom = 2131361968;
    public static final int grid_card_padding_left = 2131361969;
    public static final int grid_card_padding_right = 2131361970;
    public static final int grid_card_padding_top = 2131361971;
    public static final int list_card_padding_bottom = 2131361980;
    public static final int list_card_padding_left = 2131361981;
    public static final int list_card_padding_right = 2131361982;
    public static final int list_card_padding_top = 2131361983;
  }

  public static final class color
  {
    public static final int card_activated = 2131623958;
    public static final int card_activated_kitkat = 2131623959;
    public static final int card_background = 2131623960;
    public static final int card_backgroundExpand = 2131623961;
    public static final int card_background_header = 2131623963;
    public static final int card_base_cardwithlist_background_list_color = 2131623964;
    public static final int card_base_cardwithlist_divider_color = 2131623965;
    public static final int card_expand_title_color = 2131623966;
    public static final int card_foreground_activated = 2131623967;
    public static final int card_foreground_activated_kitkat = 2131623968;
    public static final int card_pressed = 2131623969;
    public static final int card_pressed_kitkat = 2131623970;
    public static final int card_section_container_color = 2131623971;
    public static final int card_section_title_color = 2131623972;
    public static final int card_text_color_header = 2131623973;
    public static final int card_undobar_material_background_color = 2131623974;
    public static final int card_undobar_material_text_color = 2131623975;
  }

  public static final class attr
  {
    public static final int card_header_layout_resourceID = 2130772465;
    public static final int card_layout_resourceID = 2130772463;
    public static final int card_list_item_dividerHeight = 2130772462;
    public static final int card_shadow_layout_resourceID = 2130772464;
    public static final int card_thumbnail_layout_resourceID = 2130772466;
    public static final int column_count = 2130772402;
    public static final int column_count_landscape = 2130772404;
    public static final int column_count_portrait = 2130772403;
    public static final int grid_paddingBottom = 2130772409;
    public static final int grid_paddingLeft = 2130772406;
    public static final int grid_paddingRight = 2130772407;
    public static final int grid_paddingTop = 2130772408;
    public static final int item_margin = 2130772405;
    public static final int list_card_layout_resourceID = 2130772467;
  }
}
