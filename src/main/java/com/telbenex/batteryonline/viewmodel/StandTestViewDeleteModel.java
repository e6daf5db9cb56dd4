/*
 * Holds stand test records for screens and sends each call to one StandTestRepository built in the
 * constructor. Reads come as observable LiveData or as a plain List. Inserts, updates, deletes and
 * the bulk delete by battery id pass straight through to the repository.
 */
package com.telbenex.batteryonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.telbenex.batteryonline.bean.StandTestBean;
import com.telbenex.batteryonline.db.StandTestRepository;

import java.util.ArrayList;
import java.util.List;

public class StandTestViewDeleteModel extends AndroidViewModel {

    private StandTestRepository mRepository;

    private ArrayList<StandTestBean> mAllWords;


    public StandTestViewDeleteModel(@NonNull Application application) {
        super(application);
        mRepository = new StandTestRepository(application);

    }

    public LiveData<List<StandTestBean>> getAllWords() {
        return  mRepository.getAllStandTestById();
    }

    public LiveData<StandTestBean> getFirstWord(int batteryid) {
        return mRepository.getFirstWord(batteryid);
    }

    /**
     * Unlike the other reads, this returns a plain List, so the data is already in hand when the
     * call returns and does not update later.
     */
    public List<StandTestBean> getcurrentWord(int batteryid) {
        return mRepository.getAllStandTestid(batteryid);
    }



    /**
     * This takes the battery id as a String, while getFirstWord and getcurrentWord take an int, so
     * callers must convert it.
     */
    public  void deleteAll(String batteryid ){
           mRepository.deleteAll(batteryid);
    }

    public void  insert(StandTestBean newBatteryBean){

           mRepository.insert(newBatteryBean);
    }

    public void  update(StandTestBean newBatteryBean){

        mRepository.update(newBatteryBean);
    }

    public void  delete(StandTestBean newBatteryBean){

        mRepository.delete(newBatteryBean);
    }

}
