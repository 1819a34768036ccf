package com.valrovan.sdk;

public final class R {
    public static final class xml {
        public static final int file_paths = 2131099648;
        public static final int ln4_fileprovider = 2131099649;
        public static final int lnfusion_fileprovider = 2131099650;
        public static final int network_security_config = 2131099651;
        public static final int preferences = 2131099652;
    }

    public static final class styleable {
        public static final int TextViewWithLine_linePaddingTop = 4;
        public static final int TextViewWithLine_lineSize = 3;
        public static final int TextViewWithLine_text = 2;
        public static final int TextViewWithLine_textColor = 0;
        public static final int TextViewWithLine_textSize = 1;
        public static final int ln5_vericationCodeInput_box = 0;
        public static final int ln5_vericationCodeInput_box_bg_focus = 6;
        public static final int ln5_vericationCodeInput_box_bg_normal = 7;
        public static final int ln5_vericationCodeInput_child_h_padding = 1;
        public static final int ln5_vericationCodeInput_child_height = 4;
        public static final int ln5_vericationCodeInput_child_v_padding = 2;
        public static final int ln5_vericationCodeInput_child_width = 3;
        public static final int ln5_vericationCodeInput_inputType = 8;
        public static final int ln5_vericationCodeInput_normal_txt = 9;
        public static final int ln5_vericationCodeInput_padding = 5;
        public static final int ln5_vericationCodeInput_text_size = 10;
        public static final int[] TextViewWithLine = new int[]{2130772100, 2130772101, 2130772102, 2130772103, 2130772104};
        public static final int[] ln5_vericationCodeInput = new int[]{2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115};
    }

    public static final class style {
        public static final int CaptureTheme = 2131361852;
        public static final int NavPage = 2131361853;
        public static final int Permission = 2131361854;
        public static final int Permission_Theme = 2131361855;
        public static final int Permission_Theme_Activity = 2131361856;
        public static final int Permission_Theme_Dialog = 2131361857;
        public static final int ResultButton = 2131361858;
        public static final int ShareButton = 2131361859;
        public static final int Theme_Transparent = 2131361860;
        public static final int commonEdittextStyle = 2131361861;
        public static final int commonTextButtonStyle = 2131361862;
        public static final int ln4_layout_common = 2131361842;
        public static final int ln4_layout_dark = 2131361844;
        public static final int ln4_layout_green = 2131361843;
        public static final int ln4_layout_shine = 2131361845;
        public static final int ln4_layout_simple = 2131361846;
        public static final int ln4_style_auto_login_logining = 2131361821;
        public static final int ln4_style_auto_login_text = 2131361820;
        public static final int ln4_style_background = 2131361793;
        public static final int ln4_style_background_notice = 2131361794;
        public static final int ln4_style_base = 2131361792;
        public static final int ln4_style_bind_notice_icon = 2131361824;
        public static final int ln4_style_bind_notice_label = 2131361822;
        public static final int ln4_style_bind_notice_text = 2131361823;
        public static final int ln4_style_btn = 2131361809;
        public static final int ln4_style_btn_countdown = 2131361810;
        public static final int ln4_style_check_protocal = 2131361812;
        public static final int ln4_style_edt = 2131361804;
        public static final int ln4_style_edt_account = 2131361805;
        public static final int ln4_style_edt_code = 2131361808;
        public static final int ln4_style_edt_mobile = 2131361806;
        public static final int ln4_style_edt_password = 2131361807;
        public static final int ln4_style_index_icon = 2131361825;
        public static final int ln4_style_index_title = 2131361826;
        public static final int ln4_style_inline_back = 2131361818;
        public static final int ln4_style_inline_btn = 2131361813;
        public static final int ln4_style_inline_close = 2131361817;
        public static final int ln4_style_inline_ibtn = 2131361816;
        public static final int ln4_style_inline_link = 2131361814;
        public static final int ln4_style_inline_toggle = 2131361815;
        public static final int ln4_style_line = 2131361795;
        public static final int ln4_style_login_record_row_remove = 2131361828;
        public static final int ln4_style_login_record_row_text = 2131361827;
        public static final int ln4_style_login_record_window = 2131361829;
        public static final int ln4_style_options = 2131361801;
        public static final int ln4_style_options_layout = 2131361800;
        public static final int ln4_style_options_primary = 2131361802;
        public static final int ln4_style_protocal_layout = 2131361811;
        public static final int ln4_style_py_account = 2131361836;
        public static final int ln4_style_py_amount = 2131361835;
        public static final int ln4_style_py_btn = 2131361831;
        public static final int ln4_style_py_goodname = 2131361834;
        public static final int ln4_style_py_left = 2131361832;
        public static final int ln4_style_py_right = 2131361833;
        public static final int ln4_style_py_selector_text = 2131361830;
        public static final int ln4_style_small_btn = 2131361819;
        public static final int ln4_style_submit_layout = 2131361803;
        public static final int ln4_style_tips = 2131361798;
        public static final int ln4_style_tips_contact = 2131361799;
        public static final int ln4_style_title = 2131361796;
        public static final int ln4_style_title_layout = 2131361797;
        public static final int ln4_style_window_dropdown = 2131361863;
        public static final int ln4_theme_common = 2131361837;
        public static final int ln4_theme_dark = 2131361839;
        public static final int ln4_theme_green = 2131361838;
        public static final int ln4_theme_shine = 2131361840;
        public static final int ln4_theme_simple = 2131361841;
        public static final int ln5_style_base = 2131361864;
        public static final int ln5_style_window_login_success_top_dialog = 2131361865;
        public static final int ln_fusion_style_base = 2131361866;
        public static final int ln_popupwindow_style = 2131361867;
        public static final int ln_poupwindow = 2131361847;
        public static final int ln_spinner_anim = 2131361868;
        public static final int lnsdk_progress_bar_large = 2131361848;
        public static final int ppaCommonButtonStyle = 2131361869;
        public static final int ppaDialogStyle = 2131361870;
        public static final int ppaUserViewDialogBGStyle = 2131361871;
        public static final int ppa_floatDialog = 2131361872;
        public static final int ppa_floatDialog2 = 2131361873;
        public static final int ppa_login_success_view_anim = 2131361874;
        public static final int ppa_personal_window_anim = 2131361875;
        public static final int ppa_waite_dialog = 2131361876;
        public static final int toast_dialog_style = 2131361877;
    }
}
