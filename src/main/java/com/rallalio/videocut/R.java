package com.rallalio.videocut;

/**
 * Wrapper class for fields.
 */
public final class R {

    private R() {
    }

    /**
     * resource type declaration.
     */
    public static final class attr {

        private attr() {
        }

        /**
         * this resource value.
         */
        public static final int coverColor = 0x7f0300fc;

        /**
         * this resource value.
         */
        public static final int frameCount = 0x7f030188;

        /**
         * this resource value.
         */
        public static final int frameHeight = 0x7f030189;

        /**
         * this resource value.
         */
        public static final int indicatorColor = 0x7f0301b0;

        /**
         * this resource value.
         */
        public static final int max = 0x7f030251;

        /**
         * this resource value.
         */
        public static final int min = 0x7f030261;

        /**
         * this resource value.
         */
        public static final int overScrollDistance = 0x7f03029e;

        /**
         * this resource value.
         */
        public static final int pointerBack = 0x7f0302c0;

        /**
         * this resource value.
         */
        public static final int pointerBackImageRes = 0x7f0302c1;

        /**
         * this resource value.
         */
        public static final int pointerColor = 0x7f0302c2;

        /**
         * this resource value.
         */
        public static final int pointerLeftRightBack = 0x7f0302c3;

        /**
         * this resource value.
         */
        public static final int pointerLeftRightColor = 0x7f0302c4;

        /**
         * this resource value.
         */
        public static final int pointerStyle = 0x7f0302c5;

        /**
         * this resource value.
         */
        public static final int progress = 0x7f0302d3;

        /**
         * this resource value.
         */
        public static final int progressBarThickness = 0x7f0302d6;

        /**
         * this resource value.
         */
        public static final int progressbarColor = 0x7f0302d7;

        /**
         * this resource value.
         */
        public static final int reset = 0x7f0302e7;

        /**
         * this resource value.
         */
        public static final int showTime = 0x7f030307;

        /**
         * this resource value.
         */
        public static final int showTop = 0x7f030309;

        /**
         * this resource value.
         */
        public static final int timeColor = 0x7f03038d;
    }

    /**
     * resource type declaration.
     */
    public static final class color {

        private color() {
        }

        /**
         * this resource value.
         */
        public static final int app_color = 0x7f050020;

        /**
         * this resource value.
         */
        public static final int black = 0x7f050025;

        /**
         * this resource value.
         */
        public static final int bottom_navation_selecter = 0x7f050026;

        /**
         * this resource value.
         */
        public static final int easy_photos_fg_accent = 0x7f050067;

        /**
         * this resource value.
         */
        public static final int purple_200 = 0x7f0500d2;

        /**
         * this resource value.
         */
        public static final int purple_500 = 0x7f0500d3;

        /**
         * this resource value.
         */
        public static final int purple_700 = 0x7f0500d4;

        /**
         * this resource value.
         */
        public static final int selector_speed_txt = 0x7f0500dc;

        /**
         * this resource value.
         */
        public static final int teal_200 = 0x7f0500e3;

        /**
         * this resource value.
         */
        public static final int teal_700 = 0x7f0500e4;

        /**
         * this resource value.
         */
        public static final int white = 0x7f0500f6;
    }

    /**
     * resource type declaration.
     */
    public static final class dimen {

        private dimen() {
        }

        /**
         * this resource value.
         */
        public static final int activity_horizontal_margin = 0x7f060052;

        /**
         * this resource value.
         */
        public static final int activity_vertical_margin = 0x7f060053;
    }

    /**
     * resource type declaration.
     */
    public static final class drawable {

        private drawable() {
        }

        /**
         * this resource value.
         */
        public static final int agree_bg = 0x7f070056;

        /**
         * this resource value.
         */
        public static final int audio_selected = 0x7f070057;

        /**
         * this resource value.
         */
        public static final int bg_232df_corners = 0x7f07005a;

        /**
         * this resource value.
         */
        public static final int bg_8f9d_18_corners = 0x7f07005b;

        /**
         * this resource value.
         */
        public static final int bg_8f9d_corners = 0x7f07005c;

        /**
         * this resource value.
         */
        public static final int bg_cancel_button_corners = 0x7f07005d;

        /**
         * this resource value.
         */
        public static final int bg_cccccc_corners = 0x7f07005e;

        /**
         * this resource value.
         */
        public static final int bg_clipboard = 0x7f07005f;

        /**
         * this resource value.
         */
        public static final int bg_eeeeee_5corners = 0x7f070062;

