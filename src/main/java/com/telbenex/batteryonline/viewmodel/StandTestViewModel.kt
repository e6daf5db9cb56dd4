/*
 * Exposes stand-test records from StandTestRepository as LiveData fetched once when the view model
 * is built, so observers get database changes through that one reference. Inserts go through the
 * same repository. The nested factory is needed because the default provider cannot pass the
 * Application and battery id constructor arguments.
 */
package com.telbenex.batteryonline.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.db.StandTestRepository

class StandTestViewModel(//构造参数需要上下文对象，AndroidViewModel 通过 Application 持有上下文 Context
    application: Application,
    batteryid : Int
) : AndroidViewModel(application)
{

    // 这里还是需要repository的对象，
    private val mRepository = StandTestRepository(application)

    // 从db中获取到数据是一个LiveData<List<StandTestBean>>对象,所有程序其他地方获取到的都是一个指向，能接收到数据库变换的通知
   val allStandTests : LiveData<List<StandTestBean>> = mRepository.getAllStandTestById()


    fun insert( newBatteryBean: StandTestBean) {
        // Hands the record straight to the repository; no checks are added here.
        mRepository.insert(newBatteryBean)
    }

    // 工厂类，定制参数的构造工厂类
    class SharedViewModelFactory(val application: Application, private val batteryid : Int) :
        ViewModelProvider.Factory {

        // 返回值为创建的这个继承ViewModel的对象
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: whatever modelClass is asked for, a StandTestViewModel is
            // returned.
            return StandTestViewModel(application,batteryid) as T
        }
    }

}
