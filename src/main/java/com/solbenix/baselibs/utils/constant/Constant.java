/*
 * Holds the app-wide constants: keys for passing product data between screens, string codes
 * compared with values the backend sends for income records, settlement and user categories, small
 * int codes for screen sources, and the web pages the app opens. Nothing here runs logic, and one
 * field, flag, is a mutable static shared by every caller in the process. Some codes share a
 * string: PAY_STORE_ORDER and PAY_VIP are both retail, and PAY_STORE_PARTNER and PAY_PARTNER are
 * both join_store, so comparing a received value cannot tell each pair apart.
 */
package com.solbenix.baselibs.utils.constant;

/**
 * @descripe：全局常量
 */
public class Constant {

    /** =================app升级 ================== */
    public final static String URL_VERSION_CHECK = "https://api.app.example/v1/client_version";

    /**
     * Not final, so any code can change it and every reader sees the new value; it starts at -1.
     */
    public static int flag = -1;

    /** =================从哪里跳转/进入 ================== */
    public static final String KEY_FROM = "from";
    /**
     * Value stored under KEY_FROM; a receiving screen compares the string it gets against this one
     * to learn how it was entered.
     */
    public static final String VALUE_FROM_API_INTERCEPT = "api_intercept";

    /** ================各个参数的key ================== */
    //商品的相关参数
    public static final String KEY_DATA = "data";
    //商品的标题
    public static final String KEY_TITLE = "title";
    //商品的链接
    public static final String KEY_URL = "url";
    //商品的类型
    public static final String KEY_TYPE = "type";
    //商品的价格
    public static final String KEY_PRICE = "price";
    //商品的普通会员价格
    public static final String KEY_PRICE_CASH = "price_cash";
    //商品的超级会员价格
    public static final String KEY_PRICE_SUPER = "price_super";
    //商品的已购总金额
    public static final String KEY_RE_AMOUNT = "re_amount";
    //商品的剩余总金额
    public static final String KEY_R_AMOUNT = "r_amount";
    //商品的id
    public static final String KEY_ID = "id";
    //商品的月份
    public static final String KEY_MONTH = "month";
    //商品的年份
    public static final String KEY_YEAR = "year";
    //商品的位置
    public static final String KEY_POSITION = "position";
    //商品的子位置
    public static final String KEY_POSITION_CHILD = "position_child";
    //商品/套盒的图片
    public static final String KEY_IMG = "key_img";
    //商品/套盒的名称
    public static final String KEY_NAME = "name";
    //商品的表单
    public static final String KEY_SCHEDULE = "schedule";
    //商品表单的手机号
    public static final String KEY_PHONE = "phone";
    //商品的外链
    public static final String KEY_LINKS = "external_links";


    /** ================绑定合伙人从哪里跳转进来 ================== */
    public static final int BIND_VIP = 0;//VIP中心中绑定
    /**
     * BIND_VIP and BIND_PARTNER are distinct ints, 0 and 1, so a receiver can branch on which page
     * started the binding.
     */
    public static final int BIND_PARTNER = 1;//成为合伙人页面

    /** ================存储收支明细的参数 ================== */
    public static final String STORE_PARTNER = "store_partner";
    /**
     * These strings are sent to or matched against backend values exactly as written, so changing
     * one breaks that match.
     */
    public static final String STORE_SUPER = "member";
    public static final String STORE_STORE = "store_owner";
    public static final String STORE_BD = "staff";
    public static final String STORE_GOODS = "recommend_product";


    /** ================后台获取的参数（这里是已结算的key） ================== */
    /* 已结算 */
    public static final String PROFIT_ALL = "settled";
    //已经提现的
    public static final String PROFIT_PAID = "paid";
    //等待提现的
    public static final String PROFIT_WAIT = "created";

    //启动状态
    public static final int TYPE_DEFAULT = 10;
    /**
     * Each status has a string form and an int form, created with 1 and invalid with 2; created is
     * also the same string as PROFIT_WAIT.
     */
    public static final String START_CREATED = "created";
    public static final int START_CREATED_INT = 1;
    public static final String START_INVALID = "invalid";
    public static final int START_INVALID_INT = 2;

    //存储类型
    public static final String PAY_STORE_ORDER = "retail";
    //新客我的会员
    public static final String PAY_VIP = "retail";
    //老客合伙人
    public static final String USER_CATEGORY_PARTNER = "partner";
    //老客店长
    public static final String USER_CATEGORY_OWNER = "owner";
    //老客无权限
    public static final String USER_CATEGORY_OTHER = "other";
    //老客列表
    public static final String USER_CATEGORY_LIST = "list";
    //存储类型有推广返现提现(邀请推荐会员)
    public static final String PAY_STORE_INVITE = "recommend_member";
    //存储类型有推广返现提现(邀请合伙人)
    public static final String PAY_STORE_PARTNER = "join_store";
    //存储类型有推广返现提现(无邀请合伙人)
    public static final String PAY_STORE_PARTNER_NO = "invite_recommend_member";

    //存储类型有推广返现提现(店长)
    public static final String PAY_RECEIVE_PARTNER_1 = "receive_partner1";
    //存储类型有推广返现提现(店长)
    public static final String PAY_RECEIVE_PARTNER_2 = "receive_partner2";
    //存储类型有推广返现提现(店长,join_store)
    public static final String PAY_PARTNER = "join_store";
    //存储类型有推广返现提现(合伙人)
    public static final String PAY_RECEIVE_super_1 = "receive_super1";
    //存储类型有推广返现提现(合伙人)
    public static final String PAY_RECEIVE_super_2 = "receive_super2";

    /* ================输入密码 ================== */
    public static final String PASSWORD_LOGIN = "password_login";//输入密码
    /**
     * PASSWORD_LOGIN and PASSWORD_NEW are different strings, so a screen told which one it got can
     * choose between entering the current password and entering or confirming a new one.
     */
    public static final String PASSWORD_NEW = "password_new";//输入新密码或者确认密码


    /* ================图片来源 ================== */
    public static final int PHOTO_PHOTO = 0;// 默认0
    /**
     * 0 and 1 mark whether a picture came from the gallery or from the camera.
     */
    public static final int PHOTO_CAMERA = 1;// 照相标识1


    /* ================选择城市 ================== */
    public static final int SELECT_CITY = 120;// 选择城市


    /** ================本地静态的协议==================*/
    //企业相关的中间页
    public final static String PRIVACY_MIDDLE_URL = "https://web.app.example/pages/mine/enterprise/middle_page";
    //用户协议 和 隐私政策
    public final static String USER_AGREEMENT_URL = "https://web.app.example/static/life_aesthetics/service_agreement.html";
    /**
     * Screens load these pages by this address, so changing one changes what every screen that
     * opens it shows.
     */
    public final static String PRIVACY_AGREEMENT_URL = "https://web.app.example/static/life_aesthetics/privacy_agreement.html";
    public final static String QUICK_FREE = "https://web.app.example/static/life_aesthetics/liberty_agreement.html";
    public final static String QUICK_PAY_URL = "https://web.app.example/static/embedded/cicc_payment_agreement.html";

}