        /**
         * this resource value.
         */
        public static final int bg_f3f3f3_5corners = 0x7f070063;

        /**
         * this resource value.
         */
        public static final int bg_f6f6f6_6corners = 0x7f070064;

        /**
         * this resource value.
         */
        public static final int bg_ff8502_22_corners = 0x7f070065;

        /**
         * this resource value.
         */
        public static final int bg_ffbb33_corners = 0x7f070066;

        /**
         * this resource value.
         */
        public static final int bg_ffffff_10_corners = 0x7f070067;

        /**
         * this resource value.
         */
        public static final int bg_login_button = 0x7f070068;

        /**
         * this resource value.
         */
        public static final int bg_play_select = 0x7f07006a;

        /**
         * this resource value.
         */
        public static final int caption_size_seekbar = 0x7f07007d;

        /**
         * this resource value.
         */
        public static final int dialog_center_bg_corners = 0x7f070083;

        /**
         * this resource value.
         */
        public static final int ic_dashboard_black_24dp = 0x7f0700b8;

        /**
         * this resource value.
         */
        public static final int ic_home_black_24dp = 0x7f0700bd;

        /**
         * this resource value.
         */
        public static final int ic_launcher_background = 0x7f0700bf;

        /**
         * this resource value.
         */
        public static final int ic_launcher_foreground = 0x7f0700c0;

        /**
         * this resource value.
         */
        public static final int ic_notifications_black_24dp = 0x7f0700c5;

        /**
         * this resource value.
         */
        public static final int rename_edit_bg = 0x7f0700f9;

        /**
         * this resource value.
         */
        public static final int seekbar_bg = 0x7f0700fa;

        /**
         * this resource value.
         */
        public static final int selector_speed_item = 0x7f0700fb;
    }

    /**
     * resource type declaration.
     */
    public static final class id {

        private id() {
        }

        /**
         * this resource value.
         */
        public static final int agreeCheck = 0x7f080054;

        /**
         * this resource value.
         */
        public static final int agreeCheckImg = 0x7f080055;

        /**
         * this resource value.
         */
        public static final int aliLayout = 0x7f080057;

        /**
         * this resource value.
         */
        public static final int aliSelected = 0x7f080058;

        /**
         * this resource value.
         */
        public static final int allThumLayout = 0x7f08005b;

        /**
         * this resource value.
         */
        public static final int arrow = 0x7f080060;

        /**
         * this resource value.
         */
        public static final int audioCutLayout = 0x7f080063;

        /**
         * this resource value.
         */
        public static final int audioTips = 0x7f080064;

        /**
         * this resource value.
         */
        public static final int audioTv = 0x7f080065;

        /**
         * this resource value.
         */
        public static final int baNumber = 0x7f08006a;

        /**
         * this resource value.
         */
        public static final int backImg = 0x7f08006c;

        /**
         * this resource value.
         */
        public static final int bannerImg = 0x7f08006d;

        /**
         * this resource value.
         */
        public static final int btn_sure = 0x7f080077;

        /**
         * this resource value.
         */
        public static final int cancelBtn = 0x7f08007a;

        /**
         * this resource value.
         */
        public static final int cancelButton = 0x7f08007b;

        /**
         * this resource value.
         */
        public static final int center_circle = 0x7f08007f;

        /**
         * this resource value.
         */
        public static final int circle = 0x7f08008d;

        /**
         * this resource value.
         */
        public static final int clip_umeng_id = 0x7f080091;

        /**
         * this resource value.
         */
        public static final int close = 0x7f080094;

        /**
         * this resource value.
         */
        public static final int codeEdit = 0x7f080095;

        /**
         * this resource value.
         */
        public static final int contactLayout = 0x7f080099;

        /**
         * this resource value.
         */
        public static final int container = 0x7f08009a;

        /**
         * this resource value.
         */
        public static final int contentTv = 0x7f08009d;

        /**
         * this resource value.
         */
        public static final int cutTips = 0x7f0800a6;

        /**
         * this resource value.
         */
        public static final int cutView = 0x7f0800a7;

        /**
         * this resource value.
         */
        public static final int deleteImg = 0x7f0800af;

        /**
         * this resource value.
         */
        public static final int durationTv = 0x7f0800c5;

        /**
         * this resource value.
         */
        public static final int editImg = 0x7f0800c9;

        /**
         * this resource value.
         */
        public static final int editLayout = 0x7f0800ca;

        /**
         * this resource value.
         */
        public static final int emptyView = 0x7f0800cd;

