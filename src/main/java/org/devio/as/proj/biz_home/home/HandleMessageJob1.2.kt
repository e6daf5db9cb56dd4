package org.devio.`as`.proj.biz_home.home

fun StartTestDeleteBeifenFragment.handleMessageJob1() {
    // Blocks the calling thread for 10 s before dismissing manager2.
    Thread.sleep(10000)
    manager2?.dismiss()
}
