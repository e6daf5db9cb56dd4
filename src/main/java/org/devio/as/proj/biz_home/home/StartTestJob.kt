/*
 * Blocks the calling thread for ten seconds, then dismisses manager2.
 */
package org.devio.`as`.proj.biz_home.home

fun startTestJob(fragment: StartTestDeleteBeifenFragment) = with(fragment) {
    Thread.sleep(10000)
    manager2?.dismiss()
}