        /**
         * this resource value.
         */
        public static final int endTimeTv = 0x7f0800cf;

        /**
         * this resource value.
         */
        public static final int extractLayout = 0x7f0800d8;

        /**
         * this resource value.
         */
        public static final int fileNameTv = 0x7f0800dc;

        /**
         * this resource value.
         */
        public static final int fileSizeTv = 0x7f0800dd;

        /**
         * this resource value.
         */
        public static final int frameList = 0x7f0800eb;

        /**
         * this resource value.
         */
        public static final int fullscreen_id = 0x7f0800ed;

        /**
         * this resource value.
         */
        public static final int getCodeLayout = 0x7f0800ee;

        /**
         * this resource value.
         */
        public static final int getCodeTv = 0x7f0800ef;

        /**
         * this resource value.
         */
        public static final int guideline = 0x7f0800f9;

        /**
         * this resource value.
         */
        public static final int guideline2 = 0x7f0800fa;

        /**
         * this resource value.
         */
        public static final int guideline4 = 0x7f0800fc;

        /**
         * this resource value.
         */
        public static final int homeLinkTv = 0x7f080101;

        /**
         * this resource value.
         */
        public static final int ijkVideoView = 0x7f080108;

        /**
         * this resource value.
         */
        public static final int image = 0x7f080109;

        /**
         * this resource value.
         */
        public static final int imgBack = 0x7f08010a;

        /**
         * this resource value.
         */
        public static final int imgIcon = 0x7f08010b;

        /**
         * this resource value.
         */
        public static final int imgVip = 0x7f08010c;

        /**
         * this resource value.
         */
        public static final int imgVipDetainIcon = 0x7f08010d;

        /**
         * this resource value.
         */
        public static final int itemLayout = 0x7f080119;

        /**
         * this resource value.
         */
        public static final int leftTime = 0x7f080141;

        /**
         * this resource value.
         */
        public static final int line1 = 0x7f080143;

        /**
         * this resource value.
         */
        public static final int lineEnd = 0x7f080145;

        /**
         * this resource value.
         */
        public static final int lineStart = 0x7f080146;

        /**
         * this resource value.
         */
        public static final int linkLayout = 0x7f080148;

        /**
         * this resource value.
         */
        public static final int linkTips = 0x7f080149;

        /**
         * this resource value.
         */
        public static final int linkTv = 0x7f08014a;

        /**
         * this resource value.
         */
        public static final int linkWatermarkLayout = 0x7f08014b;

        /**
         * this resource value.
         */
        public static final int link_container = 0x7f08014c;

        /**
         * this resource value.
         */
        public static final int loginOutLayout = 0x7f08015a;

        /**
         * this resource value.
         */
        public static final int loginTips = 0x7f08015b;

        /**
         * this resource value.
         */
        public static final int loginTv = 0x7f08015c;

        /**
         * this resource value.
         */
        public static final int mTvExpiredTime = 0x7f08015d;

        /**
         * this resource value.
         */
        public static final int mobile_navigation = 0x7f080183;

        /**
         * this resource value.
         */
        public static final int musicImg = 0x7f0801a3;

        /**
         * this resource value.
         */
        public static final int nav_host_fragment_activity_main = 0x7f0801a5;

        /**
         * this resource value.
         */
        public static final int nav_view = 0x7f0801a7;

        /**
         * this resource value.
         */
        public static final int navigation_dashboard = 0x7f0801ac;

        /**
         * this resource value.
         */
        public static final int navigation_home = 0x7f0801ae;

        /**
         * this resource value.
         */
        public static final int navigation_notifications = 0x7f0801af;

        /**
         * this resource value.
         */
        public static final int payLayout = 0x7f0801c7;

        /**
         * this resource value.
         */
        public static final int phoneEdit = 0x7f0801ca;

        /**
         * this resource value.
         */
        public static final int phoneIconImg = 0x7f0801cb;

        /**
         * this resource value.
         */
        public static final int phoneLayout = 0x7f0801cc;

        /**
         * this resource value.
         */
        public static final int playBtn = 0x7f0801ce;

        /**
         * this resource value.
         */
        public static final int playImg = 0x7f0801cf;

        /**
         * this resource value.
         */
        public static final int playLayout = 0x7f0801d0;

        /**
         * this resource value.
         */
        public static final int player = 0x7f0801d1;

        /**
         * this resource value.
         */
        public static final int pracyTv = 0x7f0801d4;

        /**
         * this resource value.
         */
        public static final int privacyTv = 0x7f0801d5;

