/*
 * Registers the app's ID with the WeChat SDK each time this receiver gets a broadcast, building a
 * new API handle on every call.
 */
package com.base.baseapp.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver 
{

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
	}
}
