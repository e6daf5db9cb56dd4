package com.telbenex.batteryonline.zhenduan

import com.telbenex.batteryonline.common.HiBaseActivity

/**
 * Adds nothing of its own; all behaviour comes from HiBaseActivity.
 */
class DiagnosisMenuActivity : HiBaseActivity() {
}