        /**
         * this resource value.
         */
        public static final int radioGroup = 0x7f0801de;

        /**
         * this resource value.
         */
        public static final int recycleView = 0x7f0801e1;

        /**
         * this resource value.
         */
        public static final int releaseTv = 0x7f0801e2;

        /**
         * this resource value.
         */
        public static final int rightTime = 0x7f0801e5;

        /**
         * this resource value.
         */
        public static final int ringToneImg = 0x7f0801e9;

        /**
         * this resource value.
         */
        public static final int sanfang = 0x7f0801f3;

        /**
         * this resource value.
         */
        public static final int saveBtn = 0x7f0801f4;

        /**
         * this resource value.
         */
        public static final int seekBar = 0x7f080209;

        /**
         * this resource value.
         */
        public static final int seekDin = 0x7f08020a;

        /**
         * this resource value.
         */
        public static final int selectImg = 0x7f08020b;

        /**
         * this resource value.
         */
        public static final int setRingToneLayout = 0x7f08020f;

        /**
         * this resource value.
         */
        public static final int shareAudioLayout = 0x7f080210;

        /**
         * this resource value.
         */
        public static final int shareImg = 0x7f080211;

        /**
         * this resource value.
         */
        public static final int shareLayout = 0x7f080212;

        /**
         * this resource value.
         */
        public static final int simple = 0x7f080217;

        /**
         * this resource value.
         */
        public static final int simple2 = 0x7f080218;

        /**
         * this resource value.
         */
        public static final int speedLayout = 0x7f080222;

        /**
         * this resource value.
         */
        public static final int speed_025x = 0x7f080223;

        /**
         * this resource value.
         */
        public static final int speed_05x = 0x7f080224;

        /**
         * this resource value.
         */
        public static final int speed_15x = 0x7f080225;

        /**
         * this resource value.
         */
        public static final int speed_2x = 0x7f080226;

        /**
         * this resource value.
         */
        public static final int speed_4x = 0x7f080227;

        /**
         * this resource value.
         */
        public static final int splashImg = 0x7f080228;

        /**
         * this resource value.
         */
        public static final int startTimeTv = 0x7f080234;

        /**
         * this resource value.
         */
        public static final int supportAudioTv = 0x7f080241;

        /**
         * this resource value.
         */
        public static final int supportTv = 0x7f080242;

        /**
         * this resource value.
         */
        public static final int sureBtn = 0x7f080243;

        /**
         * this resource value.
         */
        public static final int sureButton = 0x7f080244;

        /**
         * this resource value.
         */
        public static final int tabLayout = 0x7f080246;

        /**
         * this resource value.
         */
        public static final int tcContent = 0x7f080255;

        /**
         * this resource value.
         */
        public static final int timeEndTv = 0x7f08026d;

        /**
         * this resource value.
         */
        public static final int timeStartTv = 0x7f08026e;

        /**
         * this resource value.
         */
        public static final int tipTextView = 0x7f08026f;

        /**
         * this resource value.
         */
        public static final int tips = 0x7f080270;

        /**
         * this resource value.
         */
        public static final int title = 0x7f080271;

        /**
         * this resource value.
         */
        public static final int titleName = 0x7f080273;

        /**
         * this resource value.
         */
        public static final int titleTv = 0x7f080274;

        /**
         * this resource value.
         */
        public static final int toolBar = 0x7f080278;

        /**
         * this resource value.
         */
        public static final int toolsTv = 0x7f080279;

        /**
         * this resource value.
         */
        public static final int top = 0x7f08027a;

        /**
         * this resource value.
         */
        public static final int tvAliAmount = 0x7f080286;

        /**
         * this resource value.
         */
        public static final int tvContent = 0x7f080287;

        /**
         * this resource value.
         */
        public static final int tvCustomerService = 0x7f080288;

        /**
         * this resource value.
         */
        public static final int tvPay = 0x7f080289;

        /**
         * this resource value.
         */
        public static final int tvRechargeLevel = 0x7f08028a;

        /**
         * this resource value.
         */
        public static final int tvTitle = 0x7f08028b;

        /**
         * this resource value.
         */
        public static final int tvVipLevel = 0x7f08028c;

        /**
         * this resource value.
         */
        public static final int tvWechatAmount = 0x7f08028d;

        /**
         * this resource value.
         */
        public static final int tv_all_thum = 0x7f080291;

        /**
         * this resource value.
         */
        public static final int tv_cancel = 0x7f080293;

        /**
         * this resource value.
         */
        public static final int tv_content = 0x7f080296;

