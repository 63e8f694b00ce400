package com.base.baseapp.constant;

/**
 * Bill type codes are strings, so compare them with equals, not ==.
 */
public interface BillType {
    String Recharge="0";//账户充值
    String WithDraw="1";//提现
    String Pay="2";//支付
    String Refund="3";//退款
    String Gain="4";//收益

}
