// Stands in for the old WeChat SDK's IWXAPI implementation (package com.tencent.mm.sdk, not served).
// This is a billing service stand-in: no payment is ever taken. WeChat counts as installed only when a
// package com.tencent.mm is installed; a pay request is answered at once, through the app's
// <package>.wxapi.WXPayEntryActivity as WeChat would, with errCode payErrCode: "cancelled by the user"
// unless a test changes it.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

class StandInWXAPI implements IWXAPI {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_EXT_DATA = "_wxapi_payresp_extdata";

    /**
     * The errCode every pay request is answered with. Package-private so that only a test in this
     * package can change it; nothing in the app can.
     */
    static int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private final Context mContext;
    private String mAppId;

    StandInWXAPI(Context context, String appId) {
        mContext = context;
        mAppId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        mAppId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return wechatInfo() != null;
    }

    /** The open-SDK level the installed WeChat declares in its meta-data; 0 when none. */
    @Override
    public int getWXAppSupportAPI() {
        ApplicationInfo info = wechatInfo();
        return info == null || info.metaData == null ? 0 : info.metaData.getInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0);
    }

    private ApplicationInfo wechatInfo() {
        try {
            return mContext.getPackageManager().getApplicationInfo(WECHAT_PACKAGE, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Only pay requests are known; each is answered through WXPayEntryActivity. */
    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(mContext, mContext.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtra(EXTRA_COMMAND_TYPE, req.getType());
        intent.putExtra(EXTRA_ERR_CODE, payErrCode);
        intent.putExtra(EXTRA_EXT_DATA, ((PayReq) req).extData);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != PayReq.COMMAND_PAY_BY_WX) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
        handler.onResp(resp);
        return true;
    }
}
