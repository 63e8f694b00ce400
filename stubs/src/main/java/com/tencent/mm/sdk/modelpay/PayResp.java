// Stands in for the old WeChat SDK's modelpay.PayResp (package com.tencent.mm.sdk, not served): the
// answer to a PayReq. WXPayEntryActivity reads extData by reflection, so it is a declared field here.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    /** The extData of the PayReq this answers. */
    public String extData;

    @Override
    public int getType() {
        return PayReq.COMMAND_PAY_BY_WX;
    }
}
