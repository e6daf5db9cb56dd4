/*
 * Lists the selectable languages in a SpringListView and applies the one the user taps. onCreate
 * initialises DataStoreUtils, reads the current app locale and passes it with the labels to the
 * adapter. Each tap writes two flags to DataStoreUtils and switches the locale through
 * LanguagesManager. reStart then cancels a shared toast and finishes with RESULT_OK.
 */
package com.telbenex.batteryonline.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telbenex.batteryonline.ConstAct;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.adapter.LanguageSelectAdapter;
import com.telbenex.batteryonline.ble.ScanActivity;
import com.telbenex.batteryonline.common.HiBaseActivity;
import com.telbenex.batteryonline.view.SpringListView;

import java.util.ArrayList;
import java.util.Locale;

import org.devio.as.proj.biz_home.home.StandTestDeleteFragment;
import org.devio.hi.library.language.LanguagesManager;
import org.devio.hi.library.util.DataStoreUtils;
import org.devio.hi.library.util.HiRes;
import org.devio.hi.ui.title.HiNavigationBar;

@Route(path = ConstAct.DOLANUAGE)
public class MulitableLanguageActivity extends HiBaseActivity {
    private SpringListView listView;
    /**
     * Holds fourteen labels in list order. The switch below matches the tapped position, not the
     * label text.
     */
    private ArrayList<String> mData;
    private Button bt_auto, bt_tw, bt_en, bt_cn;
    private TextView tvLanguageSystem;

    private LanguageSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mulitablelanguage_layout2);
        // Must be initialised before the click handler writes to DataStoreUtils.
        DataStoreUtils.INSTANCE.init(MulitableLanguageActivity.this);
        Locale locale = LanguagesManager.getAppLanguage(this);
        listView=(SpringListView)findViewById(R.id.spring_listview);
        initData();
        initView();

        // The current locale is handed to the adapter along with the labels.
        adapter = new LanguageSelectAdapter(this, mData,locale);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On every tap, "changelanuage" is set to true. "selectlanguage" starts at 1, and
                // only the default branch overwrites it.
                DataStoreUtils.INSTANCE.putSyncData("changelanuage", true);
                DataStoreUtils.INSTANCE.putSyncData("selectlanguage", 1);
                Log.i("data",""+position);
                switch (position) {
                    // Position 0, and any position above 13, lands here, where the app follows the
                    // system language and "selectlanguage" becomes 5. For example, position 0
                    // stores 5, while position 2 keeps 1 and sets Locale.ENGLISH.
                    default:
                        LanguagesManager.setSystemLanguage(MulitableLanguageActivity.this);
                        DataStoreUtils.INSTANCE.putSyncData("selectlanguage", 5);

                        break;
                    case 1:
                        LanguagesManager.setAppLanguage(MulitableLanguageActivity.this, Locale.CHINA);

                        break;
                    case 2:
                        LanguagesManager.setAppLanguage(MulitableLanguageActivity.this, Locale.ENGLISH);

                        break;
                    case 3:
                        LanguagesManager.setAppLanguage(MulitableLanguageActivity.this, Locale.GERMANY);

                        break;
                    case 4:
                        LanguagesManager.setAppLanguage(MulitableLanguageActivity.this, Locale.JAPAN);

                        break;
                    case 5:
                        // Positions 5 to 13 build a Locale from a bare language code with no
                        // country.
                        LanguagesManager.setAppLanguage(MulitableLanguageActivity.this, new Locale("pl"));

                        break;
                    case 6:
                        LanguagesManager.setAppLanguage(MulitableLanguageActivity.this, new Locale("fa"));

                        break;
                    case 7:
                        LanguagesManager.setAppLanguage(MulitableLanguageActivity.this, new Locale("ru"));

                        break;
                    case 8:
                        LanguagesManager.setAppLanguage(MulitableLanguageActivity.this, new Locale("it"));

                        break;
                    case 9:
                        LanguagesManager.setAppLanguage(MulitableLanguageActivity.this, new Locale("fr"));

                        break;
                    case 10:
                        LanguagesManager.setAppLanguage(MulitableLanguageActivity.this, new Locale("ko"));

                        break;
                    case 11:
                        LanguagesManager.setAppLanguage(MulitableLanguageActivity.this, new Locale("nl"));

                        break;
                    case 12:
                        LanguagesManager.setAppLanguage(MulitableLanguageActivity.this, new Locale("pt"));

                        break;
                    case 13:
                        LanguagesManager.setAppLanguage(MulitableLanguageActivity.this, new Locale("es"));
                        break;

                }
                // Runs after every branch, including the default one.
                reStart();
            }
        });
    }

    private void initView() {
        HiNavigationBar navigationBar= findViewById(R.id.nav_bar);
        navigationBar.setBackgroundColor(HiRes.INSTANCE.getColor(R.color.white));
        navigationBar.setTitle(getString(R.string.language_set));
        navigationBar.setTitleColor(HiRes.INSTANCE.getColor(R.color.black));
        navigationBar.addLeftImageView(getResources().getDrawable(R.mipmap.nav_back),R.id.nav_bar_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        mData=new ArrayList<String>();
        mData.add("简体中文");
        mData.add("English");
        mData.add("Deutsch");
        mData.add("日本語");
        mData.add("Polski");
        mData.add("فارسی");
        mData.add("Русский");
        mData.add("Italiano");
        mData.add("Français");
        mData.add("한국어");
        mData.add("Nederlandse");
        mData.add("Português");
        mData.add("Español");
        mData.add(getString(R.string.str_follow_system));
    }

    /**
     * Cancels ScanActivity's shared toast when there is one, then returns RESULT_OK to the caller
     * and closes this screen.
     */
    private void reStart() {
        if(ScanActivity.Companion.getMToast()!=null)
        {
            ScanActivity.Companion.getMToast().cancel();
        }
        StandTestDeleteFragment.Companion.getMToast();

        setResult(Activity.RESULT_OK);
        finish();
    }
}