        /**
         * this resource value.
         */
        public static final int tv_sure = 0x7f0802a3;

        /**
         * this resource value.
         */
        public static final int tv_title = 0x7f0802a7;

        /**
         * this resource value.
         */
        public static final int userAgreementLayout = 0x7f0802b4;

        /**
         * this resource value.
         */
        public static final int userAgreementTv = 0x7f0802b5;

        /**
         * this resource value.
         */
        public static final int userIcon = 0x7f0802b6;

        /**
         * this resource value.
         */
        public static final int userName = 0x7f0802b7;

        /**
         * this resource value.
         */
        public static final int userTipsTv = 0x7f0802b8;

        /**
         * this resource value.
         */
        public static final int versionLayout = 0x7f0802ba;

        /**
         * this resource value.
         */
        public static final int versionTv = 0x7f0802bb;

        /**
         * this resource value.
         */
        public static final int videoImg = 0x7f0802bc;

        /**
         * this resource value.
         */
        public static final int videoLengthTv = 0x7f0802bd;

        /**
         * this resource value.
         */
        public static final int videoName = 0x7f0802be;

        /**
         * this resource value.
         */
        public static final int videoNameTv = 0x7f0802bf;

        /**
         * this resource value.
         */
        public static final int videoTimeTv = 0x7f0802c0;

        /**
         * this resource value.
         */
        public static final int videoView = 0x7f0802c1;

        /**
         * this resource value.
         */
        public static final int videoViewLayout = 0x7f0802c2;

        /**
         * this resource value.
         */
        public static final int video_thumb = 0x7f0802c3;

        /**
         * this resource value.
         */
        public static final int view1 = 0x7f0802c4;

        /**
         * this resource value.
         */
        public static final int view2 = 0x7f0802c5;

        /**
         * this resource value.
         */
        public static final int view3 = 0x7f0802c6;

        /**
         * this resource value.
         */
        public static final int view4 = 0x7f0802c7;

        /**
         * this resource value.
         */
        public static final int view5 = 0x7f0802c8;

        /**
         * this resource value.
         */
        public static final int view6 = 0x7f0802c9;

        /**
         * this resource value.
         */
        public static final int view7 = 0x7f0802ca;

        /**
         * this resource value.
         */
        public static final int view8 = 0x7f0802cb;

        /**
         * this resource value.
         */
        public static final int vipLayout = 0x7f0802d0;

        /**
         * this resource value.
         */
        public static final int wechatLayout = 0x7f0802d3;

        /**
         * this resource value.
         */
        public static final int wechatLogin = 0x7f0802d4;

        /**
         * this resource value.
         */
        public static final int wechatSelected = 0x7f0802d5;

        /**
         * this resource value.
         */
        public static final int xieyi = 0x7f0802da;

        /**
         * this resource value.
         */
        public static final int yzmIcon = 0x7f0802db;
    }

    /**
     * resource type declaration.
     */
    public static final class layout {

        private layout() {
        }

        /**
         * this resource value.
         */
        public static final int acitivity_login = 0x7f0b001c;

        /**
         * this resource value.
         */
        public static final int activity_audio_extract = 0x7f0b001d;

        /**
         * this resource value.
         */
        public static final int activity_audio_listening = 0x7f0b001e;

        /**
         * this resource value.
         */
        public static final int activity_main = 0x7f0b0020;

        /**
         * this resource value.
         */
        public static final int activity_picture_preview = 0x7f0b0021;

        /**
         * this resource value.
         */
        public static final int activity_privacy = 0x7f0b0023;

        /**
         * this resource value.
         */
        public static final int activity_remove_link = 0x7f0b0026;

        /**
         * this resource value.
         */
        public static final int activity_splash = 0x7f0b0027;

        /**
         * this resource value.
         */
        public static final int activity_video_cropping = 0x7f0b0028;

        /**
         * this resource value.
         */
        public static final int activity_video_cut = 0x7f0b0029;

        /**
         * this resource value.
         */
        public static final int activity_video_preview = 0x7f0b002a;

        /**
         * this resource value.
         */
        public static final int activity_video_speed = 0x7f0b002b;

        /**
         * this resource value.
         */
        public static final int activity_vip_center = 0x7f0b002c;

        /**
         * this resource value.
         */
        public static final int audio_extract_item = 0x7f0b002d;

        /**
         * this resource value.
         */
        public static final int audio_select_item = 0x7f0b002e;

        /**
         * this resource value.
         */
        public static final int dialog_contact = 0x7f0b0041;

