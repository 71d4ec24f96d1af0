/*
 * Defines the names under which payment and login calls read values from an Intent's extras, plus
 * three int keys taken from the build's generated resource ids.
 */
package com.tw.FenreVex;

import com.rovio.angrybirds.wdj.R;

/**
 *  付款接口传入的 Intent带的参数的key值
 */
public class PayKey
{
    public static String OrderKey = "OrderKey";
    /**
     * 商家提交给第三方的订单号
     */
    public static String OrderSerial = "OrderSerial";
    /**
     * 元宝编号
     */
    public static String GoodId = "goodId";

    /**
     * 说明
     */
    public static String GameBak = "gameBak";

    /**
     * 价格数量
     */
    public static String GoodAmount = "goodAmount";

    /**
     * 价格
     */
    public static String GoodPrice = "goodPrice";

    /**
     * 商品描述
     */
    public static String GoodDescribe = "goodDescribe";

    /**
     * 商品名称
     */
    public static String GoodName = "GoodName";
    public static String GameRoleId = "gameRoleId";
    public static String ActivityId = "activityId";
    public static String ActivityCode = "activityCode";



    /**
     * 调用登陆用户信息上传接口的传入参数 key
     */
    public static final int SendLoginKey = R.attr.drawerArrowStyle;
    /**
     * These values come from the generated R class, so they stay fixed only within one build of
     * the resources.
     */
    public static final int SendUserInfoKey = R.drawable.abc_ab_share_pack_mtrl_alpha;
    public static final int GetOrderKey = R.layout.abc_action_bar_title_item;
}
