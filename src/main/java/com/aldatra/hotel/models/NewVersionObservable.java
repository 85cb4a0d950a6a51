package com.aldatra.hotel.models;

import com.aldatra.hotel.base.UILApplication;

import java.util.Observable;

public class NewVersionObservable extends Observable {
    private boolean haveNewVersion;

    public boolean isHaveNewVersion() {
        return haveNewVersion;
    }

    public void setHaveNewVersion(boolean haveNew) {
        // Also sets the application's new-version flag, which MainActivity shows as the about tip.
        UILApplication.hasNewVersion = haveNew;
        haveNewVersion = haveNew;
        // Observable only delivers after setChanged, so this must come before notifyObservers.
        setChanged();
        notifyObservers(haveNew);
    }
}
