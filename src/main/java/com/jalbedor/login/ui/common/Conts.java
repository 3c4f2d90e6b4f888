/*
 * Holds the server addresses and ids the login module uses, as static strings. Every endpoint path
 * below is joined onto MIDDLEGROUND once, when the class loads. The report base and the feedback
 * address stand alone. isTest and USERANONYMOUSTOKEN are not final and start as false and null
 * until code assigns them.
 */
package com.jalbedor.login.ui.common;

/**
 * MIDDLEGROUND has no trailing slash and every path joined to it starts with one. DEVICEREGIST and
 * USERDEVICEREGIST build the same URL, as do GETTICKETLISTBYTOKEN and GETTICKETLISTBYTOKENUSER, so
 * either name of a pair gives the same address.
 */
public class Conts {
	//是否使用测试服地址
	public static boolean isTest;
    /**
     * This base ends in a slash, unlike MIDDLEGROUND, so a path added to it must not begin with
     * one.
     */
    public static final String URL_API_REPORT = "http://203.0.113.20/";

    //反馈中心
    public final static String BASTURL = "http://203.0.113.10:96/api/User/Feedback";

    //中台地址
    public static final String MIDDLEGROUND =   "http://api.example";

    //微信appid
    public final static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    //设备唯一ID
    public static String USERANONYMOUSTOKEN;

    //绑定邀请码
    public static final String BINDINVITE = MIDDLEGROUND + "/user/BindInvite";

    //设备注册
    public static final String USERDEVICEREGIST = MIDDLEGROUND + "/user/DeviceRegist";

    //可用奖券
    public static final String GETTICKETLISTBYTOKENUSER = MIDDLEGROUND + "/ticket/GetTicketListByUser";

    //设备注册
    public static final String DEVICEREGIST = MIDDLEGROUND + "/user/DeviceRegist";

    //接管手机号码登录 随机手机号
    public static final String PHONE_LOGIN = MIDDLEGROUND + "/user/MobileRegistOrLoginSuiji";

    //接管手机号码登录获取短信
    public static final String PHONE_GETVCODE = MIDDLEGROUND + "/user/GetVCode";

    //查询渠道
    public static final String GETCHANNALBYPKG = MIDDLEGROUND + "/user/GetChannalByPkg";

    //更新用户信息
    public static final String UPDATEUSER = MIDDLEGROUND + "/user/UpdateUserInfo";

    //查询用户信息
    public static final String GETUSERINFO = MIDDLEGROUND + "/user/GetUserInfo";

    //初始化领奖
    public static final String INITUSERTICKET = MIDDLEGROUND + "/ticket/InitUserTicket";

    //领取奖励
    public static final String INSERTUSERTICKET = MIDDLEGROUND  + "/ticket/InsertUserTicket";

    //使用奖券
    public static final String USERECHANGECODE = MIDDLEGROUND  + "/ticket/UseExchangeCode";

    //微信登录
    public static final String WX_LOGIN = MIDDLEGROUND + "/User/WXLogin";

    //添加好友
    public static final String GETFRIEDNBYCODE = MIDDLEGROUND + "/user/getFriendByCode";

    //移动端一键登录
    public static final String MOBLIEONECLICKLOGIN = MIDDLEGROUND + "/user/MobileOneClickLogin";

    //查询渠道参数
    public static final String GETCHANNALBYPARAM = MIDDLEGROUND + "/user/GetChannelParam";

    //查询VIP
    public static final String GETVIPDETAIBYLEVEID = MIDDLEGROUND + "/vip/GetVIP_DetailByLevelId";

    //查询vip
    public static final String GETVIPPERMAENTDETAILBYPKGNAME = MIDDLEGROUND + "/vip/GetVIP_PermanentDetailByPkgName";

    //查询可用奖券
    public static final String GETTICKETLISTBYPKGNAME = MIDDLEGROUND + "/ticket/GetTicketListByPkgName";

    //查询可用奖券
    public static final String GETTICKETLISTBYTOKEN = MIDDLEGROUND + "/ticket/GetTicketListByUser";

    //支付获取价格
    public static final String GETPRICES = MIDDLEGROUND + "/pay/getprices";

    //支付宝支付
    public static final String ALIVIPPAY = MIDDLEGROUND + "/pay/AliVIPPay";

    //微信支付
    public static final String WXVIPPAY = MIDDLEGROUND + "/pay/wxvippay";

    //交易查询
    public static final String QUERYTRAN = MIDDLEGROUND + "/pay/QueryTran";
}
