package com.huawei.android.hms.push;

public final class R {

    private R() {
    }

    public static final class style {

        public static final int upsdkDlDialog = 2131755565;

        private style() {
        }
    }

    public static final class string {

        public static final int connect_server_fail_prompt_toast = 2131689599;

        public static final int getting_message_fail_prompt_toast = 2131689717;

        public static final int hms_abort = 2131689763;

        public static final int hms_abort_message = 2131689764;

        public static final int hms_bindfaildlg_message = 2131689765;

        public static final int hms_bindfaildlg_title = 2131689766;

        public static final int hms_cancel = 2131689767;

        public static final int hms_check_failure = 2131689768;

        public static final int hms_check_no_update = 2131689769;

        public static final int hms_checking = 2131689770;

        public static final int hms_confirm = 2131689771;

        public static final int hms_download_failure = 2131689772;

        public static final int hms_download_no_space = 2131689773;

        public static final int hms_download_retry = 2131689774;

        public static final int hms_downloading = 2131689775;

        public static final int hms_downloading_loading = 2131689776;

        public static final int hms_downloading_new = 2131689777;

        public static final int hms_gamebox_name = 2131689778;

        public static final int hms_install = 2131689779;

        public static final int hms_install_message = 2131689780;

        public static final int hms_push_channel = 2131689781;

        public static final int hms_retry = 2131689782;

        public static final int hms_update = 2131689783;

        public static final int hms_update_message = 2131689784;

        public static final int hms_update_message_new = 2131689785;

        public static final int hms_update_title = 2131689786;

        public static final int no_available_network_prompt_toast = 2131689876;

        public static final int third_app_dl_cancel_download_prompt_ex = 2131690548;

        public static final int third_app_dl_install_failed = 2131690549;

        public static final int third_app_dl_sure_cancel_download = 2131690550;

        public static final int upsdk_app_dl_installing = 2131690568;

        public static final int upsdk_app_download_info_new = 2131690569;

        public static final int upsdk_app_size = 2131690570;

        public static final int upsdk_app_version = 2131690571;

        public static final int upsdk_cancel = 2131690572;

        public static final int upsdk_checking_update_prompt = 2131690573;

        public static final int upsdk_choice_update = 2131690574;

        public static final int upsdk_detail = 2131690575;

        public static final int upsdk_install = 2131690576;

        public static final int upsdk_ota_app_name = 2131690577;

        public static final int upsdk_ota_cancel = 2131690578;

        public static final int upsdk_ota_force_cancel_new = 2131690579;

        public static final int upsdk_ota_notify_updatebtn = 2131690580;

        public static final int upsdk_ota_title = 2131690581;

        public static final int upsdk_update_check_no_new_version = 2131690582;

        public static final int upsdk_updating = 2131690583;

        private string() {
        }
    }

    public static final class layout {

        public static final int hms_download_progress = 2131493003;

        public static final int hwpush_buttons_layout = 2131493005;

        public static final int hwpush_icons_layout = 2131493006;

        public static final int hwpush_layout2 = 2131493007;

        public static final int hwpush_layout4 = 2131493008;

        public static final int hwpush_layout7 = 2131493009;

        public static final int hwpush_layout8 = 2131493010;

        public static final int upsdk_app_dl_progress_dialog = 2131493293;

        public static final int upsdk_ota_update_view = 2131493294;

        private layout() {
        }
    }

    public static final class id {

        public static final int action = 2131296299;

        public static final int appsize_textview = 2131296336;

        public static final int big_pic = 2131296367;

        public static final int cancel_imageview = 2131296406;

        public static final int content_layout = 2131296442;

        public static final int content_textview = 2131296443;

        public static final int divider = 2131296467;

        public static final int download_info_progress = 2131296469;

        public static final int hms_message_text = 2131296582;

        public static final int hms_progress_bar = 2131296583;

        public static final int hms_progress_text = 2131296584;

        public static final int icon = 2131296592;

        public static final int line1 = 2131296737;

        public static final int line3 = 2131296738;

        public static final int linear_buttons = 2131296740;

        public static final int linear_icons = 2131296741;

        public static final int name = 2131296874;

        public static final int name_layout = 2131296876;

        public static final int name_textview = 2131296877;

        public static final int right_btn = 2131297289;

        public static final int size = 2131297349;

        public static final int size_layout = 2131297350;

        public static final int small_btn = 2131297353;

        public static final int smallicon = 2131297354;

        public static final int status_bar_latest_event_content = 2131297372;

        public static final int text = 2131297399;

        public static final int third_app_dl_progress_text = 2131297414;

        public static final int third_app_dl_progressbar = 2131297415;

        public static final int third_app_warn_text = 2131297416;

        public static final int title = 2131297451;

        public static final int version = 2131297656;

        public static final int version_layout = 2131297657;

        public static final int version_textview = 2131297658;

        private id() {
        }
    }

    public static final class drawable {

        public static final int upsdk_btn_emphasis_normal_layer = 2131232517;

        public static final int upsdk_cancel_normal = 2131232518;

        public static final int upsdk_cancel_pressed = 2131232519;

        public static final int upsdk_third_download_bg = 2131232520;

        public static final int upsdk_update_all_button = 2131232521;

        private drawable() {
        }
    }

    public static final class dimen {

        public static final int upsdk_dialog_content_size = 2131165532;

        public static final int upsdk_dialog_subtitle_size = 2131165533;

        private dimen() {
        }
    }

    public static final class color {

        public static final int upsdk_black = 2131099998;

        public static final int upsdk_blue_text_007dff = 2131099999;

        public static final int upsdk_category_button_select_pressed = 2131100000;

        public static final int upsdk_white = 2131100001;

        private color() {
        }
    }
}