        /**
         * this resource value.
         */
        public static final int dialog_downloading = 0x7f0b0042;

        /**
         * this resource value.
         */
        public static final int dialog_loading = 0x7f0b0043;

        /**
         * this resource value.
         */
        public static final int dialog_rename = 0x7f0b0045;

        /**
         * this resource value.
         */
        public static final int dialog_tips = 0x7f0b0046;

        /**
         * this resource value.
         */
        public static final int dialog_user_agreement = 0x7f0b0047;

        /**
         * this resource value.
         */
        public static final int dialog_vip_detain = 0x7f0b0048;

        /**
         * this resource value.
         */
        public static final int fragment_dashboard = 0x7f0b0051;

        /**
         * this resource value.
         */
        public static final int fragment_home = 0x7f0b0052;

        /**
         * this resource value.
         */
        public static final int fragment_notifications = 0x7f0b0053;

        /**
         * this resource value.
         */
        public static final int home_item = 0x7f0b0056;

        /**
         * this resource value.
         */
        public static final int vip_item = 0x7f0b00b4;

        /**
         * this resource value.
         */
        public static final int work_item = 0x7f0b00b5;
    }

    /**
     * resource type declaration.
     */
    public static final class menu {

        private menu() {
        }

        /**
         * this resource value.
         */
        public static final int bottom_nav_menu = 0x7f0c0000;
    }

    /**
     * resource type declaration.
     */
    public static final class mipmap {

        private mipmap() {
        }

        /**
         * this resource value.
         */
        public static final int black_back = 0x7f0d0000;

        /**
         * this resource value.
         */
        public static final int bottom_home = 0x7f0d0001;

        /**
         * this resource value.
         */
        public static final int bottom_mine = 0x7f0d0002;

        /**
         * this resource value.
         */
        public static final int bottom_work = 0x7f0d0003;

        /**
         * this resource value.
         */
        public static final int dialog_guide_close = 0x7f0d0004;

        /**
         * this resource value.
         */
        public static final int home_banner = 0x7f0d0005;

        /**
         * this resource value.
         */
        public static final int home_btn_audio_cut = 0x7f0d0006;

        /**
         * this resource value.
         */
        public static final int home_btn_link_watermark = 0x7f0d0007;

        /**
         * this resource value.
         */
        public static final int home_image_gif = 0x7f0d0008;

        /**
         * this resource value.
         */
        public static final int home_line = 0x7f0d0009;

        /**
         * this resource value.
         */
        public static final int home_music_edit = 0x7f0d000a;

        /**
         * this resource value.
         */
        public static final int home_video_crop = 0x7f0d000b;

        /**
         * this resource value.
         */
        public static final int home_video_daofang = 0x7f0d000c;

        /**
         * this resource value.
         */
        public static final int home_video_edit = 0x7f0d000d;

        /**
         * this resource value.
         */
        public static final int home_video_gif = 0x7f0d000e;

        /**
         * this resource value.
         */
        public static final int home_video_speed = 0x7f0d000f;

        /**
         * this resource value.
         */
        public static final int ic_audio_music_play_back = 0x7f0d0010;

        /**
         * this resource value.
         */
        public static final int ic_audio_select_ok = 0x7f0d0011;

        /**
         * this resource value.
         */
        public static final int ic_audio_un_select = 0x7f0d0012;

        /**
         * this resource value.
         */
        public static final int ic_course1 = 0x7f0d0014;

        /**
         * this resource value.
         */
        public static final int ic_course2 = 0x7f0d0015;

        /**
         * this resource value.
         */
        public static final int ic_get = 0x7f0d0018;

        /**
         * this resource value.
         */
        public static final int ic_goto = 0x7f0d0019;

        /**
         * this resource value.
         */
        public static final int ic_launcher = 0x7f0d001a;

        /**
         * this resource value.
         */
        public static final int ic_music_play = 0x7f0d001c;

        /**
         * this resource value.
         */
        public static final int ic_music_unplay = 0x7f0d001d;

        /**
         * this resource value.
         */
        public static final int ic_setting_vip = 0x7f0d001f;

        /**
         * this resource value.
         */
        public static final int ic_splash = 0x7f0d0020;

        /**
         * this resource value.
         */
        public static final int login_wechat = 0x7f0d0021;

        /**
         * this resource value.
         */
        public static final int mine_contact = 0x7f0d0022;

        /**
         * this resource value.
         */
        public static final int mine_hybj = 0x7f0d0023;

