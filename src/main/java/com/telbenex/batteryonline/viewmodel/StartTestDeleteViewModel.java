/*
 * Holds start test and wave test records for screens, both read from one StartTestRepository built
 * in the constructor. The LiveData reads go to the repository on each call. Start records and wave
 * records have separate bulk deletes, each keyed by an int battery id. Insert, update and delete
 * pass StartTestBean objects straight through.
 */
package com.telbenex.batteryonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.telbenex.batteryonline.bean.QuickTestBean;
import com.telbenex.batteryonline.bean.StartTestBean;
import com.telbenex.batteryonline.db.StartTestRepository;

import java.util.ArrayList;
import java.util.List;

public class StartTestDeleteViewModel extends AndroidViewModel {

    private StartTestRepository mRepository;
    private ArrayList<QuickTestBean> mAllWords;


    public StartTestDeleteViewModel(@NonNull Application application) {
        super(application);
        mRepository = new StartTestRepository(application);
    }


    public LiveData<List<StartTestBean>> getAllStartBean() {
        return  mRepository.getAllStartTest();
    }

    /**
     * This list also holds StartTestBean objects, but it comes from the repository's separate wave
     * query.
     */
    public LiveData<List<StartTestBean>> getAllWaveBean() {
        return  mRepository.getAllWaveTest();
    }


    /**
     * Despite the name, this returns LiveData of a single StartTestBean for the battery id, not a
     * list.
     */
    public LiveData<StartTestBean> getStartBeanList( int batteryid) {

        return mRepository.getStartBeanList(batteryid);
    }


    public  void deleteAll(int batteryid ){
        mRepository.deleteAll(batteryid);
    }


    /**
     * This is the wave counterpart of deleteAll. It takes the same kind of id but makes a separate
     * repository call.
     */
    public  void deleteWaveAll(int batteryid ){
        mRepository.deleteWaveAll(batteryid); }

    public void insert(StartTestBean startTestBean) {

        mRepository.insert(startTestBean);

    }



    public void  delete(StartTestBean startTestBean){
             mRepository.delete(startTestBean);
    }

    public void update(StartTestBean startTestBean) {
        mRepository.update(startTestBean);
    }


}
