/*
 * Collects an email address and a problem description, checks them locally and sends them to the
 * feedback service. onCreate inflates the layout and binds the fields and the submit button.
 * onClick builds a time-based token, then checks the input in order: email not blank, question not
 * blank, question at least 10 characters. It then shows a loading dialog and enqueues the
 * FeedbackApi request. The callback closes the dialog and reports the result with a toast,
 * clearing both fields only when the response code is 100.
 */
package com.telbenex.batteryonline.activitys

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.api.ResponseData
import com.telbenex.batteryonline.common.HiBaseActivity
import com.telbenex.batteryonline.view.IOSLoad

import org.devio.`as`.proj.biz_login.api.FeedbackApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.ui.title.HiNavigationBar

/**
 * 反馈
 * */
@Route(path = ConstAct.DOFEEDBACK)
class FeedbackActivity : HiBaseActivity(), View.OnClickListener {
    /**
     * These view fields stay null until initViews runs, and the later non-null assertions rely on
     * onCreate having called it first.
     */
    private var btn_submit: Button?=null
    var et_mail: EditText?=null
    var et_suggest_problem: EditText?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_feedback)
        initViews()
        initListeners()
        initData()
    }
    private fun initViews(){
        btn_submit = findViewById(R.id.btn_submit)
        val navigationBar = findViewById<HiNavigationBar>(R.id.main_navi_bar)
        navigationBar.setBackgroundColor(
            org.devio.hi.library.util.HiRes.getColor(
                R.color.white
            )
        )
        et_mail = findViewById(R.id.et_mail)
        et_suggest_problem = findViewById(R.id.et_suggest_problem)
        val title = getString(R.string.set_setting_question)
        navigationBar.setTitle(title)
        navigationBar.setTitleColor(org.devio.hi.library.util.HiRes.getColor(R.color.black))
        val drawable = resources.getDrawable(R.mipmap.nav_back)
        // The back icon in the navigation bar simply closes this screen.
        navigationBar.addLeftImageView(drawable, R.id.nav_bar_title).setOnClickListener {
            finish()
        }
        btn_submit!!.setOnClickListener(this)
    }
    private fun initListeners(){
        btn_submit!!.setOnClickListener(this)
    }
    private fun initData(){}
    override fun onClick(v: View) {
        if (v.id == R.id.btn_submit){
            // token = md5(key + time + key), lower case
            val time = System.currentTimeMillis()
            val status = "YOUR_MD5_KEY"+ time +"YOUR_MD5_KEY"
            val token = SDcardUtils.getMd5Value(status)
            // The non-null assertion throws if getMd5Value returns null.
            val token_climp = token!!.lowercase()
            val email = et_mail?.text?.toString()
            val question = et_suggest_problem?.text?.toString()
            // Whitespace-only input trims to an empty string and is rejected. If the field itself
            // were null, the comparison with null is false and the check would pass.
            if ("" == email?.trim()){
                Toast.makeText(this,getString(R.string.str_feedback_4),Toast.LENGTH_SHORT).show()
                return
            }
            if ("" == question?.trim()){
                Toast.makeText(this,getString(R.string.str_feedback_5),Toast.LENGTH_SHORT).show()
                return
            }
            // Length is measured on the untrimmed text, so "  abc      " (11 characters) passes
            // even though it holds only three letters.
            if (question!!.length < 10){
                Toast.makeText(this,getString(R.string.str_feedback_7),Toast.LENGTH_SHORT).show()
                return
            }

            IOSLoad.Builder(this).show()
            val feedbackApi = ApiFactory.create2(FeedbackApi::class.java)
            // Arguments in order are the timestamp as text, the lowercase token, a fixed version
            // string, the platform name, the email and the question.
            feedbackApi.request(time.toString()+"",
                token_climp,"1.1.2","android",email!!,question
            ).enqueue(object : HiCallback<ResponseData> {
                override fun onSuccess(response: HiResponse<ResponseData>) {
                    IOSLoad.cancelDialog()
                    var data = response.rawData
                    // When rawData is null, the dialog is closed but no message is shown.
                    if (data != null){
                        // Only code 100 counts as success. Clearing the fields then keeps the same
                        // report from being sent again by accident.
                        if (100 == response.code){
                            Toast.makeText(this@FeedbackActivity,getString(R.string.str_feedback_8),Toast.LENGTH_SHORT).show()
                            et_mail?.text?.clear()
                            et_suggest_problem?.text?.clear()
                        }else{
                            Toast.makeText(this@FeedbackActivity,getString(R.string.str_feedback_9),Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                // A transport or parsing failure shows the same message as a non-100 response.
                override fun onFailed(throwable: Throwable) {
                    IOSLoad.cancelDialog()
                    Toast.makeText(this@FeedbackActivity,getString(R.string.str_feedback_9),Toast.LENGTH_SHORT).show()
                }
            })
        }

    }
}