        /**
         * this resource value.
         */
        public static final int mine_tips = 0x7f0d0024;

        /**
         * this resource value.
         */
        public static final int mine_yhxy = 0x7f0d0025;

        /**
         * this resource value.
         */
        public static final int mine_yszc = 0x7f0d0026;

        /**
         * this resource value.
         */
        public static final int music_over_raintong = 0x7f0d0027;

        /**
         * this resource value.
         */
        public static final int music_over_seekbar_thumb = 0x7f0d0028;

        /**
         * this resource value.
         */
        public static final int music_over_share = 0x7f0d0029;

        /**
         * this resource value.
         */
        public static final int phone_login_icon = 0x7f0d002a;

        /**
         * this resource value.
         */
        public static final int phone_login_icon1 = 0x7f0d002b;

        /**
         * this resource value.
         */
        public static final int phone_login_yzm = 0x7f0d002c;

        /**
         * this resource value.
         */
        public static final int seek_thum = 0x7f0d002d;

        /**
         * this resource value.
         */
        public static final int seleceted = 0x7f0d002e;

        /**
         * this resource value.
         */
        public static final int share = 0x7f0d002f;

        /**
         * this resource value.
         */
        public static final int speed_selected = 0x7f0d0030;

        /**
         * this resource value.
         */
        public static final int speed_unselected = 0x7f0d0031;

        /**
         * this resource value.
         */
        public static final int unselected = 0x7f0d0032;

        /**
         * this resource value.
         */
        public static final int vip_ali = 0x7f0d0033;

        /**
         * this resource value.
         */
        public static final int vip_bj = 0x7f0d0034;

        /**
         * this resource value.
         */
        public static final int vip_detain_icon = 0x7f0d0035;

        /**
         * this resource value.
         */
        public static final int vip_jiaobiao = 0x7f0d0036;

        /**
         * this resource value.
         */
        public static final int vip_recommend = 0x7f0d0037;

        /**
         * this resource value.
         */
        public static final int vip_selected = 0x7f0d0038;

        /**
         * this resource value.
         */
        public static final int vip_unselected = 0x7f0d0039;

        /**
         * this resource value.
         */
        public static final int vip_wechat = 0x7f0d003a;

        /**
         * this resource value.
         */
        public static final int work_delete = 0x7f0d003b;

        /**
         * this resource value.
         */
        public static final int work_edit = 0x7f0d003c;

        /**
         * this resource value.
         */
        public static final int work_music = 0x7f0d003d;

        /**
         * this resource value.
         */
        public static final int work_ringtone = 0x7f0d003e;

        /**
         * this resource value.
         */
        public static final int work_share = 0x7f0d003f;

        /**
         * this resource value.
         */
        public static final int wx_chat = 0x7f0d0040;
    }

    /**
     * resource type declaration.
     */
    public static final class navigation {

        private navigation() {
        }

        /**
         * this resource value.
         */
        public static final int mobile_navigation = 0x7f0e0000;
    }

    /**
     * resource type declaration.
     */
    public static final class string {

        private string() {
        }

        /**
         * this resource value.
         */
        public static final int agree = 0x7f10001b;

        /**
         * this resource value.
         */
        public static final int app_name = 0x7f10001d;

        /**
         * this resource value.
         */
        public static final int click_copy_link = 0x7f10002c;

        /**
         * this resource value.
         */
        public static final int course = 0x7f10002d;

        /**
         * this resource value.
         */
        public static final int course_detail = 0x7f10002e;

        /**
         * this resource value.
         */
        public static final int disagree = 0x7f100031;

        /**
         * this resource value.
         */
        public static final int download_cancelled = 0x7f10003b;

        /**
         * this resource value.
         */
        public static final int download_failed_please_try_again_later = 0x7f10003c;

        /**
         * this resource value.
         */
        public static final int exit_hint = 0x7f100043;

        /**
         * this resource value.
         */
        public static final int extract_now = 0x7f100045;

        /**
         * this resource value.
         */
        public static final int extraction_failed_please_try_again_later = 0x7f100046;

        /**
         * this resource value.
         */
        public static final int find_video_to_share = 0x7f100049;

        /**
         * this resource value.
         */
        public static final int fine_preview = 0x7f10004a;

        /**
         * this resource value.
         */
        public static final int global_preview = 0x7f10004c;

        /**
         * this resource value.
         */
        public static final int home_audio_extraction = 0x7f10004e;

        /**
         * this resource value.
         */
        public static final int home_audio_in_video = 0x7f10004f;

