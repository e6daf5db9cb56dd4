/*
 * ARouter fills navtitile and filepath from the navigation extras; onCreate then shows the title
 * in black on a white bar with a back button and loads filepath into the WebView.
 */
package com.telbenex.batteryonline.activitys

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.common.HiBaseActivity
import org.devio.hi.library.util.HiRes
import org.devio.hi.ui.title.HiNavigationBar

/**
 * A web page (help, user agreement, privacy policy, the company's site): shows the file or address
 * given as "filepath" under the title given as "navtitile".
 */
@Route(path = ConstAct.DOOFFICALWEBSITEACTIVITY)
class OfficalWebsiteActivity : HiBaseActivity() {
    @Autowired(name = "navtitile")
    @JvmField
    var navtitile: String? = null

    @Autowired(name = "filepath")
    @JvmField
    var filepath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.offical_website_layout)
        // Both fields stay null until this inject call, so it has to run before they are read
        // below.
        ARouter.getInstance().inject(this)
        val navigationBar = findViewById<HiNavigationBar>(R.id.nav_bar)
        navigationBar.setBackgroundColor(HiRes.getColor(R.color.white))
        // A missing title leaves the bar empty.
        navigationBar.setTitle(navtitile ?: "")
        navigationBar.setTitleColor(HiRes.getColor(R.color.black))
        navigationBar.addLeftImageView(resources.getDrawable(R.mipmap.nav_back), R.id.nav_bar_title)
            .setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view_site)
        // A plain WebViewClient keeps the pages the user follows loading inside this WebView.
        webView.webViewClient = WebViewClient()
        // Without a filepath nothing is loaded and the page stays blank.
        filepath?.let { webView.loadUrl(it) }
    }
}
