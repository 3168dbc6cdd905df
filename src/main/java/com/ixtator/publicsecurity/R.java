package com.ixtator.publicsecurity;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int bg_color = 0x7f050021;
        public static final int black = 0x7f050022;
        public static final int color_unselect = 0x7f050030;
        public static final int dark_blue = 0x7f05003c;
        public static final int dark_gray2 = 0x7f05003d;
        public static final int ic_launcher_background = 0x7f05006e;
        public static final int light_blue = 0x7f05006f;
        public static final int main_blue = 0x7f0501ae;
        public static final int pink = 0x7f05024d;
        public static final int purple_200 = 0x7f050256;
        public static final int purple_500 = 0x7f050257;
        public static final int purple_700 = 0x7f050258;
        public static final int teal_200 = 0x7f050266;
        public static final int teal_700 = 0x7f050267;
        public static final int text_black = 0x7f05026b;
        public static final int transparent = 0x7f05026e;
        public static final int white = 0x7f05026f;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg = 0x7f07005a;
        public static final int bg_actionbar_blue_top = 0x7f07005b;
        public static final int bg_bottom_sheet_top = 0x7f07005d;
        public static final int bg_fragment_manager_dir_photo_top_view = 0x7f07005e;
        public static final int bg_green_radius_5dp = 0x7f07005f;
        public static final int bg_grey_radius_5dp = 0x7f070060;
        public static final int bg_lock_blue = 0x7f070061;
        public static final int bg_num_blue = 0x7f070062;
        public static final int bg_pink_radius_5dp = 0x7f070063;
        public static final int bg_re_upload_orange = 0x7f070064;
        public static final int bg_unlock_orange = 0x7f070065;
        public static final int bg_view_name = 0x7f070066;
        public static final int bg_white_border_gray_1dp_radius_3dp = 0x7f070068;
        public static final int bg_white_radius5_stroke2 = 0x7f070069;
        public static final int btn_album = 0x7f07006a;
        public static final int btn_list = 0x7f07006f;
        public static final int btn_logout = 0x7f070070;
        public static final int btn_marker = 0x7f070071;
        public static final int btn_view = 0x7f070076;
        public static final int cameraicon = 0x7f070078;
        public static final int cloudupload = 0x7f070079;
        public static final int dialog_bg_white = 0x7f070094;
        public static final int dialog_bg_white_top = 0x7f070096;
        public static final int dialog_bg_white_transport = 0x7f070097;
        public static final int direction = 0x7f070098;
        public static final int direction_circle = 0x7f070099;
        public static final int direction_down_off = 0x7f07009a;
        public static final int direction_down_on = 0x7f07009b;
        public static final int direction_left_off = 0x7f07009c;
        public static final int direction_left_on = 0x7f07009d;
        public static final int direction_lowerleft_off = 0x7f07009e;
        public static final int direction_lowerleft_on = 0x7f07009f;
        public static final int direction_lowerright_off = 0x7f0700a0;
        public static final int direction_lowerright_on = 0x7f0700a1;
        public static final int direction_red = 0x7f0700a2;
        public static final int direction_right_off = 0x7f0700a3;
        public static final int direction_right_on = 0x7f0700a4;
        public static final int direction_top_off = 0x7f0700a5;
        public static final int direction_top_on = 0x7f0700a6;
        public static final int direction_upperleft_off = 0x7f0700a7;
        public static final int direction_upperleft_on = 0x7f0700a8;
        public static final int direction_upperright_off = 0x7f0700a9;
        public static final int direction_upperright_on = 0x7f0700aa;
        public static final int ic_launcher_background = 0x7f0700b5;
        public static final int ic_launcher_foreground = 0x7f0700b6;
        public static final int icon_back_w = 0x7f0700c2;
        public static final int icon_cancel_bu = 0x7f0700c3;
        public static final int icon_cancel_r = 0x7f0700c4;
        public static final int icon_gps = 0x7f0700c8;
        public static final int icon_logout_w = 0x7f0700c9;
        public static final int icon_mapmark = 0x7f0700ca;
        public static final int icon_menu_w = 0x7f0700cb;
        public static final int icon_next_gy = 0x7f0700cc;
        public static final int icon_trash = 0x7f0700cd;
        public static final int login_bg = 0x7f0700ce;
        public static final int login_bg2 = 0x7f0700cf;
        public static final int main_bg_bottom = 0x7f0700d8;
        public static final int menu01 = 0x7f0700e4;
        public static final int menu02 = 0x7f0700e5;
        public static final int menu03 = 0x7f0700e6;
        public static final int menu04 = 0x7f0700e7;
        public static final int p_folder = 0x7f0700ff;
        public static final int p_p1 = 0x7f070100;
        public static final int p_personal = 0x7f070101;
        public static final int notfound = 0x7f070118;
        public static final int p_photo = 0x7f070102;
        public static final int ripple_bg_main_blue_radius_3dp = 0x7f070105;
        public static final int ripple_bg_pink_radius_3dp = 0x7f070106;
        public static final int ripple_bg_red_radius_3dp = 0x7f070107;
        public static final int ripple_bg_white_radius_black_3dp = 0x7f070109;
        public static final int ripple_btn_white_radius = 0x7f07010a;
        public static final int scan = 0x7f07010d;
        public static final int test = 0x7f07010e;
        public static final int test2 = 0x7f07010f;
        public static final int titlelogo = 0x7f070112;

        private drawable() {
        }
    }

    public static final class id {
        public static final int actionBar = 0x7f090031;
        public static final int addCaseFragment = 0x7f090049;
        public static final int allCaseFragment = 0x7f09004f;
        public static final int barcodeView = 0x7f090060;
        public static final int btnAddAlbumAbnormal = 0x7f09006c;
        public static final int btnAddAlbumNormal = 0x7f09006d;
        public static final int btnAddCase = 0x7f09006e;
        public static final int btnBack = 0x7f09006f;
        public static final int btnBack02 = 0x7f090070;
        public static final int btnCancel = 0x7f090071;
        public static final int btnClearAll = 0x7f090072;
        public static final int btnConfirm = 0x7f090073;
        public static final int btnDelete = 0x7f090074;
        public static final int btnLogin = 0x7f090075;
        public static final int btnLogout = 0x7f090076;
        public static final int btnManageCase = 0x7f090077;
        public static final int btnNotUploadAlbum = 0x7f090079;
        public static final int btnReConfirm = 0x7f09007b;
        public static final int btnReUpload = 0x7f09007c;
        public static final int btnSave = 0x7f09007d;
        public static final int btnSelectAll = 0x7f09007e;
        public static final int btnTakeNoneTypePhoto = 0x7f09007f;
        public static final int btnTest = 0x7f090080;
        public static final int btnTypeAddPoint = 0x7f090081;
        public static final int btnTypeShowName = 0x7f090082;
        public static final int btnTypeShowPhotoList = 0x7f090083;
        public static final int btnTypeShowPointList = 0x7f090084;
        public static final int btnUpload = 0x7f090085;
        public static final int btnUploadAlbum = 0x7f090086;
        public static final int btn_login = 0x7f090087;
        public static final int checkBox = 0x7f090097;
        public static final int checkBoxAll = 0x7f090098;
        public static final int ckbRemember = 0x7f0900a2;
        public static final int containerChangeSize = 0x7f0900af;
        public static final int containerFunction = 0x7f0900b0;
        public static final int containerNoTypePhoto = 0x7f0900b1;
        public static final int containerPointView = 0x7f0900b2;
        public static final int ed_news = 0x7f0900e2;
        public static final int edtAccount = 0x7f0900e6;
        public static final int edtChangeName = 0x7f0900e7;
        public static final int edtName = 0x7f0900e8;
        public static final int edtNote = 0x7f0900e9;
        public static final int edtPassword = 0x7f0900ea;
        public static final int fragmentContainer = 0x7f090107;
        public static final int googlemap = 0x7f09010e;
        public static final int graph_xml = 0x7f090110;
        public static final int imgArrow = 0x7f090126;
        public static final int imgBackground = 0x7f090127;
        public static final int imgBottom = 0x7f090128;
        public static final int imgBottomLeft = 0x7f090129;
        public static final int imgBottomRight = 0x7f09012a;
        public static final int imgDelete = 0x7f09012b;
        public static final int imgLeft = 0x7f09012c;
        public static final int imgPhoto = 0x7f09012d;
        public static final int imgPicUrl = 0x7f09012e;
        public static final int imgRight = 0x7f09012f;
        public static final int imgTop = 0x7f090130;
        public static final int imgTopLeft = 0x7f090131;
        public static final int imgTopRight = 0x7f090132;
        public static final int imgTypeAddPoint = 0x7f090133;
        public static final int imgTypeShowName = 0x7f090134;
        public static final int imgTypeShowPhotoList = 0x7f090135;
        public static final int imgTypeShowPointList = 0x7f090136;
        public static final int llAbnormal = 0x7f09014c;
        public static final int llAnimate = 0x7f09014d;
        public static final int llModeDelete = 0x7f09014e;
        public static final int llNormal = 0x7f09014f;
        public static final int llTitle = 0x7f090150;
        public static final int llTopSearch = 0x7f090151;
        public static final int managerConfirmFence = 0x7f090156;
        public static final int managerDirAlbumFragment = 0x7f090157;
        public static final int managerDirCaseFragment = 0x7f090158;
        public static final int managerPictureFragment = 0x7f090159;
        public static final int memberName = 0x7f090172;
        public static final int menuFragment = 0x7f090173;
        public static final int notUploadFragment = 0x7f0901a8;
        public static final int radioGroup = 0x7f0901c4;
        public static final int radioNo = 0x7f0901c5;
        public static final int radioYes = 0x7f0901c6;
        public static final int rv = 0x7f0901d3;
        public static final int rvBottomPhoto = 0x7f0901d4;
        public static final int rvLocal = 0x7f0901d5;
        public static final int rvNoneType = 0x7f0901d6;
        public static final int rvRemote = 0x7f0901d8;
        public static final int scalableFrameLayout = 0x7f0901dd;
        public static final int seekBar = 0x7f0901ef;
        public static final int spinnerFloorPlan = 0x7f090207;
        public static final int spinnerItem01 = 0x7f090208;
        public static final int spinnerItem02 = 0x7f090209;
        public static final int textView = 0x7f09023a;
        public static final int touchFrameLayout = 0x7f09024b;
        public static final int tvLock = 0x7f090255;
        public static final int txtAbnormal = 0x7f090256;
        public static final int txtAddress = 0x7f090257;
        public static final int txtCenter = 0x7f090258;
        public static final int txtConfirmFail = 0x7f090259;
        public static final int txtConfirmSuccess = 0x7f09025a;
        public static final int txtContent = 0x7f09025b;
        public static final int txtIndex = 0x7f09025c;
        public static final int txtInputLayout = 0x7f09025d;
        public static final int txtIsSpecial = 0x7f09025e;
        public static final int txtName = 0x7f090260;
        public static final int txtNormal = 0x7f090261;
        public static final int txtReUpload = 0x7f090262;
        public static final int txtTitle = 0x7f090263;
        public static final int txtTypeAddPoint = 0x7f090264;
        public static final int txtTypeShowName = 0x7f090265;
        public static final int txtTypeShowPhotoList = 0x7f090266;
        public static final int txtTypeShowPointList = 0x7f090267;
        public static final int txtUpdateTime = 0x7f090268;
        public static final int txtWarning = 0x7f090269;
        public static final int txt_version = 0x7f09026a;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_login = 0x7f0c001e;
        public static final int activity_main = 0x7f0c001f;
        public static final int bottom_sheet_point_list = 0x7f0c0024;
        public static final int dialog_modify_point_data = 0x7f0c0038;
        public static final int fragment_add_case = 0x7f0c003c;
        public static final int fragment_all_case = 0x7f0c003d;
        public static final int fragment_manager_confirm_fence = 0x7f0c003e;
        public static final int fragment_manager_dir_album = 0x7f0c003f;
        public static final int fragment_manager_dir_case = 0x7f0c0040;
        public static final int fragment_manager_picture = 0x7f0c0041;
        public static final int fragment_menu = 0x7f0c0042;
        public static final int fragment_not_upload = 0x7f0c0043;
        public static final int fragment_overview = 0x7f0c0044;
        public static final int fragment_overview_item = 0x7f0c0045;
        public static final int fragment_reupload = 0x7f0c0046;
        public static final int item_bottom_photo_list = 0x7f0c0047;
        public static final int item_case_dir = 0x7f0c0048;
        public static final int item_none_type_photo = 0x7f0c0049;
        public static final int item_photo_dir = 0x7f0c004a;
        public static final int item_point_list = 0x7f0c004b;
        public static final int view_name = 0x7f0c00a1;
        public static final int view_point = 0x7f0c00a2;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;
        public static final int ic_launcher_foreground = 0x7f0d0001;
        public static final int ic_launcher_round = 0x7f0d0002;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int graph = 0x7f0e0000;

        private navigation() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f11001c;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomBottomSheetDialogTheme = 0x7f120110;
        public static final int CustomBottomSheetStyle = 0x7f120111;
        public static final int Theme_Login = 0x7f12021e;
        public static final int Theme_PublicSecurity = 0x7f120268;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;
        public static final int network_security_config = 0x7f140003;

        private xml() {
        }
    }
}
