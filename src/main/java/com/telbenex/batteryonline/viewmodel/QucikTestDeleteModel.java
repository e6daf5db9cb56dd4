/*
 * Holds quick test records for screens and sends each call to one QuickTestRepository built in the
 * constructor. The list read returns repository LiveData, and the insert and delete calls pass
 * beans straight through.
 */
package com.telbenex.batteryonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.telbenex.batteryonline.bean.QuickTestBean;
import com.telbenex.batteryonline.db.QuickTestRepository;

import java.util.ArrayList;
import java.util.List;

public class QucikTestDeleteModel extends AndroidViewModel {

    private QuickTestRepository mRepository;


    private ArrayList<QuickTestBean> mAllWords;


    public QucikTestDeleteModel(@NonNull Application application) {
        super(application);
        mRepository = new QuickTestRepository(application);

    }


    /**
     * The list is fetched again from the repository on each call, not stored in this object.
     */
    public LiveData<List<QuickTestBean>> getAllQuickBean() {
        return  mRepository.getAllQuickTestBean();
    }

    public void  insert(QuickTestBean newBatteryBean){

        mRepository.insert(newBatteryBean);
    }

    public  void delete(QuickTestBean newBatteryBean){

        mRepository.delete(newBatteryBean);

    }

    /**
     * Takes no id, unlike the deleteAll methods in the other view models here, so the repository
     * alone decides what it removes.
     */
    public  void deleteAll(){

        mRepository.deleteAll();

    }

}
