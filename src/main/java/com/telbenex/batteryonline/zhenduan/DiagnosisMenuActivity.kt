/*
 * An empty activity opened by the ConstAct.ZHENDUANACT ARouter path; its behavior comes from
 * HiBaseActivity.
 */
package com.telbenex.batteryonline.zhenduan

import com.alibaba.android.arouter.facade.annotation.Route
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.common.HiBaseActivity

@Route(path = ConstAct.ZHENDUANACT)
class DiagnosisMenuActivity : HiBaseActivity() {
}
