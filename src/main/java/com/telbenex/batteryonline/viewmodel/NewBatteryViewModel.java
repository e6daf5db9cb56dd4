/*
 * Holds new battery records for screens and sends reads and writes to one NewBatteryRepository.
 * Unlike the other view models, it fetches the list and first-record LiveData once, in the
 * constructor, and then only returns those stored objects. Inserts and updates go straight to the
 * repository.
 */
package com.telbenex.batteryonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.telbenex.batteryonline.bean.NewBatteryBean;
import com.telbenex.batteryonline.db.NewBatteryRepository;

import java.util.List;

public class NewBatteryViewModel extends AndroidViewModel {

    private NewBatteryRepository mRepository;
    /**
     * Set once in the constructor, so every caller of getAllWords observes this same instance.
     */
    private final LiveData<List<NewBatteryBean>> mAllWords;
    private LiveData<NewBatteryBean> mFirstWords;

    public NewBatteryViewModel(@NonNull Application application) {
        super(application);
        mRepository = new NewBatteryRepository(application);
        mAllWords = mRepository.getAllWords();
        mFirstWords= mRepository.getFirstWord();
    }


    public LiveData<List<NewBatteryBean>> getAllWords() {
        return mAllWords;
    }
    public LiveData<NewBatteryBean> getFirstWord() {
        return mFirstWords;
    }

    public void  insert(NewBatteryBean newBatteryBean){

        mRepository.insert(newBatteryBean);
    }

    /**
     * Only the battery id is passed in. The repository decides which field changes for that id.
     */
    public  void updateShow(int batteryid ){
        mRepository.updateShow(batteryid);
    }

    public  void updateNewBatteryBean(NewBatteryBean newBatteryBean){
        mRepository.updateNewBatteryBean(newBatteryBean);
    }

}
