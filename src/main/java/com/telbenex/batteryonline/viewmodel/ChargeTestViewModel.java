/*
 * Holds charge test records for screens and passes every read and write to one
 * ChargeTestRepository, which the constructor builds from the Application. Reads return the
 * LiveData the repository supplies. Writes hand beans, or a battery id, to the repository
 * unchanged.
 */
package com.telbenex.batteryonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.telbenex.batteryonline.bean.ChargeTestBean;
import com.telbenex.batteryonline.db.ChargeTestRepository;

import java.util.ArrayList;
import java.util.List;

public class ChargeTestViewModel extends AndroidViewModel {

    private ChargeTestRepository mRepository;
    private ArrayList<ChargeTestBean> mAllWords;

    public ChargeTestViewModel(@NonNull Application application) {
        super(application);
        mRepository = new ChargeTestRepository(application);
    }


    /**
     * Nothing is cached here: each call asks the repository again, so separate calls can yield
     * separate LiveData objects to observe.
     */
    public LiveData<List<ChargeTestBean>> getAllChargeTest() {
        return  mRepository.getAllChargeTest();
    }

    public LiveData<ChargeTestBean> getFirstChargeTest(){
        return mRepository.getFirstChargeTest();
    }


    public void  insert(ChargeTestBean newBatteryBean){

        mRepository.insert(newBatteryBean);
    }
    /**
     * The int battery id goes to the repository as is, and the repository decides which rows match
     * it.
     */
    public  void deleteAll(int batteryid ){
        mRepository.deleteAll(batteryid);
    }

    public  void delete(ChargeTestBean newBatteryBean){
        mRepository.delete(newBatteryBean);
    }

}