        /**
         * this resource value.
         */
        public static final int home_cutting_music = 0x7f100050;

        /**
         * this resource value.
         */
        public static final int home_download_support = 0x7f100051;

        /**
         * this resource value.
         */
        public static final int home_extract_edit = 0x7f100052;

        /**
         * this resource value.
         */
        public static final int home_link_to_watermark = 0x7f100053;

        /**
         * this resource value.
         */
        public static final int home_picture_to_GIF = 0x7f100054;

        /**
         * this resource value.
         */
        public static final int home_support_extraction = 0x7f100055;

        /**
         * this resource value.
         */
        public static final int home_video_clip = 0x7f100056;

        /**
         * this resource value.
         */
        public static final int home_video_clipping = 0x7f100057;

        /**
         * this resource value.
         */
        public static final int home_video_rewind = 0x7f100058;

        /**
         * this resource value.
         */
        public static final int home_video_speed_change = 0x7f100059;

        /**
         * this resource value.
         */
        public static final int home_video_to_GIF = 0x7f10005a;

        /**
         * this resource value.
         */
        public static final int link_address_is_empty = 0x7f100063;

        /**
         * this resource value.
         */
        public static final int loading = 0x7f100064;

        /**
         * this resource value.
         */
        public static final int long_press_to_paste_link_address = 0x7f100066;

        /**
         * this resource value.
         */
        public static final int please_confirm_the_network_connection = 0x7f1000ac;

        /**
         * this resource value.
         */
        public static final int title_dashboard = 0x7f1000c4;

        /**
         * this resource value.
         */
        public static final int title_home = 0x7f1000c5;

        /**
         * this resource value.
         */
        public static final int title_notifications = 0x7f1000c6;

        /**
         * this resource value.
         */
        public static final int unable_to_extract_the_link = 0x7f1000c7;

        /**
         * this resource value.
         */
        public static final int video_save_path = 0x7f1000c9;
    }

    /**
     * resource type declaration.
     */
    public static final class style {

        private style() {
        }

        /**
         * this resource value.
         */
        public static final int MyDialogStyle = 0x7f1100f7;

        /**
         * this resource value.
         */
        public static final int NoActionBatTheme = 0x7f1100f8;

        /**
         * this resource value.
         */
        public static final int Theme_VideoDownload = 0x7f1101de;
    }

    /**
     * resource type declaration.
     */
    public static final class styleable {

        private styleable() {
        }

        /**
         * this resource value.
         */
        public static final int CircleProgressBar_max = 0;

        /**
         * this resource value.
         */
        public static final int CircleProgressBar_min = 1;

        /**
         * this resource value.
         */
        public static final int CircleProgressBar_progress = 2;

        /**
         * this resource value.
         */
        public static final int CircleProgressBar_progressBarThickness = 3;

        /**
         * this resource value.
         */
        public static final int CircleProgressBar_progressbarColor = 4;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_coverColor = 0;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_frameCount = 1;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_frameHeight = 2;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_indicatorColor = 3;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_overScrollDistance = 4;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_pointerBack = 5;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_pointerBackImageRes = 6;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_pointerColor = 7;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_pointerLeftRightBack = 8;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_pointerLeftRightColor = 9;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_pointerStyle = 10;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_reset = 11;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_showTime = 12;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_showTop = 13;

        /**
         * this resource value.
         */
        public static final int VideoThumbnailView_timeColor = 14;

        /**
         * this resource value.
         */
        public static final int[] CircleProgressBar = {
                0x7f030251, 0x7f030261, 0x7f0302d3, 0x7f0302d6, 0x7f0302d7
        };

        /**
         * this resource value.
         */
        public static final int[] VideoThumbnailView = {
                0x7f0300fc, 0x7f030188, 0x7f030189, 0x7f0301b0, 0x7f03029e, 0x7f0302c0, 0x7f0302c1,
                0x7f0302c2, 0x7f0302c3, 0x7f0302c4, 0x7f0302c5, 0x7f0302e7, 0x7f030307, 0x7f030309,
                0x7f03038d
        };
    }

    /**
     * resource type declaration.
     */
    public static final class xml {

        private xml() {
        }

        /**
         * this resource value.
         */
        public static final int backup_rules = 0x7f130000;

        /**
         * this resource value.
         */
        public static final int data_extraction_rules = 0x7f130001;

        /**
         * this resource value.
         */
        public static final int file_paths_public = 0x7f130002;

        /**
         * this resource value.
         */
        public static final int network_security_config = 0x7f130003;
    }
}
