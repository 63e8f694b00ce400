/*
 * Receives WeChat payment results and reads a colon-separated extData string from each response to
 * decide which screens to close or open. onCreate and onNewIntent both pass the incoming intent to
 * the SDK, which calls back onResp, and the activity finishes as soon as its window focus changes.
 * Activity payments reopen the activity detail screen. Column payments raise static refresh flags
 * on two fragments and open booked-column details from EducationC values.
 */
package com.base.baseapp.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.BookedColDetailsActivity;
import com.base.baseapp.activity.ColumnDetailsActivity;
import com.base.baseapp.activity.PayMoney;
import com.base.baseapp.activity.ProbationActivity;
import com.base.baseapp.app.AppManager;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.fragment.BookFragment;
import com.base.baseapp.fragment.ColumnListFragment;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ToastHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

    	// handleIntent parses the intent and calls back onReq or onResp on this activity.
    	api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest result when this activity is reused
		// rather than recreated.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) 
	{
		Field type = null;
		try {
			// extData is taken from the concrete response class by reflection and made accessible
			// so its value can be read.
			type = resp.getClass().getDeclaredField("extData");
		} catch (NoSuchFieldException e1) {
			e1.printStackTrace();
		}
		type.setAccessible(true);  
		// 5: WeChat pay response
		if (resp.getType() == 5) 
		{
			if (resp.errCode == 0) 
			{
				try {
					// extData holds four parts: status, activity ID, pay type and convention type;
					// "1:42:8:1" gives activityId "42", payType "8" and conventionType "1", the
					// renewal branch.
					String status = type.get(resp).toString().split(":")[0];
					String activityId = type.get(resp).toString().split(":")[1];
					String payType = type.get(resp).toString().split(":")[2];
					String conventionType = type.get(resp).toString().split(":")[3];
					
					// For pay type "0", the pay screen and any older detail screen close before a
					// fresh detail screen opens with the ID.
					if(payType .equals("0"))
					{
						Intent intent = new Intent();
						intent.putExtra("activityId", activityId);
						AppManager.getAppManager().finishActivity(PayMoney.class);
						AppManager.getAppManager().finishActivity(ActDetailsActivity.class);
						ActivityJumpHelper.goTo(this, ActDetailsActivity.class, intent);
						return;
					}
					else if(payType.equals("8"))
					{
						//若为手动续期或新加入续期(非后台续期)
						if(conventionType.equals("1")){
							AppManager.getAppManager().finishActivity(PayMoney.class);
							AppManager.getAppManager().finishActivity(ColumnDetailsActivity.class);//关闭专栏详情
							
							Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
							return ;
						}
						//若为新预定专栏购买
						if (EducationC.PAY_COLUMN.equals("COL_PAY")){
							AppManager.getAppManager().finishActivity(ColumnDetailsActivity.class);
							// The flags are static fields on the fragment classes, so they persist
							// after this activity finishes.
							ColumnListFragment.isChange = true;
							BookFragment.isBookChange = true;
							//跳转到已预定专栏详情的界面
							getBookedColDetails( this);
							AppManager.getAppManager().finishActivity(PayMoney.class);
						}
						//若为非自动订阅（从预定试读按钮跳进来）
						else {
							ColumnListFragment.isChange = true;
							BookFragment.isBookChange = true;
							AppManager.getAppManager().finishActivity(PayMoney.class);
							AppManager.getAppManager().finishActivity(ColumnDetailsActivity.class);
							AppManager.getAppManager().finishActivity(ProbationActivity.class);
							getBookedColDetails( this);
						}
					}
					else 
					{
						// Pay types other than "0" and "8" only close the payment screen.
						AppManager.getAppManager().finishActivity(PayMoney.class);
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

			} 
			else if (resp.errCode == -2) {
				// errCode -2 is WeChat's user-cancel code; its error string is logged before the
				// toast.
				Log.e("wx", "resp:-2==" + resp.errStr);
				try {
					"reCharge".equals(type.get(resp));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				ToastHelper.showDefaultToast(WXPayEntryActivity.this, "已取消支付");
			}
			else{
				// Other nonzero codes are logged with their text and number but show the same
				// cancel message.
				Log.e("wx", "resp:" + resp.errStr + "==" + resp.errCode);
				ToastHelper.showDefaultToast(WXPayEntryActivity.this, "已取消支付");
			}
		}
	}

	
	//打开已预定专栏详情界面
		private void  getBookedColDetails(Context context) {
		// URL, title, goal and ID come from static EducationC fields, so they must be set before
		// the payment result arrives.
		Intent intent = new Intent();
		intent.setClass(context, BookedColDetailsActivity.class);
		intent.putExtra("colUrl", EducationC.COLURL);
		intent.putExtra("colTitle", EducationC.COLTITLE);
		intent.putExtra("colGoal", EducationC.COLGOAL);
		intent.putExtra("colId", EducationC.COLID);
		context.startActivity(intent);
	}

	
}
