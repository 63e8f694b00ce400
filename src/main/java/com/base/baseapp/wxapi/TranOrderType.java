package com.base.baseapp.wxapi;

/**
 * 表示交易类型
 */
public enum TranOrderType {

	/**
	 * Constant names are themselves the codes, so renaming one changes name() and valueOf().
	 */
	CZ, //充值
	
	TK, //提款
	
	TX, //提现
	
	BM, //报名
	
	TW, //同问
	
    FS, //发送
	
    WS, //悟说
	
	ZL; //专栏支付
	
}
